/*
 * Client contract that sends one LogParam to the log service and may throw BizException.
 */
package cn.com.talrevex.log.api.remoteservice;

import cn.com.talrevex.boot.exception.BizException;
import cn.com.talrevex.log.api.model.param.LogParam;

public interface RemoteLogService {

    void log(LogParam logParam) throws BizException;

}
