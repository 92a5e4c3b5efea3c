/*
 * Parcelable summary of a recommended group: id, name, logo, uname, member count and thread count.
 */
package com.valrivex.model.group;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendBean implements Parcelable {
	private String id;
	private String name;
	private LogoBean logoBean;
	private String uname;
	private int memberCount;
	private int threadCount;

	/**
	 * Reads in the write order: id, name, logo, uname, member count, thread count. The logo is
	 * rebuilt with LogoBean's class loader and comes back null if it was written as null.
	 */
	public RecommendBean(Parcel in) {
		super();
		this.id = in.readString();
		this.name = in.readString();
		this.logoBean = (LogoBean) in.readParcelable(LogoBean.class.getClassLoader());
		this.uname = in.readString();
		this.memberCount = in.readInt();
		this.threadCount = in.readInt();
	}

	public RecommendBean() {
		super();
	}

	/**
	 * Android reads the field named CREATOR, and CREATER is the same instance.
	 */
	public static final Creator CREATER = new RecommendBeanCreator();

	public static final Creator CREATOR = CREATER;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "RecommendBean [id=" + id + ", name=" + name + ", logoBean="
				+ logoBean + ", uname=" + uname + ", membercount="
				+ memberCount + ", threadcount=" + threadCount + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeParcelable(this.logoBean, flags);
		dest.writeString(this.uname);
		dest.writeInt(this.memberCount);
		dest.writeInt(this.threadCount);
	}
}
