package com.rentenor.core.rao.dao.jdbc;

/**
 * 功能说明：JDBC支持DAO接口
 */
public interface IBaseSupportJdbcDao {

	/**
	 * 获取JDBC操作模板
	 * @return
	 */
	public BaseJdbcTemplate getBaseJdbcTemplate();
}
