/*
 * Builds a white, vertical block of order amount rows with 20dp side padding from a list of
 * BLSCloudPayDetail. setPayments clears all children and rebuilds them. First comes a head row
 * with the amount of the first entry titled 商品总额, plus a 1dp divider. Then a body holds one
 * label-and-amount row for each remaining entry. Each row is a plain LinearLayout in which a
 * weighted spacer pushes the amount to the right edge.
 */
package com.bl.widget.order

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bl.util.DisplayUtils
import com.dorvenex.service.cloudstore.order.model.BLSCloudPayDetail
import kotlin.jvm.JvmOverloads

class OrderAmountLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    fun setPayments(payments: List<BLSCloudPayDetail>) {
        removeAllViews()
        loadHeadView(payments)
        loadBodyView(payments)
    }


    private fun initView() {
        orientation = 1
        setPadding(DisplayUtils.dip2px(20f), 0, DisplayUtils.dip2px(20f), 0)
        setBackgroundColor(Color.parseColor("#ffffff"))
    }

    private fun loadHeadView(payments: List<BLSCloudPayDetail>) {

        // find takes the first match; the body still skips any further entries with this title.
        val totalPrice = payments.find {
            it.title == "商品总额"
        }?.amount

        // The head and divider are left out when that entry is missing or its amount is null or
        // empty.
        if (!totalPrice.isNullOrEmpty()) {
            val head = LinearLayout(context)
            head.layoutParams = LayoutParams(-1, DisplayUtils.dip2px(50f))
            head.gravity = Gravity.CENTER_VERTICAL
            head.addView(createNormalTextView("商品总额"))
            head.addView(createWeightView())
            head.addView(createBigTextView(totalPrice))
            addView(head)

            val view = View(context)
            view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(1f))
            view.setBackgroundColor(Color.parseColor("#e4e4e4"))
            addView(view)
        }
    }

    private fun loadBodyView(payments: List<BLSCloudPayDetail>) {

        val bodyView = LinearLayout(context)
        bodyView.orientation = LinearLayout.VERTICAL
        bodyView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        payments.forEachIndexed { index, payment ->


            if (payment.title != "商品总额") {
                // isEnd compares against the full list size, so if the last entry is the 商品总额 one,
                // no body row gets the bottom margin.
                bodyView.addView(createPaymentLayout(payment, index == payments.size - 1))
            }
        }
        addView(bodyView)
    }


    private fun createNormalTextView(text: String?): TextView {
        val tv = TextView(context)
        tv.setTextColor(Color.parseColor("#333333"))
        tv.alpha = 0.6f
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        // Null or empty text leaves the TextView blank while keeping its place in the row.
        if (!text.isNullOrEmpty()) {
            tv.text = text
        }

        return tv

    }

    private fun createWeightView(): View {
        val view = View(context)
        // Zero width with weight 1 takes all leftover horizontal space in a horizontal row.
        view.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        return view
    }

    private fun createBigTextView(text: String?): TextView {
        val tv = TextView(context)
        tv.setTextColor(Color.parseColor("#333333"))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        if (!text.isNullOrEmpty()) {
            tv.text = text
        }

        return tv
    }

    private fun createPaymentLayout(payDetail: BLSCloudPayDetail, isEnd: Boolean): LinearLayout {
        val paymentLayout = LinearLayout(context)
        paymentLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        paymentLayout.orientation = LinearLayout.HORIZONTAL
        paymentLayout.gravity = Gravity.CENTER_VERTICAL
        paymentLayout.addView(createNormalTextView(payDetail.title))
        paymentLayout.addView(createWeightView())
        paymentLayout.addView(createNormalTextView(payDetail.amount))

        // The cast returns the same params object set above, so margins set on it apply when the
        // row is added to bodyView.
        var params = paymentLayout.layoutParams as LayoutParams
        params.topMargin = DisplayUtils.dip2px(13f)

        if (isEnd) {
            params = paymentLayout.layoutParams as LayoutParams
            // Adds an extra 17dp below the last row only, on top of the 13dp above each row.
            params.bottomMargin = DisplayUtils.dip2px(17f)

        }

        return paymentLayout
    }

}
