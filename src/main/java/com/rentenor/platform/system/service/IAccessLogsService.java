/*
 * Service contract for access log records: importing a server log file, a paged search filtered by
 * a condition map, and listing the days that have logs.
 */
package com.rentenor.platform.system.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.platform.system.model.AccessLogs;

import java.util.List;
import java.util.Map;

/**
 * Inherits the generic IBaseService methods, typed to AccessLogs.
 */
public interface IAccessLogsService extends IBaseService<AccessLogs> {

	/**
	 * 描述:解析apache服务器日志
	 * @throws Exception 
	 *
	 */
	void parseAndSaveAccessLogs(String fileName) throws Exception;
	
	/**
	 * 访问日志分页查询
	 * @param condition 查询条件
	 * @param objPage 分页
	 * @return
	 */
	Page findAccessLogsByCondition(Map<String, Object> condition, Page objPage) throws ServiceException;
	/**
	 * 描述:查询访问日志涉及的日期
	 * @return
	 *
	 */
	List<String> accessLogsDate() throws ServiceException;
}
