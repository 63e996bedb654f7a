/*
 * Lets the user post or edit a tooth event for the active kid, recording whether a tooth erupted
 * and/or was lost, each with its own date, on a tooth-map screen. onCreate reads toothId from the
 * intent extras, then builds the map that highlights that tooth and attaches the click listeners.
 * The flags isErupted/isLost and the two dates are shared state: initControls loads them, checkbox
 * clicks and onDateChanged change them, updateLayout shows them, and getJSONParam writes them out
 * as the saved parameter.
 */
package com.ralmelor.bc.ui.post;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.richpath.RichPath;
import com.richpath.RichPathView;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.TeethUtils;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONObject;

public class PostTeethLayout extends PostGenericLayout2 {

    /**
     * Comes from the "toothId" extra and serves as the status parameter, the label key and the map
     * selector: ids starting with "upper" use the upper map, anything else the lower one.
     */
    public String toothId;
    private CheckBox eruptedCheckbox;
    private CheckBox lostCheckbox;
    Button eruptedDateButton;
    Button lostDateButton;

    /**
     * Each flag decides whether its date button is shown and whether its key ("erupted" or "lost")
     * is written to the saved JSON.
     */
    private boolean isErupted;
    private boolean isLost;

    /**
     * After updateLayout these are never null, because a missing date falls back to the current
     * time.
     */
    private Date dateErupted;
    private Date dateLost;

    @Override
    public int getLayoutId() {
        return R.layout.postteethlayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // teeth category
        category = 3600;
        // These fields and toothId are assigned before super.onCreate, so they already hold their
        // values during the parent's setup.
        enableMultipleKid = false;

        disableShare = true;

        Bundle extra = getIntent().getExtras();
        if(extra != null){
            toothId = (String) extra.getSerializable("toothId");
        }

        super.onCreate(savedInstanceState);

        // Pre-fills NB_MAX_PHOTOS empty slots so that each photo index already exists in
        // listPhotos.
        for (int i=0; i<NB_MAX_PHOTOS; i++) {
            listPhotos.add(null);
        }

        dateActivity = new Date();

        text.setText(BCUtils.getLabel(R.string.StatTeeth, BCKid.getActiveKid().name, BCUtils.getLabel(toothId)));

        initGridView();
        buildToothDetail();
        initOnCLickListener();
    }

    @Override
    public void initControls(){

        eruptedCheckbox = (CheckBox) findViewById(R.id.eruptedCheckbox);
        lostCheckbox = (CheckBox) findViewById(R.id.lostCheckbox);

        eruptedDateButton = (Button) findViewById(R.id.eruptedDateButton);
        lostDateButton = (Button) findViewById(R.id.lostDateButton);

        // When editing, each section found in the stored JSON marks its flag. A section without
        // "date" leaves the date null, and updateLayout then fills in today.
        if(statusToEdit != null && statusToEdit.jsonParam != null) {

            JSONObject eruptedParam = statusToEdit.getEruptedParam();
            if(eruptedParam != null) {
                isErupted = true;
                if(eruptedParam.has("date")) {
                    dateErupted = new Date(eruptedParam.optLong("date"));
                }
            }

            JSONObject lostParam = statusToEdit.getLostParam();
            if(lostParam != null) {
                isLost = true;
                if(lostParam.has("date")) {
                    dateLost = new Date(lostParam.optLong("date"));
                }
            }
        }
        else if(statusToEdit == null) {

            isErupted = true;
            dateErupted = new Date();
        }

        updateLayout();
    }

    private void initOnCLickListener(){

        BCUtils.safeSetOnClickListener(R.id.eruptedCheckbox, this, this);
        BCUtils.safeSetOnClickListener(R.id.lostCheckbox, this, this);
        BCUtils.safeSetOnClickListener(R.id.eruptedDateButton, this, this);
        BCUtils.safeSetOnClickListener(R.id.lostDateButton, this, this);
    }

    public void buildToothDetail() {

        RichPathView richPathView = (RichPathView) findViewById(R.id.teethmap);
        richPathView.setVectorDrawable(BCUtils.getDrawableById(getTeethMap()));

        // Colours every path of the map, so only the selected tooth and the border paths stand out
        // from the rest.
        for (int i=0; i<richPathView.findAllRichPaths().length; i++) {

            RichPath richPath = richPathView.findAllRichPaths()[i];
            String id = richPath.getName();
            String nameTooth = TeethUtils.getToothNameFromId(id);
            String typeTooth = TeethUtils.getToothTypeFromId(id);

            // A path matches when its tooth name equals toothId; the border paths get the same
            // highlight colour.
            if (nameTooth != null && nameTooth.equals(toothId)) {
                richPath.setFillColor(getThemeColor(29));
            }
            else if (typeTooth.equals("border")) {
                richPath.setFillColor(getThemeColor(29));
            }
            else {
                richPath.setFillColor(getThemeColor(28));
            }
        }

        ((TextView)findViewById(R.id.toothName)).setText(BCUtils.getLabel(toothId));
    }

