/*
 * Inserts each BusinessTopPic through the owning BusinessTopPicDao's dao field unless a row with
 * its id already exists; BusinessTopPicDao.createBatch runs it inside callBatchTasks.
 */
package com.valrivex.db.dao;

import com.valrivex.model.business.BusinessTopPic;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class BusinessTopPicBatchCreateTask
        implements Callable
{
    final BusinessTopPicDao owner;
    private final List<BusinessTopPic> users;

    BusinessTopPicBatchCreateTask(BusinessTopPicDao owner, List<BusinessTopPic> pics)
    {
        this.owner = owner;
        this.users = pics;
    }

    /**
     * Returns null; the first SQLException stops the loop and reaches callBatchTasks.
     */
    public Object call()
            throws SQLException
    {
        Iterator iterator = this.users.iterator();
        while (iterator.hasNext())
        {
            BusinessTopPic pic = (BusinessTopPic)iterator.next();
            this.owner.dao.createIfNotExists(pic);
        }
        return null;
    }
}
