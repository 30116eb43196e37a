package cn.com.talrevex.log.api.service;

import cn.com.talrevex.log.api.model.dto.LoggerMateInfoDTO;

/**
 * Optional bean that supplies metadata attached to each flushed log.
 */
public interface LoggerMateInfoAdapter {

    /**
     * 元信息获取
     */
    LoggerMateInfoDTO getLoggerMateInfo();
}
