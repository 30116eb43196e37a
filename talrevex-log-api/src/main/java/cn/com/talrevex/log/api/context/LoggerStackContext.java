package cn.com.talrevex.log.api.context;

import cn.com.talrevex.log.api.constant.Constant;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A thread's open log contexts, innermost on top.
 */
public class LoggerStackContext {

    private final Deque<LoggerThreadContext> stack = new ArrayDeque<>();

    /**
     * Contexts opened beyond MAX_STACK_NUM are not kept, but each still takes one pop.
     */
    private int overflow;

    public void addContext(LoggerThreadContext context) {
        if (stack.size() < Constant.MAX_STACK_NUM) {
            stack.push(context);
        } else {
            overflow++;
        }
    }

    /**
     * Null for a context that was not kept.
     */
    public LoggerThreadContext popContext() {
        if (overflow > 0) {
            overflow--;
            return null;
        }
        return stack.poll();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    /**
     * Entries beyond MAX_LOG_NUM in one context are dropped.
     */
    public void addLogParam(JSONObject json) {
        LoggerThreadContext context = stack.peek();
        if (context != null && context.getLogs().size() < Constant.MAX_LOG_NUM) {
            context.getLogs().add(json);
        }
    }
}
