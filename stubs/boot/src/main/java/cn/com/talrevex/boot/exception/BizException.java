package cn.com.talrevex.boot.exception;

/**
 * Stand-in for the framework's business exception, thrown by remote services.
 */
public class BizException extends RuntimeException {
}
