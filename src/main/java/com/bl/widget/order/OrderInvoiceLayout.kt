/*
 * Shows a single horizontal invoice row: a dimmed title, a weighted spacer, a summary text and an
 * arrow. Setting invoice stores it and rebuilds the summary at once through refreshView. init does
 * the same once while invoice is still null, so the row first shows the label used for a missing
 * invoice.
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
import com.dorvenex.service.cloudstore.order.model.BLSCloudInvoice

class OrderInvoiceLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val invoiceText = TextView(context)

    /**
     * The setter calls refreshView on every assignment, including when the same value is assigned
     * again.
     */
    var invoice: BLSCloudInvoice? = null
        set(invoice) {
            field = invoice
            refreshView()
        }

    init {
        initView()
        refreshView()
    }

    private fun initView() {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        background = ColorDrawable(Color.parseColor("#ffffff"))
        setPadding(DisplayUtils.dip2px(20f), 0, DisplayUtils.dip2px(20f), 0)

        addView(createNormalTextView("发票"))
        addView(createWeightView())

        invoiceText.setTextColor(Color.parseColor("#333333"))
        invoiceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        addView(invoiceText)
        val arrorwIcon = ImageView(context)
        arrorwIcon.layoutParams = LinearLayout.LayoutParams(DisplayUtils.dip2px(16f), DisplayUtils.dip2px(16f))
        arrorwIcon.setBackgroundResource(R.drawable.cs_icon_right_arrow_small)
        addView(arrorwIcon)
    }

    private fun createNormalTextView(text: String): TextView {
        val textView = TextView(context)
        textView.setTextColor(Color.parseColor("#333333"))
        textView.alpha = 0.6f
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        // An empty string leaves the text unset. No layout params are set here, so addView
        // supplies the parent's defaults.
        text.takeIf { it.isNotEmpty() }?.let { textView.text = it }
        return textView
    }

    private fun createWeightView(): View {
        val view = View(context)
        val weightLayoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        view.layoutParams = weightLayoutParams
        return view
    }

    /**
     * A null invoice and invoiceType 0 give the same label, and type 2 has its own fixed label.
     * Type 1 branches on invoiceTitleType: 0 gives a fixed label, and 1 puts invoiceTitleContent
     * between a prefix and a suffix. Any other type or title type leaves the builder empty, which
     * clears the text.
     */
    private fun refreshView() {
        val builder = StringBuilder()
        invoice?.let {
            if (it.invoiceType != null && it.invoiceType == 0) {
                builder.append("机打收据联")
            } else if (it.invoiceType != null && it.invoiceType == 2) {
                builder.append("增值税发票-明细")
            } else if (it.invoiceType != null && it.invoiceType == 1) {
                val title = it.invoiceTitleType
                when (title) {
                    0 -> {
                        builder.append("纸质发票-个人-明细")
                    }

                    1 -> {
                        builder.append("纸质发票-").append(invoice?.invoiceTitleContent)
                                .append("-明细")
                    }
                }
            }

        } ?: let {
            builder.append("机打收据联")
        }

        invoiceText.text = builder.toString()
    }
}
