package com.rentenor.core.foundation.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能说明：日期工具类
 */
public class ExDateUtils {

	/**
	 * 字符串转日期，支持 yyyy-MM-dd HH:mm:ss 与 yyyy-MM-dd，无法解析时返回null
	 * @param str
	 * @return
	 */
	public static Date convertToDate(String str) {
		// The longer pattern must come first: the date-only pattern would also accept "2020-01-01
		// 10:00:00" and quietly drop the time.
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" }) {
			try {
				return parseDate(str, pattern);
			} catch (ParseException e) {
				// 尝试下一个格式
			}
		}
		// Returned only when neither pattern parses; a null str throws from the parser before
		// reaching here.
		return null;
	}

	/**
	 * 按格式解析日期
	 * @param str
	 * @param pattern
	 * @return
	 * @throws ParseException
	 */
	public static Date parseDate(String str, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them into
		// the next year.
		format.setLenient(false);
		return format.parse(str);
	}

	/**
	 * 按英文格式解析日期，如Apache日志的 [11/Nov/2008:19:30:06 -0600]
	 * @param str
	 * @param pattern
	 * @return
	 * @throws ParseException
	 */
	public static Date parseUSDate(String str, String pattern) throws ParseException {
		// Locale.US lets English month names such as Nov parse whatever the server's default
		// locale is.
		return new SimpleDateFormat(pattern, Locale.US).parse(str);
	}
}
