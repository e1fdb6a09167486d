/*
 * Hibernate entity for a class in EDU_BASE_CLASS, with a name, a one-character status code and the
 * branch school it belongs to, exposed both as an association and as a raw id.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.core.support.base.model.BaseModel;
import com.rentenor.security.model.OrgUnit;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 功能说明：班级信息
 */
@Entity
@Table(name="EDU_BASE_CLASS")
public class ClassInfo extends BaseModel {

	private static final long serialVersionUID = 5569297487060883196L;

	@Column(name="CLASSNAME")
	private String className;// 班级名称

	@Column(name="STATUS",length=1)
	private String status;// 状态（1：启用）

	/**
	 * Owns the BRANCHSCHOOLID column; setting this association is what writes the foreign key.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="BRANCHSCHOOLID")
	private OrgUnit branchSchool;// 所属教学点

	/**
	 * Maps the same BRANCHSCHOOLID column read-only, so the id can be read without loading the
	 * lazy OrgUnit; setting it changes nothing in the database, and it may differ from
	 * branchSchool until the entity is reloaded.
	 */
	@Column(name="BRANCHSCHOOLID",insertable=false,updatable=false)
	private String branchSchoolId;// 所属教学点ID（只读，供查询使用）

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public OrgUnit getBranchSchool() {
		return branchSchool;
	}

	public void setBranchSchool(OrgUnit branchSchool) {
		this.branchSchool = branchSchool;
	}

	public String getBranchSchoolId() {
		return branchSchoolId;
	}

	public void setBranchSchoolId(String branchSchoolId) {
		this.branchSchoolId = branchSchoolId;
	}
}
