/*
 * National major catalogue entries are searched and checked for duplicate codes here, with each
 * query limited to rows whose isDeleted is 0. The paged search and the list search share the code,
 * type, classic and name filters; the list form adds exclusion and catalog filters and applies no
 * sort, while the paged form appends the page's sort field and direction.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.NationMajor;
import com.rentenor.edu.basedata.service.INationMajorService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>NationMajorServiceImpl</code>（国家专业目录ServiceImpl）
 */
@Service("nationMajorService")
@Transactional
public class NationMajorServiceImpl extends BaseServiceImpl<NationMajor> implements INationMajorService {

	//================================分页查询==============================================
	/* (non-Javadoc)
	 * @see com.rentenor.edu.basedata.service.INationMajorService#findNationMajorByCondition(java.util.Map, com.rentenor.core.rao.dao.helper.Page)
	 */
	@Override
	public Page findNationMajorByCondition(Map<String, Object> condition,Page objPage) throws ServiceException {

		Map<String,Object> values = new HashMap<String, Object>();
		// "where 1=1" lets each optional filter begin with "and" whichever keys are present.
		String hql = " from " + NationMajor.class.getSimpleName() + " where 1=1 ";
		hql += " and isDeleted = :isDeleted ";
		values.put("isDeleted", 0);// 过滤掉删除的数据
		//获取国家计划专业代码
		if(condition.containsKey("nationMajorCode")) {
			hql += " and nationMajorCode=:nationMajorCode";
			values.put("nationMajorCode", condition.get("nationMajorCode"));
		}
		//获取国家计划专业类型
		if(condition.containsKey("nationMajorType")) {
			hql += " and nationMajorType=:nationMajorType";
			values.put("nationMajorType", condition.get("nationMajorType"));
		}
		//获取培养层次
		if(condition.containsKey("classicid")) {
			// classicid filters on the id of the related classic entity, not on a column of this
			// table.
			hql += " and classic.resourceid=:classicid";
			values.put("classicid", condition.get("classicid"));
		}
		//获取国家计划专业名称
		if(condition.containsKey("nationMajorName")) {
			// Both the column and the value are lower-cased, so the name match ignores case, e.g.
			// "Eng" finds "english".
			hql += " and lower(nationMajorName) like :nationMajorName ";
			values.put("nationMajorName", "%" + condition.get("nationMajorName").toString().toLowerCase() + "%");
		}
		//orderBy
		if(objPage.isOrderBySetted()) {
			hql += " order by " + objPage.getOrderBy() + " " + objPage.getOrder();
		}

		return exGeneralHibernateDao.findByHql(objPage,hql, values);
	}

	/* (non-Javadoc)
	 * @see com.rentenor.edu.basedata.service.INationMajorService#findNationMajorByCondition(java.util.Map)
	 */
	@Override
	public List<NationMajor> findNationMajorByCondition(Map<String, Object> condition) throws ServiceException {

		Map<String,Object> values = new HashMap<String, Object>();
		String hql = " from " + NationMajor.class.getSimpleName() + " where 1=1 ";
		hql += " and isDeleted = :isDeleted ";
		values.put("isDeleted", 0);// 过滤掉删除的数据
		//获取国家计划专业代码
		if(condition.containsKey("nationMajorCode")) {
			hql += " and nationMajorCode=:nationMajorCode";
			values.put("nationMajorCode", condition.get("nationMajorCode"));
		}
		//获取国家计划专业类型
		if(condition.containsKey("nationMajorType")) {
			hql += " and nationMajorType=:nationMajorType";
			values.put("nationMajorType", condition.get("nationMajorType"));
		}
		//获取培养层次
		if(condition.containsKey("classicid")) {
			hql += " and classic.resourceid=:classicid";
			values.put("classicid", condition.get("classicid"));
		}
		//获取国家计划专业名称
		if(condition.containsKey("nationMajorName")) {
			hql += " and lower(nationMajorName) like :nationMajorName ";
			values.put("nationMajorName", "%" + condition.get("nationMajorName").toString().toLowerCase() + "%");
		}
		//获取排除编号
		if(condition.containsKey("exceptid")) {
			// exceptid is a quoted, comma-separated string: the outer quotes are stripped and the
			// rest split on quote-comma-quote, so "'a', 'b'" gives [a, b].
			hql += " and resourceid not in(:exceptid)";
			values.put("exceptid", ExStringUtils.strip(condition.get("exceptid").toString(), "'").split("'\\s*,\\s*'"));
		}

		//获取所属目录
		if(condition.containsKey("nationmajorParentCatolog")) {
			// The parent and child catalog filters each require an exact match and can be
			// combined.
			hql += " and parentCatalog=:nationmajorParentCatolog";
			values.put("nationmajorParentCatolog", condition.get("nationmajorParentCatolog"));
		}
		//获取子目录
		if(condition.containsKey("nationmajorChildCatolog")) {
			hql += " and childCatalog=:nationmajorChildCatolog";
			values.put("nationmajorChildCatolog", condition.get("nationmajorChildCatolog"));
		}
		return exGeneralHibernateDao.findByHql(hql, values);
	}

	/**
	 * 检查专业代码是否已存在
	 * @param majorCode
	 * @return
	 * @throws ServiceException
	 */
	@Override
	@Transactional(readOnly=true)
	public boolean isExistsNationMajorCode(String majorCode) throws ServiceException {
		//检查是否存在此专业代码
		List<NationMajor> list=findByHql(" from "+NationMajor.class.getSimpleName()+" where isDeleted=0 and majorCode=? ", new Object[]{majorCode});
		// True once at least one live row carries the code; a null or empty result means the code
		// is free.
		if (list==null||list.isEmpty()) {
			return false;
		}else {
			return true;
		}
	}

}
