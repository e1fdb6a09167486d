/*
 * Maps a data-dictionary entry in HNJK_SYS_DICT as a JPA entity that forms a tree: each entry may
 * point lazily to a parent entry. CacheAppManager.getChildren loads the children of a parent by
 * its dictCode, ordered by showOrder.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 功能说明：数据字典
 */
@Entity
@Table(name="HNJK_SYS_DICT")
public class Dictionary extends BaseModel {

	private static final long serialVersionUID = 983481502011037988L;

	@Column(name="DICTCODE")
	private String dictCode;// 字典编码

	@Column(name="DICTNAME")
	private String dictName;// 字典名称

	@Column(name="DICTVALUE")
	private String dictValue;// 字典值

	/**
	 * New instances start as Y; the one-character column fits only single-letter markers.
	 */
	@Column(name="ISUSED",length=1)
	private String isUsed = "Y";// 是否启用（Y：启用）

	/**
	 * Sort key for the sibling lists returned by CacheAppManager.getChildren.
	 */
	@Column(name="SHOWORDER")
	private Long showOrder;// 排序号

	/**
	 * Self-reference through PARENTID, fetched only when first accessed; an entry with no parent
	 * is never returned by getChildren, since that query matches on the parent's dictCode.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="PARENTID")
	private Dictionary parentDict;// 上级字典

	public String getDictCode() {
		return dictCode;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}

	public String getDictValue() {
		return dictValue;
	}

	public void setDictValue(String dictValue) {
		this.dictValue = dictValue;
	}

	public String getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	public Long getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(Long showOrder) {
		this.showOrder = showOrder;
	}

	public Dictionary getParentDict() {
		return parentDict;
	}

	public void setParentDict(Dictionary parentDict) {
		this.parentDict = parentDict;
	}
}
