package cn.com.talrevex.application.boot.api.remoteservice;

import cn.com.talrevex.application.boot.api.domain.dto.ApplicationDto;

/**
 * Stand-in for the application service's client: null when no application has the alias.
 */
public interface RemoteApplicationService {

    ApplicationDto getApplicationByAlias(String alias);
}
