/*
 * Maps one receiving user of a message as a JPA entity in EDU_PORTAL_RECEIVERUSER. It links lazily
 * to a MessageReceiver and to the receiving User, and keeps that user's name and the read and
 * message statuses as plain strings.
 */
package com.rentenor.edu.portal.model;

import com.rentenor.core.support.base.model.BaseModel;
import com.rentenor.security.model.User;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 功能说明：消息接收人员
 */
@Entity
@Table(name="EDU_PORTAL_RECEIVERUSER")
public class MessageReceiverUser extends BaseModel {

	private static final long serialVersionUID = 138524812856420168L;

	/**
	 * Both associations are lazy many-to-one links, so many rows may share one MessageReceiver or
	 * one User, and each is loaded only when it is first accessed.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="MSGRECEIVERID")
	private MessageReceiver messageReceiver;// 所属消息接收对象

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="RECEIVERUSERID")
	private User receiver;// 接收人

	/**
	 * Held in its own column, separate from the receiver association, so it changes only when
	 * setUserName is called.
	 */
	@Column(name="USERNAME")
	private String userName;// 接收人用户名

	@Column(name="READSTATUS")
	private String readStatus;// 阅读状态

	@Column(name="MSGSTATUS")
	private String msgStatus;// 消息状态

	public MessageReceiver getMessageReceiver() {
		return messageReceiver;
	}

	public void setMessageReceiver(MessageReceiver messageReceiver) {
		this.messageReceiver = messageReceiver;
	}

	public User getReceiver() {
		return receiver;
	}

	public void setReceiver(User receiver) {
		this.receiver = receiver;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}

	public String getMsgStatus() {
		return msgStatus;
	}

	public void setMsgStatus(String msgStatus) {
		this.msgStatus = msgStatus;
	}
}
