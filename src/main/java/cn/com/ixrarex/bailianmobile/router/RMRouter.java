/*
 * Records one navigation chain: a stack of url/parameter pairs that grows on jump and shrinks on
 * back, plus the pages opened along the chain. Pages are started with an implicit Intent that
 * carries the url as data, so any activity declaring RMConfig.ROUTER_URL_ACTION for that url can
 * answer. The package-private constructor means routers are created only by code in this package,
 * such as RMRouterManager.
 */
package cn.com.ixrarex.bailianmobile.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.com.ixrarex.bailianmobile.utils.RMConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 一条跳转链路：按顺序记录跳转过的 url/参数，以及链路上打开的页面。
 * 跳转以 RMConfig.ROUTER_URL_ACTION 为 action、url 为 data、参数放在 RMConfig.ROUTER_PARM 里启动页面。
 */
public class RMRouter {

    private final String routerTag;
    /**
     * Each entry is {url, parm}; the last entry is the top of the chain.
     */
    private final LinkedList<String[]> urlAndParms = new LinkedList<>();
    private final List<Activity> activities = new ArrayList<>();

    RMRouter(String routerTag) {
        this.routerTag = routerTag;
    }

    public String getRouterTag() {
        return routerTag;
    }

    /**
     * 记下 url/参数并打开它。url 为空时只记录不跳转。
     */
    public void jump(Activity activity, String url, String parm) {
        // The entry is pushed before starting, and it stays even when start launches nothing
        // because activity or url is null.
        urlAndParms.add(new String[]{url, parm});
        start(activity, url, parm);
    }

    public boolean isUrlExist() {
        return !urlAndParms.isEmpty();
    }

    /**
     * 重新打开链路最上面的 url。
     */
    public void jumpTopUrl(Activity activity) {
        if (urlAndParms.isEmpty()) {
            return;
        }
        // Relaunches the top entry without pushing it again. E.g. after jump u1, jump u2 and back,
        // this opens u1 again.
        String[] top = urlAndParms.getLast();
        start(activity, top[0], top[1]);
    }

    private void start(Activity activity, String url, String parm) {
        if (activity == null || url == null) {
            return;
        }
        Intent intent = new Intent(RMConfig.ROUTER_URL_ACTION, Uri.parse(url));
        // A null parm adds no extra, so the target page finds no RMConfig.ROUTER_PARM.
        if (parm != null) {
            intent.putExtra(RMConfig.ROUTER_PARM, parm);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // no page answers this url
            e.printStackTrace();
        }
    }

    public void addActivity(Activity activity) {
        // Registering the same page instance twice keeps only one entry.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 页面返回：不再跟踪该页面，并退回链路上一级 url。
     */
    public void back(Activity activity) {
        // Pops the top url even when the activity was not tracked, so each back should match one
        // jump.
        activities.remove(activity);
        if (!urlAndParms.isEmpty()) {
            urlAndParms.removeLast();
        }
    }

    public RMRouter removeAllUrlAndParm() {
        urlAndParms.clear();
        return this;
    }

    /**
     * 关闭链路上仍打开的页面。
     */
    public RMRouter removeAllActivity() {
        // Iterates over a copy, so changes to the list while pages finish cannot break the loop.
        // Pages that are already finishing are left alone.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        return this;
    }
}
