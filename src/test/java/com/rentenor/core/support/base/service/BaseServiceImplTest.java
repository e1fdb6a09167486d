/*
 * Integration tests of the shared service operations, exercised through classService against the
 * database. Each test saves its own rows with a distinct name prefix and then checks them through
 * the service and DAO methods. No test is transactional, so rows are committed. Lazy proxies and
 * current-session Criteria are used inside a TransactionTemplate, because they need a bound
 * Hibernate session.
 */
package com.rentenor.core.support.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rentenor.AbstractContextTest;
import com.rentenor.core.rao.dao.helper.Page;
import com.rentenor.core.rao.dao.hibernate.ExGeneralHibernateDao;
import com.rentenor.edu.basedata.model.ClassInfo;
import com.rentenor.edu.basedata.service.IClassService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 基础Service（经 classService）：保存、读取、分页、逻辑删除及物理删除；Criteria分页保留投影
 */
public class BaseServiceImplTest extends AbstractContextTest {

	@Autowired
	private IClassService classService;

	@Autowired
	private PlatformTransactionManager transactionManager;

	@Autowired
	private ExGeneralHibernateDao exGeneralHibernateDao;

	/**
	 * Saves a class with status "1" and returns what save returns, so its resourceid can be read.
	 */
	private ClassInfo save(String name) {
		ClassInfo classInfo = new ClassInfo();
		classInfo.setClassName(name);
		classInfo.setStatus("1");
		return classService.save(classInfo);
	}

	private List<ClassInfo> findByName(String prefix) {
		// Skips rows whose isDeleted is not 0 and matches the name by prefix, so logically deleted
		// classes are not returned.
		return classService.findByHql("from ClassInfo where isDeleted=0 and className like ? order by className", prefix + "%");
	}

	@Test
	public void saveThenGetAndLoad() {
		ClassInfo saved = save("基础-保存");
		// The generated id is expected to be 32 characters long.
		assertEquals(32, saved.getResourceid().length());
		assertEquals("基础-保存", classService.get(saved.getResourceid()).getClassName());
		assertEquals("1", classService.findUniqueByProperty("resourceid", saved.getResourceid()).getStatus());
		// get on an unknown id returns null instead of throwing.
		assertNull(classService.get("no-such-id"));
		// load 给出延迟加载的代理，在同一事务（Session）中读取
		assertEquals("基础-保存", new TransactionTemplate(transactionManager).execute(status -> classService.load(saved.getResourceid()).getClassName()));
	}

	@Test
	public void findByHqlPagesWithTotalAndOrder() {
		// Saved out of order so the sort can be checked. Descending by name gives E, D, C, B, A,
		// so page 2 of size 2 holds C and B, while the total still counts all 5.
		for (String name : new String[] { "分页-C", "分页-A", "分页-E", "分页-B", "分页-D" }) {
			save(name);
		}
		Page page = new Page();
		page.setPageSize(2);
		page.setPageNum(2);
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("name", "分页-%");
		classService.findByHql(page, "from ClassInfo where className like :name order by className desc", values);
		assertEquals(5, page.getTotalCount());
		assertEquals(2, page.getResult().size());
		assertEquals("分页-C", ((ClassInfo) page.getResult().get(0)).getClassName());
		assertEquals("分页-B", ((ClassInfo) page.getResult().get(1)).getClassName());
	}

	@Test
	public void findByCriteriaSessionKeepsProjection() {
		save("投影-B");
		save("投影-A");
		// getCurrentSession needs a session bound by a transaction, so the Criteria is built and
		// run inside the template.
		Page page = new TransactionTemplate(transactionManager).execute(status -> {
			Criteria criteria = exGeneralHibernateDao.getSessionFactory().getCurrentSession().createCriteria(ClassInfo.class)
					.add(Restrictions.like("className", "投影-%")).setProjection(Projections.property("className")).addOrder(Order.asc("className"));
			return exGeneralHibernateDao.findByCriteriaSession(ClassInfo.class, new Page(), criteria);
		});
		assertEquals(2, page.getTotalCount());
		// The result holds the projected name strings, not entities, and the total is 2. Paging
		// keeps the projection and orders A before B.
		assertEquals(Arrays.asList("投影-A", "投影-B"), page.getResult());
	}

	@Test
	public void deleteMarksRowDeleted() {
		ClassInfo saved = save("删除-标记");
		classService.delete(saved.getResourceid());
		// delete is logical: the row stays readable by id with isDeleted set to 1, but it no
		// longer matches the isDeleted=0 query.
		assertEquals(Integer.valueOf(1), classService.get(saved.getResourceid()).getIsDeleted());
		assertEquals(Collections.emptyList(), findByName("删除-标记"));
	}

	@Test
	public void truncateRemovesRows() {
		ClassInfo a = save("物理-A");
		ClassInfo b = save("物理-B");
		ClassInfo c = save("物理-C");
		// Two rows are removed by id array and the third by property, so get returns null for them
		// and the prefix search finds none of the three.
		classService.batchTruncate(ClassInfo.class, new String[] { a.getResourceid(), b.getResourceid() });
		classService.truncateByProperty(ClassInfo.class, "resourceid", c.getResourceid());
		assertNull(classService.get(a.getResourceid()));
		assertNull(classService.get(c.getResourceid()));
		assertEquals(0, findByName("物理-").size());
	}
}
