/*
 * Shows the bound cards from the shared card list in a bottom popup and reports the user's choice
 * back through two listener interfaces. The constructor turns each card map into a display line of
 * the form "bank type  (last four digits)", in listMap order, so a row position is also the card's
 * index. The class extends PopupWindow, but everything it displays goes through an inner
 * popupWindow built around the inflated layout; showAsDropDown and dissmiss act on that inner
 * window. Both listeners must be set before the user taps a row or the add-card entry.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.plugincashier.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PCSafepassPopWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

	private PopupWindow popupWindow;
	private Context context;
	private ListView listView;
	/**
	 * Display lines for the list rows, one per entry of listMap and in the same order.
	 */
	private List<String> BankList = new ArrayList<String>();
	private OnAddClickListener listener;
	private onListItemClickListener listListener;
	private TextView addCard;
	private LinearLayout cancel;
	private List<Map<String, String>> listMap;
	private RelativeLayout body;

	public PCSafepassPopWindow(Context context, List<Map<String, String>> list) {
		this.context = context;
		this.listMap = list;
		initBank();
		View view = LayoutInflater.from(context).inflate(R.layout.pc_popwindow_layout, null);
		listView = (ListView) view.findViewById(R.id.listview);
		addCard = (TextView) view.findViewById(R.id.add_bankcard);
		cancel = (LinearLayout) view.findViewById(R.id.cancel);
		body = (RelativeLayout) view.findViewById(R.id.body);
		// The adapter wraps BankList as built by initBank; later changes to listMap are not shown
		// unless the list is rebuilt.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.pc_list_item, R.id.list_tv, BankList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				String text = (String) listView.getItemAtPosition(position);
				listListener.onListClick(text, position);
				// The listener is told first and the popup is closed afterwards.
				dissmiss();
			}
		});
		cancel.setOnClickListener(this);
		addCard.setOnClickListener(this);
		body.setOnClickListener(this);
		// The popup fills the screen width and wraps its content height.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.popWindow_anim_style);
		// A fully transparent background drawable is set so that the popup can be closed by
		// touches outside it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOnDismissListener(this);
	}

	/**
	 * Builds one row label per card using the same format that PCSafepassActivity.initView shows
	 * for the selected card.
	 */
	private void initBank() {
		int l = listMap.size();
		for (int i = 0; i < l; i++) {
			String bank = listMap.get(i).get("bankAbbr");
			String bankCard = listMap.get(i).get("bankCard");
			String cardType = listMap.get(i).get("cardType");
			cardType = getCardType(cardType);
			bankCard = bankCard.substring(bankCard.length() - 4);
			BankList.add(matchBank(bank) + " " + cardType + "  (" + bankCard + ")");
		}
	}

	/**
	 * Only "1" maps to the credit-card label; any other value, null included, gets the debit-card
	 * label.
	 */
	public static String getCardType(String cardType) {
		return "1".equals(cardType) ? "信用卡" : "储蓄卡";
	}

	/**
	 * Maps a known bank abbreviation to its Chinese display name; an abbreviation not in the list
	 * is returned unchanged.
	 */
	public static String matchBank(String bank) {
		String bankName = bank;
		if (bank.equals("ICBC")) {
			bankName = "中国工商银行";
		} else if (bank.equals("ABC")) {
			bankName = "中国农业银行";
		} else if (bank.equals("BOC")) {
			bankName = "中国银行";
		} else if (bank.equals("CCB")) {
			bankName = "中国建设银行";
		} else if (bank.equals("BCOM")) {
			bankName = "中国交通银行";
		} else if (bank.equals("CMB")) {
			bankName = "中国招商银行";
		} else if (bank.equals("GDB")) {
			bankName = "广东发展银行";
		} else if (bank.equals("CITIC")) {
			bankName = "中信银行";
		} else if (bank.equals("CMBC")) {
			bankName = "中国民生银行";
		} else if (bank.equals("CEB")) {
			bankName = "中国光大银行";
		} else if (bank.equals("PABC")) {
			bankName = "平安银行";
		} else if (bank.equals("SPDB")) {
			bankName = "上海浦东发展银行";
		} else if (bank.equals("PSBC")) {
			bankName = "中国邮政储蓄银行";
		} else if (bank.equals("HXB")) {
			bankName = "华夏银行";
		} else if (bank.equals("CIB")) {
			bankName = "兴业银行";
		} else if (bank.equals("BOB")) {
			bankName = "北京银行";
		} else if (bank.equals("BOS")) {
			bankName = "上海银行";
		} else if (bank.equals("CBHB")) {
			bankName = "渤海银行";
		} else if (bank.equals("CZB")) {
			bankName = "浙商银行";
		} else if (bank.equals("HSCB")) {
			bankName = "徽商银行股份有限公司";
		} else if (bank.equals("SRCB")) {
			bankName = "上海农商银行";
		}
		return bankName;
	}

	public void setOnAddClickListener(OnAddClickListener listener) {
		this.listener = listener;
	}

	public void setOnListItemClickListener(onListItemClickListener listener) {
		listListener = listener;
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void showAsDropDown(View parent) {
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		// 使其聚集
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		// 刷新状态
		popupWindow.update();
	}

	public void dissmiss() {
		popupWindow.dismiss();
	}

	/**
	 * Cancel and the body view only close the popup, while add-card first notifies the listener
	 * and then closes it.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancel) {
			dissmiss();
		}
		if (v.getId() == R.id.add_bankcard) {
			listener.onClickAddCard();
			dissmiss();
		}
		if (v.getId() == R.id.body) {
			dissmiss();
		}
	}

	public interface OnAddClickListener {
		void onClickAddCard();
	}

	public interface onListItemClickListener {
		void onListClick(String text, int position);
	}
}
