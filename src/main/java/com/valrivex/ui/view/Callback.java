/*
 * Declares one action with no arguments or result, run through execute.
 */
package com.valrivex.ui.view;

public interface Callback {
	public void execute();
}
