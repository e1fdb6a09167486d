/*
 * Serves the class (ClassInfo) maintenance screens: a paged list, an add/edit form, saving, two
 * delete endpoints and a JSON lookup of the classes that belong to a branch school. Listing and
 * saving are scoped to the logged-in user's org unit, taken from SpringSecurityHelper on each
 * request. Save and delete endpoints write a JSON map to the response through renderJson. In that
 * map, statusCode 200 means success and 300 means failure, and a message plus a forward or reload
 * URL go with it. Before anything is written or deleted, uniqueness and reference checks run as
 * plain SQL through baseSupportJdbcDao.
 */
package com.rentenor.edu.basedata.controller;

import com.rentenor.core.exception.WebException;
import com.rentenor.core.foundation.utils.ExBeanUtils;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.foundation.utils.JsonModel;
import com.rentenor.core.foundation.utils.JsonUtils;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.jdbc.IBaseSupportJdbcDao;
import com.rentenor.core.support.base.controller.BaseSupportController;
import com.rentenor.edu.basedata.model.Building;
import com.rentenor.edu.basedata.model.ClassInfo;
import com.rentenor.edu.basedata.service.IBuildingService;
import com.rentenor.edu.basedata.service.IClassService;
import com.rentenor.security.SpringSecurityHelper;
import com.rentenor.security.model.User;
import com.rentenor.security.service.IOrgUnitService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.util.HtmlUtils;

@Controller
public class ClassController extends BaseSupportController {
	private static final long serialVersionUID = -1995395333825928395L;
	
	/**
	 * Loads, saves, truncates and queries ClassInfo entities with HQL.
	 */
	@Autowired
	@Qualifier("classService")
	private IClassService classService;
	
	/**
	 * Runs the raw SQL for duplicate-name checks and reference counts.
	 */
	@Autowired
	@Qualifier("baseSupportJdbcDao")
	private IBaseSupportJdbcDao baseSupportJdbcDao;
	
	/**
	 * Used only to read a branch school's isAllowClass flag.
	 */
	@Autowired
	@Qualifier("orgUnitService")
	private IOrgUnitService orgUnitService;
	
	/**
	 * Used only to resolve a building to its branch school.
	 */
	@Autowired
	@Qualifier("buildingService")
	private IBuildingService buildingService;
	
	/**
	 * 跳转到班级维护界面
	 * @param className
	 * @param objPage
	 * @param model
	 * @return
	 * @throws WebException
	 */
	@RequestMapping("/edu3/sysmanager/class/list.html")
	public String classList(String className,Page objPage,ModelMap model) throws WebException
	{
		// Sorting is fixed to class name ascending, overriding any order sent with the request.
		objPage.setOrderBy("classname");
		objPage.setOrder("asc");
		Map<String,Object> condition=new HashMap<String, Object>();
		if(ExStringUtils.isNotEmpty(className)){
			condition.put("className", className);
		}
		// The current user's org unit id and its isAllowClass flag go into the condition on every
		// call, so the query is always scoped to that unit whether or not a name filter is given.
		String orgUnitId=SpringSecurityHelper.getCurrentUser().getOrgUnit().getResourceid();
		String isAllowClass=SpringSecurityHelper.getCurrentUser().getOrgUnit().getIsAllowClass();
		condition.put("orgUnit", orgUnitId);
		condition.put("isAllowClass", isAllowClass);
		Page page = classService.findClassByCondition(condition, objPage);
		// The condition map is handed back so the view can show the active filter.
		model.addAttribute("condition",condition);
		model.addAttribute("classList", page);
		return "/edu3/basedata/class/class-list";
	}
	
