/*
 * Classroom service with three query styles over non-deleted classrooms: a Criteria-based paged
 * search, an HQL list search with a fixed sort by layerNo, unitNo and showOrder, and an HQL paged
 * search. constructOptions reuses the list search to render HTML option tags that include seat
 * counts. getNextShowOrder proposes the next display order within one building.
 * findNamesByOutResourceids runs raw SQL through the JDBC DAO to join the names of a branch
 * school's course-usable classrooms that lie outside a given id set. Filters come from optional
 * keys in the condition map, and the key names differ between methods.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.BaseSupportJdbcDao;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.Classroom;
import com.rentenor.edu.basedata.service.IClassroomService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能说明：教室service
 */
@Transactional
@Service("classroomService")
public class ClassroomServiceImpl extends BaseServiceImpl<Classroom> implements IClassroomService{

	/**
	 * JDBC DAO used only by findNamesByOutResourceids for its native SQL join.
	 */
	@Autowired
	@Qualifier(value = "baseSupportJdbcDao")
	private BaseSupportJdbcDao baseSupportJdbcDao;
	/**
	 * 根据条件加载教室信息.<br>
	 * key:<br>
	 *<p>classroomName</p><p>buildingId</p><p>classroomType</p>
	 */
	@Override
	@Transactional(readOnly = true)
	public Page findClassroomByCondition(Map<String, Object> condition, Page objPage) throws ServiceException {
		
		// As with the building query, this Criteria needs the current session opened by the
		// read-only transaction.
		Criteria objCriterion = this.exGeneralHibernateDao.getSessionFactory().getCurrentSession().createCriteria(Classroom.class);
		objCriterion.add(Restrictions.eq("isDeleted", 0));
		if(condition.containsKey("classroomName")){
			objCriterion.add(Restrictions.ilike("classroomName", "%"+condition.get("classroomName")+"%"));
		}
		
		if(condition.containsKey("buildingId")){
			// Building id and classroom type are exact matches, added only when their keys are
			// present.
			objCriterion.add(Restrictions.eq("building.resourceid", condition.get("buildingId")));
		}
		
		if(condition.containsKey("classroomType")){
			objCriterion.add(Restrictions.eq("classroomType", condition.get("classroomType")));
		}
		
		// orderBy and order must both be non-empty; any direction other than exactly "asc" sorts
		// descending.
		if(!(ExStringUtils.isEmpty(objPage.getOrderBy()) ||ExStringUtils.isEmpty(objPage.getOrder()))){
			if ("asc".equals(objPage.getOrder())) {
				objCriterion.addOrder(Order.asc(objPage.getOrderBy()));
			} else {
				objCriterion.addOrder(Order.desc(objPage.getOrderBy()));
			}
		}
		return this.exGeneralHibernateDao.findByCriteriaSession(Classroom.class , objPage, objCriterion);
	}
	
	/**
	 * Non-paged list variant, which also backs constructOptions, so a filter added here changes
	 * the options produced.
	 */
	@Override
	@Transactional(readOnly = true)
	public List<Classroom> findClassroomByCondition(Map<String, Object> condition) throws ServiceException{
		Map<String,Object> values = new HashMap<String, Object>();
		StringBuffer sb=new StringBuffer("from "+Classroom.class.getSimpleName()+" cr where cr.isDeleted = :isDeleted ");
		values.put("isDeleted", 0);
		if(condition.containsKey("classroomName")){
			sb.append(" and cr.classroomName like :classroomName ");
			values.put("classroomName", "%"+condition.get("classroomName")+"%");
		}
		// The lowercase key "classroomname" is an exact match, separate from the substring match
		// of "classroomName".
		if(condition.containsKey("classroomname")){
			sb.append(" and cr.classroomName = :classroomname ");
			values.put("classroomname", condition.get("classroomname"));
		}
		if(condition.containsKey("buildingId")){
			sb.append(" and cr.building.resourceid =:buildingId ");
			values.put("buildingId", condition.get("buildingId"));
		}
		if(condition.containsKey("classroomType")){
			sb.append(" and cr.classroomType=:classroomType ");
			values.put("classroomType", condition.get("classroomType"));
		}
		// branchSchool wins: brSchoolid is used only when branchSchool is absent, so the two never
		// constrain the query together.
		if(condition.containsKey("branchSchool")){
			sb.append(" and cr.building.branchSchool.resourceid=:branchSchool ");
			values.put("branchSchool", condition.get("branchSchool"));
		}else if(condition.containsKey("brSchoolid")){
			sb.append(" and cr.building.branchSchool.resourceid=:brSchoolid ");
			values.put("brSchoolid", condition.get("brSchoolid"));
		}
		if(condition.containsKey("isUseCourse")){
			sb.append(" and cr.isUseCourse=:isUseCourse ");
			values.put("isUseCourse", condition.get("isUseCourse"));
		}
		
		// The addSql value is appended verbatim before the fixed order by, so it must be a
		// complete HQL fragment starting with its own connective such as " and ...", and it may
		// use the alias cr.
		if(condition.containsKey("addSql")){
			sb.append(condition.get("addSql"));
		}
		// Results always come sorted by layerNo, then unitNo, then showOrder, whatever the caller
		// asks.
		sb.append(" order by cr.layerNo,cr.unitNo,cr.showOrder ");
		return this.exGeneralHibernateDao.findByHql(sb.toString(), values);
	}
	
