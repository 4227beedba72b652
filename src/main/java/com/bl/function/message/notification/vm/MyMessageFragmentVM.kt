/*
 * Backs a message screen that shows notification groups, recommended stores and a one-to-one IM
 * conversation list. Notifications and stores come from one-shot service requests whose results
 * are posted to LiveData. The conversation list is driven by IMContext events received through
 * update(): full list reloads, new messages, deletions, login and force-offline. Each new
 * conversation is enriched with contact info from a shop-service request before it is appended.
 * The observers registered in init are removed in onCleared, so the two contexts stop calling
 * update after the ViewModel is cleared.
 */
package com.bl.function.message.notification.vm

import android.text.TextUtils
import android.util.Log

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bl.blim.model.BLSBaseConversation
import com.bl.blim.model.BLSBaseMessage
import com.bl.blim.model.BLSC2CConversation
import com.bl.context.IMContext
import com.bl.context.StoreContext
import com.bl.context.UserInfoContext
import com.bl.function.message.notification.model.C2CConversationInfo
import com.bl.util.SharedPreferencesManager
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler
import com.dorvenex.sdk.core.service.BLSBaseList
import com.dorvenex.sdk.core.service.BLSBaseModel
import com.dorvenex.sdk.service.model.BLSMember
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService
import com.dorvenex.service.cloudstore.homepage.BLSQueryContactShopListBuilder
import com.dorvenex.service.cloudstore.im.BLSIMService
import com.dorvenex.service.cloudstore.im.BLSLoginIMBuilder
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore
import com.dorvenex.service.cloudstore.member.BLSMemberService
import com.dorvenex.service.cloudstore.member.BLSQueryMessageGroupBuilder
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact
import com.dorvenex.service.cloudstore.shop.BLSQueryContactInfoListBuilder
import com.dorvenex.service.cloudstore.shop.BLSShopService

import java.util.Observable
import java.util.Observer

/**
 * Acts as a java.util.Observer of IMContext and StoreContext, so every pushed event goes through
 * update() rather than through separate callbacks.
 */
class MyMessageFragmentVM : ViewModel(), Observer {

    /**
     * Read once in init, so queryNotifications uses the user that was current at construction,
     * while loginIM and the contact queries read the user again each time.
     */
    var member: BLSMember? = null // 用户信息

    /**
     * Filled only by queryNotifications, through postValue from the request callback.
     */
    var notifications = MutableLiveData<List<BLSBaseModel>>() // 通知list

    /**
     * Filled only by queryRecommendContactList, which runs whenever StoreContext notifies this
     * observer.
     */
    var shops = MutableLiveData<List<BLSBaseModel>>() // 推荐门店list

    /**
     * Entries are matched by conversation.identify everywhere except deletion, which matches on
     * conversation.hashCode(). Being an ObservableArrayList, every add, remove and set here
     * notifies bound list listeners.
     */
    var conversations = ObservableArrayList<C2CConversationInfo>() // 会话列表

    var isIMLogin = MutableLiveData<Boolean>() // IM是否登录

    /**
     * Only given its initial false value in this class.
     */
    var showBackButton = MutableLiveData<Boolean>()//是否展示返回键

    init {
        member = UserInfoContext.getInstance().user
        // 监听IM部分
        val imContext = IMContext.getInstance()
        // These five keys are the only IM events update() reacts to; onCleared removes the same
        // five.
        imContext.addObserver(
            this, IMContext.IM_KEY_NEW_CONVERSATION_LIST,
            IMContext.IM_KEY_LOGIN_IM,
            IMContext.IM_KEY_NEW_MESSAGE,
            IMContext.IM_KEY_FORCE_OFFLINE,
            IMContext.IM_KEY_DELETE_CONVERSATION
        )
        // Registered without keys; any StoreContext notification that arrives as a StoreInfo
        // triggers a recommended-store query.
        StoreContext.getInstance().addObserver(this)
        showBackButton.value = false
        // The initial value is read directly. After this, isIMLogin changes to true on login and
        // to false on force-offline.
        isIMLogin.value = IMContext.getInstance().isLogin
    }

