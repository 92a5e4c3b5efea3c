/*
 * Reads and writes a business detail together with its image list, both keyed by the same num
 * string. The read attaches images only when the detail exists, and the write creates the detail
 * and then batch-creates the images held on it.
 */
package com.valrivex.db.dao2;

import android.content.Context;

import com.valrivex.db.dao.BusinessDetailDao;
import com.valrivex.db.dao.BusinessDetailImageDao;
import com.valrivex.model.business.BusinessDetail;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;

/**
 * Business Detail Service, using BusinessDetailDao as internal implementation
 * @see BusinessDetailDao
 */
public class BusinessDetailService {
	
	public static BusinessDetail getBusinessDetail(Context context, String num) {
		BusinessDetailDao dao = new BusinessDetailDao(context);
		BusinessDetailImageDao ImgDao = new BusinessDetailImageDao(context);
		BusinessDetail entity = dao.findById(num);
		// A null entity is returned as it is, with no image query.
		if (null != entity) {
			// The images are queried by num, the same key that found the detail, not by any id
			// read from the entity.
			ArrayList imgs = (ArrayList) ImgDao.findById(num);
			AppUtils.logDebug("LLL", "imgs = " + imgs.size());
			entity.setImgs(imgs);
		}
		return entity;
	}
	
	public static void saveBusinessDetail(Context context, BusinessDetail detail) {
		BusinessDetailDao dao = new BusinessDetailDao(context);
		BusinessDetailImageDao ImgDao = new BusinessDetailImageDao(context);
		dao.create(detail);
		ImgDao.createBatch(detail.getImgs());
	}

}
