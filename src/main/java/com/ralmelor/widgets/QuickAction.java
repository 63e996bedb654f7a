package com.ralmelor.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmelor.bc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A small pop-up menu shown under the view it was opened from (the anchor), listing its action
 * items; each item's own listener runs on a tap (and usually dismisses the menu).
 */
public class QuickAction {

	/** Animation chosen by the system's dialog animation. */
	public static final int ANIM_AUTO = 5;

	public final View anchor;
	private final Context context;
	private final PopupWindow window;
	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private int animStyle = ANIM_AUTO;

	public QuickAction(View anchor) {
		this.anchor = anchor;
		this.context = anchor.getContext();
		this.window = new PopupWindow(context);
		window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
	}

	public void addActionItem(ActionItem item) {
		actionItems.add(item);
	}

	public void setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
	}

	public void show() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.popup, null);
		root.findViewById(R.id.arrow_up).setVisibility(View.GONE);
		root.findViewById(R.id.arrow_down).setVisibility(View.GONE);
		root.findViewById(R.id.scroller).setVisibility(View.GONE);
		LinearLayout tracks = (LinearLayout) root.findViewById(R.id.tracks);
		for (ActionItem item : actionItems) {
			View itemView = inflater.inflate(R.layout.action_item, tracks, false);
			ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
			if (item.getIcon() != null) {
				icon.setImageDrawable(item.getIcon());
			} else {
				icon.setVisibility(View.GONE);
			}
			((TextView) itemView.findViewById(R.id.title)).setText(item.getTitle());
			itemView.setClickable(true);
			itemView.setOnClickListener(item.getOnClickListener());
			tracks.addView(itemView);
		}
		window.setContentView(root);
		window.setAnimationStyle(animStyle == ANIM_AUTO ? android.R.style.Animation_Dialog : 0);
		window.showAsDropDown(anchor);
	}

	public void dismiss() {
		window.dismiss();
	}
}
