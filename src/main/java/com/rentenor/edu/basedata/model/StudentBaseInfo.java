/*
 * Maps a person's basic record to EDU_BASE_STUDENT: identity, contact, birth, household and work
 * details, mostly held as plain strings, several of them dictionary codes. It owns two child
 * collections, resume entries and family relations. Both are loaded lazily, filtered to undeleted
 * rows, sorted by the database and left out of JSON output. Two getters derive values instead of
 * returning a field: getRegion takes the first part of the comma-separated homePlace, and
 * getCertPhotoName strips a ten-character prefix from the stored name. The class extends
 * BaseLogHistoryModel and is annotated for history logging on updates.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.core.annotation.Historizable;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.rao.dao.listener.OperationType;
import com.rentenor.platform.system.model.BaseLogHistoryModel;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Where;

/**
 * 功能：个人基本信息 <br/>
 */
@Entity
@Table(name = "EDU_BASE_STUDENT")
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@Historizable(logable=true,value={OperationType.UPDATE})
@SuppressWarnings({ "serial", "static-access" })
public class StudentBaseInfo extends BaseLogHistoryModel {
	// Renders the entity as the person's name; null when no name has been set.
	public String toString(){
		return this.getName();
	}
	// The columns mapped with nullable false are name, gender, certType, certNum, mobile, bornDay
	// and politics, so all seven must be filled for a row to be stored.
	@Column(name = "NAME", nullable = false)
	private String name; // 姓名
	@Column(name = "NAMEUSED")
	private String nameUsed; // 曾用名
	@Column(name = "NAMEPY")
	private String namePY; // 拼音全拼+空格+首字母大写+拼音首字母大写
	@Column(name = "GENDER", nullable = false)
	private String gender; // 性别（M/F）
	@Column(name = "PHOTOPATH")
	private String photoPath; // 照片文件路径
	@Column(name = "CERTTYPE", nullable = false)
	private String certType; // 证件类型（数据字典tb88）
	@Column(name = "CERTNUM", nullable = false)
	private String certNum; // 证件号码
	@Column(name = "CONTACTADDRESS")
	private String contactAddress; // 通讯地址（学校或家庭）
	@Column(name = "CONTACTZIPCODE")
	private String contactZipcode; // 通讯邮编
	@Column(name = "CONTACTPHONE")
	private String contactPhone; // 固定电话
	@Column(name = "MOBILE", nullable = false)
	private String mobile; // 移动电话（手机）
	@Column(name = "EMAIL")
	private String email; // 电子邮箱地址
	@Column(name = "HOMEPAGE")
	private String homePage; // 个人主页
	@Column(name = "BANKBOOK")
	private String bankBook; // 银行存折账号
	@Column(name = "HEIGHT")
	private Long height; // 身高
	@Column(name = "BLOODTYPE")
	private String bloodType; // 血型 (数据字定tb10)
	// Mapped as a full timestamp, so any time of day carried by the Date is stored along with the
	// date.
	@Temporal(value=TemporalType.TIMESTAMP)
	@Column(name = "BORNDAY", nullable = false)
	private Date bornDay; // 出生日期
	@Column(name = "BORNADDRESS")
	private String bornAddress; // 出生地
	@Column(name = "COUNTRY")
	private String country; // 国籍地区 (数据字定zjc)
	// Comma-separated parts. getRegion returns the first one, and the exact value ,, is treated as
	// all parts empty.
	@Column(name = "HOMEPLACE")
	private String homePlace; // 籍贯(逗号划分)
	@Column(name = "GAQCODE")
	private String gaqCode; // 户籍所在地(邮政代码)
	@Column(name = "NATION")
	private String nation; // 民族 (数据字定tb71)
	@Column(name = "HEALTH")
	private String health; // 健康状况 (数据字定tb76)
	@Column(name = "MARRIAGE")
	private String marriage; // 婚姻状况(数据字定tb46)
	@Column(name = "POLITICS", nullable = false)
	private String politics; // 政治面貌(数据字典tb43)
	@Column(name = "FAITH")
	private String faith;// 宗教信仰 (数据字定tb77)
	@Column(name = "RESIDENCEKIND")
	private String residenceKind;// 户口性质（数据字定tb78)
	@Column(name = "RESIDENCE")
	private String residence; // 户口派出所
	@Column(name = "CURRENADDRESS")
	private String currenAddress; // 现住址(数据字定zjc)
	@Column(name = "HOMEADDRESS")
	private String homeAddress; // 省、市、县（区）/镇、乡（街）路名号室名
	@Column(name = "HOMEZIPCODE")
	private String homezipCode; // 邮政编码
	@Column(name = "HOMEPHONE")
	private String homePhone; // 家庭电话
	@Column(name = "OFFICENAME")
	private String officeName; // 工作单位
	@Column(name = "OFFICEPHONE")
	private String officePhone; // 单位电话
	@Column(name = "OFFICEZIPCODE")
	private String officeZipcode; // 单位邮政编码
	@Column(name = "TITLE")
	private String title; // 任职职务
	@Column(name = "SPECIALIZATION")
	private String specialization; // 擅长／补充说明
	@Column(name = "MEMO")
	private String memo; // 备注
	// Inverse side: StudentResume.student owns the STUDENTID key, so a resume is linked by setting
	// that field, not only by adding it to this set. Cascade ALL saves, updates and deletes
	// resumes together with the person, and DELETE_ORPHAN deletes a resume once it is removed from
	// the set. The Where clause hides rows whose isDeleted is not 0, and entries load sorted by
	// startYear.
	@OneToMany(fetch=FetchType.LAZY,mappedBy="student")
	@Cascade({CascadeType.ALL,CascadeType.DELETE_ORPHAN})
	@Cache(usage=CacheConcurrencyStrategy.READ_WRITE)
	@OrderBy(value="startYear ASC")
	@Where(clause="isDeleted=0")
	@JsonIgnore
	private Set<StudentResume> studentResume = new HashSet<StudentResume>(0); // 履历

