/*
 * Spring MVC interceptor that places each incoming request into a thread-local context before its
 * handler runs and clears it once the request completes. Code on the same thread can read the
 * request in between.
 */
package cn.com.talrevex.log.api.service.api.web.interceptor;

import cn.com.talrevex.log.api.context.RequestContext;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 日志拦截器：请求处理前将请求放入线程上下文，请求完成后清除
 */
public class MyLogInterceptor extends HandlerInterceptorAdapter {
    /**
     * 方法执行之前
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws IOException {
        RequestContext.setRequestInThreadLocal(request);
        // Returning true always lets processing continue, so this interceptor never blocks a
        // request.
        return true;
    }

    /**
     * 在方法执行之后
     */
    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Spring calls this after completion even when the handler threw, because preHandle
        // returned true. Clearing here stops a pooled thread from carrying this request into the
        // next one.
        RequestContext.removeRequestInThreadLocal();
    }

}
