package com.bl.toolkit.avoidMultiClick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 避免重复点击的注解。
 * <br>
 * 可修饰于点击方法
 */

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS) // 保留到class文件，供编译期织入使用
public @interface AvoidMultiClick {
}
