/*
 * Converts server JSON responses into HuoDong, HuoDongDetail, City and Pic beans. Each static
 * method reads a key only when it is present and not JSON null, so absent keys leave the method's
 * own defaults (0 or ""). The list parsers keep one set of locals outside their loops and reset
 * them after each array element, so values from one element do not leak into the next. parseBean
 * copies matching keys into an object's declared fields by reflection, and
 * parseHuoDongsWithMembers uses it to build its Memeber entries. On a JSONException, the methods
 * print a stack trace and return null, an empty object, or whatever was built up to that point,
 * depending on the method.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.City;
import com.valrivex.db.bean.HuoDong;
import com.valrivex.db.bean.HuoDongDetail;
import com.valrivex.db.bean.JointUser;
import com.valrivex.db.bean.Memeber;
import com.valrivex.db.bean.Pic;
import com.valrivex.utils.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HuoDongParser {

	/**
	 * Log tag that parseHuoDongList, parseHuoDongPage and parseHuoDongListWithCtime pass to
	 * AppUtils.logDebug along with the success code.
	 */
	private static String TAG = "HuoDongService";

	/**
	 * Parses the raw response text itself rather than an already built JSONObject. It returns a
	 * HuoDong with only status_number and status filled in, from data.code and data.codename. A
	 * null return means one of three things: success is missing, null or not 1; the text is not
	 * valid JSON; or success is 1 but "data" is absent, so getJSONObject throws and the catch
	 * runs.
	 */
	public static HuoDong parseStatus(String response)  {

		try {

			JSONObject reponseObject = new JSONObject(response);

			if (reponseObject.has("success") && !reponseObject.isNull("success") ) {

				int success = reponseObject.getInt("success");
				if(success == 1){

					// Only the two status fields are set. Every other field keeps whatever default
					// HuoDong gives it.
					HuoDong huoDong = new HuoDong();
					
					JSONObject data = reponseObject.getJSONObject("data");
					
					if (data.has("code") && !data.isNull("code") ) {
					
						String status_number = data.getString("code");
						huoDong.setStatus_number(status_number);
					}
					
					if (data.has("codename") && !data.isNull("codename") ) {
					
						String status = data.getString("codename");
						huoDong.setStatus(status);
					}
					
					return huoDong;
				
				}

			}

			// Reached only when success is not 1. The whole response is logged under "statecode"
			// before null is returned.
			AppUtils.logDebug("statecode", reponseObject.toString());

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return null;

	}

	// Creates an instance of classBean and fills its int and String fields from the JSON keys of the same name.
	public static Object parseBean(JSONObject data, Class<?> classBean) {

		Object obj = null;

		try {

			// newInstance needs an accessible no-argument constructor. If it throws, obj stays
			// null and null is returned. An exception later in the loop returns the object with
			// only the fields set before that point.
			obj = classBean.newInstance();
			// getDeclaredFields lists only the fields declared on classBean itself. Fields
			// inherited from a superclass are never filled.
			Field[] fields = classBean.getDeclaredFields();

			for (Field field : fields) {

				// Makes private fields writable. Without it, field.set would throw and the catch
				// would end the copy early.
				field.setAccessible(true);

				String fieldName = field.getName();

				if (data.has(fieldName) && !data.isNull(fieldName)) {

					String value = data.getString(fieldName);

					// Empty strings are skipped, so an int field is never handed "" to parse and a
					// String field keeps its default. Fields of any type other than int or String
					// are never written.
					if (!"".equals(value)) {

						if (field.getType().equals(int.class)) {

							// A value that is not a whole number, such as "3.5", throws
							// NumberFormatException. The catch below then returns the object with
							// only the fields set before that point.
							field.set(obj, Integer.parseInt(value));
						}

						if (field.getType().equals(String.class)) {

							field.set(obj, value);
						}

					}
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * Expects {"success":..., "data":{"data":[...]}}. If success is 0, null is returned. If
	 * "success" is missing, getInt throws and null is returned. Any other success value goes
	 * ahead. An absent or null outer "data" gives an empty list. An outer "data" without an inner
	 * "data" array throws and gives null. Each array element becomes one HuoDong, and doEvent and
	 * ctime are set through setters after construction.
	 */
	public static ArrayList parseHuoDongList(JSONObject jsonObject) {
		ArrayList huoDongList = new ArrayList();
		
			// These locals hold one element's values. Their initial 0 and "" are what a HuoDong
			// gets for any key its element lacks.
			int internalID = 0;
			String title = "";
			String address = "";
			String startDate = "";
			String memberCount = "";
			String favCount = "";
			String endDate = "";
			String province = "";
			String city = "";
			String status_number = "";
			String isHot = "";
			String isFav = "";
			String isJoined = "";
			String status = "";
			String doEvent = "";
			String ctime = "";
	
			try {
	
					int success = jsonObject.getInt("success");
					AppUtils.logDebug(TAG,success + "");
					if (success == 0) {
						return null;
					}else{
						
						if (jsonObject.has("data") && !jsonObject.isNull("data")) {
			
							JSONObject data = jsonObject.getJSONObject("data");
							
							// The array sits one level down, inside the "data" object.
							// parseHuoDongPage instead reads "data" directly as the array.
							JSONArray jsonArray = data.getJSONArray("data");
	
							for (int i = 0; i < jsonArray.length(); i++) {
				
								JSONObject holder = jsonArray.getJSONObject(i);
						
								if (holder.has("id") && !holder.isNull("id")) {
						
									internalID = holder.getInt("id");
								}
						
								if (holder.has("title") && !holder.isNull("title")) {
						
									title = holder.getString("title");
								}
						
								if (holder.has("address") && !holder.isNull("address")) {
						
									address = holder.getString("address");
								}
						
								if (holder.has("sTime") && !holder.isNull("sTime")) {
						
									startDate = holder.getString("sTime");
								}
						
								if (holder.has("joinCount") && !holder.isNull("joinCount")) {
						
									memberCount = holder.getString("joinCount");
								}
						
								if (holder.has("eTime") && !holder.isNull("eTime")) {
						
									endDate = holder.getString("eTime");
								}
						
								if (holder.has("ctime") && !holder.isNull("ctime")) {
						
									ctime = holder.getString("ctime");
								}
								
								if (holder.has("attentionCount") && !holder.isNull("attentionCount")) {
						
									favCount = holder.getString("attentionCount");
								}
						
								if (holder.has("province") && !holder.isNull("province")) {
						
									province = holder.getString("province");
								}
						
								if (holder.has("city") && !holder.isNull("city")) {
						
									city = holder.getString("city");
								}
						
								if (holder.has("status") && !holder.isNull("status")) {
						
									status = holder.getString("status");
								}
						
								if (holder.has("boolen_fav") && !holder.isNull("boolen_fav")) {
						
									isFav = holder.getString("boolen_fav");
								}
						
								if (holder.has("boolen_join") && !holder.isNull("boolen_join")) {
						
									isJoined = holder.getString("boolen_join");
								}
						
								if (holder.has("status") && !holder.isNull("status")) {
						
									status = holder.getString("status");
								}
						
								if (holder.has("status_number") && !holder.isNull("status_number")) {
						
									status_number = holder.getString("status_number");
								}
						
								if (holder.has("isHot") && !holder.isNull("isHot")) {
						
									isHot = holder.getString("isHot");
								}
						
								if (holder.has("do") && !holder.isNull("do")) {
						
									doEvent = holder.getString("do");
								}
	
								// The arguments are positional: status comes before isFav and
								// isJoined, and status_number and isHot come last. Any change must
								// follow the parameter order of the HuoDong constructor.
								HuoDong huoDong = new HuoDong(internalID, title,
										address,
										startDate, memberCount, favCount,
										endDate, province, city, status,
										isFav, isJoined, status_number, isHot);
	
								huoDong.setDoevent(doEvent);
								huoDong.setCtime(ctime);
								// The reset is needed because the locals outlive each pass of the
								// loop. For example, if element 0 has id 5 and element 1 has no
								// "id", element 1 gets 0; without the reset it would get 5. The
								// same holds for every String, ctime included.
								internalID = 0;
								title = address = startDate = memberCount = favCount = endDate = province = city = "";
								status_number = isHot = isFav = isJoined = status = doEvent = ctime = "";
	
								huoDongList.add(huoDong);
						
							}
						}

					}
	
			} catch (JSONException e) {
	
				e.printStackTrace();
				return null;
			}
	
			return huoDongList;
	}

	/**
	 * Same per-item mapping as parseHuoDongList, but here the top-level "data" must itself be an
	 * array, and ctime is never set on the items. If success is 0 or missing, or "data" is an
	 * object rather than an array, null is returned. If "data" is absent, an empty list is
	 * returned.
	 */
	public static ArrayList parseHuoDongPage(JSONObject jsonObject) {
		ArrayList huoDongList = new ArrayList();
		
		int internalID = 0;
		String title = "";
		String address = "";
		String startDate = "";
		String memberCount = "";
		String favCount = "";
		String endDate = "";
		String province = "";
		String city = "";
		String status_number = "";
		String isHot = "";
		String isFav = "";
		String isJoined = "";
		String status = "";
		String doEvent = "";

		try {

				int success = jsonObject.getInt("success");
				AppUtils.logDebug(TAG,success + "");
				if (success == 0) {
					return null;
				}else{
					
					if (jsonObject.has("ctime") && !jsonObject.isNull("ctime")) {
			
						jsonObject.getString("ctime");
					}
					
					if (jsonObject.has("data") && !jsonObject.isNull("data")) {
		
						// getJSONArray throws when "data" holds an object rather than an array, so
						// a nested response like parseHuoDongList's makes this method return null.
						JSONArray jsonArray = jsonObject.getJSONArray("data");

						for (int i = 0; i < jsonArray.length(); i++) {
			
							JSONObject holder = jsonArray.getJSONObject(i);
					
							if (holder.has("id") && !holder.isNull("id")) {
					
								internalID = holder.getInt("id");
							}
					
							if (holder.has("title") && !holder.isNull("title")) {
					
								title = holder.getString("title");
							}
					
							if (holder.has("address") && !holder.isNull("address")) {
					
								address = holder.getString("address");
							}
					
							if (holder.has("sTime") && !holder.isNull("sTime")) {
					
								startDate = holder.getString("sTime");
							}
					
							if (holder.has("joinCount") && !holder.isNull("joinCount")) {
					
								memberCount = holder.getString("joinCount");
							}
					
							if (holder.has("eTime") && !holder.isNull("eTime")) {
					
								endDate = holder.getString("eTime");
							}
							
							if (holder.has("attentionCount") && !holder.isNull("attentionCount")) {
					
								favCount = holder.getString("attentionCount");
							}
					
							if (holder.has("province") && !holder.isNull("province")) {
					
								province = holder.getString("province");
							}
					
							if (holder.has("city") && !holder.isNull("city")) {
					
								city = holder.getString("city");
							}
					
							if (holder.has("status") && !holder.isNull("status")) {
					
								status = holder.getString("status");
							}
					
							if (holder.has("boolen_fav") && !holder.isNull("boolen_fav")) {
					
								isFav = holder.getString("boolen_fav");
							}
					
							if (holder.has("boolen_join") && !holder.isNull("boolen_join")) {
					
								isJoined = holder.getString("boolen_join");
							}
					
							if (holder.has("status") && !holder.isNull("status")) {
					
								status = holder.getString("status");
							}
					
							if (holder.has("status_number") && !holder.isNull("status_number")) {
					
								status_number = holder.getString("status_number");
							}
					
							if (holder.has("isHot") && !holder.isNull("isHot")) {
					
								isHot = holder.getString("isHot");
							}
					
							if (holder.has("do") && !holder.isNull("do")) {
					
								doEvent = holder.getString("do");
							}

							HuoDong huoDong = new HuoDong(internalID, title,
									address,
									startDate, memberCount, favCount,
									endDate, province, city, status,
									isFav, isJoined, status_number, isHot);

							// Only doEvent is set through a setter here. Unlike the other list
							// parsers, ctime is not assigned.
							huoDong.setDoevent(doEvent);
							internalID = 0;
							title = address = startDate = memberCount = favCount = endDate = province = city = "";
							status_number = isHot = isFav = isJoined = status = doEvent = "";

							huoDongList.add(huoDong);
					
						}
					
					}

				}

		} catch (JSONException e) {

			e.printStackTrace();
			return null;
		}

		return huoDongList;
}

	/**
	 * Like parseHuoDongList, but the top-level "ctime" serves as a fallback. An item without its
	 * own "ctime" takes the response's value instead of "".
	 */
	public static ArrayList parseHuoDongListWithCtime(JSONObject jsonObject) {
		ArrayList huoDongList = new ArrayList();
		
		int internalID = 0;
		String title = "";
		String address = "";
		String startDate = "";
		String memberCount = "";
		String favCount = "";
		String endDate = "";
		String province = "";
		String city = "";
		String status_number = "";
		String isHot = "";
		String isFav = "";
		String isJoined = "";
		String status = "";
		String doEvent = "";
		String ctime = "";
		String topCtime = "";

		try {

				int success = jsonObject.getInt("success");
				AppUtils.logDebug(TAG,success + "");
				if (success == 0) {
					return null;
				}else{
					
					// topCtime keeps the response-level ctime so it can be restored after each
					// item. If the response has no ctime, both stay "".
					if (jsonObject.has("ctime") && !jsonObject.isNull("ctime")) {
			
						ctime = jsonObject.getString("ctime");
						topCtime = ctime;
					}
					
					if (jsonObject.has("data") && !jsonObject.isNull("data")) {
		
						JSONObject data = jsonObject.getJSONObject("data");
						
						JSONArray jsonArray = data.getJSONArray("data");

						for (int i = 0; i < jsonArray.length(); i++) {
			
							JSONObject holder = jsonArray.getJSONObject(i);
					
							if (holder.has("id") && !holder.isNull("id")) {
					
								internalID = holder.getInt("id");
							}
					
							if (holder.has("title") && !holder.isNull("title")) {
					
								title = holder.getString("title");
							}
					
							if (holder.has("address") && !holder.isNull("address")) {
					
								address = holder.getString("address");
							}
					
							if (holder.has("sTime") && !holder.isNull("sTime")) {
					
								startDate = holder.getString("sTime");
							}
					
							if (holder.has("joinCount") && !holder.isNull("joinCount")) {
					
								memberCount = holder.getString("joinCount");
							}
					
							if (holder.has("eTime") && !holder.isNull("eTime")) {
					
								endDate = holder.getString("eTime");
							}
					
							// An item's own ctime overrides the fallback for that item only.
							if (holder.has("ctime") && !holder.isNull("ctime")) {
					
								ctime = holder.getString("ctime");
							}
							
							if (holder.has("attentionCount") && !holder.isNull("attentionCount")) {
					
								favCount = holder.getString("attentionCount");
							}
					
							if (holder.has("province") && !holder.isNull("province")) {
					
								province = holder.getString("province");
							}
					
							if (holder.has("city") && !holder.isNull("city")) {
					
								city = holder.getString("city");
							}
					
							if (holder.has("status") && !holder.isNull("status")) {
					
								status = holder.getString("status");
							}
					
							if (holder.has("boolen_fav") && !holder.isNull("boolen_fav")) {
					
								isFav = holder.getString("boolen_fav");
							}
					
							if (holder.has("boolen_join") && !holder.isNull("boolen_join")) {
					
								isJoined = holder.getString("boolen_join");
							}
					
							if (holder.has("status") && !holder.isNull("status")) {
					
								status = holder.getString("status");
							}
					
							if (holder.has("status_number") && !holder.isNull("status_number")) {
					
								status_number = holder.getString("status_number");
							}
					
							if (holder.has("isHot") && !holder.isNull("isHot")) {
					
								isHot = holder.getString("isHot");
							}
					
							if (holder.has("do") && !holder.isNull("do")) {
					
								doEvent = holder.getString("do");
							}

							HuoDong huoDong = new HuoDong(internalID, title,
									address,
									startDate, memberCount, favCount,
									endDate, province, city, status,
									isFav, isJoined, status_number, isHot);

							huoDong.setDoevent(doEvent);
							huoDong.setCtime(ctime);
							ctime = topCtime;
							internalID = 0;
							title = address = startDate = memberCount = favCount = endDate = province = city = "";
							status_number = isHot = isFav = isJoined = status = doEvent = "";

							huoDongList.add(huoDong);
					
						}
					
					}

				}

		} catch (JSONException e) {

			e.printStackTrace();
			return null;
		}

		return huoDongList;
}

	/**
	 * Unlike the other list parsers, this one never reads "success". An absent or null outer
	 * "data" gives an empty list, and a JSONException gives null. Each element's optional "member"
	 * array becomes a list of Memeber objects built by parseBean, which is attached to that
	 * element's HuoDong. doEvent and ctime are not read.
	 */
	public static ArrayList parseHuoDongsWithMembers(JSONObject jsonObject) {
		ArrayList huoDongList = new ArrayList();
		
		int internalID = 0;
		String title = "";
		String address = "";
		String startDate = "";
		String memberCount = "";
		String favCount = "";
		String endDate = "";
		String province = "";
		String city = "";
		String status_number = "";
		String isHot = "";
		String isFav = "";
		String isJoined = "";
		String status = "";
		
		// Holds the member list for the element being parsed. It is replaced with a fresh list at
		// the start of each "member" array and again after each element.
		ArrayList<Memeber> memebers = new ArrayList<Memeber>();

		try {

		
					if (jsonObject.has("data") && !jsonObject.isNull("data")) {
		
						JSONObject data = jsonObject.getJSONObject("data");
						
						JSONArray jsonArray = data.getJSONArray("data");

						for (int i = 0; i < jsonArray.length(); i++) {
			
							JSONObject holder = jsonArray.getJSONObject(i);
					
							if (holder.has("id") && !holder.isNull("id")) {
					
								internalID = holder.getInt("id");
							}
					
							if (holder.has("title") && !holder.isNull("title")) {
					
								title = holder.getString("title");
							}
					
							if (holder.has("address") && !holder.isNull("address")) {
					
								address = holder.getString("address");
							}
					
							if (holder.has("sTime") && !holder.isNull("sTime")) {
					
								startDate = holder.getString("sTime");
							}
					
							if (holder.has("joinCount") && !holder.isNull("joinCount")) {
					
								memberCount = holder.getString("joinCount");
							}
					
							if (holder.has("eTime") && !holder.isNull("eTime")) {
					
								endDate = holder.getString("eTime");
							}
							
							if (holder.has("attentionCount") && !holder.isNull("attentionCount")) {
					
								favCount = holder.getString("attentionCount");
							}
					
							if (holder.has("province") && !holder.isNull("province")) {
					
								province = holder.getString("province");
							}
					
							if (holder.has("city") && !holder.isNull("city")) {
					
								city = holder.getString("city");
							}
					
							if (holder.has("status") && !holder.isNull("status")) {
					
								status = holder.getString("status");
							}
					
							if (holder.has("boolen_fav") && !holder.isNull("boolen_fav")) {
					
								isFav = holder.getString("boolen_fav");
							}
					
							if (holder.has("boolen_join") && !holder.isNull("boolen_join")) {
					
								isJoined = holder.getString("boolen_join");
							}
					
							if (holder.has("status") && !holder.isNull("status")) {
					
								status = holder.getString("status");
							}
					
							if (holder.has("status_number") && !holder.isNull("status_number")) {
					
								status_number = holder.getString("status_number");
							}
					
							if (holder.has("isHot") && !holder.isNull("isHot")) {
					
								isHot = holder.getString("isHot");
							}
							
							if (holder.has("member") && !holder.isNull("member")) {
								
								JSONArray JApeers = holder.getJSONArray("member");
								// A new list for each element that has members, so two HuoDong
								// objects never share one list.
								memebers = new ArrayList<Memeber>();
								for (int j = 0; j < JApeers.length(); j++) {
									JSONObject jsonObject3 = JApeers.getJSONObject(j);
									// parseBean fills only Memeber's own int and String fields
									// whose names match the JSON keys. It returns null if Memeber
									// cannot be instantiated, and that null is added to the list
									// as is.
									Memeber memeber = (Memeber) parseBean(jsonObject3, Memeber.class);
									memebers.add(memeber);
								}	
							}
							
							HuoDong huoDong = new HuoDong(internalID, title,
									address,
									startDate, memberCount, favCount,
									endDate, province, city, status,
									isFav, isJoined, status_number, isHot);
							
							huoDong.setMemebers(memebers);
							internalID = 0;
							title = address = startDate = memberCount = favCount = endDate = province = city = "";
							status_number = isHot = isFav = isJoined = status = "";
							// After each element a new empty list is made, so a following element
							// without a "member" key gets an empty list instead of the previous
							// element's members.
							memebers = new ArrayList<Memeber>();
							
							huoDongList.add(huoDong);
					
						}
					
					}


		} catch (JSONException e) {

			e.printStackTrace();
			return null;
		}

		return huoDongList;
}

	/**
	 * Returns null when success is present and equals 0, when "data" is absent or null, or when a
	 * JSONException occurs before the constructor call. A missing "success" key does not stop
	 * parsing. An exception thrown after the detail is built, such as a join_users element without
	 * "uid", returns the detail with only part of its children set.
	 */
	public static HuoDongDetail parseHuoDongDetail(JSONObject jsonObject) {
		
		HuoDongDetail huodDongDetail = null;
		
		int internalID = 0;
		String title = "";
		String address = "";
		String startDate = "";
		String memberCount = "";
		String favCount = "";
		String endDate = "";
		String province = "";
		String city = "";
		String status_number = "";
		String isHot = "";
		String isFav = "";
		String isJoined = "";
		String status = "";
		
		String explain = "";
		String contact = "";
		String creater_id = "";
		String creater_name = "";
		String joinLimit = "";
		// The two arrays are only captured during key reading. They are turned into JointUser and
		// Pic objects after the detail exists, so each child can be tagged with the parsed id.
		JSONArray join_users = null;
		JSONArray pics = null;
		String join_status = "";

		try {
				
				if (jsonObject.has("success") && !jsonObject.isNull("success") ) {
					
					int success = jsonObject.getInt("success");

					// Returns the still-null detail early. Any success value other than 0 falls
					// through to parsing.
					if(success == 0 ) return huodDongDetail;
				}

				if (jsonObject.has("data") && !jsonObject.isNull("data")) {
	
					JSONObject jsonObject2 = jsonObject.getJSONObject("data");
	
					if (jsonObject2.has("id") && !jsonObject2.isNull("id")) {
	
						internalID = jsonObject2.getInt("id");
					}
					
					if (jsonObject2.has("limitCount") && !jsonObject2.isNull("limitCount")) {
						
						joinLimit = jsonObject2.getString("limitCount");
					}
					
					if (jsonObject2.has("join_status") && !jsonObject2.isNull("join_status")) {
						
						join_status = jsonObject2.getString("join_status");
					}
					
					if (jsonObject2.has("title") && !jsonObject2.isNull("title")) {
	
						title = jsonObject2.getString("title");
					}
	
					if (jsonObject2.has("address") && !jsonObject2.isNull("address")) {
	
						address = jsonObject2.getString("address");
					}
	
					if (jsonObject2.has("sTime") && !jsonObject2.isNull("sTime")) {
	
						startDate = jsonObject2.getString("sTime");
					}
	
					if (jsonObject2.has("joinCount") && !jsonObject2.isNull("joinCount")) {
	
						memberCount = jsonObject2.getString("joinCount");
					}
	
					if (jsonObject2.has("eTime") && !jsonObject2.isNull("eTime")) {
	
						endDate = jsonObject2.getString("eTime");
					}
	
					if (jsonObject2.has("attentionCount") && !jsonObject2.isNull("attentionCount")) {
	
						favCount = jsonObject2.getString("attentionCount");
					}
	
					if (jsonObject2.has("province") && !jsonObject2.isNull("province")) {
	
						province = jsonObject2.getString("province");
					}
	
					if (jsonObject2.has("city") && !jsonObject2.isNull("city")) {
	
						city = jsonObject2.getString("city");
					}
	
					if (jsonObject2.has("status") && !jsonObject2.isNull("status")) {
	
						status = jsonObject2.getString("status");
					}
	
					if (jsonObject2.has("boolen_fav") && !jsonObject2.isNull("boolen_fav")) {
	
						isFav = jsonObject2.getString("boolen_fav");
					}
	
					if (jsonObject2.has("boolen_join") && !jsonObject2.isNull("boolen_join")) {
	
						isJoined = jsonObject2.getString("boolen_join");
					}
	
					if (jsonObject2.has("status") && !jsonObject2.isNull("status")) {
	
						status = jsonObject2.getString("status");
					}
	
					if (jsonObject2.has("status_number") && !jsonObject2.isNull("status_number")) {
	
						status_number = jsonObject2.getString("status_number");
					}
	
					if (jsonObject2.has("explain") && !jsonObject2.isNull("explain")) {
	
						explain = jsonObject2.getString("explain");
					}
	
					if (jsonObject2.has("contact") && !jsonObject2.isNull("contact")) {
	
						contact = jsonObject2.getString("contact");
					}
	
					if (jsonObject2.has("uid") && !jsonObject2.isNull("uid")) {
	
						creater_id = jsonObject2.getString("uid");
					}
	
					if (jsonObject2.has("uname") && !jsonObject2.isNull("uname")) {
	
						creater_name = jsonObject2.getString("uname");
					}
					
					if (jsonObject2.has("isHot") && !jsonObject2.isNull("isHot")) {
	
						isHot = jsonObject2.getString("isHot");
					}

					if (jsonObject2.has("join_users") && !jsonObject2.isNull("join_users")) {

						join_users = jsonObject2.getJSONArray("join_users");
					}

					if (jsonObject2.has("pics") && !jsonObject2.isNull("pics")) {

						pics = jsonObject2.getJSONArray("pics");
					}

					// Arguments are positional and must follow the HuoDongDetail constructor. For
					// example, joinLimit is passed after explain and contact, and isHot comes
					// last.
					huodDongDetail = new HuoDongDetail(internalID, title, address, startDate,
							memberCount, favCount, endDate, status, isFav, isJoined, status_number,
							explain, contact, joinLimit, isHot);
					
					huodDongDetail.setUid(creater_id);
					
					huodDongDetail.setUname(creater_name);
					
					huodDongDetail.setJoin_status(join_status);
					
					// Joined users are set only when the array exists and has at least one entry.
					// Otherwise setJointUsers is never called and the detail keeps its own
					// default.
					if(null!=join_users && join_users.length() > 0){
						
						ArrayList<JointUser> jointUsers = new ArrayList<JointUser>();
						
						for (int i = 0; i < join_users.length(); i++) {
			
							JSONObject holder = join_users.getJSONObject(i);
							
							// Every element must have "uid" and "bigimg". A missing key throws,
							// which stops the loop and leaves jointUsers and pics unset on the
							// returned detail.
							int uid = holder.getInt("uid");
							String bigimg = holder.getString("bigimg");
							
							JointUser jointUser = new JointUser(uid, bigimg);
							// Each JointUser is linked back to the activity through the id read
							// above. That id is 0 if "id" was absent.
							jointUser.setHuoDongid(internalID);
							
							jointUsers.add(jointUser);
			
						}
						
						huodDongDetail.setJointUsers(jointUsers);
						
					}
					
					// The same rule applies to pictures: setPics is called only for a non-empty
					// array. Each element must have both "smallpic" and "bigpic".
					if(null != pics && pics.length() > 0 ){
						
						ArrayList<Pic> piedetails = new ArrayList<Pic>();
						
						for (int i = 0; i < pics.length(); i++) {
			
							JSONObject holder = pics.getJSONObject(i);
							
							
							String smallpic = holder.getString("smallpic");
							String bigpic = holder.getString("bigpic");
							
							Pic pic = new Pic(smallpic, bigpic);
							pic.setHuoDongid(internalID);
							
							piedetails.add(pic);
			
						}
						
						huodDongDetail.setPics(piedetails);
						
					}
				}

		} catch (JSONException e) {

			e.printStackTrace();
		}
		
		return huodDongDetail;
	
}

	/**
	 * Reads a "data" array of cities, each with an optional "sub" array of child cities, into a
	 * two-level list. It never returns null. An absent "data" gives an empty list, and a
	 * JSONException returns the cities added before the failure. "success" is not checked.
	 */
	public static ArrayList parseCities(JSONObject responseObject) {
		
		ArrayList<City> CityList = new ArrayList<City>();
		int area_id = 0;
		int pid = 0;
		String title = "";
		int subArea_id = 0;
		int subPid = 0;
		String subTitle = "";
		
		ArrayList<City> subCities = null;

		try {

			if (responseObject.has("data") && !responseObject.isNull("data") ) {
			
				JSONArray data = responseObject.getJSONArray("data");
	
				for (int i = 0; i < data.length(); i++) {
	
					JSONObject holder = data.getJSONObject(i);
	
					if (holder.has("area_id") && !holder.isNull("area_id")) {
	
						area_id = holder.getInt("area_id");
					}
	
					if (holder.has("pid") && !holder.isNull("pid")) {
	
						pid = holder.getInt("pid");
					}
	
					if (holder.has("title") && !holder.isNull("title")) {
	
						title = holder.getString("title");
					}
	
					if (holder.has("sub") && !holder.isNull("sub")) {
						
						// A fresh list for each city that has a "sub" key. An empty "sub" array
						// still produces an empty, non-null list that is attached.
						subCities = new ArrayList<City>();
	
						JSONArray sub = holder.getJSONArray("sub");
						
						for (int j = 0; j < sub.length(); j++) {

							JSONObject subHolder = sub.getJSONObject(j);
							
							if (subHolder.has("area_id") && !subHolder.isNull("area_id")) {
							
								subArea_id = subHolder.getInt("area_id");
							}
							
							if (subHolder.has("pid") && !subHolder.isNull("pid")) {
							
								subPid = subHolder.getInt("pid");
							}
							
							if (subHolder.has("title") && !subHolder.isNull("title")) {
							
								subTitle = subHolder.getString("title");
							}
							
							City subCity = new City(subArea_id, subPid, subTitle);
							subCities.add(subCity);
							
						}
						
					}
					
					City city = new City(area_id, pid, title);
					
					// Clearing subCities after attaching it stops the next city without "sub" from
					// receiving this city's children.
					if(null!=subCities){
						
						city.setSubCities(subCities);
						subCities = null;
					
					}
					
					CityList.add(city);

				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		
		return CityList;
	}

	/**
	 * Returns null only when "success" is present and not 1. A missing "success" throws and falls
	 * through to the empty Pic at the end. Only the first element of data.img is used. An absent
	 * data or img, an empty img array, or a first element missing mobile_img or pc_img all give
	 * new Pic("", "").
	 */
	public static Pic parsePic(JSONObject responseObject) {

		try {

			int success = responseObject.getInt("success");
			
			if(1 != success) return null;

			if (responseObject.has("data") && !responseObject.isNull("data") ) {
	
				JSONObject data = responseObject.getJSONObject("data");
	
				if (data.has("img") && !data.isNull("img") ) {
				
					JSONArray img = data.getJSONArray("img");
					
					if (0 < img.length()) {
	
						JSONObject holder = img.getJSONObject(0);
		
						String mobile_img = holder.getString("mobile_img");
		
						String pc_img = holder.getString("pc_img");
					
						// mobile_img goes into the constructor's first slot and pc_img into the
						// second. This matches the smallpic, bigpic order used in
						// parseHuoDongDetail.
						return new Pic(mobile_img, pc_img);
					}
				}
	
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		
		return new Pic("", "");
	}


}
