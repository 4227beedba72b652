/*
 * Shows point records in a RecyclerView, one bound row per record plus an optional trailing text
 * row saying there is nothing more. update replaces the records, while addEndTailPoint and
 * removeEndTailPoint toggle the tail, which always sits at index points.size(). getItemCount,
 * getItemViewType and onBindViewHolder all derive positions from that list and the showEndTail
 * flag. Each row takes its sign from the adapter's type and its icon from the record's icon name
 * through iconTypeOf and the pointsType binding adapter; its occur time is split into date and
 * time lines.
 */
package com.bl.function.user.wallet;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsItemPotinsBinding;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.service.model.BLSPointInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录列表；type 2（使用积分）的积分前加 "-"，其余加 "+"。列表末尾可加一条“没有更多了”
 */
public class PointsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_POINT = 0;
    private static final int VIEW_TYPE_END = 1;

    /**
     * 图标类型：1 签到，2 任务
     */
    private static final int ICON_SIGN_IN = 1;
    private static final int ICON_TASK = 2;

    private final Activity activity;
    private final int type;
    private final List<BLSPointInfo> points = new ArrayList<>();
    private boolean showEndTail;

    public PointsListAdapter(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * 按记录的图标类型显示图标
     */
    @BindingAdapter("pointsType")
    public static void pointsType(ImageView imageView, int iconType) {
        // Values other than the two known ones clear the image, so a recycled row never keeps the
        // previous record's icon.
        if (iconType == ICON_SIGN_IN) {
            imageView.setImageResource(R.drawable.cs_point_sign_in);
        } else if (iconType == ICON_TASK) {
            imageView.setImageResource(R.drawable.cs_point_task);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Replaces all records and redraws everything. The tail flag is left as it was, so a tail that
     * is showing moves to the new end.
     */
    public void update(List<BLSPointInfo> data) {
        points.clear();
        if (data != null) {
            points.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addEndTailPoint() {
        // The guard keeps at most one tail; the insert is reported at points.size(), the index the
        // tail takes.
        if (!showEndTail) {
            showEndTail = true;
            notifyItemInserted(points.size());
        }
    }

    public void removeEndTailPoint() {
        // The tail's index is points.size(), so that is the position reported as removed.
        if (showEndTail) {
            showEndTail = false;
            notifyItemRemoved(points.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the records is the tail; with 5 records, position 5 is the end row.
        return position < points.size() ? VIEW_TYPE_POINT : VIEW_TYPE_END;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_END) {
            // Built in code, so the end row needs no layout. Its holder is an anonymous subclass
            // because RecyclerView.ViewHolder is abstract.
            TextView endView = new TextView(activity);
            endView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(44)));
            endView.setGravity(Gravity.CENTER);
            endView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            endView.setTextColor(activity.getResources().getColor(R.color.cs_application_text_grey));
            endView.setText("没有更多了");
            return new RecyclerView.ViewHolder(endView) {
            };
        }
        CsItemPotinsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.cs_item_potins, parent, false);
        return new PointViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The end row has fixed text and nothing to bind.
        if (!(holder instanceof PointViewHolder)) {
            return;
        }
        CsItemPotinsBinding binding = ((PointViewHolder) holder).binding;
        BLSPointInfo point = points.get(position);
        binding.setPoint(point);
        binding.setType(iconTypeOf(point));
        // Type 2 shows a minus sign and every other type a plus, so 50 points shows as -50 for
        // type 2 and +50 otherwise.
        binding.tvPoints.setText((type == 2 ? "-" : "+") + point.getPoints());
        // 发生时间 "yyyy-MM-dd HH:mm:ss" 分两行显示
        String occurTime = point.getOccurTime() == null ? "" : point.getOccurTime();
        // Text before the first space goes to the date line and the rest to the time line. With no
        // space, or a space at index 0, the whole text is the date and the time line is empty; a
        // null occurTime shows two empty lines.
        int blank = occurTime.indexOf(' ');
        binding.tvDate.setText(blank > 0 ? occurTime.substring(0, blank) : occurTime);
        binding.tvTime.setText(blank > 0 ? occurTime.substring(blank + 1) : "");
        // Binds at once rather than on the next frame, so a recycled row shows its new values
        // before it is measured.
        binding.executePendingBindings();
    }

    /**
     * Maps the record's icon name text to the icon type that pointsType reads; an unmatched or
     * null name gives 0, which shows no image.
     */
    private static int iconTypeOf(BLSPointInfo point) {
        if (TextUtils.equals(point.getIconName(), "签到")) {
            return ICON_SIGN_IN;
        } else if (TextUtils.equals(point.getIconName(), "任务")) {
            return ICON_TASK;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return points.size() + (showEndTail ? 1 : 0);
    }

    private static class PointViewHolder extends RecyclerView.ViewHolder {
        final CsItemPotinsBinding binding;

        PointViewHolder(CsItemPotinsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
