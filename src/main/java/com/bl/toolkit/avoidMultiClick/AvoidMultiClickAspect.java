/*
 * Intercepts executions of methods annotated with AvoidMultiClick and drops any call that begins
 * less than ALLOW_CLICK_INTERVAL milliseconds after the previous allowed call finished. The around
 * advice reads lastClickTime, either returns early or proceeds, and then stamps the finish time.
 * aspectOf hands out the one instance built in the static block, so every annotated method shares
 * one timestamp: a click on one button can suppress a click on another.
 */
package com.bl.toolkit.avoidMultiClick;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class AvoidMultiClickAspect {

    /**
     * 避免点击事件的间隔，毫秒
     */
    public static final long ALLOW_CLICK_INTERVAL = 1000;

    private static final String POINTCUT_METHOD =
            "execution(@com.bl.toolkit.avoidMultiClick.AvoidMultiClick * *(..))";

    /**
     * Starts at 0, so the first call always passes; dropped calls and calls whose body throws
     * leave it unchanged.
     */
    private long lastClickTime;

    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithDoubleClick() {
    }

    @Around("methodAnnotatedWithDoubleClick()")
    public void executingClick(ProceedingJoinPoint joinPoint) throws Throwable {

        long prevClickTime = lastClickTime;

        long currentClickTime = System.currentTimeMillis();

        // Example: the previous handler finished at 5000 and a click arrives at 5600, so 600 <
        // 1000 and the body is skipped.
        if (currentClickTime - prevClickTime < ALLOW_CLICK_INTERVAL) {
            return;
        }

        // 执行正常逻辑
        joinPoint.proceed();

        // Stamped after proceed, so the interval counts from when the handler ended, not from when
        // it started.
        lastClickTime = System.currentTimeMillis();
    }

    public static AvoidMultiClickAspect aspectOf() {
        // A null instance means construction failed in the static block, and the stored cause is
        // passed along in the exception.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.bl.toolkit.avoidMultiClick.AvoidMultiClickAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static AvoidMultiClickAspect ajc$perSingletonInstance = null;

    private static Throwable ajc$initFailureCause = null;

    static {
        try {
            ajc$perSingletonInstance = new AvoidMultiClickAspect();
        } catch (Throwable throwable) {
            ajc$initFailureCause = throwable;
        }
    }

    public static long ajc$inlineAccessFieldGet$com_bl_toolkit_avoidMultiClick_AvoidMultiClickAspect$com_bl_toolkit_avoidMultiClick_AvoidMultiClickAspect$lastClickTime(AvoidMultiClickAspect aspect) {
        return aspect.lastClickTime;
    }

    public static void ajc$inlineAccessFieldSet$com_bl_toolkit_avoidMultiClick_AvoidMultiClickAspect$com_bl_toolkit_avoidMultiClick_AvoidMultiClickAspect$lastClickTime(AvoidMultiClickAspect aspect, long time) {
        aspect.lastClickTime = time;
    }

}
