/*
 * Extends BaseModel with no JPA mapping annotations and no fields of its own.
 */
package com.rentenor.edu.portal.model;

import com.rentenor.core.support.base.model.BaseModel;

/**
 * 功能说明：消息发送者
 */
public class MessageSender extends BaseModel {

	private static final long serialVersionUID = 5796312424403990706L;

}
