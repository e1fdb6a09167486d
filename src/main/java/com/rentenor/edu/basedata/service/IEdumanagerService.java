package com.rentenor.edu.basedata.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.Edumanager;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.model.User;

import java.util.List;
import java.util.Map;

/**
 * 功能说明：学籍终端维护方信息Service层接口
 *
 */
public interface IEdumanagerService extends IBaseService<Edumanager> {
	/**
	 * 按条件查询一个或者多个学籍终端维护方信息对象（Edumanager）
	 * 
	 * @param condition
	 * @param objPage
	 * @return
	 * @throws ServiceException
	 */
	public Page findEdumanagerByCondition(Map<String, Object> condition,Page objPage) throws ServiceException;

	/**
	 * 批量删除教务员
	 * 
	 * @param edumanagerIds
	 * @throws ServiceException
	 */
	public void batchCascadeDelete(String[] edumanagerIds) throws ServiceException;

	/**
	 * 判断教务员代码是否已存在
	 * 
	 * @param teacherCode
	 * @return
	 * @throws ServiceException
	 */
	public boolean isExistsTeacherCode(String teacherCode) throws ServiceException;

	/**
	 * 判断外部用户名是否已存在
	 * 
	 * @param userName
	 * @return
	 * @throws ServiceException
	 */
	public boolean isExistsUser(String userName) throws ServiceException;
	/**
	 * 按联想条件取得教务员信息
	 * @param condition
	 * @return
	 */
	public List<Edumanager> findEdumanagerByCondition(Map<String, Object> condition) throws ServiceException;
	/**
	 * 按联想条件查询教务员列表
	 * @param condition
	 * @return
	 * @throws ServiceException
	 */
	public List<Edumanager> findEdumanagerListByCondition(Map<String,Object> condition)throws ServiceException;
	
	/**
	 * 判断当前用户是否为分教点
	 * @param user
	 * @return
	 */
	public boolean isBrSchool(User user) throws Exception;
	/**
	 * 生成教务老师编号
	 * @param prefix  前缀
	 * @param org 分校
	 * @return
	 */
	public String getTeacherCode(String prefix,OrgUnit org);
}