    /**
     * Sorts events by observable type and, for IM events, by key. A key not handled here is
     * ignored.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (observable is BLSViewModelObservable) {
            val value = observable
            if (value.key == IMContext.IM_KEY_NEW_CONVERSATION_LIST) {
                // 返回会话列表
                compareConversations(value.value as List<BLSBaseConversation>)
            } else if (value.key == IMContext.IM_KEY_NEW_MESSAGE) {
                // 新消息接收
                if (value.value is List<*>) {
                    // The List<*> check only rules out non-list payloads; element types are taken
                    // on trust by this cast.
                    handleNewMessages(value.value as List<BLSBaseMessage>)
                }
            } else if (value.key == IMContext.IM_KEY_LOGIN_IM) {
                // 登录回调
                Log.d("IM测试", "登录回调 --> IM_KEY_LOGIN_IM")
                // postValue can be called from any thread; the value reaches observers later on
                // the main thread.
                isIMLogin.postValue(true)
                // The list does not come back from this call; it arrives later as an
                // IM_KEY_NEW_CONVERSATION_LIST event handled by compareConversations.
                queryConversations()
            } else if (value.key == IMContext.IM_KEY_DELETE_CONVERSATION) {
                // 删除会话
                val conversationList = value.value
                // The payload holds hash codes, not ids. The set drops duplicates, so the early
                // exit below counts distinct codes: with codes {11, 42}, the loop stops as soon as
                // two entries have been removed.
                val codes: MutableSet<Int> = HashSet(conversationList as List<Int>)
                var i = 0
                val it: MutableIterator<C2CConversationInfo> = conversations.iterator()
                while (it.hasNext()) {
                    val context: C2CConversationInfo = it.next()
                    if (codes.contains(context.conversation.hashCode())) {
                        // Removing through the iterator keeps the loop valid while the list
                        // shrinks.
                        it.remove()
                        i++
                        if (i == codes.size) return
                    }
                }
            } else if (value.key == IMContext.IM_KEY_FORCE_OFFLINE) {
                // 掉线
                isIMLogin.postValue(false)
            }
        } else if (observable is StoreContext.StoreInfo) {
            // 推荐门店
            queryRecommendContactList(observable.data)
        }
    }


    /**
     * 收到新的消息
     *
     * @param messages 消息列表
     */
    private fun handleNewMessages(messages: List<BLSBaseMessage>) {
        // An empty batch skips the lookup and sends no contact request.
        if (messages.isEmpty()) return
        val tempList = ArrayList<BLSBaseConversation>()
        for (message in messages) {
            val newConversation = message.conversation
            // Linear search by identify; position stays -1 when the sender has no entry yet.
            var position = -1
            val newId = newConversation.identify
            var i = 0
            val iterator: Iterator<C2CConversationInfo> = conversations.iterator()

            while (iterator.hasNext()) {
                val oldId: String = iterator.next().conversation.identify
                if (newId == oldId) {
                    position = i
                    break
                }
                i++
            }
            // 已经存在列表中
            if (position != -1) {
                val conversation = conversations[position]
                val oldConversation = conversation.conversation
                (oldConversation as BLSC2CConversation).setLastMessage(message.timMessage)
                // Sets the same object back at its index so that the ObservableArrayList reports a
                // change at that position.
                conversations[position] = conversation
            } else {
                // Unknown senders are not added directly; they wait in tempList until their
                // contact info is fetched.
                val conversation = BLSC2CConversation(message.timMessage.conversation)
                conversation.setLastMessage(message.timMessage)
                tempList.removeAll { it.identify == conversation.identify }
                tempList.add(conversation)
            }
        }
        // Two messages from the same new peer in one batch keep only the latest entry in tempList,
        // so each member id is queried once per batch.
        queryEmployeeInfo(tempList)
    }

    /**
     * 通过new conversation中的id，在调用云店平台接口拿到用户头像/昵称
     *
     * @param conversationList 新的会话列表。
     */
    private fun queryEmployeeInfo(conversationList: List<BLSBaseConversation>) {
        // Avoids sending a contact request with no member ids.
        if (conversationList.isEmpty()) return
        val builder: BLSQueryContactInfoListBuilder =
            BLSShopService.getInstance().getRequestBuilder("1513") as BLSQueryContactInfoListBuilder
        val memberIdList = ArrayList<String>()
        for (conversation in conversationList) {
            // Turns a conversation identify into a member id by removing every "BL", e.g. "BL123"
            // becomes "123". findConversation undoes this mapping when results return.
            val identify = conversation.identify.replace("BL", "")
            memberIdList.add(identify)
        }
        // Null when no user is stored; it is passed to the builder as is.
        val memberToken = UserInfoContext.getInstance().user?.memberToken
        builder.setMemberIdList(memberIdList).setMemberToken(memberToken)
        BLSShopService.getInstance().exec(builder.build()).then(object : IBLPromiseResultHandler {
            override fun onResult(result: Any?): Void? {
                if (result is BLSBaseList) {
                    val cs = ArrayList<C2CConversationInfo>()
                    for (model in result.list) {
                        if (model is BLSCloudContact) {
                            val memberId: String = model.memberInfo.memberId
                            val conversation = findConversation(conversationList, memberId)
                            // Checked when the result arrives, so a conversation added by a list
                            // reload in the meantime is not appended twice.
                            if (conversation != null && conversations.any { it.conversation.identify == conversation.identify }) continue
                            // 把服务号查询到的employee信息/人品信息都存储
                            val info = C2CConversationInfo("")
                            info.contactInfo = model
                            info.conversation = conversation!!
                            cs.add(info)
                        }
                    }
                    // This callback runs when the request completes, so entries are appended after
                    // any list changes made in between. Conversations already in the list by
                    // identify are skipped.
                    conversations.addAll(cs)
                }
                // The handler interface requires a Void? return; null is the only possible value.
                return null
            }
        })
    }

