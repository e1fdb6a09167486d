/*
 * Searches, checks and deletes school staff and teacher records (Edumanager) through Hibernate
 * HQL, and builds new teacher numbers from a configured rule. Both search variants start from
 * staff left-joined to their roles with distinct, so a person with several roles appears once.
 * Each condition key that is present appends one clause and binds one named parameter. The paged
 * variant hands its query to findByHqlSession, which runs it in the current Hibernate session and
 * counts the total separately. getTeacherCode combines the rule text, unit data and a raw SQL
 * count fetched through the JDBC DAO.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.foundation.utils.ExDateUtils;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.Edumanager;
import com.rentenor.edu.basedata.service.IEdumanagerService;
import com.rentenor.platform.system.cache.CacheAppManager;
import com.rentenor.platform.system.model.SysConfiguration;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <code>EdumanagerServiceImpl</code>
 * 描述:学校管理人员，教师 实现类
 */
@Service("edumanagerService")
@Transactional
public class EdumanagerServiceImpl extends BaseServiceImpl<Edumanager> implements IEdumanagerService {

	/**
	 * JDBC DAO used only by getTeacherCode, for the table-level SQL count of existing teacher
	 * codes.
	 */
	@Autowired
	@Qualifier("baseSupportJdbcDao")
	private IBaseSupportJdbcDao baseSupportJdbcDao;
	
