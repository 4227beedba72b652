/*
 * Holds the after-sale header row of a chat list and keeps its generated binding so an adapter can
 * set the header's views.
 */
package com.bl.function.message.im.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutHeaderAftersaleBinding;

public class ChatListAfterSaleViewHolder extends RecyclerView.ViewHolder {
	
	private CsLayoutHeaderAftersaleBinding binding;
	
	public ChatListAfterSaleViewHolder(CsLayoutHeaderAftersaleBinding binding) {
		// Passing the root to super ties the RecyclerView item to the inflated layout.
		super(binding.getRoot());
		this.binding = binding;
	}
	
	public CsLayoutHeaderAftersaleBinding getBinding(){
		return binding;
	}
}
