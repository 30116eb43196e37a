/*
 * Web app whose /operation handler records the request's parameters through OperationService, then
 * returns them.
 */
package host;

import cn.com.talrevex.application.boot.api.ApplicationProperties;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in host: a web application that has the log starter on its classpath, with one request handler.
 */
@SpringBootApplication
@Import(ApplicationProperties.class)
@RestController
public class HostApplication {

    @Resource
    private OperationService operationService;

    public static void main(String[] args) {
        SpringApplication.run(HostApplication.class, args);
    }

    @GetMapping("/operation")
    public Map<String, String> operation(@RequestParam Map<String, String> params) {
        operationService.record(params);
        return params;
    }
}
