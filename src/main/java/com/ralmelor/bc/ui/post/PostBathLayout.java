/*
 * Runs the screen for logging a bath with a timer and photos, where the user marks the bath with
 * any number of labels shown as tappable chips. onCreate fixes the category, the timer limit and
 * the timer id before the inherited setup runs. initValues restores the labels saved with an
 * edited status, and each onResume reloads the default labels and rebuilds the chips. Every tap on
 * a chip toggles its label in selectedLabels and rebuilds the status text. getStatusParam turns
 * the selection back into the JSON that initValues reads.
 */
package com.ralmelor.bc.ui.post;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.flexbox.FlexboxLayout;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostBathLayout extends PostGenericWithTimerLayout2 implements View.OnClickListener {
    private FlexboxLayout bathLayout;

    private List<String> selectedLabels = new ArrayList<>();
    private List<String> defaultLabels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are assigned before super.onCreate, so they already hold these values when
        // the inherited setup runs.
        category = 3500;
        // 180 * 60 = 10800, so the limit is counted in seconds.
        MAX_DURATION = 180*60; // 180min
        TIMER_ID = 13;
        disableShare = true;

        super.onCreate(savedInstanceState);

        // One null slot is added per allowed photo before initGridView runs.
        for (int i = 0; i < NB_MAX_PHOTOS; i++) {
            listPhotos.add(null);
        }

        initGridView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume; Arrays.asList returns a fixed-size list, which is fine because
        // this list is only read.
        defaultLabels = Arrays.asList(CategoryLabels.getLabelsTitle(category, getApplicationContext(), false));
        // selectedLabels is not cleared here, so the current selection survives a pause and
        // resume.
        initCustomLayout();
    }

    @Override
    public void initControls() {
        super.initControls();
    }


    @Override
    public void redrawTintedView() {
        super.redrawTintedView();
    }

    @Override
    public void initValues() {
        super.initValues();

        // Init bath labels
        if (statusToEdit != null && statusToEdit.params != null) {
            try {
                // params is expected to be an array of objects, each with its label under "t". On
                // a parse error the labels read so far stay, and the error is logged.
                JSONArray jsonParam = new JSONArray(statusToEdit.params);
                for (int i = 0 ; i < jsonParam.length(); i++) {
                    JSONObject item = jsonParam.getJSONObject(i);
                    selectedLabels.add(item.getString("t"));
                }
            } catch (JSONException e) {
                BCUtils.log(Level.SEVERE, String.format("Error parsing bath labels: %s", e.getMessage()));
            }
        }
    }

    public void initCustomLayout() {
        if (bathLayout == null) {
            bathLayout = (FlexboxLayout) findViewById(R.id.bathLayout);
        }

        // Clearing first keeps repeated resumes from adding a second set of chips.
        bathLayout.removeAllViews();

        for (int i = 0; i < defaultLabels.size(); i++) {
            final String currentLabel = defaultLabels.get(i);
            final TextView label = new TextView(this);
            label.setText(currentLabel);

            // Matching is exact string equality, so a saved label missing from the defaults gets
            // no chip but stays selected and is still written by getStatusParam.
            if (selectedLabels.contains(currentLabel)) {
                label.setTextColor(Color.WHITE);
                label.setBackground(AppCompatResources.getDrawable(this, R.drawable.item_label_selected));
            } else {
                label.setTextColor(BCActivity.getThemeColor(this, 3));
                label.setBackground(AppCompatResources.getDrawable(this, R.drawable.item_label_unselected));
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
            label.setLayoutParams(lp);
            // Each chip captures its own label and view, so a tap restyles only that chip.
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedLabels.contains(currentLabel)) {
                        selectedLabels.remove(currentLabel);
                        label.setTextColor(BCActivity.getThemeColor(PostBathLayout.this, 3));
                        label.setBackground(AppCompatResources.getDrawable(PostBathLayout.this, R.drawable.item_label_unselected));
                    } else {
                        selectedLabels.add(currentLabel);
                        label.setTextColor(Color.WHITE);
                        label.setBackground(AppCompatResources.getDrawable(PostBathLayout.this, R.drawable.item_label_selected));
                    }
                    recalcStatusText();
                }
            });

            bathLayout.addView(label);
        }
    }

    @Override
    public void recalcStatusText() {
        // Labels
        String labels = "";
        // For a selection of "Soap" and "Towel" this builds " (soap, towel)"; with no selection it
        // stays empty.
        if (selectedLabels.size() > 0) {
            labels = " (";
            for (int i = 0; i < selectedLabels.size(); i++) {
                labels += selectedLabels.get(i).toLowerCase();
                if (i < selectedLabels.size() - 1) {
                    labels += ", ";
                }
            }
            labels += ")";
        }

        // Build text
        BCKid kid = getKid();
        // With no kid, the nameTag label is shown between angle brackets instead of a name.
        String kidText = kid == null ? "<" + (BCUtils.getLabel(R.string.nameTag)) + ">" : kid.name;
        kidText += ": " + BCUtils.getLabel(R.string.bath);
        
        String text = kidText + labels;
        int duration = getDuration();
        // The duration and the reaction are appended only when positive, giving for example
        // "<name>: Bath (soap) (duration) smiley".
        if (duration > 0) {
            text += " (" + BCDateUtils.formatDuration(duration) + ")";
        }
        if (reaction > 0) {
            text += " " + getReactionSmiley(reaction);
        }
        this.text.setText(text);
    }

    @Override
    public String getStatusParam() {
        // The output holds one {"t": label} object per selected label, in the order they were
        // selected; an empty selection gives "[]".
        JSONArray jsonParam = new JSONArray();

        for (int i = 0; i < selectedLabels.size(); i++) {
            try {
                JSONObject item = new JSONObject();
                item.put("t", selectedLabels.get(i));
                jsonParam.put(item);
            } catch (JSONException e) {
                BCUtils.log(Level.SEVERE, String.format("Error generating bath labels: %s", e.getMessage()));
            }
        }

        return jsonParam.toString();
    }

    @Override
    public boolean doSave() {
        // Saving goes through the photo-aware save so the attached photos are kept with the bath.
        return super.doSaveWithPhotos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.postbathlayout;
    }

}
