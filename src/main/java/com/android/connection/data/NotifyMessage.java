package com.android.connection.data;

/**
 * Mutable holder for one chat message or detail body. NotifyXmlCodec's parsers fill it and its
 * builders read it. Every String starts null. The builders pass values on unchecked, so a null in
 * a URL-encoded field stops the build.
 */
public class NotifyMessage {

	private String label;
	private String notify;
	private String id;
	private String to;
	private String from;
	private String msgType;
	private String body;
	private String sound;
	private String type;
	private String touid;
	/**
	 * The builders write this under the fromname tag, but parsing fills fromname instead, so this
	 * stays null on received messages.
	 */
	private String fromNick;
	private String clusterid;
	private String fromuid;
	private String fromname;
	private String audio;
	private String interval;
	private String alert;
	private String image;
	private String thumb;
	/**
	 * NotifyXmlCodec never reads or writes this; it is 0 until set.
	 */
	private int count;
	private String cardid;
	private String uname;
    private String avatar;
	private String company;
	private String position;
	private String badge;
	private String note;
	/**
	 * Base64-encoded JSON that NotificationDispatcher decodes for notify_type, notify_id and uid.
	 */
	private String extend;
	private String sequence;
	
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getNotify() {
		return notify;
	}

	public void setNotify(String notify) {
		this.notify = notify;
	}

	public String getId() {
		return id;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBadge() {
		return badge;
	}

	public void setBadge(String badge) {
		this.badge = badge;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTouid() {
		return touid;
	}

	public void setTouid(String touid) {
		this.touid = touid;
	}

	public String getFromNick() {
		return fromNick;
	}

	public void setFromNick(String fromNick) {
		this.fromNick = fromNick;
	}

	public String getClusterId() {
		return clusterid;
	}

	public void setClusterId(String clusterid) {
		this.clusterid = clusterid;
	}

	public String getFromuid() {
		return fromuid;
	}

	public void setFromuid(String fromuid) {
		this.fromuid = fromuid;
	}

	public String getFromname() {
		return fromname;
	}

	public void setFromname(String fromname) {
		this.fromname = fromname;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getCardId() {
		return cardid;
	}

	public void setCardId(String cardid) {
		this.cardid = cardid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getExtend() {
		return extend;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public int getCount() {
		return count;
	}
	
	public void setNote(String note) {
		this.note = note;
	}
}
