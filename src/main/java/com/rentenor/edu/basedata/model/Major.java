/*
 * Maps a major to the EDU_BASE_MAJOR table. It holds the major's codes, names, images and flags as
 * columns, an optional lazy link to a NationMajor row, and a many-to-many set of Course rows held
 * in the edu_base_majorcourse join table. Most methods are plain accessors. toString,
 * getMajorCodeName and getIsForeignLng derive display text or a default from the stored fields.
 * With JOINED inheritance, a subclass entity keeps its own columns in a separate table joined to
 * this one by key.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.core.annotation.DeleteChild;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.support.base.model.BaseModel;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Where;

/**
 * 功能：专业信息<br/>
 */
@Entity
@Table(name = "EDU_BASE_MAJOR")
@Inheritance(strategy=InheritanceType.JOINED)
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@SuppressWarnings("serial")
public class Major extends BaseModel implements Serializable {
	/**
	 * Renders the entity as the major name alone, so string concatenation and logging show the
	 * name; it is null until a name is set.
	 */
	public String toString(){
		return this.getMajorName();
	}
	// 资源编码
	public String getResourceid() {
		return super.getResourceid();
	}
	
	/**
	 * 获取专业代码和专业名称
	 * 
	 * @return
	 */
	public String getMajorCodeName(){
		// Built on every call from the current code and name fields joined by a hyphen; for
		// example, code 0801 and name Physics give 0801-Physics.
		return getMajorCode()+"-"+getMajorName();
	}
	
	/**
	 * Both majorCode and majorName carry unique constraints, so two majors cannot share a stored
	 * code or name; only the name is also declared non-null.
	 */
	@Column(name = "MAJORCODE", unique = true)
	private String majorCode;// 专业代码
	@Column(name = "MAJORNAME", nullable = false, unique = true)
	private String majorName; // 专业名称
	@Column(name = "MAJORENNAME")
	private String majorEnName; // 专业英文名称
	@Column(name = "MAJORNATIONCODE")
	private String majorNationCode; // 国标代码
	@Column(name = "MAJORSCHOOLCODE")
	private String majorSchoolCode; // 校内代码
	@Column(name = "MAJORINTRODUCE")
	private String majorIntroduce; // 专业介绍
	@Column(name = "MAJORCLASS")
	private String majorClass; // 专业类别
	@Column(name = "PICTURE4COURSE")
	private String picture4Course; // 专业封面
	@Column(name = "PICTURE4TEXTBOOK")
	private String picture4TextBook; // 教材封面
	/**
	 * One-character flag that starts as N on a new instance, so a major counts as not adult
	 * education until it is set otherwise.
	 */
	@Column(name = "ISADULT", length = 1)
	private String isAdult = "N"; // 是否成人教育专业，是，否
	/**
	 * Optional link to the national-standard major, loaded lazily on first access. Persisting or
	 * merging this major also persists or merges the linked NationMajor, but removal does not
	 * cascade.
	 */
	@OneToOne(optional = true,cascade = { CascadeType.MERGE, CascadeType.PERSIST }, fetch = FetchType.LAZY)
	@JoinColumn(name = "NATIONMAJARID")
	private NationMajor nationMajor; // 国标专业

	/*
	 * 招生专业代码
	 */
	@Column(name = "MAJORCODE4STUDYNO")
	private String majorCode4StudyNo;
	/*
	 * 专业层次代码
	 */
	@Column(name = "classicCode")
	private String classicCode;
	@Column(name = "isForeignLng")
	private String isForeignLng; //是否加试外国语
	
	
	/**
	 * Treats a null or blank flag as N and writes that default back into the field, so after the
	 * first read the entity itself holds N instead of the blank value.
	 */
	public String getIsForeignLng() {
		if(ExStringUtils.isBlank(isForeignLng)) {
			isForeignLng = "N";
		}
		return isForeignLng;
	}
	public void setIsForeignLng(String isForeignLng) {
		this.isForeignLng = isForeignLng;
	}
	/**
	 * Transient: kept only in memory for display and never read from or written to the table.
	 */
	@Transient
	private String classicName;// 层次名称

	/**
	 * Links are stored as majorid/courseid pairs in edu_base_majorcourse. The Where clause loads
	 * only courses whose isDeleted is 0. Persist and merge cascade to the courses while removal
	 * does not, and the LinkedHashSet keeps courses in the order they were added.
	 */
	@ManyToMany(cascade={CascadeType.PERSIST,CascadeType.MERGE})
	@JoinTable(name = "edu_base_majorcourse", joinColumns = { @JoinColumn(name = "majorid") }, inverseJoinColumns = { @JoinColumn(name = "courseid") })
	@Cache(usage=CacheConcurrencyStrategy.READ_WRITE)
	@Where(clause="isDeleted=0")
	@DeleteChild(deleteable=false)
	private Set<Course> courses = new LinkedHashSet<Course>(0);
	
	/**
	 * Transient like classicName, so it is never persisted.
	 */
	@Transient
	private String majorCodeName;//专业名称代码

	public String getMajorCode() {
		return majorCode;
	}

	public String getMajorName() {
		return majorName;
	}

	public String getMajorEnName() {
		return majorEnName;
	}

	public String getMajorNationCode() {
		return majorNationCode;
	}

	public String getMajorSchoolCode() {
		return majorSchoolCode;
	}

	public String getMajorIntroduce() {
		return majorIntroduce;
	}

	public String getMajorClass() {
		return majorClass;
	}

	public String getPicture4Course() {
		return picture4Course;
	}

	public String getPicture4TextBook() {
		return picture4TextBook;
	}

	public String getIsAdult() {
		return isAdult;
	}

	public NationMajor getNationMajor() {
		return nationMajor;
	}

	public String getMajorCode4StudyNo() {
		return majorCode4StudyNo;
	}

	public String getClassicCode() {
		return classicCode;
	}

	public String getClassicName() {
		return classicName;
	}

	public void setMajorCode(String majorCode) {
		this.majorCode = majorCode;
	}

	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}

	public void setMajorEnName(String majorEnName) {
		this.majorEnName = majorEnName;
	}

	public void setMajorNationCode(String majorNationCode) {
		this.majorNationCode = majorNationCode;
	}

	public void setMajorSchoolCode(String majorSchoolCode) {
		this.majorSchoolCode = majorSchoolCode;
	}

	public void setMajorIntroduce(String majorIntroduce) {
		this.majorIntroduce = majorIntroduce;
	}

	public void setMajorClass(String majorClass) {
		this.majorClass = majorClass;
	}

	public void setPicture4Course(String picture4Course) {
		this.picture4Course = picture4Course;
	}

	public void setPicture4TextBook(String picture4TextBook) {
		this.picture4TextBook = picture4TextBook;
	}

	public void setIsAdult(String isAdult) {
		this.isAdult = isAdult;
	}

	public void setNationMajor(NationMajor nationMajor) {
		this.nationMajor = nationMajor;
	}

	public void setMajorCode4StudyNo(String majorCode4StudyNo) {
		this.majorCode4StudyNo = majorCode4StudyNo;
	}

	public void setClassicCode(String classicCode) {
		this.classicCode = classicCode;
	}

	public void setClassicName(String classicName) {
		this.classicName = classicName;
	}
	public Set<Course> getCourses() {
		return courses;
	}
	public void setCourses(Set<Course> courses) {
		this.courses = courses;
	}
	public void setMajorCodeName(String majorCodeName) {
		this.majorCodeName = majorCodeName;
	}
}