    private String getTeethMap() {

        if (toothId.startsWith("upper")) {
            return "upper_teeth_map";
        } else {
            return "lower_teeth_map";
        }
    }

    @Override
    public String getStatusParam() {
        return toothId;
    }

    // ------------------------------------------------------------------------------------------------
    // Layout
    // ------------------------------------------------------------------------------------------------

    public void redrawTintedView() {
        super.redrawTintedView();

        eruptedCheckbox.setButtonTintList(ColorStateList.valueOf(getTintColor()));
        lostCheckbox.setButtonTintList(ColorStateList.valueOf(getTintColor()));

        eruptedDateButton.setTextColor(getBorderlessButtonTextColor());
        lostDateButton.setTextColor(getBorderlessButtonTextColor());
    }

    public void updateLayout() {

        // This only ever checks the boxes. Unchecking relies on the click having already changed
        // the checkbox's own state before the flag is copied from it.
        if(isErupted) {
            eruptedCheckbox.setChecked(true);
        }

        if(isLost) {
            lostCheckbox.setChecked(true);
        }

        // Defaulting the dates keeps the button labels filled and stops getJSONParam from
        // dereferencing a null date.
        if(dateErupted == null) {
            dateErupted = new Date();
        }

        if(dateLost == null) {
            dateLost = new Date();
        }

        eruptedDateButton.setText(BCDateUtils.formatDate(dateErupted));
        lostDateButton.setText(BCDateUtils.formatDate(dateLost));

        // Hiding a button keeps its date. For example, unchecking and rechecking "lost" shows the
        // earlier lost date again.
        eruptedDateButton.setVisibility(isErupted ? View.VISIBLE : View.GONE);
        lostDateButton.setVisibility(isLost ? View.VISIBLE : View.GONE);
    }

    // ------------------------------------------------------------------------------------------------
    // Events
    // ------------------------------------------------------------------------------------------------

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ButtonHome:
                finish();
                break;
            case R.id.eruptedCheckbox:
                // isChecked already reflects the toggle made by this click, so the flag follows
                // the visible state.
                isErupted = eruptedCheckbox.isChecked();
                updateLayout();
                break;
            case R.id.eruptedDateButton:
                showDateDialog(eruptedDateButton, dateErupted);
                break;
            case R.id.lostCheckbox:
                isLost = lostCheckbox.isChecked();
                updateLayout();
                break;
            case R.id.lostDateButton:
                showDateDialog(lostDateButton, dateLost);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    void onDateChanged(Button button, Date date) {

        // Compares by reference to find which of the two date buttons opened the dialog.
        if (button == eruptedDateButton) {
            dateErupted = date;
        }
        else if (button == lostDateButton) {
            dateLost = date;
        }
        updateLayout();
    }

    @Override
    protected JSONObject getJSONParam(BCKid kid) {

        // Example: erupted checked and lost unchecked gives {"erupted":{"date":<epoch ms>}}. With
        // both unchecked the result is an empty object.
        JSONObject jsonParam = new JSONObject();
        try {
            if(isErupted) {
                JSONObject eruptedObject = new JSONObject();
                eruptedObject.put("date", dateErupted.getTime());
                jsonParam.put("erupted", eruptedObject);
            }
            if(isLost) {
                JSONObject lostObject = new JSONObject();
                lostObject.put("date", dateLost.getTime());
                jsonParam.put("lost", lostObject);
            }
        }
        catch (Exception e) {
            // Any failure is logged and whatever was added before it is still returned.
            BCUtils.log(Level.SEVERE, "error while parsing json", e);
        }
        return jsonParam;
    }

    // ------------------------------------------------------------------------------------------------
    // save
    // ------------------------------------------------------------------------------------------------

    public boolean doSave() {

        // The save goes through the parent's photo-aware path, using the listPhotos slots filled
        // in onCreate.
        return super.doSaveWithPhotos();
    }

    @Override
    public List<BCKid> canSelectMultipleKid() {
        // Returns null, consistent with enableMultipleKid being set to false in onCreate.
        return null;
    }

}
