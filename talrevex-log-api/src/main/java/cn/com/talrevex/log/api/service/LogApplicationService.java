/*
 * Resolves application records by alias through the remote application service and caches each
 * result in a Caffeine loading cache. Repeated lookups of the same alias within one minute of
 * loading skip the remote call.
 */
package cn.com.talrevex.log.api.service;

import cn.com.talrevex.application.boot.api.domain.dto.ApplicationDto;
import cn.com.talrevex.application.boot.api.remoteservice.RemoteApplicationService;

import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.LoadingCache;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class LogApplicationService {

    private static final Logger log = LoggerFactory.getLogger(LogApplicationService.class);

    @Resource
    private RemoteApplicationService remoteApplicationService;

    /**
     * Entries expire one minute after they are written. Caffeine does not store a null from the
     * loader, so a missing alias is fetched remotely again on every lookup.
     */
    private final LoadingCache<String, ApplicationDto> cache = Caffeine.newBuilder()
            .expireAfterWrite(1, TimeUnit.MINUTES)
            .build(this::loadApplication);

    public ApplicationDto getSystemByAlias(String systemAlias) {
        return cache.get(systemAlias);
    }

    private ApplicationDto loadApplication(String systemName) throws Exception {
        ApplicationDto application = remoteApplicationService.getApplicationByAlias(systemName);
        if(Objects.isNull(application)) {
            // Only logs the miss; the null still goes back through the cache to the caller.
            log.error("systemName:" + systemName + "没有对应的系统配置");
        }
        return application;
    }
}
