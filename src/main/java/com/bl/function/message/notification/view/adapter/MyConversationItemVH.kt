/*
 * Holder for one conversation row; it keeps the binding so MyConversationAdapter can fill in its
 * fields and set its click handlers.
 */
package com.bl.function.message.notification.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bl.cloudstore.databinding.CsLayoutMessageItemRefactorBinding

class MyConversationItemVH(binding: CsLayoutMessageItemRefactorBinding) : RecyclerView.ViewHolder(binding.root) {

    var binding: CsLayoutMessageItemRefactorBinding? = binding
}
