/*
 * Looks up named caches in one process-wide Ehcache manager, creating each cache on first request,
 * and wraps it in a small get/put facade that stores plain values inside Ehcache elements.
 */
package com.rentenor.core.foundation.cache;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

/**
 * 功能说明：基于Ehcache的缓存管理，按名称获取缓存（不存在则创建）
 */
public class EhCacheManager {

	/**
	 * Created once at class load, so every getCache call shares this one manager.
	 */
	private static final CacheManager CACHE_MANAGER = CacheManager.create();

	/**
	 * 按名称获取缓存
	 * @param name
	 * @return
	 */
	public static EhCache getCache(String name) {
		return new EhCache(CACHE_MANAGER.addCacheIfAbsent(name));
	}

	/**
	 * 缓存：get直接返回缓存的值
	 */
	public static class EhCache {

		private final Ehcache cache;

		private EhCache(Ehcache cache) {
			this.cache = cache;
		}

		public Object get(Object key) {
			Element element = cache.get(key);
			// An absent key returns null, and so does a key stored with a null value, so callers
			// cannot tell the two apart.
			return element == null ? null : element.getObjectValue();
		}

		public void put(Object key, Object value) {
			cache.put(new Element(key, value));
		}
	}
}
