/*
 * Shows one-to-one conversations as swipeable message rows and passes delete and open taps to a
 * listener. The host must call loadData before rows are bound and initConversationListener before
 * any row is tapped. getItemCount reads the current list each time and reports zero until loadData
 * has been called. Every row uses MyConversationItemVH, and each bind attaches fresh click
 * handlers that capture that row's item.
 */
package com.bl.function.message.notification.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.bl.blim.model.BLSC2CConversation
import com.bl.cloudstore.R
import com.bl.cloudstore.databinding.CsLayoutMessageItemRefactorBinding
import com.bl.function.message.notification.model.C2CConversationInfo
import com.dorvenex.sdk.core.service.BLSBaseModel
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole
import java.lang.ref.WeakReference

class MyConversationAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held weakly so the adapter does not keep the context alive; onCreateViewHolder reads it back
     * to get an inflater.
     */
    var mContext: WeakReference<Context>? = null
    var conversations: ObservableList<C2CConversationInfo>? = null
    var listener: OnConversationClickListener? = null
    var shops: ArrayList<BLSBaseModel>? = ArrayList()

    init {
        this.mContext = WeakReference(context)
    }

    fun loadData(conversations: ObservableList<C2CConversationInfo>) {
        this.conversations = conversations
    }

    fun initConversationListener(listener: OnConversationClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<CsLayoutMessageItemRefactorBinding>(
            LayoutInflater.from(mContext!!.get()),
            R.layout.cs_layout_message_item_refactor,
            parent,
            false
        )
        return MyConversationItemVH(binding)
    }

    override fun getItemCount(): Int {
        return conversations?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyConversationItemVH) {
            val binding = holder.binding
            // The list passed to loadData must hold more than position items, since it is read
            // with no bounds check.
            val info = conversations!![position] as C2CConversationInfo
            binding!!.cloudContact = info.contactInfo
            binding.conversation = info.conversation as BLSC2CConversation
            // Tapping delete closes the row's swipe menu, then reports only the conversation's
            // identify.
            binding.deleteTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    binding.swipeMenuLayout.smoothClose()
                    listener!!.onDeleteConversation(info.conversation.identify)
                }
            })
            binding.itemLl.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Role type 1 is an employee; its conversation is opened only together with its shop
                    if (info.contactInfo.roleInfo.roleType == 1) {
                        val role = info.contactInfo.roleInfo as BLSCloudEmployeeRole
                        // An employee with no shop gets no callback, so the tap does nothing;
                        // every other role type reports a null shop.
                        if (role.shop != null) {
                            listener!!.onClickConversation(info.conversation.identify, role.shop)
                        }
                    } else {
                        listener!!.onClickConversation(info.conversation.identify, null)
                    }
                }
            })
        }
    }
}
