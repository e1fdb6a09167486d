/*
 * Declares the sender-side service for MessageSender records, adding a paged condition search to
 * the generic base service.
 */
package com.rentenor.edu.portal.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.portal.model.MessageSender;

import java.util.Map;

/**
 * <code>IMessageSenderService</code><br>
 * 描述: 消息发送者Service接口
 */
public interface IMessageSenderService extends
		IBaseService<MessageSender> {

	/**
	 * Returns the supplied Page, filled with the records that match the condition map.
	 */
	Page findMessageByCondition(Map<String, Object> condition, Page page)
			throws ServiceException;

}
