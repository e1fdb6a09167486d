/*
 * As a mapped superclass it has no table of its own; entities that extend it inherit its mappings
 * into their own tables.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.MappedSuperclass;

/**
 * 功能说明：需要记录操作历史的实体模型基类
 */
@MappedSuperclass
public abstract class BaseLogHistoryModel extends BaseModel {

	private static final long serialVersionUID = 8382090270255081823L;

}
