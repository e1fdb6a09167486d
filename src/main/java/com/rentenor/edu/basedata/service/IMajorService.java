package com.rentenor.edu.basedata.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.Major;

import java.util.List;
import java.util.Map;

/**
 * 功能说明：专业基本信息serivce层接口
 *
 */
public interface IMajorService extends IBaseService<Major> {
	/**
	 * 按联想条件分页查询专业基本信息对象（Major）
	 * 
	 * @param condition
	 * @param objPage
	 * @return
	 * @throws ServiceException
	 */
	public Page findMajorByCondition(Map<String, Object> condition,Page objPage)throws ServiceException;

	
	/**
	 * 批量删除专业（有级联操作）
	 * 
	 * @param majorIds
	 * @throws ServiceException
	 */
	public void batchCascadeDelete(String[] majorIds)throws ServiceException;

	/**
	 * 按分校取得专业列表
	 * 
	 * @param schoolId
	 * @return
	 * @throws ServiceException
	 */
	public List<Major> findMajorForBranSchoolLimt(String schoolId)
			throws ServiceException;
	
	/**
	 * 按联想条件查询专业信息对象（Major）
	 * 
	 * @param condition
	 * @return
	 * @throws ServiceException
	 */
	public List<Major> findMajorByCondition(Map<String, Object> condition) throws ServiceException;
	
	/**
	 * 按年级和校外学习中心查询某学期可开课的专业
	 * @param map
	 * @return
	 */
	public List<Major>  findAllMajorByGradeAndBr(Map<String, Object> map);
	/**
	 * 按年级和校外学习中心查询某学期可开课的专业(考虑到补考中，某学生未学完，未毕业的在校生)
	 * @param map
	 * @return
	 */
	public List<Major>  findAllMajorByGradeAndBrMakeup(Map<String, Object> map);

	/**
	 * 封装专业
	 * @param majors 专业list
	 * @param majorId 选中专业id;
	 * @param emptyOptions 空选项
	 * @return
	 */
	public String constructOptions(List<Major> majors,String majorId,String emptyOptions);
	
	/**
	 * 通过教学专业Master获取专业
	 * @param teachingmaster
	 * @return
	 */
	public List<Major> findMjorByMaster(String teachingmaster);

	/**
	 * 以专业编码为键取得专业
	 * @return
	 */
	public Map<String, Major> getMajorMapByCode();
}
