/*
 * Ties each MVC request to the thread that handles it: preHandle stores the request in
 * RequestContext's thread local and always lets handling continue, and afterCompletion removes it
 * again.
 */
package cn.com.talrevex.log.api.service.interceptor;

import cn.com.talrevex.log.api.context.RequestContext;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class MyLogInterceptor extends HandlerInterceptorAdapter {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws IOException {
        RequestContext.setRequestInThreadLocal(request);
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Spring calls this after the request completes, even when the handler threw, so the
        // thread no longer holds the finished request.
        RequestContext.removeRequestInThreadLocal();
    }
}
