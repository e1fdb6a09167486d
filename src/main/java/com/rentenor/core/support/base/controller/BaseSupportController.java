/*
 * Base for controllers, giving each subclass a logger named after its concrete class and a helper
 * that writes JSON into the response.
 */
package com.rentenor.core.support.base.controller;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能说明：控制器基类
 */
public abstract class BaseSupportController {

	protected Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * 输出JSON字符串
	 * @param response
	 * @param json
	 */
	protected void renderJson(HttpServletResponse response, String json) {
		// The content type is set before getWriter so the writer uses UTF-8; a write failure is
		// logged, not rethrown.
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().write(json);
			response.getWriter().flush();
		} catch (IOException e) {
			logger.error("输出JSON出错", e);
		}
	}
}
