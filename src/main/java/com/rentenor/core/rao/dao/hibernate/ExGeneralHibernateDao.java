/*
 * Runs HQL and Criteria queries in the Spring-bound current Hibernate session, with positional or
 * named parameters, and fills a Page with a total count and one page of rows. Paging first runs a
 * derived count query when the Page asks for it, then applies the page offset and size to the
 * original query. Delete here is logical: it loads the entity and sets its deleted flag, and
 * Hibernate writes the change when the session flushes. Each method needs a session bound to the
 * current transaction, since getCurrentSession is used throughout.
 */
package com.rentenor.core.rao.dao.hibernate;

import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.support.base.model.IBaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.impl.CriteriaImpl;
import org.hibernate.transform.ResultTransformer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 功能说明：通用Hibernate DAO，在当前Spring管理的Session中执行hql、criteria查询及分页
 */
@Repository("exGeneralHibernateDao")
public class ExGeneralHibernateDao {

	@Autowired
	private SessionFactory sessionFactory;

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	/**
	 * 创建带位置参数的查询
	 */
	private Query createQuery(String hql, Object... values) {
		Query query = getSession().createQuery(hql);
		// Binds values to zero-based positional parameters in order; a null varargs array binds
		// nothing.
		for (int i = 0; values != null && i < values.length; i++) {
			query.setParameter(i, values[i]);
		}
		return query;
	}

	/**
	 * 创建带命名参数的查询，集合参数按in列表绑定
	 */
	private Query createQuery(String hql, Map<String, ?> values) {
		Query query = getSession().createQuery(hql);
		if (values != null) {
			// Binds each named parameter of the query from the map entry with the same name;
			// collection values are bound as lists for in clauses.
			query.setProperties(values);
		}
		return query;
	}

	@SuppressWarnings("rawtypes")
	public List findByHql(String hql, Object... values) {
		return createQuery(hql, values).list();
	}

	@SuppressWarnings("rawtypes")
	public List findByHql(String hql, Map<String, ?> values) {
		return createQuery(hql, values).list();
	}

	public Object findUnique(String hql, Object... values) {
		return createQuery(hql, values).uniqueResult();
	}

	public Object findUnique(String hql, Map<String, ?> values) {
		return createQuery(hql, values).uniqueResult();
	}

	/**
	 * 按hql分页查询：自动统计总数时先执行count（select distinct 按 distinct 统计），再取当前页记录
	 */
	public Page findByHql(Page page, String hql, Map<String, ?> values) {
		if (page.isAutoCount()) {
			// Takes the first "from " in lower case as the start of the FROM clause; the select
			// part is everything before it and is empty for HQL that starts with from.
			int fromIndex = hql.toLowerCase().indexOf("from ");
			String fromHql = hql.substring(fromIndex);
			String selectHql = hql.substring(0, fromIndex).trim();
			// Example: "select distinct c from Classroom c order by c.name" becomes "select
			// count(distinct c) from Classroom c"; without distinct the count is count(*). A
			// trailing order by is stripped since it adds nothing to a count.
			String countHql = (selectHql.matches("(?is)select\\s+distinct\\s.*") ? "select count(" + selectHql.substring(6).trim() + ") " : "select count(*) ")
					+ fromHql.replaceAll("(?is)\\s+order\\s+by\\s.*$", "");
			// The count query reuses the same named parameters; its Number result is narrowed to
			// int.
			page.setTotalCount(((Number) findUnique(countHql, values)).intValue());
		}
		Query query = createQuery(hql, values);
		// Offset comes from Page.getFirst, so pageNum 2 with size 20 reads rows 20 to 39.
		query.setFirstResult(page.getFirst());
		query.setMaxResults(page.getPageSize());
		page.setResult(query.list());
		return page;
	}

	/**
	 * 按Criteria分页查询：统计总数时暂时移除排序、投影及结果转换，统计后恢复
	 */
	public Page findByCriteriaSession(Class<?> entityClass, Page page, Criteria criteria) {
		if (page.isAutoCount()) {
			CriteriaImpl criteriaImpl = (CriteriaImpl) criteria;
			Projection projection = criteriaImpl.getProjection();
			ResultTransformer transformer = criteriaImpl.getResultTransformer();
			List<CriteriaImpl.OrderEntry> orders = new ArrayList<CriteriaImpl.OrderEntry>();
			// Orderings are removed through the iterator before counting and saved so they can be
			// re-added afterwards in the same order.
			for (Iterator<?> it = criteriaImpl.iterateOrderings(); it.hasNext();) {
				orders.add((CriteriaImpl.OrderEntry) it.next());
				it.remove();
			}
			// rowCount replaces the projection for the count; setting a projection also changes
			// the result transformer, which is why both are restored next.
			Number total = (Number) criteria.setProjection(Projections.rowCount()).uniqueResult();
			page.setTotalCount(total.intValue());
			// Restores a null projection when there was none, so the page query returns entities
			// again.
			criteria.setProjection(projection).setResultTransformer(transformer);
			for (CriteriaImpl.OrderEntry entry : orders) {
				criteria.addOrder(entry.getOrder());
			}
		}
		criteria.setFirstResult(page.getFirst());
		criteria.setMaxResults(page.getPageSize());
		page.setResult(criteria.list());
		return page;
	}

	/**
	 * 逻辑删除：将实体标记为已删除
	 */
	public void delete(Class<?> entityClass, Serializable id) {
		// The entity class must implement IBaseModel for this cast; get returns null for an
		// unknown id, in which case nothing happens.
		IBaseModel model = (IBaseModel) getSession().get(entityClass, id);
		if (model != null) {
			model.setIsDeleted(1);
		}
	}
}
