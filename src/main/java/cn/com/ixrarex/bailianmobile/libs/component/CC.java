/*
 * Runs calls on an in-process component bus. A static map filled by register holds the components
 * by name. A Builder fixes the name, action, params, context and result interceptors. call or one
 * of the async methods then sets the timeout and callback and invokes run, which hands the call to
 * LocalCC, or to StopCC when no component is registered. Components answer through sendCCResult
 * with the call id, which is looked up in LocalCC's callback map; run always removes that entry
 * when it ends.
 */
package cn.com.ixrarex.bailianmobile.libs.component;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call on the component bus: a component name, an action and its parameters. call() answers
 * on the calling thread; callAsync answers through an IComponentCallback. Components are found in
 * a registry filled by register; cn.com.ixrarex.bailianmobile.ComponentRegistry holds the app's list.
 */
public class CC {

    /**
     * Synchronous calls wait at most this long for a component that answers later.
     */
    static final long DEFAULT_SYNC_TIMEOUT = 2000;

    /**
     * A concurrent map, because bus threads read it in run while registration may happen on
     * another thread.
     */
    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    /**
     * A process-wide counter, so every call id is unique in the process, for example
     * "LoginComponent:7".
     */
    private static final AtomicInteger CALL_INDEX = new AtomicInteger();
    /**
     * The cached pool gives each concurrent async call its own thread and reuses idle ones. The
     * threads are named CC-1, CC-2 and so on, and being daemons they never keep the process alive.
     */
    private static final ExecutorService CC_THREAD_POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger index = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "CC-" + index.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private final String componentName;
    private final String actionName;
    private final JSONObject params;
    private final Context context;
    private final String callId;
    private final List<ICCInterceptor> interceptorsAfterCC;
    /**
     * timeout, callback and callbackOnMainThread are set by call or startAsync just before run, so
     * one CC instance should be started only once.
     */
    private long timeout;
    private IComponentCallback callback;
    private boolean callbackOnMainThread;
    /**
     * volatile because it is written on the thread running the call and read by cancel on any
     * other thread.
     */
    private volatile Cancelable cancelable;

    private CC(Builder builder) {
        this.componentName = builder.componentName;
        this.actionName = builder.actionName;
        this.params = builder.params;
        this.context = builder.context;
        this.interceptorsAfterCC = Collections.unmodifiableList(builder.interceptorsAfterCC);
        // The id is fixed at build time, so startAsync can return it before the call has started.
        this.callId = componentName + ":" + CALL_INDEX.incrementAndGet();
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /**
     * Adds a component under its name, replacing one registered before under the same name.
     */
    public static void register(IComponent component) {
        COMPONENTS.put(component.getName(), component);
    }

    public static void unregister(IComponent component) {
        // The two-argument remove drops the entry only while it still maps to this exact instance,
        // so unregistering a component that has since been replaced leaves its successor in place.
        COMPONENTS.remove(component.getName(), component);
    }

    public static boolean hasComponent(String componentName) {
        // The null check is needed because ConcurrentHashMap rejects null keys.
        return componentName != null && COMPONENTS.containsKey(componentName);
    }

    /**
     * Delivers a component's answer to the call with this id. Only the first answer counts; an
     * answer for a finished or unknown call is dropped.
     */
    public static void sendCCResult(String callId, CCResult result) {
        if (callId == null) {
            return;
        }
        // Once run has finished, its finally has already removed the entry, so a late answer finds
        // nothing and is dropped.
        LocalCC localCC = LocalCC.CALLBACK_MAP.get(callId);
        if (localCC != null) {
            localCC.onResult(localCC.getCC(), result);
        }
    }

    /**
     * The same as sendCCResult; components use both names.
     */
    public static void invokeCallback(String callId, CCResult result) {
        sendCCResult(callId, result);
    }

    /**
     * Runs the call on this thread and returns its result. A component that answers later is
     * waited for up to two seconds.
     */
    public CCResult call() {
        timeout = DEFAULT_SYNC_TIMEOUT;
        // Clearing the callback means a synchronous result comes back only as the return value;
        // CCUtil.invokeCallback does nothing for it.
        callback = null;
        return run();
    }

    public String callAsync() {
        return callAsync(null);
    }

    /**
     * Runs the call on a bus thread and hands the result to callback (may be null) on that thread.
     * There is no timeout. Returns the call id.
     */
    public String callAsync(IComponentCallback callback) {
        return startAsync(callback, false);
    }

    /**
     * As callAsync, with the callback run on the main thread.
     */
    public String callAsyncCallbackOnMainThread(IComponentCallback callback) {
        return startAsync(callback, true);
    }

    private String startAsync(IComponentCallback callback, boolean onMainThread) {
        this.timeout = 0;
        this.callback = callback;
        this.callbackOnMainThread = onMainThread;
        // The fields above are set before execute; handing the task to the executor makes them
        // visible on the bus thread.
        CC_THREAD_POOL.execute(new Runnable() {
            @Override
            public void run() {
                CC.this.run();
            }
        });
        // Returned at once, before the call has run, so the caller can match it against the CC
        // passed to its callback.
        return callId;
    }

    private CCResult run() {
        // A null name takes the same StopCC path with code -5 as an unregistered one.
        IComponent component = componentName == null ? null : COMPONENTS.get(componentName);
        try {
            if (component == null) {
                return new StopCC(this, CCResult.CODE_ERROR_NO_COMPONENT_FOUND).call();
            }
            return new LocalCC(component, this).call();
        } catch (Exception e) {
            e.printStackTrace();
            CCResult result = CCResult.defaultExceptionResult(e);
            CCUtil.invokeCallback(this, result);
            return result;
        } finally {
            // a component that returned without answering leaves its entry behind
            LocalCC.CALLBACK_MAP.remove(callId);
        }
    }

    /**
     * Ends the running call at once with error -8. Does nothing once the call has its result.
     */
    public void cancel() {
        // The volatile field is read once, so the null check and the call act on the same object.
        // Before the field is set, cancel does nothing.
        Cancelable current = cancelable;
        if (current != null) {
            current.cancel();
        }
    }

    void setCancelable(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    /**
     * Never null: a call built without params gets an empty object.
     */
    public JSONObject getParams() {
        return params;
    }

    public Context getContext() {
        return context;
    }

    public String getCallId() {
        return callId;
    }

    public long getTimeout() {
        return timeout;
    }

    List<ICCInterceptor> getInterceptorsAfterCC() {
        return interceptorsAfterCC;
    }

    IComponentCallback getCallback() {
        return callback;
    }

    boolean isCallbackOnMainThread() {
        return callbackOnMainThread;
    }

    @Override
    public String toString() {
        return "CC{" + callId + ", action=" + actionName + ", params=" + params + "}";
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        /**
         * Starting with an empty object is what keeps getParams from returning null.
         */
        private JSONObject params = new JSONObject();
        private Context context;
        private final List<ICCInterceptor> interceptorsAfterCC = new ArrayList<>();

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Replaces all params; null leaves an empty object.
         */
        public Builder setParams(JSONObject params) {
            this.params = params == null ? new JSONObject() : params;
            return this;
        }

        /**
         * put throws for a null key or a non-finite number. In that case the error is printed, the
         * parameter is skipped and the chain carries on.
         */
        public Builder addParam(String key, Object value) {
            try {
                params.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder addInterceptorAfterCC(ICCInterceptor interceptor) {
            interceptorsAfterCC.add(interceptor);
            return this;
        }

        /**
         * build may be called more than once. Each CC gets a new call id, but all of them share
         * this builder's params object.
         */
        public CC build() {
            return new CC(this);
        }
    }
}
