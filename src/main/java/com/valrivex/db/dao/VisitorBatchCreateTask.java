/*
 * Inserts every Visitor in the list through the owning VisitorDao's dao field, skipping those
 * whose id is already stored; VisitorDao.createBatch runs it in callBatchTasks, and any
 * SQLException ends the loop.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.Visitor;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class VisitorBatchCreateTask implements Callable {
    final VisitorDao owner;
    private final List<Visitor> visitors;

    VisitorBatchCreateTask(VisitorDao owner, List<Visitor> visitors) {
        this.owner = owner;
        this.visitors = visitors;
    }

    @Override
    public Object call() throws SQLException {

        Iterator iterator = this.visitors.iterator();

        while (iterator.hasNext()) {
            Visitor v = (Visitor) iterator.next();
            this.owner.dao.createIfNotExists(v);
        }
        return null;

    }
}