	/**
	 * Paged staff search limited to records with isDeleted 0. Keys absent from condition add no
	 * filter, so an empty map returns every undeleted record, one page at a time.
	 */
	@Override
	@SuppressWarnings("unchecked")
	@Transactional(readOnly=true)
	public Page findEdumanagerByCondition(Map<String,Object> condition,Page objPage)throws ServiceException {
		Map<String,Object> values = new HashMap<String,Object>();
		// The left join to roles is needed because roleCode and teacherType filter on r. Distinct
		// stops one person from being returned once per matching role.
		String hql = "select distinct e from "+Edumanager.class.getSimpleName()+" e left join e.roles r where e.isDeleted = :isDeleted";
		values.put("isDeleted", 0);
		
		//提交日期
		if(condition.containsKey("saveDateb") || condition.containsKey("saveDatee")){//提交时间范围
			// The two bounds are independent: with only saveDateb the range is open-ended above,
			// and with only saveDatee it is open-ended below. Both strings are parsed with
			// ExDateUtils.convertToDate before binding.
			if(condition.containsKey("saveDateb")){
				hql += " and e.saveDate >= :saveDateb ";
				values.put("saveDateb", ExDateUtils.convertToDate(condition.get("saveDateb").toString()));
			}
			if(condition.containsKey("saveDatee")){
				hql += " and e.saveDate <= :saveDatee ";
				values.put("saveDatee", ExDateUtils.convertToDate(condition.get("saveDatee").toString()));
			}
		}	
		//审核状态
		if(condition.containsKey("checkStatus")){
			hql += " and e.checkStatus = :checkStatus ";
			values.put("checkStatus", condition.get("checkStatus"));
		}
		//账号
		if (condition.containsKey("account")){
			hql += " and e.username = :account ";
			values.put("account", condition.get("account"));
		}
		//用户名
		if (condition.containsKey("username")){
			// Case-insensitive substring match: both the column and the value are lower-cased, so
			// "Li" matches a username of "ali01".
			hql += " and lower(e.username) like :username ";
			values.put("username", "%"+condition.get("username").toString().toLowerCase()+"%");
		}
		//教学点类型类别 orgunit.unitType
		if (condition.containsKey("unitType")){
			hql += " and e.orgUnit.unitType = :unitType ";
			values.put("unitType", condition.get("unitType"));
		}
		//用户类型分类
		if (condition.containsKey("userType")){
			hql += " and e.userType = :userType ";
			values.put("userType", condition.get("userType"));
		}
		//角色
		if (condition.containsKey("roleCode")){
			// Matches when any joined role's code contains the value. Because of distinct, a
			// person still appears once.
			hql += " and r.roleCode like :roleCode ";
			values.put("roleCode", "%"+condition.get("roleCode")+"%");
		}
		//单位
		if (condition.containsKey("unitId")){
			hql += " and e.unitId = :unitId ";
			values.put("unitId", condition.get("unitId"));
		}
		//单位集合
		if (condition.containsKey("unitIds")){
			hql += " and e.unitId in (:unitIds)";
			// Splits on a quote, comma, quote separator with optional spaces around the comma. For
			// example, the input a' , 'b yields {"a","b"}, which is bound as an IN list. Outer
			// quotes are not stripped here, unlike teacherType.
			values.put("unitIds", condition.get("unitIds").toString().split("'\\s*,\\s*'"));
		}
		//技术职称
		if (condition.containsKey("titleOfTechnical")){
			hql += " and e.titleOfTechnical like :titleOfTechnical ";
			values.put("titleOfTechnical", "%"+condition.get("titleOfTechnical")+"%");
		}
		//教师类型
		if (condition.containsKey("teacherType")){
			String teacherType = condition.get("teacherType").toString();
			// Strips one pair of enclosing quotes before splitting. For example, 'ROLE_A','ROLE_B'
			// becomes ROLE_A','ROLE_B, then {"ROLE_A","ROLE_B"}, matched exactly against
			// r.roleCode.
			if(teacherType.startsWith("'") && teacherType.endsWith("'")){
				teacherType = teacherType.substring(1, teacherType.length()-1);
			}
			hql += " and r.roleCode in(:teacherType)";
			values.put("teacherType", teacherType.split("'\\s*,\\s*'"));
		}
		
		//教师工号
		if (condition.containsKey("teacherCode")){
			hql += " and e.teacherCode like :teacherCode ";
			values.put("teacherCode", "%"+condition.get("teacherCode")+"%");
		}

		//是否新增教师
		if (condition.containsKey("isNewTeacher")){
			hql += " and e.isNewTeacher like :isNewTeacher ";
			values.put("isNewTeacher", "%"+condition.get("isNewTeacher")+"%");
		}
		//教师性别
		if (condition.containsKey("gender")){
			hql += " and e.gender = :gender ";
			values.put("gender", condition.get("gender"));
		}
		//教师类型
		if (condition.containsKey("teachingType")){
			hql += " and e.teachingType = :teachingType ";
			values.put("teachingType", condition.get("teachingType"));
		}
		//姓名
		if(condition.containsKey("cnName")){
			hql += " and lower(e.cnName) like :cnName ";
			values.put("cnName", "%"+condition.get("cnName").toString().toLowerCase()+"%");
		}
		//备注
		if(condition.containsKey("remarks")){
			hql += " and e.remarks like :remarks ";
			values.put("remarks", "%"+condition.get("remarks").toString()+"%");
		}
		//学历层次
		if(condition.containsKey("educationalLevel")){
			hql += " and e.educationalLevel = :educationalLevel ";
			values.put("educationalLevel", condition.get("educationalLevel"));
		}
		//辅导课程
		if(condition.containsKey("courseId")){
			hql += " and e.currentCourse.resourceid = :courseId ";
			values.put("courseId", condition.get("courseId"));
		}
		//审核日期
		if(condition.containsKey("auditDateb") || condition.containsKey("auditDatee")){        
			if(condition.containsKey("auditDateb")){
				hql += " and e.checkDate >= :auditDateb";
				values.put("auditDateb", ExDateUtils.convertToDate(condition.get("auditDateb").toString()));
			}
			if(condition.containsKey("auditDatee")){
				hql += " and e.checkDate <= :auditDatee";
				values.put("auditDatee", ExDateUtils.convertToDate(condition.get("auditDatee").toString()));
			}				
		}	
		//常用查询，例如财务部门查询
		if(condition.containsKey("addSql")){
			// Raw HQL text appended after every other filter, with no parameters bound for it. It
			// must therefore supply its own leading space and connective, and it may refer to the
			// aliases e and r.
			hql += condition.get("addSql");
		}
		// The sort property gets the e. prefix, so orderBy must name a property path of
		// Edumanager.
		if(objPage.isOrderBySetted()){
			hql += " order by e."+objPage.getOrderBy()+" "+objPage.getOrder();
		}	
		return findByHqlSession(objPage, values, hql);
	}
	
