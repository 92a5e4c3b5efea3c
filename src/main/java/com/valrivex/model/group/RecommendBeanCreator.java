/*
 * Rebuilds RecommendBean objects from a Parcel, as when DataBean reads its array, and allocates
 * RecommendBean arrays, with the untyped interface methods delegating to the typed helpers.
 */
package com.valrivex.model.group;

import android.os.Parcel;
import android.os.Parcelable;

class RecommendBeanCreator implements Parcelable.Creator {

	public RecommendBean readRecommendBean(Parcel in) {
		return new RecommendBean(in);
	}

	public RecommendBean[] newRecommendBeanArray(int size) {
		return new RecommendBean[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readRecommendBean(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newRecommendBeanArray(size);
	}
}
