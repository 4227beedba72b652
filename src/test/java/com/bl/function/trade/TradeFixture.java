/*
 * Shared helpers for page tests. open and next both end in start, which builds the activity to its
 * visible state through Robolectric and then runs due main-looper work. until polls a condition,
 * each round idling the looper for 50 ms of virtual time and sleeping 50 ms of real time, because
 * responses finish on other threads and post back to the main thread. texts and view walk only
 * shown views, in tree order. login, freshSingleton and forgetStore reset process-wide state that
 * Robolectric keeps between tests, and submitPickUpOrder places an order through the app's own
 * contexts.
 */
package com.bl.function.trade;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bl.context.OrderContext;
import com.bl.context.RelationshipContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.order.BLSOrderPayAmountBuilder;
import com.dorvenex.service.cloudstore.order.BLSOrderService;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudPayAmount;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** 交易页面测试的夹具：登录、下单、按路由表打开页面、打开页面刚启动的下一页、等待请求落定、读屏幕上的文字。 */
public final class TradeFixture {

    private TradeFixture() {
    }

    /**
     * 短信验证码登录，并像登录页的解析那样把会员放进 UserInfoContext。
     * RelationshipContext 按店铺、商品编码缓存关注状态而不分会员，Robolectric 在测试之间也不重置这个单例：
     * 像会话过期登出那样先清掉前一个会员的缓存。
     */
    public static BLSMember login(String mobile) throws Exception {
        BLSMember member = StandInBackend.login(mobile);
        RelationshipContext.getInstance().clearRelationship();
        UserInfoContext.getInstance().setUser(member);
        return member;
    }

    /**
     * Robolectric 在测试类之间沿用同一个沙箱，应用单例的静态字段不重置：前面测试没关掉的页面仍作为观察者
     * 挂在单例上，收到本测试的通知还会在已撤下的窗口上弹框。像新进程那样丢掉这个单例，下次 getInstance() 新建。
     */
    public static void freshSingleton(Class<?> type, String field) {
        clear(type, null, field);
    }

    /**
     * 像新进程那样忘掉 StoreContext 记着的当前门店：门店首页关掉时 setCloudStore(null) 不清它，下个测试再开同一门店的
     * 首页，视图模型以为门店没换，不载入。
     */
    public static void forgetStore() {
        // cloudStore is an instance field, so the current singleton is passed as the owner.
        clear(StoreContext.class, StoreContext.getInstance(), "cloudStore");
    }

