package com.valrivex.parser;

import com.valrivex.model.business.BusinessDetail;
import com.valrivex.model.business.BusinessDetailImage;
import com.valrivex.model.business.BusinessInfo;
import com.valrivex.model.business.BusinessList;
import com.valrivex.model.business.BusinessTopPic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Business replies. Fields are read under their bean names (ResponseParser.toBean); a list item's
 * "do" (add/update/del) goes to doWhat.
 */
public class BusinessParser {

	// {success, message, nowPage, totalPages, ..., data:[item]}
	public static BusinessList parse(String json) {
		BusinessList list = new BusinessList();
		ArrayList infos = new ArrayList();
		try {
			JSONObject object = new JSONObject(json);
			list = (BusinessList) ResponseParser.toBean(object, BusinessList.class);
			JSONArray data = object.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject item = data.getJSONObject(i);
				BusinessInfo info = (BusinessInfo) ResponseParser.toBean(item, BusinessInfo.class);
				if (item.has("do")) {
					info.setDoWhat(item.getString("do"));
				}
				infos.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		list.setBusinessList(infos);
		return list;
	}

	public static BusinessList parseBusinessList(String json) {
		return parse(json);
	}

	// {success, data:{detail fields, imgs:[{smallpic, bigpic}]}}; images are kept under the business id
	public static BusinessDetail parseBusinessDetail(String json) {
		BusinessDetail detail = new BusinessDetail();
		try {
			JSONObject data = new JSONObject(json).getJSONObject("data");
			detail = (BusinessDetail) ResponseParser.toBean(data, BusinessDetail.class);
			ArrayList imgs = new ArrayList();
			JSONArray array = data.getJSONArray("imgs");
			for (int i = 0; i < array.length(); i++) {
				BusinessDetailImage img = (BusinessDetailImage) ResponseParser.toBean(array.getJSONObject(i), BusinessDetailImage.class);
				img.setId(detail.getId());
				imgs.add(img);
			}
			detail.setImgs(imgs);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return detail;
	}

	// {success, data:[{id, title, ptopimg}]}
	public static List parsePtopList(String json) {
		List pics = new ArrayList();
		try {
			JSONArray data = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				pics.add(ResponseParser.toBean(data.getJSONObject(i), BusinessTopPic.class));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pics;
	}

	// {success:1, data:<deleted id>}
	public static int parseDeletedId(JSONObject json) {
		try {
			return json.getInt("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
