/*
 * Serves system parameters and child dictionary lists from two named EhCache caches. On a cache
 * miss it falls back to read-only Hibernate queries and stores what it finds. Spring builds the
 * single bean, whose constructor fills the static fields, so the static lookup methods work only
 * after that bean exists. Both lookups go through find, which runs the HQL inside a read-only
 * TransactionTemplate.
 */
package com.rentenor.platform.system.cache;

import com.rentenor.core.foundation.cache.EhCacheManager;
import com.rentenor.core.foundation.cache.EhCacheManager.EhCache;
import com.rentenor.core.rao.dao.hibernate.ExGeneralHibernateDao;
import com.rentenor.platform.system.model.Dictionary;
import com.rentenor.platform.system.model.SysConfiguration;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 功能说明：系统参数及数据字典缓存，首次读取某编码时从数据库加载
 */
@Component("cacheAppManager")
public class CacheAppManager {

	public static final String CACHE_SYS_CONFIGURATION = "CACHE_SYS_CONFIGURATION";

	public static final String CACHE_SYS_DICTIONARY = "CACHE_SYS_DICTIONARY";

	/**
	 * Static and assigned in the constructor, so every static method shares the DAO and template
	 * of the most recently constructed instance.
	 */
	private static ExGeneralHibernateDao exGeneralHibernateDao;

	private static TransactionTemplate transactionTemplate;

	@Autowired
	public CacheAppManager(@Qualifier("exGeneralHibernateDao") ExGeneralHibernateDao dao, PlatformTransactionManager transactionManager) {
		exGeneralHibernateDao = dao;
		transactionTemplate = new TransactionTemplate(transactionManager);
		// Marks every transaction the template opens as read-only; the shown code only runs
		// queries through it.
		transactionTemplate.setReadOnly(true);
	}

	/**
	 * 按参数编码获取系统参数，不存在时返回参数值为空字符串的系统参数（不缓存，以便之后新增的参数能被找到）
	 * @param code
	 * @return
	 */
	public static SysConfiguration getSysConfigurationByCode(String code) {
		EhCache cache = EhCacheManager.getCache(CACHE_SYS_CONFIGURATION);
		SysConfiguration config = (SysConfiguration) cache.get(code);
		if (config == null) {
			// If several non-deleted rows share the code, the first element of the list is taken;
			// the query has no order by clause.
			List<?> list = find("from " + SysConfiguration.class.getName() + " where isDeleted=0 and paramCode=?", code);
			if (!list.isEmpty()) {
				config = (SysConfiguration) list.get(0);
				// Only rows found in the database are cached, and this class never removes an
				// entry, so a cached parameter keeps its loaded value for as long as the cache
				// holds it.
				cache.put(code, config);
			} else {
				config = new SysConfiguration();
				config.setParamValue("");
			}
		}
		return config;
	}

	/**
	 * 按字典编码获取其子字典（按排序号）
	 * @param dictCode
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static List<Dictionary> getChildren(String dictCode) {
		EhCache cache = EhCacheManager.getCache(CACHE_SYS_DICTIONARY);
		List<Dictionary> children = (List<Dictionary>) cache.get(dictCode);
		if (children == null) {
			children = (List<Dictionary>) find("from " + Dictionary.class.getName()
					+ " where isDeleted=0 and parentDict.dictCode=? order by showOrder", dictCode);
			// Unlike parameters, an empty result is cached too, so a code with no children is
			// queried only once.
			cache.put(dictCode, children);
		}
		return children;
	}

	private static List<?> find(final String hql, final Object value) {
		// Wrapping the DAO call in the template gives the query a transaction to run in, and
		// returns the DAO's list unchanged.
		return transactionTemplate.execute(new TransactionCallback<List<?>>() {
			@Override
			public List<?> doInTransaction(TransactionStatus status) {
				return exGeneralHibernateDao.findByHql(hql, value);
			}
		});
	}
}
