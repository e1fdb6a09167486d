/*
 * Generic transactional CRUD and query service: the concrete subclass's type argument fixes the
 * entity class, and each call runs in the Hibernate current session reached through the shared
 * general DAO. Reads and writes by id go straight to the session, delete marks the row as deleted
 * through the DAO, and the two truncate methods issue bulk HQL deletes that remove rows outright.
 * Query methods pass through to the DAO and cast its raw results to the entity type.
 */
package com.rentenor.core.support.base.service;

import com.rentenor.core.exception.ServiceException;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.hibernate.ExGeneralHibernateDao;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.transaction.annotation.Transactional;

/**
 * 功能说明：基础Service实现，实体类型取自泛型参数T
 */
@Transactional
@SuppressWarnings("unchecked")
public abstract class BaseServiceImpl<T> implements IBaseService<T> {

	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	@Qualifier("exGeneralHibernateDao")
	protected ExGeneralHibernateDao exGeneralHibernateDao;

	/**
	 * Read from the direct superclass: class RoomService extends BaseServiceImpl<Classroom> yields
	 * Classroom. This works only when the runtime class directly extends BaseServiceImpl with a
	 * concrete type argument; otherwise the cast fails during construction.
	 */
	protected Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

	@Override
	public T get(Serializable id) throws ServiceException {
		// get returns null for an unknown id, while load may return an uninitialized proxy that
		// fails only on first access.
		return (T) exGeneralHibernateDao.getSessionFactory().getCurrentSession().get(entityClass, id);
	}

	@Override
	public T load(Serializable id) throws ServiceException {
		return (T) exGeneralHibernateDao.getSessionFactory().getCurrentSession().load(entityClass, id);
	}

	@Override
	public T save(T entity) throws ServiceException {
		// save assigns the generated id to the entity passed in, which is then returned.
		exGeneralHibernateDao.getSessionFactory().getCurrentSession().save(entity);
		return entity;
	}

	@Override
	public void saveOrUpdate(T entity) throws ServiceException {
		exGeneralHibernateDao.getSessionFactory().getCurrentSession().saveOrUpdate(entity);
	}

	@Override
	public void delete(Serializable id) throws ServiceException {
		exGeneralHibernateDao.delete(entityClass, id);
	}

	@Override
	public void batchTruncate(Class<?> entityClass, String[] ids) throws ServiceException {
		// Bulk HQL delete goes around the session: entities already loaded stay in memory and the
		// isDeleted flag plays no part. The entityClass parameter shadows the field, so any entity
		// class may be given.
		exGeneralHibernateDao.getSessionFactory().getCurrentSession()
				.createQuery("delete from " + entityClass.getName() + " where resourceid in (:ids)")
				.setParameterList("ids", ids).executeUpdate();
	}

	@Override
	public void truncateByProperty(Class<?> entityClass, String propertyName, Object value) throws ServiceException {
		// propertyName is placed into the HQL text, and value is bound as the single positional
		// parameter.
		exGeneralHibernateDao.getSessionFactory().getCurrentSession()
				.createQuery("delete from " + entityClass.getName() + " where " + propertyName + " = ?")
				.setParameter(0, value).executeUpdate();
	}

	@Override
	public List<T> findByHql(String hql, Object... values) throws ServiceException {
		return exGeneralHibernateDao.findByHql(hql, values);
	}

	@Override
	public List<T> findByHql(String hql, Map<String, ?> values) throws ServiceException {
		return exGeneralHibernateDao.findByHql(hql, values);
	}

	@Override
	public Page findByHql(Page page, String hql, Map<String, ?> values) throws ServiceException {
		return exGeneralHibernateDao.findByHql(page, hql, values);
	}

	@Override
	public Object findUnique(String hql, Object... values) throws ServiceException {
		return exGeneralHibernateDao.findUnique(hql, values);
	}

	@Override
	public T findUniqueByProperty(String propertyName, Object value) throws ServiceException {
		// uniqueResult throws if more than one entity matches and returns null when none does.
		return (T) exGeneralHibernateDao.findUnique("from " + entityClass.getName() + " where " + propertyName + " = ?", value);
	}
}
