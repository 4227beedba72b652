/*
 * Shows the message center: a list of one-to-one chat conversations, a section of notification
 * groups, recommended shops when the list is empty, and a banner asking the user to turn on system
 * notifications. onCreateView inflates the binding, initView wires the click handlers and
 * adapters, initVM gets an activity-scoped MyMessageFragmentVM and observes it, and loadBaseData
 * starts the first queries. The view model belongs to the host activity, so its data outlives this
 * view, and results come back only through the observers and the list callback. onResume and
 * onHiddenChanged query again, and onDestroyView removes the conversation callback that initVM
 * added.
 */
package com.bl.function.message.notification.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bl.cloudstore.R
import com.bl.cloudstore.databinding.CsLayoutMyMessageCenterV2Binding
import com.bl.context.IMContext
import com.bl.context.StoreContext
import com.bl.context.UserInfoContext
import com.bl.function.message.notification.model.C2CConversationInfo
import com.bl.function.message.notification.view.adapter.MyConversationAdapter
import com.bl.function.message.notification.view.adapter.MyRecommendShopListAdapter
import com.bl.function.message.notification.view.adapter.OnConversationClickListener
import com.bl.function.message.notification.vm.MyMessageFragmentVM
import com.bl.home.HomePage
import com.bl.toolkit.RedirectHelper
import com.bl.toolkit.loginCheck.ReqLogin
import com.bl.toolkit.sensors.PVPageNameUtils
import com.bl.toolkit.sensors.SensorsClickManager
import com.bl.util.SharedPreferencesManager
import com.bl.widget.StandardDialog
import com.dorvenex.sdk.core.page.PageManager
import com.dorvenex.sdk.core.service.BLSBaseModel
import com.dorvenex.sdk.util.annotation.EventTrack
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop
import com.dorvenex.service.cloudstore.member.model.BLSMessageGroup
import com.google.gson.JsonObject

import java.util.Date

class MyMessageFragmentV2 : Fragment() {
    /**
     * Created the first time onResume runs, then reused to check whether the app may post system
     * notifications.
     */
    private var notification: NotificationManagerCompat? = null
    /**
     * Scoped to the host activity in initVM, so a recreated view gets the same instance and its
     * already loaded data.
     */
    private lateinit var myMessageVM: MyMessageFragmentVM
    var adapter: MyConversationAdapter? = null
    lateinit var binding: CsLayoutMyMessageCenterV2Binding
    /**
     * Holds the exact callback instance registered in initVM, because removeOnListChangedCallback
     * needs that same object.
     */
    private var conversationsCallback: ObservableList.OnListChangedCallback<ObservableList<C2CConversationInfo>>? = null

