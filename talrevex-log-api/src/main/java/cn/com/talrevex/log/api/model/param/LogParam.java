package cn.com.talrevex.log.api.model.param;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import lombok.Data;

/**
 * One operation log as sent to the log service: the method's log context, the request metadata and
 * the application that wrote it.
 */
@Data
public class LogParam {

    private String value;

    private String group;

    private String traceId;

    private List<JSONObject> logs;

    private String ip;

    private String uri;

    private String url;

    private String operatorId;

    private String roleCode;

    private Long applicationId;

    private String applicationAlias;
}
