package com.rentenor.edu.basedata.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.Classic;

import java.util.Map;

/**
 * 功能说明：层次基本信息service层接口
 *
 */
public interface IClassicService extends IBaseService<Classic>{	
	/**
	 * 按条件查询层次
	 * 
	 * @param condition
	 * @param objPage
	 * @return
	 * @throws ServiceException
	 */
	public Page findClassicByCondition(Map<String,Object> condition, Page objPage) throws ServiceException;
	
	/**
	 * 批量删除层次
	 * 
	 * @param classicIds
	 * @throws ServiceException
	 */
	public void batchCascadeDelete(String[] classicIds) throws ServiceException;
	/**
	 * 以层次编号查询学生人数
	 * @param classicCode
	 * @return
	 * @throws Exception
	 */
	public long getStudentNumbers(String classicCode) throws Exception;
}
