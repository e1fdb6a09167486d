/*
 * Maps a grade as a JPA entity in EDU_BASE_GRADE, holding its name, term and default marker, and
 * pointing lazily through YEARINFOID to the YearInfo row it belongs to.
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
 * 功能说明：年级
 */
@Entity
@Table(name="EDU_BASE_GRADE")
public class Grade extends BaseModel {

	private static final long serialVersionUID = 3002120613738844524L;

	@Column(name="GRADENAME")
	private String gradeName;// 年级名称

	/**
	 * Lazy many-to-one: the YearInfo is loaded only when it is first accessed, not together with
	 * the grade.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="YEARINFOID")
	private YearInfo yearInfo;// 所属学年

	@Column(name="TERM")
	private String term;// 学期

	/**
	 * One-character column, so only single-letter markers fit.
	 */
	@Column(name="ISDEFAULTGRADE",length=1)
	private String isDefaultGrade;// 是否默认年级（Y：是）

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public YearInfo getYearInfo() {
		return yearInfo;
	}

	public void setYearInfo(YearInfo yearInfo) {
		this.yearInfo = yearInfo;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getIsDefaultGrade() {
		return isDefaultGrade;
	}

	public void setIsDefaultGrade(String isDefaultGrade) {
		this.isDefaultGrade = isDefaultGrade;
	}
}
