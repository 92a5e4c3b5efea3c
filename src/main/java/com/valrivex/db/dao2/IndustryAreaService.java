/*
 * Serves industry and area lookups from a bundled database. Each method first calls
 * AppUtils.copyDatabase to place finaldb.db at the app's database path, then reads through a DAO.
 * Industries come back as a two-level tree: roots with their children set as sub. Areas come back
 * either as a name search or as level-1 areas, each holding its children found by parent id.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.Area;
import com.valrivex.db.bean.Industry;
import com.valrivex.db.dao.AreaDao;
import com.valrivex.db.dao.FriendsDynamicDao;
import com.valrivex.db.dao.IndustryDataManager;
import com.valrivex.utils.AppUtils;

import java.util.List;

/**
 * Industry Area Service
 */
public class IndustryAreaService {
	
	public static List getIndustries(Context context) {
		// 要直接加载到db文件夹下
        AppUtils.copyDatabase(context, context.getDatabasePath("finaldb.db").getPath());

        FriendsDynamicDao dao = new FriendsDynamicDao(context);
        // A FriendsDynamicDao is created and closed straight away, before the industry manager
        // opens; nothing is read through it.
        dao.close();

        IndustryDataManager manager = new IndustryDataManager(context);
        // Each root costs one findByUpid query. The debug log lines only record names and do not
        // change the result.
        List<Industry> industries_lv1 = manager.findRoots();
        for (Industry industry_lv1 : industries_lv1) {
            AppUtils.logDebugLabeled(AppConfig.LOG_TAG, "第一级", industry_lv1.getName());
            List<Industry> industries_lv2 = manager.findByUpid(industry_lv1.getId());
            for (Industry industry_lv2 : industries_lv2) {
                AppUtils.logDebugLabeled(AppConfig.LOG_TAG, "      第二级",
                        industry_lv2.getName());
            }
            industry_lv1.setSub(industries_lv2);
        }
        return industries_lv1;
		
	}
	
	public static List getAreasByName(Context context, String key) {
		// 要直接加载到db文件夹下
        AppUtils.copyDatabase(context, context.getDatabasePath("finaldb.db").getPath());
        AreaDao ad = new AreaDao(context);
        List<Area> areas = ad.searchAreas(key);	
		return areas;
		
	}
	
	public static List getAreas(Context context) {
		// 要直接加载到db文件夹下
        AppUtils.copyDatabase(context, context.getDatabasePath("finaldb.db").getPath());

        AreaDao ad = new AreaDao(context);

        // Each level-1 area triggers one getAreasByPid query on its area_id.
        List<Area> areas = ad.getAreasByLevel(1);//获取所有一级area
        for (Area rootItem : areas) {
            List<Area> subAreas = ad.getAreasByPid(rootItem.getArea_id());
            rootItem.setSubAreas(subAreas);//把下面的二级设置进去,如果没有就是空数组
        }
	    return areas;
		
	}

}
