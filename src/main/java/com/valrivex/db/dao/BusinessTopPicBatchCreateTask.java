package com.valrivex.db.dao;

import com.valrivex.model.business.BusinessTopPic;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Batch task that inserts each picture unless its id already has a row, which then stays
 * unchanged. Exceptions stop the loop and reach callBatchTasks.
 */
class BusinessTopPicBatchCreateTask
        implements Callable
{
    final BusinessTopPicDao owner;
    private final List<BusinessTopPic> users;

    BusinessTopPicBatchCreateTask(BusinessTopPicDao owner, List<BusinessTopPic> paramList)
    {
        this.owner = owner;
        this.users = paramList;
    }

    public Object call()
            throws SQLException
    {
        Iterator localIterator = this.users.iterator();
        while (localIterator.hasNext())
        {
            BusinessTopPic localBusinessTopPic = (BusinessTopPic)localIterator.next();
            this.owner.dao.createIfNotExists(localBusinessTopPic);
        }
        return null;
    }
}
