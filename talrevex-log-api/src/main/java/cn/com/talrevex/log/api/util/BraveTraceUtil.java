/*
 * Keeps one shared Brave Tracer, set through the static setter, and reads the current span's trace
 * id for logging, returning null when no tracer is set or no span is active.
 */
package cn.com.talrevex.log.api.util;

import brave.Span;
import brave.Tracer;

import java.util.Objects;

/**
 * 通过traceId串联log
 */
public class BraveTraceUtil {

    /**
     * Volatile, so a tracer set on one thread is seen by threads reading ids.
     */
    private static volatile Tracer tracer;

    public Tracer getTracer() {
        return tracer;
    }

    public static void setTracer(Tracer tracer) {
        BraveTraceUtil.tracer = tracer;
    }

    public static String getTracerId() {
        if (Objects.isNull(tracer)) {
            return null;
        }
        // 获取当前的 Span 对象
        Span currentSpan = tracer.currentSpan();
        if (Objects.isNull(currentSpan)) {
            return null;
        }
        return currentSpan.context().traceIdString();
    }

}
