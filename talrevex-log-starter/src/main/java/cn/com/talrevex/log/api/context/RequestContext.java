/*
 * Keeps one HttpServletRequest per thread and turns it, on each call, into a RequestParam with the
 * client address, path, full URL and two headers.
 */
package cn.com.talrevex.log.api.context;

import cn.com.talrevex.log.api.model.param.RequestParam;

import javax.servlet.http.HttpServletRequest;

/**
 * The web request that the current thread is handling, bound by MyLogInterceptor.
 */
public class RequestContext {

    /**
     * A ThreadLocal, so concurrent requests on different threads never see each other's request.
     */
    private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<>();

    private RequestContext() {
    }

    public static void setRequestInThreadLocal(HttpServletRequest request) {
        REQUEST.set(request);
    }

    /**
     * Must follow each set on pooled threads: without it a later task on the same thread would
     * read a stale request.
     */
    public static void removeRequestInThreadLocal() {
        REQUEST.remove();
    }

    /**
     * Null when no request is bound to this thread.
     */
    public static RequestParam getRequestParam() {
        HttpServletRequest request = REQUEST.get();
        if (request == null) {
            return null;
        }
        RequestParam param = new RequestParam();
        param.setIp(request.getRemoteAddr());
        param.setUri(request.getRequestURI());
        param.setUrl(request.getRequestURL().toString());
        // A missing header gives null, as getHeader does for an absent header; no default is
        // filled in.
        param.setOperatorId(request.getHeader("operatorId"));
        param.setRoleCode(request.getHeader("roleCode"));
        return param;
    }
}
