package com.rentenor.platform.system.service;

import java.io.Serializable;

/**
 * <code>CityWeather</code>. 
 * <p>
 * 描述 :页面头部天气预报
 *
 */
public class CityWeather implements Serializable{

	/**
	 * Fixed serialVersionUID; keep it unchanged so instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = -6167361968423353363L;
	
	/**
	 * 星期，例如星期一
	 */
	private String day_of_week;
	
	/**
	 * 如阴2~5度
	 */
	private String template;
	
	/**
	 * 阴
	 */
	private String weather;
	
	/**
	 * 图标编号
	 */
	private String icon;
	
	/**
	 * 阴，同上
	 */
	private String icontitle;

	/**
	 * @return the day_of_week
	 */
	public String getDay_of_week() {
		return day_of_week;
	}

	/**
	 * @param dayOfWeek the day_of_week to set
	 */
	public void setDay_of_week(String dayOfWeek) {
		day_of_week = dayOfWeek;
	}

	/**
	 * @return the template
	 */
	public String getTemplate() {
		return template;
	}

	/**
	 * @param template the template to set
	 */
	public void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * @return the weather
	 */
	public String getWeather() {
		return weather;
	}

	/**
	 * @param weather the weather to set
	 */
	public void setWeather(String weather) {
		this.weather = weather;
	}

	/**
	 * @return the icon
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @param icon the icon to set
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * @return the icontitle
	 */
	public String getIcontitle() {
		return icontitle;
	}

	/**
	 * @param icontitle the icontitle to set
	 */
	public void setIcontitle(String icontitle) {
		this.icontitle = icontitle;
	}

	
	
}
