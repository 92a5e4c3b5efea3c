package com.valrivex.db.dao;

import com.valrivex.model.business.BusinessDetailImage;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Batch task that inserts each image unless a row with its id already exists; that row is kept
 * unchanged.
 */
class BusinessDetailImageBatchCreateTask
        implements Callable
{
    final BusinessDetailImageDao owner;
    private final List<BusinessDetailImage> users;

    BusinessDetailImageBatchCreateTask(BusinessDetailImageDao owner, List<BusinessDetailImage> paramList)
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
            BusinessDetailImage localBusinessDetailImage = (BusinessDetailImage)localIterator.next();
            // An exception stops the loop and propagates to callBatchTasks.
            this.owner.dao.createIfNotExists(localBusinessDetailImage);
        }
        return null;
    }
}
