/*
 * Keeps a per-thread stack of logging contexts and hands each finished context to a background
 * executor. A caller pushes a context with setThreadContext, passes JSON entries to the current
 * stack through log, then calls flushThreadContext. That call pops the top context, wraps it in a
 * LoggerRunnable with the appender list and optional metadata, and submits it. At startup the bean
 * registers itself with MyLogger.
 */
package cn.com.talrevex.log.api.service;

import cn.com.talrevex.log.api.appender.LogAppenderService;
import cn.com.talrevex.log.api.context.LoggerStackContext;
import cn.com.talrevex.log.api.context.LoggerThreadContext;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import javax.annotation.Resource;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LoggerService implements InitializingBean {

    @Resource(name = "logExecutorService")
    private ExecutorService logExecutorService;

    @Autowired
    private List<LogAppenderService> logAppenderServices;

    @Autowired(required = false)
    private LoggerMateInfoAdapter loggerMateInfoAdapter;

    /**
     * One stack per thread; it is removed once emptied, so pooled threads keep no stale stack
     * between tasks.
     */
    private final ThreadLocal<LoggerStackContext> threadContext = new ThreadLocal<>();

    @Override
    public void afterPropertiesSet() throws Exception {
        MyLogger.setLoggerService(this);
    }

    /**
     * Creates the thread's stack on first use, then returns the same stack on later calls in that
     * thread.
     */
    public LoggerStackContext initStackContext() {
        LoggerStackContext context = threadContext.get();
        if (Objects.isNull(context)) {
            context = new LoggerStackContext();
            threadContext.set(context);
        }
        return context;
    }

    public void setThreadContext(LoggerThreadContext context) {
        LoggerStackContext stackContext = initStackContext();
        if (Objects.isNull(stackContext)) {
            return;
        }
        stackContext.addContext(context);
    }

    public void log(JSONObject json) {
        Objects.requireNonNull(json);
        LoggerStackContext context = threadContext.get();
        // Without a prior setThreadContext on this thread, the entry is silently dropped.
        if (Objects.isNull(context)) {
            return;
        }
        context.addLogParam(json);
    }

    public void flushThreadContext() {
        LoggerStackContext stackContext = threadContext.get();
        if (Objects.isNull(stackContext)) {
            return;
        }
        LoggerThreadContext context = stackContext.popContext();
        LoggerRunnable runnable = new LoggerRunnable();
        runnable.setThreadContext(context);
        runnable.setAppenderServiceList(logAppenderServices);
        // the adapter bean is optional
        runnable.setMateInfo(loggerMateInfoAdapter == null ? null : loggerMateInfoAdapter.getLoggerMateInfo());
        // Runs asynchronously, so the flush returns before any appender sees the context.
        logExecutorService.submit(runnable);
        // When the stack reports empty, the ThreadLocal entry is cleared so the next
        // setThreadContext starts a fresh stack.
        if (stackContext.isEmpty()) {
            threadContext.remove();
        }
    }
}
