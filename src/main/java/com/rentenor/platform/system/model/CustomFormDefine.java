/*
 * Extends BaseModel with no JPA mapping annotations and adds no fields of its own.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

/**
 * 功能说明：自定义表单定义
 */
public class CustomFormDefine extends BaseModel {

	private static final long serialVersionUID = 3152504669968364881L;

}
