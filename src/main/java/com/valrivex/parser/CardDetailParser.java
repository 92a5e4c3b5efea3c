/*
 * Parses a single card detail response into a RenmaiCardDetail, including its intro and contact
 * key/name/value lists, and wraps it in a list. The list holds at most one element. The card is
 * added only after the whole success branch finishes, so a JSONException anywhere leaves the list
 * empty. A null input also gives an empty list.
 */
package com.valrivex.parser;

import com.valrivex.db.bean.RenmaiCardDetail;
import com.valrivex.db.bean.RenmaiCardDetailContact;
import com.valrivex.db.bean.RenmaiCardDetailIntro;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailParser {
	public static List<RenmaiCardDetail> parseCardDetail(String jsonString) {
		RenmaiCardDetail cardDetail = new RenmaiCardDetail();
		List<RenmaiCardDetail> details = new ArrayList<RenmaiCardDetail>();
		List<RenmaiCardDetailIntro> introDetails = new ArrayList<RenmaiCardDetailIntro>();
		List<RenmaiCardDetailContact> contactDetails = new ArrayList<RenmaiCardDetailContact>();
		try {
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString);
				int success = jsonObject.getInt("success");
				// The flag is stored before the check, so a failed response still reaches the
				// caller as a card with its flag and no other fields set.
				cardDetail.setSuccess(success);
				if (success == 1) {
					// getJSONObject throws JSONException when data is missing rather than
					// returning null, so a missing object ends in the empty list.
					if (jsonObject.getJSONObject("data") != null) {
						JSONObject dataJsonObject = jsonObject.getJSONObject("data");

						cardDetail.setUid(dataJsonObject.getInt("uid"));
						cardDetail.setUname(dataJsonObject.getString("uname"));
						cardDetail.setId(dataJsonObject.getInt(""));
						cardDetail
								.setImg_obverse(dataJsonObject
										.getString("img_obverse"));
						cardDetail.setImg_obverse_big(dataJsonObject
								.getString("img_obverse_big"));
						cardDetail
								.setImg_positive(dataJsonObject
										.getString("img_positive"));
						
						AppUtils.logDebug("", dataJsonObject.getString("img_positive_big"));
						cardDetail.setImg_positive_big(dataJsonObject
								.getString("img_positive_big"));
						cardDetail
								.setIndustry(dataJsonObject
										.getString("industry"));
						cardDetail
								.setU_company(dataJsonObject
										.getString("u_company"));
						cardDetail.setU_position(dataJsonObject
								.getString("u_position"));
						cardDetail.setEname(dataJsonObject.getString("enname"));
						// relationId arrives as a string and is parsed to int. A non-numeric value
						// throws NumberFormatException, which the JSONException handler does not
						// catch, so it reaches the caller.
						cardDetail.setRelationId(Integer.parseInt(dataJsonObject
								.getString("relationId")));
						/*********** cardDetail介绍 *******/
						JSONArray jsonArray1 = dataJsonObject
								.getJSONArray("intro");
						int len1 = jsonArray1.length();
						// Each intro entry becomes one RenmaiCardDetailIntro in array order. An
						// empty array sets an empty list.
						for (int i = 0; i < len1; i++) {
							JSONObject tempObject1 = (JSONObject) jsonArray1
									.get(i);
							RenmaiCardDetailIntro cardDetailIntro = new RenmaiCardDetailIntro();
							cardDetailIntro.setKey(tempObject1
									.getString("key"));
							cardDetailIntro.setName(tempObject1
									.getString("name"));
							cardDetailIntro.setValue(tempObject1
									.getString("value"));
							introDetails.add(cardDetailIntro);
						}
						cardDetail.setRenmaiCardDetailIntros(introDetails);
						/*********** cardDetail联系方式 *******/
						JSONArray jsonArray2 = dataJsonObject
								.getJSONArray("contact");
						int len2 = jsonArray2.length();
						// Contact entries have the same key/name/value shape as the intro loop but
						// are collected into a separate list.
						for (int i = 0; i < len2; i++) {
							JSONObject tempObject2 = (JSONObject) jsonArray2
									.get(i);
							RenmaiCardDetailContact cardDetailContact = new RenmaiCardDetailContact();
							cardDetailContact.setKey(tempObject2
									.getString("key"));
							cardDetailContact.setName(tempObject2
									.getString("name"));
							cardDetailContact.setValue(tempObject2
									.getString("value"));
							contactDetails.add(cardDetailContact);
						}
						cardDetail.setRenmaiCardDetailContacts(contactDetails);
					}
				}
				// Reached for any success value once the parsing above completes, so the card's
				// success field is what tells a filled card from a bare one.
				details.add(cardDetail);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return details;
	}
}
