/*
 * Extends BaseModel with no JPA mapping annotations and no fields of its own.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

/**
 * 功能说明：系统版本信息
 */
public class Version extends BaseModel {

	private static final long serialVersionUID = -2603076584064613680L;

}
