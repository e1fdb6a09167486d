/*
 * Records that a message was read, as a JPA entity in EDU_PORTAL_MESSAGESTAT holding a lazy link
 * to the Message and the reader's id.
 */
package com.rentenor.edu.portal.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 功能说明：消息阅读情况
 */
@Entity
@Table(name="EDU_PORTAL_MESSAGESTAT")
public class MessageStat extends BaseModel {

	private static final long serialVersionUID = 7957342342716279489L;

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="MSGID")
	private Message message;// 已阅读的消息

	/**
	 * A plain string column rather than an association, so no User is loaded or joined through it.
	 */
	@Column(name="RECEIVERID")
	private String receiverId;// 阅读人ID

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
}
