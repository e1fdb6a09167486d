package com.rentenor.edu.portal.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.portal.model.Message;
import com.rentenor.edu.portal.model.MessageReceiver;
import com.rentenor.edu.portal.model.MessageSender;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.model.User;

import java.util.List;
import java.util.Map;

/**
 * <code>ISysMsgService</code><br>
 * 描述: 系统消息Service
 */
public interface ISysMsgService extends IBaseService<Message> {
	
	/**
	 * 
	 * 描述: 根据条件保存消息
	 * @param sender
	 * @param receiver
	 * @param mesIds
	 * @throws ServiceException
	 * @see
	 */
	public void saveMessage_old(MessageSender sender, MessageReceiver receiver, String[] mesIds) throws ServiceException ;

	/**
	 * 
	 * 描述: 根据条件更新指定数据
	 * @param sender
	 * @param receiver
	 * @param mesIds
	 * @throws ServiceException
	 * @see
	 */
	public void updateMessage_old(MessageSender sender, MessageReceiver receiver, String[] mesIds) throws ServiceException ;
	
	/**
	 * 
	 * 描述: 根据条件删除指定数据
	 * @param id
	 * @param mesIds
	 * @throws ServiceException
	 * @see
	 */
	public void deleteMessage_old(String id, String[] mesIds) throws ServiceException ;
	
	/**
	 * 
	 * 描述: 根据条件查询未读消息的数量
	 * @param user
	 * @return
	 * @see
	 */
	public Integer unreadMessageCount(User user) throws ServiceException ;
	
	/**
	 * 
	 * 描述:  给若干学生或老师发送消息
	 * @param receiverClasses 接收信息的分校或教学点
	 * @param msgTitle 消息名称
	 * @param sendBranchIds
	 *            发送分校IDS
	 * @param sendDeptIds
	 *            发送部门IDS
	 * @param sendTeacherIds
	 *            发送教师IDS
	 * @param sendStudentIds
	 *            发送学生IDS
	 * @see
	 */
	void sendMsgByIds(List<String> receiverClasses, String msgTitle, User sender,Map<String, String> appends, Map<String, String> fileAppends,  
			String sendBranchIds, String sendDeptIds,
			String sendTeacherIds, String sendStudentIds, String msgPartitonId)
			throws ServiceException;
	
	/**
	 * 描述: 发送消息
	 * 
	 * @param msgContent
	 *            消息内容
	 * @param sender
	 *            发送者
	 * @param title
	 *            消息名称
	 * @param msgType
	 *            消息类型
	 * @param isUpdateReceiver
	 *            判断是否强制更新人员信息
	 * @param isUpdateContent
	 *            判断是否强制更新内容
	 * @param typeName
	 *            类型名称
	 * @param gradeId
	 *            年级Id
	 * @see
	 */
	@SuppressWarnings("rawtypes")
	void sendMsg(String typeId, String msgContent, OrgUnit sender,String title,
			String msgType, String isUpdateReceiver, String isUpdateContent,
			String typeName, String gradeId,String threadState) throws ServiceException;
	
	/**
	 * 
	 * 描述: 根据条件分页查询消息
	 * @param condition
	 * @param page
	 * @return
	 * @throws ServiceException
	 * @see
	 */
	public Page findMessageByCondition(Map<String,Object> condition,Page page) throws ServiceException ;
	
	/** 
	* 描述: 更新消息
	* @param message
	* @param messageReceiver
	* @see
	 */
	public void updateMessage(Message message, MessageReceiver messageReceiver,String[] receiverIds) throws ServiceException;

	/**
	 * 描述: 保存消息
	 * @param message
	 * @param messageReceiver
	 * @see
	 */
	public void saveMessage(Message message, MessageReceiver messageReceiver,String[] receiverIds) throws ServiceException;

	/**
	 * 描述: 逻辑删除
	 * @param deleterId
	 * @param receiverIds
	 * @throws ServiceException
	 * @see
	 */
	public void deleteMessage(String deleterId,String[] receiverIds,User user) throws ServiceException;
	/**
	 * 
	 * 描述: 撤销消息
	 * @param ids
	 * @throws ServiceException
	 * @see
	 */
	public void revokeMessage(String[] ids) throws ServiceException;
	
	/**
	 * 描述: 单条发送
	 */
	public void saveMsgAndMsgReceiver(Message message,MessageReceiver messageReceiver);
}
