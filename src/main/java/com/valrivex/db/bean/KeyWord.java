/*
 * Describes one tag row that is stored through ORMLite and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move the four string fields in one fixed
 * order. The generated id is not written, so a copy rebuilt from a parcel has id 0 until ORMLite
 * or setId gives it one.
 */
package com.valrivex.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

public class KeyWord implements Parcelable {

	/**
	 * Assigned by the database on insert; 0 on a fresh object.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private String tag_id = "";

	@DatabaseField
	private String tag_name = "";
	
	@DatabaseField
	private String type = "";
	
	@DatabaseField
	private String keyWordType = "";

	public KeyWord() {
		super();
	}

	/**
	 * Reads must follow the exact order used by writeToParcel, so adding a field means changing
	 * both places together.
	 */
	public KeyWord(Parcel in) {
		super();
		this.tag_id = in.readString();
		this.tag_name = in.readString();
		this.type = in.readString();
		this.keyWordType = in.readString();
	}

	/**
	 * type and keyWordType keep their empty-string defaults here.
	 */
	public KeyWord(String tag_id, String tag_name) {
		super();
		this.tag_id = tag_id;
		this.tag_name = tag_name;
	}

	public KeyWord(String tag_id, String tag_name, String type) {
		super();
		this.tag_id = tag_id;
		this.tag_name = tag_name;
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getId() {
		return id;
	}

	public String getKeyWordType() {
		return keyWordType;
	}

	public String getTag_id() {
		return tag_id;
	}

	public String getTag_name() {
		return tag_name;
	}

	public String getType() {
		return type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setKeyWordType(String keyWordType) {
		this.keyWordType = keyWordType;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// keyWordType is left out of this text.
		return "KeyWord [tag_id=" + tag_id + ", tag_name=" + tag_name
				+ ", type=" + type + ", id=" + id + "]";
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public KeyWord createFromParcel(Parcel source) {
			KeyWord pn = new KeyWord(source);
			return pn;
		}

		@Override
		public KeyWord[] newArray(int size) {
			return new KeyWord[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tag_id);
		dest.writeString(tag_name);
		dest.writeString(type);
		dest.writeString(keyWordType);
	}
}
