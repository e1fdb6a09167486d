/*
 * Maps a system parameter as a code/value pair in HNJK_SYS_CONFIGURATION; CacheAppManager looks
 * rows up by paramCode and caches them.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 功能说明：系统参数配置
 */
@Entity
@Table(name="HNJK_SYS_CONFIGURATION")
public class SysConfiguration extends BaseModel {

	private static final long serialVersionUID = 7266095534486639158L;

	/**
	 * Lookup key for CacheAppManager.getSysConfigurationByCode, which takes the first non-deleted
	 * row with this code.
	 */
	@Column(name="PARAMCODE")
	private String paramCode;// 参数编码

	@Column(name="PARAMVALUE")
	private String paramValue;// 参数值

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
