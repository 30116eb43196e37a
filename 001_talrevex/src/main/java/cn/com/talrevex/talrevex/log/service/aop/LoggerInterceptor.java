package cn.com.talrevex.talrevex.log.service.aop;

/**
 * The class is empty, with no fields or methods, so it adds no behaviour.
 */
public class LoggerInterceptor {
}
