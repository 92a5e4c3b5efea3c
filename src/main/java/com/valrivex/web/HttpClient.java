package com.valrivex.web;

import com.valrivex.app.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The transport: GET sends the fields as a query, POST as a form, or as multipart/form-data when
 * the params hold files. Any status but 200, and any I/O error, is thrown as a WebResponse.
 */
public class HttpClient {

	/**
	 * Relative "Module/action/" paths go to AppConfig.serverUrl; an absolute URL keeps its path
	 * and query but goes to the same server.
	 */
	public static String toServer(String url) {
		return AppConfig.serverUrl + url.replaceFirst("^https?://[^/]*/", "");
	}

	public static String request(String url, String method, RequestParams params,
			Map<String, Object> fields) throws WebResponse {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, Object> e : fields.entrySet()) {
				form.append(form.length() == 0 ? "" : "&")
						.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue().toString(), "UTF-8"));
			}
			String target = toServer(url);
			boolean get = "GET".equalsIgnoreCase(method);
			if (get && form.length() > 0) {
				target += (target.indexOf('?') < 0 ? "?" : target.endsWith("?") ? "" : "&") + form;
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod(get ? "GET" : "POST");
			if (!get) {
				conn.setDoOutput(true);
				if (params.getFiles().isEmpty()) {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					conn.getOutputStream().write(form.toString().getBytes("UTF-8"));
				} else {
					String boundary = "----" + System.currentTimeMillis();
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					OutputStream out = conn.getOutputStream();
					for (Map.Entry<String, Object> e : fields.entrySet()) {
						out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
								+ "\"\r\n\r\n" + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes("UTF-8"));
					}
					for (int i = 0; i < params.getFiles().size(); i++) {
						File file = new File(params.getFiles().get(i));
						out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + params.fileKeys.get(i)
								+ "\"; filename=\"" + file.getName()
								+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
						copy(new FileInputStream(file), out);
						out.write("\r\n".getBytes("UTF-8"));
					}
					out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
				}
				conn.getOutputStream().close();
			}
			int code = conn.getResponseCode();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in != null) {
				copy(in, body);
			}
			if (code != HttpURLConnection.HTTP_OK) {
				throw new WebResponse(code, body.toString("UTF-8"));
			}
			return body.toString("UTF-8");
		} catch (IOException e) {
			throw new WebResponse(0, e.toString());
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
