/*
 * Runs after any @EventTrack method on an Activity or Fragment and finds the hosting Activity.
 * When that Activity's Intent carries a non-empty pageId, it sends the pageId, the annotation tag
 * and the selected extras to PVRecorder. The aspect is one shared instance created when the class
 * loads. aspectOf hands out that instance or rethrows the failure from creating it.
 */
package com.dorvenex.sdk.util.eventTrack;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.text.TextUtils;

import com.dorvenex.sdk.util.annotation.EventTrack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.json.JSONObject;

@Aspect
public class EventTrackAspect {
    /**
     * PointCut
     * 带有{@link EventTrack} annotation的方法
     */
    private static final String POINTCUT_METHOD = "execution(@com.dorvenex.sdk.util.annotation.EventTrack * *(..))";

    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithEventTrack() {
    }

    @After("methodAnnotatedWithEventTrack()" +
            " && (this(android.app.Activity)||this(android.app.Fragment)|" +
            "|this(android.support.v4.app.Fragment)||this(androidx.fragment.app.Fragment))")
    public void weaveJoinPoint(final JoinPoint joinPoint) throws Throwable {
        Object obj = joinPoint.getTarget();
        Activity activity = null;
        if (obj instanceof Activity) {
            activity = (Activity) obj;
        } else if (obj instanceof Fragment) {
            activity = ((Fragment) obj).getActivity();
        } else if (obj instanceof androidx.fragment.app.Fragment) {
            activity = ((androidx.fragment.app.Fragment) obj).getActivity();
        }
        // A Fragment that is not attached to an Activity returns null from getActivity, and then
        // the event is skipped.
        if (activity != null) {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            // 获取注解
            EventTrack annotation = signature.getMethod().getAnnotation(EventTrack.class);
            String tag = annotation.tag();
            String[] params = annotation.params();
            Intent intent = activity.getIntent();
            if (intent.hasExtra("pageId")) {
                String pageId = intent.getStringExtra("pageId");
                if (!TextUtils.isEmpty(pageId)) {
                    JSONObject jsonObject = new JSONObject();
                    for (String param : params) {
                        // Only params present as String extras are copied; missing or non-String
                        // extras are left out rather than recorded as null.
                        String strValue = intent.getStringExtra(param);
                        if (strValue != null) {
                            jsonObject.put(param, strValue);
                        }
                    }
                    try {
                        PVRecorder.getInstance().pvRecord(activity, pageId, tag, jsonObject);
                    } catch (IllegalArgumentException e) { // 未初始化时使用空实现
                        PVBaseRecorder recorder = new PVBaseRecorder();
                        PVRecorder.getInstance().initPVRecord(recorder);
                    }
                }
            }
        }
    }
    public static EventTrackAspect aspectOf() {
        // A failed static setup shows up here as NoAspectBoundException carrying the cause saved
        // in ajc$initFailureCause.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.dorvenex.sdk.util.eventTrack.EventTrackAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    /**
     * aspect单例
     */
    public static EventTrackAspect ajc$perSingletonInstance = null;

    private static Throwable ajc$initFailureCause = null;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable throwable) {
            ajc$initFailureCause = throwable;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new EventTrackAspect();
    }

    /**
     * Reports whether the shared instance was created.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

}
