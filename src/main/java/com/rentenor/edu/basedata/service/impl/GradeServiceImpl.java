/*
 * Grade records are searched, deleted and resolved here on top of the base service, and each query
 * skips rows whose isDeleted is not 0. The filtered search builds HQL for the inherited Hibernate
 * DAO, while findNamesByIds goes to SQL through the injected JDBC DAO to join several grade names
 * into one string.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.Grade;
import com.rentenor.edu.basedata.service.IGradeService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能说明：年级service实现
 */

@Service("gradeService")
@Transactional
public class GradeServiceImpl  extends BaseServiceImpl<Grade> implements IGradeService{
	@Autowired
	@Qualifier("baseSupportJdbcDao")
	private IBaseSupportJdbcDao jdbcDao;

	@Override
	public void saveOrUpdate(Grade entity) throws ServiceException {

		super.saveOrUpdate(entity);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findGradeByCondition(Map<String,Object> condition,Page objPage) throws ServiceException {

		Map<String,Object> values = new HashMap<String,Object>();
		String hql =" from " + Grade.class.getSimpleName() + " where 1=1 ";
		hql += " and isDeleted = :isDeleted ";
		values.put("isDeleted", 0);// 过滤掉删除的数据
		// 获取年级名称
		if(condition.containsKey("gradeName")) {
			// "gradeName" matches any name containing the value, e.g. "2020" finds "2020 Spring";
			// the lower-case key "gradename" below demands an exact match, and both may apply
			// together.
			hql += " and gradeName like :gradeName ";
			values.put("gradeName", "%" + condition.get("gradeName") + "%");
		}
		if(condition.containsKey("gradename")) {
			hql += " and gradeName = :gradename ";
			values.put("gradename", condition.get("gradename"));
		}

		// 扩展查询条件（学年，学期）

		// 针对某一学年
		if(condition.containsKey("yearInfoId")) {
			hql += " and yearInfo.resourceid=:yearInfoId";
			values.put("yearInfoId", condition.get("yearInfoId"));
		}

		// 针对某一学期
		if(condition.containsKey("term")) {
			hql += " and term=:term";
			values.put("term", condition.get("term"));
		}
		//orderBy
		if(objPage.isOrderBySetted()) {
			hql += " order by " + objPage.getOrderBy() + " " + objPage.getOrder();
		}


		return exGeneralHibernateDao.findByHql(objPage,hql, values);

	}

	/**
	 * 级联删除（暂时没有级联删除）
	 */
	@Override
	public void batchCascadeDelete(String[] ids) throws ServiceException {
		// A null or empty array deletes nothing; otherwise each id is deleted and logged in turn,
		// with no cascade to related records.
		if(ids != null && ids.length > 0) {
			for (String id : ids) {
				super.delete(id);
				logger.info("批量删除=" + id);
			}
		}

	}


	@Override
	public Grade getDefaultGrade() throws ServiceException {
		// Binds 0 and "Y" positionally, so the default grade is the live row with isDefaultGrade
		// "Y".
		return (Grade) findUnique("from " + Grade.class.getSimpleName() + " where isDeleted = ? and isDefaultGrade = ?", new Object[]{0,"Y"});
	}

	@Override
	public String findNamesByIds(String ids) throws ServiceException {
		String gradeNames = "";
		try {
			//获取年级名称信息
			Map<String,Object> param = new HashMap<String,Object>();
			// ids is comma-separated, e.g. "a,b" becomes the IN list [a, b].
			param.put("ids", Arrays.asList(ids.split(",")));
			// The windowed wm_concat gives each row, in name order, a growing comma-joined list
			// whose earlier values are prefixes of later ones, so max returns the full list.
			String sql = "select max(name) gradeNames from (select wm_concat(g.gradename) over (order by g.gradename) name "
					+ " from edu_base_grade g where g.resourceid in (:ids)) ";
			Map<String,Object> gradeNamesMap = jdbcDao.getBaseJdbcTemplate().findForMap(sql,param);
			if(gradeNamesMap != null && gradeNamesMap.size() > 0) {
				gradeNames = (String)gradeNamesMap.get("gradeNames");
			}
		} catch (Exception e) {
			// Any failure is logged and swallowed, and the caller then gets the empty string.
			logger.error("根据年级ID集合获取名称集合出错",e);
		}
		return gradeNames;
	}

}
