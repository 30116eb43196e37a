/*
 * Runtime-retained method annotation carrying a value, a group with a non-empty default label, and
 * a trace id, readable by reflection.
 */
package cn.com.talrevex.log.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface LoggerMethod {

    String value() default "";

    String group() default "默认";

    String traceId() default "";
}
