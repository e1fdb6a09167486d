/*
 * Maps an attachment as a JPA entity in HNJK_SYS_ATTACHS; its only own column is the name, in
 * ATTNAME.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 功能说明：附件
 */
@Entity
@Table(name="HNJK_SYS_ATTACHS")
public class Attachs extends BaseModel {

	private static final long serialVersionUID = -5246028952657130384L;

	@Column(name="ATTNAME")
	private String attName;// 附件名称

	public String getAttName() {
		return attName;
	}

	public void setAttName(String attName) {
		this.attName = attName;
	}
}
