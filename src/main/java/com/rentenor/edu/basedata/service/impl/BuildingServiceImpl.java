/*
 * Spring transactional service for Building records that queries only rows with isDeleted 0.
 * findBuildingByCondition pages a Hibernate Criteria query filtered by optional name and branch
 * school keys. getNextShowOrder proposes the next display order, and constructOptions renders the
 * matching buildings as HTML option tags. batchCascadeDelete removes each building's classrooms
 * before the building itself, all within the class-level transaction.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.Building;
import com.rentenor.edu.basedata.model.Classroom;
import com.rentenor.edu.basedata.service.IBuildingService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.util.HtmlUtils;

/**
 * 功能说明：教学楼
 */
@Transactional
@Service("buildingService")
public class BuildingServiceImpl extends BaseServiceImpl<Building> implements IBuildingService{

	
	/**
	 * 根据条件加载 BUILDING. <br>
	 * key：<br>
	 *<p>buildingName</p><p>branchSchoolId</p>
	 */
	@Override
	@Transactional(readOnly = true)
	public Page findBuildingByCondition(Map<String, Object> condition, Page objPage) throws ServiceException {
		// The Criteria is bound to the current session, so it depends on the transaction opened by
		// the method's annotation.
		Criteria objCriterion = this.exGeneralHibernateDao.getSessionFactory().getCurrentSession().createCriteria(Building.class);
		objCriterion.add(Restrictions.eq("isDeleted", 0));
		if(condition.containsKey("buildingName")){
			// ilike matches case-insensitively anywhere in the name; the value is joined as text,
			// so "east" becomes "%east%".
			objCriterion.add(Restrictions.ilike("buildingName", "%"+condition.get("buildingName")+"%"));
		}
		if(condition.containsKey("branchSchoolId")){
			// Filters on the branchSchool association by its resourceid, and is added only when
			// the key is present.
			objCriterion.add(Restrictions.eq("branchSchool.resourceid", condition.get("branchSchoolId")));
		}
		
		// Sorting is applied only when both the property and the direction are non-empty; any
		// direction other than exactly "asc", such as "ASC", sorts descending.
		if(!(ExStringUtils.isEmpty(objPage.getOrderBy()) ||ExStringUtils.isEmpty(objPage.getOrder()))){
			if ("asc".equals(objPage.getOrder())) {
				objCriterion.addOrder(Order.asc(objPage.getOrderBy()));
			} else {
				objCriterion.addOrder(Order.desc(objPage.getOrderBy()));
			}
		}
		
		return this.exGeneralHibernateDao.findByCriteriaSession(Building.class , objPage, objCriterion);
	}

	/**
	 * 批量级联删除
	 */
	@Override
	public void batchCascadeDelete(String[] ids) throws ServiceException {
		if(ids!=null && ids.length>0){
			for(String id : ids){
				
				// Each building is loaded so its classrooms can be deleted one by one through the
				// DAO before the building row goes, leaving no classroom pointing at a removed
				// building.
				Building building = this.get(id);
				
				/**
				 * 级联删除 -- 删除教室信息 Classroom
				 */
				for(Classroom c : building.getClassroom()){
					this.exGeneralHibernateDao.delete(Classroom.class, c.getResourceid());
				}
				this.delete(id);
				logger.info("批量删除="+id);
			}
		}
		
	}

	/**
	 * 获取最大序号的下一个，如果记录为空，则最大序号按0计.
	 */
	@Override
	@Transactional(readOnly = true)
	public Long getNextShowOrder() throws ServiceException {
		Long showOrder = (Long)this.exGeneralHibernateDao.findUnique("select max(b.showOrder) from "+Building.class.getSimpleName()+" b where b.isDeleted=0 ");
		if(showOrder==null){
			showOrder = 0L;
		}
		// Example: a highest non-deleted showOrder of 7 gives 8; with no non-deleted rows, max
		// returns null, that counts as 0, and the result is 1.
		return showOrder+1;
	}

	/**
	 * 获取教学楼Option
	 */
	@Override
	public StringBuffer constructOptions(Map<String, Object> condition, String defaultValue) throws ServiceException {
		// The list always starts with an empty option, so the select can show no choice even when
		// no building matches.
		StringBuffer buildingOption = new StringBuffer("<option value=''></option>");
		Map<String,Object> values = new HashMap<String, Object>();
		String hql = " from "+Building.class.getSimpleName() + " where isDeleted=0";
		// This method reads the key brSchoolid, not branchSchoolId as the paged query does, so
		// callers must use the key that matches the method.
		if(condition.containsKey("brSchoolid")){
			hql += " and branchSchool.resourceid=:brSchoolid";
			values.put("brSchoolid"	, condition.get("brSchoolid"));
		}
		List<Building> buildingList = this.findByHql(hql, values);

		if (null != buildingList && buildingList.size() > 0) {
			for (Building t : buildingList) {
				// Only the building whose resourceid equals defaultValue is marked selected; names
				// are HTML-escaped before they are written into the option text.
				if (t.getResourceid().equals(defaultValue)) {
					buildingOption.append("<option selected='selected' value='" + t.getResourceid() + "'");
					buildingOption.append(">" + HtmlUtils.htmlEscape(t.getBuildingName()) + "</option>");
				} else {
					buildingOption.append("<option value='" + t.getResourceid() + "'");
					buildingOption.append(">" + HtmlUtils.htmlEscape(t.getBuildingName()) + "</option>");
				}
			}
		}
		return buildingOption;
	}

}
