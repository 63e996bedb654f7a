/*
 * Base for bottom sheet dialogs built on one top-controls layout. onCreateView inflates that
 * layout, turns the negative button into a Cancel button and places the subclass's getContent view
 * in the content frame. After that, subclasses call the protected setters to fill in the title and
 * buttons. These setters find views through the fragment's view, so before onCreateView returns
 * they do nothing. Edit mode is optional: once setEditMode is called, isEditing decides whether
 * the edit button or the positive button is shown.
 */
package com.ralmelor.dc.base.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmelor.dc.R
import com.ralmelor.dc.extensions.getDp
import com.ralmelor.dc.extensions.gone
import com.ralmelor.dc.extensions.isNotNull
import com.ralmelor.dc.extensions.visible
import com.ralmelor.dc.extensions.visibleIfTrueGoneOtherwise

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), SavableBottomSheetDialog {

    /**
     * Gates every edit toggle; only setEditMode sets it.
     */
    private var isEditMode = false
    /**
     * While true, the positive button is shown and the edit button is hidden; otherwise the
     * reverse.
     */
    private var isEditing = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it.
        val view = inflater.inflate(
            R.layout.bottom_sheet_dialog_top_controls,
            container,
            false
        )

        // Gives a Cancel default that a later setNegativeButton call can replace.
        initNegativeButtonView(view = view)
        // The content is built while the fragment's own view is still null, so getContent must not
        // rely on it.
        initContentView(view = view)

        return view
    }

    private fun initNegativeButtonView(view: View?) {
        val negativeButton = view?.findViewById<Button?>(R.id.negative) ?: return

        negativeButton.setOnClickListener { onNegativeClick() }
        negativeButton.setText(R.string.common_cancel)
    }

    private fun initContentView(view: View) {
        view.findViewById<FrameLayout>(R.id.content)!!.addView(getContent())
    }

    /**
     * Called on each onCreateView; the returned view must have no parent, or addView throws.
     */
    protected abstract fun getContent(): View

    override fun onNegativeClick() {
        dismiss()
    }

    override fun onPositiveClick() {
        dismiss()
    }

    /**
     * The edit button is routed here by setEditMode; override to react.
     */
    override fun onEditClick() {}

    @CallSuper
    protected open fun setupBottomSheetBehaviour(
        behavior: BottomSheetBehavior<*>
    ) = behavior

    /**
     * A null id hides the button and keeps its old text; the click listener is attached either
     * way.
     */
    protected open fun setPositiveButton(@StringRes textResId: Int?) {
        val positiveButton =
            view?.findViewById<Button?>(R.id.positive) ?: return

        positiveButton.setOnClickListener { onPositiveClick() }
        textResId?.let { positiveButton.setText(it) }
        positiveButton.visibleIfTrueGoneOtherwise(textResId.isNotNull())
    }

    protected fun setNegativeButton(@StringRes textResId: Int?) {
        val negativeButton =
            view?.findViewById<Button?>(R.id.negative) ?: return

        negativeButton.setOnClickListener { onNegativeClick() }
        textResId?.let { negativeButton.setText(it) }
        negativeButton.visibleIfTrueGoneOtherwise(textResId.isNotNull())
    }

    /**
     * A null id leaves the title untouched, so it does not hide a title shown earlier. A non-null
     * id shows the title and re-anchors the content's top below it.
     */
    protected fun setTitle(@StringRes textResId: Int?) {
        val titleView =
            view?.findViewById<TextView?>(R.id.title) ?: return
        val contentView =
            view?.findViewById<FrameLayout?>(R.id.content) ?: return

        textResId?.let {
            titleView.visible()
            titleView.setText(it)
            contentView.constrainTopToBottomOf(R.id.title)
        }
    }

    protected fun setTitle(text: String?) {
        val titleView =
            view?.findViewById<TextView?>(R.id.title) ?: return
        val contentView =
            view?.findViewById<FrameLayout?>(R.id.content) ?: return

        text?.let {
            titleView.visible()
            titleView.setText(it)
            contentView.constrainTopToBottomOf(R.id.title)
        }
    }

    fun hideMenu() {
        view?.findViewById<ImageView?>(R.id.menu)?.gone()
    }

    /**
     * The listener is attached only if the view exists, but the mode is set regardless. It then
     * applies isEditing, which is false at first, so the edit button shows and the positive button
     * hides.
     */
    protected fun setEditMode() {
        isEditMode = true

        val editView =
            view?.findViewById<Button?>(R.id.edit) ?: return
        editView.setOnClickListener { onEditClick() }

        updateIsEditing()
    }

    private fun toggleIsEditing() {
        if (!isEditMode) return
        isEditing = !isEditing

        updateIsEditing()
    }

    /**
     * Ignored unless setEditMode has already run.
     */
    protected fun updateIsEditing(isEditing: Boolean) {
        if (!isEditMode) return
        this.isEditing = isEditing

        updateIsEditing()
    }

    /**
     * Keeps exactly one of edit and positive visible, overriding whatever setPositiveButton chose.
     */
    private fun updateIsEditing() {
        val editView =
            view?.findViewById<Button?>(R.id.edit)
        val positiveView =
            view?.findViewById<Button?>(R.id.positive)

        editView?.visibleIfTrueGoneOtherwise(!isEditing)
        positiveView?.visibleIfTrueGoneOtherwise(isEditing)
    }

    /**
     * Shows the helper view and sets the content height to getDp(0). In a ConstraintLayout a zero
     * height means match constraints, so the content stretches between its anchors. The cast
     * throws if the parent is not a ConstraintLayout.
     */
    protected fun makeFullScreen() {
        val workAroundLayout =
            view?.findViewById<View?>(R.id.work_around_full_screen_bottom_sheet_view) ?: return

        val contentView =
            view?.findViewById<FrameLayout?>(R.id.content) ?: return

        workAroundLayout.visible()

        val params = contentView.layoutParams
        (params as ConstraintLayout.LayoutParams).height = getDp(0)
    }
}
