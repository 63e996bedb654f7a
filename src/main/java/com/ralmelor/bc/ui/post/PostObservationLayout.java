/*
 * Runs the screen for posting an observation: the user chooses learning-framework indicators and a
 * per-kid assessment level, and both are written into the saved status. Chosen indicators live in
 * selectedIndicator, which maps an indicator id to its path of level objects. Assessments live in
 * kidMeetIndicator, keyed by kid id as a string. The lesson picker, indicator dialog and popup
 * menus change these two maps and then call rebuildIndicators or buildKidAssessment to redraw.
 * onCreate loads the framework and seeds the context kid's assessment, onResume reloads the
 * framework and restores saved indicators once when editing, and doSave checks the input before
 * getStatusForSave and getJSONParam serialize the maps.
 */
package com.ralmelor.bc.ui.post;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.google.android.flexbox.FlexboxLayout;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCLesson;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.KidMeetGridViewCell;
import com.ralmelor.bc.ui.LearningFrameworkActivity;
import com.ralmelor.bc.ui.settings.CustomizeCategory;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.LessonsDatasDialog;
import com.ralmelor.widgets.LessonsDatasListener;
import com.ralmelor.widgets.ObservationDatasDialog;
import com.ralmelor.widgets.ObservationDatasListener;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout for Post Observation
 */
public class PostObservationLayout extends PostGenericLayout2 implements View.OnLongClickListener {

    /**
     * Indicator id mapped to a JSONArray ordered from top-level ancestor to the chosen level.
     * Entries carry "id" and "name", and ancestor entries also carry "color". rebuildIndicators
     * reads the first entry for color and the last for text, and the whole object is saved under
     * "levels".
     */
    private JSONObject selectedIndicator;
    /**
     * Kid id as a string mapped to an object with "kid", "meet" and "label". "meet" is a 1-based
     * index into listAssessmentLabels, or -1 when an edited status holds a level beyond the
     * current labels, in which case "label" is absent.
     */
    private JSONObject kidMeetIndicator;
    /**
     * Framework tree with a "levels" array of level names, nested "values" children and an
     * optional "id". It stays null if the default data fails to parse.
     */
    private JSONObject learningFwk;
    private List<String> listAssessmentLabels;
    /**
     * Starts at 1 and is replaced by the first level the user clicks while it is still 1. It is
     * the default level given to kids added later in onMultipleKidChanged. Example: clicking level
     * 3 sets it to 3, and a later click on level 2 leaves it at 3.
     */
    private int firstAssessmentSelected;
    /**
     * Id of the indicator being edited, removed from selectedIndicator when the dialog returns so
     * the edited entry is replaced rather than kept beside the new one. It is null when adding.
     */
    private String lastIndicatorId;
    /**
     * Makes init run on the first onResume only, so returning from another activity does not
     * overwrite indicators the user has since changed.
     */
    private boolean savedIndicatorsLoaded;


    private Button addIndicatorButton;
    private FlexboxLayout indicatorsLayout;
    private FlexboxLayout assessmentLayout;
    private LinearLayout kidsGridview;

    /**
     * Returns the same category value that onCreate assigns to the inherited category field.
     */
    @Override
    public int getStatusCategory() {
        return 3400;
    }

    /**
     * The lesson picker is offered only for new statuses, and only when the active user has a sub
     * or a child care.
     */
    private boolean canSelectLesson () {
        if (statusToEdit != null) {
            return false;
        }

        BCUser aUser = BCUser.getActiveUser();
        return aUser.getSub() != null || aUser.getChildCare() != null;
    }

