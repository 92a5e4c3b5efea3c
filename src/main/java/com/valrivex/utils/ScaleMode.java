package com.valrivex.utils;

/**
 * How StorageUtils fits a bitmap to a size.
 */
public enum ScaleMode {
	CROP
}
