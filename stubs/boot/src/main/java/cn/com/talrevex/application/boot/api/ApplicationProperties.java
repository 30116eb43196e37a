package cn.com.talrevex.application.boot.api;

import org.springframework.beans.factory.annotation.Value;

/**
 * Stand-in for the framework's application properties: the running application's name.
 */
public class ApplicationProperties {

    @Value("${spring.application.name}")
    private String applicationName;

    public String getApplicationName() {
        return applicationName;
    }
}
