/*
 * Builds the coupon section of an order as two rows, a common-coupon row and a voucher row, each
 * followed by a 1px divider. refresh sorts the incoming coupons into the two field lists, reports
 * both lists to onCouponClickListener, then sets each row's text and visibility by checking
 * whether any coupon's code is among the selected codes. Row taps pass those same field lists to
 * the listener, so they always reflect the last refresh. The init block builds the view tree once
 * and then refreshes with empty data: the common row starts on its "no coupons" state and the
 * voucher row starts hidden.
 */
package com.bl.widget.order

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bl.cloudstore.R
import com.bl.util.DisplayUtils
import com.bl.util.GradientDrawableUtils
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon
import java.text.DecimalFormat

class OrderCouponLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val commonCouponLayout = LinearLayout(context)
    private val commonCouponDivider = createDivider()
    /**
     * The list is cleared and refilled in place by refresh, and the same list object is passed to
     * the listener callbacks.
     */
    private var commonCoupons = ArrayList<BLSCloudCoupon>()
    private var voucherCoupons = ArrayList<BLSCloudCoupon>()
    private val commonCouponText = TextView(context)
    private val commonCouponIcon = ImageView(context)

    private val voucherCouponLayout = LinearLayout(context)
    private val voucherCouponDivider = createDivider()
    private val voucherCouponCountLayout = LinearLayout(context)
    /**
     * The view starts with null text; refresh fills it with the voucher count.
     */
    private val voucherCouponCountView = createVoucherCountView(null)
    private val voucherCouponIcon = ImageView(context)

    /**
     * This layout alternates with voucherCouponCountLayout: refresh shows the price when a voucher
     * is selected and the count otherwise.
     */
    private val voucherCouponPriceLayout = LinearLayout(context)
    private val voucherCouponPriceTextView = TextView(context)

    /**
     * Assign this before calling refresh to receive the refresh callbacks; the refresh run from
     * init sees it as null and reports nothing.
     */
    var onCouponClickListener: OnCouponClickListener? = null

    init {
        initView()
        // With empty lists, commonCoupons is empty (dimmed label, arrow gone) and voucherCoupons
        // is empty (voucher row and divider GONE).
        refresh(ArrayList<BLSCloudCoupon>(), ArrayList<String>(), 0.0, 0.0)
    }

    private fun initView() {
        orientation = VERTICAL
        background = ColorDrawable(Color.parseColor("#ffffff"))
        setPadding(DisplayUtils.dip2px(20f), 0, DisplayUtils.dip2px(20f), 0)

        // The common row has a fixed 50dp height with centred children, while the voucher row
        // below wraps its content.
        commonCouponLayout.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(50f))
        commonCouponLayout.orientation = HORIZONTAL
        commonCouponLayout.gravity = Gravity.CENTER_VERTICAL
        commonCouponLayout.addView(createNormalTextView("优惠券"))
        // The weighted spacer takes the free width and pushes the text and arrow to the right
        // edge.
        commonCouponLayout.addView(createWeightView())
        commonCouponLayout.addView(commonCouponText)
        commonCouponIcon.layoutParams = LinearLayout.LayoutParams(DisplayUtils.dip2px(16f), DisplayUtils.dip2px(16f))
        commonCouponIcon.setBackgroundResource(R.drawable.cs_icon_right_arrow_small)
        commonCouponLayout.addView(commonCouponIcon)
        addView(commonCouponLayout)
        addView(commonCouponDivider)
        voucherCouponLayout.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        voucherCouponLayout.orientation = HORIZONTAL
        val textView = createNormalTextView("代金券")
        (textView.layoutParams as LinearLayout.LayoutParams).topMargin = DisplayUtils.dip2px(16f)

        voucherCouponLayout.addView(textView)

        // The count layout and the price layout both take weight 1. refresh makes one of them
        // GONE, so the visible one fills the space between the label and the arrow.
        val voucherCouponCountLayoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        voucherCouponCountLayoutParams.topMargin = DisplayUtils.dip2px(15f)
        voucherCouponCountLayoutParams.bottomMargin = voucherCouponCountLayoutParams.topMargin
        voucherCouponCountLayout.layoutParams = voucherCouponCountLayoutParams
        voucherCouponCountLayout.gravity = Gravity.CENTER_VERTICAL
        voucherCouponCountLayout.addView(createBlackTextView("含代金券支付订单不支持退货"))
        voucherCouponCountLayout.addView(createWeightView())
        voucherCouponCountLayout.addView(voucherCouponCountView)
        voucherCouponLayout.addView(voucherCouponCountLayout)

        val voucherCouponPriceLayoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        voucherCouponPriceLayoutParams.topMargin = DisplayUtils.dip2px(15f)
        voucherCouponPriceLayoutParams.bottomMargin = voucherCouponCountLayoutParams.topMargin
        voucherCouponPriceLayout.layoutParams = voucherCouponPriceLayoutParams
        // No orientation is set, so it stays horizontal and right-aligns the amount and its note
        // on one line.
        voucherCouponPriceLayout.gravity = Gravity.RIGHT
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = DisplayUtils.dip2px(3f)
        voucherCouponPriceTextView.layoutParams = layoutParams
        voucherCouponPriceLayout.addView(voucherCouponPriceTextView)
        voucherCouponPriceLayout.addView(createBlackTextView("含代金券支付订单不支持退货"))
        voucherCouponLayout.addView(voucherCouponPriceLayout)

        voucherCouponIcon.layoutParams = LinearLayout.LayoutParams(DisplayUtils.dip2px(16f), DisplayUtils.dip2px(16f))
        (voucherCouponIcon.layoutParams as LinearLayout.LayoutParams).topMargin = DisplayUtils.dip2px(15f)
        voucherCouponIcon.setBackgroundResource(R.drawable.cs_icon_right_arrow_small)
        voucherCouponLayout.addView(voucherCouponIcon)
        addView(voucherCouponLayout)
        addView(voucherCouponDivider)

        // The lambdas read the field lists at tap time. The row stays clickable in the "no
        // coupons" state and then passes an empty list.
        commonCouponLayout.setOnClickListener {
            onCouponClickListener?.onClickCommonCoupons(commonCoupons)
        }

        voucherCouponLayout.setOnClickListener {
            onCouponClickListener?.onClickVoucherCoupons(voucherCoupons)
        }
    }

    /**
     * Example: three coupons, one with template type "11" and flag 1, two others; selectedCoupon
     * holds one common coupon's code; couponDiscount 5.0. The common row shows "-¥ 5.00" in red
     * and the voucher row shows count 1. The amounts shown are the passed discounts, never
     * computed from the coupons.
     */
    fun refresh(couponList: List<BLSCloudCoupon>, selectedCoupon: List<String>, couponDiscount: Double, voucherCouponDiscount: Double) {
        commonCoupons.clear()
        voucherCoupons.clear()
        for (coupon in couponList) {
            // Coupons with no template go into neither list, so they are neither counted nor
            // clickable.
            if (coupon?.couponTemplate != null) {
                // Type "11" with flag 1 marks a voucher coupon; everything else is a common coupon
                if (coupon.couponTemplate?.couponTypeId == "11" && coupon.couponTemplate?.couponTypeFlag == 1) {
                    voucherCoupons.add(coupon)
                } else {
                    commonCoupons.add(coupon)
                }
            }
        }

        // The callbacks run after both lists are rebuilt but before the views change.
        onCouponClickListener?.onRefreshCommonCoupons(commonCoupons)
        onCouponClickListener?.onRefreshVoucherCoupons(voucherCoupons)

        // The first matching code ends both loops. The text always uses couponDiscount, so which
        // coupon matched does not change the output.
        if (commonCoupons.size != 0) {
            var couponDetailShow = false
            for (commonCoupon in commonCoupons) {
                for (code: String in selectedCoupon) {
                    if (code == commonCoupon.couponCode) {
                        couponDetailShow = true
                        // "0.00" always gives two decimals, e.g. 0.5 becomes "-¥ 0.50".
                        commonCouponText.text = "-¥ " + DecimalFormat("0.00").format(couponDiscount)
                        updateTextView(commonCouponText, 14f, Color.parseColor("#FF5151"), 1f)
                        commonCouponIcon.visibility = View.VISIBLE
                        break
                    }
                }

                if (couponDetailShow) {
                    break
                }
            }

            // When no code matches, the row falls back to the available count at normal size and
            // full opacity.
            if (!couponDetailShow) {
                commonCouponText.text = commonCoupons.size.toString() + "张可用"
                updateTextView(commonCouponText, 13f, Color.parseColor("#333333"), 1f)
                commonCouponIcon.visibility = View.VISIBLE
            }

        } else {
            // Alpha 0.3 dims the "none available" text and the arrow is hidden. Both values are
            // reset on the next refresh that has coupons.
            commonCouponText.text = "无可用"
            updateTextView(commonCouponText, 13f, Color.parseColor("#333333"), 0.3f)
            commonCouponIcon.visibility = View.GONE
        }

        // Without vouchers, the whole voucher row and its divider collapse.
        if (voucherCoupons.size != 0) {
            voucherCouponLayout.visibility = View.VISIBLE
            voucherCouponDivider.visibility = View.VISIBLE

            var voucherCouponDetailShow = false
            for (voucherCoupon in voucherCoupons) {
                for (code: String in selectedCoupon) {
                    if (code == voucherCoupon.couponCode) {
                        voucherCouponDetailShow = true
                        // The count layout is hidden while the selected voucher's discount is
                        // shown.
                        voucherCouponPriceLayout.visibility = View.VISIBLE
                        voucherCouponCountLayout.visibility = View.GONE
                        voucherCouponPriceTextView.text = "-¥ " + DecimalFormat("0.00").format(voucherCouponDiscount)
                        updateTextView(voucherCouponPriceTextView, 14f, Color.parseColor("#FF5151"), 1f)
                        break
                    }
                }

                if (voucherCouponDetailShow) {
                    break
                }
            }

            // With no selected voucher, the layouts swap back so a selection cleared by a later
            // refresh is undone.
            if (!voucherCouponDetailShow) {
                voucherCouponPriceLayout.visibility = View.GONE
                voucherCouponCountLayout.visibility = View.VISIBLE
                voucherCouponCountView.text = voucherCoupons.size.toString() + "张可用"
            }

        } else {
            voucherCouponLayout.visibility = View.GONE
            voucherCouponDivider.visibility = View.GONE
        }
    }

    /**
     * The size, colour and alpha are reset on every call because refresh switches the same
     * TextView between the 13sp and 14sp styles.
     */
    private fun updateTextView(textView: TextView, textSize: Float, textColor: Int, alpha: Float) {
        textView.setTextColor(textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        textView.alpha = alpha
    }

    /**
     * Grey 13sp label at alpha 0.6, used for the row titles.
     */
    private fun createNormalTextView(text: String): TextView {
        val textView = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textView.layoutParams = layoutParams
        textView.setTextColor(Color.parseColor("#333333"))
        textView.alpha = 0.6f
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.text = text
        return textView
    }

    private fun createWeightView(): View {
        val view = View(context)
        val weightLayoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        view.layoutParams = weightLayoutParams
        return view
    }

    /**
     * The height is 1 raw pixel, not a dp value.
     */
    private fun createDivider(): View {
        val divider = View(context)
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1)
        divider.layoutParams = layoutParams
        divider.setBackgroundColor(Color.parseColor("#e4e4e4"))
        return divider
    }

    private fun createBlackTextView(text: String): TextView {
        val textView = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textView.layoutParams = layoutParams
        textView.setTextColor(Color.parseColor("#333333"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.text = text
        return textView
    }

    /**
     * The background comes from GradientDrawableUtils with a fill colour and a dip2px(2f) value.
     * The padding makes the count text sit inside it as a badge.
     */
    private fun createVoucherCountView(text: String?): TextView {
        val textView = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textView.layoutParams = layoutParams
        textView.setTextColor(Color.parseColor("#000000"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        textView.setPadding(DisplayUtils.dip2px(11f), DisplayUtils.dip2px(4f), DisplayUtils.dip2px(11f), DisplayUtils.dip2px(4f))
        textView.background = GradientDrawableUtils.getGradientDrawable(Color.parseColor("#F1D993"), DisplayUtils.dip2px(2f))
        textView.text = text
        return textView
    }

    /**
     * The refresh methods are called from every refresh while a listener is set, and the click
     * methods when a row is tapped.
     */
    interface OnCouponClickListener {

        fun onRefreshCommonCoupons(commonCoupons: List<BLSCloudCoupon>)

        fun onRefreshVoucherCoupons(voucherCoupons: List<BLSCloudCoupon>)

        fun onClickCommonCoupons(commonCoupons: List<BLSCloudCoupon>)

        fun onClickVoucherCoupons(voucherCoupons: List<BLSCloudCoupon>)
    }
}
