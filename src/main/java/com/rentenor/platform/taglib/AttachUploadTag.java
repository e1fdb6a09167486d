/*
 * A JSP custom tag that, when the tag closes, writes a jQuery uploadify upload widget into the
 * page. The output has three parts: a script that configures the plugin, the HTML elements the
 * plugin binds to, and helper functions for deleting and downloading attachments. Setter-supplied
 * attributes pick one of three modes: image, excel, or any other value, which is treated as a
 * general attachment. The mode decides the file filters, the storage flag posted to the server,
 * and how an upload result is shown: either as a preview image or as a list entry plus a hidden id
 * input. A random six-character token prefixes most element ids and function names so several
 * widgets can share one page.
 */
package com.rentenor.platform.taglib;

import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.rao.configuration.json.JsonBinder;
import com.rentenor.extend.taglib.BaseTagSupport;
import com.rentenor.extend.taglib.function.JstlCustFunction;
import com.rentenor.platform.system.cache.CacheAppManager;
import com.rentenor.platform.system.model.Attachs;
import com.rentenor.security.SpringSecurityHelper;
import com.rentenor.security.model.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * 描述:    <code>AttachUploadTag</code>附件上传标签
 */
public class AttachUploadTag extends BaseTagSupport {

	private static final long serialVersionUID = -5327086681601918917L;

	private String baseStorePath;// 基础保存目录
	/**
	 * Read from the system configuration cache when the tag instance is built. It holds a
	 * pipe-separated extension list that convertFileExt turns into uploadify's filter syntax.
	 */
	private String fileExt = CacheAppManager.getSysConfigurationByCode("web.uploadfile.accept").getParamValue();// 允许上传的文件类型
	/**
	 * Written unquoted as uploadify's sizeLimit and parsed with Long.valueOf for the size error
	 * message, so it must hold a plain integer.
	 */
	private String fileSize = CacheAppManager.getSysConfigurationByCode("web.uploadfile.filesize").getParamValue();// 允许单个上传文件大小
	/**
	 * Inserted verbatim as a JavaScript literal, so only "true" or "false" make sense. Image mode
	 * ignores it and always uses false.
	 */
	private String isMulti = "true";// 是否是多文件上传 true/false
	/**
	 * Checked in the browser against the number of list entries in the queue, which includes
	 * attachments already rendered from attachList.
	 */
	private Integer uploadLimit = 10;// 限制最大上传文件数量
	/**
	 * Rendered only in the non-image modes, as pre-filled hidden inputs and list entries.
	 */
	private transient List<Attachs> attachList;// 需要显示的文件列表
	/**
	 * Name of the hidden input(s) that carry uploaded ids to the form. In image mode it is also
	 * appended to the token to form the input's id.
	 */
	private String hiddenInputName = "attachId";// 隐藏域的名称
	/**
	 * "image" and "excel" have their own branches. Every other value takes the general attachment
	 * branch.
	 */
	private String uploadType = "attach";// 上传类型 image 图片 excel 表格 attach 附件显示
	/**
	 * Split on '*' into width and height. Both parts must be present, otherwise reading arr[1]
	 * throws.
	 */
	private String imageSize = "180*140";// 预览图片大小
	private String defaultImagePath;// 当上传类型为image时,预览图片的路径
	/**
	 * Joined to baseStorePath with a comma for the server. In image mode it is also used as the
	 * sub-folder in the preview URL.
	 */
	private String extendStorePath;// 扩展保存目录
	private String replaceName;// 替换输入域名称
	private String formType;// 表单类型
	private String formId;// 实体对应ID
	/**
	 * When non-empty, this replaces the Y/N value that the mode chose.
	 */
	private String isStoreToDatabase;// 是否需要保存文件纪录到数据库中
	/**
	 * "sys" makes the generated script use alertMsg.error and alertMsg.confirm. Any other value
	 * falls back to the browser's alert and confirm.
	 */
	private String pageType = "sys";// 页面类型（web或sys）
	@Override
	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer();
		String token = ExStringUtils.getRandomString(6);

