/*
 * Static access point that resolves the current application's record by its configured name
 * through LogApplicationService. Both collaborators live in static fields and must be set through
 * the setters before getThisSystemInfo is called, or the lookup throws a NullPointerException.
 */
package cn.com.talrevex.log.api.util;

import cn.com.talrevex.application.boot.api.ApplicationProperties;
import cn.com.talrevex.application.boot.api.domain.dto.ApplicationDto;
import cn.com.talrevex.log.api.exception.LogRunTimeException;
import cn.com.talrevex.log.api.service.LogApplicationService;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统工具类
 */
public class SystemInfoUtil {

    private static final Logger log = LoggerFactory.getLogger(SystemInfoUtil.class);

    private static LogApplicationService systemService;

    private static ApplicationProperties applicationProperties;

    private SystemInfoUtil() {
    }

    public static void setSystemService(LogApplicationService systemService) {
        SystemInfoUtil.systemService = systemService;
    }

    public static void setApplicationProperties(ApplicationProperties applicationProperties) {
        SystemInfoUtil.applicationProperties = applicationProperties;
    }

    public static ApplicationDto getThisSystemInfo() {
        ApplicationDto system = systemService.getSystemByAlias(applicationProperties.getApplicationName());
        if (Objects.isNull(system)) {
            // A null lookup result becomes an unchecked LogRunTimeException naming the
            // application, so callers never receive null.
            throw new LogRunTimeException("没有检索到" + applicationProperties.getApplicationName() + "对应的系统配置");
        }
        return system;
    }
}