	// Same rules as studentResume, but owned by PersonalRalation.studentBaseInfo and sorted by
	// ralationType. JsonIgnore keeps both sets out of Jackson output, so serialization never
	// touches these lazy collections.
	@OneToMany(fetch=FetchType.LAZY,mappedBy="studentBaseInfo")
	@Cascade({CascadeType.ALL,CascadeType.DELETE_ORPHAN})
	@Cache(usage=CacheConcurrencyStrategy.READ_WRITE)
	@OrderBy(value="ralationType ASC")
	@Where(clause="isDeleted=0")
	@JsonIgnore
	private Set<PersonalRalation> studentRalation = new HashSet<PersonalRalation>(0); // 家庭信息
	/**
	 * 证件照
	 */
	@Column(name = "CERTPHOTOPATH")
	private String certPhotoPath;
	/**
	 * 学历证书
	 */
	@Column(name = "EDUPHOTOPATH")
	private String eduPhotoPath;
	/**
	 * 所属行业
	 */
	@Column(name = "INDUSTRYTYPE")
	private String industryType; 
	@Column(name = "WORKSTATUS")
	private String workStatus;  // (数据字段 tb99）
	
	// Not persisted; the value getRegion returns is computed from homePlace.
	@Transient
	private String region; //数据统计区域
	
	// Not persisted; it is filled through setCertPhotoName and read back trimmed by
	// getCertPhotoName.
	@Transient
	private String certPhotoName; //身份证照片名称
	
	@Column(name = "RECRUITPHOTOPATH")
	private String recruitPhotoPath;//报名电子照片[表示已上传]
	@Column(name = "CERTPHOTOPATHREVERSE")
	private String certPhotoPathReverse;
	
	// Drops the first ten characters of the stored name and returns the rest, or an empty string
	// when the name is null or blank. For example, abcdefghijphoto.jpg gives photo.jpg, and a name
	// of exactly ten characters gives an empty string. A non-blank name shorter than ten
	// characters makes substring throw StringIndexOutOfBoundsException.
	public String getCertPhotoName() {
		return ExStringUtils.isNotBlank(certPhotoName)?certPhotoName.substring(10, certPhotoName.length()):"";
	}
	// The exact value ,, is checked first because String.split drops trailing empty strings, so it
	// would yield an empty array and index 0 would throw. Otherwise a non-blank value returns its
	// text before the first comma; for example, Guangdong,Shenzhen,Nanshan gives Guangdong. A
	// value starting with a comma, and a null or blank value, give an empty string.
	public String getRegion() {
		if(",,".equals(homePlace)){  //都为空
			return "";
		}
		return ExStringUtils.isNotBlank(homePlace)?homePlace.split(",")[0]:"" ;
	}

	public String getName() {
		return name;
	}

	public String getNameUsed() {
		return nameUsed;
	}

	public String getNamePY() {
		return namePY;
	}

