/*
 * Marks methods for logging; RUNTIME retention lets an aspect read its label, group and comment
 * through reflection at call time.
 */
package cn.com.talrevex.talrevex.log.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface LoggerMethod {

    String value() default "";
    String group() default "默认";
    String comment() default "";

}
