package com.valrivex.web;

/**
 * A failed request: the HTTP status (0 when no reply came) and the reply body or error text.
 */
public class WebResponse extends Exception {
	private final int code;
	private final String content;

	public WebResponse(int code, String content) {
		super(code + " " + content);
		this.code = code;
		this.content = content;
	}

	public int getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}
}
