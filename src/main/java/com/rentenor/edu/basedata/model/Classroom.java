/*
 * Hibernate entity for a classroom in EDU_BASE_CLASSROOM: it belongs to a Building, may be
 * assigned to a ClassInfo, and records type, floor, unit, display order, seat count and a
 * scheduling flag. Its building association is the owning side of Building.classroom, so
 * room-to-building links are saved from here.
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
 * 功能说明：教室
 */
@Entity
@Table(name="EDU_BASE_CLASSROOM")
public class Classroom extends BaseModel {

	private static final long serialVersionUID = 4610151065792697480L;

	@Column(name="CLASSROOMNAME")
	private String classroomName;// 教室名称

	/**
	 * Setting this writes BUILDINGID; Building.getClassroom reflects the change only after a
	 * reload or when that set is updated by hand as well.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="BUILDINGID")
	private Building building;// 所属教学楼

	/**
	 * Lazily loaded like building; the CLASSID column may be null when the room serves no class.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="CLASSID")
	private ClassInfo classInfo;// 所属班级

	@Column(name="CLASSROOMTYPE")
	private String classroomType;// 教室类型

	@Column(name="LAYERNO")
	private Long layerNo;// 楼层号

	@Column(name="UNITNO")
	private Long unitNo;// 单元号

	@Column(name="SHOWORDER")
	private Long showOrder;// 排序号

	@Column(name="SEATNUM")
	private Long seatNum;// 座位数

	/**
	 * One-character flag whose field comment gives Y for yes; no other values are checked in this
	 * class.
	 */
	@Column(name="ISUSECOURSE",length=1)
	private String isUseCourse;// 是否用于排课（Y：是）

	public String getClassroomName() {
		return classroomName;
	}

	public void setClassroomName(String classroomName) {
		this.classroomName = classroomName;
	}

	public Building getBuilding() {
		return building;
	}

	public void setBuilding(Building building) {
		this.building = building;
	}

	public ClassInfo getClassInfo() {
		return classInfo;
	}

	public void setClassInfo(ClassInfo classInfo) {
		this.classInfo = classInfo;
	}

	public String getClassroomType() {
		return classroomType;
	}

	public void setClassroomType(String classroomType) {
		this.classroomType = classroomType;
	}

	public Long getLayerNo() {
		return layerNo;
	}

	public void setLayerNo(Long layerNo) {
		this.layerNo = layerNo;
	}

	public Long getUnitNo() {
		return unitNo;
	}

	public void setUnitNo(Long unitNo) {
		this.unitNo = unitNo;
	}

	public Long getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(Long showOrder) {
		this.showOrder = showOrder;
	}

	public Long getSeatNum() {
		return seatNum;
	}

	public void setSeatNum(Long seatNum) {
		this.seatNum = seatNum;
	}

	public String getIsUseCourse() {
		return isUseCourse;
	}

	public void setIsUseCourse(String isUseCourse) {
		this.isUseCourse = isUseCourse;
	}
}
