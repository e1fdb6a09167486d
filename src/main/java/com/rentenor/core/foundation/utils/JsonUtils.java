/*
 * Serializes maps and lists to JSON text through one shared Jackson ObjectMapper.
 */
package com.rentenor.core.foundation.utils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 功能说明：JSON转换工具
 */
public class JsonUtils {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static String mapToJson(Map<?, ?> map) {
		return toJson(map);
	}

	public static String listToJson(List<?> list) {
		return toJson(list);
	}

	private static String toJson(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (IOException e) {
			// Wraps the checked IOException in an unchecked IllegalArgumentException so callers
			// need no throws clause.
			throw new IllegalArgumentException("转换JSON出错", e);
		}
	}
}
