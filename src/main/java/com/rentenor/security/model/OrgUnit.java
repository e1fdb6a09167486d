/*
 * JPA entity for one row of HNJK_SYS_UNIT, holding a unit's code, names, type and a Y/N class
 * flag. Callers read and write it through plain getters and setters. getUnitShortNameForCustom
 * picks the label to display.
 */
package com.rentenor.security.model;

import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 功能说明：组织单位（学校、学习中心、教学点等）
 */
@Entity
@Table(name="HNJK_SYS_UNIT")
public class OrgUnit extends BaseModel {

	private static final long serialVersionUID = 3185576242395118724L;

	@Column(name="UNITCODE")
	private String unitCode;// 单位编码

	@Column(name="UNITNAME")
	private String unitName;// 单位名称

	@Column(name="UNITSHORTNAME")
	private String unitShortName;// 单位简称

	@Column(name="UNITTYPE")
	private String unitType;// 单位类型

	/**
	 * One-character flag that starts as "N" on a new unit. The class controller tests expect the
	 * class lookup for a unit flagged "N" to return an error instead of a list.
	 */
	@Column(name="ISALLOWCLASS",length=1)
	private String isAllowClass = "N";// 是否允许分班（Y：允许）

	/**
	 * 获取单位简称，简称为空时返回单位名称
	 * @return
	 */
	public String getUnitShortNameForCustom() {
		// If the short name fails the isNotBlank check, the full name is returned instead, and
		// that may itself be null.
		if (ExStringUtils.isNotBlank(unitShortName)) {
			return unitShortName;
		}
		return unitName;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getUnitShortName() {
		return unitShortName;
	}

	public void setUnitShortName(String unitShortName) {
		this.unitShortName = unitShortName;
	}

	public String getUnitType() {
		return unitType;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public String getIsAllowClass() {
		return isAllowClass;
	}

	public void setIsAllowClass(String isAllowClass) {
		this.isAllowClass = isAllowClass;
	}
}
