/*
 * Provides a static EL function that turns a byte count into a short size text with a unit.
 */
package com.rentenor.extend.taglib.function;

import java.text.DecimalFormat;

/**
 * 功能说明：自定义EL函数
 */
public class JstlCustFunction {

	private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

	/**
	 * 格式化文件大小，如 10485760 得 10MB
	 * @param size 字节数
	 * @return
	 */
	public static String formatFileSize(Long size) {
		// A null count is treated as 0 and gives 0B; 1234567 is divided twice by 1024 to about
		// 1.177, which formats as 1.18MB.
		double value = size == null ? 0 : size;
		int unit = 0;
		// Division stops at TB, so larger sizes show as thousands of TB, and the index never runs
		// past the end of UNITS.
		while (value >= 1024 && unit < UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		return new DecimalFormat("#.##").format(value) + UNITS[unit];
	}
}
