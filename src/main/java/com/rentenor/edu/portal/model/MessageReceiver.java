/*
 * Records who a portal message goes to. One persisted row ties an optional Message, which is
 * persisted or merged along with it, to receiver groups kept as code strings (org units, roles,
 * grades, classes) and to the MessageReceiverUser rows resolved from them. The name fields are
 * transient and never stored. Callers fill them for display, except userNames, which its getter
 * builds from the user set when it is blank. Child users are owned through the cascade, so adding
 * them to or removing them from the set is how recipients are saved or dropped.
 */
package com.rentenor.edu.portal.model;

import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.support.base.model.BaseModel;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Where;

/**    
 * @ClassName:  MessageReceiver   
 * @Description: 消息接受对象分布    
 */
@Entity
@Table(name="EDU_PORTAL_RECEIVER")
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class MessageReceiver extends BaseModel {
	private static final long serialVersionUID = 3635644353406131051L;
	
	/** 发送消息的功能对象 */
	@OneToOne(optional=true,cascade={CascadeType.MERGE, CascadeType.PERSIST },fetch=FetchType.LAZY)
	@JoinColumn(name="MSGID")
	private Message message;
	
	/** 接受对象的串沿编码，同CODE_PUBLIC_MESSAGE_RECEIVE_TYPE 发送的种类（班级、教师） */
	@Column(name="RECEIVETYPE", nullable=false)
	private String receiveType;
	
	/**
	 * Each group column holds one plain string; this class neither splits nor checks it.
	 */
	@Column(name="ORGUNITCODES")
	private String orgUnitCodes; // 接受的学习中心串
	
	@Column(name="ROLECODES")
	private String roleCodes;  // 接受的角色
	
	@Column(name="GRADES")
	private String grades;  // 发送的 年级
	
	@Column(name="CLASSES")
	private String classes; // 发送的班级
	
	/**
	 * The child side owns the foreign key through its messageReceiver field, so each added user
	 * must point back to this receiver. Users removed from the set are deleted as orphans, and
	 * only users with isDeleted 0 are loaded.
	 */
	@OneToMany(fetch=FetchType.LAZY,mappedBy="messageReceiver")
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN,org.hibernate.annotations.CascadeType.ALL})
	@Cache(usage=CacheConcurrencyStrategy.READ_WRITE)
	@Where(clause="isDeleted=0")
	private Set<MessageReceiverUser> messageReceiverUsers = new LinkedHashSet<MessageReceiverUser>(0);//用户id，已解析好的发送对象
	
	/**
	 * Set only by callers; nothing in this class fills this or the other transient name fields
	 * except userNames.
	 */
	@Transient
	private String orgUnitNames;

	@Transient
	private String roleNames;

	@Transient
	private String userCnNames;
	
	/**
	 * Starts as "" so that the getter can tell no names have been built yet.
	 */
	@Transient
	private String userNames="";
	
	@Transient
	private String gradeNames;
	
	@Transient
	private String classesNames;
	
	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public String getOrgUnitCodes() {
		return orgUnitCodes;
	}

	public void setOrgUnitCodes(String orgUnitCodes) {
		this.orgUnitCodes = orgUnitCodes;
	}

	public String getReceiveType() {
		return receiveType;
	}

	public void setReceiveType(String receiveType) {
		this.receiveType = receiveType;
	}

	public String getRoleCodes() {
		return roleCodes;
	}

	public void setRoleCodes(String roleCodes) {
		this.roleCodes = roleCodes;
	}

	public String getOrgUnitNames() {
		return orgUnitNames;
	}

	public void setOrgUnitNames(String orgUnitNames) {
		this.orgUnitNames = orgUnitNames;
	}

	public String getRoleNames() {
		return roleNames;
	}

	public void setRoleNames(String roleNames) {
		this.roleNames = roleNames;
	}

	public String getUserCnNames() {
		return userCnNames;
	}

	public void setUserCnNames(String userCnNames) {
		this.userCnNames = userCnNames;
	}

	/**
	 * Returns the live set, so changes made through it are cascaded when the receiver is saved.
	 */
	public Set<MessageReceiverUser> getMessageReceiverUsers() {
		return messageReceiverUsers;
	}

	public void setMessageReceiverUsers(
			Set<MessageReceiverUser> messageReceiverUsers) {
		this.messageReceiverUsers = messageReceiverUsers;
	}

	/**
	 * Appends each user's name plus a comma to the field itself, so later calls return the cached
	 * string; users "a" and "b" give "a,b,". An empty user set leaves the field "", and the set is
	 * read again on the next call. Reading the set loads the lazy collection.
	 */
	public String getUserNames() {
		if(ExStringUtils.isEmpty(ExStringUtils.trimToEmpty(userNames))){			
			for(MessageReceiverUser mu : this.messageReceiverUsers){
				userNames+=mu.getUserName()+",";
			}
		}
		return userNames;
	}

	public void setUserNames(String userNames) {
		this.userNames = userNames;
	}

	public String getGrades() {
		return grades;
	}

	public void setGrades(String grades) {
		this.grades = grades;
	}

	public String getClasses() {
		return classes;
	}

	public void setClasses(String classes) {
		this.classes = classes;
	}

	public String getGradeNames() {
		return gradeNames;
	}

	public void setGradeNames(String gradeNames) {
		this.gradeNames = gradeNames;
	}

	public String getClassesNames() {
		return classesNames;
	}

	public void setClassesNames(String classesNames) {
		this.classesNames = classesNames;
	}
	
}
