package com.rentenor.extend.plugin.excel.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能说明：日期格式化工具
 */
public class DateUtils {

	/**
	 * 按格式输出日期
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static String getFormatDate(Date date, String pattern) {
		// A new formatter per call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern).format(date);
	}
}
