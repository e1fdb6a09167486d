/*
 * Extends BaseModel with no JPA mapping annotations and no fields of its own.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

/**
 * 功能说明：用户操作日志
 */
public class UserOperationLogs extends BaseModel {

	private static final long serialVersionUID = 5944543364963713614L;

}
