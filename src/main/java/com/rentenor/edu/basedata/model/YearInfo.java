/*
 * JPA entity for one academic year, stored in EDU_BASE_YEAR: its name, its starting year, the
 * first Monday and week count of each of two terms, a memo and a registration date. Hibernate
 * caches instances in nonstrict read-write mode, so a read may briefly see a stale row after
 * another update. The methods only get and set fields.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.core.support.base.model.BaseModel;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 功能说明：学年
 *
 */
@Entity
@Table(name = "EDU_BASE_YEAR")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class YearInfo extends BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both yearName and firstYear are non-null and unique, so a second row with the same name or
	 * starting year is rejected by the database.
	 */
	@Column(name="YEARNAME",nullable=false,unique=true)
	private String yearName;//年度名称，例如：2009_2010
	
	@Column(name="FIRSTYEAR",nullable=false,unique=true,precision=22,scale=0)
	private Long firstYear;//年度名称的前一个年度，例如：2009
	
	/**
	 * Stored as a DATE, so any time of day is dropped. It pairs with firstTermWeekNum, and the
	 * second term uses the next two fields the same way.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="FIRSTMONDAYOFFIRSTTERM",nullable=false)
	private Date firstMondayOffirstTerm;
	
	@Column(name="FIRSTTERMWEEKNUM",nullable=false,precision=22,scale=0)
	private Long firstTermWeekNum;
	
	@Temporal(TemporalType.DATE)
	@Column(name="FIRSTMONDAYOFSECONDTERM",nullable=false)
	private Date firstMondayOfSecondTerm;
	
	@Column(name="SECONDTERMWEEKNUM",nullable=false,precision=22,scale=0)
	private Long secondTermWeekNum;
	
	/**
	 * memo and registrationDate are the only columns here that may be null.
	 */
	@Column(name="MEMO")
	private String memo;//备注
	
	/**
	 * 注册时间
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="REGISTRATIONDATE")
	private Date registrationDate;

	public Date getFirstMondayOffirstTerm() {
		return firstMondayOffirstTerm;
	}

	public void setFirstMondayOffirstTerm(Date firstMondayOffirstTerm) {
		this.firstMondayOffirstTerm = firstMondayOffirstTerm;
	}

	public Date getFirstMondayOfSecondTerm() {
		return firstMondayOfSecondTerm;
	}

	public void setFirstMondayOfSecondTerm(Date firstMondayOfSecondTerm) {
		this.firstMondayOfSecondTerm = firstMondayOfSecondTerm;
	}

	public Long getFirstTermWeekNum() {
		return firstTermWeekNum;
	}

	public void setFirstTermWeekNum(Long firstTermWeekNum) {
		this.firstTermWeekNum = firstTermWeekNum;
	}

	public Long getFirstYear() {
		return firstYear;
	}

	public void setFirstYear(Long firstYear) {
		this.firstYear = firstYear;
	}

	public Long getSecondTermWeekNum() {
		return secondTermWeekNum;
	}

	public void setSecondTermWeekNum(Long secondTermWeekNum) {
		this.secondTermWeekNum = secondTermWeekNum;
	}

	public String getYearName() {
		return yearName;
	}

	public void setYearName(String yearName) {
		this.yearName = yearName;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
	
	/**
	 * Returns the year name, so a year with no name set prints as null.
	 */
	@Override
	public String toString(){
		return getYearName();
	}
	
	/**
	 * Only delegates to BaseModel.
	 */
	@Override
	public String getResourceid() {
		return super.getResourceid();
	}

	public Date getRegistrationDate() {
		return registrationDate;
	}

	public void setRegistrationDate(Date registrationDate) {
		this.registrationDate = registrationDate;
	}
}
