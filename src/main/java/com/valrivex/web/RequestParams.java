package com.valrivex.web;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Request parameters. A "pic" or "audio" value is a local file path and goes into the files, in
 * the order put; every other value is a plain field.
 */
public class RequestParams {
	private final LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
	private final ArrayList<String> files = new ArrayList<String>();
	final ArrayList<String> fileKeys = new ArrayList<String>();

	public void put(String key, Object value) {
		if (("pic".equals(key) || "audio".equals(key)) && value != null
				&& !"".equals(value)) {
			fileKeys.add(key);
			files.add(value.toString());
		} else {
			params.put(key, value);
		}
	}

	public String getParam(String key) {
		Object value = params.get(key);
		return value == null ? null : value.toString();
	}

	public LinkedHashMap<String, Object> getParams() {
		return params;
	}

	public ArrayList<String> getFiles() {
		return files;
	}

	public void clear() {
		params.clear();
		files.clear();
		fileKeys.clear();
	}

	@Override
	public String toString() {
		return params + " " + files;
	}
}
