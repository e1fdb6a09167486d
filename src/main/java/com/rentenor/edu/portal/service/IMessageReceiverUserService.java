package com.rentenor.edu.portal.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.portal.model.MessageReceiverUser;

import java.util.List;
import java.util.Map;

/**
 * <code>IMessageReceiverUserService</code><br>
 * 描述: 消息接收人员Service
 */
public interface IMessageReceiverUserService extends
		IBaseService<MessageReceiverUser> {
	
	/**
	 * 
	 * 描述: 根据条件分页查找
	 * @param condition
	 * @param page
	 * @return
	 * @throws ServiceException
	 * @see
	 */
	public Page findByCondition(Map<String,Object> condition,Page page) throws ServiceException ;

	/**
	 * 描述：根据条件查找，找到所有的MessageReceiverUser
	 * @param condition
	 * @return
	 * @throws ServiceException
	 * @see
	 */
	List<MessageReceiverUser> findByCondition(Map<String, Object> condition)  throws ServiceException ;



}
