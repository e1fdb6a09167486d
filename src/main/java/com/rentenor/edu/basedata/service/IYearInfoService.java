package com.rentenor.edu.basedata.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.IBaseService;
import com.rentenor.edu.basedata.model.YearInfo;

import java.util.List;
import java.util.Map;

/**
 * 功能说明：年度设置service层接口
 *
 */
public interface IYearInfoService extends IBaseService<YearInfo> {
	/**
	 * 按条件分页查询年度信息
	 * 条件key：yearName
	 * 
	 * @param condition
	 * @param objPage
	 * @return
	 */
	public Page findYearInfoByCondition(Map<String, Object> condition, Page objPage);
	/**
	 * 批量删除年度信息
	 * 
	 * @param ids
	 * @throws ServiceException
	 */
	public void batchCascadeDelete(String[] ids) throws ServiceException;
	/**
	 * 获取当前日期所在的年度列表
	 * 
	 * @return
	 * @throws ServiceException
	 */
	public List<YearInfo> findYearInfoListForOrderOperater() throws ServiceException;
	/**
	 * 获取所有年度，按第一学期开学日期倒序
	 * 
	 * @return
	 */
	public List<YearInfo> findAllByOrder();
	/**
	 * 根据年份获取年度信息
	 * 
	 * @param firstYear
	 * @return
	 * @throws ServiceException
	 */
	public YearInfo getByFirstYear(Long firstYear) throws ServiceException;
	/**
	 * 获取以年度名称为key的年度信息Map
	 * 
	 * @return
	 */
	public Map<String, YearInfo> getYearInfoMapByName();
	/**
	 * 根据年份获取年度信息，不存在时新建
	 * 
	 * @param firstYear
	 * @return
	 */
	public YearInfo findOrCreateYearInfoByFirstYear(Long firstYear);
}
