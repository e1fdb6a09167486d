package com.rentenor.core.support.base.model;

import java.io.Serializable;

/**
 * 功能说明：所有实体模型的基础接口
 */
public interface IBaseModel extends Serializable {

	/**
	 * 获取资源编码（主键）
	 * @return
	 */
	public String getResourceid();

	/**
	 * 设置删除标志（0：正常，1：已删除）
	 * @param isDeleted
	 */
	public void setIsDeleted(Integer isDeleted);
}
