/*
 * Shared integer limits, which are implicitly public static final interface constants.
 */
package cn.com.talrevex.log.api.constant;

public interface Constant {
    int MAX_STACK_NUM = 50;
    int MAX_LOG_NUM = 100;
}