    /**
     * The flags below are assigned before super.onCreate so they already hold these values while
     * the base class creates the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        category = 3400;
        showAgeWithDate = true;
        editIsNotAllowed = !canEditStatus();
        isTabletFullScreen = true;
        addToPortfolio = BCPreferences.canViewPortfolioButton();
        showPortfolio = BCPreferences.canViewPortfolioButton();


        super.onCreate(savedInstanceState);
        // Level 1 means the first assessment label is preselected for new posts.
        firstAssessmentSelected = 1;

        // The private checkbox starts checked whenever the user has access to the private feature.
        if (privateCheckbox != null) {
            privateCheckbox.setChecked(hasAccessToPrivateFeature());
        }

        Button selectLesson = findViewById(R.id.selectLessonPlanButton);
        if (!canSelectLesson()) {
            selectLesson.setVisibility(View.GONE);
        }
        else {
            selectLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A picked lesson fills the title and notes. If the lesson is linked to a
                    // framework node, its path from the framework becomes the only selected
                    // indicator, replacing any earlier choice.
                    new LessonsDatasDialog(PostObservationLayout.this, new LessonsDatasListener() {
                        @Override
                        public void onReturn(BCLesson lesson) {
                            text.setText(lesson.getTitle());
                            notes.setText(lesson.getDescription());
                            String learningId = lesson.getLearningId();
                            if (learningId != null) {
                                JSONArray levels = levelsFromLessonId(learningId, learningFwk);
                                if (levels != null) {
                                    try {
                                        // levelsFromLessonId returns the deepest node first, so
                                        // the array is reversed to put the colored top-level
                                        // ancestor first and the lesson's own node last. Example:
                                        // for the path A > A1 > A1b it returns [A1b, A1, A], and
                                        // [A, A1, A1b] is stored.
                                        JSONArray inverted = new JSONArray();
                                        for (int i=levels.length()-1; i>=0; i--) {
                                            inverted.put(levels.getJSONObject(i));
                                        }
                                        selectedIndicator = (new JSONObject()).putOpt(learningId, inverted);
                                        rebuildIndicators();
                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            });
        }

        // The framework must be loaded before getLevelName reads its "levels" for the row title.
        loadLearningFramework();
        selectedIndicator = new JSONObject();
        kidMeetIndicator = new JSONObject();

        TextView rowTitle = (TextView)findViewById(R.id.rowIndicatorTitle);
        // Index -1 selects the deepest level name, used as the title of the indicator row.
        rowTitle.setText(getLevelName(-1));

        // Reserves four empty photo slots in the inherited photo list before the photo grid is
        // initialized.
        for (int m = 0; m < 4; m++) {
            listPhotos.add(null);

        }
        initGridView();

        // Label order defines the meet levels: the label at index 0 is level 1, and so on. The
        // labels must be loaded before initKidAssessment, which reads them.
        listAssessmentLabels = Arrays.asList(CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_OBSERVATION_CUSTOM, this, false));

        initKidAssessment();
        buildKidAssessment();
        redrawTintedView();
    }

    /**
     * Depth-first search of atChild's "values" for a node whose id equals lessonId. On a match it
     * returns a new array holding that node's id and name, and each recursion level on the way
     * back appends its own child with id, name and color. The result therefore runs from the match
     * up to atChild's direct child. Color is put with optString, so a missing color becomes an
     * empty string. Returns null when atChild has no "values", when nothing matches, or when a
     * JSONException occurs.
     */
    JSONArray levelsFromLessonId(String lessonId, JSONObject atChild) {

        JSONArray children = atChild.optJSONArray("values");
        if (children == null) {
            // leaf node without sub levels
            return null;
        }
        try {
            for (int i=0; i<children.length(); i++) {

                JSONObject aChild = children.optJSONObject(i);
                if (lessonId.equals(aChild.optString("id"))) {
                    return new JSONArray().put(new JSONObject().put("id", aChild.optString("id")).put("name", aChild.optString("name")));
                }
                JSONArray levels = levelsFromLessonId(lessonId, aChild);
                if (levels != null) {
                    JSONObject obj = new JSONObject().put("id", aChild.optString("id")).put("name", aChild.optString("name"));
                    obj.putOpt("color", aChild.optString("color"));
                    levels.put(obj);
                    return levels;
                }
            }
        }
        catch (JSONException e) {
            // nothing
        }
        return null;
    }

