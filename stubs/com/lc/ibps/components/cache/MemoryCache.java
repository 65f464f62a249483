// Stand-in for the platform's cache: an in-memory map bean.
package com.lc.ibps.components.cache;

import com.lc.ibps.api.base.cache.ICache;

import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class MemoryCache<T> extends ConcurrentHashMap<String, T> implements ICache<T> {
	public void delByKey(String key) {
		remove(key);
	}
}
