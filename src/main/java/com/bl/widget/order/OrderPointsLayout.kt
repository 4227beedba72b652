/*
 * Builds a white vertical panel for spending loyalty points on an order: a header row with the
 * balance text and a checkbox, and a hidden body row with a number field and the resulting
 * discount. setPoints stores the balance and enables the checkbox only when the caller allows it
 * and the maximum deductible amount is at least 100. Ticking the box shows the body and applies
 * the whole balance; typing a number and pressing Done applies that number. Both paths go through
 * handlePoints, which caps the value at the balance, rounds it down to whole hundreds, updates the
 * field and discount text, notifies onUsePointsListener and hides the keyboard.
 */
package com.bl.widget.order

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bl.cloudstore.R
import com.bl.util.DisplayUtils

/**
 * 订单积分组件
 */
class OrderPointsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val headerLayout = LinearLayout(context)
    private val checkBox = CheckBox(context)
    private lateinit var pointsText: TextView

    private val bodyLayout = LinearLayout(context)
    private val pointsDiscountText = TextView(context)
    private val pointsInput = EditText(context)

    /**
     * Points balance; handlePoints never lets usedPoints go above it.
     */
    private var points: Int = 0
    private var maxUsePointsAmount: Double = 0.0
    private var pointsAmount: Double = 0.0
    private var usedPoints = 0 //输入框-计算后的输入积分
    /**
     * Whether the checkbox reacts at all; it is set only by setPoints.
     */
    private var isComponentEnabled = false

    var onUsePointsListener: OnUsePointsListener? = null

    init {
        initView()
        // Runs after initView with a zero balance, so the field shows "0" and the discount
        // "-0.00元"; the listener is still null here, so nobody is notified.
        handlePoints(true, 0)
    }

    /**
     * 设置积分
     *  maxUsePointsAmount 可用积分最大抵扣金额
     *  pointsAmount 用户默认使用积分的可抵扣金额
     */
    fun setPoints(points: Int, maxUsePointsAmount: Double, pointsAmount: Double, isEnabled: Boolean){
        this.points = points
        this.maxUsePointsAmount = maxUsePointsAmount
        this.pointsAmount = pointsAmount

        this.isComponentEnabled = isEnabled && maxUsePointsAmount >= 100
        refreshView()
    }

    private fun initView(){
        orientation = VERTICAL
        setPadding(DisplayUtils.dip2px(20F), DisplayUtils.dip2px(16F), DisplayUtils.dip2px(10F), DisplayUtils.dip2px(16F))
        setBackgroundColor(Color.parseColor("#ffffff"))

        headerLayout.orientation = HORIZONTAL
        headerLayout.gravity = Gravity.CENTER_VERTICAL
        headerLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        pointsText = createTextView()
        pointsText.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)

        checkBox.layoutParams = LayoutParams(DisplayUtils.dip2px(25F), DisplayUtils.dip2px(25F))
        checkBox.buttonDrawable = null
        checkBox.background = ColorDrawable(Color.TRANSPARENT)

        // setCompoundDrawables draws with the bounds it is given, so they are set to the
        // drawable's minimum size first.
        val drawable = resources.getDrawable(R.drawable.cs_checked_coupon_bg)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        checkBox.setCompoundDrawables(null, null, drawable, null)

        // This reads the flag at build time; setPoints later refreshes the checkbox's enabled
        // state and alpha through refreshView.
        checkBox.isEnabled = isComponentEnabled
        checkBox.alpha = if (!isComponentEnabled) .5F else 1F
        // Unticking calls handlePoints with 0, so the listener receives 0 and the discount resets.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isComponentEnabled){
                bodyLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
                handlePoints(true, if (isChecked) points else 0)
            }
        }
        checkBox.setPadding(0, 0, DisplayUtils.dip2px(10F), 0)

        headerLayout.addView(pointsText)
        headerLayout.addView(checkBox)

        addView(headerLayout)

        // View.isEnabled is passed, but a zero maximum amount keeps isComponentEnabled false.
        // pointsText must already exist here because refreshView writes to it.
        setPoints(0, .0, .0, isEnabled)


        val usePointsText = createTextView()
        usePointsText.text = "使用"

        val deductionPointsText = createTextView()
        deductionPointsText.text = "积分，抵扣"

        bodyLayout.orientation = HORIZONTAL
        bodyLayout.gravity = Gravity.CENTER_VERTICAL
        bodyLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        bodyLayout.setPadding(0, DisplayUtils.dip2px(12F), 0, DisplayUtils.dip2px(5F))

        // The layout params are assigned first because the margin lines below cast and change this
        // same object.
        pointsInput.layoutParams = LayoutParams(DisplayUtils.dip2px(55F), DisplayUtils.dip2px(23F))
        pointsInput.setTextColor(Color.parseColor("#333333"))
        pointsInput.maxLines = 1
        pointsInput.alpha = .6F
        (pointsInput.layoutParams as LayoutParams).leftMargin = DisplayUtils.dip2px(4F)
        (pointsInput.layoutParams as LayoutParams).rightMargin = DisplayUtils.dip2px(4F)
        pointsInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        pointsInput.setPadding(DisplayUtils.dip2px(5F), 0, DisplayUtils.dip2px(5F), 0)
        pointsInput.inputType = InputType.TYPE_CLASS_NUMBER
        pointsInput.gravity = Gravity.CENTER
        pointsInput.background = resources.getDrawable(R.drawable.cs_shape_rect_grey_null_radius_3dp)
        pointsInput.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ){
                // Empty or non-numeric text becomes 0. The whole-hundreds toast appears on every
                // Done, even when no rounding took place.
                handlePoints(false, pointsInput.text.toString().trim().toIntOrNull() ?: 0)
                return@OnEditorActionListener  true
            }

            return@OnEditorActionListener false
        })

        pointsDiscountText.setTextColor(Color.parseColor("#333333"))
        pointsDiscountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)

        bodyLayout.addView(usePointsText)
        bodyLayout.addView(pointsInput)
        bodyLayout.addView(deductionPointsText)
        bodyLayout.addView(pointsDiscountText)
        bodyLayout.visibility = View.GONE

        addView(bodyLayout)
    }

    /**
     * Called only from setPoints; it leaves the body row's visibility and the checked state
     * unchanged.
     */
    private fun refreshView(){
        pointsText.text = "${points}积分可用（需整百抵扣）"
        checkBox.isEnabled = isComponentEnabled
        checkBox.alpha = if (!isComponentEnabled) .5F else 1F
    }

    private fun createTextView(): TextView {
        val view = TextView(context)
        view.setTextColor(Color.parseColor("#333333"))
        view.alpha = .6F
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        return view
    }

    /**
     * Example with a balance of 1234: an input of 350 gives remainder 50 and uses 300, shown as
     * "-3.00元". An input of 2000 is capped to 1234, gives remainder 34 and uses 1200, shown as
     * "-12.00元".
     */
    private fun handlePoints(initFlag: Boolean, mPoints: Int){
        var calcPoints = mPoints
        if (calcPoints > points) calcPoints = points
        val yu = calcPoints % 100
        // Both branches come to calcPoints - yu, because a remainder of 0 below 100 means
        // calcPoints is 0.
        usedPoints = if (yu == 0 && calcPoints >= 100) calcPoints else calcPoints - yu
        pointsInput.setText(usedPoints.toString())
        pointsInput.setSelection(usedPoints.toString().length);
        // usedPoints is a multiple of 100 here, so the integer division is exact and 100 points
        // show as 1 yuan.
        pointsDiscountText.text = "-${(usedPoints / 100)}.00元"

        if (!initFlag){
            Toast.makeText(context, "积分需要整百填写哦", Toast.LENGTH_SHORT).show()
        }

        onUsePointsListener?.usePoints(usedPoints)

        // The keyboard is hidden only when the view sits directly in an Activity context; this
        // also runs during init.
        if (context is Activity) {
            val  imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(pointsInput.windowToken, 0)
        }
    }

    /**
     * Receives the rounded points from every handlePoints call, including 0 when the box is
     * unticked.
     */
    interface OnUsePointsListener {
        fun usePoints(points: Int)
    }
}
