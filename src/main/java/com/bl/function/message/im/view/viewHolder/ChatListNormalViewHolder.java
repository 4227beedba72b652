/*
 * Holds an ordinary message row of a chat list and keeps its generated binding for an adapter to
 * fill.
 */
package com.bl.function.message.im.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutItemMessageBinding;

public class ChatListNormalViewHolder extends RecyclerView.ViewHolder{
	
	/**
	 * Package-private, so classes in this package can read it without the getter.
	 */
	CsLayoutItemMessageBinding binding;
	
	public ChatListNormalViewHolder(CsLayoutItemMessageBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}
	
	public CsLayoutItemMessageBinding getBinding(){
		return binding;
	}
}
