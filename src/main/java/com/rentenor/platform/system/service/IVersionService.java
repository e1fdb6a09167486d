/*
 * Service contract for Version records: a latest-version lookup, paged and unpaged searches that
 * take the same kind of condition map, and batch deletion by an id array.
 */
package com.rentenor.platform.system.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.platform.system.model.Version;

import java.util.List;
import java.util.Map;

public interface IVersionService extends IBaseService<Version> {

	Version getLastVersion();
	
	Page findByCondition(Map<String,Object> condition,Page page) throws ServiceException;
	
	void batchCascadeDelete(String[] verIds) throws ServiceException;
	
	/**
	 * 根据条件查询
	 * @param condition 
	 * @return
	 * @throws ServiceException
	 */
	List<Version> findByCondition(Map<String,Object> condition) throws ServiceException;

}
