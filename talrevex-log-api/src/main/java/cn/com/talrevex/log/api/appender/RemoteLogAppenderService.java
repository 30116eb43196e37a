/*
 * Forwards each LogParam to the RemoteLogService bean on the calling thread.
 */
package cn.com.talrevex.log.api.appender;

import cn.com.talrevex.boot.exception.BizException;
import cn.com.talrevex.log.api.model.param.LogParam;
import cn.com.talrevex.log.api.remoteservice.RemoteLogService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Sends each operation log to talrevex-log-service.
 */
@Component
public class RemoteLogAppenderService implements LogAppenderService {

    private static final Logger log = LoggerFactory.getLogger(RemoteLogAppenderService.class);

    @Resource
    private RemoteLogService remoteLogService;

    @Override
    public void acceptOperationLog(LogParam logParam) {
        try {
            remoteLogService.log(logParam);
        } catch (BizException e) {
            // Only BizException is caught, so the next appender in LoggerRunnable's list still
            // runs; any other RuntimeException goes up to LoggerRunnable, which logs it and skips
            // the remaining appenders.
            log.error("操作日志发送到日志服务失败", e);
        }
    }
}