	/**
	 * 打开新增或修改班级对话框
	 * @param resourceid
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 * @throws WebException
	 */
	@RequestMapping("/edu3/sysmanager/class/edit.html")
	public String editClass(String resourceid,HttpServletRequest request,HttpServletResponse response,ModelMap model) throws WebException
	{
		// A blank or missing id gives an empty ClassInfo, so the same form serves both create and
		// edit.
		if(ExStringUtils.isNotBlank(resourceid)){
			ClassInfo classInfo = classService.load(resourceid);
			model.addAttribute("classInfo",classInfo);
		}else{
			model.addAttribute("classInfo", new ClassInfo());
		}
		return "/edu3/basedata/class/class-form";
	}
	
	/**
	 * 新增或修改班级数据
	 * @param classInfo
	 * @param request
	 * @param response
	 * @param model
	 * @throws WebException
	 */
	@RequestMapping("/edu3/sysmanager/class/save.html")
	public void saveClass(ClassInfo classInfo,HttpServletRequest request,HttpServletResponse response,ModelMap model) throws WebException
	{
		Map<String, Object> map=new HashMap<String, Object>();
		ClassInfo persistClassInfo=null;
		boolean isAlive=false;
		User user=SpringSecurityHelper.getCurrentUser();
		try {
			// Update path: the duplicate check excludes the record's own id, so saving a class
			// under its unchanged name does not count as a clash.
			if(ExStringUtils.isNotBlank(classInfo.getResourceid())){
				List<Map<String, Object>> classInfoAlive=baseSupportJdbcDao.getBaseJdbcTemplate().findForList("select resourceId from edu_base_class where isDeleted=0 and className= ? and resourceid<>? and branchSchoolId=?", new Object[] {classInfo.getClassName(),classInfo.getResourceid(),user.getOrgUnit().getResourceid()});
				if(classInfoAlive.size()>0){
					isAlive=true;
				}else{
					persistClassInfo = classService.load(classInfo.getResourceid());
					// persistClassInfo is the object saved below, so whatever this copy leaves on
					// it is what gets stored.
					ExBeanUtils.copyProperties(persistClassInfo, classInfo);
					// The branch school is always set to the current user's org unit, whatever the
					// form sent.
					persistClassInfo.setBranchSchool(user.getOrgUnit());
				}
			}else{
				// Create path: any non-deleted class with the same name in the user's branch
				// school blocks the insert.
				List<Map<String, Object>> classInfoAlive=baseSupportJdbcDao.getBaseJdbcTemplate().findForList("select resourceId from edu_base_class where isDeleted=0 and className= ? and branchSchoolId=?", new Object[] {classInfo.getClassName(),user.getOrgUnit().getResourceid()});
				if(classInfoAlive.size()>0){
					isAlive=true;
				}else{
					persistClassInfo=new ClassInfo();
					ExBeanUtils.copyProperties(persistClassInfo, classInfo);
					persistClassInfo.setBranchSchool(user.getOrgUnit());
				}
			}
			// On a duplicate name nothing is saved and persistClassInfo stays null.
			if(isAlive){
				map.put("statusCode", 300);
				map.put("message", "保存失败！班级名称重复！");
			}
			else {
				classService.saveOrUpdate(persistClassInfo);
				map.put("statusCode", 200);
				map.put("message", "保存成功！");
				map.put("navTabId", "RES_BASEDATA_CLASS");
			    // For a new class this URL uses the id held by persistClassInfo after saveOrUpdate
			    // has run.
			    map.put("reloadUrl", request.getContextPath()+"/edu3/sysmanager/class/edit.html?resourceid="+persistClassInfo.getResourceid());
			}
		} catch (Exception e) {
			logger.error("保存出错：{}",e.getMessage(),e);			
			map.put("statusCode", 300);
			map.put("message", "保存失败：<br/> 班级名称重复！");	
		}
		renderJson(response, JsonUtils.mapToJson(map));
	}
	/**
	 * 删除班级
	 * @param request
	 * @param response
	 * @param model
	 * @throws WebException
	 */
	@RequestMapping("/edu3/sysmanager/class/delete.html")
	public void deleteClass(HttpServletRequest request,HttpServletResponse response,ModelMap model) throws WebException
	{
		// The parameter may hold several ids separated by commas.
		String resourceid = request.getParameter("resourceid");
		Map<String, Object> map=new HashMap<String, Object>();
		try {
			// With a blank id no status is set and the empty map is rendered.
			if(ExStringUtils.isNotBlank(resourceid)){
				boolean isHaveStu=false;
				// With several ids every one is checked first. If any has a non-deleted student,
				// none are deleted: for "a,b", a student in b also keeps a.
				if(resourceid.split("\\,").length>1){
					for(String res:resourceid.split("\\,")){
						List<Map<String, Object>> stus=baseSupportJdbcDao.getBaseJdbcTemplate().findForList("select resourceId from edu_roll_studentInfo where isDeleted=0 and classid= ?", new Object[] {res});
						if(stus.size()>0){
							isHaveStu=true;
						}
					}
					if(!isHaveStu){
						classService.batchTruncate(ClassInfo.class, resourceid.split("\\,"));
					}
				}else{
					// A single id is checked against non-deleted student records only, then
					// deleted by its resourceid property.
					List<Map<String, Object>> stus=baseSupportJdbcDao.getBaseJdbcTemplate().findForList("select resourceId from edu_roll_studentInfo where isDeleted=0 and classid= ?", new Object[] {resourceid});
					if(stus.size()>0){
						isHaveStu=true;
					}
					if(!isHaveStu){
						classService.truncateByProperty(ClassInfo.class, "resourceid", resourceid);
					}
				}
				// Both outcomes forward back to the class list.
				if(isHaveStu){
					map.put("statusCode", 300);
					map.put("message", "删除出错！该班级正在使用中！");	
					map.put("forward", request.getContextPath()+"/edu3/sysmanager/class/list.html");	
				}else{
					map.put("statusCode", 200);
					map.put("message", "删除成功！");
					map.put("forward", request.getContextPath()+"/edu3/sysmanager/class/list.html");
				}
			}
		} catch (Exception e) {
			logger.error("删除班级出错:{}", e.getMessage(), e);
			map.put("statusCode", 300);
			map.put("message", "删除出错！该班级正在使用中！");	
		}
		renderJson(response, JsonUtils.mapToJson(map));
	}
	