	/**
	 * 用hql分页查询，总数按 distinct e 统计
	 * @param objPage
	 * @param values
	 * @param hql
	 * @return
	 */
	private Page findByHqlSession(Page objPage,Map<String,Object> values,String hql){
		// Uses the session bound to the current transaction, so the method relies on the
		// class-level @Transactional being active when it is called.
		Session session = exGeneralHibernateDao.getSessionFactory().getCurrentSession();
			Query q = session.createQuery(hql);
			if (values != null)
				q.setProperties(values);
			if (objPage.isAutoCount()) {
				// Derives the count query from the list query. For example, "select distinct e
				// from Edumanager e left join e.roles r where X order by e.cnName asc" becomes
				// "select count( distinct e ) from  Edumanager e left join e.roles r where X". The
				// text after the first "from" is kept and the order by is dropped. The alias must
				// therefore be e, and the first "from" must be the query's own.
				String fromHql = "from "+ StringUtils.substringBefore(StringUtils.substringAfter(hql, "from"), " order by ");
				String countHql = "select count(   distinct   e   ) "+ fromHql;
				try {
					Long totalCount = (Long) exGeneralHibernateDao.findUnique(countHql, values);
					objPage.setTotalCount(totalCount.intValue());
				} catch (Exception e) {
					// Any failure of the count is rethrown unchecked with the generated count HQL
					// attached, so the failing text is visible in the stack trace.
					throw new RuntimeException("hql can't be auto count, hql is:"+ countHql, e);
				}
			}
			// Paging is applied only to the list query. The total comes from the separate count.
			q.setFirstResult(objPage.getFirst());
			q.setMaxResults(objPage.getPageSize());
			List result = q.list();
			objPage.setResult(result);
			return objPage;
	}
	
	/**
	 * 级联删除,根据管理人员id数组删除管理人员信息
	 * @param ids
	 */
	@Override
	public void batchCascadeDelete(String[] ids){
		// A null or empty array does nothing. Each id is deleted through the inherited delete and
		// then logged, one at a time in array order.
		if(ids != null && ids.length > 0){
			for(String id : ids){
				delete(id);
				//把删除的日志写进log
				logger.info("批量删除="+id);
			}
		}
	}

	/**
	 * 检查教工编号是否存在
	 * @param teacherCode
	 * @return boolean
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean isExistsTeacherCode(String teacherCode){
		// No isDeleted filter is applied, so a code held by a deleted record still counts as
		// existing.
		List list = findByHql(" from "+Edumanager.class.getSimpleName()+" where teacherCode=? ", new Object[]{teacherCode});
		return  (list != null && list.size() > 0);
	}

	/**
	 * 按用户名或自定义用户名检索用户
	 * @param userName
	 * @return User
	 * @throws ServiceException
	 */
	@Transactional(readOnly=true)
	public User isExistsUserName(String userName)throws ServiceException{
		// The same map binds :username in both lookups. The username column is tried first, and
		// customUsername only when that finds nothing. Null is returned when neither matches.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", userName);
		User user = (User)exGeneralHibernateDao.findUnique("from "+User.class.getName() +" where username = :username ", map);
		if(null != user){
			return user;
		}
		user = (User)exGeneralHibernateDao.findUnique("from "+User.class.getName() +" where customUsername = :username ", map);
		return user;
	}
	
	/**
	 * 按用户名或自定义用户名检查用户是否已存在
	 * @param userName
	 * @return boolean
	 * @throws ServiceException
	 */
	@Override
	@Transactional(readOnly=true)
	public boolean isExistsUser(String userName)throws ServiceException{
		// Reduces the two-step lookup in isExistsUserName to a yes/no answer.
		if(null != isExistsUserName(userName)){
			return true;
		}
		return false;
	}

