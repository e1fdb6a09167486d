/*
 * Major records are searched, listed, soft-deleted and rendered as HTML options here. Searches
 * take a condition map whose known keys each add one filter; some run as HQL through the inherited
 * Hibernate DAO, others as SQL through the injected JDBC DAO mapped onto Major. Deletion first
 * asks four other tables whether any live row points at the major and refuses if so. The list
 * methods that join teaching plans or classes catch errors and hand back an empty list.
 */
package com.rentenor.edu.basedata.service.impl;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.foundation.utils.ExCollectionUtils;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.core.support.base.service.BaseServiceImpl;
import com.rentenor.edu.basedata.model.Major;
import com.rentenor.edu.basedata.service.IMajorService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能说明：专业管理service实现
 */
@Transactional
@Service("majorService")
public class MajorServiceImpl extends BaseServiceImpl<Major> implements IMajorService {

	/**
	 * Accepts a comma-separated list of field paths, each starting with a letter or underscore and
	 * optionally followed by asc or desc in any case, e.g. "majorCode desc, majorName"; text with
	 * a semicolon or a parenthesis fails the match.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile("(?i)[a-z_][\\w.]*(\\s+(asc|desc))?(\\s*,\\s*[a-z_][\\w.]*(\\s+(asc|desc))?)*");

	@Autowired
	@Qualifier("baseSupportJdbcDao")
	private IBaseSupportJdbcDao baseSupportJdbcDao;
	@Override
	public Page findMajorByCondition(Map<String, Object> condition, Page objPage) throws ServiceException {

		String sql = "select m.*,ci.classicname from edu_base_major m left join edu_base_classic ci on ci.classiccode=m.classiccode where m.isdeleted=0";
		List<Object> list = new ArrayList<Object>();

		// 获取专业名称
		if(condition.containsKey("majorName")) {
			// The values in list follow the order of the ? placeholders, so a new filter must
			// append its SQL and its value together.
			sql += " and majorName like ? ";
			list.add("%" + condition.get("majorName") + "%");
		}
		// 获取专业编码
		if(condition.containsKey("majorCode")) {
			sql += " and majorCode = ? ";
			list.add(condition.get("majorCode"));
		}
		// 获取专业是否外语类
		if(condition.containsKey("isForeignLng")) {
			// "N" also matches rows whose flag is null, treating an unset flag as not
			// foreign-language; any other value must match exactly.
			if("N".equals(condition.get("isForeignLng"))){
				sql += " and (isForeignLng = ? or isForeignLng is null) ";
			}else{
				sql += " and isForeignLng = ? ";
			}
			list.add(condition.get("isForeignLng"));
		}

		//orderBy
		if(objPage.isOrderBySetted()) {
			sql += " order by " + objPage.getOrderBy() + " " + objPage.getOrder();
		}

		return baseSupportJdbcDao.getBaseJdbcTemplate().findList(objPage, sql, list.toArray(),Major.class);

	}


	/**
	 * 级联删除专业，存在该被专业信息已被使用的不允许删除
	 */
	@Override
	public void batchCascadeDelete(String[] ids) throws ServiceException {
		// Ids are handled one at a time; the first major still in use throws and stops the
		// remaining ids.
		if(ids != null && ids.length > 0) {
			for (String id : ids) {
				Map<String,Object> useMajorMap = new HashMap<String,Object>();
				Major major = null;
				try {
					major = get(id);
					if(major != null) {
						// Selecting from dual yields one row whose four columns each hold a
						// referencing id, or null when no live row in that table uses the major.
						StringBuffer sql = new StringBuffer("");
						//检查新生相关专业
						sql.append(" select (select max(rm.resourceid) from edu_recruit_major rm where rm.majorid=:majorId and rm.isdeleted=0) rmid, ");
						//检查专业招生相关专业
						sql.append(" (select max(ms.resourceid) from edu_recruit_majorset ms where ms.majorid=:majorId and ms.isdeleted=0) msid, ");
						//检查教学计划相关专业
						sql.append(" (select max(p.resourceid) from edu_teach_plan p where p.majorid=:majorId and p.isdeleted=0) pid, ");
						//检查班级相关专业
						sql.append(" (select max(cl.resourceid) from edu_roll_classes cl where cl.majorid=:majorId and cl.isdeleted=0) clid from dual ");
						Map<String,Object> param = new HashMap<String,Object>();
						param.put("majorId", id);
						useMajorMap = baseSupportJdbcDao.getBaseJdbcTemplate().findForMap(sql.toString(),param);
					}
				} catch (Exception e) {
					logger.error("批量删除出错",e);
					// Lookup or query failures are logged and rethrown wrapped, ending the whole
					// batch.
					throw new ServiceException(e);
				}
				// A major that get does not find leaves the map empty, so it is skipped without
				// error.
				if(useMajorMap != null && useMajorMap.size() > 0) {
					if(!ExStringUtils.isEmpty((String)useMajorMap.get("rmid")) || //被新生使用
						!ExStringUtils.isEmpty((String)useMajorMap.get("msid")) ||//被专业招生使用
						!ExStringUtils.isEmpty((String)useMajorMap.get("pid")) ||//被教学计划使用
						!ExStringUtils.isEmpty((String)useMajorMap.get("clid"))) //被班级使用
					{
						throw new ServiceException("该专业已经被使用不能删除！");
					}
					// 专业置为逻辑删除
					major.setMajorName(major.getMajorName()+"("+major.getMajorCode()+")");
					major.setMajorCode(null);
					major.setIsDeleted(1);
				}
				logger.info("批量删除=" + id);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Major> findMajorForBranSchoolLimt(String exceptids) throws ServiceException {
		List<Major> list = null;
		// exceptids is comma-separated; when it is empty, every live major is returned sorted by
		// name.
		if(ExStringUtils.isNotEmpty(exceptids)){
			Map<String,Object> values = new HashMap<String,Object>();
			values.put("exceptIds", Arrays.asList(exceptids.split(",")));
			String hql = " from "+Major.class.getSimpleName()+" major where major.isDeleted=0 and major.resourceid not in(:exceptIds) order by major.majorName";
			list = exGeneralHibernateDao.findByHql(hql, values);
		}else{
			String hql = " from "+Major.class.getSimpleName()+" major where major.isDeleted=0 order by major.majorName";
			list = exGeneralHibernateDao.findByHql(hql);
		}
		return list;
	}


	@Override
	public Major save(Major major) throws ServiceException {
		super.save(major);
		// Returns the same instance that was passed in, after the base save.
		return major;
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<Major> findMajorByCondition(Map<String, Object> condition) throws ServiceException {
		Map<String,Object> values = new HashMap<String,Object>();
		String hql =" from " + Major.class.getSimpleName() + " major where isDeleted = :isDeleted ";
		values.put("isDeleted", 0);// 过滤掉删除的数据
		// 获取专业名称
		if(condition.containsKey("majorName")) {
			hql += " and majorName like :majorName ";
			values.put("majorName", "%" + condition.get("majorName") + "%");
		}
		if(condition.containsKey("majorname")) {
			hql += " and majorName = :majorname ";
			values.put("majorname", condition.get("majorname"));
		}
		if(condition.containsKey("majorCode")) {
			hql += " and majorCode = :majorCode ";
			values.put("majorCode", condition.get("majorCode"));
		}
		//根据查询条件查找专业
		if(condition.containsKey("teachingType")){
			String teachingType = condition.get("teachingType").toString();
			// teachingType "net" or "direct" keeps non-adult majors, "face" keeps adult ones, and
			// any other value adds no filter.
			if("net".equals(teachingType) || "direct".equals(teachingType)){
				hql += " and major.isAdult='N' ";
			}else if("face".equals(teachingType)){
				hql += " and major.isAdult='Y' ";
			}
		}

		//排除专业的ID
		if(condition.containsKey("passMajorids")){
			hql += " and resourceid not in(:passMajorids)";
			values.put("passMajorids", condition.get("passMajorids"));
		}

		//附加了hql语句
		if(condition.containsKey("addSql")){
			// addSql is pasted into the HQL between spaces, so it has to continue the where
			// clause, e.g. " and major.isAdult='Y'", before the order by is added.
			hql += " "+condition.get("addSql")+" ";
		}
		//加了排列条件
		if(condition.containsKey("orderBy") && ORDER_BY_PATTERN.matcher(condition.get("orderBy").toString().trim()).matches()){
			hql += " order by "+condition.get("orderBy")+" ";
		}else{
			hql += " order by isAdult desc";
		}

		return exGeneralHibernateDao.findByHql(hql,values);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Major> findAllMajorByGradeAndBr(Map<String, Object> condition) {
		Map<String,Object> param = new HashMap<String,Object>();
		// Majors are reached through guidance plans and their teaching plans; distinct removes
		// repeats when several plans share a major.
		String sql = "select distinct m.* from edu_teach_guiplan gp  left join edu_teach_plan tp on gp.planid  = tp.resourceid "
			+" left join edu_base_major m on tp.majorid =  m.resourceid where  gp.isdeleted = 0 and tp.isdeleted = 0 ";
		//年级
		if(condition.containsKey("grade")){
			sql+=" and gp.gradeid = :grade";
			param.put("grade", String.valueOf(condition.get("grade")));
		}
		//分校（培养层次）
		if(condition.containsKey("branchSchool")){
			// A plan with no branch school counts for every school, so it is kept alongside the
			// school's own plans.
			sql+=" and ( tp.brschoolid  = :branchSchool or tp.brschoolid is null )";
			param.put("branchSchool", String.valueOf(condition.get("branchSchool")));
		}
		sql += " order by m.majorcode ";
		try {
			return baseSupportJdbcDao.getBaseJdbcTemplate().findList(sql, Major.class, param);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<Major>();
		}
	}
	
	
	/**
	 * 按年级、专业、分校查询专业（补考录入用）
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Major> findAllMajorByGradeAndBrMakeup(Map<String, Object> condition) {
		Map<String,Object> param = new HashMap<String,Object>();
		// The same query as findAllMajorByGradeAndBr with an extra optional majorid filter.
		String sql = "select distinct m.* from edu_teach_guiplan gp  left join edu_teach_plan tp on gp.planid  = tp.resourceid "
			+" left join edu_base_major m on tp.majorid =  m.resourceid where  gp.isdeleted = 0 and tp.isdeleted = 0 ";
		//年级
		if(condition.containsKey("grade")){
			sql+=" and gp.gradeid = :grade";
			param.put("grade", String.valueOf(condition.get("grade")));
		}
		//专业
		if(condition.containsKey("majorid")){
			sql+=" and m.resourceid= :majorid";
			param.put("majorid", String.valueOf(condition.get("majorid")));
		}
		//分校（培养层次）
		if(condition.containsKey("branchSchool")){
			sql+=" and ( tp.brschoolid  = :branchSchool or tp.brschoolid is null )";
			param.put("branchSchool", String.valueOf(condition.get("branchSchool")));
		}
		sql += " order by m.majorcode ";
		try {
			return baseSupportJdbcDao.getBaseJdbcTemplate().findList(sql, Major.class, param);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<Major>();
		}
	}


	@Override
	public String constructOptions(List<Major> majorList, String defaultValue, String displayType) {
		// One option tag per major, e.g. id "m1", code "0701", name "Math" with defaultValue "m1"
		// and displayType "code" gives "<option value='m1' selected >0701-Math</option>"; a null
		// or empty list yields "".
		StringBuffer options = new StringBuffer("");
		if (ExCollectionUtils.isNotEmpty(majorList)) {
			for (Major major : majorList) {
				options.append("<option value='" + major.getResourceid() +"'");
				if (ExStringUtils.isNotEmpty(defaultValue) && defaultValue.equals(major.getResourceid())) {
					options.append(" selected ");
				}
				options.append(">");
				if (ExStringUtils.isNotEmpty(displayType) && "code".equals(displayType)) {
					options.append(major.getMajorCode() + "-" + major.getMajorName());
				} else {
					options.append(major.getMajorName());
				}
				options.append("</option>");
			}
		}
		return options.toString();
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<Major> findMjorByMaster(String userid) {
		Map<String,Object> param = new HashMap<String,Object>();
		// Majors come from live classes; a blank userid drops the classesmasterid filter and
		// returns the majors of all such classes.
		String sql = "select distinct m.* from edu_roll_classes cl  "
			+" left join edu_base_major m on cl.majorid =  m.resourceid where cl.isdeleted = 0 and m.isdeleted = 0 ";
		//班主任
		if(ExStringUtils.isNotBlank(userid)){
			sql+=" and cl.classesmasterid=:userid";
			param.put("userid", userid);
		}
		sql += " order by m.majorcode ";
		try {
			return baseSupportJdbcDao.getBaseJdbcTemplate().findList(sql, Major.class, param);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<Major>();
		}
	}


	@Override
	public Map<String, Major> getMajorMapByCode() {
		Map<String,Major> majorMap = new HashMap<String,Major>(200);
		StringBuffer hql = new StringBuffer(200);
		hql.append("from ").append(Major.class.getSimpleName()).append(" where isDeleted=0 order by majorCode ");
		List<Major> majorList = this.findByHql(hql.toString());
		if(ExCollectionUtils.isNotEmpty(majorList)){
			for(Major m:majorList){
				// Keys are majorCode; if two live majors share a code, the one later in the
				// code-ordered list replaces the earlier.
				majorMap.put(m.getMajorCode(), m);
			}
		}
		return majorMap;
	}



}
