/*
 * Hibernate entity for a teaching building in EDU_BASE_BUILDING, tied to an OrgUnit branch school
 * and holding the inverse side of its classrooms, with a name and display order besides the
 * inherited id, delete flag and version.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.core.support.base.model.BaseModel;
import com.rentenor.security.model.OrgUnit;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * 功能说明：教学楼
 */
@Entity
@Table(name="EDU_BASE_BUILDING")
public class Building extends BaseModel {

	private static final long serialVersionUID = -6882877812088921311L;

	@Column(name="BUILDINGNAME")
	private String buildingName;// 教学楼名称

	/**
	 * Lazily loaded, so reading its fields needs an open session.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="BRANCHSCHOOLID")
	private OrgUnit branchSchool;// 所属教学点

	@Column(name="SHOWORDER")
	private Long showOrder;// 排序号

	/**
	 * Inverse side mapped by Classroom.building, so the BUILDINGID foreign key is written only
	 * from the Classroom side; adding a room to this set alone does not persist the link. The
	 * LinkedHashSet keeps insertion order in memory.
	 */
	@OneToMany(fetch=FetchType.LAZY,mappedBy="building")
	private Set<Classroom> classroom = new LinkedHashSet<Classroom>(0);// 教学楼下的教室

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public OrgUnit getBranchSchool() {
		return branchSchool;
	}

	public void setBranchSchool(OrgUnit branchSchool) {
		this.branchSchool = branchSchool;
	}

	public Long getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(Long showOrder) {
		this.showOrder = showOrder;
	}

	public Set<Classroom> getClassroom() {
		return classroom;
	}

	public void setClassroom(Set<Classroom> classroom) {
		this.classroom = classroom;
	}
}
