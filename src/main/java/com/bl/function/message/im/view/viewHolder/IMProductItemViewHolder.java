/*
 * Holds one product row of the IM product list and keeps its generated binding so an adapter can
 * set the row's views.
 */
package com.bl.function.message.im.view.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.databinding.CsLayoutImProductListItemBinding;

public class IMProductItemViewHolder extends RecyclerView.ViewHolder {
	
	private CsLayoutImProductListItemBinding binding;
	
	public IMProductItemViewHolder(CsLayoutImProductListItemBinding binding) {
		// The binding's root view becomes this holder's itemView.
		super(binding.getRoot());
		this.binding = binding;
	}
	
	public CsLayoutImProductListItemBinding getBinding(){
		return binding;
	}
}
