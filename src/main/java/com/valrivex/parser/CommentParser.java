/*
 * Turns a JSON response string into CommonComment beans, one for each element of the top-level
 * data array, copying every element's fields and keeping the array's order.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.CommonComment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//解析评论列表
public class CommentParser {

	public static List<CommonComment> parseComments(String result) {

		
		List<CommonComment> comments = new ArrayList<CommonComment>();
		
		// Any JSONException is printed and ends the loop, such as a missing data key, a missing
		// field or a malformed string. The caller then gets the comments parsed before the
		// failure, or an empty list, and never null when this method returns.
		try {
			JSONObject jsonObject = new JSONObject(result);
            JSONArray commentArray = jsonObject.getJSONArray("data");//获取数组
            for (int i = 0; i < commentArray.length(); i++) {
                CommonComment comment = new CommonComment();
                JSONObject comm = commentArray.getJSONObject(i);
                                    
                comment.setId(comm.getInt("id"));
                comment.setUid(comm.getInt("uid"));
                comment.setComment(comm.getString("comment"));
                comment.setCtime(comm.getString("cTime"));
                comment.setToUid(comm.getInt("to_uid"));
                comment.setUavatar(comm.getString("uavatar"));
                comment.setUname(comm.getString("uname"));
                comment.setTime(comm.getString("time"));
                
                comments.add(comment);
            }

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return comments;
	}


}
