/*
 * Hibernate entity for an education level in EDU_BASE_CLASSIC, holding only a name and a code
 * besides the inherited id, delete flag and version.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 功能说明：培养层次
 */
@Entity
@Table(name="EDU_BASE_CLASSIC")
public class Classic extends BaseModel {

	private static final long serialVersionUID = -8589232613730807309L;

	@Column(name="CLASSICNAME")
	private String classicName;// 层次名称

	@Column(name="CLASSICCODE")
	private String classicCode;// 层次编码

	public String getClassicName() {
		return classicName;
	}

	public void setClassicName(String classicName) {
		this.classicName = classicName;
	}

	public String getClassicCode() {
		return classicCode;
	}

	public void setClassicCode(String classicCode) {
		this.classicCode = classicCode;
	}
}
