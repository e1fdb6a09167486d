/*
 * Extends BaseModel with no JPA mapping annotations and no fields of its own.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

/**
 * 功能说明：自定义表单数据
 */
public class CustomFormDatas extends BaseModel {

	private static final long serialVersionUID = -8703425602014142713L;

}
