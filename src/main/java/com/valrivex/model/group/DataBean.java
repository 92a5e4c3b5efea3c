/*
 * Parcelable bundle of four integers and a list of recommended groups. The Parcel constructor must
 * read in the exact order writeToParcel writes: four ints, then one Parcelable array.
 */
package com.valrivex.model.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DataBean implements Parcelable {

	private int intOne;
	private int intTwo;
	private int intThree;
	private int intFour;
	private List recommendBeans;

	public DataBean() {
		super();
	}

	public DataBean(Parcel in) {
		super();
		this.intOne = in.readInt();
		this.intTwo = in.readInt();
		this.intThree = in.readInt();
		this.intFour = in.readInt();
		// RecommendBean's class loader is passed so the elements can be rebuilt. An empty array
		// leaves recommendBeans null, so a null list and an empty list both come back as null.
		Parcelable[] p = in.readParcelableArray(RecommendBean.class
				.getClassLoader());
		if (p != null && p.length > 0) {
			recommendBeans = new ArrayList();
			for (int i = 0; i < p.length; i++) {
				recommendBeans.add((RecommendBean) p[i]);
			}
		}
	}

	/**
	 * Android reads the static field named CREATOR, and CREATE is the same instance.
	 */
	public static final Creator CREATE = new DataBeanCreator();

	public static final Creator CREATOR = CREATE;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.intOne);
		dest.writeInt(this.intTwo);
		dest.writeInt(this.intThree);
		dest.writeInt(this.intFour);
		// A null list is written as a zero-length array, so the reader always finds an array.
		RecommendBean[] array = new RecommendBean[recommendBeans == null ? 0
				: recommendBeans.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = (RecommendBean) recommendBeans.get(i);
		}
		dest.writeParcelableArray(array, flags);
	}
}
