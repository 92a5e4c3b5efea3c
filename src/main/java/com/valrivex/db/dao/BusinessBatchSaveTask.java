/*
 * Writes each Bussness in the list through the owning BusinessDao's dao field, inserting it or
 * updating the row that already has its id; BusinessDao.createBatch runs it via callBatchTasks,
 * and call simply hands over to save.
 */
package com.valrivex.db.dao;

import com.valrivex.db.bean.Bussness;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

class BusinessBatchSaveTask implements Callable {
    final BusinessDao owner;
    private final ArrayList<Bussness> businesses;

    BusinessBatchSaveTask(BusinessDao owner, ArrayList<Bussness> businesses) {
        this.owner = owner;
        this.businesses = businesses;
    }

    /**
     * Always returns null; a SQLException on any row ends the loop and reaches callBatchTasks.
     */
    public Bussness save() throws SQLException {
        Iterator iterator = this.businesses.iterator();

        while (iterator.hasNext()) {
            Bussness bi = (Bussness) iterator.next();
            owner.dao.createOrUpdate(bi);
        }
        return null;
    }

    public Object call()
            throws SQLException {
        return save();
    }
}
