/*
 * Maps one logged server request as a JPA entity in table hnjk_sys_accesslogs. It records the
 * client IP, user name, browser and operating system, the URL and protocol accessed, the access
 * time, the response status code, the network flow and the running time. It only holds data
 * through getters and setters; no shown code computes these values.
 */
package com.rentenor.platform.system.model;

import com.rentenor.core.support.base.model.BaseModel;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 功能说明：服务器访问日志
 */
@Entity
@Table(name="hnjk_sys_accesslogs")
public class AccessLogs extends BaseModel {

	private static final long serialVersionUID = 8029381054222623154L;

	@Column(name="IPADDRESS")
	private String ipaddress;// 客户端IP

	@Column(name="USERNAME")
	private String username;// 客户端用户名

	/**
	 * The TIMESTAMP mapping keeps the time of day, not only the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="ACCESSTIME")
	private Date accessTime;// 访问时间

	@Column(name="URL")
	private String url;// 访问路径

	@Column(name="PROTOCOL")
	private String protocol;// 协议

	/**
	 * The numeric columns use wrapper types, so a value can stay null when it was not recorded
	 * instead of defaulting to 0.
	 */
	@Column(name="SERVERSTATUS")
	private Integer serverStatus;// 服务器状态码

	@Column(name="NETFLOW")
	private Long netFlow;// 网络流量

	/**
	 * Stored as a Double, so fractional values are kept.
	 */
	@Column(name="RUNNINGTIME")
	private Double runningTime;// 响应时间

	@Column(name="CLIENTBROWSER")
	private String clientBrowser;// 客户端浏览器

	@Column(name="CLIENTOS")
	private String clientOs;// 客户端操作系统

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Date getAccessTime() {
		return accessTime;
	}

	public void setAccessTime(Date accessTime) {
		this.accessTime = accessTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public Integer getServerStatus() {
		return serverStatus;
	}

	public void setServerStatus(Integer serverStatus) {
		this.serverStatus = serverStatus;
	}

	public Long getNetFlow() {
		return netFlow;
	}

	public void setNetFlow(Long netFlow) {
		this.netFlow = netFlow;
	}

	public Double getRunningTime() {
		return runningTime;
	}

	public void setRunningTime(Double runningTime) {
		this.runningTime = runningTime;
	}

	public String getClientBrowser() {
		return clientBrowser;
	}

	public void setClientBrowser(String clientBrowser) {
		this.clientBrowser = clientBrowser;
	}

	public String getClientOs() {
		return clientOs;
	}

	public void setClientOs(String clientOs) {
		this.clientOs = clientOs;
	}
}