	/**
	 * 根据条件加载教室信息.<br>
	 * key:<br>
	 *<p>classroomName</p><p>buildingId</p><p>classroomType</p><p>brSchoolid</p>
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Page findClassroomByHql(Map<String, Object> condition, Page objPage) throws ServiceException {
		Map<String, Object> values = new HashMap<String, Object>();
		StringBuilder hql=new StringBuilder();
		// This variant uses no alias, so property paths such as building.resourceid appear
		// unqualified.
		hql.append("from ").append(Classroom.class.getSimpleName()).append(" where isDeleted=:isDeleted ");
		values.put("isDeleted", 0);
		if(condition.containsKey("classroomName")){
			hql.append(" and classroomName like :classroomName ");
			values.put("classroomName", "%"+condition.get("classroomName")+"%");
		}
		if(condition.containsKey("buildingId")){
			hql.append(" and building.resourceid =:buildingId ");
			values.put("buildingId", condition.get("buildingId"));
		}
		if(condition.containsKey("classroomType")){
			hql.append(" and classroomType =:classroomType ");
			values.put("classroomType", condition.get("classroomType"));
		}
		
		if(condition.containsKey("brSchoolid")){
			hql.append(" and building.branchSchool.resourceid =:brSchoolid ");
			values.put("brSchoolid", condition.get("brSchoolid"));
		}
		// The ordering property and direction from the Page are appended directly after "order
		// by".
		if(objPage.isOrderBySetted()) {
			hql.append(" order by ").append(objPage.getOrderBy()).append(" ").append(objPage.getOrder());
		}
		// Runs through the base service's findByHql rather than calling the DAO directly.
		return this.findByHql(objPage, hql.toString(), values);
	}
	
	/**
	 * 批量级联删除
	 */
	@Override
	public void batchCascadeDelete(String[] ids) throws ServiceException {
		// Unlike the building delete, this removes only the classroom rows, one id at a time in
		// array order.
		if(ids!=null && ids.length>0){
			for(String id : ids){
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
	public Long getNextShowOrder(String buildingId) throws ServiceException {
		// Scoped to one building: if that building's highest non-deleted showOrder is 4, the
		// result is 5, and a building with no classrooms yields 1.
		Long showOrder = (Long)this.exGeneralHibernateDao.findUnique("select max(c.showOrder) from "+Classroom.class.getSimpleName()+" c where c.isDeleted=0 and c.building.resourceid=? ",new Object[]{buildingId});
		if(showOrder==null){
			showOrder = 0L;
		}
		return showOrder+1;
	}

	/**
	 * 获取教室Option
	 */
	@Override
	public String constructOptions(Map<String, Object> condition, String defaultValue) throws ServiceException {
		List<Classroom> list = findClassroomByCondition(condition);
		StringBuffer option = new StringBuffer("<option value=''></option>");

		if (null != list && list.size() > 0) {
			for (Classroom t : list) {
				// The label joins the name and the seat count, so a room "101" with 40 seats shows
				// as "101/40位".
				if (t.getResourceid().equals(defaultValue)) {
					option.append("<option selected='selected' value='" + t.getResourceid() + "'");
					option.append(">" + t.getClassroomName() +"/"+t.getSeatNum()+ "位</option>");
				} else {
					option.append("<option value='" + t.getResourceid() + "'");
					option.append(">" + t.getClassroomName() +"/"+t.getSeatNum()+ "位</option>");
				}
			}
		}
		return option.toString();
	}

	/**
	 * 根据教室id集获取教室名称集合
	 */
	@Override
	public String findNamesByOutResourceids(String ids, String brSchoolid) {
		String classroomNames="";
		try {
			Map<String, Object> param=new HashMap<String, Object>();
			param.put("brSchoolid", brSchoolid);
			// ids is split on commas into a list so that :ids expands into the not in list; "a,b"
			// binds as ["a","b"]. A null ids throws inside the try, is logged, and the method
			// returns "".
			param.put("ids", Arrays.asList(ids.split(",")));
			// wm_concat is an Oracle aggregate that joins the matching names into one
			// comma-separated value in a single row.
			String sql=" select wm_concat(cl.classroomname) classroomNames from edu_base_classroom cl join edu_base_building b on b.resourceid=cl.buildingid "+
					" where b.branchschoolid=:brSchoolid and cl.resourceid not in(:ids) and cl.isusecourse='Y'";
			Map<String, Object> map=baseSupportJdbcDao.getBaseJdbcTemplate().findForMap(sql, param);
			// The default "" is replaced only when a non-empty map comes back.
			if(map!=null&&map.size()>0){
				classroomNames=(String)map.get("classroomNames");
			}
		} catch (Exception e) {
			logger.error("根据课室id获取课室名称集合出错",e);
		}
		return classroomNames;
	}
}
