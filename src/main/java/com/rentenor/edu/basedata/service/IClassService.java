package com.rentenor.edu.basedata.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.ClassInfo;

import java.util.Map;

/**
 * 功能说明：行政班级基本信息service层
 *
 */
public interface IClassService extends IBaseService<ClassInfo> {
	/**
	 * 按条件查询一个或者多个行政班级基本信息对象（ClassInfo）
	 * 
	 * @param map
	 * @param objPage
	 * @return
	 * @throws ServiceException
	 */
	public Page findClassByCondition(Map<String, Object> map, Page objPage) throws ServiceException;
	/**
	 * 以班级编号查询班级名称
	 * 
	 * @param classCode
	 * @return
	 */
	public String getClassName(String classCode) throws ServiceException;
}
