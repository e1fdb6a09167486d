package com.rentenor.core.foundation.utils;

/**
 * 功能说明：反射工具类
 */
public class ReflectionUtils {

	/**
	 * 按类名创建实例
	 * @param className
	 * @return
	 * @throws Exception
	 */
	public static Object newInstance(String className) throws Exception {
		// The class needs an accessible no-argument constructor; otherwise the reflective call
		// throws.
		return Class.forName(className).newInstance();
	}
}
