package com.rentenor.edu.basedata.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.Grade;

import java.util.Map;

/**
 * 功能说明：年级基本信息service层
 * 
 *
 */
public interface IGradeService extends IBaseService<Grade> {
	/**
	 * 按条件查询年级对象（Grade）
	 * 
	 * @param condition
	 * @param objPage
	 * @return
	 * @throws ServiceException
	 */
	public Page findGradeByCondition(Map<String, Object> condition, Page objPage) throws ServiceException;
	/**
	 * 批量删除年级
	 * 
	 * @param gradeIds
	 * @throws ServiceException
	 */
	public void batchCascadeDelete(String[] gradeIds) throws ServiceException;
	/**
	 * 获取当前有效的年级(启用状态的年级)
	 * 
	 * @return
	 * @throws ServiceException
	 */
	public Grade getDefaultGrade() throws ServiceException;
	/**
	 * ids(resourceid数组转字串,用","連接):1,2,
	 * 取得多个年级的描述信息如:"2013春期,2013秋期"
	 * @param ids
	 * @return
	 * @throws ServiceException
	 */
	public String findNamesByIds(String ids) throws ServiceException;
}
