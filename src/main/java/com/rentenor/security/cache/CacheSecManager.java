/*
 * Keeps the lists of organisational units, resources and roles in three named EhCache caches. They
 * are loaded from the database once Spring has built the bean and can be reloaded on demand. The
 * constructor fills the static fields and init calls reload after injection. ids2names then maps
 * comma-separated ids to comma-separated names by scanning the cached list that the type selects.
 */
package com.rentenor.security.cache;

import com.rentenor.core.foundation.cache.EhCacheManager;
import com.rentenor.core.foundation.utils.ExStringUtils;
import com.rentenor.core.rao.dao.hibernate.ExGeneralHibernateDao;
import com.rentenor.security.model.OrgUnit;
import com.rentenor.security.model.Resource;
import com.rentenor.security.model.Role;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 功能说明：安全相关缓存（组织单位、资源、角色），启动时从数据库加载
 */
@Component("cacheSecManager")
public class CacheSecManager {

	public static final String CACHE_SEC_ORGUNIT = "CACHE_SEC_ORGUNIT";

	public static final String CACHE_SEC_RESOURCE = "CACHE_SEC_RESOURCE";

	public static final String CACHE_SEC_ROLE = "CACHE_SEC_ROLE";

	/**
	 * Static so that reload and ids2names can be called without the bean, but they work only after
	 * the constructor has run.
	 */
	private static ExGeneralHibernateDao exGeneralHibernateDao;

	private static TransactionTemplate transactionTemplate;

	@Autowired
	public CacheSecManager(@Qualifier("exGeneralHibernateDao") ExGeneralHibernateDao dao, PlatformTransactionManager transactionManager) {
		exGeneralHibernateDao = dao;
		transactionTemplate = new TransactionTemplate(transactionManager);
		transactionTemplate.setReadOnly(true);
	}

	@PostConstruct
	public void init() {
		// Runs after construction and injection, so the three caches are filled as part of setting
		// up the bean.
		reload();
	}

	/**
	 * 从数据库重新加载组织单位、资源及角色到缓存
	 */
	public static void reload() {
		// All three queries run in one read-only transaction, so each Resource's parent is loaded
		// while the session is still open.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@Override
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				load(CACHE_SEC_ORGUNIT, "from " + OrgUnit.class.getName() + " where isDeleted=0");
				// The left join keeps resources that have no parent, and fetch loads each parent
				// together with its resource.
				load(CACHE_SEC_RESOURCE, "from " + Resource.class.getName() + " r left join fetch r.parent where r.isDeleted=0");
				load(CACHE_SEC_ROLE, "from " + Role.class.getName() + " where isDeleted=0");
			}
		});
	}

	private static void load(String cacheName, String hql) {
		// Each cache holds a single entry, keyed by the cache's own name, whose value is a new
		// ArrayList copied from the query result; a reload replaces that entry.
		EhCacheManager.getCache(cacheName).put(cacheName, new ArrayList<Object>(exGeneralHibernateDao.findByHql(hql)));
	}

	/**
	 * 根据id（多个用逗号分隔）取名称，多个名称用逗号分隔
	 * @param type 组织机构：org；资源：resource；角色：functionRole
	 * @param ids
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static String ids2names(String type, String ids) {
		// Any type other than org or resource, null included, selects the role cache.
		String cacheName = "org".equals(type) ? CACHE_SEC_ORGUNIT : "resource".equals(type) ? CACHE_SEC_RESOURCE : CACHE_SEC_ROLE;
		// Relies on reload having stored the list under this key.
		List<Object> all = (List<Object>) EhCacheManager.getCache(cacheName).get(cacheName);
		List<String> names = new ArrayList<String>();
		// Names follow the order of the ids: type org with ids a,b, where only b matches a unit
		// named X, gives X. An unmatched id adds nothing, and a repeated id adds its name again.
		for (String id : ExStringUtils.split(ExStringUtils.trimToEmpty(ids), ",")) {
			for (Object obj : all) {
				// Checking all three types lets one loop serve every cache, even though each cache
				// holds only the type that was loaded into it.
				if (obj instanceof OrgUnit && id.equals(((OrgUnit) obj).getResourceid())) {
					names.add(((OrgUnit) obj).getUnitName());
				} else if (obj instanceof Resource && id.equals(((Resource) obj).getResourceid())) {
					names.add(((Resource) obj).getResourceName());
				} else if (obj instanceof Role && id.equals(((Role) obj).getResourceid())) {
					names.add(((Role) obj).getRoleName());
				}
			}
		}
		return ExStringUtils.join(names, ",");
	}
}
