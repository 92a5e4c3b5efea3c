package com.valrivex.web;

/**
 * Abstract ResponseListener that keeps one untyped result for later reading.
 */
public abstract class ValueHolder implements ResponseListener{
	private Object value;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}	
}
