/*
 * Sets the given num on every BusinessInfo in the list and inserts each one through the owner's
 * businessInfoDao field, skipping objects whose id is already stored. The caller's objects keep
 * the new num even when no row is written.
 */
package com.valrivex.db.dao;

import com.valrivex.model.business.BusinessInfo;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class BusinessInfoCreateTask
        implements Callable
{
    final BusinessInfoDao owner;
    private final List<BusinessInfo> infos;
    private final String num;

    BusinessInfoCreateTask(BusinessInfoDao owner, List<BusinessInfo> infos, String num)
    {
        this.owner = owner;
        this.infos = infos;
        this.num = num;
    }

    public Object call()
            throws SQLException
    {
        Iterator iterator = this.infos.iterator();
        while (iterator.hasNext())
        {
            BusinessInfo info = (BusinessInfo)iterator.next();
            info.setNum(this.num);
            this.owner.businessInfoDao.createIfNotExists(info);
        }
        return null;
    }
}
