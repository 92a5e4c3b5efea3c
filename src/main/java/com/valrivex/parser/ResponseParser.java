/*
 * Turns server JSON into the app's beans: dynamic feeds, keywords, card visitors, wishes, business
 * items (ShangJi), ads and cards. Most entry points parse the string, stop unless "success" is 1,
 * then read "data". Each field is copied only when its key is present and non-null; otherwise it
 * keeps its default or the previous item's value. List parsers gather items in a HashSet before
 * copying them to an ArrayList. The keyword and wish parsers fill beans through the reflective
 * toBean helper, and three parsers overwrite the shared static lastResponse.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.Adv;
import com.valrivex.db.bean.Bussness;
import com.valrivex.db.bean.Card;
import com.valrivex.db.bean.DinamicUser;
import com.valrivex.db.bean.KeyWord;
import com.valrivex.db.bean.ShangJi;
import com.valrivex.db.bean.ShangJiImage;
import com.valrivex.db.bean.VisitOthor;
import com.valrivex.db.bean.Visitor;
import com.valrivex.db.bean.Wish;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求返回数据解析
 */
public class ResponseParser {

	/**
	 * Holds the parsed JSON of the latest response handled by parseVisitor, parseVisitOthor or
	 * parseCard; each of those calls replaces it, so its content depends on which of them ran
	 * last.
	 */
	private static JSONObject lastResponse;

	// 从未赋值
	private static ArrayList<ShangJiImage> images;

