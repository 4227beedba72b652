/*
 * Binds a list of role applications to ListView rows, one recycled row per BLSCloudRequest.
 * setApplicationList swaps in the list and triggers a redraw. getView then maps each request's
 * role type, shop, live type and request status onto row text, backgrounds and the visibility of
 * the apply-again button. Taps on that button are forwarded, with the row position, to the
 * listener given through setOnApplyClickListener, so that listener must be set before any row with
 * a visible button is tapped.
 */
package com.bl.function.user.role.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSCloudRequest;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyApplicationListAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the Context alive. getView dereferences it for
     * inflation and drawables, so the Context has to still be live while rows are drawn.
     */
    private WeakReference<Context> context;
    private List<BLSBaseModel> requestList;

    private OnApplyClickListener onApplyClickListener;

    public MyApplicationListAdapter(Context context){
        this.context = new WeakReference<>(context);
    }


    @Override
    public int getCount() {
        // A list not yet set counts as empty, so the ListView draws no rows until
        // setApplicationList is called.
        return requestList == null ? 0 : requestList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are recycled: a new row is inflated and its views are looked up once, then the
        // holder rides on the view's tag so later binds skip findViewById.
        if(convertView == null){
            convertView = View.inflate(context.get(), R.layout.cs_layout_application_item,null);
            viewHolder = new ViewHolder();

            viewHolder.title = (TextView) convertView.findViewById(R.id.application_title_tv);
            viewHolder.address = (TextView) convertView.findViewById(R.id.application_address_tv);
            viewHolder.type = (TextView) convertView.findViewById(R.id.application_type_tv);
            viewHolder.time = (TextView) convertView.findViewById(R.id.application_time_tv);
            viewHolder.status = (TextView) convertView.findViewById(R.id.application_type_status);
            viewHolder.applyAgain = (TextView) convertView.findViewById(R.id.apply_again_tv);
            viewHolder.refuseResaon = (TextView) convertView.findViewById(R.id.refuse_reason_tv);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every element must be a BLSCloudRequest. The list is typed to the base model, so any
        // other element fails here with a ClassCastException.
        BLSCloudRequest request = (BLSCloudRequest) requestList.get(position);
        if(request != null){

            // Role types 0 and 1 pick the title. For type 1 the address starts as the platform
            // label and is replaced below when the shop carries both names.
            if(request.getRoleType() == 0){
                viewHolder.title.setText("申请营业员主播");
            } else if(request.getRoleType() == 1){
                viewHolder.title.setText("申请达人主播");
                viewHolder.address.setText("平台超级主播");
            }

            // The address becomes the store name, a space, then the shop name, e.g. store "A" and
            // shop "B" give "A B". This applies only when the shop and both of its names are
            // non-null.
            if(request.getShop() != null && request.getShop().getName() != null && request.getShop().getStoreName() != null){
                viewHolder.address.setText(request.getShop().getStoreName() + " " +request.getShop().getName());
            }

            // Live types 0 and 1 each choose both the label and a matching background shape.
            if(request.getLiveType() == 0){
                viewHolder.type.setText("商户");
                viewHolder.type.setBackground(context.get().getResources().getDrawable(R.drawable.cs_shape_application_merchant_type));
            } else if(request.getLiveType() == 1){
                viewHolder.type.setText("平台");
                viewHolder.type.setBackground(context.get().getResources().getDrawable(R.drawable.cs_shape_application_type));
            }

            // Statuses 0 to 3 set the label. The apply-again button is shown for 2 and 3 and
            // hidden for 0 and 1, so a recycled row does not keep another row's button state.
            if(request.getRequestStatus() == 0){
                viewHolder.status.setText("待审核");
                viewHolder.applyAgain.setVisibility(View.GONE);
            } else if(request.getRequestStatus() == 1){
                viewHolder.status.setText("审核通过");
                // An approved request with a non-zero restDays shows the remaining days instead,
                // e.g. restDays 5 gives "剩5天". Zero keeps the approved label.
                if(request.getRestDays() != 0){
                    viewHolder.status.setText("剩"+request.getRestDays()+"天");
                }
                viewHolder.applyAgain.setVisibility(View.GONE);
            } else if(request.getRequestStatus() == 2){
                viewHolder.status.setText("审核不通过");
                viewHolder.applyAgain.setVisibility(View.VISIBLE);
            } else if(request.getRequestStatus() == 3){
                viewHolder.status.setText("已失效");
                viewHolder.applyAgain.setVisibility(View.VISIBLE);
            }

            // The listener is rebuilt on each bind so the captured position always matches the
            // request now shown in this recycled row.
            viewHolder.applyAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onApplyClickListener.applyClick(position);
                }
            });

        }

        return convertView;
    }

    class ViewHolder{
        public TextView title;
        public TextView address;
        public TextView type;
        public TextView status;
        public TextView time;
        public TextView applyAgain;
        public TextView refuseResaon;
    }

    /**
     * Stores the caller's list reference rather than a copy and asks the ListView to redraw. Later
     * edits to that list appear only after another call or a notifyDataSetChanged.
     */
    public void setApplicationList(List<BLSBaseModel> requestList){
        this.requestList = requestList;
        notifyDataSetChanged();
    }

    public void setOnApplyClickListener(OnApplyClickListener listener){
        this.onApplyClickListener = listener;
    }

    /**
     * Implemented by the hosting screen to react to a tap on a row's apply-again button. It
     * receives the row position, which indexes the list passed to setApplicationList.
     */
    public interface OnApplyClickListener{
        void applyClick(int position);
    }
}
