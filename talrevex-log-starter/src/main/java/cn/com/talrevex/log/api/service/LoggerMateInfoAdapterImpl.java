/*
 * Builds log metadata from the request parameters held in the request context. It copies the IP,
 * URI, URL, operator id and role code into a new DTO for each call.
 */
package cn.com.talrevex.log.api.service;

import cn.com.talrevex.log.api.context.RequestContext;
import cn.com.talrevex.log.api.model.dto.LoggerMateInfoDTO;
import cn.com.talrevex.log.api.model.param.RequestParam;

import org.springframework.stereotype.Component;

@Component
public class LoggerMateInfoAdapterImpl implements LoggerMateInfoAdapter {

    /**
     * 获取日志元信息
     */
    @Override
    public LoggerMateInfoDTO getLoggerMateInfo() {
        LoggerMateInfoDTO mateInfo = new LoggerMateInfoDTO();
        // The context must already be filled for the current request. If getRequestParam returns
        // null, the getter calls below throw NullPointerException.
        RequestParam requestParam = RequestContext.getRequestParam();
        mateInfo.setIp(requestParam.getIp());
        mateInfo.setUri(requestParam.getUri());
        mateInfo.setUrl(requestParam.getUrl());
        mateInfo.setOperatorId(requestParam.getOperatorId());
        mateInfo.setRoleCode(requestParam.getRoleCode());
        return mateInfo;
    }
}
