/*
 * Year settings (YearInfo) are stored, listed and looked up here through the inherited Hibernate
 * DAO, and every query keeps only rows whose isDeleted is 0. The paged search builds HQL with
 * named parameters. It appends a sort clause that buildOrderClause checks against two patterns, so
 * only identifier lists and asc/desc words reach the query text. Other lookups find the year that
 * contains today, list or map years by start date or name, and fetch a year by its first calendar
 * year or create it with default term settings.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.foundation.utils.ExCollectionUtils;
import com.rentenor.core.foundation.utils.ExDateUtils;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.YearInfo;
import com.rentenor.edu.basedata.service.IYearInfoService;
import com.rentenor.extend.plugin.excel.util.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
  * 功能:年度设置service实现
  * <code>YearInfoServiceImpl</code>
  */
@Transactional
@Service("yearInfoService")
public class YearInfoServiceImpl extends BaseServiceImpl<YearInfo> implements IYearInfoService {

	/**
	 * Accepts one or more comma-separated identifiers that may contain dots, such as "firstYear,
	 * y.yearName"; an empty string does not match.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile("[A-Za-z_][A-Za-z0-9_.]*(\\s*,\\s*[A-Za-z_][A-Za-z0-9_.]*)*");

	/**
	 * Accepts an empty string or a comma-separated list of asc/desc in any letter case, with
	 * spaces around it.
	 */
	private static final Pattern ORDER_PATTERN = Pattern.compile("(?i)\\s*((asc|desc)(\\s*,\\s*(asc|desc))*)?\\s*");

	/**
	 * Throws IllegalArgumentException unless both parts match. An empty sort column fails the
	 * first pattern, so a null or blank orderBy is rejected while a null order is allowed.
	 * Example: orderBy "firstYear" and order "DESC" give " order by firstYear DESC".
	 */
	private static String buildOrderClause(String orderBy, String order) {
		String by = orderBy == null ? "" : orderBy.trim();
		String direction = order == null ? "" : order;
		if (!ORDER_BY_PATTERN.matcher(by).matches() || !ORDER_PATTERN.matcher(direction).matches()) {
			throw new IllegalArgumentException("Invalid order parameters");
		}
		return " order by " + by + " " + direction.trim();
	}

	@Override
	public void saveOrUpdate(YearInfo entity) throws ServiceException {
		super.saveOrUpdate(entity);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findYearInfoByCondition(Map<String, Object> condition,
			Page objPage) {
		Map<String,Object> values = new HashMap<String,Object>();
		String hql = " from "+ YearInfo.class.getSimpleName()+" where 1=1 ";
		
		hql += " and isDeleted = :isDeleted ";
		values.put("isDeleted", 0);

		// The name is matched as a substring by wrapping it in %, so "2020" becomes "%2020%".
		if(condition.containsKey("yearName")){
			hql += " and yearName like :yearName ";
			values.put("yearName", "%"+condition.get("yearName")+"%");
		}
		// The page must carry a valid sort column, or the call fails here before any query runs.
		hql += buildOrderClause(objPage.getOrderBy(), objPage.getOrder());
		
		return exGeneralHibernateDao.findByHql(objPage, hql,values);
	}
	
	@Override
	public void batchCascadeDelete(String[] ids) throws ServiceException {
		// A null or empty array deletes nothing; otherwise rows are deleted one id at a time, in
		// array order.
		if( ids != null && ids.length > 0 ){
			for( String id : ids ){
				delete(id);
				logger.info("批量删除="+id);
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	@Transactional(readOnly=true)
	public List<YearInfo> findYearInfoListForOrderOperater() throws ServiceException {
		Date date = new Date();
		
		String orderDate = DateUtils.getFormatDate(date, "yyyy-MM-dd");
		
		StringBuffer hql = new StringBuffer("from YearInfo year where year.isDeleted=0 ");
		// Keeps years whose span contains today: from the first Monday of the first term to the
		// first Monday of the second term plus secondTermWeekNum weeks. Dates are compared as
		// yyyy-MM-dd strings, which sort in the same order as the dates.
		hql.append(" and to_char(to_date('"+orderDate+"','yyyy-MM-dd'),'yyyy-MM-dd') >= (to_char(year.firstMondayOffirstTerm,'yyyy-MM-dd'))");
		hql.append(" and to_char(to_date('"+orderDate+"','yyyy-MM-dd'),'yyyy-mm-dd') <= (to_char(year.firstMondayOfSecondTerm+year.secondTermWeekNum*7,'yyyy-MM-dd'))");
		return exGeneralHibernateDao.findByHql(hql.toString(), new Object[]{});
	}
	
	@Override
	@Transactional(readOnly=true)
	public List<YearInfo> findAllByOrder() {
		String hql = "from "+ YearInfo.class.getSimpleName()+" where isDeleted = ? order by firstMondayOffirstTerm desc";
		return exGeneralHibernateDao.findByHql(hql, new Object[]{0});
	}
	
	@Override
	public YearInfo getByFirstYear(Long firstYear) throws ServiceException{
		String hql = "from "+YearInfo.class.getSimpleName()+" y where y.isDeleted=0 and y.firstYear=? ";
		return (YearInfo) exGeneralHibernateDao.findUnique(hql, firstYear);
	}

	@Override
	public Map<String, YearInfo> getYearInfoMapByName() {
		// When two years share a name, the one read last is kept. Because of the descending sort,
		// that is the one with the smaller firstYear.
		Map<String, YearInfo> yearInfoMap = new HashMap<String, YearInfo>(20);
		StringBuffer hql = new StringBuffer(200);
		hql.append("from ").append(YearInfo.class.getSimpleName()).append(" where isDeleted=0 order by firstYear desc");
		List<YearInfo> yearInfoList = findByHql(hql.toString());
		if(ExCollectionUtils.isNotEmpty(yearInfoList)){
			for (YearInfo y : yearInfoList) {
				yearInfoMap.put(y.getYearName(), y);
			}
		}
		return yearInfoMap;
	}

	@Override
	public YearInfo findOrCreateYearInfoByFirstYear(Long firstYear) {
		YearInfo yearInfo = findUniqueByProperty("firstYear", firstYear);
		// Only a missing year is created and saved, with 20 weeks per term and terms starting on 1
		// March and 1 September of that year; for example, 2020 gets the name "2020学年度".
		if(yearInfo==null){//不存在，新建
			yearInfo = new YearInfo();
			yearInfo.setFirstYear(firstYear);
			yearInfo.setYearName(firstYear+"学年度");
			yearInfo.setFirstTermWeekNum(20L);
			yearInfo.setSecondTermWeekNum(20L);
			yearInfo.setFirstMondayOffirstTerm(ExDateUtils.convertToDate(firstYear+"-03-01"));
			yearInfo.setFirstMondayOfSecondTerm(ExDateUtils.convertToDate(firstYear+"-09-01"));
			save(yearInfo);
		}
		return yearInfo;
	}
}
