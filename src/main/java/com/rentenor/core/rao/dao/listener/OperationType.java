/*
 * Operation kinds that Historizable can name; UPDATE is the only one defined.
 */
package com.rentenor.core.rao.dao.listener;

/**
 * 功能说明：实体操作类型
 */
public enum OperationType {
	UPDATE
}
