package cn.com.talrevex.log.api.model.dto;

import lombok.Data;

/**
 * Request metadata attached to each flushed log.
 */
@Data
public class LoggerMateInfoDTO {

    private String ip;

    private String uri;

    private String url;

    private String operatorId;

    private String roleCode;
}
