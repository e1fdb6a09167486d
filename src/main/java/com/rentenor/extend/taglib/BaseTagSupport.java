/*
 * Gives custom JSP tags a shared base: a logger named after the concrete subclass, and helpers
 * that build URLs from the current HTTP request.
 */
package com.rentenor.extend.taglib;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能说明：自定义标签基类
 */
public abstract class BaseTagSupport extends TagSupport {

	private static final long serialVersionUID = 8571468823016386743L;

	/**
	 * Transient, because tags are serializable through TagSupport; getClass() makes each subclass
	 * log under its own class name.
	 */
	protected transient Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * 应用上下文路径，如 /edu3
	 * @return
	 */
	protected String getBaseUrl() {
		return ((HttpServletRequest) pageContext.getRequest()).getContextPath();
	}

	/**
	 * 服务器根地址，如 http://localhost:8080
	 * @return
	 */
	protected String getRootUrl() {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// Always appends the port, even a default one such as 443 for https, and leaves out the
		// context path that getBaseUrl returns.
		return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();
	}
}
