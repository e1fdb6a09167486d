/*
 * Maps a system message as a JPA entity in EDU_PORTAL_MESSAGE with its title, type, draft marker,
 * send time and a lazy link to the sending User. MessageStat rows refer back to it to record who
 * has read it.
 */
package com.rentenor.edu.portal.model;

import com.rentenor.core.support.base.model.BaseModel;
import com.rentenor.security.model.User;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 功能说明：系统消息
 */
@Entity
@Table(name="EDU_PORTAL_MESSAGE")
public class Message extends BaseModel {

	private static final long serialVersionUID = -8264786601833097599L;

	@Column(name="MSGTITLE")
	private String msgTitle;// 消息标题

	/**
	 * Stored in a one-character column, so only single-letter markers fit.
	 */
	@Column(name="ISDRAFT",length=1)
	private String isDraft;// 是否草稿（Y：是）

	@Column(name="MSGTYPE")
	private String msgType;// 消息类型

	/**
	 * The TIMESTAMP mapping keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="SENDTIME")
	private Date sendTime;// 发送时间

	/**
	 * The sender User is loaded lazily through SENDERID when it is first accessed.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SENDERID")
	private User sender;// 发送人

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public String getIsDraft() {
		return isDraft;
	}

	public void setIsDraft(String isDraft) {
		this.isDraft = isDraft;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public User getSender() {
		return sender;
	}

	public void setSender(User sender) {
		this.sender = sender;
	}
}