    /**
     * A framework saved by the user (the first label text) takes precedence, and the bundled
     * observation data is used otherwise. If the saved text fails to parse, the error is logged
     * and learningFwk keeps its previous value.
     */
    private void loadLearningFramework() {
        String[] labels = CategoryLabels.getLabelsText(BCStatus.SCSTATUS_LEARNING_FRAMEWORK, getApplicationContext(), false);
        if (labels == null || labels.length == 0) {
            // init the learning framework with observation datas
            learningFwk = loadLearningFrameworkDatas();
        }
        else {
            try {
                // load the learning framework saved by user
                learningFwk = new JSONObject(labels[0]);
            }
            catch (Exception e) {
                BCUtils.log(Level.SEVERE, "error while parsing json", e);
            }
        }
    }

    @Override
    public void initControls() {
        super.initControls();
        addIndicatorButton = findViewById(R.id.addIndicatorButton);
        // When editing is not allowed, the add button is hidden and gets no listener.
        if (!editIsNotAllowed) {
            addIndicatorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the id makes the dialog's result add indicators instead of
                    // replacing one.
                    lastIndicatorId = null;
                    // reload learning framework in case it was changed when editing indicator
                    loadLearningFramework();
                    openIndicationDialog(new JSONObject());
                }
            });
        }
        else {
            addIndicatorButton.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the indicator dialog with the current framework. selection holds the preselected
     * entries: it is empty when adding and holds one entry when editing. On return, the edited id
     * is removed first and then every returned id is copied in, overwriting an entry with the same
     * id. canChangeLfk decides whether the dialog may offer switching frameworks.
     */
    public void openIndicationDialog (JSONObject selection) {
        new ObservationDatasDialog(PostObservationLayout.this, learningFwk, new ObservationDatasListener() {
            @Override
            public void onReturn(JSONObject obj) {
                if(lastIndicatorId != null) {
                    selectedIndicator.remove(lastIndicatorId);
                }
                for(int i=0; i<obj.names().length(); i++){
                    try{
                        String id = obj.names().getString(i);
                        selectedIndicator.put(id, obj.getJSONArray(id));
                    } catch(Exception e) {
                        BCUtils.log(Level.SEVERE, "error while parsing json", e);
                    }
                }
                rebuildIndicators();
            }

            @Override
            public void onChangeLfk() {
                // Opens the framework editor for the room. A changed framework is picked up by the
                // reload in onResume.
                Intent intent = new Intent(PostObservationLayout.this, LearningFrameworkActivity.class);
                intent.putExtra("forRoom", true);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                // user is not saving data
            }
        }, BCPreferences.getColorIndexForKid(getKid()), selection, canChangeLfk()).show();
    }
    /**
     * Clears the indicator row and creates one colored chip per entry in selectedIndicator. A chip
     * whose entry lacks a needed key or has an unparseable color throws before addView, so it is
     * logged and left out while the other chips are still drawn.
     */
    public void rebuildIndicators(){

        if(indicatorsLayout == null) {
            indicatorsLayout = findViewById(R.id.indicatorLayout);
        }
        indicatorsLayout.removeAllViews();
        int n = selectedIndicator.length();
        for(int i=0; i<n; i++) {
            try{
                TextView newIndicator = new TextView(PostObservationLayout.this);
                String indicatorId = selectedIndicator.names().getString(i);
                JSONArray list = selectedIndicator.getJSONArray(indicatorId);

                newIndicator.setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(3), BCUtils.dpToPixel(5), BCUtils.dpToPixel(3));

                int height;
                // With a single indicator, the chip wraps to at most three lines. With two or
                // more, each chip is one line at a fixed 25dp height, so the row stays compact.
                if(n == 1) {
                    newIndicator.setMaxLines(3);
                    height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                else {
                    height = BCUtils.dpToPixel(25);
                    newIndicator.setSingleLine();
                    newIndicator.setHeight(height);
                }

                newIndicator.setEllipsize(TextUtils.TruncateAt.END);
                newIndicator.setTextColor(Color.WHITE);
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                layoutParam.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
                newIndicator.setLayoutParams(layoutParam);

                // The first path entry is the top-level ancestor holding the color, and the last
                // is the chosen level whose id and name are shown.
                JSONObject startIndicator = list.getJSONObject(0);
                JSONObject endIndicator = list.getJSONObject(list.length()-1);
                newIndicator.setBackgroundColor(Color.parseColor(BCUtils.getIndicatorColorFromIndex(startIndicator.getString("color"))));
                // With four or more indicators, only the chosen level's id is shown. With three or
                // fewer, the text is "id: name".
                if(selectedIndicator.names().length() > 3) {
                    newIndicator.setText(endIndicator.getString("id"));
                }
                else {
                    newIndicator.setText(endIndicator.getString("id") + ": " + endIndicator.getString("name"));
                }

                // The tag stores the indicator id, so the click handler can tell which entry the
                // tapped chip stands for.
                newIndicator.setTag(indicatorId);
                indicatorsLayout.addView(newIndicator);

                if(!editIsNotAllowed) {
                    newIndicator.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            final String indicatorId = (String) v.getTag();

                            PopupMenu populateIndication = new PopupMenu(PostObservationLayout.this, v);
                            populateIndication.getMenuInflater().inflate(R.menu.observation_indicator_menu, populateIndication.getMenu());

                            populateIndication.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Edit remembers the id so the dialog result replaces it, and
                                    // passes a one-entry selection. Delete removes the entry and
                                    // redraws the row.
                                    if (item.getItemId() == R.id.editIndicator) {
                                        lastIndicatorId = indicatorId;
                                        JSONObject obj = new JSONObject();
                                        try {
                                            obj.put(indicatorId, selectedIndicator.getJSONArray(indicatorId));
                                        }
                                        catch (JSONException e) {
                                            BCUtils.log(Level.SEVERE, "error while parsing json", e);
                                        }
                                        openIndicationDialog(obj);
                                    }
                                    else if (item.getItemId() == R.id.deleteIndicator) {
                                        selectedIndicator.remove(indicatorId);
                                        rebuildIndicators();
                                    }
                                    return true;
                                }
                            });

                            populateIndication.show();
                        }
                    });
                }

            } catch (Exception e) {
                BCUtils.log(Level.SEVERE, "error while parsing json", e);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.postobservationlayout;
    }

    @Override
    public String getStatusParam() {
        return "";
    }

    /**
     * Besides the base tinting, tints the title field's background and colors the add-indicator
     * button.
     */
    @Override
    public void redrawTintedView() {
        super.redrawTintedView();

        int tintColor = getTintColor();

        if(text != null)
            text.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        addIndicatorButton.setTextColor(getButtonColor());
    }

    /**
     * A negative index is mapped to the last level name. Any failure, such as a null framework or
     * a missing "levels" array, is logged and falls back to the generic "Indicator" label.
     */
    private String getLevelName(int index) {
        try {
            JSONArray levels = learningFwk.getJSONArray("levels");
            if(index < 0) {
                index = levels.length() - 1;
            }
            return levels.getString(index);
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "error while parsing json", e);
            return BCUtils.getLabel(R.string.Indicator);
        }
    }

    /**
     * Seeds kidMeetIndicator with the context kid. A new post starts at level 1 with the first
     * label. An edited status keeps its saved level unless it exceeds the label count, in which
     * case it becomes -1 with no label, and doSave then rejects it. Example: a saved 5 with four
     * labels becomes -1, while a saved 0 is kept but gets no label.
     */
    private void initKidAssessment(){

        try{
            BCKid contextKid = getKid();

            JSONObject forOneKid = new JSONObject();
            forOneKid.put("kid", contextKid);

            if(statusToEdit == null) {
                forOneKid.put("meet", firstAssessmentSelected);
                forOneKid.put("label", listAssessmentLabels.get(0));
            }
            else {
                int meetLevel = statusToEdit.assessmentStatus;
                // fix the case when the category range changed
                if(meetLevel > listAssessmentLabels.size()) {
                    meetLevel = -1;
                }
                forOneKid.put("meet", meetLevel);

                if(meetLevel > 0) {
                    forOneKid.put("label", listAssessmentLabels.get(meetLevel-1));
                }
            }

            kidMeetIndicator.put(String.valueOf(contextKid.kidId), forOneKid);
        } catch(Exception e) {
            BCUtils.log(Level.SEVERE, "error while parsing json", e);
        }

    }

    /**
     * With more than one kid, a grid of per-kid cells is shown. With one kid, that kid's
     * assessment buttons are shown directly.
     */
    private void buildKidAssessment(){
        if(kidMeetIndicator.length() > 1){
            buildKidMeetSelector();
        }
        else{
            buildAssessementLabels(getKid());
        }
    }

    /**
     * Swaps the button panel for the kid grid and adds one cell per selected kid, built from that
     * kid's entry. Tapping a cell opens the buttons for that kid. A kid without an entry throws a
     * JSONException, which is logged, and that kid gets no cell.
     */
    private void buildKidMeetSelector(){

        if(kidsGridview == null) {
            kidsGridview = findViewById(R.id.kidsGridview);
        }

        kidsGridview.removeAllViews();
        findViewById(R.id.kidAssessmentLayout).setVisibility(View.GONE);
        findViewById(R.id.kidScrollView).setVisibility(View.VISIBLE);
        BCUser user = BCUser.getActiveUser();

        for (final Long kidId : selectedKidIds) {
            final BCKid kid = user.getKid(kidId);

            try{
                KidMeetGridViewCell kidMeetCell = new KidMeetGridViewCell(PostObservationLayout.this, kidMeetIndicator.getJSONObject(String.valueOf(kidId)), listAssessmentLabels);
                kidsGridview.addView(kidMeetCell);
                kidMeetCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buildAssessementLabels(kid);
                    }
                });
            }
            catch (JSONException e) {
                BCUtils.log(Level.SEVERE, "error while parsing json", e);
            }

        }

    }
    /**
     * Shows the assessment panel for one kid. When editing is allowed, there is one button per
     * label, tagged "kidId-level", and the kid's current level is highlighted. Otherwise, an
     * edited status shows one highlighted button with the saved meetLabel.
     */
    private void buildAssessementLabels(final BCKid kid){
        if(assessmentLayout == null) {
            assessmentLayout = findViewById(R.id.assessmentLayout);
        }

        findViewById(R.id.kidAssessmentLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.kidScrollView).setVisibility(View.GONE);

        assessmentLayout.removeAllViews();

        // A layout width of match-parent or wrap-content is negative, so a non-positive result
        // falls back to the screen width in dp.
        int contentWidth = BCUtils.pixelToDp(findViewById(android.R.id.content).getLayoutParams().width);
        if(contentWidth <= 0) {
            contentWidth = BCUtils.getScreenWidthInDPs(this);
        }

        TextView kidName = findViewById(R.id.assessmentKidName);
        if(kid != null) {
            kidName.setText(kid.name);
        }
        // The kid's name is shown only when several kids are being assessed.
        kidName.setVisibility(kidMeetIndicator.length() > 1 ? View.VISIBLE : View.GONE);

        if(!editIsNotAllowed) {
            int i=1;
            for (String label : listAssessmentLabels) {

                Button btn = new Button(PostObservationLayout.this);
                btn.setText(label);
                btn.setAllCaps(false);
                btn.setLineSpacing(BCUtils.dpToPixel(2), 1);
                btn.setStateListAnimator(null);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                if (kid != null) {
                    btn.setTag(kid.kidId + "-" + i);
                }

                btn.setOnLongClickListener(PostObservationLayout.this);
                // Each button is contentWidth/3.5 dp wide, so about three fit per row with
                // margins. Example: 360dp gives (int) 102.85 = 102dp.
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(BCUtils.dpToPixel((int) (contentWidth / 3.5)), BCUtils.dpToPixel(50));
                layoutParam.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
                btn.setLayoutParams(layoutParam);
                setBackground(btn, false);

                if (kid != null && kidMeetIndicator.has(String.valueOf(kid.kidId))) {
                    try {
                        if (kidMeetIndicator.getJSONObject(String.valueOf(kid.kidId)).getInt("meet") == i) {
                            setBackground(btn, true);
                        }
                    } catch (JSONException e) {
                        BCUtils.log(Level.SEVERE, "error while parsing json", e);
                    }
                }

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: tag "12-3" gives kid key "12" and level 3, which stores meet 3
                        // and the label at index 2.
                        String[] arrayTag = ((String) v.getTag()).split("-");
                        //If meet button then has tag [kidId-meetLvl]
                        try {
                            int meetLvl = Integer.valueOf(arrayTag[1]);
                            if (firstAssessmentSelected == 1) {
                                firstAssessmentSelected = meetLvl;
                            }
                            String label = listAssessmentLabels.get(meetLvl - 1);
                            kidMeetIndicator.getJSONObject(arrayTag[0]).put("meet", meetLvl);
                            kidMeetIndicator.getJSONObject(arrayTag[0]).put("label", label);

                        } catch (JSONException e) {
                            BCUtils.log(Level.SEVERE, "error while parsing json", e);
                        }
                        // Redraws the view: with several kids it returns to the grid showing the
                        // updated choice, and with one kid it redraws the buttons with the new
                        // highlight.
                        buildKidAssessment();
                    }
                });

                assessmentLayout.addView(btn);
                i++;
            }
        }
        else {
            // load the saved label to display it
            if(statusToEdit != null) {
                try {
                    Button btn = new Button(PostObservationLayout.this);
                    JSONObject meetParam = new JSONObject(statusToEdit.jsonParam);
                    String meetLabel = meetParam.optString("meetLabel");

                    btn.setText(meetLabel);
                    btn.setAllCaps(false);
                    btn.setLineSpacing(BCUtils.dpToPixel(2), 1);
                    btn.setStateListAnimator(null);
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(BCUtils.dpToPixel((int) (contentWidth / 3.5)), BCUtils.dpToPixel(50));
                    layoutParam.setMargins(BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5), BCUtils.dpToPixel(5));
                    btn.setLayoutParams(layoutParam);
                    setBackground(btn, true);
                    assessmentLayout.addView(btn);
                } catch (JSONException e) {
                    BCUtils.log(Level.SEVERE, "Error while parsing json", e);
                }
            }
        }
    }

    /**
     * Every button gets a 2dp stroke in the button color and 2dp rounded corners. A selected
     * button is filled with the button color and has white text, and an unselected one uses theme
     * colors for fill and text.
     */
    private void setBackground(Button btn, boolean selected) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(selected ? getButtonColor() : getThemeColor(23));
        shape.setStroke(BCUtils.dpToPixel(2), getButtonColor());
        shape.setCornerRadius(BCUtils.dpToPixel(2));
        int textColor;
        if (selected) {
            textColor = Color.WHITE;
        }
        else {
            textColor = getThemeColor(24);
        }
        btn.setTextColor(textColor);
        btn.setBackground(shape);
    }

    /**
     * Keeps kidMeetIndicator in step with selectedKidIds: kids no longer selected lose their
     * entry, and newly selected kids get firstAssessmentSelected as their level. Example: with
     * entries for kids 1 and 2 and a new selection of 2 and 3, kid 1 is removed, kid 3 is added,
     * and kid 2 keeps its level.
     */
    @Override
    public void onMultipleKidChanged() {
        super.onMultipleKidChanged();
        BCUser user = BCUser.getActiveUser();
        try{

            // The loop iterates over a copy, because removing keys from the live object while
            // indexing its names would shift the remaining names.
            JSONObject oldKidMeets = new JSONObject(kidMeetIndicator.toString());
            for (int i = 0; i < oldKidMeets.length(); i++) {
                long kidId = oldKidMeets.names().getLong(i);
                if (!selectedKidIds.contains(kidId)) {
                    kidMeetIndicator.remove(String.valueOf(kidId));
                }
            }
            // for every new kid selected, add an assessment
            for (Long kidId : selectedKidIds) {
                if (!kidMeetIndicator.has(String.valueOf(kidId))) {
                    BCKid kid = user.getKid(kidId);

                    JSONObject forOneKid = new JSONObject();
                    forOneKid.put("kid", kid);
                    forOneKid.put("meet", firstAssessmentSelected);
                    forOneKid.put("label", listAssessmentLabels.get(firstAssessmentSelected-1));
                    kidMeetIndicator.put(String.valueOf(kidId), forOneKid);
                }
            }
            buildKidAssessment();

        } catch(Exception e) {
            BCUtils.log(Level.SEVERE, "error while parsing json", e);
        }
    }

    /**
     * Reloaded on every resume, because the framework editor opened from the dialog may have
     * changed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // may have changed the learning framework
        loadLearningFramework();
        // When editing, init runs on the first resume only and replaces selectedIndicator with the
        // saved "levels" map.
        if (!savedIndicatorsLoaded) {
            init();
            savedIndicatorsLoaded = true;
        }
        // Shows a one-time hint over the assessment panel about long-pressing to customize levels.
        if(BCPreferences.shouldShowObservation1Tooltip()) {
            new MaterialIntroView.Builder(this)
                    .enableDotAnimation(false)
                    .enableIcon(false)
                    .setMaskColor(Color.argb(200, 20, 20, 20))
                    .setFocusGravity(FocusGravity.CENTER)
                    .setFocusType(Focus.ALL)
                    .setDelayMillis(100)
                    .enableFadeAnimation(true)
                    .performClick(true)
                    .dismissOnTouch(true)
                    .setInfoText("Long press an assessment button to customize your assessment levels")
                    .setShape(ShapeType.RECTANGLE)
                    .setTarget(findViewById(R.id.kidAssessmentLayout))
                    .setUsageId("observation_tooltip1")
                    .show();
        }
    }
    /**
     * When editing, replaces selectedIndicator with the saved "levels" object. If parsing fails,
     * the current map is kept, and the row is redrawn in either case.
     */
    public void init(){
        if (statusToEdit != null) {
            try {
                JSONObject jsonParam = new JSONObject(statusToEdit.jsonParam);
                selectedIndicator = jsonParam.getJSONObject("levels");

            } catch (JSONException e) {
                BCUtils.log(Level.SEVERE, "error while parsing json", e);
            }
            rebuildIndicators();
        }

    }
    /**
     * A long press on any assessment button offers a menu whose customize item opens the label
     * editor for the assessment category, passing the current tint.
     */
    @Override
    public boolean onLongClick(View v) {
        PopupMenu popupMenu = new PopupMenu(PostObservationLayout.this, v);
        popupMenu.getMenuInflater().inflate(R.menu.observation_assessment_longpress_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.customizeAssessments) {
                    Intent intent = new Intent(PostObservationLayout.this, CustomizeCategory.class);
                    intent.putExtra("category", 3401);
                    intent.putExtra("tintColor", getTintColor());
                    startActivity(intent);
                }
                return true;
            }
        });
        popupMenu.show();
        return true;
    }
    /**
     * Parses the first entry of the bundled observation data as the default framework. Any failure
     * is logged and null is returned.
     */
    public JSONObject loadLearningFrameworkDatas() {
        String strJson = null;
        try {
            strJson = CategoryLabels.loadObservationDatas(PostObservationLayout.this).getString(0);
            return new JSONObject(strJson);
        } catch(Exception e) {
            BCUtils.log(Level.SEVERE, "error while parsing json", e);
            return null;
        }
    }

    /**
     * Called per saved kid: that kid's meet level becomes assessmentStatus. For new posts, the
     * whole kidMeetIndicator for all kids is also stored in meetParam. On failure, the base status
     * is returned without these values.
     */
    @Override
    public BCStatus getStatusForSave(BCKid savedKid) {
        BCStatus status = super.getStatusForSave(savedKid);
        try {
            JSONObject meetForKid = kidMeetIndicator.getJSONObject(String.valueOf(savedKid.kidId));
            status.assessmentStatus = meetForKid.getInt("meet");
            if(statusToEdit == null) {
                status.meetParam = kidMeetIndicator.toString();
            }
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "error while parsing json", e);
        }
        return status;
    }

    /**
     * Adds "levels", the framework id and "meetLabel" to the base parameters. The id comes from
     * the current framework, or else from the edited status's saved params. The label is looked up
     * from the kid's current level. Example: meet 2 gives the label at index 1. A level of -1
     * throws inside the try, so "meetLabel" is left out while keys already put stay.
     */
    @Override
    protected JSONObject getJSONParam(BCKid savedKid) {

        JSONObject jsonParam = super.getJSONParam(savedKid);

        if (jsonParam == null) {
            jsonParam = new JSONObject();
        }
        try {
            JSONObject meetForKid = kidMeetIndicator.getJSONObject(String.valueOf(savedKid.kidId));

            jsonParam.put("levels", selectedIndicator);
            String learningFwkId = learningFwk.optString("id", null);
            if (learningFwkId == null && statusToEdit != null) {
                // should not occur
                JSONObject labelData = new JSONObject(statusToEdit.jsonParam);
                learningFwkId = labelData.getString("learningFwk");
            }
            if (learningFwkId != null) {
                jsonParam.put("learningFwk", learningFwkId);
            }

            int meetLevel = meetForKid.getInt("meet");
            String meetLabel = listAssessmentLabels.get(meetLevel-1);
            jsonParam.put("meetLabel", meetLabel);
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "error while parsing json", e);
        }
        return jsonParam;
    }

    /**
     * Checks run in order: a non-empty title, at least one indicator (the message names the
     * deepest level), and, when editing, a positive meet level for the edited kid. Only then does
     * the save with photos proceed.
     */
    @Override
    public boolean doSave() {
        // Verify the data
        if (text.getText().length() == 0 ) {
            BCUtils.showAlert(this, BCUtils.getLabel(R.string.error_title));
            return false;
        }
        if(selectedIndicator.length() == 0) {
            BCUtils.showAlert(this, getString(R.string.missingIndicator, getLevelName(-1)));
            return false;
        }

        if (statusToEdit != null) {
            // kidMeetIndicator.length() should be 1
            JSONObject meetObj = kidMeetIndicator.optJSONObject(String.valueOf(statusToEdit.kidId));
            if (meetObj == null || meetObj.optInt("meet") <= 0) {
                BCUtils.showAlert(this, BCUtils.getLabel(R.string.invalidMeetLevel));
                return false;
            }
        }
        return doSaveWithPhotos();
    }

    /**
     * Framework switching is refused when editing or once any indicator is chosen. It is allowed
     * for sub "P2". Otherwise it is allowed only when the classroom (the one selected on the home
     * screen if its id is positive, else the user's default) exists and has no framework set.
     */
    public boolean canChangeLfk () {
        if (statusToEdit != null || selectedIndicator.length() > 0) {
            return false;
        }
        BCUser user = BCUser.getActiveUser();
        if (user == null) {
            return false;
        }
        if (user.getSub() != null && user.getSub().equals("P2")) {
            return true;
        }

        BCChildCare classroom;
        if (HomeActivity.classroomSelectedCCid > 0) {
            classroom = user.getChildCare(HomeActivity.classroomSelectedCCid);
        }
        else {
            classroom = user.getChildCare();
        }
        if (classroom == null) {
            return false;
        }
        return classroom.learningFwk == null || classroom.learningFwk.length() == 0;
    }
}
