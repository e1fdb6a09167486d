/*
 * Searches, lists and deletes exam rooms through the Hibernate DAO. The paged search appends one
 * HQL clause and one named parameter for each condition key present, always excluding deleted
 * rooms. The other lookups fetch a school's undeleted rooms or rooms by a comma-separated id list.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.Examroom;
import com.rentenor.edu.basedata.service.IExamroomService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>ExamroomServiceImpl</code>
 * 描述:考试教室  实现类
 */
@Transactional
@Service("examroomService")
public class ExamroomServiceImpl extends BaseServiceImpl<Examroom>  implements IExamroomService{

	/**
	 * 根据查询条件检索考试教室
	 * @param condition 查询条件
	 * @param objPage 
	 * @return
	 */	
	@Override
	@SuppressWarnings("unchecked")
	public Page findExamRoomByCondition(Map<String,Object> condition,Page objPage)throws ServiceException{
	    // Keys absent from condition add no filter, so an empty map pages through every undeleted
	    // room.
	    Map<String,Object> values = new HashMap<String, Object>();
		String hql = " from "+Examroom.class.getSimpleName() +" where 1=1 ";
		//是否删除
		hql += " and isDeleted = :isDeleted ";
		values.put("isDeleted", 0);
		//教室名称
		if(condition.containsKey("examroomName")){
		    hql += " and examroomName like :examroomName ";
		    values.put("examroomName", "%"+condition.get("examroomName")+"%");
		}
		//所属学习中心
		if(condition.containsKey("schoolId")){
		    // schoolId and branchSchool filter the same property. If both are given, both must
		    // equal the room's school id.
		    hql += " and branchSchool.resourceid = :schoolId ";
		    values.put("schoolId", condition.get("schoolId"));
		}
		//所属学习中心
		if(condition.containsKey("branchSchool")){
		    hql += " and branchSchool.resourceid = :branchSchool ";
		    values.put("branchSchool", condition.get("branchSchool"));
		}
		//教室规模
		if(condition.containsKey("examroomSize")){
		    // A strictly greater comparison: a value of 30 excludes rooms of exactly 30. The value
		    // is parsed as a Long, so non-numeric text throws NumberFormatException.
		    hql += " and examroomSize > :examroomSize ";
		    values.put("examroomSize", Long.valueOf(condition.get("examroomSize").toString()));
		}
	    //是否机房
		if(condition.containsKey("isComputerRoom")){
			// Only "Y" selects computer rooms. Any other value selects rooms whose isComputerRoom
			// is null.
			if("Y".equals(condition.get("isComputerRoom"))){
				hql += " and isComputerRoom = :isComputerRoom ";
				values.put("isComputerRoom", condition.get("isComputerRoom"));
			}else{
				hql += " and isComputerRoom is null ";
			}
		}
		if(objPage.isOrderBySetted()){
			hql += " order by "+ objPage.getOrderBy() +" "+objPage.getOrder();
		}
		return exGeneralHibernateDao.findByHql(objPage, hql, values);
	}
	
	/**
	 * 级联删除,根据考试教室id数组删除考试教室信息
	 * @param ids
	 */
	@Override
	public void batchCascadeDelete(String[] ids)throws ServiceException{
		// A null or empty array does nothing. Each id is deleted and logged in array order.
		if(ids != null && ids.length > 0){
			for(String id : ids){
				delete(id);//删除
				logger.info("批量删除="+id);//把删除的日志写进log
			}
		}
	}

	/**
	 * 根据学习中心id获取学习中心下的所有考试教室
	 * @param schoolid 学习中心id
	 * @return
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List findExamRoomByBranchSchool(String schoolid)throws ServiceException {
		// Compares isDeleted with the string '0' and binds the school id positionally. Deleted
		// rooms are excluded.
		String hql = "from Examroom  er where er.isDeleted='0'  and er.branchSchool.resourceid=? ";
		return exGeneralHibernateDao.findByHql(hql, new String[]{schoolid});
	}
	
	/**
	 * 根据逗号分隔的教室id,获取教室列表
	 * 
	 * @param ids
	 * @return
	 * @throws ServiceException
	 */
	@Override
	public List<Examroom> findExamRoomListByIds(String ids) throws ServiceException {
		// Splits on bare commas without trimming, so "a, b" searches for "a" and " b".
		String[] idsArray = ids.split(",");
		Map<String,Object> values = new HashMap<String, Object>();
		values.put("ids", idsArray);
		String hql = "from Examroom er where er.resourceid in(:ids)";
		return exGeneralHibernateDao.findByHql(hql, values);
	}

}