	/**
	 * 删除班级 
	 * @param request
	 * @param response
	 * @param model
	 * @throws WebException
	 */
	@RequestMapping("/edu3/sysmanager/class/delete2.html")
	public void deleteClass2(HttpServletRequest request,HttpServletResponse response,ModelMap model) throws WebException{
		String resourceid = request.getParameter("resourceid");
		Map<String, Object> map=new HashMap<String, Object>();
		try {
			Map<String, Object> values = new HashMap<String, Object>();
			if(ExStringUtils.isNotBlank(resourceid)){
				boolean isHaveStu=false;
				// Collects the escaped names of the classes that are still referenced, for the
				// error message.
				String usedClasses="";
				//统计学生档案、考场、教室及招生信息中对该班级的引用数
				String sql = "SELECT COUNT(*) FROM(SELECT STU.CLASSID,STU.ISDELETED FROM edu_roll_studentInfo stu UNION";
				sql += " SELECT exa.CLASSID,EXA.ISDELETED FROM EDU_BASE_EXAMROOM exa UNION";
				sql += " SELECT cla.CLASSID,CLA.ISDELETED FROM EDU_BASE_CLASSROOM cla UNION";
				sql += " SELECT enrol.CLASSID,enrol.ISDELETED FROM EDU_RECRUIT_ENROLLEEINFO enrol) tmp";
				sql += " WHERE tmp.CLASSID = :classId AND tmp.ISDELETED = 0";
				if(resourceid.split("\\,").length>1){
					for(String res:resourceid.split("\\,")){
						// One parameter map is reused and its classId key overwritten for each id.
						values.put("classId", res);
						Long num = baseSupportJdbcDao.getBaseJdbcTemplate().findForLong(sql, values);
						if(num > 0){
							ClassInfo usedClass = classService.get(res);
							// Names are HTML-escaped because they are embedded in markup below.
							// Each one is followed by "、", so classes A and B give "A、B、".
							usedClasses += HtmlUtils.htmlEscape(usedClass.getClassName()) + "、";
							isHaveStu = true;
						}
					}
					// As in deleteClass, one referenced id blocks the whole batch.
					if(!isHaveStu){
						classService.batchTruncate(ClassInfo.class, resourceid.split("\\,"));
					}
				}else{
					values.put("classId", resourceid);
					Long num = baseSupportJdbcDao.getBaseJdbcTemplate().findForLong(sql, values);
					if(num > 0){
						ClassInfo usedClass = classService.get(resourceid);
						// For a single id the name is followed by a space instead.
						usedClasses += HtmlUtils.htmlEscape(usedClass.getClassName()) + " ";
						isHaveStu = true;
					}
					if(!isHaveStu){
						classService.truncateByProperty(ClassInfo.class, "resourceid", resourceid);
					}
				}
				if(isHaveStu){
					map.put("statusCode", 300);
					// Lists the referenced classes in red and refuses the deletion.
					map.put("message", "删除出错！班级：<font color=red>" + usedClasses + "</font>正在使用中，不允许删除！");
					map.put("forward", request.getContextPath()+"/edu3/sysmanager/class/list.html");	
				}else{
					map.put("statusCode", 200);
					map.put("message", "删除成功！");
					map.put("forward", request.getContextPath()+"/edu3/sysmanager/class/list.html");
				}
			}
		} catch (Exception e) {
			logger.error("删除班级出错:{}", e.getMessage(), e);
			// Any exception gets the generic "in use" message, without class names.
			map.put("statusCode", 300);
			map.put("message", "删除出错！该班级正在使用中！");	
		}
		renderJson(response, JsonUtils.mapToJson(map));
	}

	
	/**
	 * 根据教学点或教学楼所在教学点获取班级
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value="/edu3/sysmanager/class/getClassBySchool.html")
	public void getClassBySchool(HttpServletRequest request,HttpServletResponse response) throws Exception{
		String branchSchoolId = request.getParameter("branchSchool");
		String buildingId = request.getParameter("buildingId");
		Map<String, Object> map=new HashMap<String, Object>();
		// When a building id is given it wins: the branchSchool parameter is replaced by that
		// building's branch school.
		if(ExStringUtils.isNotEmpty(buildingId)){
			Building building = buildingService.get(buildingId);
			branchSchoolId=building.getBranchSchool().getResourceid();
		}
		if(StringUtils.isNotEmpty(branchSchoolId)){
			String isAllowClass=orgUnitService.load(branchSchoolId).getIsAllowClass();
			// Classes are listed only when the flag is exactly "Y"; they must be non-deleted and
			// have status '1', and they are ordered by name.
			if("Y".equals(isAllowClass)){
				List<ClassInfo> classList = classService.findByHql(" from "+ClassInfo.class.getSimpleName()+" ci where ci.isDeleted=0 and ci.status='1' and ci.branchSchool.resourceid=? order by ci.className", new Object[]{branchSchoolId});
				List<JsonModel> jsonList = new ArrayList<JsonModel>();
				for(ClassInfo classInfo : classList){
					// Each entry carries the class name twice and the class id.
					jsonList.add(new JsonModel(classInfo.getClassName(), classInfo.getClassName(), classInfo.getResourceid()));
				}
				renderJson(response, JsonUtils.listToJson(jsonList));
			}else{
				map.put("error", "该教学点不允许分班！");
				if(ExStringUtils.isNotEmpty(buildingId)){
					// On the building path the first error text is overwritten with one that names
					// the building's study center.
					map.put("error", "该教学楼所在的学习中心不允许分班！");
				}
				renderJson(response,JsonUtils.mapToJson(map));
			}
		}else{
			// Reached when neither parameter yields a branch school id.
			map.put("error", "系统错误！");
			renderJson(response,JsonUtils.mapToJson(map));
		}
	}
}
