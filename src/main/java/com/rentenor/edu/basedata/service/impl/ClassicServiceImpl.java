/*
 * Service for Classic records that mixes Hibernate HQL with one raw JDBC count.
 * findClassicByCondition pages non-deleted rows with a fuzzy or an exact name filter.
 * batchCascadeDelete deletes the given ids in turn. getStudentNumbers counts the student-info rows
 * linked to an id through a direct table query.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.Classic;
import com.rentenor.edu.basedata.service.IClassicService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能说明：专业层次Service接口层实现类
 */
@Service("classicService")
@Transactional
public class ClassicServiceImpl extends BaseServiceImpl<Classic> implements IClassicService {

	/**
	 * JDBC DAO used only by getStudentNumbers, which reads the student table directly rather than
	 * through a mapped entity.
	 */
	@Autowired
	@Qualifier("baseSupportJdbcDao")
	private IBaseSupportJdbcDao baseSupportJdbcDao;
	
	@Override
	public Page findClassicByCondition(Map<String, Object> condition,
			Page objPage) throws ServiceException {
		Map<String,Object> values = new HashMap<String, Object>();
		String hql = " from "+Classic.class.getSimpleName() + " where 1=1 ";
		hql+=" and isDeleted = :isDeleted ";
		values.put("isDeleted", 0);
		// Two keys differ only in case: "classicName" adds a substring like match, while
		// "classicname" requires an exact match, and both may apply together.
		if(condition.containsKey("classicName")){
			hql+=" and classicName like :classicName ";
			values.put("classicName", "%"+condition.get("classicName")+"%");
		}
		if(condition.containsKey("classicname")){
			hql+=" and classicName = :classicname ";
			values.put("classicname", condition.get("classicname"));
		}
		if(objPage.isOrderBySetted()){
			hql+=" order by " +objPage.getOrderBy()+ " " + objPage.getOrder();
		}
		return exGeneralHibernateDao.findByHql(objPage, hql, values);
	}

	
	/**
	 * 批量级联删除
	 */
	@Override
	public void batchCascadeDelete(String[] ids) throws ServiceException {
		// A null or empty array does nothing; otherwise each id is deleted and logged in array
		// order within one transaction.
		if(ids!=null && ids.length>0){
			for(String id : ids){
				this.delete(id);
				logger.info("批量删除="+id);
			}
		}
	}

	/**
	 * 获取当前在学人数
	 */
	@Override
	public long getStudentNumbers(String resourceid) throws Exception{
		Map<String,Object> values = new HashMap<String, Object>();
		long numbers =0L;
		// A null or empty resourceid returns 0 without querying the database.
		if(resourceid!=null&&!resourceid.isEmpty()){
			values.put("resid", resourceid);
			// Counts non-deleted rows whose classesid equals the id and whose studentStatus is the
			// fixed code '11', bound through the named parameter resid.
			numbers = baseSupportJdbcDao.getBaseJdbcTemplate().findForLong("select count(*) from edu_roll_studentinfo s where s.isdeleted=0 and s.classesid=:resid and s.studentStatus = '11' ", values);
		}
		return numbers;
	}

}
