/*
 * Spring component that keeps the ApplicationContext it receives in a static field, so code
 * outside Spring can fetch beans by name.
 */
package com.rentenor.core.support.context;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 功能说明：静态持有Spring ApplicationContext，供非Spring管理的类获取Bean
 */
@Component
public class SpringContextHolder implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext context) throws BeansException {
		// Until Spring has created this component, the static field is null and getBean throws
		// NullPointerException.
		applicationContext = context;
	}

	@SuppressWarnings("unchecked")
	public static <T> T getBean(String name) {
		// Unchecked cast to the caller's expected type; a mismatch shows up as ClassCastException
		// at the call site.
		return (T) applicationContext.getBean(name);
	}
}
