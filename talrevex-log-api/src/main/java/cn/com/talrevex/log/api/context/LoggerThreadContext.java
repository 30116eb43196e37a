package cn.com.talrevex.log.api.context;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One open operation log: what its @LoggerMethod names and the entries logged inside it.
 */
@Data
public class LoggerThreadContext {

    private String value;

    private String group;

    private String traceId;

    private List<JSONObject> logs = new ArrayList<>();
}
