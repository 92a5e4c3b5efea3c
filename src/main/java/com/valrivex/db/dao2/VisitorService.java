/*
 * Handles two record kinds, Visitor through VisitorDao and VisitOthor through VisitOthorDao, with
 * the same set of operations for each. These are a paged read, clear-all by loading every row and
 * deleting that list, and batch save. The others are latest as the last element of the full list,
 * and removal of stored rows contained in a given list. Each method opens a fresh DAO.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.bean.VisitOthor;
import com.valrivex.db.bean.Visitor;
import com.valrivex.db.dao.VisitOthorDao;
import com.valrivex.db.dao.VisitorDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Visitor Service, using VisitorDao as internal implementation
 * @see VisitorDao
 */
public class VisitorService{
        static ArrayList<VisitOthor> myVisitOthersCache=new ArrayList();
	
	public static ArrayList getVisitors(Context context, int page) {
		VisitorDao dao = new VisitorDao(context);
		// The raw cast requires findPage to return an ArrayList.
		ArrayList<Visitor> visitors = (ArrayList) dao.findPage(page);
		return visitors;
		
		
	}
	
	public static void clearVisitors(Context context) {
		VisitorDao dao = new VisitorDao(context);
		// Loads every visitor to pass to deleteAll, so the cost grows with the table.
		dao.deleteAll(dao.findAll());
		
		
	}
	
	public static void saveVisitors(Context context, ArrayList<Visitor> visitors) {
		VisitorDao dao = new VisitorDao(context);
		dao.createBatch(visitors);
		
		
	}
	
	public static ArrayList getVisitOthers(Context context, int page) {
		VisitOthorDao dao = new VisitOthorDao(context);
		ArrayList<VisitOthor> visitors = (ArrayList) dao.getPage(page);
		return visitors;
		
	}
	
	public static void clearVisitOthers(Context context) {
		VisitOthorDao dao = new VisitOthorDao(context);
		// Clears by fetching all rows and handing them to deleteList.
		dao.deleteList(dao.getAllVisitOthors());
		
		
	}
	
	public static void saveVisitOthers(Context context, ArrayList<VisitOthor> visitors) {
		VisitOthorDao dao = new VisitOthorDao(context);
		dao.saveVisitOthors(visitors);
		
	}

        public static Visitor getLatestVisitor(Context context) {
            VisitorDao dao = new VisitorDao(context);

            ArrayList<Visitor> visitors = (ArrayList<Visitor>) dao.findAll();
            System.out.println("visitors" + visitors);
            Visitor visitor = null;

            // Latest means last in findAll's order, and with no rows null is returned instead of
            // indexing -1. Example: three rows return the third.
            if (visitors.size() > 0) {
                visitor = visitors.get(visitors.size() - 1);
            }

            return visitor;
        }
	
	public static void removeVisitors(Context context, ArrayList<Visitor> visitors) {
		VisitorDao dao = new VisitorDao(context);
		List<Visitor> list = dao.findAll();
		for (Visitor item : list) {
			// contains uses Visitor.equals, so distinct but equal objects in the caller's list
			// still match stored rows.
			if (visitors.contains(item)) {
				dao.delete(item);
			}
		}
		
		
	}
	
	
	public static VisitOthor getLatestVisitOther(Context context) {
		VisitOthorDao dao = new VisitOthorDao(context);

            List<VisitOthor> visitors = dao.getAllVisitOthors();
            System.out.println("visitors" + visitors);
            VisitOthor visitor = null;

            // Same rule as getLatestVisitor, over getAllVisitOthors: null when empty, otherwise
            // the last element.
            if (visitors.size() > 0) {
                visitor = visitors.get(visitors.size() - 1);
            }

            return visitor;
	}
	
	public static void removeVisitOthers(Context context, ArrayList<VisitOthor> visitors) {
		VisitOthorDao dao = new VisitOthorDao(context);
		List<VisitOthor> list = dao.getAllVisitOthors();
		for (VisitOthor item : list) {
			// Matches by VisitOthor.equals and deletes each match on its own with deleteOne.
			if (visitors.contains(item)) {
				dao.deleteOne(item);
			}
		}
		
		
	}

}
