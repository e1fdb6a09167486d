package com.rentenor.edu.portal.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.portal.model.MessageStat;

import java.util.List;

/**
 * <code>IMessageStatService</code><br>
 * 描述: 消息阅读情况表:BS_MESSAGE_STAT
 */
public interface IMessageStatService extends IBaseService<MessageStat> {
	
	/**
	 * 
	 * 描述:判断消息是否已被指定人阅读
	 * @param msgId 消息ID
	 * @param readUserId  指定的阅读人ID
	 * @return 已被阅读true ,未阅读 false
	 * @throws ServiceException
	 * @see
	 */
	boolean isMessageReaded(String msgId,String readUserId) throws ServiceException;
	
	/**
	 * 
	 * 描述:获取已阅读的消息列表
	 * @param userId
	 * @return 已阅读的消息列表
	 * @throws ServiceException
	 * @see
	 */
	List<String> getIsReadMsgIds(String userId) throws ServiceException;
	
}
