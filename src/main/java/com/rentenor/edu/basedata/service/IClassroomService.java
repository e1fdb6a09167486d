package com.rentenor.edu.basedata.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.Classroom;

import java.util.List;
import java.util.Map;

/**
 * 功能说明：教室基本信息service层接口
 *
 */
public interface IClassroomService extends IBaseService<Classroom> {
	/**
	 * 按条件分页查询教室（Criteria方式）
	 * 条件key：classroomName、buildingId、classroomType
	 * 
	 * @param condition
	 * @param objPage
	 * @return
	 * @throws ServiceException
	 */
	public Page findClassroomByCondition(Map<String, Object> condition, Page objPage) throws ServiceException;
	/**
	 * 按条件查询教室列表，按楼层、单元、排序号排序
	 * 条件key：classroomName、classroomname、buildingId、classroomType、branchSchool/brSchoolid、isUseCourse、addSql
	 * 
	 * @param condition
	 * @return
	 * @throws ServiceException
	 */
	public List<Classroom> findClassroomByCondition(Map<String, Object> condition) throws ServiceException;
	/**
	 * 按条件分页查询教室（HQL方式）
	 * 条件key：classroomName、buildingId、classroomType、brSchoolid
	 * 
	 * @param condition
	 * @param objPage
	 * @return
	 * @throws ServiceException
	 */
	public Page findClassroomByHql(Map<String, Object> condition, Page objPage) throws ServiceException;
	/**
	 * 批量删除教室
	 * 
	 * @param ids
	 * @throws ServiceException
	 */
	public void batchCascadeDelete(String[] ids) throws ServiceException;
	/**
	 * 获取教学楼下教室的下一个排序号（无记录时按0计）
	 * 
	 * @param buildingId
	 * @return
	 * @throws ServiceException
	 */
	public Long getNextShowOrder(String buildingId) throws ServiceException;
	/**
	 * 构造教室下拉框options
	 * 
	 * @param condition
	 * @param defaultValue 默认选中的教室id
	 * @return
	 * @throws ServiceException
	 */
	public String constructOptions(Map<String, Object> condition, String defaultValue) throws ServiceException;
	/**
	 * 获取教学点下不在指定id集合中的可排课教室名称集合
	 * 
	 * @param ids 排除的教室id集合
	 * @param brSchoolid 教学点id
	 * @return
	 */
	public String findNamesByOutResourceids(String ids, String brSchoolid);
}
