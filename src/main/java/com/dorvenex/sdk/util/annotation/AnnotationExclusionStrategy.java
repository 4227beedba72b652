/*
 * Lets a Gson builder skip fields marked @Exclude in both directions, while whole classes are
 * never skipped.
 */
package com.dorvenex.sdk.util.annotation;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson 的排除策略：带 @Exclude 注解的字段不参与序列化和反序列化
 */
public class AnnotationExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // getAnnotation finds Exclude only if that annotation is retained at runtime.
        return f.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
