/*
 * Maps a school staff member or teacher as a JPA entity that extends User. The teacher-specific
 * columns live in EDU_BASE_EDUMANAGER, whose rows are keyed by SYSUSERID as the primary-key join
 * to the inherited User part. Apart from plain getters and setters, it overrides setIsDeleted so
 * that this table's own ISDELETED column is written together with the inherited flag. It also
 * points lazily to one Course as the current course.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.security.model.User;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 功能说明：学校管理人员、教师
 */
@Entity
@Table(name="EDU_BASE_EDUMANAGER")
@PrimaryKeyJoinColumn(name="SYSUSERID")
public class Edumanager extends User {

	private static final long serialVersionUID = -9057964412901776456L;

	@Column(name="TEACHERCODE")
	private String teacherCode;// 教师工号

	@Column(name="TITLEOFTECHNICAL")
	private String titleOfTechnical;// 技术职称

	/**
	 * Stored in a one-character column, so only single-letter codes fit.
	 */
	@Column(name="ISNEWTEACHER",length=1)
	private String isNewTeacher;// 是否新增教师（Y：是）

	@Column(name="GENDER")
	private String gender;// 性别

	@Column(name="TEACHINGTYPE")
	private String teachingType;// 教师类型

	@Column(name="REMARKS")
	private String remarks;// 备注

	@Column(name="EDUCATIONALLEVEL")
	private String educationalLevel;// 学历层次

	/**
	 * Lazy many-to-one: the Course is fetched through CURRENTCOURSEID only when it is first
	 * accessed, not when the teacher is loaded.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="CURRENTCOURSEID")
	private Course currentCourse;// 当前辅导课程

	/**
	 * The TIMESTAMP mapping keeps the time of day as well as the date; the same holds for
	 * checkDate.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="SAVEDATE")
	private Date saveDate;// 提交日期

	@Column(name="CHECKSTATUS")
	private String checkStatus;// 审核状态

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="CHECKDATE")
	private Date checkDate;// 审核日期

	/**
	 * Mirror of the inherited deletion flag, starting at 0 for new instances; it has no setter of
	 * its own, so setIsDeleted is the only shown code that changes it.
	 */
	@Column(name="ISDELETED")
	private Integer edumanagerIsDeleted = 0;// 本表的删除标记，与用户的删除标记一致

	/**
	 * 设置删除标记，同时写入本表的删除标记
	 */
	@Override
	public void setIsDeleted(Integer isDeleted) {
		// Calling the parent first and then copying the same value keeps both columns equal:
		// setIsDeleted(1) leaves both the User flag and ISDELETED here at 1, and a null argument
		// is copied to both as well.
		super.setIsDeleted(isDeleted);
		this.edumanagerIsDeleted = isDeleted;
	}

	public String getTeacherCode() {
		return teacherCode;
	}

	public void setTeacherCode(String teacherCode) {
		this.teacherCode = teacherCode;
	}

	public String getTitleOfTechnical() {
		return titleOfTechnical;
	}

	public void setTitleOfTechnical(String titleOfTechnical) {
		this.titleOfTechnical = titleOfTechnical;
	}

	public String getIsNewTeacher() {
		return isNewTeacher;
	}

	public void setIsNewTeacher(String isNewTeacher) {
		this.isNewTeacher = isNewTeacher;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getTeachingType() {
		return teachingType;
	}

	public void setTeachingType(String teachingType) {
		this.teachingType = teachingType;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getEducationalLevel() {
		return educationalLevel;
	}

	public void setEducationalLevel(String educationalLevel) {
		this.educationalLevel = educationalLevel;
	}

	public Course getCurrentCourse() {
		return currentCourse;
	}

	public void setCurrentCourse(Course currentCourse) {
		this.currentCourse = currentCourse;
	}

	public Date getSaveDate() {
		return saveDate;
	}

	public void setSaveDate(Date saveDate) {
		this.saveDate = saveDate;
	}

	public String getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	public Date getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(Date checkDate) {
		this.checkDate = checkDate;
	}
}
