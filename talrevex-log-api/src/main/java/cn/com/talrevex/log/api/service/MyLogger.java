package cn.com.talrevex.log.api.service;

import com.alibaba.fastjson.JSONObject;

/**
 * Static entry point for application code: adds an entry to the innermost open log context.
 */
public class MyLogger {

    private static volatile LoggerService loggerService;

    private MyLogger() {
    }

    public static void setLoggerService(LoggerService loggerService) {
        MyLogger.loggerService = loggerService;
    }

    /**
     * Dropped before the LoggerService bean is ready.
     */
    public static void log(JSONObject json) {
        if (loggerService != null) {
            loggerService.log(json);
        }
    }
}
