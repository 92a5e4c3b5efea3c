/*
 * Maps one row of the rm_group_detail table through ORMLite and turns the JSON text in member into
 * GroupMember objects on demand. getCreator, getManagers and getMembers each parse member on first
 * call, through setJson2Member, and cache the result in an unstored field, so later calls return
 * that same object. The caches are never cleared, so calling setMember after a first read leaves
 * them holding the old data; the matching setters replace a cache directly.
 */
package com.valrivex.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName="rm_group_detail")
public class GroupDetail {
	@DatabaseField
	int uid;
	@DatabaseField
	String name;
	@DatabaseField
	String ctime;
	@DatabaseField
	String logo;
	@DatabaseField
	String intro;
	@DatabaseField
	String status;
	@DatabaseField
	int threadcount;
	@DatabaseField
	int membercount;
	@DatabaseField
	String clusterid;
	/**
	 * Primary key taken from the value set on the object rather than generated by the database.
	 */
	@DatabaseField(id = true)
	int id;
	/**
	 * Raw JSON text, read by the three lazy getters under the keys is_founder, is_manager and
	 * is_member.
	 */
	@DatabaseField
	String member;
	@DatabaseField
	String announce;
	
	/**
	 * Not annotated, so not stored; filled from member on first access or by setCreator.
	 */
	GroupMember creator;
	List members;
	List managers;
	
	/**
	 * Copies four keys in order; a missing or wrongly typed key throws JSONException after the
	 * earlier keys are already set, leaving a partly filled object.
	 */
	private void setJson2Member(GroupMember member,JSONObject jb) throws JSONException{
		member.setBigImage(jb.getString("avatar"));
		member.setLevel(jb.getInt("level"));
		member.setUid(jb.getInt("uid"));
		member.setUname(jb.getString("name"));
	}
	
	public String getAnnounce() {
		return announce;
	}
	public String getClusterid() {
		return clusterid;
	}
	public GroupMember getCreator() {
		// On a JSONException the stack trace is printed and the empty or partly filled GroupMember
		// is still cached and returned, so a later call does not retry the parse.
		if(null == creator){
			creator = new GroupMember();
			try {
				JSONObject jo = new JSONObject(member);
				jo = jo.getJSONObject("is_founder");
				setJson2Member(creator, jo);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return creator;
	}
	public String getCtime() {
		return ctime;
	}
	public int getId() {
		return id;
	}
	public String getIntro() {
		return intro;
	}
	public String getLogo() {
		return logo;
	}
	public List<GroupMember> getManagers() {
		// Same pattern for the is_manager array: entries parsed before a failing one stay in the
		// list, so a bad third entry gives a cached two-element result.
		if(null == managers){
			managers = new ArrayList();
			try {
				JSONObject jo = new JSONObject(member);
				JSONArray ja = jo.getJSONArray("is_manager");
				for(int i=0;i<ja.length();i++){
					jo = ja.getJSONObject(i);
					// This local shadows the member field; the field's JSON text was already
					// parsed above the loop.
					GroupMember member = new GroupMember();
					setJson2Member(member, jo);
					managers.add(member);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return managers;
	}
	public String getMember() {
		return member;
	}
	public int getMembercount() {
		return membercount;
	}
	public List<GroupMember> getMembers() {
		// Same as getManagers but for is_member; an empty array yields an empty list that is
		// cached like any other.
		if(null == members){
			members = new ArrayList();
			try {
				JSONObject jo = new JSONObject(member);
				JSONArray ja = jo.getJSONArray("is_member");
				for(int i=0;i<ja.length();i++){
					jo = ja.getJSONObject(i);
					GroupMember member = new GroupMember();
					setJson2Member(member, jo);
					members.add(member);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return members;
	}
	public String getName() {
		return name;
	}
	public String getStatus() {
		return status;
	}
	public int getThreadcount() {
		return threadcount;
	}
	public int getUid() {
		return uid;
	}
	public void setAnnounce(String announce) {
		this.announce = announce;
	}
	public void setClusterid(String clusterid) {
		this.clusterid = clusterid;
	}
	public void setCreator(GroupMember creator) {
		this.creator = creator;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setManagers(List managers) {
		this.managers = managers;
	}
	public void setMember(String member) {
		this.member = member;
	}
	public void setMembercount(int membercount) {
		this.membercount = membercount;
	}
	public void setMembers(List members) {
		this.members = members;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setThreadcount(int threadcount) {
		this.threadcount = threadcount;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
}
