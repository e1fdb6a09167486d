/*
 * Static helpers called from JSP pages that read shared caches, the current security user or
 * configuration at call time: mapping dictionary values to names and back, checking a function
 * right, turning ids or a resource path into names, reading workflow descriptor attributes, and
 * reading system parameters. The class keeps no state of its own.
 */
package com.rentenor.platform.taglib;

import com.rentenor.core.foundation.cache.EhCacheManager;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.rao.configuration.property.ConfigPropertyUtil;
import com.rentenor.platform.system.cache.CacheAppManager;
import com.rentenor.platform.system.model.Dictionary;
import com.rentenor.security.SpringSecurityHelper;
import com.rentenor.security.cache.CacheSecManager;
import com.rentenor.security.model.Resource;
import com.rentenor.security.model.User;
import com.opensymphony.workflow.Workflow;
import com.opensymphony.workflow.basic.BasicWorkflow;
import com.opensymphony.workflow.loader.WorkflowDescriptor;
import com.opensymphony.workflow.spi.hibernate3.HibernateCurrentStep;
import com.opensymphony.workflow.spi.hibernate3.HibernateStep;
import com.opensymphony.workflow.spi.hibernate3.HibernateWorkflowEntry;

import java.util.List;

/**
 * 
 * <code>JstlCustomFunction</code> 自定义函数
 */
public class JstlCustomFunction {

	/**
	 * <p>根据字典码格式化字典值为字典名</p>
	 * <p>value 为字典值，多个用逗号分隔</p>
	 * @param dictionaryCode 字典码
	 * @param value	字典值
	 * @return
	 */
	public static String dictionaryCode2Value(String dictionaryCode ,String value){
		// Children come from the dictionary cache; a null list yields "".
		List<Dictionary> children = CacheAppManager.getChildren(dictionaryCode);
		String  values ="";
		if(null != children){
			for (Dictionary childDict : children) {
				// Only children marked "Y" are considered, and a null or empty value yields "".
				if("Y".equals(childDict.getIsUsed()) && ExStringUtils.isNotEmpty(value) ){
					for(int i=0;i<value.split("\\,").length;i++){
						if(value.split("\\,")[i].equals(childDict.getDictValue())){
							// Output follows the dictionary's child order, not the input order;
							// e.g. children A=1, B=2 with value "2,1" give "A,B", and a repeated
							// input value repeats the name.
							values += (values.length() > 0 ? "," : "") + childDict.getDictName();
						}
					}
				}
			}
		}
		return values;
	}
	

	/**
	 * <p>根据字典码格式化字典值为字典名</p>
	 * <p>和上述方法相反，根据字典名取字典值</p>
	 * @param dictionaryCode 字典码
	 * @param name	字典名
	 * @return
	 */
	public static String dictionaryCode2Name(String dictionaryCode ,String name){
		List<Dictionary> children = CacheAppManager.getChildren(dictionaryCode);
		String  values ="";
		if(null != children){
			for (Dictionary childDict : children) {
				if("Y".equals(childDict.getIsUsed()) && ExStringUtils.isNotEmpty(name) ){
					for(int i=0;i<name.split("\\,").length;i++){
						// Input parts are compared untrimmed against the trimmed dictionary name,
						// so "男, 女" does not match "女".
						if(name.split("\\,")[i].equals(childDict.getDictName().trim())){
							// A matched child with an empty value still adds a separator, e.g.
							// "1,".
							values += (values.length() > 0 ? "," : "") + (ExStringUtils.isEmpty(childDict.getDictValue()) ? "":childDict.getDictValue());
						}
					}
				}
			}
		}
		return values;
	}
	
	/**
	 * 功能权限判断，在jsp中的body上面上面添加property属性定义上面的功能权限代码code，也就是resourceCode
	 * @param funcCode 权限代码resourceCode
	 * @return
	 */
	public static boolean hasAuth(String funcCode){
		// Decided by the first cached resource whose code matches case-insensitively; a resource
		// counts as granted when its id occurs anywhere in the user's rights-id string, and an
		// unknown code gives false.
		User user = SpringSecurityHelper.getCurrentUser();
		String rightIds = user.getUserRightsIds();
		@SuppressWarnings("unchecked")
		List<Resource> all = (List<Resource>) EhCacheManager.getCache(
				"CACHE_SEC_RESOURCE").get(
				"CACHE_SEC_RESOURCE");
		for (Resource r : all) {
			if (funcCode.equalsIgnoreCase(r.getResourceCode())) {//忽略资源代码大小写
				return rightIds.indexOf(r.getResourceid()) >= 0;
			}
		}
		return false;
	}
	
