// Stand-in for the platform's cache key generator: the full key is the given key under the "bpm:" region.
package com.lc.ibps.components.cache;

import com.lc.ibps.api.base.cache.CacheKey;

import org.springframework.stereotype.Component;

@Component
public class CacheKeyGenerator {
	public CacheKey generate(String key) {
		return new CacheKey("bpm:" + key);
	}
}
