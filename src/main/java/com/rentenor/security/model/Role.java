/*
 * JPA entity for a role, with a code, a name and a lazily loaded set of the resources it grants.
 * User turns the role code into an authority and reads the resource set when it builds its rights
 * list.
 */
package com.rentenor.security.model;

import com.rentenor.core.support.base.model.BaseModel;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

/**
 * 功能说明：角色
 */
@Entity
@Table(name="HNJK_SYS_ROLES")
public class Role extends BaseModel {

	private static final long serialVersionUID = -5650003502183987313L;

	@Column(name="ROLECODE")
	private String roleCode;// 角色编码

	@Column(name="ROLENAME")
	private String roleName;// 角色名称

	/**
	 * Lazy many-to-many through HNJK_SYS_ROLERESOURCE, mapping ROLEID to RESID. Walking the set
	 * after the session closes fails in Hibernate, so the login service touches it in advance. The
	 * LinkedHashSet keeps insertion order for roles built in code.
	 */
	@ManyToMany(fetch=FetchType.LAZY)
	@JoinTable(name="HNJK_SYS_ROLERESOURCE", joinColumns=@JoinColumn(name="ROLEID"), inverseJoinColumns=@JoinColumn(name="RESID"))
	private Set<Resource> resources = new LinkedHashSet<Resource>(0);// 角色拥有的资源

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public Set<Resource> getResources() {
		return resources;
	}

	public void setResources(Set<Resource> resources) {
		this.resources = resources;
	}
}