		sb.append("<script type=\"text/javascript\"> ");
		sb.append("$(function(){");
		sb.append("$(\"#_"+token+"uploadify_attachs\").uploadify({ ");
		// Example: baseStorePath "a,b" with extendStorePath "c" sends storePath "a,b,c".
		String storePath = baseStorePath;
		if (ExStringUtils.isNotEmpty(extendStorePath)) {
			storePath = storePath + "," + extendStorePath;
		}

		sb.append(" 'script' \t:      '" + getBaseUrl() + "/edu3/filemanage/upload.html',");
		sb.append(" 'auto'      : \t\ttrue,");
		
		// Serialized to JSON as uploadify's scriptData, so every upload request carries these
		// fields.
		Map<String, Object> scriptDataMap = new HashMap<String, Object>();	
		// The current user is dereferenced with no check, so a logged-in user is required here.
		User currentUser = SpringSecurityHelper.getCurrentUser();
		scriptDataMap.put("fillinName", currentUser.getCnName());// 附件的填报人名称 
		scriptDataMap.put("fillinNameId",currentUser.getResourceid());	
		scriptDataMap.put("storePath", storePath);// 保存的路径
		if (ExStringUtils.isNotEmpty(replaceName)) {
			scriptDataMap.put("replaceName", replaceName);// 替换输入域名称
		}
		if (ExStringUtils.isNotEmpty(formType)) {
			scriptDataMap.put("formType", formType);// 指定表单类型
		}
		if (ExStringUtils.isNotEmpty(formId)) {
			scriptDataMap.put("formId", formId); // 指定实体标识
		}

		if ("image".equals(uploadType)) {// 图片类型
			sb.append(" 'multi'     : \t\tfalse,");
			sb.append("'fileDesc'   : '支持格式:jpg/gif/png',");
			scriptDataMap.put("isStoreToDatabase", "N");
			sb.append("'fileExt'    : '*.JPG;*.GIF;*.PNG;', ");
			sb.append("'buttonImg'  : '"+getBaseUrl()+"/jscript/jquery.uploadify/images/icon_upload_image.png', ");
		} else if ("excel".equals(uploadType)) {
			sb.append(" 'multi'     : \t\t" + isMulti + ",");
			sb.append("'fileDesc'   : '支持格式:xls',");
			scriptDataMap.put("isStoreToDatabase", "Y");
			sb.append("'fileExt'    : '*.xls;', ");
			sb.append("'buttonImg'  : '"+getBaseUrl()+"/jscript/jquery.uploadify/images/icon_upload.png', ");
		} else { // 附件类型
			sb.append(" 'multi'     : \t\t" + isMulti + ",");
			sb.append("'fileDesc'   : '支持格式:" + convertFileExt() + "',");
			scriptDataMap.put("isStoreToDatabase", "Y");
			sb.append("'fileExt'    : '" + convertFileExt() + "', ");
			sb.append("'buttonImg'  : '"+getBaseUrl()+"/jscript/jquery.uploadify/images/icon_upload.png', ");
		}

		// Applied after the mode branch so the page attribute takes precedence over that branch's
		// default.
		if (ExStringUtils.isNotEmpty(isStoreToDatabase)) {
			scriptDataMap.put("isStoreToDatabase", isStoreToDatabase);// 页面指定是否保存附件记录
		}
		sb.append("'scriptData' : " + JsonBinder.buildNonDefaultBinder().toJson(scriptDataMap) + ",");
		sb.append("'sizeLimit'  : " + fileSize + ",");
		// The count check runs in the browser on each file selection. Example: with uploadLimit 10
		// and 10 entries already in the queue, the new file is cancelled and an error is shown.
		if ("attach".equals(uploadType) || "excel".equals(uploadType)) {
			sb.append("onSelect: function(e, queueId, fileObj){");
			// Emitted as a quoted string; JavaScript's >= then converts it to a number when
			// comparing it with length.
			sb.append(" var uploadLimit = '" + uploadLimit + "';");
			sb.append("var attachList = $(\"#_"+token+"uploadifyQueue\").children('li');");
			sb.append("if(attachList && attachList.length >=uploadLimit){");
			sb.append("sys".equals(pageType)?"alertMsg.error":"alert");
			sb.append("('只允许上传"	+ uploadLimit	+ "个文件.');$(\"#_"+token+"uploadify_attachs\").uploadifyCancel(queueId);return false;}");
			sb.append("},");
		}

