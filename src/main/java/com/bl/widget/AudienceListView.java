/*
 * Shows audience avatars in a horizontal list capped at 30 entries. addNewAudience inserts at a
 * position (the front by default), trims the last entry when over the cap and rebinds the visible
 * range that a scroll listener keeps track of. refreshAudienceList replaces every entry, sending
 * removal and then insertion notifications. Clicks and long clicks are passed on with the row's
 * layout position.
 */
package com.bl.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.mqueue.BLSMQMessageUser;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

public class AudienceListView extends RecyclerView {

    private final int MAX_AUDIENCE_NUMBER = 30;
    /**
     * getAudienceList returns this same instance, so changes made through it bypass the adapter
     * notifications.
     */
    private List<BLSMQMessageUser> audienceList = new LinkedList<>();
    private AudienceListAdapter audienceListAdapter;
    private OnItemClickListener onItemClickListener;

    /**
     * The visible range is refreshed only when the list scrolls; until then it is assumed to be 0
     * to 10.
     */
    private int lastVisiblePosition;
    private int firstVisiblePosition;

    public AudienceListView(Context context) {
        this(context, null);
    }

    public AudienceListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudienceListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        audienceListAdapter = new AudienceListAdapter();
        setAdapter(audienceListAdapter);

        firstVisiblePosition = 0;
        lastVisiblePosition = 10;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The layout manager reports NO_POSITION (-1) here when no row is visible.
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

            }
        });
    }

    public void addNewAudience(BLSMQMessageUser audience){
        addNewAudience(0, audience);
    }

    public void addNewAudience(int position, BLSMQMessageUser audience) {

        // Positions above the cap are ignored. A position above the current size makes
        // LinkedList.add throw IndexOutOfBoundsException.
        if (position > MAX_AUDIENCE_NUMBER)
            return;

        audienceList.add(position, audience);
        audienceListAdapter.notifyItemInserted(position);
        // With 30 entries, inserting at 0 makes 31; index 30 is removed and reported as removed at
        // 30.
        if (audienceList.size() > MAX_AUDIENCE_NUMBER) {
            audienceList.remove(audienceList.size() - 1);
            audienceListAdapter.notifyItemRemoved(audienceList.size());
        }
        // Rebinds the visible rows that shifted: with first 0 and last 10 this refreshes 11 rows
        // starting at 0.
        if (position >= firstVisiblePosition && position <= lastVisiblePosition)
            audienceListAdapter.notifyItemRangeChanged(firstVisiblePosition, lastVisiblePosition - firstVisiblePosition + 1);
    }

    public void refreshAudienceList(List<BLSMQMessageUser> audienceList) {

        // A null list is ignored; an empty list clears the view.
        if (audienceList == null) return;

        final int previousAudienceListSize = this.audienceList.size();
        if (previousAudienceListSize > 0) {
            this.audienceList.clear();
            audienceListAdapter.notifyItemRangeRemoved(0, previousAudienceListSize);
        }

        // Entries are copied into the view's own list, so the caller's list is not kept, and the
        // 30 cap is not applied here.
        this.audienceList.addAll(audienceList);
        final int currentAudienceListSize = this.audienceList.size();
        if (currentAudienceListSize > 0)
            audienceListAdapter.notifyItemRangeInserted(0, currentAudienceListSize);
    }

    private class AudienceListAdapter extends Adapter<AudienceListAdapter.MyViewHolder> {

        public AudienceListAdapter() {

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_audience_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final AudienceListAdapter.MyViewHolder holder, int position) {

            final BLSMQMessageUser audience = audienceList.get(position);
            // A null entry, like a null avatar URL, leaves the recycled row showing its previous
            // avatar.
            if (audience == null) return;
            if (audience.getAvatarUrl() != null)
                holder.avatarImage.setImageURI(Uri.parse(audience.getAvatarUrl()));

            // Listeners are attached only when one is set at bind time, so calling
            // setOnItemClickListener later affects only rows bound after that.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reading the layout position at click time accounts for rows inserted
                        // since the bind.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });

                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, position);
                        // Returning false leaves the long press unconsumed, so the view's normal
                        // click handling can still run when the finger lifts.
                        return false;
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return audienceList.size();
        }

        class MyViewHolder extends ViewHolder {
            SimpleDraweeView avatarImage;
            ImageView memberLevelImage;

            public MyViewHolder(View itemView) {
                super(itemView);
                avatarImage = itemView.findViewById(R.id.avatar_image_view);
                memberLevelImage = itemView.findViewById(R.id.level_image_view);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<BLSMQMessageUser> getAudienceList() {
        return audienceList;
    }
}
