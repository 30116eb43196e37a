/*
 * Unchecked exception for log service failures; each constructor forwards its message and/or cause
 * unchanged to RuntimeException.
 */
package cn.com.talrevex.log.api.exception;

/**
 * 日志服务异常
 */
public class LogRunTimeException extends RuntimeException {

    public LogRunTimeException(String message) {
        super(message);
    }

    public LogRunTimeException(Throwable cause) {
        super(cause);
    }

    public LogRunTimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
