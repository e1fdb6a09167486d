/*
 * Declares the service contract for MessageReceiver records on top of the generic base service,
 * adding paged condition searches, map-shaped result rows and a user lookup driven by a receiver.
 */
package com.rentenor.edu.portal.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.portal.model.MessageReceiver;
import com.rentenor.security.model.User;

import java.util.List;
import java.util.Map;

/**
 * <code>IMessageReceiverService</code><br>
 * 描述: 消息接收者Service接口
 */
public interface IMessageReceiverService extends
		IBaseService<MessageReceiver> {

	/**
	 * Takes the filter criteria as a name-to-value map together with the paging state, and returns
	 * the filled Page.
	 */
	Page findMessageByCondition(Map<String, Object> condition, Page page)
			throws ServiceException;

	/**
	 * Each result row comes back as a column-name-to-value map, not as an entity.
	 */
	List<Map<String,Object>>  getUserMessageList(Map<String, Object> param) throws ServiceException;
	
	/**
	 * 
	 * 描述:通过条件查询出的未阅读的人员
	 * @param messageReceiver
	 * @return
	 * @throws ServiceException
	 * @see
	 */
	public List<User> findByMessageReceiver(MessageReceiver messageReceiver) throws ServiceException;

}
