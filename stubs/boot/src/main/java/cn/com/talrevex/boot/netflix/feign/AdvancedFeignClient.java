package cn.com.talrevex.boot.netflix.feign;

/**
 * Stand-in for the framework's annotation that binds a package's client interfaces to a remote
 * application; here it binds nothing, the host supplies the clients as beans.
 */
public @interface AdvancedFeignClient {

    String value();
}
