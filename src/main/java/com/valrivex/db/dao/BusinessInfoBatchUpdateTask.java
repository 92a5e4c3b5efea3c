/*
 * Stamps every BusinessInfo in the list with the same num and writes it back with update through
 * the owner's businessInfoDao field. The passed objects are changed in place, and update only
 * rewrites rows already stored under each object's id.
 */
package com.valrivex.db.dao;

import com.valrivex.model.business.BusinessInfo;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class BusinessInfoBatchUpdateTask
        implements Callable
{
    final BusinessInfoDao owner;
    private final List<BusinessInfo> infos;
    private final String num;

    BusinessInfoBatchUpdateTask(BusinessInfoDao owner, List<BusinessInfo> infos, String num)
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
            this.owner.businessInfoDao.update(info);
        }
        return null;
    }
}
