/*
 * Maps a home-page carousel picture as a JPA entity in HNJK_SYS_PICTURECAROUSEL with its name and
 * a display marker.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 功能说明：首页轮播图片
 */
@Entity
@Table(name="HNJK_SYS_PICTURECAROUSEL")
public class PictureCarousel extends BaseModel {

	private static final long serialVersionUID = -7577767107267928921L;

	@Column(name="PICNAME")
	private String picName;// 图片名称

	/**
	 * One-character column, so only single-letter markers fit.
	 */
	@Column(name="ISSHOW",length=1)
	private String isShow;// 是否显示（Y：显示）

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
}
