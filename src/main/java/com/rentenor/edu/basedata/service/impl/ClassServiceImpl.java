/*
 * Service for ClassInfo records. It offers a paged HQL search over non-deleted classes, with
 * optional name and org unit filters and caller-chosen ordering. It also looks up a class name by
 * id and returns an empty string when none is found.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.ClassInfo;
import com.rentenor.edu.basedata.service.IClassService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* 功能说明：班级ServiceImpl
*/
@Service("classService")
@Transactional
public class ClassServiceImpl extends BaseServiceImpl<ClassInfo>  implements IClassService{

	@Override
	@Transactional(readOnly=true)
	public Page findClassByCondition(Map<String, Object> condition, Page objPage) {
		Map<String, Object> values = new HashMap<String, Object>();
		// "where 1=1" lets every following filter begin with "and", whichever filters are present.
		String hql = " from "+ClassInfo.class.getSimpleName() + " where 1=1";
		hql+=" and isDeleted=:isDeleted ";
		values.put("isDeleted", 0);
		if(condition.containsKey("className")){
			hql+=" and className like :className";
			values.put("className", "%"+condition.get("className")+"%");
		}
		if(condition.containsKey("orgUnit")){
			// orgUnit is compared with branchSchoolId after String.valueOf, so a non-string value
			// such as a number still binds as text.
			hql +=" and branchSchoolId= :orgUnit";
			values.put("orgUnit", String.valueOf(condition.get("orgUnit")));
		}
		if(objPage.isOrderBySetted()){
			// The ordering property and direction from the Page are appended directly after "order
			// by".
			hql+=" order by " +objPage.getOrderBy()+ " " + objPage.getOrder();
		}
		return exGeneralHibernateDao.findByHql(objPage, hql, values);
	}

	/**
	 * 根据班级id获取班级名称
	 */
	@Override
	@Transactional(readOnly = true)
	public String getClassName(String classId) throws ServiceException {

		String className = (String)this.exGeneralHibernateDao.findUnique("select className from "+ClassInfo.class.getSimpleName()+" c where c.isDeleted=0 and c.resourceid=?",classId);
		// A missing or deleted class yields "" rather than null, so callers can use the result
		// without a null check.
		if(className==null){
			className="";
		}
		return className;
	}

}
