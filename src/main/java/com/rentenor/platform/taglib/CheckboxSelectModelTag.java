/*
 * Renders a JSP tag that queries every non-deleted row of the entity class named by modelClass
 * through its own Hibernate session, filtered by the comma-separated condition clauses and ordered
 * by orderBy or resourceid. Each row becomes a zTree checkbox node whose id is its bindValue
 * property and whose label is its displayValue property, and nodes whose id is listed in value
 * start checked. doEndTag builds the node array and the checked labels, and printMutipleSelect
 * writes a read-only text input, a hidden input and the script from getScriptTemplate with #id#
 * and #zNodes# filled in. The script keeps both inputs in step as boxes change.
 */
package com.rentenor.platform.taglib;

import com.rentenor.core.foundation.utils.ExCollectionUtils;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.foundation.utils.ReflectionUtils;
import com.rentenor.core.support.context.SpringContextHolder;
import com.rentenor.extend.taglib.BaseTagSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * 实现CheckBox多选,弹出zTree复选框树形列表
 * 三个必须属性：id、name、modelClass
 * 一个可选属性：condition,多个juel用逗号分隔，字符串用单引号括起来（'),如条件中个别字符为大括号（{}），请用反斜杠替代（\{\},\}\）
 * @see 函数实现，一定要在zTree库引用之后，不然zTree库无法引用
 * <hi:checkboxselectmodel id="applyColumns" name="applyColumns" modelClass="com.rentenor.platform.academic.model.ExamApplyColumns" 
 * condition="isDeleted\=0\,status\=1" value="" />
 */

public class CheckboxSelectModelTag extends BaseTagSupport {

	private static final long serialVersionUID = 3930254130655318675L;

