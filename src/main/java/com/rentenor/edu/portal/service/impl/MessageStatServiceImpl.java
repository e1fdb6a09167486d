/*
 * Answers read-status questions from MessageStat rows, counting only rows with isDeleted=0. It
 * reports whether a user has read a message and lists the ids of the messages a user has read.
 */
package com.rentenor.edu.portal.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.portal.model.MessageStat;
import com.rentenor.edu.portal.service.IMessageStatService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>MessageStatServiceImpl</code><br>
 * 描述: 消息阅读情况表impl:BS_MESSAGE_STAT
 */
@Transactional
@Service("messageStatService")
public class MessageStatServiceImpl extends BaseServiceImpl<MessageStat> implements IMessageStatService {

	@Override
	public boolean isMessageReaded(String msgId, String readUserId) throws ServiceException {
		// The positional parameters bind msgId first, then readUserId.
		Long stat = (Long) this.exGeneralHibernateDao.findUnique("select count(s) from " + MessageStat.class.getSimpleName() + " s "
				+ "where s.isDeleted=0 and s.message.resourceid=? and s.receiverId =?", new Object[] { msgId,readUserId });
		// A null or zero count means unread. Any count above zero means read, e.g. two duplicate
		// rows give 2.
		return stat!=null && stat.intValue()>0?true:false;
	}

	@Override
	public List<String> getIsReadMsgIds(String userId) throws ServiceException {
		// Returns message ids from the user's non-deleted stat rows, with the most recently sent
		// message first.
		return this.exGeneralHibernateDao.findByHql(
				"select message.resourceid from "
						+ MessageStat.class.getSimpleName()
						+ " where isDeleted=0 and receiverId = ? order by message.sendTime desc ",
				new Object[] { userId });
	}

}