	/**
	 * Unpaged staff list, sorted by teacherCode. It always keeps checkStatus null, 'Y' or 'D'.
	 * Deleted rows are excluded only when isDeleted is passed. Here teacherType and
	 * titleOfTechnical are exact matches rather than the lists or substrings used by the paged
	 * search.
	 */
	@Override
	@SuppressWarnings("unchecked")
	@Transactional(readOnly=true)
	public List<Edumanager> findEdumanagerByCondition(Map<String, Object> condition)throws ServiceException {
		Map<String,Object> values = new HashMap<String,Object>();
		StringBuffer hql = new StringBuffer();
		hql.append("select distinct e from "+Edumanager.class.getSimpleName()+" e left join e.roles r where 1=1 "+
				    " and (e.checkStatus is null or e.checkStatus = 'Y' or e.checkStatus= 'D') ");
		//是否删除
		if(condition.containsKey("isDeleted")){
			hql.append(" and e.isDeleted = :isDeleted ");
			values.put("isDeleted", condition.get("isDeleted"));
		}
		//teacherId
		if(condition.containsKey("teacherId")){
			hql.append(" and e.resourceid = :teacherId");
			values.put("teacherId", condition.get("teacherId"));			
		}
		//teacherIds
		if(condition.containsKey("teacherIds")){
			// The value is bound unchanged as the IN parameter, so the caller supplies it in
			// collection or array form.
			hql.append(" and e.resourceid in (:teacherIds) ");
			values.put("teacherIds", condition.get("teacherIds"));			
		}
		//角色
		if (condition.containsKey("roleCode")){
			hql.append(" and r.roleCode like :roleCode ");
			values.put("roleCode", "%"+condition.get("roleCode")+"%");
		}
		//单位
		if (condition.containsKey("unitId")){
			hql.append(" and e.unitId = :unitId ");
			values.put("unitId", condition.get("unitId"));
		}
		//技术职称
		if (condition.containsKey("titleOfTechnical")){
			hql.append(" and e.titleOfTechnical = :titleOfTechnical ");
			values.put("titleOfTechnical", condition.get("titleOfTechnical"));
		}		
		//教师类型
		if (condition.containsKey("teacherType")){
			hql.append(" and r.roleCode =:teacherType ");
			values.put("teacherType",condition.get("teacherType"));
		}
		//是否新增教师
		if (condition.containsKey("isNewTeacher")){
			hql.append(" and e.isNewTeacher like :isNewTeacher ");
			values.put("isNewTeacher", "%"+condition.get("isNewTeacher")+"%");
		}
		//教师工号
		if (condition.containsKey("teacherCode")){
			hql.append(" and e.teacherCode like :teacherCode ");
			values.put("teacherCode", "%"+condition.get("teacherCode")+"%");
		}
		//教师类型
		if (condition.containsKey("teachingType")){
			hql.append(" and e.teachingType = :teachingType ");
			values.put("teachingType", condition.get("teachingType"));
		}
		//姓名
		if(condition.containsKey("cnName")){
			hql.append(" and lower(e.cnName) like :cnName ");
			values.put("cnName", "%"+condition.get("cnName").toString().toLowerCase()+"%");
		}
		//辅导课程
		if(condition.containsKey("courseId")){
			hql.append(" and e.currentCourse.resourceid = :courseId ");
			values.put("courseId", condition.get("courseId"));
		}
		hql.append(" order by e.teacherCode ");
		return findByHql(hql.toString(), values);
	}

