/*
 * Unit checks, with no Spring context, of the bounded context stack, the cached application lookup
 * behind SystemInfoUtil and the trace id read from a Brave tracer; these utilities keep static
 * state, so each test sets it itself.
 */
package cn.com.talrevex.log.api;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import brave.ScopedSpan;
import brave.Tracing;

import cn.com.talrevex.application.boot.api.ApplicationProperties;
import cn.com.talrevex.application.boot.api.domain.dto.ApplicationDto;
import cn.com.talrevex.application.boot.api.remoteservice.RemoteApplicationService;
import cn.com.talrevex.log.api.constant.Constant;
import cn.com.talrevex.log.api.context.LoggerStackContext;
import cn.com.talrevex.log.api.context.LoggerThreadContext;
import cn.com.talrevex.log.api.exception.LogRunTimeException;
import cn.com.talrevex.log.api.service.LogApplicationService;
import cn.com.talrevex.log.api.util.BraveTraceUtil;
import cn.com.talrevex.log.api.util.SystemInfoUtil;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

class LogApiTest {

    @Test
    void stackKeepsBoundsAndOnePopPerContext() {
        LoggerStackContext stack = new LoggerStackContext();
        // Pushes MAX_STACK_NUM + 1 contexts; the last one is not kept and only raises the overflow
        // count.
        for (int i = 0; i <= Constant.MAX_STACK_NUM; i++) {
            stack.addContext(new LoggerThreadContext());
        }
        // All MAX_LOG_NUM + 1 entries go to the top kept context, which keeps MAX_LOG_NUM of them.
        for (int i = 0; i <= Constant.MAX_LOG_NUM; i++) {
            stack.addLogParam(new JSONObject());
        }
        // The first pop pays off the overflowed context and gives null; the second gives the top
        // kept context with its capped entries.
        assertNull(stack.popContext());
        assertEquals(Constant.MAX_LOG_NUM, stack.popContext().getLogs().size());
        // The other MAX_STACK_NUM - 1 kept contexts got no entries, and once they are popped the
        // stack is empty.
        for (int i = 1; i < Constant.MAX_STACK_NUM; i++) {
            assertTrue(stack.popContext().getLogs().isEmpty());
        }
        assertTrue(stack.isEmpty());
    }

    @Test
    void lookupCachesFoundApplicationsOnly() {
        RemoteApplicationService remote = mock(RemoteApplicationService.class);
        ApplicationDto application = new ApplicationDto(1L, "known");
        when(remote.getApplicationByAlias("known")).thenReturn(application);
        LogApplicationService service = new LogApplicationService();
        ReflectionTestUtils.setField(service, "remoteApplicationService", remote);
        ApplicationProperties properties = mock(ApplicationProperties.class);
        // The first read of the application name gives "known" and each later one "unknown", so
        // the second getThisSystemInfo looks up the other alias.
        when(properties.getApplicationName()).thenReturn("known", "unknown");
        SystemInfoUtil.setSystemService(service);
        SystemInfoUtil.setApplicationProperties(properties);

        assertSame(application, SystemInfoUtil.getThisSystemInfo());
        assertSame(application, service.getSystemByAlias("known"));
        // Only one remote call for "known" across two lookups: a found application is cached.
        verify(remote, times(1)).getApplicationByAlias("known");
        assertThrows(LogRunTimeException.class, SystemInfoUtil::getThisSystemInfo);
        assertNull(service.getSystemByAlias("unknown"));
        // A missing alias is not cached: each lookup asks again, and getThisSystemInfo throws
        // LogRunTimeException for it.
        verify(remote, times(2)).getApplicationByAlias("unknown");
    }

    @Test
    void traceIdIsTheCurrentSpans() {
        BraveTraceUtil.setTracer(null);
        assertNull(BraveTraceUtil.getTracerId());
        try (Tracing tracing = Tracing.newBuilder().build()) {
            BraveTraceUtil.setTracer(tracing.tracer());
            // A tracer with no current span still gives no trace id.
            assertNull(BraveTraceUtil.getTracerId());
            ScopedSpan span = tracing.tracer().startScopedSpan("test");
            assertEquals(span.context().traceIdString(), BraveTraceUtil.getTracerId());
            span.finish();
        } finally {
            BraveTraceUtil.setTracer(null);
        }
    }
}