    /** 把 type 的私有字段（静态的时 owner 为 null）设为 null。 */
    private static void clear(Class<?> type, Object owner, String field) {
        try {
            // getDeclaredField sees only fields declared on type itself, not inherited ones. A
            // wrong name or a failed write becomes an AssertionError, so it fails the test instead
            // of surfacing as a checked exception.
            Field declared = type.getDeclaredField(field);
            declared.setAccessible(true);
            declared.set(owner, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** 到店自提的一单（无规格的商品），按 1624 算出的应付金额经 OrderContext.submitOrder 提交，返回订单号。 */
    public static String submitPickUpOrder(BLSMember member, String storeCode, String shopCode, String productId, int count) throws Exception {
        // The shop, goods and line carry only what the quote and the submission read here. The
        // empty dynamic-attributes list is how the line shows it has no specs.
        BLSCloudShop shop = new BLSCloudShop("shop");
        shop.setShopCode(shopCode);
        shop.setStoreCode(storeCode);
        shop.setStoreType("1");
        BLSCloudGoods goods = new BLSCloudGoods("goods");
        goods.setProductId(productId);
        BLSCloudOrderGoods line = new BLSCloudOrderGoods("line");
        line.setGoods(goods);
        line.setCount(count);
        line.setDynamicAttributes(new ArrayList<BLSDynamicAttributes>());
        BLSCloudOrder order = new BLSCloudOrder("order");
        order.setShop(shop);
        order.setGoodsList(Collections.singletonList(line));
        order.setSendType(1);
        BLSOrderService service = BLSOrderService.getInstance();
        // Request 1624 prices the order first, and its pay amount is written into the order before
        // submitting, so the submitted amount always equals the backend's quote.
        BLSOrderPayAmountBuilder quote = (BLSOrderPayAmountBuilder) service.getRequestBuilder("1624");
        quote.setMemberToken(member.getMemberToken()).setOrder(order).setCategoryId("0");
        order.setPayAmount(((BLSCloudPayAmount) StandInBackend.await(service.exec(quote.build()))).getPayAmount());
        Object submitted = StandInBackend.await(OrderContext.getInstance().submitOrder(member, order, null, 0, 0, 0, null, null));
        // The order number is the submit response's data cast to String; any other data type fails
        // the cast.
        return (String) ((BLSBaseModel) submitted).getData();
    }

    /** 与 PageManager.navigate 构造的 intent 相同：路由表里的类，附 pageId、title、params。 */
    public static ActivityController<? extends Activity> open(String pageId, String params) {
        PageManager pages = PageManager.getInstance();
        Intent intent = new Intent();
        // The class name comes from the route table, so an unknown page id fails here or in
        // Class.forName inside start.
        intent.setClassName(RuntimeEnvironment.getApplication(), pages.getClassnameForPage(pageId));
        intent.putExtra("pageId", pageId);
        intent.putExtra("title", pages.getTitleForPage(pageId));
        // params is added only when non-null. Callers pass null for pages without parameters,
        // while an empty string is still added.
        if (params != null) {
            intent.putExtra("params", params);
        }
        return start(intent);
    }

    /**
     * 页面发出的下一个 intent（PageManager.navigate、back 或 startActivityForResult），连同请求码；没有时为 null。
     * Robolectric 把启动记在两个列表里，这里两边一起取走。
     */
    public static ShadowActivity.IntentForResult started(Activity caller) {
        // Taking the for-result entry consumes one record. The matching plain entry is taken too,
        // so a later peekNextStartedActivity doesn't report the same start again.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        if (started != null) {
            shadowOf(caller).getNextStartedActivity();
        }
        return started;
    }

    /** 打开 caller 启动的下一个页面。 */
    public static ActivityController<? extends Activity> next(Activity caller) {
        ShadowActivity.IntentForResult started = started(caller);
        assertNotNull("no page started by " + caller.getClass().getSimpleName(), started);
        return start(started.intent);
    }

    private static ActivityController<? extends Activity> start(Intent intent) {
        try {
            // The class is loaded by name and must be an Activity; asSubclass throws
            // ClassCastException otherwise.
            Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives create, start, post-create, resume and visible, and the idle
            // afterwards runs work those callbacks posted.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** 主线程跑到期的工作（请求在线程池上完成后投递到主线程），直到条件成立，最多 30 秒。 */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        // 600 rounds with a 50 ms sleep each give about 30 seconds of real time. The condition is
        // checked after each idle, so one that is already true returns after a single idle without
        // sleeping.
        for (int i = 0; i < 600; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep lets background threads finish and post their results, which the next
            // idle then runs.
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    public static void idle() {
        // This advances the paused main looper's clock by 50 ms and runs every task due by then,
        // including tasks posted with a delay inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** 视图树里显示着的文字，按树的先后。 */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** 显示着这段文字的 TextView；没有时为 null。 */
    public static TextView view(Activity activity, String text) {
        return view(activity.getWindow().getDecorView(), text);
    }

    /** root 下显示着这段文字的 TextView；没有时为 null。 */
    public static TextView view(View view, String text) {
        // Hidden subtrees are skipped. isShown also requires every ancestor to be visible and the
        // view to be attached to a window.
        if (!view.isShown()) {
            return null;
        }
        // Text is matched after trimming, and the first match in depth-first order is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = view(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            // Empty and whitespace-only texts are left out, so list positions count only visible
            // words; tests that compare indexes rely on this.
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
