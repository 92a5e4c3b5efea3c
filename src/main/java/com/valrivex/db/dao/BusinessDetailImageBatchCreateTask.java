/*
 * Inserts each BusinessDetailImage through the owning BusinessDetailImageDao's dao field, skipping
 * any whose id is already stored; BusinessDetailImageDao.createBatch runs it through
 * callBatchTasks.
 */
package com.valrivex.db.dao;

import com.valrivex.model.business.BusinessDetailImage;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class BusinessDetailImageBatchCreateTask
        implements Callable
{
    final BusinessDetailImageDao owner;
    private final List<BusinessDetailImage> users;

    BusinessDetailImageBatchCreateTask(BusinessDetailImageDao owner, List<BusinessDetailImage> images)
    {
        this.owner = owner;
        this.users = images;
    }

    /**
     * Returns null; a SQLException on one image ends the loop and reaches callBatchTasks.
     */
    public Object call()
            throws SQLException
    {
        Iterator iterator = this.users.iterator();
        while (iterator.hasNext())
        {
            BusinessDetailImage image = (BusinessDetailImage)iterator.next();
            this.owner.dao.createIfNotExists(image);
        }
        return null;
    }
}
