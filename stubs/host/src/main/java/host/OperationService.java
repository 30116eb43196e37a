package host;

import cn.com.talrevex.log.api.annotation.LoggerMethod;
import cn.com.talrevex.log.api.service.MyLogger;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Part of the stand-in host: one operation log for each request, with the request's parameters.
 */
@Service
public class OperationService {

    @LoggerMethod(value = "记录操作", group = "host")
    public void record(Map<String, String> params) {
        MyLogger.log(new JSONObject(new HashMap<>(params)));
    }
}
