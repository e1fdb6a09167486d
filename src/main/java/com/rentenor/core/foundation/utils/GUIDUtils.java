/*
 * Produces 32-hex-digit identifiers by hashing the current nano time, a secure random long and the
 * thread id with MD5.
 */
package com.rentenor.core.foundation.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

/**
 * 功能说明：32位GUID生成工具（MD5摘要）
 */
public class GUIDUtils {

	private static Random random;

	/**
	 * 初始化随机数发生器
	 */
	public static synchronized void init() {
		// Created lazily under the class lock; buildMd5GUID calls init every time so the generator
		// exists before use.
		if (random == null) {
			random = new SecureRandom();
		}
	}

	/**
	 * 生成32位十六进制GUID
	 * @param upperCase 是否大写
	 * @return
	 * @throws Exception
	 */
	public static String buildMd5GUID(boolean upperCase) throws Exception {
		init();
		String seed = System.nanoTime() + ":" + random.nextLong() + ":" + Thread.currentThread().getId();
		StringBuilder sb = new StringBuilder(32);
		for (byte b : MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"))) {
			// Masking with 0xff turns negative bytes into 0 to 255, so each of the 16 digest bytes
			// becomes exactly two hex digits.
			sb.append(String.format("%02x", b & 0xff));
		}
		return upperCase ? sb.toString().toUpperCase() : sb.toString();
	}
}
