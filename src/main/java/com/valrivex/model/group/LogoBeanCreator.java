/*
 * Builds LogoBean objects from a Parcel and allocates LogoBean arrays, with the untyped interface
 * methods delegating to these typed helpers.
 */
package com.valrivex.model.group;

import android.os.Parcel;
import android.os.Parcelable;

class LogoBeanCreator implements Parcelable.Creator {

	public LogoBean readLogoBean(Parcel in) {
		return new LogoBean(in);
	}

	public LogoBean[] newLogoBeanArray(int size) {
		return new LogoBean[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readLogoBean(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newLogoBeanArray(size);
	}
}