    /**
     * 查询通知列表
     */
    fun queryNotifications() {
        // Without a member captured in init, no request is sent and notifications keeps its last
        // value.
        if (member == null) return
        val builder: BLSQueryMessageGroupBuilder =
            BLSMemberService.getInstance().getRequestBuilder("1046") as BLSQueryMessageGroupBuilder
        builder.setMemberToken(member!!.memberToken)
        BLSMemberService.getInstance().exec(builder.build()).then(object : IBLPromiseResultHandler {
            override fun onResult(result: Any?): Void? {
                // Assumes every successful result is a BLSBaseList; its list is posted as is.
                notifications.postValue((result as BLSBaseList).list)
                return null
            }
        })
    }


    /**
     * 查询会话列表
     */
    fun queryConversations() {
        Log.d("IM测试", "queryConversations")
        // Results come back through update() under IM_KEY_NEW_CONVERSATION_LIST.
        IMContext.getInstance().loadConversationListNew()
    }

    /**
     * 查询推荐门店列表
     */
    fun queryRecommendContactList(cloudStore: BLSCloudStore?) {
        // A null store leaves shops unchanged.
        if (cloudStore == null) return
        val builder: BLSQueryContactShopListBuilder =
            BLSHomePageService.getInstance().getRequestBuilder("1237") as BLSQueryContactShopListBuilder
        builder.setStoreType(cloudStore.storeType).setStoreCode(cloudStore.storeCode)
        BLSHomePageService.getInstance().exec(builder.build()).then(object : IBLPromiseResultHandler {
            override fun onResult(result: Any?): Void? {
                shops.postValue((result as BLSBaseList).list)
                return null
            }
        })
    }

    /**
     * 登录 IM
     */
    fun loginIM() {
        // The user is read again here, unlike the member field captured in init.
        val member = UserInfoContext.getInstance().user
        // The signature is cached in SharedPreferences, so only the first login, or one after the
        // cache is emptied, fetches a signature from the service.
        if (TextUtils.isEmpty(SharedPreferencesManager.getInstance().imUserSign)) {
            // 先获取签名，再登录
            val builder = BLSIMService.getInstance().getRequestBuilder("2003") as BLSLoginIMBuilder
            builder.setMemberToken(member.memberToken)
            BLSIMService.getInstance().exec(builder.build())
                .then(object : IBLPromiseResultHandler {
                    override fun onResult(result: Any?): Void? {
                        // The signature is whatever the data field of the response returns from
                        // toString().
                        val userSign = (result as BLSBaseModel).data.toString()
                        SharedPreferencesManager.getInstance().imUserSign = userSign
                        // The IM user id is "BL" followed by the member id, the prefix that the
                        // contact lookups strip. Login success is reported later through
                        // IM_KEY_LOGIN_IM.
                        IMContext.getInstance().login("BL" + member.memberId, userSign)
                        return null
                    }
                })
                .except(object : IBLPromiseResultHandler {
                    override fun onResult(result: Any?): Void? {
                        return null
                    }
                })
        } else {
            // login to im server
            val userId = "BL" + member.memberId
            // Reuses the cached signature without checking it with the service first.
            IMContext.getInstance().login(userId, SharedPreferencesManager.getInstance().imUserSign)
        }
    }


