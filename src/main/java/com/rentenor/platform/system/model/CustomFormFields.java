/*
 * Maps the HNJK_SYS_CUSTOMFORMFIELDS table as a JPA entity that adds no fields to those inherited
 * from BaseModel.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 功能说明：自定义表单字段
 */
@Entity
@Table(name="HNJK_SYS_CUSTOMFORMFIELDS")
public class CustomFormFields extends BaseModel {

	private static final long serialVersionUID = -8859964581713435509L;

}
