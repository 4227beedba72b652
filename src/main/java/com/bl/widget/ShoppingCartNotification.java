/*
 * Red rounded badge text view whose only visible change is being shown or hidden according to the
 * shopping cart. The constructor registers this view as an observer of its own ShoppingCartVM for
 * the "shoppingCartInfo" key. queryShoppingCart stores the activity weakly and asks the VM for the
 * logged-in user's cart, or hides the badge when there is no user. update filters notifications by
 * key and posts to the activity's UI thread, where isVisible is recomputed from the cart's goods
 * groups and applied by refresh. The text stays empty throughout.
 */
package com.bl.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.shoppingCart.vm.ShoppingCartVM;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCartGoodsGroup;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

public class ShoppingCartNotification extends AppCompatTextView implements Observer {

    private ShoppingCartVM shoppingCartVM = new ShoppingCartVM();
    /**
     * Set only by the first queryShoppingCart call; later calls with other activities keep the
     * first one, and while it is null update does nothing.
     */
    private WeakReference<Activity> parentActivity;
    /**
     * Holds the computed state only; refresh is what applies it to the view's visibility.
     */
    private boolean isVisible;

    public ShoppingCartNotification(Context context) {
        this(context, null);
    }

    public ShoppingCartNotification(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingCartNotification(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shoppingCartVM.addObserver(this, new String[]{"shoppingCartInfo"});
        isVisible = false;
        setBackgroundResource(R.drawable.cs_shape_round_red);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(context.getResources().getColor(R.color.cs_white));
        setGravity(Gravity.CENTER);
        setText("");
    }

    public void queryShoppingCart(Activity parent, String tableName) {
        if (parent == null) {
            return;
        }
        if (parentActivity == null) {
            parentActivity = new WeakReference<>(parent);
        }

        BLSMember bLSMember = UserInfoContext.getInstance().getUser();
        if (bLSMember != null) {
            // Nothing is read back here; the badge changes only when update later receives a
            // notification for this key.
            shoppingCartVM.queryShoppingCartInfo(this, bLSMember, tableName, new String[]{"shoppingCartInfo"});
        }else{
            this.isVisible = false;
            refresh();
        }
    }

    public void refresh(){
        if(this.isVisible) {
            this.setVisibility(VISIBLE);
        }else{
            this.setVisibility(GONE);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable observable = (BLSViewModelObservable) o;
            // Notifications for other keys, and observables of other types in the else branch, are
            // ignored.
            if (!observable.getKey().equals("shoppingCartInfo")) {
                return;
            }
        } else {
            return;
        }

        if (null != parentActivity) {
            Activity activity = parentActivity.get();
            if (activity == null) {
                return;
            }
            // setVisibility must run on the UI thread, so the recomputation is posted to the
            // activity; if the activity has already been collected the notification is dropped.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BLSCloudCart cloudCart = shoppingCartVM.getShoppngCartInfo();
                    // A null or empty group list hides the badge.
                    if(cloudCart.getGoodsGroupList() == null || cloudCart.getGoodsGroupList().size() == 0){
                        isVisible = false;
                        refresh();
                        return;
                    }

                    // The badge is shown if any group has a type other than 2. isVisible is
                    // reset to false first, so it is hidden when every group is type 2.
                    isVisible = false;
                    for (BLSCloudCartGoodsGroup group : cloudCart.getGoodsGroupList()) {
                        if (group.getGroupType() == 2) {
                            // 分组类型为 2 的不计入
                            continue;
                        }
                        isVisible = true;
                        break;
                    }
                    refresh();
                }
            });
        }
    }
}
