/*
 * Finds the non-deleted history entries for one entity, matched by its id and entity name, through
 * the inherited HQL helper.
 */
package com.rentenor.platform.system.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.platform.system.model.HistoryModel;
import com.rentenor.platform.system.service.IHistoryService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描述: 用于流程的批注信息
 */
@Transactional
@Service(value="historyService")
public class HistoryServiceImpl extends BaseServiceImpl<HistoryModel> implements IHistoryService {

	/**
	 * 获取某一个Model已审批的批注信息集合
	 * @param entiryId 关键字
	 * @param entiryName 模块名称
	 * @return 历史信息集合
	 * @throws ServiceException
	 */
	public List<HistoryModel> findHistoryList(String entiryId,
			String entiryName) throws ServiceException {	 
		// Positional parameters bind in array order: 0 for isDeleted, then entiryId, then
		// entiryName. There is no order by, so the list comes back in whatever order the database
		// returns.
		return this.findByHql("from "+HistoryModel.class.getSimpleName()+" where isDeleted= ? and entiryId = ? and entiryName = ?", 
				new Object[]{0,entiryId,entiryName});
	}

}
