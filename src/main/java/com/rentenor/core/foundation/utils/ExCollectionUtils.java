/*
 * Null-safe check that a collection exists and holds at least one element.
 */
package com.rentenor.core.foundation.utils;

import java.util.Collection;

/**
 * 功能说明：集合工具类
 */
public class ExCollectionUtils {

	/**
	 * 集合非空且有元素
	 * @param collection
	 * @return
	 */
	public static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}
}
