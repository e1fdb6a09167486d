/*
 * Maps the EDU_BASE_COURSE table as a JPA entity that adds no fields to those inherited from
 * BaseModel; Edumanager points to it as the current course.
 */
package com.rentenor.edu.basedata.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 功能说明：课程
 */
@Entity
@Table(name="EDU_BASE_COURSE")
public class Course extends BaseModel {

	private static final long serialVersionUID = 8735357438192655961L;

}
