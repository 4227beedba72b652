/*
 * Holds the goods header row of a chat list and keeps its generated binding for an adapter to
 * fill.
 */
package com.bl.function.message.im.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutHeaderGoodsBinding;

public class ChatListGoodsViewHolder extends RecyclerView.ViewHolder {
	
	private CsLayoutHeaderGoodsBinding binding;
	
	public ChatListGoodsViewHolder(CsLayoutHeaderGoodsBinding binding) {
		// The binding's root view is registered as the item view with RecyclerView.
		super(binding.getRoot());
		this.binding = binding;
	}
	
	public CsLayoutHeaderGoodsBinding getBinding(){
		return binding;
	}
}