	/**
	 * 根据所传的id（可多个，用逗号隔开）对应取出对应的名称
	 * @param type (组织机构：org;资源：resource;角色：functionRole)
	 * @param ids id（可多个，用逗号隔开）
	 * @return
	 */
	public static String ids2Names(String type,String ids){
		// Delegates to the security cache; type selects the kind of id.
		return CacheSecManager.ids2names(type, ids);
	}
	
	/**
	 * 根据资源路径得到资源名称
	 * @param resourcePath
	 * @return
	 */
	public static String resourcePath2Names(String resourcePath){
		@SuppressWarnings("unchecked")
		List<Resource> all = (List<Resource>) EhCacheManager.getCache(
				"CACHE_SEC_RESOURCE").get(
				"CACHE_SEC_RESOURCE");
		for (Resource r : all) {
			// The first cached resource whose path is contained in the given path wins, in cache
			// order; e.g. "/a/list.html" matches a resource with path "/a/list".
			if (resourcePath.indexOf(r.getResourcePath())>-1) {
				if(null!=r.getParent()){
					// Returns "Parent>Child" when the resource has a parent.
					return r.getParent().getResourceName()+">"+r.getResourceName();
				}else{
					return r.getResourceName();
				}
			}
		}
		// Returned when no cached path matches.
		return "其他";
	}
	
	
	/**
	 * 根据 attrName 得到 workflow 属性信息
     * wfname:得到流程文件名称
     * wfcnname:得到流程中文名称
     * wfurl:得到流程的URL
     * curname:得到当前的步骤名称
     * spname:得到所传步骤的名称
     * wftype:得到流程名
	 * @param step
	 * @param attrName
	 * @return
	 */
	public static String wfAttr(HibernateStep step,String attrName) throws Exception{
		// The workflow is opened as the current user and its descriptor is looked up by the step
		// entry's workflow name.
		Workflow wf = new BasicWorkflow(SpringSecurityHelper.getCurrentUser().getResourceid());
		HibernateWorkflowEntry entry = step.getEntry();
		String workflowname = entry.getWorkflowName();
		WorkflowDescriptor wfdescriptor = wf.getWorkflowDescriptor(workflowname);
		if("wfname".equalsIgnoreCase(attrName)){
			Object wfname = wfdescriptor.getMetaAttributes().get("name");
			// A missing meta attribute gives "" for the three meta lookups.
			return wfname==null ? "" : wfname.toString();
		}else if("wfcnname".equalsIgnoreCase(attrName)){
			Object wfcnname = wfdescriptor.getMetaAttributes().get("cnname");
			return wfcnname==null ? "" : wfcnname.toString();
		}else if("wfurl".equalsIgnoreCase(attrName)){
			Object url = wfdescriptor.getMetaAttributes().get("url");
			return url==null ? "" : url.toString();
		}else if("curname".equalsIgnoreCase(attrName)){
			// Uses the first current step of the entry.
			int currentStepId = ((HibernateCurrentStep)entry.getCurrentSteps().get(0)).getStepId();
			String currentStepName= wfdescriptor.getStep(currentStepId).getName();
			return currentStepName;
		}else if("spname".equalsIgnoreCase(attrName)){
			int stepId = step.getStepId();
			String stepName= wfdescriptor.getStep(stepId).getName();
			return stepName;
		}else if("wftype".equalsIgnoreCase(attrName)){
			return workflowname;
		}
		// Any attrName not listed gives null.
		return null;
	}
	 
	/**
	 * 获取code对应的系统参数值
	 * type为local,从配置文件中读取;type为server,从服务器缓存中读取paramValue
	 * 在配置中找不到相关配置的时候返回空字符串
	 * @param code 参数代码
	 * @param type 类型（local或者server）
	 * @return 
	 * @throws Exception
	 */
	public static String  getSysConfigurationValue(String code,String type) throws Exception{
		String result = "";
		// Blank code or type gives "", as does any type other than "local" or "server".
		if(ExStringUtils.isBlank(code) || ExStringUtils.isBlank(type)){
			return result;
		}else{
			if("local".equals(type)){
				if(ExStringUtils.isNotBlank(ConfigPropertyUtil.getInstance().getProperty(code))){
					result=ConfigPropertyUtil.getInstance().getProperty(code);
				}
			}else if("server".equals(type)){
				// The server value is looked up from the cache twice; a blank value leaves "".
				if(ExStringUtils.isNotBlank(CacheAppManager.getSysConfigurationByCode(code).getParamValue())){
					result = CacheAppManager.getSysConfigurationByCode(code).getParamValue();
				}
			}
		}
		return result;
	}
}
