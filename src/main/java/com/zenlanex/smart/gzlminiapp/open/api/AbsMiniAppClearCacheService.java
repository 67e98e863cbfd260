/*
 * Abstract MicroService whose subclasses report their cache keys and implement clearing those
 * caches.
 */
package com.zenlanex.smart.gzlminiapp.open.api;

import com.calverex.smart.api.service.MicroService;

import java.util.List;

/**
 * 清除缓存
 *
 */
public abstract class AbsMiniAppClearCacheService extends MicroService {
    public abstract List<String> getCacheKeys();

    public abstract void clearCache();
}
