/*
 * Wraps one goods row's view binding so a RecyclerView adapter can reach its views directly.
 */
package com.bl.function.trade.order.view.viewHolder

import androidx.recyclerview.widget.RecyclerView

import com.bl.cloudstore.databinding.CsLayoutOnSiteOrderGoodsItemBinding

class OnSiteOrderGoodsItemVH(val binding: CsLayoutOnSiteOrderGoodsItemBinding)
    : RecyclerView.ViewHolder(binding.root)