		sb.append("onComplete: function (event, queueID, fileObj, response, data) { ");
		// The server's reply is split on '|'. result[0] is used as the attachment id, and
		// result[1] as the stored file name in image mode.
		sb.append("var result = response.split('|'); ");
		
		if ("image".equals(uploadType)) {// 图片类型
			// Preview URL is root URL + configured upload root + baseStorePath with commas turned
			// into slashes + "/" + extendStorePath + "/" + file name. Example: "a,b", "c", "x.jpg"
			// gives ".../a/b/c/x.jpg".
			sb.append(" var imageStorePath = '"	+ getRootUrl()
					+ CacheAppManager.getSysConfigurationByCode("web.uploadfile.rooturl").getParamValue()
					+ this.baseStorePath.replace(",", "/") + "/" + extendStorePath + "/'+result[1];");
			sb.append("$('#_"+token+"facePic').attr('src',imageStorePath);");
			// Stores the path relative to the base directory, e.g. "c/x.jpg", in the hidden field.
			sb.append("$('#_"+token+hiddenInputName+"').val('"	+ extendStorePath + "/'+result[1]);");
		} else {
			// In list modes each finished upload adds a visible entry with a delete icon bound to
			// result[0], plus a hidden input carrying that id.
			sb.append("$(\"#_"+token+"uploadifyQueue\").append(\"<li style='padding-bottom:6px' id='\"+result[0]+\"'>");
			sb.append("<img src='"+getBaseUrl()+"/jscript/jquery.uploadify/images/attach.png' style='cursor:pointer;height:10px'>");
			sb.append("&nbsp;&nbsp;\"+fileObj.name+\"&nbsp;&nbsp;<img src='"+getBaseUrl()+"/jscript/jquery.uploadify/images/cancel.png'  onClick=_"+token+"deleteAttachFile('\"+result[0]+\"');  style='cursor:pointer;height:10px'></li>\");");
			
			sb.append("$(\"#_"+token+"attachList\").append(\"<input type='hidden' id='" 
					+ hiddenInputName+ "' name='"	+ hiddenInputName+ "' value='\"+result[0]+\"'>\");");
		}
		sb.append("},");

		// A "File Size" error gets a formatted limit message. Any other error reports its type and
		// info. In both cases the queue is then cleared.
		sb.append("onError: function(event, queueID, fileObj,errorObj) {  ");
		sb.append(" if(errorObj.type=='File Size'){");
		sb.append("sys".equals(pageType)?"alertMsg.error":"alert");
		sb.append("('单个文件大小不能超过"+JstlCustFunction.formatFileSize(Long.valueOf(ExStringUtils.trimToEmpty(fileSize)))+"'); ");
		sb.append(" } else { ");
		sb.append("sys".equals(pageType)?"alertMsg.error":"alert");
		sb.append("('文件' + fileObj.name + '上传失败. '+errorObj.type + ' Error: ' + errorObj.info);");
		sb.append(" }  ");

		sb.append("$('#_"+token+"uploadify_attachs').uploadifyClearQueue(); ");
		sb.append("}");
		sb.append("});");
		// When a default image is given, the page-load handler replaces the placeholder preview
		// with that stored image, using the same path rule as a fresh upload.
		if ("image".equals(uploadType) && ExStringUtils.isNotEmpty(defaultImagePath)) {
			sb.append(" $('#_"+token+"facePic').attr('src','" + getRootUrl()+ CacheAppManager.getSysConfigurationByCode("web.uploadfile.rooturl").getParamValue()
					+ this.baseStorePath.replace(",", "/") + "/" + this.defaultImagePath + "'); ");
		}

