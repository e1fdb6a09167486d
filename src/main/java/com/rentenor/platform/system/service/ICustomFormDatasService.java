/*
 * Service contract for custom form data that adds one operation, which takes an HTTP request and
 * returns a CustomFormDatas.
 */
package com.rentenor.platform.system.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.platform.system.model.CustomFormDatas;

import javax.servlet.http.HttpServletRequest;

public interface ICustomFormDatasService extends IBaseService<CustomFormDatas> {
	/**
	 * 描述:获取需要保存或者更新的字段值
	 * @param request
	 *
	 */
	CustomFormDatas saveOrUpdateCustomFormDatas(HttpServletRequest request) throws ServiceException;
}
