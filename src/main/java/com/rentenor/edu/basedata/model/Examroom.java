/*
 * JPA entity for an exam room row in EDU_BASE_EXAMROOM, held in Hibernate's second-level cache
 * with nonstrict read-write concurrency. It stores the name, required capacity, seat counts, memo,
 * sort order and a Y/N computer-room flag, and links lazily to one OrgUnit and one ClassInfo.
 * Saving or updating the room also saves or updates those linked objects.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.core.support.base.model.BaseModel;
import com.rentenor.security.model.OrgUnit;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;

/**
 * 描述：组考点信息<br/>
 */
@Entity
@Table(name="EDU_BASE_EXAMROOM")
@Cache( usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Examroom extends BaseModel implements Serializable{

	/**
	 * Fixed serialization id; changing it stops previously serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 6390511302298255447L;

	/**
	 * 考点名称
	 */
	@Column(name="EXAMROOMNAME",nullable=false)
	private String examroomName;
	/**
	 * 考点大小（最大容纳学生数）
	 */
	@Column(name="EXAMROOMSIZE",nullable=false)
	private Long examroomSize;	
	
	/**
	 * 备注
	 */
	@Column(name="MEMO")
	private String memo;
	/**
	 * 排序号
	 */
	@Column(name="SHOWORDER")
	private Long showOrder;
	/**
	 * 辅导站信息
	 */
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="BRANCHSCHOOLID")
	@Cascade(value={org.hibernate.annotations.CascadeType.SAVE_UPDATE})
	private OrgUnit branchSchool;
	/**
	 * 班级信息
	 */
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="CLASSID")
	@Cascade(value={org.hibernate.annotations.CascadeType.SAVE_UPDATE})
	private ClassInfo classInfo;
	
	/**
	 * Both seat counts are nullable with no default, so they stay null until set.
	 */
	@Column(name="SINGLESEATNUM")
	private Integer singleSeatNum;
	@Column(name="DOUBLESEATNUM")
	private Integer doubleSeatNum;
	/**
	 * 是否机房(Y:是)
	 */
	@Column(name="ISCOMPUTERROOM",length=1)
	private String isComputerRoom="N";
	
	/**
	 * The link is lazy, so this can return an uninitialized proxy whose fields need an open
	 * Hibernate session to read.
	 */
	public ClassInfo getClassInfo() {
		return classInfo;
	}

	public void setClassInfo(ClassInfo classInfo) {
		this.classInfo = classInfo;
	}

	public Integer getSingleSeatNum() {
		return singleSeatNum;
	}

	public void setSingleSeatNum(Integer singleSeatNum) {
		this.singleSeatNum = singleSeatNum;
	}

	public Integer getDoubleSeatNum() {
		return doubleSeatNum;
	}

	public void setDoubleSeatNum(Integer doubleSeatNum) {
		this.doubleSeatNum = doubleSeatNum;
	}

	public String getIsComputerRoom() {
		return isComputerRoom;
	}

	/**
	 * No check is made here; the column is one character wide, and new instances start as "N".
	 */
	public void setIsComputerRoom(String isComputerRoom) {
		this.isComputerRoom = isComputerRoom;
	}

	/**
	 * 传接参数
	 */
	@Transient
	private String branchSchoolId;
	
	
	/**
	 * Also lazily fetched, so the same session rule applies as for the class link.
	 */
	public OrgUnit getBranchSchool() {
		return branchSchool;
	}

	public void setBranchSchool(OrgUnit branchSchool) {
		this.branchSchool = branchSchool;
	}

	public String getExamroomName() {
		return examroomName;
	}

	public void setExamroomName(String examroomName) {
		this.examroomName = examroomName;
	}

	public Long getExamroomSize() {
		return examroomSize;
	}

	public void setExamroomSize(Long examroomSize) {
		this.examroomSize = examroomSize;
	}
	
	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
	public Long getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(Long showOrder) {
		this.showOrder = showOrder;
	}

	/**
	 * Transient, so Hibernate neither stores nor loads it, and nothing here keeps it in step with
	 * branchSchool.
	 */
	public String getBranchSchoolId() {
		return branchSchoolId;
	}

	public void setBranchSchoolId(String branchSchoolId) {
		this.branchSchoolId = branchSchoolId;
	}

	/**
	 * Gives only the name, which is null until setExamroomName is called.
	 */
	@Override
	public String toString(){
		return getExamroomName();
	}
}
