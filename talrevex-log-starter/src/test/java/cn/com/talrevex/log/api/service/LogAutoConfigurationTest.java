/*
 * Boots a Spring context with auto-configuration so the starter's beans come up around two marked
 * handlers, with both remote clients replaced by Mockito mocks. It checks that a request's origin
 * is bound to its thread only while it runs, that nested @LoggerMethod calls each produce their
 * own LogParam holding just the entries logged directly inside them, and that a failing log
 * service is absorbed by the appender.
 */
package cn.com.talrevex.log.api.service;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import brave.ScopedSpan;
import brave.Tracing;

import cn.com.talrevex.application.boot.api.ApplicationProperties;
import cn.com.talrevex.application.boot.api.domain.dto.ApplicationDto;
import cn.com.talrevex.application.boot.api.remoteservice.RemoteApplicationService;
import cn.com.talrevex.boot.exception.BizException;
import cn.com.talrevex.log.api.annotation.LoggerMethod;
import cn.com.talrevex.log.api.appender.LogAppenderService;
import cn.com.talrevex.log.api.context.RequestContext;
import cn.com.talrevex.log.api.model.dto.LoggerMateInfoDTO;
import cn.com.talrevex.log.api.model.param.LogParam;
import cn.com.talrevex.log.api.remoteservice.RemoteLogService;
import cn.com.talrevex.log.api.util.BraveTraceUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.context.annotation.Import;
import org.springframework.stereotype.Component;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The application name is the alias looked up for applicationId and applicationAlias.
 */
@SpringBootTest(properties = "spring.application.name=test-app")
@AutoConfigureMockMvc
class LogAutoConfigurationTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import(ApplicationProperties.class)
    static class App {
    }

    @RestController
    static class Handler {

        @Resource
        private Inner inner;

        @Resource
        private LoggerMateInfoAdapter loggerMateInfoAdapter;

        @GetMapping("/meta")
        public LoggerMateInfoDTO meta() {
            return loggerMateInfoAdapter.getLoggerMateInfo();
        }

        @LoggerMethod(value = "outer", group = "g", traceId = "t-1")
        @GetMapping("/op")
        public void op() {
            MyLogger.log(new JSONObject(Map.of("step", "outer")));
            inner.run();
        }
    }

    @Component
    static class Inner {

        @LoggerMethod("inner")
        public void run() {
            MyLogger.log(new JSONObject(Map.of("step", "inner")));
        }
    }

    @Resource
    private MockMvc mockMvc;

    @Resource
    private LoggerService loggerService;

    @Resource
    private LogAppenderService logAppenderService;

    @MockBean
    private RemoteLogService remoteLogService;

    @MockBean
    private RemoteApplicationService remoteApplicationService;

    @Test
    void eachRequestIsBoundToItsThreadWhileItRuns() throws Exception {
        mockMvc.perform(get("/meta").header("operatorId", "u1").header("roleCode", "r1")).andExpect(content().json(
                "{ip:'127.0.0.1',uri:'/meta',url:'http://localhost/meta',operatorId:'u1',roleCode:'r1'}", true));
        mockMvc.perform(get("/meta")).andExpect(content().json("{operatorId:null,roleCode:null}"));
        // MockMvc runs the request on the test thread, so this shows the binding was removed when
        // the request ended.
        assertNull(RequestContext.getRequestParam());
    }

    @Test
    void nestedMarkedMethodsEachSendTheirOwnLog() throws Exception {
        when(remoteApplicationService.getApplicationByAlias("test-app")).thenReturn(new ApplicationDto(7L, "test-app"));
        // Logged outside any marked method, so it must appear in neither captured log.
        MyLogger.log(new JSONObject(Map.of("step", "outside")));
        try (Tracing tracing = Tracing.newBuilder().build()) {
            BraveTraceUtil.setTracer(tracing.tracer());
            ScopedSpan span = tracing.tracer().startScopedSpan("request");
            // Runs inside the scoped span, so the inner method, which names no trace id, takes the
            // span's.
            mockMvc.perform(get("/op").header("operatorId", "u1"));
            span.finish();

            ArgumentCaptor<LogParam> sent = ArgumentCaptor.forClass(LogParam.class);
            // The timeout waits up to five seconds for both sends, which need not be done when
            // perform returns; the first capture is taken as the inner log, whose method ends
            // first.
            verify(remoteLogService, timeout(5000).times(2)).log(sent.capture());
            LogParam inner = sent.getAllValues().get(0);
            LogParam outer = sent.getAllValues().get(1);
            assertEquals(List.of("inner", span.context().traceIdString(), "[{\"step\":\"inner\"}]"),
                    List.of(inner.getValue(), inner.getTraceId(), inner.getLogs().toString()));
            // Each log holds only its own entry; the outer one keeps its explicit group and trace
            // id and gets the operator header, the URI and the mocked application 7 / test-app.
            assertEquals(List.of("outer", "g", "t-1", "[{\"step\":\"outer\"}]", "u1", "/op", 7L, "test-app"),
                    List.of(outer.getValue(), outer.getGroup(), outer.getTraceId(), outer.getLogs().toString(),
                            outer.getOperatorId(), outer.getUri(), outer.getApplicationId(), outer.getApplicationAlias()));
        } finally {
            // Reset so the static tracer does not reach other tests.
            BraveTraceUtil.setTracer(null);
        }
        // After the outermost marked method ends, LoggerService's per-thread context holder is
        // expected to be empty.
        assertNull(((ThreadLocal<?>) ReflectionTestUtils.getField(loggerService, "threadContext")).get());
    }

    @Test
    void aFailingLogServiceDoesNotReachTheCaller() {
        doThrow(new BizException()).when(remoteLogService).log(any());
        // The appender swallows BizException, so the caller sees no exception.
        assertDoesNotThrow(() -> logAppenderService.acceptOperationLog(new LogParam()));
    }
}
