/*
 * Maps one family-member relation of a student as a JPA entity in EDU_BASE_PERSONALRALATION,
 * linking lazily through STUDENTID to its StudentBaseInfo and recording the relation type as a
 * string.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 功能说明：个人关系（家庭成员信息）
 */
@Entity
@Table(name="EDU_BASE_PERSONALRALATION")
public class PersonalRalation extends BaseModel {

	private static final long serialVersionUID = 4641119753677120712L;

	/**
	 * Many rows may point at the same student; the StudentBaseInfo is fetched only when it is
	 * first accessed.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="STUDENTID")
	private StudentBaseInfo studentBaseInfo;// 所属学生

	@Column(name="RALATIONTYPE")
	private String ralationType;// 关系类型

	public StudentBaseInfo getStudentBaseInfo() {
		return studentBaseInfo;
	}

	public void setStudentBaseInfo(StudentBaseInfo studentBaseInfo) {
		this.studentBaseInfo = studentBaseInfo;
	}

	public String getRalationType() {
		return ralationType;
	}

	public void setRalationType(String ralationType) {
		this.ralationType = ralationType;
	}
}
