/*
 * Empty-state holder that shows a grid of recommended shops and a link to more shops. Its
 * constructor builds a MyRecommendShopListAdapter from the row's context and passes the shop-logo
 * listener to it. It also sets the more listener on moreShopTv, and either listener may be null.
 */
package com.bl.function.message.notification.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bl.cloudstore.databinding.CsLayoutMyConversationEmptyBinding

class MyConversationEmptyVH(
    binding: CsLayoutMyConversationEmptyBinding,
    shopClickListener: MyRecommendShopListAdapter.OnShopLogoClickListener?,
    moreClickListener: View.OnClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    var binding: CsLayoutMyConversationEmptyBinding? = binding

    private var gridAdapter: MyRecommendShopListAdapter? = null

    init {
        gridAdapter = MyRecommendShopListAdapter(binding.root.context)
        gridAdapter!!.setOnShopLogoClickListener(shopClickListener)
        binding.shopGridView.adapter = gridAdapter
        binding.moreShopTv.setOnClickListener(moreClickListener)
    }
}
