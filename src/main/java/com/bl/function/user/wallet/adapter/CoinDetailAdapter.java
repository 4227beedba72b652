/*
 * Lists coin statements, or a single full-height empty row when there are none. When the list is
 * empty, getView shows the empty layout with a button that closes the activity. Otherwise it casts
 * the item to BLSCoinStatement and sets three things: the title from its type, the signed amount
 * and colour from its indicator, and a formatted date. setCoinList swaps in a new backing list and
 * redraws.
 */
package com.bl.function.user.wallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSCoinStatement;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CoinDetailAdapter extends BaseAdapter {

    private WeakReference<Activity> context;
    private List<BLSBaseModel> coinList;

    public CoinDetailAdapter(Activity context) {
        this.context = new WeakReference<Activity>(context);
        this.coinList = new ArrayList<BLSBaseModel>();
    }

    @Override
    public int getCount() {
        // An empty list still yields 1, so one row exists to carry the empty layout; three
        // statements give 3.
        if(coinList!=null&&!coinList.isEmpty()){
            return coinList.size();
        }
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return coinList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null root, so the list view supplies the layout parameters instead
            // of the item's root.
            view = LayoutInflater.from(context.get()).inflate(R.layout.cs_layout_coin_detail_item, null);
            holder = new ViewHolder();
            holder.coinTitle = (TextView) view.findViewById(R.id.coin_detail_title);
            holder.coinNumber = (TextView) view.findViewById(R.id.coin_detail_number);
            holder.coinTime = (TextView) view.findViewById(R.id.coin_detail_time);
            holder.emptyLayout = (RelativeLayout) view.findViewById(R.id.coin_empty_layout);
            holder.coinBt = (Button) view.findViewById(R.id.coin_detail_bt);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        if (coinList.size() == 0) {
            holder.emptyLayout.setVisibility(View.VISIBLE);
            // The empty row is the screen height minus 44 dp in pixels; for example, with a 1920
            // px screen and dip2px(44) returning 132, it is 1788 px tall.
            holder.emptyLayout.getLayoutParams().height = com.bl.util.DisplayUtils.ScreenHeight - DisplayUtils.dip2px(44);
            holder.coinBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.get().finish();
                }
            });
        } else {
            holder.emptyLayout.setVisibility(View.GONE);
            BLSCoinStatement coinDetail = (BLSCoinStatement) coinList.get(position);
            if(coinDetail!=null){
                // Type codes 0 to 4 map to the titles send gift, receive gift, send bullet
                // comment, top up and do task.
                switch (coinDetail.getType()){
                    case 0:
                        holder.coinTitle.setText("发送礼物");
                        break;
                    case 1:
                        holder.coinTitle.setText("收礼物");
                        break;
                    case 2:
                        holder.coinTitle.setText("发送弹幕");
                        break;
                    case 3:
                        holder.coinTitle.setText("充值");
                        break;
                    case 4:
                        holder.coinTitle.setText("做任务");
                        break;
                    default:
                        break;
                }

                // 1 为收入, -1 为支出
                if(coinDetail.getIndicator() == 1){
                    holder.coinTitle.setTextColor(context.get().getResources().getColor(R.color.cs_common_black));
                    // A zero amount leaves the number blank instead of showing +0 or -0; amount 50
                    // with indicator 1 shows +50.
                    holder.coinNumber.setText(coinDetail.getAmount()!=0?"+"+coinDetail.getAmount():"");
                    holder.coinNumber.setTextColor(context.get().getResources().getColor(R.color.cs_common_black));
                }else if(coinDetail.getIndicator() == -1){
                    holder.coinTitle.setTextColor(context.get().getResources().getColor(R.color.cs_common_black));
                    // Outgoing amounts get a minus sign and red text: amount 50 with indicator -1
                    // shows -50.
                    holder.coinNumber.setText(coinDetail.getAmount()!=0?"-"+coinDetail.getAmount():"");
                    holder.coinNumber.setTextColor(context.get().getResources().getColor(R.color.cs_coin_detail_item_red));
                }

                if(coinDetail.getDate()!=null){
                    // SimpleDateFormat(String) formats with the default locale and time zone.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    holder.coinTime.setText(df.format(coinDetail.getDate()));
                }
            }
        }

        return view;
    }

    class ViewHolder {
        public TextView coinTitle;//标题
        public TextView coinNumber;//金额
        public TextView coinTime;//时间
        public RelativeLayout emptyLayout;//空
        public Button coinBt;//去赚币按钮
    }

    /**
     * Replaces the list reference without copying, then notifies, so getCount and getView read the
     * new data.
     */
    public void setCoinList(List<BLSBaseModel> coinList){
        this.coinList = coinList;
        notifyDataSetChanged();
    }
}
