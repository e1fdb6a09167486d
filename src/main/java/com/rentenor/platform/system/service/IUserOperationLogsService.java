package com.rentenor.platform.system.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.support.base.model.IBaseModel;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.platform.system.model.UserOperationLogs;

import java.util.List;

/**
 * <code>UserOperationLogsService</code>. 
 * <p>
 * 描述用户操作日志
 */
public interface IUserOperationLogsService extends IBaseService<UserOperationLogs> {

	/**
	 * 保存数据操作日志(含用户名和操作日志)
	 * @param userName
	 * @param moduleName 模块(UserOperationLogs)
	 * @param dataType 数据操作类型(逐个种类)
	 * @param detail 操作明细
	 * @throws ServiceException
	 */
	void saveUserOperationLogs(String userName,String moduleName,String dataType,String detail) throws ServiceException;
	
	/**
	 * 保存数据操作日志(含用户名和实体对象)
	 * @param userName
	 * @param moduleName 模块(UserOperationLogs)
	 * @param dataType 数据操作类型(逐个种类)
	 * @param models 实体对象列表
	 * @throws ServiceException
	 */
	void saveUserOperationLogs(String userName,String moduleName,String dataType,List<? extends IBaseModel> models) throws ServiceException;
	
	/**
	 * 保存数据操作日志(含用户名和实体对象)
	 * @param userName
	 * @param moduleName 模块(UserOperationLogs)
	 * @param dataType 数据操作类型(逐个种类)
	 * @param model 实体对象
	 * @throws ServiceException
	 */
	void saveUserOperationLogs(String userName,String moduleName,String dataType,IBaseModel model)throws ServiceException;
}
