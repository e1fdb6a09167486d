/*
 * Mapped superclass giving each subclass entity a 32-character generated string key, a delete flag
 * that starts at 0 and a version column, with plain accessors for all three.
 */
package com.rentenor.core.support.base.model;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.GenericGenerator;

/**
 * 功能说明：实体模型基类，提供主键、删除标志及版本号
 */
@MappedSuperclass
public abstract class BaseModel implements IBaseModel {

	private static final long serialVersionUID = -2318498392373962871L;

	/**
	 * 资源编码，32位UUID
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name = "RESOURCEID", length = 32)
	private String resourceid;

	/**
	 * 删除标志（0：正常，1：已删除）
	 */
	@Column(name = "ISDELETED")
	private Integer isDeleted = 0;

	/**
	 * 版本号
	 */
	@Column(name = "VERSION")
	private Long version;

	public String getResourceid() {
		return resourceid;
	}

	public void setResourceid(String resourceid) {
		this.resourceid = resourceid;
	}

	public Integer getIsDeleted() {
		return isDeleted;
	}

	/**
	 * ExGeneralHibernateDao.delete sets this to 1 instead of removing the row, so deleted rows
	 * stay in the table with ISDELETED = 1.
	 */
	public void setIsDeleted(Integer isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}
}
