/*
 * Maps a national-standard major record to EDU_BASE_NATIONMAJOR, the row that Major links to
 * through its nationMajor field. Besides its national code and name, it holds the school's own
 * major code, a subject type, catalog and memo text, and an optional lazy link to a Classic
 * record; every method is a plain getter or setter.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 功能: 国标专业<br/>
 */
@Entity
@Table(name = "EDU_BASE_NATIONMAJOR")
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class NationMajor extends BaseModel {
	private static final long serialVersionUID = -2967119776429498128L;
	// 资源编码
	public String getResourceid() {
		return super.getResourceid();
	}
	/**
	 * Required and at most 50 characters. Unlike majorCode below, it has no unique constraint, so
	 * several rows may share a national code.
	 */
	@Column(name = "NATIONMAJORCODE", length = 50, nullable = false)
	private String nationMajorCode; // 国标专业代码
	@Column(name = "NATIONMAJORNAME", nullable = false)
	private String nationMajorName; // 国标专业名称
	/**
	 * Loaded lazily on first access. Persist and merge cascade to the linked Classic, removal does
	 * not, and the CLASSICID column may stay empty.
	 */
	@OneToOne(optional = true,cascade = { CascadeType.MERGE, CascadeType.PERSIST }, fetch = FetchType.LAZY)
	@JoinColumn(name = "CLASSICID")
	private Classic classic;//执行层次（层次代号）
	@Column(name = "NATIONMAJORTYPE")
	private String nationMajorType; // 学科门类
	@Column(name = "NATIONMAJORDICT")
	private String nationMajorDict; // 专业目录
	@Column(name = "MEMO")
	private String memo; // 备注
	/**
	 * Required, at most 50 characters and unique, so each school major code maps to a single row
	 * in this table.
	 */
	@Column(name = "MAJORCODE", unique = true, length = 50, nullable = false)
	private String majorCode; // 学校专业代码

	/**
	 * Field and column names differ here: parentCatalog is stored in BIGCATALOG and childCatalog
	 * in CATALOG.
	 */
	@Column(name = "BIGCATALOG") //父级目录
	private String parentCatalog;
	@Column(name = "CATALOG")//次级目录
	private String childCatalog;
	
	public String getParentCatalog() {
		return parentCatalog;
	}
	public void setParentCatalog(String parentCatalog) {
		this.parentCatalog = parentCatalog;
	}
	public String getChildCatalog() {
		return childCatalog;
	}
	public void setChildCatalog(String childCatalog) {
		this.childCatalog = childCatalog;
	}
	public String getMajorCode() {
		return majorCode;
	}
	public void setMajorCode(String majorCode) {
		this.majorCode = majorCode;
	}
	public String getNationMajorCode() {
		return nationMajorCode;
	}

	public void setNationMajorCode(String nationMajorCode) {
		this.nationMajorCode = nationMajorCode;
	}

	public String getNationMajorName() {
		return nationMajorName;
	}

	public void setNationMajorName(String nationMajorName) {
		this.nationMajorName = nationMajorName;
	}

	public Classic getClassic() {
		return classic;
	}

	public void setClassic(Classic classic) {
		this.classic = classic;
	}

	public String getNationMajorType() {
		return nationMajorType;
	}

	public void setNationMajorType(String nationMajorType) {
		this.nationMajorType = nationMajorType;
	}

	public String getNationMajorDict() {
		return nationMajorDict;
	}

	public void setNationMajorDict(String nationMajorDict) {
		this.nationMajorDict = nationMajorDict;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}


}
