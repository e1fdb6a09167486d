/*
 * Merges one bean's non-empty property values onto another bean, leaving dest values alone
 * wherever orig holds null or an empty string.
 */
package com.rentenor.core.foundation.utils;

import java.beans.PropertyDescriptor;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 功能说明：Bean工具类
 */
public class ExBeanUtils {

	/**
	 * 将orig中非空的属性值复制到dest中同名可写属性，orig中为null或空串的属性不覆盖dest已有值
	 * @param dest
	 * @param orig
	 * @throws Exception
	 */
	public static void copyProperties(Object dest, Object orig) throws Exception {
		// Descriptors come from orig, so the class property is included too; it is skipped because
		// dest has no setter for it.
		for (PropertyDescriptor pd : PropertyUtils.getPropertyDescriptors(orig)) {
			String name = pd.getName();
			if (PropertyUtils.isReadable(orig, name) && PropertyUtils.isWriteable(dest, name)) {
				Object value = PropertyUtils.getSimpleProperty(orig, name);
				// Only a String equal to "" counts as empty; whitespace strings, zero and empty
				// collections are still copied.
				if (value != null && !"".equals(value)) {
					PropertyUtils.setSimpleProperty(dest, name, value);
				}
			}
		}
	}
}
