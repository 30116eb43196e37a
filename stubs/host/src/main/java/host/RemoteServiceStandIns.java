package host;

import cn.com.talrevex.application.boot.api.domain.dto.ApplicationDto;
import cn.com.talrevex.application.boot.api.remoteservice.RemoteApplicationService;
import cn.com.talrevex.log.api.remoteservice.RemoteLogService;

import com.alibaba.fastjson.JSON;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

/**
 * In-process stand-ins for the two remote services that the framework's Feign clients would reach:
 * talrevex-log-service prints each log it receives as one line of JSON; the application service
 * answers an alias from the properties talrevex.applications.&lt;alias&gt;=&lt;id&gt;, null for an unknown one.
 */
@Configuration
public class RemoteServiceStandIns {

    @Bean
    public RemoteLogService remoteLogService() {
        return logParam -> System.out.println(JSON.toJSONString(logParam));
    }

    @Bean
    public RemoteApplicationService remoteApplicationService(Environment environment) {
        return alias -> {
            Long id = environment.getProperty("talrevex.applications." + alias, Long.class);
            return id == null ? null : new ApplicationDto(id, alias);
        };
    }
}
