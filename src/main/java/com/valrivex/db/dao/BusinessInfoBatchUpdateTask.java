package com.valrivex.db.dao;

import com.valrivex.model.business.BusinessInfo;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Batch task that stamps num on every info and then updates its row by id. An info with no
 * matching row is not inserted.
 */
class BusinessInfoBatchUpdateTask
        implements Callable
{
    final BusinessInfoDao owner;
    private final List<BusinessInfo> infos;
    private final String num;

    BusinessInfoBatchUpdateTask(BusinessInfoDao owner, List<BusinessInfo> paramList, String paramString)
    {
        this.owner = owner;
        this.infos = paramList;
        this.num = paramString;
    }

    public Object call()
            throws SQLException
    {
        Iterator localIterator = this.infos.iterator();
        while (localIterator.hasNext())
        {
            BusinessInfo localBusinessInfo = (BusinessInfo)localIterator.next();
            // Set before update so the new num is written with the rest of the row.
            localBusinessInfo.setNum(this.num);
            this.owner.businessInfoDao.update(localBusinessInfo);
        }
        return null;
    }
}
