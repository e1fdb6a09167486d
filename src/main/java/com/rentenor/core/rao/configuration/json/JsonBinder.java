/*
 * Wraps a Jackson ObjectMapper whose serialization inclusion rule is fixed at construction;
 * instances come only from the factory method.
 */
package com.rentenor.core.rao.configuration.json;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * 功能说明：基于Jackson的JSON序列化封装
 */
public class JsonBinder {

	private ObjectMapper mapper = new ObjectMapper();

	private JsonBinder(Inclusion inclusion) {
		mapper.setSerializationInclusion(inclusion);
	}

	/**
	 * 只输出非空且不为默认值的属性
	 * @return
	 */
	public static JsonBinder buildNonDefaultBinder() {
		// NON_DEFAULT leaves out properties that are null or equal to their default value.
		return new JsonBinder(Inclusion.NON_DEFAULT);
	}

	/**
	 * 对象转JSON字符串，出错时返回null
	 * @param object
	 * @return
	 */
	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (IOException e) {
			// A serialization failure yields null rather than an exception, so callers must check
			// the result.
			return null;
		}
	}
}
