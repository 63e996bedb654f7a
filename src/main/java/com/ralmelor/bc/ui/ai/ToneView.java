/*
 * Hosts the tone pager together with a wait indicator and a close button. Construction inflates
 * the layout, styles the pager and builds the adapter, which needs an activity context.
 * setToneModels then fills the pager, hides the indicator and records the model name. Each page
 * selection is forwarded to the ToneListener with that name added, and closing or selecting does
 * nothing while no listener is set.
 */
package com.ralmelor.bc.ui.ai;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralmelor.bc.R;
import com.ralmelor.bc.business.ai.model.AiToneModel;

import java.util.List;

public class ToneView extends FrameLayout {
    private ViewPager viewPager;
    private RelativeLayout waitIndicator;
    private TonePagerAdapter adapter;
    private ToneListener toneListener;

    private String model;

    public ToneView(Context context) {
        super(context);
        init(context);
    }

    public ToneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_tone_pager, this, true);

        viewPager = findViewById(R.id.toneViewPager);
        viewPager.setClipChildren(false);
        // Keeps up to three pages on each side of the current one alive, so nearby fragments are
        // not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(40);

        // Apply page transformer
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The centred page at position 0 has scaleY 1 and alpha 1, while a neighbour at
                // position 1 gets scaleY 0.9 and alpha 0.7; both values keep falling further out.
                float absPos = Math.abs(position);
                page.setScaleY(0.9f + (1 - absPos) * 0.1f);
                page.setAlpha(0.7f + (1 - absPos) * 0.3f);
            }
        });

        waitIndicator = findViewById(R.id.waitIndicator);
        ImageButton button = findViewById(R.id.closeButton);

        button.setOnClickListener(view -> {
            // Notify listener
            if (toneListener != null) {
                toneListener.onClose();
            }
        });

        // The adapter needs the activity's support FragmentManager, so any other context fails at
        // construction.
        if (context instanceof FragmentActivity) {
            adapter = new TonePagerAdapter(((FragmentActivity) context).getSupportFragmentManager());
            adapter.setOnToneSelectedListener(this::onToneSelected);
            viewPager.setAdapter(adapter);
        } else {
            throw new RuntimeException("Context must be a FragmentActivity");
        }
    }

    public void setToneModels(List<AiToneModel> toneModels, String modelName) {
        adapter.setToneItems(toneModels);
        waitIndicator.setVisibility(GONE);
        // This name is added to every later selection passed on by onToneSelected.
        this.model = modelName;
    }

    public void onToneSelected(String toneText, String toneKey) {
        if (toneListener != null) {
            toneListener.onToneSelected(toneText, toneKey, model);
        }
    }

    public void setToneListener(ToneListener toneListener) {
        this.toneListener = toneListener;
    }
}