	/**
	 * Same filters as the paged search, except that titleOfTechnical and teacherType are exact
	 * matches and unitIds is not read. Results come back as one unsorted list with no count.
	 */
	@Override
	@SuppressWarnings("unchecked")
	@Transactional(readOnly=true)
	public List<Edumanager> findEdumanagerListByCondition(Map<String,Object> condition)throws ServiceException {
		Map<String,Object> values = new HashMap<String,Object>();
		String hql = "select distinct e from "+Edumanager.class.getSimpleName()+" e left join e.roles r where 1=1   ";
		hql += " and e.isDeleted = :isDeleted ";
		values.put("isDeleted", 0);
		
		//提交日期
		if(condition.containsKey("saveDateb") || condition.containsKey("saveDatee")){//提交时间范围
			if(condition.containsKey("saveDateb")){
				hql += " and e.saveDate >= :saveDateb ";
				values.put("saveDateb", ExDateUtils.convertToDate(condition.get("saveDateb").toString()));
			}
			if(condition.containsKey("saveDatee")){
				hql += " and e.saveDate <= :saveDatee ";
				values.put("saveDatee", ExDateUtils.convertToDate(condition.get("saveDatee").toString()));
			}
		}	
		//审核状态
		if(condition.containsKey("checkStatus")){
			hql += " and e.checkStatus = :checkStatus ";
			values.put("checkStatus", condition.get("checkStatus"));
		}
		//账号
		if (condition.containsKey("account")){
			hql += " and e.username = :account ";
			values.put("account", condition.get("account"));
		}
		//用户名
		if (condition.containsKey("username")){
			hql += " and lower(e.username) like :username ";
			values.put("username", "%"+condition.get("username").toString().toLowerCase()+"%");
		}
		//教学点类型类别 orgunit.unitType
		if (condition.containsKey("unitType")){
			hql += " and e.orgUnit.unitType = :unitType ";
			values.put("unitType", condition.get("unitType"));
		}
		//用户类型分类
		if (condition.containsKey("userType")){
			hql += " and e.userType = :userType ";
			values.put("userType", condition.get("userType"));
		}
		//角色
		if (condition.containsKey("roleCode")){
			hql += " and r.roleCode like :roleCode ";
			values.put("roleCode", "%"+condition.get("roleCode")+"%");
		}
		//单位
		if (condition.containsKey("unitId")){
			hql += " and e.unitId = :unitId ";
			values.put("unitId", condition.get("unitId"));
		}
		//技术职称
		if (condition.containsKey("titleOfTechnical")){
			hql += " and e.titleOfTechnical = :titleOfTechnical ";
			values.put("titleOfTechnical", condition.get("titleOfTechnical"));
		}
		//教师类型
		if (condition.containsKey("teacherType")){
			hql += " and r.roleCode =:teacherType ";
			values.put("teacherType",condition.get("teacherType"));
		}
		//教师工号
		if (condition.containsKey("teacherCode")){
			hql += " and e.teacherCode like :teacherCode ";
			values.put("teacherCode", "%"+condition.get("teacherCode")+"%");
		}

		//是否新增教师
		if (condition.containsKey("isNewTeacher")){
			hql += " and e.isNewTeacher like :isNewTeacher ";
			values.put("isNewTeacher", "%"+condition.get("isNewTeacher")+"%");
		}
		//教师性别
		if (condition.containsKey("gender")){
			hql += " and e.gender = :gender ";
			values.put("gender", condition.get("gender"));
		}
		//教师类型
		if (condition.containsKey("teachingType")){
			hql += " and e.teachingType = :teachingType ";
			values.put("teachingType", condition.get("teachingType"));
		}
		//姓名
		if(condition.containsKey("cnName")){
			hql += " and lower(e.cnName) like :cnName ";
			values.put("cnName", "%"+condition.get("cnName").toString().toLowerCase()+"%");
		}
		//备注
		if(condition.containsKey("remarks")){
			hql += " and e.remarks like :remarks ";
			values.put("remarks", "%"+condition.get("remarks").toString()+"%");
		}
		//学历层次
		if(condition.containsKey("educationalLevel")){
			hql += " and e.educationalLevel = :educationalLevel ";
			values.put("educationalLevel", condition.get("educationalLevel"));
		}
		//辅导课程
		if(condition.containsKey("courseId")){
			hql += " and e.currentCourse.resourceid = :courseId ";
			values.put("courseId", condition.get("courseId"));
		}
		//审核日期
		if(condition.containsKey("auditDateb") || condition.containsKey("auditDatee")){        
			if(condition.containsKey("auditDateb")){
				hql += " and e.checkDate >= :auditDateb";
				values.put("auditDateb", ExDateUtils.convertToDate(condition.get("auditDateb").toString()));
			}
			if(condition.containsKey("auditDatee")){
				hql += " and e.checkDate <= :auditDatee";
				values.put("auditDatee", ExDateUtils.convertToDate(condition.get("auditDatee").toString()));
			}				
		}	
		//常用查询，例如财务部门查询
		if(condition.containsKey("addSql")){
			hql += condition.get("addSql");
		}
		return findByHql(hql, values);
	}

