package com.ralmelor.wheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * The older screens' wheel: the same picker as the new design's WheelView, reporting its changes
 * to this package's listener type.
 */
public class WheelView extends com.ralmelor.bc.newdesign.wheel.WheelView {

	private final Map<OnWheelChangedListener, com.ralmelor.bc.newdesign.wheel.OnWheelChangedListener> relays =
			new HashMap<OnWheelChangedListener, com.ralmelor.bc.newdesign.wheel.OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addChangingListener(final OnWheelChangedListener listener) {
		com.ralmelor.bc.newdesign.wheel.OnWheelChangedListener relay = new com.ralmelor.bc.newdesign.wheel.OnWheelChangedListener() {
			@Override
			public void onChanged(com.ralmelor.bc.newdesign.wheel.WheelView wheel, int oldValue, int newValue) {
				listener.onChanged(WheelView.this, oldValue, newValue);
			}
		};
		relays.put(listener, relay);
		super.addChangingListener(relay);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		com.ralmelor.bc.newdesign.wheel.OnWheelChangedListener relay = relays.remove(listener);
		if (relay != null) {
			super.removeChangingListener(relay);
		}
	}
}
