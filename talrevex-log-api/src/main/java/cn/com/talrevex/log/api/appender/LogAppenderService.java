/*
 * Sink contract that receives each operation log as one LogParam.
 */
package cn.com.talrevex.log.api.appender;

import cn.com.talrevex.log.api.model.param.LogParam;

public interface LogAppenderService {

    void acceptOperationLog(LogParam logParam);
}