		sb.append(" });");
		sb.append("</script>");
		if ("image".equals(uploadType)) {

			// Example: "180*140" gives width 180 and height 140 for the preview image.
			String[] arr = imageSize.split("\\*");
			sb.append("<img id='_"+token+"facePic' src='" + getBaseUrl()+"/themes/default/images/img_preview.png' width='" + arr[0] + "' height='" + arr[1] + "'/>");
			sb.append("<div id=\"filelist1\"></div>");
					
			sb.append("<input name='_"+token+"uploadify_attachs'  id='_"+token+"uploadify_attachs' type='file'/>");
			sb.append("<input type='hidden' name='" + hiddenInputName + "' id='_"+token+hiddenInputName+"' value='" + ExStringUtils.trimToEmpty(defaultImagePath) + "'/>");
		} else {
			// A hidden container of id inputs for existing attachments, so a form submit still
			// sends ids that were not uploaded in this session.
			sb.append("<div id=\"_"+token+"attachList\" style=\"display:none\">");
			if (null != attachList && !attachList.isEmpty()) {
				for (Attachs attach : getAttachList()) {
					sb.append("<input type='hidden' id='" + hiddenInputName+ "' name='" + hiddenInputName+ "' value='" + attach.getResourceid() + "'>");
				}
			}
			sb.append("</div>");
			sb.append("<div id=\"_"+token+"uploadifyQueue\">");
			// Each existing attachment becomes a list entry whose id is its resource id; the
			// delete function finds the entry by that id.
			if (null != attachList && !attachList.isEmpty()) {
				for (Attachs attach : getAttachList()) {
					sb.append("<li style='padding-bottom:6px' id='"	+ attach.getResourceid() + "'>");
					sb.append("<img src='"+getBaseUrl()+"/jscript/jquery.uploadify/images/attach.png' style='cursor:pointer;height:10px'>&nbsp;&nbsp; ");
					sb.append("<a onclick=\"_"+token+"downloadAttachFile('"+ attach.getResourceid()+ "')\" href=\"##\">");
					// The attachment name is escaped because it is placed into HTML text.
					sb.append(escapeHtml(attach.getAttName()) + "&nbsp;&nbsp;");
					sb.append("</a>");
					sb.append("<img src='"+getBaseUrl()+"/jscript/jquery.uploadify/images/cancel.png' onClick=\"_"+token+"deleteAttachFile('"	+ attach.getResourceid()+ "')\" style='cursor:pointer;height:10px'>");
					sb.append("</li>");
				}
			}
			sb.append("</div>");
			sb.append("<input type=\"file\" name=\"uploadify_attachs\" id=\"_"+token+"uploadify_attachs\" />");
		}

		sb.append("<script type=\"text/javascript\"> ");
		// The delete and download helpers are generated only for the two list modes, since image
		// mode renders no list that would call them.
		if ("attach".equals(uploadType) || "excel".equals(uploadType)) {
			sb.append("function _"+token+"deleteAttachFile(attid){ ");
			// Both branches send a GET to the delete URL and, in its callback, remove the list
			// entry and the hidden input whose value matches the id. They differ only in the
			// confirm dialog used.
			if ("sys".equals(pageType)) {
				sb.append("\t\t\talertMsg.confirm(\"确定要删除这个附件？\", {");
				sb.append("\t\t\tokCall: function(){");
				sb.append("\t\t\t\tvar url = '" + getBaseUrl()+ "/edu3/framework/filemanage/delete.html';");
				sb.append("\t\t\t\t$.get(url,{fileid:attid},function(data){");
				sb.append("\t\t\t\t$(\"#_"+token+"uploadifyQueue > li[id='\"+attid+\"']\").remove();");
				// Matches the hidden input by the untokenized id hiddenInputName together with its
				// value, as written at the list-mode render and upload-complete steps.
				sb.append("\t\t\t\t$(\"#"+hiddenInputName+"[value='\"+attid+\"']\").remove();");
				sb.append("\t\t\t});");
				sb.append("\t\t}");
				sb.append("});");
			} else {
				sb.append(" if(confirm(\"确定要删除这个附件？\")){");
				sb.append("$.get('"+ getBaseUrl()+ "/edu3/framework/filemanage/delete.html',{fileid:attid},function(data){");
				sb.append("$(\"#_"+token+"uploadifyQueue > li[id='\"+attid+\"']\").remove();");
				sb.append("$(\"#"+hiddenInputName+"[value='\"+attid+\"']\").remove();");
				sb.append("});}");
			}

			sb.append("}");
			// Downloads through a hidden iframe pointed at the download URL, so the current page
			// is not navigated away.
			sb.append("function _"+token+"downloadAttachFile(attid){");
			// 通过隐藏的iframe下载附件
			sb.append("var url = '" + getBaseUrl()	+ "/edu3/framework/filemanage/download.html?id='+attid;");
			sb.append("var elemIF = document.createElement(\"iframe\");");
			sb.append("elemIF.src = url;");
			sb.append("elemIF.style.display = \"none\"; ");
			sb.append("document.body.appendChild(elemIF);");
			sb.append("}");
		}
		
