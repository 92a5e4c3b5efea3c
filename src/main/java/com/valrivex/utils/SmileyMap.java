package com.valrivex.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each post face name, e.g. "[smile]", to its drawable name, e.g. "face_smile".
 */
public class SmileyMap {
	private static Map<String, String> faceMap;

	public static Map<String, String> getFaceMap() {
		if (faceMap == null) {
			Map<String, String> map = new HashMap<String, String>();
			put(map, EmojiResources.faceNames);
			put(map, EmojiResources.faceCodes);
			faceMap = map;
		}
		return faceMap;
	}

	private static void put(Map<String, String> map, String[] names) {
		for (String name : names) {
			map.put(name, "face_" + name.substring(1, name.length() - 1));
		}
	}
}