    @ReqLogin
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.cs_layout_my_message_center_v2,
            container,
            false
        )

        // Order matters: initVM's list callback uses the adapter built in initView, and
        // loadBaseData reads myMessageVM, which initVM assigns only when the fragment has an
        // activity.
        initView()
        initVM()
        loadBaseData()
        return binding.root
    }

    /**
     * Feeds the recommended shop grid inside the empty view, which the recycler view shows when
     * there are no conversations.
     */
    private var emptyGridAdapter: MyRecommendShopListAdapter? = null
    override fun onResume() {
        super.onResume()
        // Queries on every resume so the lists are current after the user returns from a chat or
        // another page.
        myMessageVM.queryConversations()
        myMessageVM.queryNotifications()

        if (notification == null) {
            notification = NotificationManagerCompat.from(activity ?: throw NullPointerException())
        }
        val remindTime = SharedPreferencesManager.getInstance().getRemindTime()//获取本地系统通知提醒时间
        val isSystemNotification = notification!!.areNotificationsEnabled()//判断app是否已开启手机系统通知推送
        // The banner can show at most once per whole day since it was last closed. If remindTime
        // is 0 the difference is the full epoch time, so it passes. If it was closed 10 hours ago,
        // 36,000,000 / 86,400,000 is 0 and the banner stays hidden.
        if (remindTime == 0L || (Date().time - remindTime) / 86400000 >= 1) {
            //一天一次通知，没有到一天，弹框不显示，到了一天弹框显示状态根据app系统通知推送是否开启状态显示
            //如果remindTime为0，当前时间减去0还是等于当前时间，直接展示弹框，结果一样
            binding.layoutMessageHeaderLayout.csMessageHeaderLayout.visibility =
                if (isSystemNotification) View.GONE else View.VISIBLE
        } else {
            // The banner was closed less than a day ago, so it stays hidden even if notifications
            // are off.
            binding.layoutMessageHeaderLayout.csMessageHeaderLayout.visibility = View.GONE
        }
    }

    /**
     * Called when the host shows or hides this fragment, where onResume does not run again. Only
     * notifications are queried again here, not conversations.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            myMessageVM.queryNotifications()
            sensorsPVTrack()
        }
    }

    /**
     * Has no body of its own. It carries the EventTrack tag and runs each time the fragment
     * becomes visible.
     */
    @EventTrack(tag = "message")
    private fun sensorsPVTrack() {
    }

    /**
     * Built once on first use and shown again on later disconnects, so the click listener is only
     * set once.
     */
    private var reconnectionDialog: StandardDialog? = null
    private fun showReconnectDialog() {
        // When hosted by HomePage, the dialog appears only if HomePage's currentItem is 2. Other
        // hosts always show it.
        if (activity is HomePage) {
            if ((activity as HomePage).currentItem != 2) {
                return
            }
        }
        if (reconnectionDialog == null) {
            reconnectionDialog = StandardDialog(activity, R.style.cs_dialog)
            reconnectionDialog!!.setWindowParams()
            reconnectionDialog!!.setTitleText("哎呦，断线了~请尝试重新连接。")
            reconnectionDialog!!.cancelTv.text = "取消"
            reconnectionDialog!!.sureTv.text = "重新连接"
            // The confirm button logs in to IM again through the view model and closes the dialog.
            reconnectionDialog!!.sureTv.setOnClickListener {
                this.loginIM()
                reconnectionDialog!!.dismiss()
            }
        }
        reconnectionDialog!!.show()
    }

    @ReqLogin(params = "isBackHome")
    private fun loginIM() {
        myMessageVM.loginIM()
    }

    fun initView() {
        // Only pull-to-refresh is used. Content touches are blocked while a refresh runs.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setDisableContentWhenRefresh(true)
        binding?.refreshLayout?.setOnRefreshListener { it ->
            myMessageVM.queryNotifications()
            myMessageVM.queryConversations()
            // Ends the refresh animation after a fixed 500 ms instead of waiting for the queries'
            // results.
            binding.refreshLayout.finishRefresh(500)
        }


        emptyGridAdapter = MyRecommendShopListAdapter(context ?: throw NullPointerException())
        binding.emptyView.shopGridView.adapter = emptyGridAdapter
        // Tapping a shop logo opens that shop's homepage, keyed by its shop code.
        emptyGridAdapter!!.setOnShopLogoClickListener(MyRecommendShopListAdapter.OnShopLogoClickListener { shop ->
            val jsonObject = JsonObject()
            jsonObject.addProperty("shopCode", shop.getShopCode())
            PageManager.getInstance()
                .navigate(activity, "ShopHomepage", jsonObject)
        })
        binding.emptyView.moreShopTv.setOnClickListener {
            // Without a current cloud store there is no store code or type to pass, so the tap
            // does nothing.
            if (StoreContext.getInstance().getCloudStore() == null) {
                return@setOnClickListener
            }
            val jsonObject = JsonObject()
            jsonObject.addProperty("storeCode", StoreContext.getInstance().getCloudStore().getStoreCode())
            jsonObject.addProperty("storeType", StoreContext.getInstance().getCloudStore().getStoreType())
            PageManager.getInstance()
                .navigate(activity, "ShopListPage", jsonObject)
        }
        //创建会话
        adapter = MyConversationAdapter(context ?: throw NullPointerException())
        // Opening a chat needs a logged-in user. Otherwise the user goes to the login page and no
        // chat is opened.
        adapter?.initConversationListener(object : OnConversationClickListener {
            /**
             * 打开聊天窗口
             * @param identify
             * @param cloudShop
             */
            override fun onClickConversation(identify: String, cloudShop: BLSCloudShop?) {
                if (UserInfoContext.getInstance().user == null) {
                    RedirectHelper.getInstance().navigateToLoginPage(activity)
                    return
                }
                // Removes every "BL" in identify, so "BL1234" becomes "1234". The result goes only
                // to the click tracking below.
                val custume = identify.replace("BL", "")
                val jsonObject = JsonObject()
                jsonObject.addProperty("identify", identify)
                val shopCodes = StringBuilder()

                // Tracking happens only when the conversation has a shop. The chat room opens
                // either way, with only identify as its parameter.
                if (cloudShop != null) {
                    SensorsClickManager.SensorsOpenImC(
                        activity,
                        UserInfoContext.getInstance().user.memberId,
                        "联系导购",
                        0,
                        custume,
                        PVPageNameUtils.getSensorsPVName("YGHomePage1"),
                        cloudShop
                    )
                    shopCodes.append(cloudShop.getShopCode())
                }
                PageManager.getInstance()
                    .navigate(activity, "ChatRoom", jsonObject)
            }

            override fun onDeleteConversation(identify: String) {
                IMContext.getInstance().deleteC2CConversation(identify)
            }
        })
        //设置recycleView
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The recycler view swaps in the empty view, with its recommended shops, when the adapter
        // has no items.
        binding.recyclerView.setEmptyView(binding.emptyView.root)
        binding.recyclerView.adapter = adapter
        binding.addFriendIv.setOnClickListener {
            val params = JsonObject()
            params.addProperty("type", 1)
            PageManager.getInstance().navigate(activity, "ScanQrcodePage", params)
        }
        // Leaves the page through PageManager with no result to pass back.
        binding.backBtn.setOnClickListener {
            activity
            val params = null //回传参数
            PageManager.getInstance().back(activity, null, params)
        }
        binding.notificationLayout.setOnContactClickListener {
            activity
            PageManager.getInstance()
                .navigate(activity, "ContactListPage")
        }
        binding.notificationLayout.setOnMessageClickListener { messageGroup: BLSMessageGroup ->
            val params = JsonObject()
            params.addProperty("msgGroupId", messageGroup.msgGroupId)
            params.addProperty("title", messageGroup.title)
            PageManager.getInstance()
                .navigate(activity, "MessageGroupDetails", params)
        }
        // Saves the close time, which onResume compares against to keep the banner hidden for a
        // day.
        binding.layoutMessageHeaderLayout.imgClose.setOnClickListener {
            val currTime = Date().time //当前时间
            SharedPreferencesManager.getInstance().setRemindTime(currTime)

            //关闭提示布局
            binding.layoutMessageHeaderLayout.csMessageHeaderLayout.visibility = View.GONE
        }

        //打开设置
        binding.layoutMessageHeaderLayout.openTv.setOnClickListener {
            openSetting()
        }
        binding.layoutMessageHeaderLayout.openImg.setOnClickListener {
            openSetting()
        }
    }

    /**
     * Does nothing if the fragment has no activity yet, leaving myMessageVM unassigned.
     */
    private fun initVM() { //初始化VM绑定
        if (activity != null) {
            myMessageVM = ViewModelProviders.of(
                activity!!
            ).get(MyMessageFragmentVM::class.java)
            // Any value other than true, including null, counts as disconnected and opens the
            // reconnect dialog.
            myMessageVM.isIMLogin.observe(this, Observer<Boolean> { aBoolean ->
                Log.d("IM测试", "isIMLogin --> $aBoolean")
                if (aBoolean != true) {
                    showReconnectDialog()
                }
            })
            myMessageVM.notifications
                .observe(
                    this,
                    Observer { list ->
                        activity
                        // Pushes each new notification group list into the notification section.
                        binding.notificationLayout.loadData(list)
                    })
            myMessageVM.showBackButton
                .observe(this, Observer { showBackButton -> activity;binding.showBack = showBackButton })
            // 上次浏览店铺
            myMessageVM.shops.observe(this, Observer { shops ->
                activity
                // Copies the shops into a new list typed as BLSBaseModel? for the empty view's
                // binding. shops must be non-null here.
                activity!!.runOnUiThread {
                    val list = ArrayList<BLSBaseModel?>()
                    list.addAll(shops!!)
                    binding.emptyView.shops = list
                }
            })
            // The callback is added to the activity-scoped list on each onCreateView and removed in
            // onDestroyView, so recreating the view does not add another listener.
            myMessageVM.conversations
                .addOnListChangedCallback(
                    object : ObservableList.OnListChangedCallback<ObservableList<C2CConversationInfo>>() {
                        override fun onChanged(sender: ObservableList<C2CConversationInfo>?) {
                            Log.d("测试IM", "onChanged")
                        }

                        override fun onItemRangeChanged(
                            sender: ObservableList<C2CConversationInfo>?,
                            positionStart: Int,
                            itemCount: Int
                        ) {
                            Log.d("测试IM", "onItemRangeChanged")
                            activity
                            activity!!.runOnUiThread {
                                // The adapter gets the live list itself and is told only which
                                // range changed, so the two always refer to the same data.
                                adapter!!.conversations = sender
                                adapter!!.notifyItemRangeChanged(positionStart, itemCount)
                            }
                        }

                        override fun onItemRangeInserted(
                            sender: ObservableList<C2CConversationInfo>?,
                            positionStart: Int,
                            itemCount: Int
                        ) {
                            Log.d("测试IM", "onItemRangeInserted")
                            activity
                            activity!!.runOnUiThread {
                                // Skips the update if the adapter is missing or the list is empty,
                                // so no insert is announced for an empty list.
                                if (adapter == null) {
                                    return@runOnUiThread
                                }
                                if (sender == null || sender.isEmpty()) {
                                    return@runOnUiThread
                                }
                                // The adapter is pointed at the same live list before the insert
                                // is announced, so the new positions exist when the recycler view
                                // binds them.
                                adapter!!.conversations = sender
                                adapter!!.notifyItemRangeInserted(positionStart, itemCount)
                            }
                        }

                        override fun onItemRangeMoved(
                            sender: ObservableList<C2CConversationInfo>?,
                            fromPosition: Int,
                            toPosition: Int,
                            itemCount: Int
                        ) {
                            Log.d("测试IM", "onItemRangeMoved")
                            activity
                            activity!!.runOnUiThread {
                                adapter!!.conversations = sender
                                adapter!!.notifyItemRangeChanged(fromPosition, itemCount)
                            }
                        }

                        override fun onItemRangeRemoved(
                            sender: ObservableList<C2CConversationInfo>?,
                            positionStart: Int,
                            itemCount: Int
                        ) {
                            Log.d("测试IM", "onItemRangeRemoved")
                            activity
                            activity!!.runOnUiThread {
                                // Announces the removed range so the recycler view drops only
                                // those rows. The empty view takes over once none are left.
                                adapter!!.conversations = sender
                                adapter!!.notifyItemRangeRemoved(positionStart, itemCount)
                            }
                        }
                    }.also { conversationsCallback = it })
        }
    }

    override fun onDestroyView() {
        // Detaches from the activity-scoped list so the outlived view model stops updating this
        // view's adapter and binding after the view is gone.
        conversationsCallback?.let { myMessageVM.conversations.removeOnListChangedCallback(it) }
        // Cleared so a later onDestroyView does not try to remove the same callback twice.
        conversationsCallback = null
        super.onDestroyView()
    }

    /**
     * Loads the notifications and the recommendations for the current cloud store. The store is
     * passed as it is, even when none is set.
     */
    private fun loadBaseData() {
        myMessageVM.queryNotifications()
        myMessageVM.queryRecommendContactList(StoreContext.getInstance().getCloudStore())
    }

    private fun openSetting() {
        val localIntent = Intent()
        // Opens this app's system details page, where the user can allow notifications. The
        // banner's open text and open icon both lead here.
        localIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a "package:" URI from the host activity's package name, which is the form the app
        // details settings page expects.
        localIntent.data = Uri.fromParts("package", activity!!.packageName, null)
        startActivity(localIntent)
    }
}
