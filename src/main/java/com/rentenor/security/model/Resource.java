/*
 * JPA entity for one menu or permission resource, holding its code, name, path and an optional
 * parent. Roles link to these rows through a join table, and User gathers their ids into a comma
 * list.
 */
package com.rentenor.security.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 功能说明：系统资源（菜单、功能权限）
 */
@Entity
@Table(name="HNJK_SYS_RESOURCE")
public class Resource extends BaseModel {

	private static final long serialVersionUID = -6877922248807645129L;

	@Column(name="RESOURCECODE")
	private String resourceCode;// 资源编码

	@Column(name="RESOURCENAME")
	private String resourceName;// 资源名称

	@Column(name="RESOURCEPATH")
	private String resourcePath;// 资源路径

	/**
	 * Lazy many-to-one on PARENTID, so the parent is loaded only when it is accessed, and that
	 * needs an open Hibernate session. The field is null when PARENTID is empty.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="PARENTID")
	private Resource parent;// 上级资源

	public String getResourceCode() {
		return resourceCode;
	}

	public void setResourceCode(String resourceCode) {
		this.resourceCode = resourceCode;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public String getResourcePath() {
		return resourcePath;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	public Resource getParent() {
		return parent;
	}

	public void setParent(Resource parent) {
		this.parent = parent;
	}
}
