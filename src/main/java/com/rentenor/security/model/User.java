/*
 * Login user entity that also serves as the Spring Security UserDetails. It uses joined
 * inheritance, so subclasses add their own tables keyed to HNJK_SYS_USERS. Roles are loaded lazily
 * from hnjk_sys_roleusers. getAuthorities builds one authority per role code, and getUserRightsIds
 * flattens every role's resource ids into one string. The four account-status checks always pass,
 * so only the password check can reject a login.
 */
package com.rentenor.security.model;

import com.rentenor.core.support.base.model.BaseModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 功能说明：系统用户（登录用户）
 */
@Entity
@Table(name="HNJK_SYS_USERS")
@Inheritance(strategy=InheritanceType.JOINED)
public class User extends BaseModel implements UserDetails {

	private static final long serialVersionUID = 8728349725844553794L;

	@Column(name="USERNAME",unique=true,nullable=false)
	private String username;// 登录账号

	@Column(name="CUSTOMUSERNAME")
	private String customUsername;// 自定义账号

	@Column(name="CNNAME")
	private String cnName;// 中文姓名

	@Column(name="PASSWORD")
	private String password;// 密码

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="UNITID")
	private OrgUnit orgUnit;// 所属单位

	/**
	 * Maps the same UNITID column as orgUnit but can neither insert nor update it. It lets code
	 * read or query the unit id without loading the OrgUnit, and setting it never changes the
	 * stored unit.
	 */
	@Column(name="UNITID",insertable=false,updatable=false)
	private String unitId;// 所属单位ID（只读，供查询使用）

	@Column(name="USERTYPE")
	private String userType;// 用户类型

	/**
	 * Lazy, like Role.resources, so reading roles needs an open session. UserDetailsServiceImpl
	 * walks it during login for that reason.
	 */
	@ManyToMany(fetch=FetchType.LAZY)
	@JoinTable(name="hnjk_sys_roleusers", joinColumns=@JoinColumn(name="USERID"), inverseJoinColumns=@JoinColumn(name="ROLEID"))
	private Set<Role> roles = new LinkedHashSet<Role>(0);// 用户角色

	/**
	 * 获取用户所有角色拥有的资源ID，以逗号分隔
	 * @return
	 */
	public String getUserRightsIds() {
		// Walks roles in set order and then each role's resources. Example: role R1 with resources
		// a and b, plus role R2 with resource a, gives "a,b,a". Duplicates are kept, and a user
		// with no roles or resources gets "".
		StringBuilder rightsIds = new StringBuilder();
		for (Role role : roles) {
			for (Resource resource : role.getResources()) {
				// A comma goes before every id except the first, so the string has no leading or
				// trailing separator.
				if (rightsIds.length() > 0) {
					rightsIds.append(",");
				}
				rightsIds.append(resource.getResourceid());
			}
		}
		return rightsIds.toString();
	}

	/**
	 * 获取用户权限（每个角色编码对应一个权限）
	 */
	@Override
	public Collection<GrantedAuthority> getAuthorities() {
		// A new list is built on each call. A role whose code is null still yields an authority
		// object.
		Collection<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();
		for (Role role : roles) {
			authorities.add(new SimpleGrantedAuthority(role.getRoleCode()));
		}
		return authorities;
	}

	@Override
	public boolean isAccountNonExpired() {
		// This and the next three status methods always return true, so Spring Security never
		// rejects a login for expiry, locking or a disabled account.
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCustomUsername() {
		return customUsername;
	}

	public void setCustomUsername(String customUsername) {
		this.customUsername = customUsername;
	}

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	@Override
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public OrgUnit getOrgUnit() {
		return orgUnit;
	}

	public void setOrgUnit(OrgUnit orgUnit) {
		this.orgUnit = orgUnit;
	}

	public String getUnitId() {
		return unitId;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public Set<Role> getRoles() {
		return roles;
	}

	public void setRoles(Set<Role> roles) {
		this.roles = roles;
	}
}
