/*
 * Maps one resume entry to EDU_BASE_STUDENTRESUME. Each entry holds a start and end period as
 * separate year and month numbers, plus the company, title, attestator and a display order. It
 * also holds a lazy many-to-one link to the owning StudentBaseInfo, and every method is a plain
 * getter or setter.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 功能：履历 <br/>
 */
@Entity
@Table(name = "EDU_BASE_STUDENTRESUME")
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class StudentResume  extends BaseModel{
	private static final long serialVersionUID = 6643044915110794720L;
	/**
	 * StudentBaseInfo loads its resume set sorted by this field ascending, so entries with the
	 * same start year have no fixed order among themselves.
	 */
	@Column(name = "STARTYEAR")
	private Long startYear;
	@Column(name = "STARTMONTH")
	private Long startMonth;
	@Column(name = "ENDYEAR")
	private Long endYear;
	@Column(name = "ENDMONTH")
	private Long endMonth;
	@Column(name = "COMPANY")
	private String company;
	@Column(name = "TITLE")
	private String title;
	@Column(name = "attestator")
	private String attestator;
	/**
	 * Stored with the entry, but the resume set on StudentBaseInfo sorts by startYear, not by this
	 * field.
	 */
	@Column(name = "SHOWORDER")
	private Long showOrder;
	/**
	 * Owning side of the link: the STUDENTID column is written from this field, so it must be set
	 * for a resume to belong to a person. The person is loaded lazily on first access.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="STUDENTID")
	private StudentBaseInfo student;
	
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public Long getEndMonth() {
		return endMonth;
	}
	public void setEndMonth(Long endMonth) {
		this.endMonth = endMonth;
	}
	public Long getEndYear() {
		return endYear;
	}
	public void setEndYear(Long endYear) {
		this.endYear = endYear;
	}
	public Long getShowOrder() {
		return showOrder;
	}
	public void setShowOrder(Long showOrder) {
		this.showOrder = showOrder;
	}
	public Long getStartMonth() {
		return startMonth;
	}
	public void setStartMonth(Long startMonth) {
		this.startMonth = startMonth;
	}
	public Long getStartYear() {
		return startYear;
	}
	public void setStartYear(Long startYear) {
		this.startYear = startYear;
	}
	public StudentBaseInfo getStudent() {
		return student;
	}
	public void setStudent(StudentBaseInfo student) {
		this.student = student;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAttestator() {
		return attestator;
	}
	public void setAttestator(String attestator) {
		this.attestator = attestator;
	}

}
