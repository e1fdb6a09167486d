package com.rentenor.edu.basedata.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.Examroom;

import java.util.List;
import java.util.Map;

/**
 * 功能说明：考场基本信息service层接口
 *
 */
public interface IExamroomService extends IBaseService<Examroom> {

	/**
	 * 按条件查询一个或者多个考场基本信息对象（Examroom）
	 * 
	 * @param condition
	 * @param objPage
	 * @return
	 * @throws ServiceException
	 */
	public Page findExamRoomByCondition(Map<String, Object> condition, Page objPage)
			throws ServiceException;

	/**
	 * 批量删除考场
	 * 
	 * @param examroomIDs
	 * @throws ServiceException
	 */
	public void batchCascadeDelete(String[] examroomIDs)
			throws ServiceException;

	/**
	 * 按照分校点取得考试地点信息
	 * 
	 * @param branchSchoolId
	 * @return
	 * @throws ServiceException
	 */
	public List<Examroom> findExamRoomByBranchSchool(String branchSchoolId)
			throws ServiceException;
	
	/**
	 * 按英文逗号分隔id,取得考场集合
	 * 
	 * @param ids
	 * @return
	 * @throws ServiceException
	 */
	public List<Examroom> findExamRoomListByIds(String ids)
			throws ServiceException;
}
