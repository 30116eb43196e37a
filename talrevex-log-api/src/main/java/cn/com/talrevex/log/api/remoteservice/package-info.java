/**
 * Binds every client interface in this package to the talrevex-log-service application.
 */
@AdvancedFeignClient("talrevex-log-service")
package cn.com.talrevex.log.api.remoteservice;

import cn.com.talrevex.boot.netflix.feign.AdvancedFeignClient;
