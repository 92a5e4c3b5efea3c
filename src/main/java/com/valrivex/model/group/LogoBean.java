/*
 * Parcelable pair of strings for a large image and a small image.
 */
package com.valrivex.model.group;

import android.os.Parcel;
import android.os.Parcelable;

public class LogoBean implements Parcelable {

	private String imageBig;
	private String imageSmall;

	/**
	 * Reads in the order writeToParcel writes, large image first and then small image, so
	 * reordering either side swaps the two values.
	 */
	public LogoBean(Parcel data) {
		super();
		this.imageBig = data.readString();
		this.imageSmall = data.readString();
	}

	public LogoBean() {
		super();
	}

	/**
	 * Android reads the field named CREATOR, and CREATER is the same instance.
	 */
	public static final Creator CREATER = new LogoBeanCreator();

	public static final Creator CREATOR = CREATER;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "LogoBean [image_big=" + imageBig + ", image_small="
				+ imageSmall + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.imageBig);
		dest.writeString(this.imageSmall);
	}
}
