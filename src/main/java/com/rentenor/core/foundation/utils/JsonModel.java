/*
 * Immutable triple of key, name and value, fixed at construction and exposed only through getters.
 */
package com.rentenor.core.foundation.utils;

/**
 * 功能说明：下拉选项等前台使用的JSON对象（键、名称、值）
 */
public class JsonModel {

	private String key;

	private String name;

	private String value;

	public JsonModel(String key, String name, String value) {
		this.key = key;
		this.name = name;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
