/*
 * Spring repository that builds its BaseJdbcTemplate when the DataSource is injected and hands
 * that template out to callers.
 */
package com.rentenor.core.rao.dao.jdbc;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 功能说明：JDBC支持DAO，在当前事务的连接上执行SQL
 */
@Repository("baseSupportJdbcDao")
public class BaseSupportJdbcDao implements IBaseSupportJdbcDao {

	private BaseJdbcTemplate baseJdbcTemplate;

	/**
	 * Setter injection creates the template, so getBaseJdbcTemplate returns null until Spring has
	 * called this.
	 */
	@Autowired
	public void setDataSource(DataSource dataSource) {
		this.baseJdbcTemplate = new BaseJdbcTemplate(dataSource);
	}

	@Override
	public BaseJdbcTemplate getBaseJdbcTemplate() {
		return baseJdbcTemplate;
	}
}
