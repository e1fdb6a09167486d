/*
 * Extends BaseModel with no JPA mapping annotations and no fields of its own.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

/**
 * 功能说明：业务时间设置
 */
public class SetTime extends BaseModel {

	private static final long serialVersionUID = 5563092600253545430L;

}