	private String id;
	private String name;
	private String classCss;
	private String style;
	private String bindValue; // 绑定的实际值的属性名
	private String displayValue;//需要显示的值的属性名
	/**
	 * Fully qualified class name; only the runtime class name of an instance created from it is
	 * used, as the HQL entity name.
	 */
	private String modelClass;
	private String condition;
	private String orderBy;
	/**
	 * Comma-separated bindValue strings that start checked; also written unchanged, trimmed, into
	 * the hidden input.
	 */
	private String value;
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int doEndTag() throws JspException {
		String zNodes = "[]";
		String names = "";
		List<String> nameList = new ArrayList<String>();
		// Matching is exact string equality, so "1, 2" yields " 2", which does not match a row
		// whose bindValue is "2".
		List<String> valueList = (ExStringUtils.isNotBlank(value)?Arrays.asList(value.split("\\,")):new ArrayList<String>());
		SessionFactory sf = SpringContextHolder.getBean("sessionFactory");
		// A new session is opened, not a bound one, so it is closed in the finally block whether
		// or not the query succeeds.
		Session session = sf.openSession();
		try {
			// The instance serves only to get the class name for the from clause.
			Object objClass = ReflectionUtils.newInstance(modelClass);
			//查询对象属性 
			StringBuilder hql = new StringBuilder("from "+objClass.getClass().getName()+" where isDeleted=0");
			// A clause is kept when the right side of "<>" or "=" is not the literal '', or when
			// it has neither operator; e.g. "isDeleted=0,status=''" appends only " and
			// isDeleted=0".
			if(null!=condition && !"".equals(condition) && condition.length()>0){
				String[] conditions = condition.split(",");
				for (String str : conditions) {
					String[] ss1=str.split("<>");
					String[] ss2=str.split("=");
					if (ss1.length>1 && !"''".equals(ss1[1])) {
						hql.append(" and " + str);
					}else if (ss2.length > 1 && !"''".equals(ss2[1])) {
						hql.append(" and " + str);
					}else if(ss1.length==1 && ss2.length==1){
						hql.append(" and " + str);
					}
				}
			}			
			
			// orderBy is appended verbatim; the default ordering requires the entity to have a
			// resourceid property.
			if (orderBy != null && orderBy.length() > 0) {
				hql.append(" order by ");
				hql.append(orderBy);
			} else {
				hql.append(" order by resourceid asc");
			}
			Query query = session.createQuery(hql.toString());
			// All matching rows are loaded at once, with no paging.
			List list = query.list();
			// With no rows, zNodes stays "[]" and names stays "", so an empty tree and empty text
			// are rendered.
			if(!list.isEmpty()){
				List<String> zNodesList = new ArrayList<String>();
				for(int i =0;i<list.size();i++){
					Object obj = list.get(i);
					BeanWrapper wrapper = new BeanWrapperImpl(obj); 

					// A null property value fails here; the catch below then leaves zNodes and
					// names at their defaults, since both are assigned only after the loop.
					String bindObj = wrapper.getPropertyValue(bindValue).toString();
					String displayObj = wrapper.getPropertyValue(displayValue).toString();
					// E.g. value "1,3" over rows 1, 2, 3 checks nodes 1 and 3 and puts their
					// labels into nameList.
					if(valueList.contains(bindObj)){
						nameList.add(displayObj);
						zNodesList.add("{id:\""+escapeJs(bindObj)+"\",checked:true,name:\""+escapeJs(displayObj)+"\"}");
					}else{
						zNodesList.add("{id:\""+escapeJs(bindObj)+"\",name:\""+escapeJs(displayObj)+"\"}");
					}
				}
				// True only when every row was matched, e.g. value "1,2,3" over three rows;
				// duplicate entries in value do not add matches because nameList grows once per
				// row.
				boolean isCheckAll = (nameList.size()==list.size()?true:false);
				// The "全部" node is inserted first with an empty id; the script recognises it by
				// that id and by the node count being rows plus one.
				zNodesList.add(0, "{id:\"\","+(isCheckAll ? "checked:true," : "")+"name:\"全部\"}");
				// When all rows are checked the visible text shows only "全部" instead of every
				// label.
				if(isCheckAll){//全选
					nameList.clear();
					nameList.add("全部");
				}
				if(ExCollectionUtils.isNotEmpty(nameList)){
					names = ExStringUtils.join(nameList, ",");
				}
				if(ExCollectionUtils.isNotEmpty(zNodesList)){
					zNodes = ExStringUtils.join(zNodesList, ",");
				}
				
				// zNodesList always holds at least the "全部" node here, so the result is a
				// non-empty JavaScript array literal.
				zNodes="["+zNodes+"]";
			}
		} catch (Exception e1) {
			// A failed query or property read is only logged; the tag still writes its inputs with
			// the defaults.
			logger.error("生成mutiple select列表出错：{}",e1.getMessage(),e1);
		}finally{
			session.close();
		}
		JspWriter writer = pageContext.getOut();
		//生成
		try {
			// Output is written even after a query failure, so the page keeps both inputs and an
			// empty tree.
			writer.append(printMutipleSelect(zNodes, names));
		} catch (IOException e) {
			logger.error("生成mutiple select列表出错:{}",e.getMessage(),e);
		}
		
		// The rest of the page is always evaluated.
		return EVAL_PAGE;
	}
	
	/**
	 * The visible input gets id "_" + id + "_names" and name + "Names"; the hidden input uses id
	 * and name directly and carries the comma-separated ids.
	 */
	private String printMutipleSelect(String zNodes, String names) {
		StringBuffer sb = new StringBuffer();
		sb.append("<input id=\"_" + id + "_names\" name=\"" + name + "Names\" type=\"text\" readonly=\"readonly\" ");
		// trimToEmpty turns a null names into "" before escaping, since escapeHtml needs a
		// non-null string.
		sb.append(" value=\""+escapeHtml(ExStringUtils.trimToEmpty(names))+"\" title=\""+escapeHtml(ExStringUtils.trimToEmpty(names))+"\" ");
		if (ExStringUtils.isNotBlank(style)) {
			sb.append(" style=\"" + style + "\" ");
		}
		if (ExStringUtils.isNotBlank(classCss)) {
			sb.append(" class=\"" + classCss + "\" ");
		}
		sb.append(" />\n");
		sb.append("<input id=\"" +id + "\" name=\"" +name + "\" type=\"hidden\" value=\""+escapeHtml(ExStringUtils.trimToEmpty(value))+"\" />\n");
		// #id# is replaced before #zNodes#, so a label that contains "#id#" is inserted untouched.
		sb.append(getScriptTemplate().replace("#id#",id).replace("#zNodes#",zNodes));
		return sb.toString();
	}

