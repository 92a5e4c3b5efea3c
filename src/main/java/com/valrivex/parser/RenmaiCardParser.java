/*
 * Turns card list responses into RenmaiCard beans in three shapes. parseCards returns a map keyed
 * by name. parseCardSync and parseContacts split entries into "addupdate" and "del" lists using a
 * per-entry marker, and treat entries of type cluster as groups whose uid and uname become a
 * cluster id and name. parseCardSync also flags cards whose id appears in a caller-supplied list.
 * All three print JSONExceptions and return whatever map they hold at that point.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RenmaiCardParser {
	/**
	 * 获取名片
	 */
    public static Map<String,RenmaiCard> parseCards(String jsonString) {
        // Keyed by uname, so two cards with the same name collapse into one, with the later
        // element winning. An empty or failed response returns an empty map.
        Map<String,RenmaiCard> map1 = new HashMap<String, RenmaiCard>();
        try {
            if (jsonString != null) {
                JSONObject jsonObject = new JSONObject(jsonString);
                int success = jsonObject.getInt("success");
                if (success == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int len = jsonArray.length();

                    RenmaiCard cardTemp = null;
                    for (int i = 0; i < len; i++) {
                    	JSONObject tempObject = (JSONObject) jsonArray.get(i);
                    	cardTemp = new RenmaiCard();
                    	cardTemp.setId(tempObject.getInt(""));
                    	cardTemp.setUid(tempObject.getInt("uid"));
                    	cardTemp.setUname(tempObject.getString("uname"));
                    	String strname = tempObject.getString("uname").replaceAll("", "");
                    	// The first-letter field is filled only when the processed name is
                    	// non-empty. Otherwise it stays at the bean default.
                    	if(!"".equals(strname))
                    	cardTemp.setEn_uname(PinyinUtils.getFirstLetter(strname));
                    	cardTemp.setCompany(tempObject.getString("company"));
                    	cardTemp.setPosition(tempObject.getString("position"));
                    	cardTemp.setLocation(tempObject.getString("location"));
                    	cardTemp.setGroupIcon(tempObject.getString("groupIcon"));
                    	cardTemp.setBigimg(tempObject.getString("bigimg"));
                    	cardTemp.setType(tempObject.getString("type"));
                    	cardTemp.setGroup(tempObject.getInt("group"));
                    	// Every card from this method gets state 0, the same value the other two
                    	// parsers give non-cluster cards.
                    	cardTemp.setIsNewCard(0);
        				cardTemp.setRemark_name(tempObject.getString("remark_name"));
                    	map1.put(tempObject.getString("uname"), cardTemp);
                    	cardTemp = null;
                    }
                }
            }
        } catch (JSONException e) {
            // Entries put before the failing element stay in the returned map, so a failure
            // part-way gives a partial map.
            e.printStackTrace();
        }

        return map1;
    }
    
    /**
     * cardids holds ids to be flagged. It may be null, in which case no card is flagged.
     */
    public static Map<String, List<RenmaiCard>> parseCardSync(List<Integer> cardids,
            String jsonString) {
        // The two lists are put into the map only after the loop finishes. A non-1 flag or any
        // JSONException therefore returns a map with no keys, never a partial list.
        Map<String, List<RenmaiCard>> dataArray = new HashMap<String, List<RenmaiCard>>();
        List<RenmaiCard> addupdateArray = new ArrayList<RenmaiCard>();
        List<RenmaiCard> delArray = new ArrayList<RenmaiCard>();
        AppUtils.logDebug("RenmaiCardService", "---RenmaiCardService---"
                + jsonString);
        try {
            if (jsonString != null) {
                JSONObject jsonObject = new JSONObject(jsonString);
                int success = jsonObject.getInt("success");
                if (success == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int len = jsonArray.length();

                    for (int i = 0; i < len; i++) {
                        JSONObject tempObject = (JSONObject) jsonArray.get(i);
                        RenmaiCard cardTemp = new RenmaiCard();
                        cardTemp.setId(tempObject.getInt(""));
                        // Cluster entries keep uid as a string cluster id, take the name as
                        // cluster name, blank uname and get state 3. Other entries read uid as an
                        // int plus the friend flag and get state 0.
                        if ("cluster".equals(tempObject.getString("type"))) {
                            cardTemp.setClusterId(tempObject.getString("uid"));
                            AppUtils.logDebug("RenmaiCardService",
                                    "---cluster--" + tempObject.getString("uid"));
                            cardTemp.setClusterName(tempObject
                                    .getString("uname"));
                            cardTemp.setUname("");
                            cardTemp.setIsNewCard(3);
                        } else {
                            cardTemp.setUid(tempObject.getInt("uid"));
                            cardTemp.setIsfriend(tempObject.getInt("isfriend"));
                            cardTemp.setUname(tempObject.getString("uname"));
                            String cardname = tempObject.getString("uname")
                                    .replaceAll("", "#");
                            if (!"".equals(cardname))
                                cardTemp.setEn_uname(PinyinUtils
                                        .getFirstLetter(cardname));
                            cardTemp.setIsNewCard(0);
                        }
                        cardTemp.setCompany(tempObject.getString("company"));
                        cardTemp.setPosition(tempObject.getString("position"));
                        cardTemp.setLocation(tempObject.getString("location"));
                        cardTemp.setGroupIcon(tempObject.getString("groupIcon"));
                        cardTemp.setBigimg(tempObject.getString("bigimg"));
                        cardTemp.setType(tempObject.getString("type"));
                        cardTemp.setGroup(tempObject.getInt("group"));
                        // A matching id sets state 1, even for a cluster entry, replacing the 3 or
                        // 0 set above. The Integer is unboxed, so the comparison is by value. With
                        // cardids [5, 9] and an entry id 9, the second pass sets 1. Duplicate ids
                        // only set 1 again.
                        if (cardids != null) {
                            for (int j = 0; j < cardids.size(); j++) {
                                if (cardids.get(j) == tempObject.getInt("")) {
                                    cardTemp.setIsNewCard(1);
                                }
                            }

                        }
            			cardTemp.setRemark_name(tempObject.getString("remark_name"));
                        AppUtils.logDebug("",
                                tempObject.getString(""));
                        // Routing depends only on this marker: exactly "del" goes to the delete
                        // list, and any other value goes to add/update.
                        if (tempObject.getString("").equals("del")) {
                            delArray.add(cardTemp);
                        } else {
                            addupdateArray.add(cardTemp);
                        }
                    }
                    // On success both keys are always present, each possibly holding an empty
                    // list.
                    dataArray.put("addupdate", addupdateArray);
                    dataArray.put("del", delArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataArray;
    }

	/**
	 * 通讯录
	 */
    public static Map<String, List<RenmaiCard>> parseContacts(String jsonString) {
        // Same output shape as parseCardSync but without a caller id list, so no card here gets
        // state 1.
        Map<String, List<RenmaiCard>> dataArray = new HashMap<String, List<RenmaiCard>>();
        List<RenmaiCard> addupdateArray = new ArrayList<RenmaiCard>();
        List<RenmaiCard> delArray = new ArrayList<RenmaiCard>();
        AppUtils.logDebug("RenmaiCardService", "---getContact---");
        try {
            if (jsonString != null) {
                JSONObject jsonObject = new JSONObject(jsonString);
                int success = jsonObject.getInt("success");
                if (success == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int len = jsonArray.length();

                    for (int i = 0; i < len; i++) {
                        JSONObject tempObject = (JSONObject) jsonArray.get(i);
                        RenmaiCard cardTemp = new RenmaiCard();
                        cardTemp.setId(tempObject.getInt(""));
                        if ("cluster".equals(tempObject.getString("type"))) {
                            cardTemp.setClusterId(tempObject.getString("uid"));
                            AppUtils.logDebug("RenmaiCardService",
                                    "---cluster--" + tempObject.getString("uid"));
                            cardTemp.setClusterName(tempObject
                                    .getString("uname"));// 部门的名字也是Uname
                            // Clusters here also get friend flag 3 and an empty first-letter
                            // field, so a cluster can be recognised by either its friend flag or
                            // its state.
                            cardTemp.setIsfriend(3);// 部门的标识
                            cardTemp.setEn_uname("");
                            cardTemp.setUname("");
                            cardTemp.setIsNewCard(3);// 部门的标识
                        } else {
                            cardTemp.setUid(tempObject.getInt("uid"));
                            cardTemp.setIsfriend(tempObject.getInt("isfriend"));
                            cardTemp.setUname(tempObject.getString("uname"));
                            // Unlike parseCardSync, this sets the first-letter field without
                            // checking whether the processed name is empty.
                            cardTemp.setEn_uname(PinyinUtils.getFirstLetter(tempObject
                                    .getString("uname").replaceAll("", "#")));
                            cardTemp.setIsNewCard(0);
                        }
                        cardTemp.setCompany(tempObject.getString("company"));
                        cardTemp.setPosition(tempObject.getString("position"));
                        cardTemp.setLocation(tempObject.getString("location"));
                        cardTemp.setGroupIcon(tempObject.getString("groupIcon"));
                        cardTemp.setBigimg(tempObject.getString("bigimg"));
                        cardTemp.setType(tempObject.getString("type"));
                        cardTemp.setGroup(tempObject.getInt("group"));
                        cardTemp.setRemark_name(tempObject.getString("remark_name"));

                        // Same routing rule as parseCardSync: "del" goes to the delete list, and
                        // anything else goes to add/update.
                        if (tempObject.getString("").equals("del")) {
                            delArray.add(cardTemp);
                        } else {
                            AppUtils.logDebug("RenmaiCardService",
                                    "" + tempObject.getString("")
                                            + cardTemp.getClusterId());
                            addupdateArray.add(cardTemp);
                        }
                    }
                    dataArray.put("addupdate", addupdateArray);
                    dataArray.put("del", delArray);
                }
                // Logs 2 after a successful response and 0 when the flag is not 1. A JSONException
                // jumps past it.
                AppUtils.logDebug("RenmaiCardService",
                        "--dataArray--" + dataArray.size());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // After a failure this is the map with no keys, as in parseCardSync.
        return dataArray;
    }    
}
