/*
 * Service contract for custom form definitions that adds a paged search driven by a condition map
 * and a batch delete over an array of ids.
 */
package com.rentenor.platform.system.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.platform.system.model.CustomFormDefine;

import java.util.Map;

public interface ICustomFormService extends IBaseService<CustomFormDefine> {
	/**
	 * 通过名称和分类ID查找自定定义表单列表(分页)
	 * @param condition
	 * @param objPage
	 * @return
	 * @throws ServiceException
	 */
	Page findCustomerFormByCondition(Map<String, Object> condition, Page objPage) throws ServiceException;
	
	/**
	 * 批量级联删除(单据、单据字段等)
	 * @param ids
	 * @throws ServiceException
	 */
	void batchCascadeDelete(String[] ids)throws ServiceException;
}
