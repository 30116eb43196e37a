/*
 * Configures request logging for servlet web applications: it scans the log packages, declares the
 * interceptor, a log executor and a LoggerInterceptor as beans, and gives static utilities their
 * dependencies at startup. addInterceptors then takes the MyLogInterceptor bean from the context
 * and applies it to every request path, so each request passes through it.
 */
package cn.com.talrevex.log.api.service;

import brave.Tracer;

import cn.com.talrevex.application.boot.api.ApplicationProperties;
import cn.com.talrevex.log.api.service.interceptor.MyLogInterceptor;
import cn.com.talrevex.log.api.util.BraveTraceUtil;
import cn.com.talrevex.log.api.util.SystemInfoUtil;
import cn.com.talrevex.talrevex.log.service.aop.LoggerInterceptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Resource;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@ComponentScan({"cn.com.talrevex.log"})
@ConditionalOnWebApplication
@Configuration
@Order(-1)
public class LogAutoConfiguration implements WebMvcConfigurer {

    @Resource
    private ApplicationContext applicationContext;

    // Because of ConditionalOnMissingBean, an application can supply its own MyLogInterceptor, and
    // that bean replaces this one.
    @Bean
    @ConditionalOnMissingBean
    public MyLogInterceptor myLogInterceptor() {
        return new MyLogInterceptor();
    }

    @Bean
    public ExecutorService logExecutorService() {
        // A single worker thread runs the submitted tasks one at a time, in the order they were
        // submitted.
        return Executors.newSingleThreadExecutor();
    }

    /**
     * Declared here: its package lies outside the component scan.
     */
    @Bean
    public LoggerInterceptor loggerInterceptor() {
        return new LoggerInterceptor();
    }

    /**
     * Hands the static utilities what they read; the tracer is there when the application traces.
     */
    @Autowired
    public void initUtils(LogApplicationService logApplicationService, ApplicationProperties applicationProperties,
                          ObjectProvider<Tracer> tracer) {
        SystemInfoUtil.setSystemService(logApplicationService);
        SystemInfoUtil.setApplicationProperties(applicationProperties);
        // getIfAvailable returns null when no Tracer bean exists, so BraveTraceUtil may be given
        // null.
        BraveTraceUtil.setTracer(tracer.getIfAvailable());
    }

    @Override
    public void addInterceptors(final InterceptorRegistry registry) {
        // The lookup goes by type through the context rather than through myLogInterceptor(), so
        // the container's bean is registered, including a replacement supplied by the application.
        MyLogInterceptor myLogInterceptor = applicationContext.getBean(MyLogInterceptor.class);
        registry.addInterceptor(myLogInterceptor).addPathPatterns("/**");
    }

}
