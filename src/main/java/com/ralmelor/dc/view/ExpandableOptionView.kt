/*
 * Builds a vertical layout whose first child is a header row with an icon, a label and an expand
 * arrow. Any child view added after the header is hidden and is shown when the header is tapped.
 * Styled attributes, read during init, set the icon, hint, line limit, arrow and flags for
 * expansion, click handling and horizontal padding. The overridden addView collects each
 * non-header child and re-wires click handling. Taps therefore toggle expansion only once there is
 * a callback or something to expand. The expanded flag is pushed to the arrow's rotation and the
 * children's visibility by setExpended.
 */
package com.ralmelor.dc.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ralmelor.bc.R
import com.ralmelor.bc.databinding.ViewExpandOptionBinding
import com.ralmelor.dc.extensions.getDp
import com.ralmelor.dc.extensions.gone
import com.ralmelor.dc.extensions.setPaddingHorizontal
import com.ralmelor.dc.extensions.visibleIfTrueGoneOtherwise

class ExpandableOptionView(context: Context, private val attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The binding is inflated without attaching so that init can insert it itself at index 0 as
     * the header.
     */
    private val binding = ViewExpandOptionBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Setting the callback re-runs the click wiring, so a header with no children becomes tappable
     * once a callback exists.
     */
    var onClick: (() -> Unit)? = null
        set(value) {
            field = value
            initClickListener()
        }
    private val viewsToExpand = mutableListOf<View>()
    private var expanded = false
    var text: String? = null
        set(value) {
            field = value
            renderText()
        }

    /**
     * When false, setExpended ignores every call and the view stays collapsed.
     */
    private var expandable = true

    private var expandIconVisible = true
    private var isCustomClickable = true
    private var isHorizontalPaddingIncluded = true

    init {
        orientation = VERTICAL

        // This goes through the overridden addView with index 0, so the header is never hidden or
        // added to viewsToExpand.
        addView(binding.root, 0)

        initAttrs()

        // Uses the attribute value that initAttrs has just read, not the field's default.
        if (isCustomClickable) {
            initClickListener()
        }
    }


    private fun initClickListener() {
        // With neither a callback nor children to expand, the listeners and ripple backgrounds are
        // removed so the header does not react to taps.
        if (onClick == null && viewsToExpand.isEmpty()) {
            with(binding) {
                expand.setOnClickListener(null)
                root.setOnClickListener(null)
                expand.setBackgroundResource(0)
                root.setBackgroundResource(0)
            }
        } else {
            with(binding) {
                // The arrow and the whole header both toggle the expansion first and then invoke
                // the callback.
                expand.setOnClickListener {
                    toggle()
                    onClick?.invoke()
                }
                root.setOnClickListener {
                    toggle()
                    onClick?.invoke()
                }

                val resValue = TypedValue()
                val selectableItemBackground = TypedValue()

                context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackground,
                    resValue,
                    true,
                )
                context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackground,
                    selectableItemBackground,
                    true,
                )
                // Both views get the theme's selectableItemBackground resource as their tap
                // feedback.
                expand.setBackgroundResource(resValue.resourceId)
                root.setBackgroundResource(selectableItemBackground.resourceId)
            }
        }
    }

    private fun initAttrs() {
        // Defaults apply when an attribute is absent: no start icon (0), 3 label lines, the
        // ic_arrow_right arrow, and every flag true. The array is recycled after the values are
        // copied out.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableOptionView)
        val startIcon = typeArray.getResourceId(R.styleable.ExpandableOptionView_startIcon, 0)
        val hint = typeArray.getString(R.styleable.ExpandableOptionView_value)
        val optionTv2MaxLines = typeArray.getInt(R.styleable.ExpandableOptionView_maxLines, 3)
        val expandIcon =
            typeArray.getResourceId(
                R.styleable.ExpandableOptionView_expandIcon,
                com.ralmelor.dc.R.drawable.ic_arrow_right,
            )
        expandIconVisible =
            typeArray.getBoolean(R.styleable.ExpandableOptionView_expandIconVisibility, true)
        expandable = typeArray.getBoolean(R.styleable.ExpandableOptionView_expandable, true)
        isCustomClickable = typeArray.getBoolean(R.styleable.ExpandableOptionView_customClickable, true)
        isHorizontalPaddingIncluded = typeArray.getBoolean(R.styleable.ExpandableOptionView_includeHorizontalPadding, true)
        typeArray.recycle()
        renderUi(startIcon, expandIcon, hint, optionTv2MaxLines, isHorizontalPaddingIncluded)
    }

    private fun renderUi(
        icon: Int,
        expandIcon: Int,
        hint: String?,
        maxLines: Int,
        includeHorizontalPadding: Boolean,
    ) {
        binding.icon.setImageResource(icon)
        binding.label.hint = hint
        binding.label.maxLines = maxLines

        binding.expand.visibleIfTrueGoneOtherwise(expandIconVisible)
        binding.expand.setImageResource(expandIcon)

        // When custom click handling is off, the menuItem background is removed.
        if (!isCustomClickable) {
            binding.menuItem.background = null
        }

        includeHorizontalPadding(includeHorizontalPadding)
    }

    fun includeHorizontalPadding(value: Boolean) {
        isHorizontalPaddingIncluded = value
        // Applies 16 dp of padding on both sides when included, and 0 otherwise.
        binding.root.setPaddingHorizontal(if (isHorizontalPaddingIncluded) getDp(16) else 0)
    }

    fun setText(text: String, labelAnimated: Boolean = false) {
        this.text = text
        renderText()
        if (labelAnimated) animateLabel()
    }

    /**
     * Does nothing on a non-expandable view. When the arrow is hidden, expanded is updated but
     * neither the rotation nor the children's visibility changes.
     */
    fun setExpended(expand: Boolean, animated: Boolean = true) {
        if (!expandable) return
        this.expanded = expand
        if (expandIconVisible) {
            updateExpandButton(animated)
            updateExpandViews(animated)
        }
    }

    override fun addView(
        child: View?,
        index: Int,
        params: ViewGroup.LayoutParams?,
    ) {
        super.addView(child, index, params)
        // Every child after the header starts hidden and is shown when expanded
        if (index != 0 && child != null) {
            child.gone()
            viewsToExpand.add(child)
        }

        // Wiring again after every add means the first expandable child makes the header
        // clickable.
        if (isCustomClickable) initClickListener()
    }

    private fun animateLabel() {
    }

    private fun renderText() {
        binding.label.text = text
        binding.icon.imageTintList = ColorStateList.valueOf(
            resources.getColor(
                if (text.isNullOrBlank()) com.ralmelor.dc.R.color.light_gray_4 else com.ralmelor.dc.R.color.tertiary_black,
                null,
            ),
        )
    }

    private fun toggle() = setExpended(!expanded)

    private fun updateExpandButton(animated: Boolean) {
        // The arrow sits at 0° when collapsed and turns 90° when expanded.
        val rotation = if (expanded) 90f else 0f
        if (animated) binding.expand.animate().rotation(rotation) else binding.expand.rotation =
            rotation
    }

    private fun updateExpandViews(animated: Boolean) {
        // Each collected child is shown when expanded and set to gone otherwise.
        viewsToExpand.forEach { it.visibleIfTrueGoneOtherwise(expanded) }
    }

    /**
     * Replaces only the header's listener, so header taps run this callback without toggling,
     * while the arrow keeps its toggle. A later initClickListener call, for example from addView
     * or from setting onClick, overwrites it again.
     */
    fun setOnClickListener(onClick: () -> Unit) {
        binding.root.setOnClickListener {
            onClick()
        }
    }
}
