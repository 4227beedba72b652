/*
 * Holds the order header row of a chat list and keeps its generated binding for an adapter to
 * fill.
 */
package com.bl.function.message.im.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutHeaderOrderBinding;

public class ChatListOrderViewHolder extends RecyclerView.ViewHolder {
	
	private CsLayoutHeaderOrderBinding binding;
	
	public ChatListOrderViewHolder(CsLayoutHeaderOrderBinding binding) {
		// The binding's root view is registered as the item view with RecyclerView.
		super(binding.getRoot());
		this.binding = binding;
	}
	
	public CsLayoutHeaderOrderBinding getBinding(){
		return binding;
	}
}
