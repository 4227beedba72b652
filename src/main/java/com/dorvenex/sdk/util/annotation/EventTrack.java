/*
 * Marks methods whose execution EventTrackAspect reports as a page event: tag becomes the event
 * name and params names the Intent extras copied into the event data.
 */
package com.dorvenex.sdk.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventTrack {
    /**
     * 注解的名称string
     * @return tag
     */
    String tag() default "";

    /**
     * 注解需要记录的key string
     * @return params
     */
    String[] params() default {};
}
