/*
 * Queries MessageReceiverUser records through Hibernate, either as one page or as a full list.
 * Both public methods build their filtered HQL with the same private builder. The builder appends
 * one clause and one named parameter for each key found in the condition map. The paged search
 * then adds an ordering chosen by the caller, while the list search always sorts by send time,
 * newest first. The builder writes into the values map it is handed, so the HQL and its parameters
 * must come from the same call.
 */
package com.rentenor.edu.portal.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.portal.model.MessageReceiverUser;
import com.rentenor.edu.portal.service.IMessageReceiverUserService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>MessageReceiverUserServiceImpl</code><br>
 * 描述: 消息接收人员ServiceImpl
 */
@Transactional
@Service("messageReceiverUserService")
public class MessageReceiverUserServiceImpl extends
		BaseServiceImpl<MessageReceiverUser> implements
		IMessageReceiverUserService {

	/**
	 * Paged search: it runs the same filters as the list search, but the page decides the sort.
	 */
	public Page findByCondition(Map<String, Object> condition, Page page)
			throws ServiceException {
		// The builder fills this map with one named parameter for each clause it appends.
		Map<String, Object> values = new HashMap<String, Object>();
		StringBuffer hql = findByConditionHql(condition,values);
		// Sorts only when the page names a sort field. The field and direction are joined onto the
		// mru alias, so orderBy "readStatus" with order "desc" gives " order by mru.readStatus
		// desc".
		if(page.isOrderBySetted()){
			hql.append(" order by mru."+page.getOrderBy() +" " + page.getOrder());
		}
		// The DAO runs the query with the page's paging settings and returns that page.
		return this.exGeneralHibernateDao.findByHql(page, hql.toString(), values);
	}

	private StringBuffer findByConditionHql(Map<String, Object> condition, Map<String, Object> values) {
		// The mru alias set here is the one every filter clause and sort clause refers to.
		StringBuffer hql  = new StringBuffer(" from " + MessageReceiverUser.class.getSimpleName()+" mru ");
		// The always-true start lets each optional filter begin with "and". Any subset of keys
		// therefore gives valid HQL, and an empty condition matches every row.
		hql.append(" where 1=1 ");
		// Filters are chosen with containsKey, so a key mapped to null still adds its clause and
		// binds a null parameter.
		if(condition.containsKey("isDeleted")){
			hql.append(" and mru.isDeleted = :isDeleted ");
			values.put("isDeleted", condition.get("isDeleted"));
		}
		
		if(condition.containsKey("senderId")){//查找登录人的所发信息
			hql.append(" and mru.messageReceiver.message.sender.resourceid=:senderId ");
			values.put("senderId", condition.get("senderId"));
		}
		
		if(condition.containsKey("messageId")){
			hql.append(" and mru.messageReceiver.message.resourceid=:messageId ");
			values.put("messageId", condition.get("messageId"));
		}
		
		if(condition.containsKey("userId")){
			hql.append(" and mru.receiver.resourceid=:userId ");
			values.put("userId", condition.get("userId"));
		}
		
		if(condition.containsKey("userName")){
			hql.append(" and mru.userName=:userName ");
			values.put("userName", condition.get("userName"));
		}
		
		if(condition.containsKey("readStatus")){
			hql.append(" and mru.readStatus=:readStatus ");
			values.put("readStatus", condition.get("readStatus"));
		}
		
		if(condition.containsKey("msgStatus")){
			hql.append(" and mru.msgStatus=:msgStatus ");
			values.put("msgStatus", condition.get("msgStatus"));
		}
		
		// Case-insensitive substring match: the value is wrapped in percent signs, so "exam"
		// becomes "%exam%".
		if(condition.containsKey("msgTitle")){
			hql.append(" and lower(mru.messageReceiver.message.msgTitle) like lower(:msgTitle) ");
			values.put("msgTitle", "%"+condition.get("msgTitle")+"%");
		}
		
		if(condition.containsKey("isDraft")){
			hql.append(" and mru.messageReceiver.message.isDraft=:isDraft ");
			values.put("isDraft", condition.get("isDraft"));
		}
		if(condition.containsKey("msgType")){
			hql.append(" and mru.messageReceiver.message.msgType =:msgType ");
			values.put("msgType", condition.get("msgType"));
		}
		// The start and end dates are bound as strings and parsed with the yyyy-MM-dd pattern.
		// toString converts a non-string value first.
		if(condition.containsKey("startDate")){
			hql.append(" and mru.messageReceiver.message.sendTime >= to_date(:startDate,'yyyy-MM-dd') ");
			values.put("startDate", condition.get("startDate").toString());
		}
		if(condition.containsKey("endDate")){
			// Adding one day to the parsed end date moves the bound to the next midnight, so
			// messages sent at any time on the end date still match.
			hql.append(" and mru.messageReceiver.message.sendTime <= to_date(:endDate,'yyyy-MM-dd')+1 ");
			values.put("endDate", condition.get("endDate").toString());
		}
		
		// Unlike the date filters, sendTime is bound as given and acts as an inclusive upper
		// bound.
		if(condition.containsKey("sendTime")){
			hql.append(" and mru.messageReceiver.message.sendTime <= :sendTime ");
			values.put("sendTime", condition.get("sendTime"));
		}
		return hql;
	}

	@Override
	public List<MessageReceiverUser> findByCondition(Map<String, Object> condition) throws ServiceException {
		Map<String, Object> values = new HashMap<String, Object>();
		StringBuffer hql = findByConditionHql(condition,values);
		// This ordering is fixed, newest message first; the paged variant leaves sorting to the
		// Page.
		hql.append(" order by mru.messageReceiver.message.sendTime desc ");
		// There is no paging here, so every matching row is returned.
		return this.exGeneralHibernateDao.findByHql(hql.toString(), values);
	}

}
