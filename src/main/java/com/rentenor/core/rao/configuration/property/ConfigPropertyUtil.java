/*
 * Loads /application.properties from the classpath once, as UTF-8, into an eagerly built singleton
 * and answers key lookups from it.
 */
package com.rentenor.core.rao.configuration.property;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 功能说明：读取配置文件 application.properties 的参数
 */
public class ConfigPropertyUtil {

	private static final ConfigPropertyUtil INSTANCE = new ConfigPropertyUtil();

	private final Properties properties = new Properties();

	private ConfigPropertyUtil() {
		// Reading through a UTF-8 reader lets non-ASCII values load directly; Properties.load on a
		// raw stream would assume ISO-8859-1.
		try (InputStream in = ConfigPropertyUtil.class.getResourceAsStream("/application.properties")) {
			properties.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			// An IOException aborts class initialization, so the class cannot be used if the file
			// cannot be read.
			throw new IllegalStateException("读取配置文件 application.properties 出错", e);
		}
	}

	public static ConfigPropertyUtil getInstance() {
		return INSTANCE;
	}

	public String getProperty(String code) {
		// Returns null for a key that is not in the file.
		return properties.getProperty(code);
	}
}
