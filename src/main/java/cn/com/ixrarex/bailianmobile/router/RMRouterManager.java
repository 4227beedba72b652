/*
 * Process-wide registry of navigation chains keyed by tag and kept in creation order; the last
 * chain created is the top. All access goes through synchronized methods on the single eager
 * instance.
 */
package cn.com.ixrarex.bailianmobile.router;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 管理各条跳转链路：最后创建的一条为顶层链路。没有创建任何链路时，顶层为一条默认链路，
 * 使不经链路打开的页面也能登记进来。
 */
public class RMRouterManager {

    private static final String DEFAULT_TAG = "";
    private static final RMRouterManager INSTANCE = new RMRouterManager();

    private final LinkedHashMap<String, RMRouter> routers = new LinkedHashMap<>();
    private final RMRouter defaultRouter = new RMRouter(DEFAULT_TAG);

    private RMRouterManager() {
    }

    public static RMRouterManager getInstance() {
        return INSTANCE;
    }

    /**
     * 以 tag 新建一条链路并置为顶层；同 tag 的旧链路被替换。
     */
    public synchronized RMRouterManager createRouter(String routerTag) {
        // Removing first moves a re-created tag to the end, because put on an existing key keeps
        // its old place in a LinkedHashMap. E.g. creating a, b, a leaves the order b, a, with the
        // new a on top.
        routers.remove(routerTag);
        routers.put(routerTag, new RMRouter(routerTag));
        return this;
    }

    public synchronized RMRouter getTopRouter() {
        RMRouter top = defaultRouter;
        // Walks to the last entry; when no chain exists it returns the default one.
        for (Map.Entry<String, RMRouter> entry : routers.entrySet()) {
            top = entry.getValue();
        }
        return top;
    }

    public synchronized RMRouter getRouterByRouterTag(String routerTag) {
        // Returns null for an unknown tag; the default chain is never stored in the map.
        return routers.get(routerTag);
    }

    public synchronized void removeRouterByTag(String routerTag) {
        routers.remove(routerTag);
    }
}
