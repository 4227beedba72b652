/*
 * Holds one change-guide row for a RecyclerView and keeps the row's generated binding so an
 * adapter can fill its views when binding the position.
 */
package com.bl.function.message.im.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutChangeGuideItemBinding;

public class ChangeGuideItemViewHolder extends RecyclerView.ViewHolder {
	
	private CsLayoutChangeGuideItemBinding binding;
	
	public ChangeGuideItemViewHolder(CsLayoutChangeGuideItemBinding binding) {
		// The binding's root view becomes this holder's itemView.
		super(binding.getRoot());
		this.binding = binding;
	}
	
	public CsLayoutChangeGuideItemBinding getBinding(){
		return binding;
	}
}
