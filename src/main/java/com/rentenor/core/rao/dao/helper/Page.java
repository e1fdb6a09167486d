/*
 * Carries paging input and output between the request and the DAOs: page number, size, optional
 * ordering and an auto-count flag go in, the total count and the current page rows come back.
 * Setters clamp page number and size to at least 1, which keeps getFirst non-negative and
 * getTotalPages free of division by zero. Ordering counts as set only when both strings match the
 * patterns below.
 */
package com.rentenor.core.rao.dao.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 功能说明：分页参数及查询结果，由请求参数绑定（pageNum、pageSize、orderBy、order）
 */
public class Page {

	/**
	 * Accepts comma-separated identifiers that may contain dots, such as "name" or "a.showOrder,
	 * b.name"; spaces inside a name, parentheses or quotes fail the match.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile("[A-Za-z_][\\w.]*(\\s*,\\s*[A-Za-z_][\\w.]*)*");

	/**
	 * Accepts asc or desc in any case, optionally repeated with commas, such as "ASC, desc".
	 */
	private static final Pattern ORDER_PATTERN = Pattern.compile("(?i)(asc|desc)(\\s*,\\s*(asc|desc))*");

	private int pageNum = 1;// 当前页号，从1开始

	private int pageSize = 20;// 每页记录数

	private String orderBy;// 排序字段

	private String order;// 排序方向 asc/desc

	private boolean autoCount = true;// 是否自动统计总记录数

	/**
	 * -1 means not counted yet; getTotalPages then returns -1.
	 */
	private int totalCount = -1;// 总记录数

	@SuppressWarnings("rawtypes")
	private List result = new ArrayList();// 当前页的记录

	/**
	 * 当前页第一条记录的位置，从0开始
	 * @return
	 */
	public int getFirst() {
		// Zero-based offset: page 3 with size 20 starts at (3-1)*20 = 40.
		return (pageNum - 1) * pageSize;
	}

	/**
	 * 是否已设置排序字段及方向（字段为属性名，方向为asc/desc，可多个逗号分隔），可直接拼入查询
	 * @return
	 */
	public boolean isOrderBySetted() {
		return StringUtils.isNotBlank(orderBy) && StringUtils.isNotBlank(order)
				&& ORDER_BY_PATTERN.matcher(orderBy.trim()).matches() && ORDER_PATTERN.matcher(order.trim()).matches();
	}

	/**
	 * 总页数
	 * @return
	 */
	public int getTotalPages() {
		// Ceiling division: 41 records at size 20 gives (41+19)/20 = 3 pages, and 0 records gives
		// 0.
		return totalCount < 0 ? -1 : (totalCount + pageSize - 1) / pageSize;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		// Values below 1, such as 0 or a negative number from request binding, become 1.
		this.pageNum = pageNum < 1 ? 1 : pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize < 1 ? 1 : pageSize;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public boolean isAutoCount() {
		return autoCount;
	}

	public void setAutoCount(boolean autoCount) {
		this.autoCount = autoCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	@SuppressWarnings("rawtypes")
	public List getResult() {
		return result;
	}

	@SuppressWarnings("rawtypes")
	public void setResult(List result) {
		this.result = result;
	}
}