    /**
     * 对比新旧两个会话列表，得出新的列表
     *
     * @param newList 新的会话列表
     */
    private fun compareConversations(newList: List<BLSBaseConversation>) {
        // 新的列表为空时清空会话列表
        if (newList.isEmpty()) {
            conversations.clear()
            return
        }

        // 获取旧对话列表id
        val oldList = conversations
        // Example: old ids {A, B, C} and new ids {B, C, D} give A to delete, B and C to update in
        // place, and D to look up and append.
        val oldIdList = ArrayList<String>()
        for (info in oldList) {
            oldIdList.add(info.conversation.identify)
        }
        // 将新列表中的id生成列表
        val newIdList = ArrayList<String>()
        for (newConversation in newList) {
            newIdList.add(newConversation.identify)
        }
        // 取差集，旧的列表减去新的列表。得到在列表中已经删除的conversation
        val oldSet: Set<String> = oldIdList.toSet()
        val newSet: Set<String> = newIdList.toSet()
        val needDeleteList: MutableList<String> = oldSet.subtract(newSet).toMutableList()

        // 从旧的列表中删除该会话
        for (deleteConversation in needDeleteList) {
            val findList = ArrayList<C2CConversationInfo>()
            for (info in conversations) {
                if (info.conversation.identify == deleteConversation) {
                    findList.add(info)
                }
            }
            // Removes only the first entry with that identify; each id in needDeleteList is
            // removed once.
            conversations.remove(findList[0])
        }
        // 取交集，得到新旧列表中都有、需要更新的会话
        val needUpdateList: List<String> = oldSet.intersect(newSet).toList()
        // 将新的值更新到旧的列表中
        for (newConversationId in needUpdateList) {
            val position = conversations.indexOfFirst { it.conversation.identify == newConversationId }
            // oldList is the same object as conversations, so the index found above is valid for
            // it.
            val conversationInfo = oldList[position]
            // newIdList was built in newList order, so the index of an id in one list is its index
            // in the other.
            conversationInfo.conversation = newList[newIdList.indexOf(newConversationId)]
            // Setting the element again makes the ObservableArrayList report a change at that
            // position.
            conversations[position] = conversationInfo
        }

        // 新的列表减去旧的列表，得到新增的会话
        val tempIdList = ArrayList<String>()
        for (id in newSet.subtract(oldSet)) {
            // Member ids for the contact request are the new identifies with every "BL" removed.
            tempIdList.add(id.replace("BL", ""))
        }
        // 拼接到新的会话列表中
        val builder: BLSQueryContactInfoListBuilder =
            BLSShopService.getInstance().getRequestBuilder("1513") as BLSQueryContactInfoListBuilder
        val memberToken = UserInfoContext.getInstance().user?.memberToken
        builder.setMemberIdList(tempIdList.toList()).setMemberToken(memberToken)
        BLSShopService.getInstance().exec(builder.build()).then(object : IBLPromiseResultHandler {
            override fun onResult(result: Any?): Void? {
                if (result is BLSBaseList) {
                    val cs = ArrayList<C2CConversationInfo>()
                    for (model in result.list) {
                        if (model is BLSCloudContact) {
                            val memberId: String = model.memberInfo.memberId
                            // Looks up the conversation in newList, the list this reload was built
                            // from, and not in the current list.
                            val conversation = findConversation(newList, memberId)
                            // 把服务号查询到的employee信息/人品信息都存储
                            val info = C2CConversationInfo("")
                            info.contactInfo = model
                            info.conversation = conversation!!
                            cs.add(info)
                        }
                    }
                    // New conversations are appended after the kept ones, in the order the service
                    // returned their contacts.
                    conversations.addAll(cs)
                }
                return null
            }
        })
    }

    /**
     * Returns the first candidate whose identify equals id once every "BL" is removed, e.g.
     * "BL123" matches "123"; an empty list or an empty or null id gives null.
     */
    private fun findConversation(candidates: List<BLSBaseConversation>, id: String?): BLSBaseConversation? {
        if (candidates.isEmpty()) {
            return null
        }
        if (TextUtils.isEmpty(id)) {
            return null
        }
        for (candidate in candidates) {
            val tid: String = candidate.identify
            if (tid.replace("BL", "") == id) {
                return candidate
            }
        }
        return null
    }

    /**
     * Unregisters from both contexts so that they stop calling update on this ViewModel after it
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // 取消监听IM部分
        val imContext = IMContext.getInstance()
        imContext.removeObserver(
            this, IMContext.IM_KEY_NEW_CONVERSATION_LIST,
            IMContext.IM_KEY_LOGIN_IM,
            IMContext.IM_KEY_NEW_MESSAGE,
            IMContext.IM_KEY_FORCE_OFFLINE,
            IMContext.IM_KEY_DELETE_CONVERSATION
        )
        StoreContext.getInstance().removeObserver(this)
    }

}
