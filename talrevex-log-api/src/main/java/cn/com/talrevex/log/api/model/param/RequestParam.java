package cn.com.talrevex.log.api.model.param;

import lombok.Data;

/**
 * What the current web request tells about its origin.
 */
@Data
public class RequestParam {

    private String ip;

    private String uri;

    private String url;

    private String operatorId;

    private String roleCode;
}