	/**
	 * Replaces the five HTML special characters with entities, e.g. a<"b" becomes
	 * a&lt;&quot;b&quot;; the argument must be non-null.
	 */
	private static String escapeHtml(String s) {
		StringBuilder out = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	private static String escapeJs(String s) {
		StringBuilder out = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
				case '\\': out.append("\\\\"); break;
				case '"': out.append("\\\""); break;
				case '\'': out.append("\\'"); break;
				case '\n': out.append("\\n"); break;
				case '\r': out.append("\\r"); break;
				case '<': out.append("\\u003c"); break;
				case '>': out.append("\\u003e"); break;
				case '&': out.append("\\u0026"); break;
				case '\u2028': out.append("\\u2028"); break;
				case '\u2029': out.append("\\u2029"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClassCss() {
		return classCss;
	}

	public void setClassCss(String classCss) {
		this.classCss = classCss;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getBindValue() {
		return bindValue;
	}

	public void setBindValue(String bindValue) {
		this.bindValue = bindValue;
	}

	public String getDisplayValue() {
		return displayValue;
	}

	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	public String getModelClass() {
		return modelClass;
	}

	public void setModelClass(String modelClass) {
		this.modelClass = modelClass;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	/**
	 * Builds the client script; every #id# is later replaced with the tag id, so several tags with
	 * different ids on one page get separate variables and functions.
	 */
	private static String getScriptTemplate(){
		StringBuffer sb = new StringBuffer();
		sb.append("<script type=\"text/javascript\">\t \n");
		sb.append(" \t$(document).ready(function(){ \n");
		sb.append(" \t\tvar _#id#_zNodes =#zNodes#; \n");
		sb.append(" \t\tvar _#id#_setting; \n");
		// Simple-data mode with checkboxes; beforeClick and change point to the handlers declared
		// below in the same ready function.
		sb.append(" \t\t_#id#_setting = {isSimpleData: true,treeNodeKey: \"id\",treeNodeParentKey: \"pId\", showLine: false, checkable: true, callback: { beforeClick: _#id#_zTreeBeforeClick, change: _#id#_zTreeChange } }; \n");
		// Removing any earlier popup first keeps one popup per id if the tag is rendered again.
		sb.append(" \t\t$(\"#_#id#_bg\").remove(); \n");
		sb.append(" \t\t$(\"<div id=\\\"_#id#_bg\\\" class=\\\"checkboxselect\\\" ><ul id=\\\"_#id#_tree\\\" class=\\\"ztree\\\"></ul></div>\").appendTo(\"body\"); \n");
		sb.append(" \t\tvar _#id#_zTree = $(\"#_#id#_tree\").zTree(_#id#_setting, _#id#_zNodes); \n");
		sb.append("         $(\"#_#id#_names\").bind(\"click\",_#id#_showTree); \n");
		// A click on a node label triggers a click on that node's checkbox and returns false, so
		// selecting a label toggles its box.
		sb.append(" \t\tfunction _#id#_zTreeBeforeClick(treeId, treeNode){ \n");
		sb.append(" \t\t\t$(\"#\"+treeNode.tId + \"_check\").click(); \n");
		sb.append(" \t\t\treturn false; \n");
		sb.append(" \t\t} \n");
		// Recomputes both inputs after every checkbox change from the set of checked nodes.
		sb.append(" \t\tfunction _#id#_zTreeChange(event, treeId, treeNode){ \n");
		sb.append(" \t\t\tvar names = [], ids = []; \n");
		sb.append("             var node = _#id#_zTree.getNodeByParam('id', '');\n");
		// Toggling the "全部" node checks or unchecks every node; toggling any other node clears
		// "全部" if it was checked.
		sb.append(" \t\t\tif(treeNode.id==''){ \n");
		sb.append(" \t\t\t\t_#id#_zTree.checkAllNodes(treeNode.checked);\n");
		sb.append(" \t\t\t} else { \n");
		sb.append("                 if(node.checked) {\n");
		sb.append("                 \tnode.checked = false;\n");
		sb.append("                \t\t_#id#_zTree.updateNode(node);\n");
		sb.append("            \t\t}\n");
		sb.append("             }\n");
		// The "全部" node is skipped so only real row ids and labels are collected.
		sb.append(" \t\t\tvar treeNodes = _#id#_zTree.getCheckedNodes(true); \n");
		sb.append(" \t\t\tfor (var i = 0; i < treeNodes.length; i++) { \n");
		sb.append(" \t\t\t\tif(treeNodes[i].id!=''){  \n");
		sb.append(" \t\t\t\t\tnames.push(treeNodes[i].name);  \n");
		sb.append(" \t\t\t\t\tids.push(treeNodes[i].id); \n");
		sb.append(" \t\t\t\t}  \n");
		sb.append(" \t\t\t} \n");
		// When every row is checked (all nodes minus "全部"), "全部" is rechecked and becomes the only
		// displayed name, matching what the server renders.
		sb.append("\t\t\t\tif(ids.length ==_#id#_zNodes.length-1){ \n");
		sb.append(" \t\t\t   \t node.checked = true;names = [];names.push(node.name);\n");
		sb.append(" \t\t\t   \t _#id#_zTree.updateNode(node);\n");
		sb.append(" \t\t\t} \n");
		// The visible text and its tooltip both get the joined labels.
		sb.append(" \t\t\t$(\"#_#id#_names\").val(names.length>0?names.join(','):''); \n");
		sb.append(" \t\t\t$(\"#_#id#_names\").attr('title',names.length>0?names.join(','):''); \n");
		// "##id#" becomes "#" plus the id, selecting the hidden input that is submitted.
		sb.append(" \t\t\t$(\"##id#\").val(ids.length>0?ids.join(','):''); \n");
		sb.append(" \t\t} \n");
		// Places the popup just below the text input at the same width, then starts listening for
		// body mousedown to close it.
		sb.append("     \tfunction _#id#_showTree() { \n");
		sb.append(" \t\t\tvar _#id#_Obj = $(\"#_#id#_names\"); \n");
		sb.append(" \t\t\tvar _#id#_Offset = $(\"#_#id#_names\").offset(); \n");
		sb.append(" \t\t\t$(\"#_#id#_bg\").css({left:_#id#_Offset.left + \"px\", top:_#id#_Offset.top + _#id#_Obj.outerHeight() + \"px\",width:_#id#_Obj.outerWidth()+\"px\"}).show(); \n");
		sb.append(" \t\t\t$(\"body\").bind(\"mousedown\", _#id#_BodyDown); \n");
		sb.append(" \t\t} \n");
		sb.append("     \tfunction _#id#_hideTree() { \n");
		sb.append(" \t\t\t$(\"#_#id#_bg\").hide(); \n");
		sb.append(" \t\t\t$(\"body\").unbind(\"mousedown\", _#id#_BodyDown); \n");
		sb.append(" \t\t} \n");
		// Closes the popup only when the press lands outside the text input, the popup and its
		// descendants.
		sb.append("     \tfunction _#id#_BodyDown(event) { \n");
		sb.append(" \t\t\tif (!(event.target.id == \"_#id#_names\" || event.target.id == \"_#id#_bg\" || $(event.target).parents(\"#_#id#_bg\").length>0)) { \n");
		sb.append(" \t\t\t\t_#id#_hideTree(); \n");
		sb.append(" \t\t\t} \n");
		sb.append(" \t\t} \n");
		sb.append(" \t}); \n");
		sb.append(" </script>");
		
		return sb.toString();
	}
	
}
