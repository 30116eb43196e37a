package cn.com.talrevex.log.api.service;

import cn.com.talrevex.application.boot.api.domain.dto.ApplicationDto;
import cn.com.talrevex.log.api.appender.LogAppenderService;
import cn.com.talrevex.log.api.context.LoggerThreadContext;
import cn.com.talrevex.log.api.model.dto.LoggerMateInfoDTO;
import cn.com.talrevex.log.api.model.param.LogParam;
import cn.com.talrevex.log.api.util.SystemInfoUtil;

import java.util.List;

import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * Turns one popped log context into a LogParam and hands it to every appender.
 */
@Setter
public class LoggerRunnable implements Runnable {

    private static final Logger log = LoggerFactory.getLogger(LoggerRunnable.class);

    private LoggerThreadContext threadContext;

    private List<LogAppenderService> appenderServiceList;

    private LoggerMateInfoDTO mateInfo;

    @Override
    public void run() {
        // null: the context was beyond MAX_STACK_NUM
        if (threadContext == null) {
            return;
        }
        // The Future is never read, so a failure is logged here or lost.
        try {
            LogParam logParam = new LogParam();
            BeanUtils.copyProperties(threadContext, logParam);
            if (mateInfo != null) {
                BeanUtils.copyProperties(mateInfo, logParam);
            }
            ApplicationDto application = SystemInfoUtil.getThisSystemInfo();
            logParam.setApplicationId(application.getId());
            logParam.setApplicationAlias(application.getAlias());
            appenderServiceList.forEach(appender -> appender.acceptOperationLog(logParam));
        } catch (RuntimeException e) {
            log.error("操作日志发送失败", e);
        }
    }
}