	/**
	 * 解析动态信息！！！
	 * 
	 * @param response
	 * @return
	 */
	public static ArrayList parseDynamicList(String response) {
		// The set removes items that DinamicUser's equals/hashCode treat as equal, so the returned
		// list follows HashSet iteration order rather than the order of the "data" array.
		ArrayList<DinamicUser> list = new ArrayList<DinamicUser>();
		HashSet<DinamicUser> set = new HashSet<DinamicUser>();

		// A malformed string or a missing "success" key throws JSONException, which the catch
		// below absorbs, so those cases return the empty list; null comes back only when "success"
		// is present and not 1.
		try {
			JSONObject responseString = new JSONObject(response);
			int success = responseString.getInt("success");
			if (success != 1) {
				return null;
			}

			// 成功
			// 顺序解析
			if (responseString.has("data")
					&& !responseString.isNull("data")) {

				JSONArray jsonArray = responseString.getJSONArray("data");

				// These are declared outside the loop, so an item that lacks a key inherits the
				// value from the item before it; for example, if item 0 has company "A" and item 1
				// has no company, item 1 is built with "A".
				int notify_id = 0;
				int fromuid = 0;
				int uid = 0;
				String company = "";
				String position = "";
				String bigimg = "";
				String uname = "";
				String content = "";
				String ftime = "";
				String ctime = "";
				String location = "";

				// 上一条的商机和图片会保留到缺少这些字段的下一条
				ArrayList<Bussness> infos = null;
				ArrayList<ShangJiImage> images = null;

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					if (object.has("notify_id")
							&& !object.isNull("notify_id")) {
						notify_id = object.getInt("notify_id");
					}
					if (object.has("uid") && !object.isNull("uid")) {
						uid = object.getInt("uid");
					}
					if (object.has("fromuid")
							&& !object.isNull("fromuid")) {
						fromuid = object.getInt("fromuid");
					}
					if (object.has("uname") && !object.isNull("uname")) {
						uname = object.getString("uname");
					}
					if (object.has("ftime") && !object.isNull("ftime")) {
						ftime = object.getString("ftime");
					}
					if (object.has("position")
							&& !object.isNull("position")) {
						position = object.getString("position");
					}
					if (object.has("company")
							&& !object.isNull("company")) {
						company = object.getString("company");
					}
					if (object.has("bigimg")
							&& !object.isNull("bigimg")) {
						bigimg = object.getString("bigimg");
					}
					if (object.has("business")
							&& !object.isNull("business")) {
						// Each item that carries "business" gets a fresh infos list, but the
						// per-entry variables below live only for this array, so an entry missing
						// "title" reuses the previous entry's title within the same array.
						JSONArray array1 = object
								.getJSONArray("business");

						int id = 0;
						int bus_uid = 0;
						String type = "";
						String typename = "";
						String title = "";
						String ptop = "";
						String emergency = "";
						String bctime = "";

						infos = new ArrayList<Bussness>();

						for (int j = 0; j < array1.length(); j++) {
							JSONObject object1 = array1.getJSONObject(j);

							if (object1.has("id")
									&& !object1.isNull("id")) {
								id = object1.getInt("id");
							}
							if (object1.has("uid")
									&& !object1.isNull("uid")) {
								bus_uid = object1.getInt("uid");
							}
							if (object1.has("type")
									&& !object1.isNull("type")) {
								type = object1.getString("type");
							}
							if (object1.has("title")
									&& !object1.isNull("title")) {
								title = object1.getString("title");
							}
							if (object1.has("ctime")
									&& !object1.isNull("ctime")) {
								// Only this list parser reads a business entry's "ctime";
								// parseDynamic builds Bussness objects without it.
								bctime = object1.getString("ctime");
							}
							if (object1.has("ptop")
									&& !object1.isNull("ptop")) {
								ptop = object1.getString("ptop");
							}
							if (object1.has("emergency")
									&& !object1.isNull("emergency")) {
								emergency = object1.getString("emergency");
							}
							if (object1.has("typename")
									&& !object1.isNull("typename")) {
								typename = object1.getString("typename");
							}

							Bussness bus = new Bussness(
 id, bus_uid, type,
									typename, title, ptop,
									emergency);
							bus.setCtime(bctime);
							infos.add(bus);
						}

					}

					if (object.has("ctime") && !object.isNull("ctime")) {
						ctime = object.getString("ctime");
					}
					if (object.has("content")
							&& !object.isNull("content")) {
						content = object.getString("content");
					}
					if (object.has("location")
							&& !object.isNull("location")) {
						location = object.getString("location");
					}

					if (object.has("imgs") && !object.isNull("imgs")) {
						JSONArray array4 = object.getJSONArray("imgs");
						// A new images list is made only when the item has "imgs". The smallpic
						// and bigpic strings carry over between images in the same array when an
						// image omits one of the keys.
						images = new ArrayList<ShangJiImage>();

						String smallpic = "";
						String bigpic = "";
						for (int m = 0; m < array4.length(); m++) {
							JSONObject object5 = array4
									.getJSONObject(m);
							if (object5.has("smallimg")
									&& !object5
											.isNull("smallimg")) {
								smallpic = object5
										.getString("smallimg");
							}
							if (object5.has("bigimg")
									&& !object5.isNull("bigimg")) {
								bigpic = object5.getString("bigimg");
							}
							// Images are tagged with the dynamic's fromuid, not its uid, so they
							// belong to the sender recorded in this item.
							ShangJiImage image = new ShangJiImage(
									fromuid, smallpic, bigpic);
							images.add(image);
						}
					}


					DinamicUser dinamicUser = new DinamicUser(
							notify_id, fromuid, company, position,
							bigimg, uname, content, ftime);
					// The uid is applied only when some item so far had "business". Because infos
					// is not reset per item, an item without "business" still receives the
					// previous item's infos and its own uid.
					if (infos!=null) {
						dinamicUser.setInfos(infos);
						dinamicUser.setUid(uid);
					}
					// Images may be null when no item up to this point had "imgs"; callers must
					// handle a null list.
					dinamicUser.setImages(images);
					dinamicUser.setCtime(ctime);
					// The list parser always clears the title here, whereas parseShangJiList fills
					// its title from the response.
					dinamicUser.setTitle("");
					dinamicUser.setLocation(location);
					set.add(dinamicUser);
				}
				// The set is copied only after the whole array has been read, so an exception
				// part-way through leaves the returned list empty.
				list.addAll(set);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 解析关键字的！！！
	 * 
	 * @param responseString
	 * @return
	 */
	public static ArrayList parseKeyWordList(
			String responseString) {
		// Every failure path ends at the final return null: bad JSON, a missing or non-1
		// "success", or a missing "data". Only a complete parse returns the list.
		try {
			ArrayList<KeyWord> list = new ArrayList<KeyWord>();
			JSONObject json = new JSONObject(responseString);
			if (json.has("success")
					&& !json.isNull("success")) {
				int success = json.getInt("success");
				if (success == 1) {
					// 成功
					// 顺序解析
					if (json.has("data")
							&& !json.isNull("data")) {
						JSONArray jsonArray = json
								.getJSONArray("data");
						for (int i = 0; i < jsonArray
								.length(); i++) {
							JSONObject jsonObject = jsonArray
									.getJSONObject(i);
							// toBean returns null when it cannot create the instance, so the list
							// can hold null entries.
							KeyWord keyWord = (KeyWord) toBean(
									jsonObject, KeyWord.class);
							list.add(keyWord);
						}
						
						return list;
					}
				}
			}
		} catch (org.json.JSONException e) {
			// 网络数据非法。
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 名片访客
	 * 
	 * @param responseString
	 */
	public static Visitor parseVisitor(String responseString) {

		// Stays null until all visitors are read, which is what the early return for a missing
		// "visitors" key hands back.
		Visitor visitor = null;
		ArrayList<Visitor> visitors = new ArrayList<Visitor>();
		HashSet<Visitor> set = new HashSet<Visitor>();

		int uid = 0;
		String uname = "";
		String bigimg = "";
		String isfriend = "";
		String ftime = "";
		String ctime = "";
		String company = "";
		String position = "";

		try {
			// Overwrites the shared lastResponse before "success" is checked, so even a failed
			// response replaces it.
			lastResponse = new JSONObject(
					responseString);
			int success = lastResponse.getInt("success");
			if (success != 1) {
				return null;
			}
			if (lastResponse.has("data")
					&& !lastResponse.isNull("data")) {

				JSONObject object = lastResponse
						.getJSONObject("data");

				String totalCount = "";
				String todayCount = "";
				if (object.has("totalCount")
						&& !object.isNull("totalCount")) {
					totalCount = object
							.getString("totalCount");
				}
				if (object.has("todayCount")
						&& !object.isNull("todayCount")) {
					todayCount = object
							.getString("todayCount");
				}

				// A missing or null "visitors" key returns null, which callers cannot tell apart
				// from a failure. An empty array instead yields a container with an empty list and
				// the two counts.
				if (!object.has("visitors")
						|| object.isNull("visitors"))
					return visitor;

				JSONArray array = object
						.getJSONArray("visitors");

				for (int i = 0; i < array.length(); i++) {
					JSONObject object1 = array
							.getJSONObject(i);



					// The field variables sit outside the loop, so a visitor that lacks a key
					// takes the previous visitor's value; the first visitor falls back to 0 or "".
					if (object1.has("uid")
							&& !object1.isNull("uid")) {
						uid = object1.getInt("uid");
					}
					if (object1.has("uname")
							&& !object1.isNull("uname")) {
						uname = object1.getString("uname");
					}
					if (object1.has("bigimg")
							&& !object1.isNull("bigimg")) {
						bigimg = object1.getString("bigimg");
					}
					if (object1.has("isfriend")
							&& !object1.isNull("isfriend")) {
						isfriend = object1
								.getString("isfriend");
					}

					if (object1.has("ftime")
							&& !object1.isNull("ftime")) {
						ftime = object1.getString("ftime");
					}
					if (object1.has("ctime")
							&& !object1.isNull("ctime")) {
						ctime = object1.getString("ctime");
					}

					if (object1.has("position")
							&& !object1.isNull("position")) {
						position = object1
								.getString("position");
					}
					if (object1.has("company")
							&& !object1.isNull("company")) {
						company = object1
								.getString("company");
					}

					Visitor vi = new Visitor(uid,
 uname,
							bigimg, isfriend, ftime,
							ctime, company, position);
					// Duplicate visitors, as judged by Visitor's equals/hashCode, collapse here,
					// and their final order follows the HashSet.
					set.add(vi);
				}

				visitors.addAll(set);

				// The returned Visitor is a container rather than a visitor: it holds the
				// de-duplicated list and the total and today counts as strings.
				visitor = new Visitor();
				visitor.setVisitors(visitors);
				visitor.setTotalCount(totalCount);
				visitor.setTodayCount(todayCount);
				return visitor;

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 将JSONObject转换为bean对象
	 * 
	 * @param json
	 * @param c
	 * @return
	 */
	public static Object toBean(JSONObject json,
			Class c) {
		// Stays null if instantiation fails, so callers can receive null.
		Object obj = null;
		try {
			// 默认类实现了无参构造函数
			obj = c.newInstance();

			// getDeclaredFields covers only fields declared on c itself, so inherited fields are
			// never filled.
			for (Field field : c.getDeclaredFields()) {

				// Makes private fields writable by reflection; without it, field.set would throw
				// and stop the loop.
				field.setAccessible(true);

				String name = field.getName();

				// A key absent from the JSON leaves the field at its constructor default.
				if (!json.has(name)) {
					continue;
				}
				String info = json.getString(name);
				// && binds tighter than ||, so this reads as "get is null, or (value is empty and
				// the field is int)". An empty string therefore skips only int fields, leaving
				// them at their default, while an empty string is still assigned to a String
				// field.
				if (json.get(name) == null
						|| "".equals(info)
						&& field.getType().equals(int.class)) {
					continue;
				}
				// The value is parsed from its string form: "12" becomes 12. A non-numeric value
				// such as "abc" throws NumberFormatException, which the outer catch absorbs; that
				// ends the loop and returns the object with only the fields set before it.
				if (field.getType().equals(int.class)) {
					field.set(obj,
							Integer.parseInt(info));
				}
				// Fields that are neither int nor String are never written.
				if (field.getType().equals(String.class)) {
					field.set(obj, info);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 拜访其他用户主页查看访客
	 * 
	 * @param responseString
	 */
	public static VisitOthor parseVisitOthor(
			String responseString) {


		// Follows the same steps as parseVisitor but builds VisitOthor objects. It also overwrites
		// lastResponse and returns null for a missing "visitors" key.
		VisitOthor visitOthor = null;

		ArrayList<VisitOthor> visitors = new ArrayList<VisitOthor>();
		HashSet<VisitOthor> set = new HashSet<VisitOthor>();

		int uid = 0;
		String uname = "";
		String bigimg = "";
		String isfriend = "";
		String ftime = "";
		String ctime = "";
		String company = "";
		String position = "";

		try {
			lastResponse = new JSONObject(
					responseString);
			int success = lastResponse.getInt("success");
			if (success != 1) {
				return null;
			}
			if (lastResponse.has("data")
					&& !lastResponse.isNull("data")) {

				JSONObject object = lastResponse
						.getJSONObject("data");

				String totalCount = "";
				String todayCount = "";
				if (object.has("totalCount")
						&& !object.isNull("totalCount")) {
					totalCount = object
							.getString("totalCount");
				}
				if (object.has("todayCount")
						&& !object.isNull("todayCount")) {
					todayCount = object
							.getString("todayCount");
				}

				if (!object.has("visitors")
						|| object.isNull("visitors"))
					return visitOthor;

				JSONArray array = object
						.getJSONArray("visitors");

				for (int i = 0; i < array.length(); i++) {
					JSONObject object1 = array
							.getJSONObject(i);



					if (object1.has("uid")
							&& !object1.isNull("uid")) {
						uid = object1.getInt("uid");
					}
					if (object1.has("uname")
							&& !object1.isNull("uname")) {
						uname = object1.getString("uname");
					}
					if (object1.has("bigimg")
							&& !object1.isNull("bigimg")) {
						bigimg = object1.getString("bigimg");
					}
					if (object1.has("isfriend")
							&& !object1.isNull("isfriend")) {
						isfriend = object1
								.getString("isfriend");
					}

					if (object1.has("ftime")
							&& !object1.isNull("ftime")) {
						ftime = object1.getString("ftime");
					}
					if (object1.has("ctime")
							&& !object1.isNull("ctime")) {
						ctime = object1.getString("ctime");
					}

					if (object1.has("position")
							&& !object1.isNull("position")) {
						position = object1
								.getString("position");
					}
					if (object1.has("company")
							&& !object1.isNull("company")) {
						company = object1
								.getString("company");
					}

					VisitOthor vi = new VisitOthor(
							uid,
 uname,
							bigimg, isfriend, ftime,
							ctime, company, position);
					set.add(vi);
				}

				visitors.addAll(set);

				visitOthor = new VisitOthor();
				visitOthor.setVisitors(visitors);
				visitOthor.setTotalCount(totalCount);
				visitOthor.setTodayCount(todayCount);
				return visitOthor;

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 解析心愿列表
	 * 
	 * @param content
	 */
	public static ArrayList parseWishList(
			JSONObject content) {
		// Takes an already parsed object and does not check "success". It never returns null: a
		// missing "data" gives an empty list, and a JSONException returns the wishes gathered so
		// far.
		ArrayList array = new ArrayList();
		try {
			if (!content.has("data")
					|| content.isNull("data"))
				return array;
			JSONArray array1 = content
					.getJSONArray("data");
			for (int i = 0; i < array1.length(); i++) {
				JSONObject object = array1
						.getJSONObject(i);
				// Each wish is filled by matching its declared field names to JSON keys, so a
				// renamed field silently stops receiving data.
				Wish wish = (Wish) toBean(object,
						Wish.class);
				array.add(wish);
			}
			return array;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return array;
	}

	/**
	 * Parses a list of business items. The flow matches parseDynamicList, but with type, title,
	 * typename, business_id and location kept on each ShangJi, and without nested business
	 * entries.
	 */
	public static ArrayList parseShangJiList(
			String responseString) {

		// Declared outside the loop, so each item that omits a key inherits the previous item's
		// value; the first item falls back to 0 or "".
		int notify_id = 0;
		int uid = 0;
		String company = "";
		String title = "";
		String position = "";
		String bigimg = "";
		String uname = "";
		String content1 = "";
		String ftime = "";
		String type = "";
		String ctime = "";
		String business_id = "";
		String location = "";
		String typename = "";

		ArrayList<ShangJi> list = new ArrayList<ShangJi>();
		HashSet<ShangJi> set = new HashSet<ShangJi>();

		try {
			JSONObject json = new JSONObject(
					responseString);
			int success = json.getInt("success");
			// A non-1 "success" gives null, while malformed JSON or a missing "success" goes to
			// the catch and gives the empty list.
			if (success != 1) {
				return null;
			}
			if (json.has("data")
					&& !json.isNull("data")) {
				JSONArray array1 = json
						.getJSONArray("data");
				// 上一条的图片会保留到缺少imgs的下一条
				ArrayList<ShangJiImage> images = null;
				for (int i = 0; i < array1.length(); i++) {
					JSONObject object = array1
							.getJSONObject(i);

					if (object.has("notify_id")
							&& !object.isNull("notify_id")) {
						notify_id = object
								.getInt("notify_id");
					}
					if (object.has("uid")
							&& !object.isNull("uid")) {
						uid = object.getInt("uid");
					}
					if (object.has("uname")
							&& !object.isNull("uname")) {
						uname = object.getString("uname");
					}
					if (object.has("ftime")
							&& !object.isNull("ftime")) {
						ftime = object.getString("ftime");
					}
					if (object.has("position")
							&& !object.isNull("position")) {
						position = object
								.getString("position");
					}
					if (object.has("company")
							&& !object.isNull("company")) {
						company = object
								.getString("company");
					}
					if (object.has("bigimg")
							&& !object.isNull("bigimg")) {
						bigimg = object
								.getString("bigimg");
					}
					if (object.has("type")
							&& !object.isNull("type")) {
						type = object.getString("type");
					}
					if (object.has("title")
							&& !object.isNull("title")) {
						title = object
								.getString("title");
					}
					if (object.has("typename")
							&& !object.isNull("typename")) {
						typename = object
								.getString("typename");
					}
					if (object.has("business_id")
							&& !object
									.isNull("business_id")) {
						business_id = object
								.getString("business_id");
					}
					if (object.has("ctime")
							&& !object.isNull("ctime")) {
						ctime = object.getString("ctime");
					}

					if (object.has("content")
							&& !object.isNull("content")) {
						content1 = object
								.getString("content");
					}
					if (object.has("location")
							&& !object
									.isNull("location")) {
						location = object
								.getString("location");
					}

					if (object.has("imgs")
							&& !object.isNull("imgs")) {
						JSONArray array4 = object
								.getJSONArray("imgs");
						// The image keys here are "smallpic" and "bigpic", unlike the
						// "smallimg"/"bigimg" keys read by the dynamic parsers. A response using
						// the other names leaves both strings empty.
						images = new ArrayList<ShangJiImage>();

						String smallpic = "";
						String bigpic = "";
						for (int m = 0; m < array4
								.length(); m++) {
							JSONObject object5 = array4
									.getJSONObject(m);
							if (object5.has("smallpic")
									&& !object5
											.isNull("smallpic")) {
								smallpic = object5
										.getString("smallpic");
							}
							if (object5.has("bigpic")
									&& !object5
											.isNull("bigpic")) {
								bigpic = object5
										.getString("bigpic");
							}
							// Images are tagged with the item's uid, whereas the dynamic parsers
							// use fromuid.
							ShangJiImage image = new ShangJiImage(
									uid, smallpic,
									bigpic);
							images.add(image);
						}
					}

					ShangJi shang = new ShangJi(
							notify_id, uid, company,
							position, bigimg, uname,
							content1, ftime);

					// May pass null when no item so far had "imgs", or the previous item's list
					// when this item has none.
					shang.setImages(images);
					shang.setType(type);
					shang.setTypename(typename);
					shang.setBusiness_id(business_id);
					shang.setCtime(ctime);
					shang.setTitle(title);
					shang.setLocation(location);

					// Items equal under ShangJi's equals/hashCode collapse into one entry.
					set.add(shang);
				}
				list.addAll(set);
				return list;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Reached when "data" is missing or a JSONException occurs; both return the empty list
		// rather than null.
		return list;
	}



	/**
	 * 获取广告信息
	 * 
	 * @param response
	 */
	public static Adv parseAdv(String response) {
		// Empty-string defaults so a missing key still yields a usable Adv.
		String imgUrl = "";
		String module = "";
		String module_id = "";
		String url = "";

		try {
			JSONObject json = new JSONObject(response);
			if (json.has("success")
					&& !json.isNull("success")) {
				int success = json.getInt("success");
				// Once "success" is 1, an Adv is returned even without "data", with all four
				// values empty. Any other outcome, including bad JSON, returns null.
				if (success == 1) {
					if (json.has("data")
							&& !json.isNull("data")) {
						JSONObject object = json
								.getJSONObject("data");
						if (object.has("imgUrl")
								&& !object
										.isNull("imgUrl")) {
							imgUrl = object
									.getString("imgUrl");
						}
						if (object.has("module")
								&& !object
										.isNull("module")) {
							module = object
									.getString("module");
						}
						if (object.has("module_id")
								&& !object
										.isNull("module_id")) {
							module_id = object
									.getString("module_id");
						}
						if (object.has("url")
								&& !object.isNull("url")) {
							url = object.getString("url");
						}

					}
					Adv adv = new Adv(imgUrl, module,
							module_id, url);
					return adv;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 在成功的时候解析返回的动态数据
	 * 
	 * @param responseString
	 * @return
	 */
	public static DinamicUser parseDynamic(
			String responseString) {
		// Parses a single dynamic from a "data" object rather than an array, so no carry-over
		// between items can occur here.
		try {
			JSONObject json = new JSONObject(
					responseString);

			int success = json.getInt("success");
			if (success != 1) {
				return null;
			}

			// 成功
			// 顺序解析
			if (json.has("data")
					&& !json.isNull("data")) {
				JSONObject objects = json
						.getJSONObject("data");
				int notify_id = 0;
				int uid = 0;
				String content = "";
				int fromuid = 0;
				String uname = "";
				String ftime = "";
				String position = "";
				String company = "";
				String bigimg = "";

				if (objects.has("notify_id")
						&& !objects.isNull("notify_id")) {
					notify_id = objects
							.getInt("notify_id");
				}
				if (objects.has("uid")
						&& !objects.isNull("uid")) {
					uid = objects.getInt("uid");
				}
				if (objects.has("content")
						&& !objects.isNull("content")) {
					content = objects
							.getString("content");
				}
				if (objects.has("fromuid")
						&& !objects.isNull("fromuid")) {
					fromuid = objects.getInt("fromuid");
				}
				if (objects.has("uname")
						&& !objects.isNull("uname")) {
					uname = objects.getString("uname");
				}
				if (objects.has("ftime")
						&& !objects.isNull("ftime")) {
					ftime = objects.getString("ftime");
				}
				if (objects.has("position")
						&& !objects.isNull("position")) {
					position = objects
							.getString("position");
				}
				if (objects.has("company")
						&& !objects.isNull("company")) {
					company = objects
							.getString("company");
				}
				if (objects.has("bigimg")
						&& !objects.isNull("bigimg")) {
					bigimg = objects
							.getString("bigimg");
				}

				// Stays null when the response has no "business", and then setInfos is skipped.
				ArrayList<Bussness> infos = null;
				if (objects.has("business")
						&& !objects
								.isNull("business")) {
					JSONArray bus = objects
							.getJSONArray("business");

					// Shared across the business loop, so an entry missing a key reuses the
					// previous entry's value; for example, if the second entry has no "ptop", it
					// keeps the first entry's ptop.
					int id = 0;
					int bus_uid = 0;
					String type = "";
					String typename = "";
					String title = "";
					String ptop = "";
					String emergency = "";

					infos = new ArrayList<Bussness>();
					for (int i = 0; i < bus.length(); i++) {
						JSONObject object = bus
								.getJSONObject(i);

						if (object.has("id")
								&& !object.isNull("id")) {
							id = object.getInt("id");
						}
						if (object.has("uid")
								&& !object.isNull("uid")) {
							bus_uid = object.getInt("uid");
						}
						if (object.has("type")
								&& !object.isNull("type")) {
							type = object.getString("type");
						}
						if (object.has("title")
								&& !object.isNull("title")) {
							title = object
									.getString("title");
						}
						if (object.has("ptop")
								&& !object.isNull("ptop")) {
							ptop = object
									.getString("ptop");
						}
						if (object.has("emergency")
								&& !object
										.isNull("emergency")) {
							emergency = object
									.getString("emergency");
						}
						if (object.has("typename")
								&& !object
										.isNull("typename")) {
							typename = object
									.getString("typename");
						}

						// Built without a creation time, because this parser never reads a
						// business entry's "ctime".
						Bussness busi = new Bussness(
 id, bus_uid, type,
								typename, title, ptop,
								emergency);
						infos.add(busi);
					}
				}

				// Null when "imgs" is absent, and passed through to setImages as null.
				ArrayList<ShangJiImage> images = null;
				if (objects.has("imgs")
						&& !objects.isNull("imgs")) {
					JSONArray imgs = objects
							.getJSONArray("imgs");
					images = new ArrayList<ShangJiImage>();
					String smallimg = "";
					String bigimg2 = "";
					for (int i = 0; i < imgs.length(); i++) {
						JSONObject object = imgs
								.getJSONObject(i);
						if (object.has("smallimg")
								&& !object.isNull("smallimg")) {
							smallimg = object
									.getString("smallimg");
						}
						if (object.has("bigimg")
								&& !object.isNull("bigimg")) {
							bigimg2 = object
									.getString("bigimg");
						}
						// Images belong to fromuid; an image missing a key keeps the prior image's
						// value.
						images.add(new ShangJiImage(
								fromuid, smallimg, bigimg2));
					}
				}

				DinamicUser dynamic = new DinamicUser(
						notify_id, fromuid, company,
						position, bigimg, uname,
						content, ftime);
				if (infos != null) {
					dynamic.setInfos(infos);
				}

				// Unlike the list parser, uid is set whether or not business entries exist.
				dynamic.setUid(uid);
				dynamic.setImages(images);
				// The single-dynamic response is never read for ctime, title or location; they are
				// always set to empty strings.
				dynamic.setCtime("");
				dynamic.setTitle("");
				dynamic.setLocation("");

				return dynamic;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解析商机信息 ~~~~~~~
	 * 
	 * @param responseString
	 * @return
	 */
	public static ShangJi parseShangJi(
			String responseString) {
		// Parses a single business item from a "data" object. It returns null for a non-1
		// "success", a missing "data" or bad JSON.
		try {
			JSONObject json = new JSONObject(
					responseString);
			int success = json.getInt("success");
			if (success != 1) {
				return null;
			}
			// 成功
			// 顺序解析
			if (json.has("data")
					&& !json.isNull("data")) {
				JSONObject objects = json
						.getJSONObject("data");




				int notify_id = 0;
				int fromuid = 0;
				String company = "";
				String position = "";
				String bigimg = "";
				String uname = "";
				String content = "";
				String ftime = "";

				String type = "";
				String title = "";
				String typename = "";
				String business_id = "";
				String ctime = "";
				String location = "";


				if (objects.has("notify_id")
						&& !objects.isNull("notify_id")) {
					notify_id = objects
							.getInt("notify_id");
				}

				if (objects.has("fromuid")
						&& !objects.isNull("fromuid")) {
					fromuid = objects.getInt("fromuid");
				}
				if (objects.has("uname")
						&& !objects.isNull("uname")) {
					uname = objects.getString("uname");
				}
				if (objects.has("ftime")
						&& !objects.isNull("ftime")) {
					ftime = objects.getString("ftime");
				}
				if (objects.has("position")
						&& !objects.isNull("position")) {
					position = objects
							.getString("position");
				}
				if (objects.has("company")
						&& !objects.isNull("company")) {
					company = objects
							.getString("company");
				}
				if (objects.has("bigimg")
						&& !objects.isNull("bigimg")) {
					bigimg = objects
							.getString("bigimg");
				}

				if (objects.has("type")
						&& !objects.isNull("type")) {
					type = objects.getString("type");
				}
				if (objects.has("title")
						&& !objects.isNull("title")) {
					title = objects.getString("title");
				}
				if (objects.has("typename")
						&& !objects
								.isNull("typename")) {
					typename = objects
							.getString("typename");
				}
				if (objects.has("business_id")
						&& !objects
								.isNull("business_id")) {
					business_id = objects
							.getString("business_id");
				}
				if (objects.has("ctime")
						&& !objects.isNull("ctime")) {
					ctime = objects.getString("ctime");
				}

				if (objects.has("content")
						&& !objects.isNull("content")) {
					content = objects
							.getString("content");
				}

				if (objects.has("location")
						&& !objects
								.isNull("location")) {
					location = objects
							.getString("location");
				}

				ArrayList<ShangJiImage> images = null;
				// Images are read from "smallimg"/"bigimg" here, unlike parseShangJiList's
				// "smallpic"/"bigpic".
				if (objects.has("imgs")
						&& !objects.isNull("imgs")) {
					JSONArray array = objects
							.getJSONArray("imgs");

					images = new ArrayList<ShangJiImage>();
					String smallimg = "";
					String bigimg2 = "";

					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array
								.getJSONObject(i);

						if (object.has("smallimg")
								&& !object
										.isNull("smallimg")) {
							smallimg = object
									.getString("smallimg");
						}
						if (object.has("bigimg")
								&& !object
										.isNull("bigimg")) {
							bigimg2 = object
									.getString("bigimg");
						}


						// Each image is tagged with fromuid, the same id passed to the ShangJi
						// constructor below.
						ShangJiImage image = new ShangJiImage(
								fromuid, smallimg,
								bigimg2);

						images.add(image);
					}
				}
				// The constructor takes fromuid in the position where parseShangJiList passes uid.
				ShangJi dynamic = new ShangJi(
						notify_id, fromuid, company,
						position, bigimg, uname,
						content, ftime);
				dynamic.setImages(images);

				dynamic.setType(type);
				dynamic.setTypename(typename);
				dynamic.setBusiness_id(business_id);
				dynamic.setCtime(ctime);
				dynamic.setTitle(title);
				dynamic.setLocation(location);

				return dynamic;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 个人主页名片请求返回数据解析
	 * 
	 * @param responseString
	 * @return
	 */
	public static Card parseCard(String responseString) {



		// Stays null unless "data" is present and every read succeeds, because the Card is built
		// only after all fields are read.
		Card card = null;
		String uname = "", ftime = "", ctime = "", position = "", company = "", message = "",

		bigimg = "",

		isfriend = "";

		int uid = 0;

		try {
			lastResponse = new JSONObject(
					responseString);
			// Only a "success" of 0 counts as failure. A missing "success" is treated as success,
			// and any other value, such as 2, also proceeds.
			if (lastResponse.has("success")
					&& !lastResponse.isNull("success")) {
				int success = lastResponse
						.getInt("success");
				if (success == 0) {
					// 失败....
					return null;
				}
			}

			// 如果不写success这个字段，那应该默认成功

			if (lastResponse.has("data")
					&& !lastResponse.isNull("data")) {

				// Overwrites lastResponse's role as the last parsed response; a later visitor
				// parse replaces it again.
				JSONObject obj = lastResponse
						.getJSONObject("data");


				if (obj.has("uid")
						&& !obj.isNull("uid")) {
					uid = obj.getInt("uid");
				}
				if (obj.has("uname")
						&& !obj.isNull("uname")) {
					uname = obj.getString("uname");
				}
				if (obj.has("ctime")
						&& !obj.isNull("ctime")) {
					ctime = obj.getString("ctime");
				}
				if (obj.has("ftime")
						&& !obj.isNull("ftime")) {
					ftime = obj.getString("ftime");
				}
				if (obj.has("position")
						&& !obj.isNull("position")) {
					position = obj
							.getString("position");
				}
				if (obj.has("bigimg")
						&& !obj.isNull("bigimg")) {
					bigimg = obj.getString("bigimg");
				}
				if (obj.has("company")
						&& !obj.isNull("company")) {
					company = obj
							.getString("company");
				}
				if (obj.has("message")
						&& !obj.isNull("message")) {
					message = obj
							.getString("message");
				}
				if (obj.has("isfriend")
						&& !obj.isNull("isfriend")) {
					isfriend = obj
							.getString("isfriend");
				}


				// The first two constructor arguments are fixed at 0, and uid is applied
				// afterwards with setUid. Without "data", this line is skipped and null is
				// returned.
				card = new Card(0, 0, uname, ctime, ftime,
						position, message, company,
						bigimg, isfriend);
				card.setIsfriend(isfriend);
				card.setUid(uid);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}


		return card;
	}


	/**
	 * 解析名片列表
	 * 
	 * @param object
	 * @return
	 */
	public static Card parseCardList(JSONObject object) {

		// Builds a container Card whose list holds one Card per entry of "data". It returns null
		// when "success" is 0 or "data" is missing.
		Card card = null;
		HashSet<Card> set = new HashSet<Card>();
		ArrayList<Card> list = new ArrayList<Card>();


		try {
			if (object.has("success")
					&& !object.isNull("success")) {
				int success = object
						.getInt("success");
				// As in parseCard, a missing "success" or any non-zero value is accepted.
				if (success == 0) {
					// 失败....
					return null;
				}
			}

			// 如果不写success这个字段，那应该默认成功

			if (!object.has("data")
					|| object.isNull("data"))
				return null;

			// A present but empty array still returns a container Card with an empty list.
			JSONArray array = object
					.getJSONArray("data");

			// Declared outside the loop, so each entry missing a key inherits the previous entry's
			// value.
			int id = 0;
			int uid = 0;
			int fromuid = 0;
			String uname = "";
			String ctime = "";
			String ftime = "";
			String position = "";
			String company = "";
			String message = "";
			String bigimg = "";
			String isfriend = "";

			for (int i = 0; i < array.length(); i++) {

				JSONObject obj = array
						.getJSONObject(i);

				if (obj.has("notify_id")
						&& !obj.isNull("notify_id")) {
					// A card's id comes from "notify_id", not from an "id" key.
					id = obj.getInt("notify_id");
				}
				if (obj.has("uid")
						&& !obj.isNull("uid")) {
					uid = obj.getInt("uid");
				}
				// fromuid 只读取，不放入名片
				if (obj.has("fromuid")
						&& !obj.isNull("fromuid")) {
					fromuid = obj.getInt("fromuid");
				}

				if (obj.has("uname")
						&& !obj.isNull("uname")) {
					uname = obj.getString("uname");
				}
				if (obj.has("ctime")
						&& !obj.isNull("ctime")) {
					ctime = obj.getString("ctime");
				}
				if (obj.has("ftime")
						&& !obj.isNull("ftime")) {
					ftime = obj.getString("ftime");
				}
				if (obj.has("position")
						&& !obj.isNull("position")) {
					position = obj
							.getString("position");
				}
				if (obj.has("company")
						&& !obj.isNull("company")) {
					company = obj
							.getString("company");
				}
				if (obj.has("message")
						&& !obj.isNull("message")) {
					message = obj
							.getString("message");
				}

				if (obj.has("bigimg")
						&& !obj.isNull("bigimg")) {
					bigimg = obj.getString("bigimg");
				}

				if (obj.has("isfriend")
						&& !obj.isNull("isfriend")) {
					isfriend = obj
							.getString("isfriend");
				}


				// Each per-entry Card goes into the set, where duplicates under Card's
				// equals/hashCode collapse.
				card = new Card(id, uid, uname, ctime,
						ftime, position, message,
						company, bigimg, isfriend);

				set.add(card);

			}

			// The variable is reused for the returned container, which replaces the last per-entry
			// Card.
			card = new Card();
			System.out.println(set);

			// The list follows HashSet iteration order, not the order of the "data" array.
			list.addAll(set);
			card.setCards(list);
			return card;

		} catch (JSONException e) {
			e.printStackTrace();
		}



		return card;
	}

}
