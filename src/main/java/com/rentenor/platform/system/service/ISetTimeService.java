package com.rentenor.platform.system.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.platform.system.model.SetTime;

import java.util.Map;

/**
 * Time settings per business. Look up a single setting by its business type, or page through them
 * by business name.
 */
public interface ISetTimeService extends IBaseService<SetTime> {
	
	/**
	 * 通过业务名称等查找设置时间列表(分页)
	 * @param condition
	 * @param objPage
	 * @return
	 * @throws ServiceException
	 */
	Page findSetTimeByCondition(Map<String, Object> condition, Page objPage) throws ServiceException;
	
	/**
	 * 批量级联删除(单据、单据字段等)
	 * @param ids
	 * @throws ServiceException
	 */
	void batchCascadeDelete(String[] ids)throws ServiceException;
	
	/**
	 * 通过业务类型获取对象
	 * @param businessType
	 * @return
	 * @throws ServiceException
	 */
	SetTime getSetTimeByBusinessType(String businessType)throws ServiceException;
}
