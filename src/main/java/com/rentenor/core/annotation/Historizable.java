package com.rentenor.core.annotation;

import com.rentenor.core.rao.dao.listener.OperationType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能说明：标记需要记录历史的实体及其记录的操作类型
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Historizable {

	/**
	 * 是否记录历史
	 */
	boolean logable() default true;

	/**
	 * 需要记录的操作类型
	 */
	OperationType[] value() default {};
}
