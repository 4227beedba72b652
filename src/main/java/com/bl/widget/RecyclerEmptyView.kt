/*
 * A RecyclerView that toggles a separate empty view whenever its adapter reports a data change:
 * VISIBLE when the adapter has no items, INVISIBLE otherwise. setAdapter moves one shared observer
 * object between adapters. It tracks the adapter the observer is registered on so that the old one
 * can be released.
 */
package com.bl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerEmptyView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle)


    private var mEmptyView: View? = null

    /**
     * Kept so setAdapter can unregister from exactly the adapter the observer was attached to.
     */
    private var mObservedAdapter: Adapter<*>? = null

    /**
     * Only stores the view; its visibility changes on the next adapter notification.
     */
    fun setEmptyView(emptyView: View) {
        mEmptyView = emptyView
    }


    private val emptyObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            shouldClear()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            shouldClear()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            shouldClear()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            shouldClear()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            shouldClear()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            shouldClear()
        }


        private fun shouldClear() {
            // Reads the RecyclerView's current adapter, not the one that sent the event.
            val adapter = adapter
            val emptyView = mEmptyView
            // Nothing happens until both an adapter and an empty view are set.
            if (adapter != null && emptyView != null) {
                if (adapter.itemCount == 0) {
                    emptyView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the empty view's layout space, unlike GONE.
                    emptyView.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Without this, changes in a replaced adapter would keep toggling this view's empty view.
        mObservedAdapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)

        // The observer is moved from the previously observed adapter to the new one. Nothing is
        // checked here, so an adapter that is already empty stays
        // unshown until it changes.
        adapter?.registerAdapterDataObserver(emptyObserver)
        mObservedAdapter = adapter


    }


}
