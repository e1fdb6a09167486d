package com.rentenor.edu.basedata.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.NationMajor;

import java.util.List;
import java.util.Map;

/**
 * 国家专业Service层接口
 *
 * <code>INationMajorService</code>
 */
public interface INationMajorService extends IBaseService<NationMajor> {
	
	/**
	 * 按联想条件取得分页模式国家专业代码信息
	 * @param condition
	 * @param page
	 * @return
	 * @throws ServiceException
	 */
	public Page findNationMajorByCondition(Map<String,Object> condition, Page page) throws ServiceException;
	
	/**
	 * 按联想条件取得国家专业代码信息
	 * @param condition
	 * @return
	 * @throws ServiceException
	 */
	public List<NationMajor> findNationMajorByCondition(Map<String,Object> condition) throws ServiceException;
	
	/**
	 * 判断国家专业代码是否存在
	 * @param nationMajorCode
	 * @return
	 */
	public boolean isExistsNationMajorCode(String nationMajorCode) throws ServiceException;
}
