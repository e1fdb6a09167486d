/*
 * Extends Spring's NamedParameterJdbcTemplate with list, scalar, single-row and paged queries;
 * positional-parameter methods go through the wrapped JdbcOperations, named-parameter ones through
 * the inherited methods. Rows come back as Maps or as beans filled by column name.
 */
package com.rentenor.core.rao.dao.jdbc;

import com.rentenor.core.rao.dao.helper.Page;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * 功能说明：JDBC操作模板，支持位置参数（?）与命名参数（:name），行映射为Map（键不区分大小写）或按列名映射为Bean
 */
public class BaseJdbcTemplate extends NamedParameterJdbcTemplate {

	public BaseJdbcTemplate(DataSource dataSource) {
		super(dataSource);
	}

	/**
	 * 按位置参数查询，每行为一个Map
	 */
	public List<Map<String, Object>> findForList(String sql, Object[] values) {
		return getJdbcOperations().queryForList(sql, values);
	}

	/**
	 * 按命名参数查询一个长整数
	 */
	public Long findForLong(String sql, Map<String, ?> values) {
		// queryForObject throws if the query returns no row or more than one.
		return queryForObject(sql, values, Long.class);
	}

	/**
	 * 按命名参数查询第一行，无记录时返回null
	 */
	public Map<String, Object> findForMap(String sql, Map<String, ?> values) {
		List<Map<String, Object>> list = queryForList(sql, values);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 按位置参数分页查询，行按列名映射为Bean，并统计总数
	 */
	public <T> Page findList(Page page, String sql, Object[] values, Class<T> clazz) {
		if (page.isAutoCount()) {
			// Wraps the query, with its trailing order by removed, in a subquery for counting; the
			// same positional values are bound again.
			String countSql = "select count(*) from (" + sql.replaceAll("(?is)\\s+order\\s+by\\s.*$", "") + ")";
			page.setTotalCount(getJdbcOperations().queryForObject(countSql, values, Integer.class));
		}
		// Example: page 3 with size 20 keeps rownum up to 60 inside, then rownum_ above 40
		// outside, giving rows 41 to 60; rownum is assigned after the inner query's sort, so the
		// order is kept.
		String pageSql = "select * from (select row_.*, rownum rownum_ from (" + sql + ") row_ where rownum <= "
				+ (page.getFirst() + page.getPageSize()) + ") where rownum_ > " + page.getFirst();
		// Columns without a matching bean property, such as the added rownum_ column, are ignored
		// by BeanPropertyRowMapper.
		page.setResult(getJdbcOperations().query(pageSql, values, new BeanPropertyRowMapper<T>(clazz)));
		return page;
	}

	/**
	 * 按命名参数查询，行按列名映射为Bean
	 */
	public <T> List<T> findList(String sql, Class<T> clazz, Map<String, ?> values) {
		return query(sql, values, new BeanPropertyRowMapper<T>(clazz));
	}

	/**
	 * 底层JdbcTemplate，用于批量更新等操作
	 */
	public org.springframework.jdbc.core.JdbcOperations getJdbcTemplate() {
		return getJdbcOperations();
	}
}
