package com.rentenor.edu.basedata.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.Building;

import java.util.Map;

/**
 * 功能说明：教学楼基本信息service层接口
 *
 */
public interface IBuildingService extends IBaseService<Building> {
	/**
	 * 按条件查询一个或者多个教学楼对象（Building）
	 * 
	 * @param condition
	 * @param objPage
	 * @return
	 * @throws ServiceException
	 */
	public Page findBuildingByCondition(Map<String, Object> condition, Page objPage) throws ServiceException;
	/**
	 * 批量删除教学楼
	 *
	 * @param buildingIds
	 * @throws ServiceException
	 */
	public void batchCascadeDelete(String[] buildingIds) throws ServiceException;
	/**
	 * 获取排序字段的最大值
	 *
	 * @return
	 * @throws ServiceException
	 */
	public Long getNextShowOrder() throws ServiceException;
	/**
	 * 构造options
	 * 
	 * @param condition
	 * @param key
	 * @return
	 */
	public StringBuffer constructOptions(Map<String, Object> condition, String key) throws ServiceException;
}
