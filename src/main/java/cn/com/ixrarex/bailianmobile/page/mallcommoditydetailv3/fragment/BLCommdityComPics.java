/*
 * Shows one review row in a dialog, with its text in a label and its pictures in a swipeable pager
 * under a dot indicator. The constructor keeps the row and the context. onCreate sets the content
 * view, binds the views and then fills them. Tapping the close view or touching outside the dialog
 * dismisses it.
 */
package cn.com.ixrarex.bailianmobile.page.mallcommoditydetailv3.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.ixrarex.bailianmobile.page.mallcommoditydetailv3.adapter.BLCommdityViewPagerAdapter;
import cn.com.ixrarex.data.entity.BLGoodsUserPL;

import com.example.compluginlib.R;
import com.viewpagerindicator.CirclePageIndicator;

public class BLCommdityComPics extends Dialog {

	private BLGoodsUserPL.Rows row;
	private BLCommdityViewPagerAdapter viewPagerAdapter;
	private Context context;
	private ViewPager viewpager;
	private CirclePageIndicator indicator;
	private TextView comment;
	private String commentStr;
	
	public BLCommdityComPics(Context context, BLGoodsUserPL.Rows row) {  
        super(context, R.style.commdityComPics_style);
        this.context = context;
        this.row = row;
    }  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commodity_compics);
		  // 获取Dialog的窗口  
        Window window = getWindow();  
        WindowManager.LayoutParams params = window.getAttributes();  
        setCancelable(true);  
        setCanceledOnTouchOutside(true);  
        params.gravity = Gravity.BOTTOM;  
        params.width = WindowManager.LayoutParams.MATCH_PARENT;  
        params.height = WindowManager.LayoutParams.MATCH_PARENT; 
        // initView must run first, because initData writes into comment, viewpager and indicator,
        // and these stay null until they are found.
        initView();
        initData();
	}
	
	private void initData(){
		// Rows whose isAuto is "01" show the default 好评！ and ignore their own comment text. Other
		// rows show their comments, or the same default when the comments are null or empty.
		if ("01".equals(row.getIsAuto())) {
			commentStr = "好评！";
		}else {
			if (!TextUtils.isEmpty(row.getComments())) {
				commentStr = row.getComments();
			}else {
				commentStr = "好评！";
			}
		}
		comment.setText(commentStr);
		// With a null or empty picture list the pager gets no adapter and the indicator is never
		// attached, so only the text shows.
		if (row.getPictures() != null && row.getPictures().size()>0) {
			viewPagerAdapter = new BLCommdityViewPagerAdapter(row.getPictures(), context);
			viewpager.setAdapter(viewPagerAdapter);
			indicator.setViewPager(viewpager);
			indicator.setFillColor(context.getResources().getColor(R.color.white));
		}
	}
	private void initView(){
		viewpager = (ViewPager)findViewById(R.id.viewpager);
		indicator = (CirclePageIndicator)findViewById(R.id.indicator);
		comment = (TextView)findViewById(R.id.comment);
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
}