		sb.append("</script>");

		// The whole fragment is written in one call, and an IOException is rethrown wrapped in a
		// JspException.
		JspWriter writer = pageContext.getOut();
		try {
			writer.append(sb.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}

		// EVAL_PAGE lets the rest of the JSP continue to render.
		return EVAL_PAGE;
	}

	/**
	 * Replaces &, <, >, double quote and single quote with entities; null is returned unchanged.
	 * Example: "a<b" becomes "a&lt;b".
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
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

	/**
	 * Turns the pipe list into uploadify's filter format, e.g. "jpg|png" becomes "*.JPG;*.PNG;".
	 * An empty or null fileExt yields "". Called twice per render, once for the description text
	 * and once for the filter.
	 */
	private String convertFileExt() {

		String s = "";
		if (ExStringUtils.isNotEmpty(this.fileExt)) {
			String[] arr = fileExt.split("\\|");
			for (int i = 0; i < arr.length; i++) {

				s += "*." + arr[i].toUpperCase()+ ";";

			}
		}
		return s;
	}

	public String getReplaceName() {
		return replaceName;
	}

	public void setReplaceName(String replaceName) {
		this.replaceName = replaceName;
	}

	public String getFormType() {
		return formType;
	}

	public void setFormType(String formType) {
		this.formType = formType;
	}

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getIsStoreToDatabase() {
		return isStoreToDatabase;
	}

	public void setIsStoreToDatabase(String isStoreToDatabase) {
		this.isStoreToDatabase = isStoreToDatabase;
	}

	public String getBaseStorePath() {
		return baseStorePath;
	}

	public void setBaseStorePath(String baseStorePath) {
		this.baseStorePath = baseStorePath;
	}

	public String getExtendStorePath() {
		return extendStorePath;
	}

	public void setExtendStorePath(String extendStorePath) {
		this.extendStorePath = extendStorePath;
	}

	public String getDefaultImagePath() {
		return defaultImagePath;
	}

	public void setDefaultImagePath(String defaultImagePath) {
		this.defaultImagePath = defaultImagePath;
	}

	public String getImageSize() {
		return imageSize;
	}

	public void setImageSize(String imageSize) {
		this.imageSize = imageSize;
	}

	public String getUploadType() {
		return uploadType;
	}

	public void setUploadType(String uploadType) {
		this.uploadType = uploadType;
	}

	public String getHiddenInputName() {
		return hiddenInputName;
	}

	public void setHiddenInputName(String hiddenInputName) {
		this.hiddenInputName = hiddenInputName;
	}

	public String getIsMulti() {
		return isMulti;
	}

	public void setIsMulti(String isMulti) {
		this.isMulti = isMulti;
	}

	public String getFileExt() {
		return fileExt;
	}

	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public List<Attachs> getAttachList() {
		return attachList;
	}

	public void setAttachList(List<Attachs> attachList) {
		this.attachList = attachList;
	}

	public Integer getUploadLimit() {
		return uploadLimit;
	}

	public void setUploadLimit(Integer uploadLimit) {
		this.uploadLimit = uploadLimit;
	}

	public String getPageType() {
		return pageType;
	}

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

}