	/**
	 * 判断用户所属单位是否为配置的分校单位类型
	 * @param user
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean isBrSchool(User user) throws Exception {
		boolean isBrSchool = false;
		SysConfiguration config = CacheAppManager.getSysConfigurationByCode("orgunit.brschool.unittype");
		// False when the configuration entry is missing. Otherwise the entry's paramValue must
		// equal the unit type of the user's organisation unit exactly.
		if(config != null && config.getParamValue().equals(user.getOrgUnit().getUnitType())) {
			isBrSchool = true;
		}
		return isBrSchool;
	}
	
	/**
	 * 根据配置规则生成教师工号
	 * @param teacherCodeRule
	 * @param unit
	 * @return
	 */
	@Override
	public String getTeacherCode(String teacherCodeRule ,OrgUnit unit) {
		// Builds the code as a unit part, then prefix, then a zero-padded serial, then suffix. The
		// rule is '#'-separated as flag#digits[#prefix[#suffix]]. For example, "N#4#T#S" for unit
		// code 01 with 7 existing codes produces 01 + T + the padded "0007" passed to
		// ExStringUtils.increase + S.
		StringBuilder teacherCode = new StringBuilder();
		Map<String, Object> condition = new HashMap<String, Object>();

		// 工号所需要的动态参数, 根据解析规则生成
		String[] teacherCodeRuleArr = teacherCodeRule.split("#");

		// 判断是否采用单位名称
		String isUseUnitName = teacherCodeRuleArr[0];
		// 工号位数
		Integer bit = Integer.parseInt(teacherCodeRuleArr[1]);
		/**
		 * 判断是否有前缀后缀
		 * 规则：
		 * 		如果长度不小于4，则有前后缀
		 * 		如果长度是3，则有前缀
		 * 		如果长度是2，则无前后缀
		 */
		String prefix = "";
		String suffix = "";
		// Four or more parts give a prefix and a suffix, three give only a prefix, and two give
		// neither. Parts beyond the fourth are ignored.
		if(teacherCodeRuleArr.length >= 4) {
			prefix = teacherCodeRule.split("#")[2]; 
			suffix = teacherCodeRule.split("#")[3];
		}else if(teacherCodeRuleArr.length == 3) {
			prefix = teacherCodeRule.split("#")[2];
		}

		// 判断是否使用单位名称
		if("Y".equals(isUseUnitName)) {
			// 得到单位名称简拼
			teacherCode.append(ExStringUtils.getPinYinHeadChar(unit.getUnitShortNameForCustom()));
		}else {
			// 直接用单位代码
			teacherCode.append(unit.getUnitCode());
		}
		teacherCode.append(prefix);

		// 统计该单位下已有（含已删除）的教师工号数量
		Map<String, Object> resultMap = new HashMap<String, Object>();

		try {
			StringBuilder sql = new StringBuilder(200);
			// Counts distinct non-null teacher codes of users in this unit who hold any role whose
			// code starts with ROLE_TEACHER. The result is read back under the column alias
			// TEACHERCODE.
			sql.append("select count(distinct em.TEACHERCODE) TEACHERCODE from EDU_BASE_EDUMANAGER em join HNJK_SYS_USERS u on u.RESOURCEID=em.SYSUSERID");
			sql.append("  join hnjk_sys_roleusers ru on ru.USERID=u.RESOURCEID join HNJK_SYS_ROLES r on r.RESOURCEID=ru.ROLEID and r.ROLECODE like 'ROLE_TEACHER%'");
			sql.append(" where em.TEACHERCODE is not null");
			sql.append(" and u.unitid = :unitid");
			condition.put("unitid", unit.getResourceid());

			resultMap = baseSupportJdbcDao.getBaseJdbcTemplate().findForMap(sql.toString(),condition);
		}catch (Exception e) {
			// Any JDBC failure is wrapped in ServiceException, so no code is produced.
			throw new ServiceException(e);
		}
		// 生成工号序列号
		String serialNumber = "";
		// Builds a string of bit zeros used as left padding for the count.
		for(int i=0; i<bit; i++) {
			serialNumber+="0";
		}
		String teacherCodeNumber = ExStringUtils.toString(resultMap.get("TEACHERCODE"));
		// The padding is bit minus the count's digit length. For example, with bit 4 and a count
		// of 12, that gives "00" + "12" = "0012". Math.max stops substring from receiving a
		// negative end when the count has more digits than bit, in which case no zeros are added.
		teacherCode.append(ExStringUtils.increase((serialNumber.substring(0,Math.max(0,bit-teacherCodeNumber.length())))+teacherCodeNumber)).append(suffix);
		return teacherCode.toString();
	}
}
