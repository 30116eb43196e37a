/*
 * Around advice builds a fresh log context from the annotation on each call, hands it to the
 * logger service, runs the method, then flushes that context.
 */
package cn.com.talrevex.talrevex.log.service.aop;

import cn.com.talrevex.log.api.annotation.LoggerMethod;
import cn.com.talrevex.log.api.context.LoggerThreadContext;
import cn.com.talrevex.log.api.service.LoggerService;
import cn.com.talrevex.log.api.util.BraveTraceUtil;

import javax.annotation.Resource;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Opens a log context around each method marked with @LoggerMethod and flushes it when the method
 * returns or throws.
 */
@Aspect
public class LoggerInterceptor {

    @Resource
    private LoggerService loggerService;

    @Around("@annotation(loggerMethod)")
    public Object around(ProceedingJoinPoint point, LoggerMethod loggerMethod) throws Throwable {
        LoggerThreadContext context = new LoggerThreadContext();
        context.setValue(loggerMethod.value());
        context.setGroup(loggerMethod.group());
        // An empty trace id on the annotation means falling back to the current tracer's id.
        context.setTraceId(loggerMethod.traceId().isEmpty() ? BraveTraceUtil.getTracerId() : loggerMethod.traceId());
        // Set before proceeding so that logging inside the call sees this context.
        loggerService.setThreadContext(context);
        try {
            // The method's result or thrown exception passes through unchanged.
            return point.proceed();
        } finally {
            loggerService.flushThreadContext();
        }
    }
}
