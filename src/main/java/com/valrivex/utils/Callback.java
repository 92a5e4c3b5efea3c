/*
 * A single no-argument callback that callers implement and invoke through run.
 */
package com.valrivex.utils;

public interface Callback {	
	public void run();
}
