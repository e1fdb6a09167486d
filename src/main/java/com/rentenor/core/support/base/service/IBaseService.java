package com.rentenor.core.support.base.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 功能说明：基础Service接口，提供实体的增删改查
 */
public interface IBaseService<T> {

	/**
	 * 按主键获取实体，不存在返回null
	 */
	public T get(Serializable id) throws ServiceException;

	/**
	 * 按主键加载实体（延迟加载代理）
	 */
	public T load(Serializable id) throws ServiceException;

	/**
	 * 保存实体
	 */
	public T save(T entity) throws ServiceException;

	/**
	 * 新增或更新实体
	 */
	public void saveOrUpdate(T entity) throws ServiceException;

	/**
	 * 逻辑删除：将实体标记为已删除（isDeleted=1）
	 */
	public void delete(Serializable id) throws ServiceException;

	/**
	 * 按主键批量物理删除
	 */
	public void batchTruncate(Class<?> entityClass, String[] ids) throws ServiceException;

	/**
	 * 按属性值物理删除
	 */
	public void truncateByProperty(Class<?> entityClass, String propertyName, Object value) throws ServiceException;

	/**
	 * 按hql查询（位置参数）
	 */
	public List<T> findByHql(String hql, Object... values) throws ServiceException;

	/**
	 * 按hql查询（命名参数）
	 */
	public List<T> findByHql(String hql, Map<String, ?> values) throws ServiceException;

	/**
	 * 按hql分页查询（命名参数）
	 */
	public Page findByHql(Page page, String hql, Map<String, ?> values) throws ServiceException;

	/**
	 * 按hql查询唯一结果
	 */
	public Object findUnique(String hql, Object... values) throws ServiceException;

	/**
	 * 按属性值查询唯一实体
	 */
	public T findUniqueByProperty(String propertyName, Object value) throws ServiceException;
}
