/*
 * Maps a history record in HNJK_SYS_HISTORY as a JPA entity that refers to another entity only by
 * an id string and a module name, with no association.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 功能说明：流程批注历史信息
 */
@Entity
@Table(name="HNJK_SYS_HISTORY")
public class HistoryModel extends BaseModel {

	private static final long serialVersionUID = 1616877051683541309L;

	/**
	 * A plain string, so JPA neither checks nor joins the referenced row.
	 */
	@Column(name="ENTIRYID")
	private String entiryId;// 实体ID

	@Column(name="ENTIRYNAME")
	private String entiryName;// 实体（模块）名称

	public String getEntiryId() {
		return entiryId;
	}

	public void setEntiryId(String entiryId) {
		this.entiryId = entiryId;
	}

	public String getEntiryName() {
		return entiryName;
	}

	public void setEntiryName(String entiryName) {
		this.entiryName = entiryName;
	}
}
