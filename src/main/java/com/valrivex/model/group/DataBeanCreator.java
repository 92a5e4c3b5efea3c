/*
 * Rebuilds DataBean objects from a Parcel and allocates DataBean arrays, with the untyped
 * interface methods delegating to the typed helpers.
 */
package com.valrivex.model.group;

import android.os.Parcel;
import android.os.Parcelable;

class DataBeanCreator implements Parcelable.Creator {

	public DataBean readDataBean(Parcel in) {
		return new DataBean(in);
	}

	public DataBean[] newDataBeanArray(int size) {
		return new DataBean[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readDataBean(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newDataBeanArray(size);
	}
}
