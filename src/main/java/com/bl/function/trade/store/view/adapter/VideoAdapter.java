/*
 * Binds a list of feed models into live and video cards in a RecyclerView, using one layout and
 * one holder type for every row. onBindViewHolder fills a card only when the item is a BLSLiveFeed
 * with a program. For such a card it sends row clicks to the OnPlayListener and sets up a follow
 * button whose state comes from a single shared MerchantFollowManager. The follow relationship is
 * fetched asynchronously and applied on the UI thread through the held Activity. Callers supply
 * rows with setData and register a listener with setOnPlayListener before rows are tapped.
 */
package com.bl.function.trade.store.view.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.ui.follow.MerchantFollowManager;
import com.bl.util.DateUtils;
import com.bl.util.DisplayUtils;
import com.bl.widget.MerchantFollowButton;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveProgram;
import com.dorvenex.service.cloudstore.livechannel.model.BLSLiveHoster;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held weakly so the adapter does not keep the Activity alive; every use calls get() and
     * expects the Activity to still be present.
     */
    private WeakReference<Activity> context;
    /**
     * Starts empty; setData swaps in the caller's list by reference, so the adapter reads that
     * same list object.
     */
    private List<BLSBaseModel> liveList;
    private OnPlayListener playListener;
    /**
     * One manager is shared by all rows, and each bind and each follow click sets its target
     * member again before using it.
     */
    private MerchantFollowManager followManager;

    public VideoAdapter(Activity activity) {
        context = new WeakReference<>(activity);
        liveList = new ArrayList<>();
        followManager = new MerchantFollowManager(context.get());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same card layout whatever the viewType; attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context.get()).inflate(R.layout.cs_layout_feed_card_live_video, parent, false);
        return new LiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveViewHolder) {
            // Both branches set a color because holders are recycled between positions: the first
            // card gets a white divider and every later card a grey one.
            if (position == 0) {
                ((LiveViewHolder) holder).dividerLine.setBackgroundColor(context.get().getResources().getColor(R.color.cs_white));
            } else {
                ((LiveViewHolder) holder).dividerLine.setBackgroundColor(context.get().getResources().getColor(R.color.cs_grey_bg));
            }
            // Only BLSLiveFeed items are filled in; other model types get nothing beyond the
            // divider color.
            if (liveList.get(position) instanceof BLSLiveFeed) {
                final BLSLiveFeed feed = (BLSLiveFeed) liveList.get(position);
                LiveViewHolder holder1 = (LiveViewHolder) holder;
                // A missing publish date shows an empty string rather than a formatted feed time.
                holder1.time.setText(feed.getPublishDate() == null ? "" : DateUtils.getFeedTimeStr(feed.getPublishDate()));
                /**直播基础信息*/
                final BLSLiveProgram liveProgram = feed.getProgram();
                // Without a program, only the divider and time are set for this card.
                if (liveProgram != null) {
                    /**设置播放or查看视频事件*/
                    holder1.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // liveProgram is captured on each bind, so a click reports the program
                            // of the item the card showed when it was last bound.
                            playListener.click(liveProgram);
                        }
                    });

                    if (!TextUtils.isEmpty(liveProgram.getImgUrl())) {
                        // The cover is requested at screen width by three fifths of it, matching
                        // the height fixed in LiveViewHolder; on a 1080-pixel-wide screen that is
                        // 1080 by 648.
                        holder1.videoBackground.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(liveProgram.getImgUrl()),
                                DisplayUtils.ScreenWidth, DisplayUtils.ScreenWidth * 3 / 5));
                    }
                    BLSLiveHoster hoster = liveProgram.getHoster();
                    if (hoster != null) {
                        holder1.avatarImg.setImageURI(Uri.parse(hoster.getMember().getAvatarUrl()));
                        holder1.name.setText(hoster.getMember().getNickName() == null ? "" : hoster.getMember().getNickName());
                        //处理关注按钮
                        if (hoster.getMember().getMemberId() != null) {
                            // A signed-out user gets the button shown with fixed type and
                            // relationship values and no lookup.
                            if (UserInfoContext.getInstance().getUser() == null) {
                                holder1.followButton.setType(11).setRelationShip(4).show();
                            } else {
                                // For a signed-in user the relationship to the host is looked up
                                // asynchronously; the promise result is a BLSBaseModel whose data
                                // is cast to an Integer relationship code.
                                followManager.setMember(UserInfoContext.getInstance().getUser()).setTargetMemberId(hoster.getMember().getMemberId())
                                        .setMerchantType(0).getRelationship()
                                        .then(new IBLPromiseResultHandler() {
                                            @Override
                                            public Object onResult(final Object value) {
                                                // The result handler may run off the main thread, so
                                                // the button update is posted onto the Activity's UI
                                                // thread.
                                                context.get().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        BLSBaseModel member = (BLSBaseModel) value;
                                                        ((LiveViewHolder) holder).followButton.setRelationShip((Integer) member.getData()).setType(11).show();
                                                    }
                                                });
                                                return null;
                                            }
                                        });
                            }
                        }
                        // Set for every host, even one without a member id, so a recycled holder's
                        // button always acts on the host it currently shows.
                        addFollowListener(holder1, hoster);

                    }

                    // Status "0" hides the pause icon and shows the live tag with a current viewer
                    // count; "2" shows the pause icon with the video tag and a viewed count, so a
                    // count of 35 reads 35人看过.
                    if (liveProgram.getStatus().equals("0")){
                        holder1.pauseImage.setVisibility(View.INVISIBLE);
                        holder1.liveTag.setText("直播中");
                        holder1.playCount.setText(liveProgram.getPlayerCount()+"人在看");
                    }else if (liveProgram.getStatus().equals("2")){
                        holder1.pauseImage.setVisibility(View.VISIBLE);
                        holder1.liveTag.setText("视频");
                        holder1.playCount.setText(liveProgram.getPlayerCount()+"人看过");
                    }
                    holder1.contentTv.setText(liveProgram.getTitle() == null ? "" : liveProgram.getTitle());
                    holder1.locaton.setText(feed.getLocation() == null ? "" : feed.getLocation());
                }

            }

        }
    }

    /**
     * The target member id is set at click time rather than bind time, because a later bind of
     * another row may have pointed the shared manager at a different host.
     */
    private void addFollowListener(final LiveViewHolder holder, final BLSLiveHoster hoster) {
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followManager.setTargetMemberId(hoster.getMember().getMemberId())
                        .setFollowClick(holder.followButton, hoster.getMember().getNickName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    public void setData(List<BLSBaseModel> liveList){
        this.liveList = liveList;
        // Rebinds every row, since no finer-grained change is reported.
        notifyDataSetChanged();
    }

    /**
     * Receives the program of the tapped card; the adapter itself does not start playback.
     */
    public interface OnPlayListener{
        void click(BLSLiveProgram liveProgram);
    }

    public void setOnPlayListener(OnPlayListener listener){
        this.playListener = listener;
    }

    /**
     * Looks up every view once when created and fixes the cover height, so binds only set content.
     */
    static class LiveViewHolder extends RecyclerView.ViewHolder {
        View dividerLine;
        RelativeLayout headLayout;
        //切换直播和预告的图标
        ImageView pauseImage;
        //关注按钮
        MerchantFollowButton followButton;
        //视频封面
        SimpleDraweeView videoBackground;
        //内容
        TextView contentTv;
        //人头像
        SimpleDraweeView avatarImg;
        TextView name;
        TextView time;
        //播放和看过的文字
        TextView playCount;
        //地点信息
        TextView locaton;
        //直播TAG
        TextView liveTag;
        //播放表单
        LinearLayout rootLayout;
        //滑动的热播表单
        LinearLayout hotLayout;

        public LiveViewHolder(View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(R.id.divider_line);
            hotLayout = itemView.findViewById(R.id.hot_list_layout);
            // The hot list section of the shared layout is hidden in every card built here.
            hotLayout.setVisibility(View.GONE);
            followButton = itemView.findViewById(R.id.follow_button);
            videoBackground = itemView.findViewById(R.id.video_bg);
            // The height is three fifths of screen width using integer division; a width of 1080
            // gives 648, the same size requested for the cover image.
            videoBackground.getLayoutParams().height = DisplayUtils.ScreenWidth * 3 / 5;
            pauseImage = itemView.findViewById(R.id.pause_img);
            contentTv = itemView.findViewById(R.id.text_content);
            avatarImg = itemView.findViewById(R.id.avatar_image_view);
            name = itemView.findViewById(R.id.name_tv);
            time = itemView.findViewById(R.id.time_tv);
            liveTag = itemView.findViewById(R.id.live_tag);
            playCount = itemView.findViewById(R.id.play_count);
            locaton = itemView.findViewById(R.id.location_text);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }
}
