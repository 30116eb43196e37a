/*
 * Message-queue topic and tag names, held as static constants.
 */
package cn.com.talrevex.log.api.config;

import lombok.Data;

@Data
public class LogMqConfig {

    public static final String logTopic = "talrevex_log_topic";

    public static final String logTag = "talrevex_log_tag";
}
