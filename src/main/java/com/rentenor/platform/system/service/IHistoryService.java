package com.rentenor.platform.system.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.platform.system.model.HistoryModel;

import java.util.List;

/**
 * 描述: 用于流程的批注信息
 */
public interface IHistoryService extends IBaseService<HistoryModel> {
	
	/**
	 * 获取某一个Model已审批的批注信息集合
	 * @param entiryId 关键字
	 * @param entiryName 模块名称
	 * @return 历史信息集合
	 * @throws ServiceException
	 */
	List<HistoryModel> findHistoryList(String entiryId,String entiryName) throws ServiceException;
	
}
