/*
 * Adds random alphanumeric strings, pinyin initials, null-to-empty conversion and zero-padded
 * counter increments on top of commons-lang StringUtils, whose static methods stay callable
 * through this class.
 */
package com.rentenor.core.foundation.utils;

import java.security.SecureRandom;
import java.util.Random;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.apache.commons.lang.StringUtils;

/**
 * 功能说明：字符串工具类，在commons-lang StringUtils的基础上扩展
 */
public class ExStringUtils extends StringUtils {

	private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	/**
	 * One SecureRandom is shared by all callers; each output character draws one index into the
	 * 62-character alphabet above.
	 */
	private static final Random RANDOM = new SecureRandom();

	/**
	 * 生成指定长度的随机字母数字串
	 * @param length
	 * @return
	 */
	public static String getRandomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * 获取中文的拼音首字母（大写），非中文字符原样保留
	 * @param str
	 * @return
	 */
	public static String getPinYinHeadChar(String str) {
		StringBuilder sb = new StringBuilder();
		// trimToEmpty turns null into an empty result and drops surrounding whitespace before the
		// lookup.
		for (char c : trimToEmpty(str).toCharArray()) {
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
			// For a character with several readings the first pinyin is used; characters without
			// pinyin are kept as they are, then the whole result is uppercased.
			sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
		}
		return sb.toString().toUpperCase();
	}

	/**
	 * 对象转字符串，null转为空串
	 * @param obj
	 * @return
	 */
	public static String toString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * 数字串加1，保持原有位数（前补0），如 "009" 得 "010"
	 * @param number
	 * @return
	 */
	public static String increase(String number) {
		// Example: "009" parses to 9, becomes 10 and is padded to three digits as "010"; "999"
		// gives "1000", since leftPad never truncates.
		return leftPad(String.valueOf(Long.parseLong(number) + 1), number.length(), '0');
	}
}