	public String getGender() {
		return gender;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public String getCertType() {
		return certType;
	}

	public String getCertNum() {
		return certNum;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public String getContactZipcode() {
		return contactZipcode;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}

	public String getHomePage() {
		return homePage;
	}

	public String getBankBook() {
		return bankBook;
	}

	public Long getHeight() {
		return height;
	}

	public String getBloodType() {
		return bloodType;
	}

	public Date getBornDay() {
		return bornDay;
	}

	public String getBornAddress() {
		return bornAddress;
	}

	public String getCountry() {
		return country;
	}

	public String getHomePlace() {
		return homePlace;
	}

	public String getGaqCode() {
		return gaqCode;
	}

	public String getNation() {
		return nation;
	}

	public String getHealth() {
		return health;
	}

	public String getMarriage() {
		return marriage;
	}

	public String getPolitics() {
		return politics;
	}

	public String getFaith() {
		return faith;
	}

	public String getResidenceKind() {
		return residenceKind;
	}

	public String getResidence() {
		return residence;
	}

	public String getCurrenAddress() {
		return currenAddress;
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public String getHomezipCode() {
		return homezipCode;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public String getOfficeName() {
		return officeName;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public String getOfficeZipcode() {
		return officeZipcode;
	}

	public String getTitle() {
		return title;
	}

	public String getSpecialization() {
		return specialization;
	}

	public String getMemo() {
		return memo;
	}

	public Set<StudentResume> getStudentResume() {
		return studentResume;
	}

	public Set<PersonalRalation> getStudentRalation() {
		return studentRalation;
	}

	public String getCertPhotoPath() {
		return certPhotoPath;
	}

	public String getEduPhotoPath() {
		return eduPhotoPath;
	}
	public String getIndustryType() {
		return industryType;
	}
	public String getWorkStatus() {
		return workStatus;
	}

	public String getRecruitPhotoPath() {
		return recruitPhotoPath;
	}
	public String getCertPhotoPathReverse() {
		return certPhotoPathReverse;
	}
	// Also what toString returns, so changing it changes how the entity prints.
	public void setName(String name) {
		this.name = name;
	}

	public void setNameUsed(String nameUsed) {
		this.nameUsed = nameUsed;
	}

	public void setNamePY(String namePY) {
		this.namePY = namePY;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setCertNum(String certNum) {
		this.certNum = certNum;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public void setContactZipcode(String contactZipcode) {
		this.contactZipcode = contactZipcode;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public void setBankBook(String bankBook) {
		this.bankBook = bankBook;
	}

	public void setHeight(Long height) {
		this.height = height;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public void setBornDay(Date bornDay) {
		this.bornDay = bornDay;
	}

	public void setBornAddress(String bornAddress) {
		this.bornAddress = bornAddress;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	// Keep the comma-separated layout, since getRegion reads the part before the first comma.
	public void setHomePlace(String homePlace) {
		this.homePlace = homePlace;
	}

	public void setGaqCode(String gaqCode) {
		this.gaqCode = gaqCode;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public void setHealth(String health) {
		this.health = health;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public void setPolitics(String politics) {
		this.politics = politics;
	}

	public void setFaith(String faith) {
		this.faith = faith;
	}

	public void setResidenceKind(String residenceKind) {
		this.residenceKind = residenceKind;
	}

	public void setResidence(String residence) {
		this.residence = residence;
	}

	public void setCurrenAddress(String currenAddress) {
		this.currenAddress = currenAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	public void setHomezipCode(String homezipCode) {
		this.homezipCode = homezipCode;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public void setOfficeZipcode(String officeZipcode) {
		this.officeZipcode = officeZipcode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSpecialization(String specialization) {
		this.specialization = specialization;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	// On a loaded entity, change the existing set in place instead of passing a new one. With
	// DELETE_ORPHAN, Hibernate raises an error at flush when the collection it tracks for orphans
	// is no longer referenced; the same holds for setStudentRalation.
	public void setStudentResume(Set<StudentResume> studentResume) {
		this.studentResume = studentResume;
	}

	public void setStudentRalation(Set<PersonalRalation> studentRalation) {
		this.studentRalation = studentRalation;
	}

	public void setCertPhotoPath(String certPhotoPath) {
		this.certPhotoPath = certPhotoPath;
	}

	public void setEduPhotoPath(String eduPhotoPath) {
		this.eduPhotoPath = eduPhotoPath;
	}
	public void setIndustryType(String industryType) {
		this.industryType = industryType;
	}
	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	// Pass the name with its ten-character prefix intact, because getCertPhotoName removes that
	// prefix on read.
	public void setCertPhotoName(String certPhotoName) {
		this.certPhotoName = certPhotoName;
	}
	public void setRecruitPhotoPath(String recruitPhotoPath) {
		this.recruitPhotoPath = recruitPhotoPath;
	}
	public void setCertPhotoPathReverse(String certPhotoPathReverse) {
		this.certPhotoPathReverse = certPhotoPathReverse;
	}

}
