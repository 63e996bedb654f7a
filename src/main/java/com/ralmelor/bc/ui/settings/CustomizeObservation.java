/*
 * Lets the user edit the observation categories as a two-level JSON tree of areas, where each area
 * has a name, a color, an optional id and a list of topics with name, id and age. One activity
 * class serves both levels. In AREA state it lists all areas and the category label, and picking
 * or adding an area starts a second instance in TOPIC state with that area's index, where topics
 * can be added, edited, reordered and removed. Every resume reloads the tree from CategoryLabels
 * into datas, and changes to areas and topics are made on datas and written back through doSend
 * and performSave before resetList rebuilds the adapter. At the area level it also fetches the
 * learning framework list and hides the editable list when the user, child care or room has a
 * framework assigned.
 */
package com.ralmelor.bc.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.LearningFrameworkActivity;
import com.ralmelor.bc.ui.enums.ColorPickerType;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.AssesmentStatus;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.CustomizationHelper;
import com.ralmelor.bc.utils.PreferencesObservationAdapter;
import com.ralmelor.widgets.ColorPickerDialog;
import com.ralmelor.widgets.ColorPickerListener;
import com.ralmelor.widgets.TouchListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the drop and remove callbacks of the list, the color picker result and the row click
 * from the adapter, so list gestures, color picks and button taps all land in this activity.
 */
public class CustomizeObservation extends BCActivity implements TouchListView.DropListener, ColorPickerListener, TouchListView.RemoveListener, CustomizeAssessmentListener, View.OnClickListener {

    TouchListView listView;
    /**
     * Position of the area shown in TOPIC state, within datas.values. In a new-area instance it
     * equals the area count at launch, which is where initView appends the blank area.
     * mergeSameArea may shift it.
     */
    int index;
    /**
     * Whole observation tree loaded by initView: values holds the areas, and ages maps each age
     * key to its display label.
     */
    JSONObject datas;
    /**
     * AREA lists the areas; TOPIC lists the topics of the area at index. Defaults to AREA when no
     * extra is given.
     */
    AssesmentStatus currentState;
    TextView txtEdit;
    /**
     * True while the single-topic editor is open. During that time txtEdit holds the topic name
     * rather than the area or category label, and Back and Cancel return to the topic list instead
     * of closing.
     */
    boolean editTopic;
    /**
     * Set when this instance was opened to create an area. A successful Save clears it, and from
     * then on the blank area is handled like any other.
     */
    boolean newArea;
    Button titleSaveButton;
    TextView toolBarTitle;

    /**
     * Tint index for the toolbar and buttons, passed on to each child instance. A value of 0 means
     * none was supplied, and it is replaced by the active kid's class color.
     */
    int colorIndex;
    ImageButton colorButton;
    /**
     * Last color picked, stored as the 1-based index string used in an area's color field.
     */
    String currentColor;

    /**
     * Age key used to filter the topic list, or ALL for no filter. It also presets the age of a
     * new topic.
     */
    String filterAge;
    Spinner filterAgeButton;

    Spinner topicAgeButton;
    String topicAge;
    /**
     * Id field of the topic editor. It is bound the first time the editor opens.
     */
    TextView topicId;
    /**
     * Topic row being edited, or -1 for a new topic.
     */
    int position;
    Button buttonAddNew;

    Button learningFwkButton;
    /**
     * Framework ids of the user or child care, and of the selected room. Null or empty means none,
     * and the custom list stays editable.
     */
    String learningFwkId;
    Button learningFwkRoomButton;
    String learningFwkRoomId;
    /**
     * Flat list of {id, name} frameworks used to label the two framework buttons. The first entry
     * built by a successful fetch has an empty id and the Custom label.
     */
    JSONArray listLearningFwk;

    /**
     * Fixed order of the age keys. The topic age spinner rows follow it one to one, and the filter
     * spinner rows are shifted by one for its All row.
     */
    List<String> sortedAgeKeys = Arrays.asList("0-6", "6-12", "12-24", "24-36", "36-48", "48-60");

    /**
   * Called when the activity is first created.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.customizeobservation);

      txtEdit = (EditText) findViewById(R.id.categorieLabelEdit);
      buttonAddNew = (Button) findViewById(R.id.ButtonAddNew);
      toolBarTitle = (TextView) findViewById(R.id.toolBarName);

      titleSaveButton = (Button) findViewById(R.id.ButtonExtra);
      titleSaveButton.setText(BCUtils.getLabel(R.string.Save));

      learningFwkButton = (Button) findViewById(R.id.learninFwkButton);
      learningFwkRoomButton = (Button) findViewById(R.id.learninFwkRoomButton);

      // Extras come from this class starting itself: index, state, newArea and colorIndex. A
      // launch without extras leaves index at 0 and the state null.
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
          index = extras.getInt("index");
          currentState = (AssesmentStatus) extras.get("currentState");
          newArea = extras.getBoolean("newArea");
          colorIndex = extras.getInt("colorIndex");
      }

      if(currentState == null) {
          currentState = AssesmentStatus.AREA;
      }

      // The field is null in a new instance, so the list starts unfiltered.
      if(filterAge == null) {
          filterAge = "ALL";
      }

      listView = (TouchListView) findViewById(R.id.touch_list_assessment_datas);
      listView.setDropListener(this);
      listView.setRemoveListener(this);

      // Leaving the name field saves an area name or category label straight away. While a topic
      // is being edited, its name is saved only through Save or Back instead.
      txtEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View view, boolean isFocused) {
              if (!isFocused) {
                  if (!editTopic)
                      saveTitleIfNeeded();
              }
          }
      });

      // Ensure the correct color tint always.
      if (colorIndex == 0)
      {
          // The kid's class index is used only when no colorIndex extra arrived, so child
          // instances keep the tint they were given.
          int classColorIndex = BCPreferences.getColorIndexForKid(BCKid.getActiveKid());
          colorIndex = classColorIndex;
      }

      redrawTintedView();

      // setTitle depends on currentState, so it runs only after the defaults above are settled.
      setTitle();

      // Cancel, Save and the two framework buttons all route to onClick(View).
      BCUtils.safeSetOnClickListener(R.id.ButtonCancel,this, this);
      BCUtils.safeSetOnClickListener(R.id.ButtonExtra,this, this);
      BCUtils.safeSetOnClickListener(R.id.learninFwkButton,this, this);
      BCUtils.safeSetOnClickListener(R.id.learninFwkRoomButton,this, this);
  }

    /**
     * Applies colorIndex to the toolbar, the name field, the add button and the framework button
     * texts. The null checks skip any of these views that were not found.
     */
    public void redrawTintedView() {

        //TOP
        findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

        if(txtEdit != null) {
            // SRC_ATOP tints the drawable's visible pixels while keeping its shape.
            txtEdit.getBackground().setColorFilter(BCPreferences.getColorNavBar(colorIndex), PorterDuff.Mode.SRC_ATOP);
        }

        if(buttonAddNew != null) {
            buttonAddNew.getBackground().setColorFilter(BCPreferences.getColorButtonText(colorIndex), PorterDuff.Mode.SRC_ATOP);
        }

        if(learningFwkButton != null) {
            learningFwkButton.setTextColor(BCPreferences.getColorButtonText(colorIndex));
        }

        if(learningFwkRoomButton != null) {
            learningFwkRoomButton.setTextColor(BCPreferences.getColorButtonText(colorIndex));
        }
    }

    @Override
    public void onBackPressed(){
        // A non-empty topic that fails checkValues keeps the editor open, and checkValues has
        // already shown the alert. A blank topic name skips the check, and no branch of the save
        // stores blank text.
        if (editTopic && !txtEdit.getText().toString().trim().equals("") && !checkValues())
            return;
        // Saving runs before the state changes because saveTitleIfNeeded reads editTopic to choose
        // between topic saving and area saving.
        saveTitleIfNeeded();
        // From the topic editor, Back returns to the topic list; otherwise it closes this level.
        if (editTopic) {
            editTopic = false;
            updateCategoryLabel();
            setTitle();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // datas is rebuilt from CategoryLabels on every resume, so it reflects the stored data
        // rather than the tree this instance held before pausing.
        initView();
        updateCategoryLabel();
        // Frameworks apply only at the area level, so the topic level skips both the visibility
        // rules and the network fetch.
        if(currentState != AssesmentStatus.TOPIC) {
            getLearningFramework();
            getLearningFrameworkList();
        }
    }

    @Override
    public void onClick(View view)
    {
      switch (view.getId())
      {
        // Both buttons open the framework picker; the forRoom extra marks the room-level choice.
        case R.id.learninFwkButton:

          Intent intent = new Intent(this, LearningFrameworkActivity.class);
          startActivity(intent);
          break;

        case R.id.learninFwkRoomButton:
          intent = new Intent(this, LearningFrameworkActivity.class);
          intent.putExtra("forRoom", true);
          startActivity(intent);
          break;

        // Cancel leaves the topic editor without saving the topic and restores the stored label;
        // outside the editor it closes the activity.
        case R.id.ButtonCancel:
          if(editTopic){
            editTopic = false;
            updateCategoryLabel();
            setTitle();
          }
          else
            finish();
          break;
        // Save goes ahead only after checkValues passes. It also ends new-area mode, so later
        // edits of this area take the normal rename path.
        case R.id.ButtonExtra:
          if(checkValues())
          {
            saveTitleIfNeeded();
            newArea = false;
            editTopic = false;
            setTitle();
          }
          break;

        default:
          break;
      }
    }

  /**
   * Returns false after showing an alert. The name must be non-empty, and in the topic editor the
   * id must be non-empty and not used by another topic in any area. A name made only of spaces
   * passes, because only the length is checked.
   */
  private boolean checkValues(){

    if(txtEdit.getText().toString().length() == 0) {
      BCUtils.showAlert(this, R.string.error_title);
      return false;
    }

    if(editTopic) {
      if(topicId.getText().toString().length() == 0) {
        BCUtils.showAlert(this, R.string.error_topic_id);
        return false;
      }
      if (!isUniqueTopic(topicId.getText().toString())) {
        BCUtils.showAlert(this, getString(R.string.duplicate_topic_id, topicId.getText().toString()));
        return false;
      }
    }

    return true;
  }

  /**
   * Chooses which framework ids apply, then sets the visibility of the list, the footer and the
   * room row, plus the description text. Example: a child care admin whose room has a framework
   * but whose child care has none sees the room row, and the list is hidden.
   */
  private void getLearningFramework(){
    BCUser user = BCUser.getActiveUser();
    BCChildCare chc;
    TextView title = (TextView) findViewById(R.id.title);
    // Only a child care admin with a classroom selected reads the child care and room frameworks;
    // everyone else uses the user's own framework id.
    if(user.isAdminChildCare() && HomeActivity.classroomSelectedCCid > 0) {
      chc = HomeActivity.classroomSelectedCCid > 0 ? user.getChildCare(HomeActivity.classroomSelectedCCid) : user.getChildCare();
      learningFwkId = chc.learningFwk;
      if(HomeActivity.classroomSelectedCCid > 0)
        learningFwkRoomId = HomeActivity.getClassroomSelected().learningFwk;
    } else {
      learningFwkId = user.learningFwk;
    }
    // With a user or child care framework, the areas come from that framework, so the editable
    // list and the footer are hidden.
    if(learningFwkId != null && learningFwkId.length() > 0){
      findViewById(R.id.touch_list_assessment_datas).setVisibility(View.GONE);
      findViewById(R.id.footer).setVisibility(View.GONE);

      //Check if it can be changed obs framework
      if(!user.isAdminChildCare() && (user.getChildCare() != null && user.getChildCare().learningFwk != null && user.getChildCare().learningFwk.length() > 0)) {
        // A non-admin whose child care has a framework cannot pick another one, so the button is
        // disabled and greyed.
        title.setText(BCUtils.getLabel(R.string.SettingsObservationDescDisable));
        learningFwkButton.setEnabled(false);
        learningFwkButton.setTextColor(Color.GRAY);
      } else {
        if(user.isAdminChildCare())
          title.setText(BCUtils.getLabel(R.string.SettingsObservationDescChildCare));
        else
          title.setText(BCUtils.getLabel(R.string.SettingsObservationDesc));
      }
      // An admin with a child care framework has no separate room choice.
      if(user.isAdminChildCare()){
        findViewById(R.id.learningFwkRoomLayout).setVisibility(View.GONE);
      }

    } else if(user.isAdminChildCare()) {
      // An admin without a child care framework sees the room row. The list stays editable only
      // when the room has no framework either.
      chc = HomeActivity.classroomSelectedCCid > 0 ? user.getChildCare(HomeActivity.classroomSelectedCCid) : user.getChildCare();
      ((TextView) findViewById(R.id.learningFwkTitle)).setText(getString(R.string.LearningFrameworkFor, chc.name));
      ((TextView) findViewById(R.id.learningFwkRoomTitle)).setText(getString(R.string.LearningFrameworkFor, HomeActivity.getClassroomSelected().name));
      findViewById(R.id.learningFwkRoomLayout).setVisibility(View.VISIBLE);
      title.setText(BCUtils.getLabel(R.string.SettingsObservationDescChildCare));
      if(learningFwkRoomId == null || learningFwkRoomId.length() == 0){
        findViewById(R.id.touch_list_assessment_datas).setVisibility(View.VISIBLE);
        findViewById(R.id.footer).setVisibility(View.VISIBLE);
        title.setText(BCUtils.getLabel(R.string.settingsCustomizeDesc));
      } else {
        findViewById(R.id.touch_list_assessment_datas).setVisibility(View.GONE);
        findViewById(R.id.footer).setVisibility(View.GONE);
      }
    } else {
      // No framework anywhere: the custom list and its footer are shown.
      findViewById(R.id.touch_list_assessment_datas).setVisibility(View.VISIBLE);
      findViewById(R.id.footer).setVisibility(View.VISIBLE);
      title.setText(BCUtils.getLabel(R.string.settingsCustomizeDesc));
    }

  }

  /**
   * A null id shows Custom; otherwise the button shows the name from listLearningFwk. A JSON error
   * during the search leaves the button text unchanged.
   */
  private void setLearningFrameworkButton() {
    if (learningFwkId == null) {
      learningFwkButton.setText(BCUtils.getLabel(R.string.Custom));
    } else {
      try {
        learningFwkButton.setText(getLearningFrameworkName(learningFwkId));
      } catch (Exception e) {
      }
    }
  }

  private void setLearningFrameworkRoomButton() {
    if (learningFwkRoomId == null) {
      learningFwkRoomButton.setText(BCUtils.getLabel(R.string.Custom));
    } else {
      try {
        learningFwkRoomButton.setText(getLearningFrameworkName(learningFwkRoomId));
      } catch (Exception e) {
      }
    }
  }

  /**
   * Searches the list for an exact id match. When the list is missing or has no match, the Custom
   * label is returned, and the empty id of the first fetched entry also maps to Custom.
   */
  private String getLearningFrameworkName(String selectedFrameworkId) throws JSONException {
    if (listLearningFwk != null) {
      for (int i = 0; i < listLearningFwk.length(); i++) {
        JSONObject jFw = listLearningFwk.getJSONObject(i);
        if (jFw.getString("id").equals(selectedFrameworkId))
          return jFw.getString("name");
      }
    }
    return BCUtils.getLabel(R.string.Custom);
  }

  /**
   * Fetches the frameworks while showing a wait message. The two buttons are labelled only once a
   * list is available, either from the server or from the cache.
   */
  private void getLearningFrameworkList() {
    BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "LearningFwkGetList", new BCConnectAsynchResult() {
      @Override
      public void onError(final String err, int statusCode)
      {
        // On failure, the last list cached by onSuccess is used instead. The error is shown only
        // when there is no cache or the cache cannot be parsed.
        String listLearningFw = BCPreferences.getStringSettings("LearningFramework", null);
        if (listLearningFw != null) {
          try {
            listLearningFwk = new JSONArray(listLearningFw);
            setLearningFrameworkButton();
            setLearningFrameworkRoomButton();
          } catch (Exception e) {
            BCUtils.showError(CustomizeObservation.this, err);
          }
        } else
          BCUtils.showError(CustomizeObservation.this, err);
      }

      // Opens the login screen when the connector asks for a redirect.
      @Override
      public void redirectToLogin() {
        startActivity(new Intent(CustomizeObservation.this,LoginActivity.class));
      }

      @Override
      public void onSuccess(JSONObject jResults) throws org.json.JSONException
      {
        // Flattens the grouped results into one list headed by a Custom entry with an empty id.
        // Example: values [{values:[A,B]}, {values:[C]}] gives [Custom, A, B, C].
        listLearningFwk = new JSONArray();
        JSONObject obj = new JSONObject();
        obj.put("id", "");
        obj.put("name", BCUtils.getLabel(R.string.Custom));
        listLearningFwk.put(0, obj);
        JSONArray values = jResults.optJSONArray("values");
        for (int i = 0; i < values.length(); i++) {
          JSONObject jLF = values.getJSONObject(i);
          JSONArray listFw = jLF.optJSONArray("values");
          for (int j = 0; j < listFw.length(); j++)
            listLearningFwk.put(listFw.getJSONObject(j));
        }
        // Cached under LearningFramework for the onError fallback.
        BCPreferences.setStringSettings("LearningFramework", listLearningFwk.toString());
        setLearningFrameworkButton();
        setLearningFrameworkRoomButton();
      }
    } , null );
  }

  /**
   * Checks the id against every topic of every area. When an existing topic is edited and its id
   * is unchanged, matches are ignored so it can keep its own id. For a new topic (position -1),
   * any match fails. A JSON error counts as not unique.
   */
  private boolean isUniqueTopic(String newTopicId) {
    try {
      String currentTopicId = null;
      if(position >= 0)
        currentTopicId = datas.getJSONArray("values").getJSONObject(index).getJSONArray("values").getJSONObject(position).getString("id");
      JSONArray jAreas = datas.getJSONArray("values");
      for(int i = 0; i < jAreas.length(); i++) {
        JSONArray jTopics = jAreas.getJSONObject(i).getJSONArray("values");
        for (int j = 0; j < jTopics.length(); j++) {
          if(jTopics.getJSONObject(j).getString("id").equals(newTopicId) && (currentTopicId == null || !currentTopicId.equals(newTopicId)))
            return false;
        }
      }
    } catch (JSONException e) {
      return false;
    }
    return true;
  }

  /**
   * Rebuilds datas from the first stored observation string, prepares the topic-level toolbar and
   * age filter, wires the add button and refreshes the list.
   */
  private void initView(){

    try {
      String settings = CategoryLabels.loadObservationDatas(this).getString(0);
      datas = new JSONObject(settings);


      // A new-area instance appends a blank area with color 1 to the freshly loaded tree. It
      // becomes part of the stored data when saving the area's name calls doSend.
      if(newArea) {
        JSONObject area = new JSONObject();
        area.put("name", "");
        area.put("color", "1");
        area.put("values", new JSONArray());
        datas.getJSONArray("values").put(area);
      }


      // At the topic level the framework rows are hidden, and the area toolbar shows a swatch of
      // the area's color that opens the color picker.
      if(currentState == AssesmentStatus.TOPIC){
        findViewById(R.id.learningFwkRoomLayout).setVisibility(View.GONE);
        findViewById(R.id.learningFwkLayout).setVisibility(View.GONE);

        findViewById(R.id.areaToolbar).setVisibility(View.VISIBLE);
        colorButton = (ImageButton) findViewById(R.id.colorImage);
        String currentColorIndex = datas.getJSONArray("values").getJSONObject(index).getString("color");
        colorButton.setBackgroundColor(Color.parseColor(BCUtils.getIndicatorColorFromIndex(currentColorIndex)));
        colorButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ColorPickerDialog cd = new ColorPickerDialog(CustomizeObservation.this, ColorPickerType.OBSERVATION_COLOR, CustomizeObservation.this);
            cd.show();
          }
        });
        // A new area starts with no topics, and the age filter is shown only for existing areas.
        if(!newArea) {
          findViewById(R.id.ageFilterLayout).setVisibility(View.VISIBLE);
          filterAgeButton = (Spinner) findViewById(R.id.ageFilterButton);
          initSpinnerAgeFilter();
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }

    Button AddButton = (Button) findViewById(R.id.ButtonAddNew);
    AddButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // At the topic level, Add opens the editor for a new topic (-1).
        if(currentState == AssesmentStatus.TOPIC) {
            editTopic(-1);
        } else {
          try {
            // At the area level, Add starts a new-area instance whose index is the current area
            // count. Example: with 4 areas it gets index 4, the slot where its initView appends
            // the blank area.
            Intent intent = new Intent(CustomizeObservation.this,CustomizeObservation.class);
            intent.putExtra("index", datas.getJSONArray("values").length());
            intent.putExtra("newArea", true);
            intent.putExtra("currentState", AssesmentStatus.TOPIC);
            intent.putExtra("colorIndex", colorIndex);
            startActivity(intent);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    });

    // The adapter is rebuilt from the tree just loaded.
    resetList();

  }


    /**
     * A fresh adapter on each call reflects the current datas, state, area index and age filter.
     * Edits, drops, removals and filter changes all end with this call.
     */
    protected void resetList(){
        PreferencesObservationAdapter m_adapter = new PreferencesObservationAdapter(this, this, datas, currentState, index, filterAge);
        listView.setAdapter(m_adapter);
    }

    /**
     * Row tap from the adapter. At the area level it opens that area's topics in a new instance
     * that carries the tint; at the topic level it opens the topic editor.
     */
    @Override
    public void onClick(int position) {
        if(currentState == AssesmentStatus.AREA) {
            Intent intent = new Intent(this,CustomizeObservation.class);
            intent.putExtra("index", position);
            intent.putExtra("currentState", AssesmentStatus.TOPIC);
            intent.putExtra("colorIndex", colorIndex);
            startActivity(intent);
        } else {
            editTopic(position);
        }
    }

    @Override
    public void onRemove(int position) {
        remove(position);
    }

    /**
     * Opens the single-topic editor. For pos >= 0 it fills the name, id and age from that topic;
     * for -1 it clears the name and presets the age from the current filter. setTitle then
     * switches the toolbars.
     */
    private void editTopic(int pos){
        position = pos;
        editTopic = true;
        // topicId is bound here because checkValues and saveTitleIfNeeded read it only in the
        // topic editor.
        topicId = (TextView) findViewById(R.id.topicIdEdit);
        if(pos >= 0) {
            try {
                JSONObject topic = datas.getJSONArray("values").getJSONObject(index).getJSONArray("values").getJSONObject(pos);
                txtEdit.setText(topic.getString("name"));
                topicId.setText(topic.getString("id"));
                initSpinnerAgeTopic(topic.getString("age"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            txtEdit.setText("");
            initSpinnerAgeTopic(null);
        }
        setTitle();
    }

    /**
     * Puts the stored label back into the name field: the area name at the topic level, or the
     * observation category label at the area level. Callers use it to drop the editor's text after
     * leaving the topic editor.
     */
    private void updateCategoryLabel(){
        try {
            if(currentState == AssesmentStatus.TOPIC) {
                ((TextView) findViewById(R.id.categorieLabelEdit)).setText(datas.getJSONArray("values").getJSONObject(index).getString("name"));
            } else {
                ((TextView) findViewById(R.id.categorieLabelEdit)).setText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_OBSERVATION));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

      /**
       * Case-insensitive check against area ids only, not topic ids. An area without an id counts
       * as having an empty id.
       */
      boolean isIdAlreadyExisting(String id) {
        boolean isExisting = false;

        JSONArray jArray = datas.optJSONArray("values");

        for(int arrayIndex = 0; arrayIndex < jArray.length(); arrayIndex++) {
          JSONObject jObject = jArray.optJSONObject(arrayIndex);

          String jIdValue = jObject.optString("id", "");

          if(jIdValue.equalsIgnoreCase(id)) {
            isExisting = true;
            break;
          }
        }

        return isExisting;
      }

    /**
     * Writes the name field back according to the state: the category label at the area level, a
     * topic in the topic editor, and otherwise the name of the area at index. Blank text is not
     * saved in any branch.
     */
    public void saveTitleIfNeeded() {
        String title = txtEdit.getText().toString();
        String oldTitle;
        try {
            if (currentState == AssesmentStatus.AREA) { // Save area
              // The category label is stored only when it is non-blank and differs from the
              // current label.
              if (title != null && !title.trim().equals("") && !title.equals(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_OBSERVATION))) {
                // Send new customization.
                if (BCPreferences.hasNewCustomizationEnable()) {
                  // With new customization enabled, the label change is also queued for the
                  // synchronizer with code 3400, the same code sendNewCustomizationToServer uses
                  // for the full tree.
                  JSONObject jCusto = new CustomizationHelper().buildNewCategoryCustomization(title,
                      null, null, 3400);
                  BCSynchronizer.getSynchronizer().addCustoEntryToSend(jCusto);
                }
                CustomCategoryLabel.getInstance().putCustomLabel(BCStatus.SCSTATUS_OBSERVATION, title);
                updateCategoryLabel();
                if (HomeActivity.gMainActivity != null)
                    HomeActivity.gMainActivity.enabled_buttons = null;
              }
            } else { // Save topic
                // In the topic editor, a non-blank name builds a fresh topic object from the three
                // fields. The object replaces the row being edited, or is appended for a new
                // topic.
                if (editTopic && title != null && !title.trim().equals("")) {
                    JSONObject newTopic = new JSONObject();
                    newTopic.put("name", title);
                    newTopic.put("id", topicId.getText().toString());
                    // The age spinner rows follow sortedAgeKeys, so the selected row maps straight
                    // to an age key. Example: row 2 stores 12-24.
                    newTopic.put("age", sortedAgeKeys.get(topicAgeButton.getSelectedItemPosition()));
                    if(position >= 0)
                        datas.getJSONArray("values").getJSONObject(index).getJSONArray("values").put(position, newTopic);
                    else
                        datas.getJSONArray("values").getJSONObject(index).getJSONArray("values").put(newTopic);
                    doSend();
                    resetList();
                } else {
                    // Outside the editor, the text renames the area at index. An index outside the
                    // area list ends the save early.
                    JSONArray jCategs = datas.getJSONArray("values");
                    if (index < 0 || index >= jCategs.length())
                        return;
                    oldTitle = jCategs.getJSONObject(index).getString("name");
                    if (title != null && !title.trim().equals("") && !title.equals(oldTitle)) {
                        JSONObject jCateg = jCategs.getJSONObject(index);
                        jCateg.put("name", title);
                        // An area without an id gets one from its name. It tries the first letter
                        // upper-cased, then the first two letters, then those two letters plus the
                        // first free number from 1 to 99. Example: Language with L and LA taken
                        // becomes LA1, or LA2 if LA1 is taken too. If all 99 are taken, the id
                        // stays LA.
                        if (!jCateg.has("id")){
                            String id = title.substring(0,1).toUpperCase();
                            if(isIdAlreadyExisting(id)) {
                                id = title.substring(0, Math.min(2, title.length())).toUpperCase();
                                if(isIdAlreadyExisting(id)) {
                                    for (int i = 1; i < 100; i++) {
                                        if (!isIdAlreadyExisting(id + i)) {
                                            id = id + i;
                                            break;
                                        }
                                    }
                                }
                            }
                            jCateg.put("id", id);
                        }
                        doSend();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a save the field is reloaded from the stored data; the early return for an invalid
        // index skips this.
        updateCategoryLabel();
    }

    /**
     * Queues the whole tree, serialized as one string, as a customization entry with code 3400.
     */
    private void sendNewCustomizationToServer() {
        JSONObject jCusto = new CustomizationHelper().buildNewCategoryCustomization(null, null,
            new String[] { datas.toString() }, 3400);
        BCSynchronizer.getSynchronizer().addCustoEntryToSend(jCusto);
    }

    /**
     * Before saving, looks for two areas with the same name. If one is found, the user is asked
     * whether to merge, and the save runs after any answer. The return keeps the save from also
     * running right away. Without a duplicate, the save happens at once.
     */
    private void doSend(){
        final String areaDuplicatedName = getDuplicateAreaName();
        if(areaDuplicatedName != null) {
            BCUtils.showYesNoAlert(
                    this,
                    getString(R.string.DuplicateAreaName, areaDuplicatedName),
                    BCUtils.getLabel(R.string.Yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                // Merging changes the areas, so the list is rebuilt before the
                                // save writes the merged tree.
                                mergeSameArea(areaDuplicatedName);
                                resetList();
                            }
                            performSave();
                        }
                    }
            );
            return;
        }
        performSave();
    }

    /**
     * The local copy is written through CategoryLabels in every case; the server copy is queued
     * only when new customization is enabled.
     */
    private void performSave() {
      // Send new customization.
      if (BCPreferences.hasNewCustomizationEnable()) {
        sendNewCustomizationToServer();
      }
      CategoryLabels.saveLabelsTitleAndText(BCStatus.SCSTATUS_OBSERVATION, null, new String[]{datas.toString()}, true);
    }

    /**
     * Returns the first area name seen twice, compared exactly and case-sensitively, or null if
     * none repeats. Example: names A, B, A give A, while a, A give null. Two blank names also
     * count as a match.
     */
    private String getDuplicateAreaName() {
        String res = null;
        List<String> existingName = new ArrayList<>();
        try {
            for (int i = 0; i < datas.getJSONArray("values").length(); i++) {
                String areaName = datas.getJSONArray("values").getJSONObject(i).getString("name");
                if (existingName.contains(areaName)) {
                    res = areaName;
                    break;
                }
                existingName.add(areaName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Folds the second area named areaName into the first: its topics are appended to the first
     * area and it is removed. Only the first pair is merged per call, so a third area with that
     * name stays.
     */
    private void mergeSameArea(String areaName) {
        int areaIndex = 0;
        boolean first = false;
        try {
            for(int i = 0 ; i < datas.getJSONArray("values").length() ; i ++) {
                if(datas.getJSONArray("values").getJSONObject(i).getString("name").equals(areaName)) {
                    if(first) {
                        JSONArray jTopics = datas.getJSONArray("values").getJSONObject(i).getJSONArray("values");
                        for(int j = 0 ; j < jTopics.length() ; j ++)
                            datas.getJSONArray("values").getJSONObject(areaIndex).getJSONArray("values").put(jTopics.getJSONObject(j));
                        datas.getJSONArray("values").remove(i);
                        // Keeps index pointing at the same area. If the removed area was the one
                        // shown, index moves to the area it merged into; an index after the
                        // removed area moves down by one. Example: areas A, B, A with index 2
                        // gives index 0.
                        if (index == i)
                            index = areaIndex;
                        else if (index > i)
                            index--;
                        return;
                    }
                    first = true;
                    areaIndex = i;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dragging moves the entry and shifts the ones in between. For example, moving from 0 to 2 in
     * [A, B, C] gives [B, C, A]. The new order is saved and the list is rebuilt straight away.
     */
    @Override
    public void drop(int from, int to) {
        // currentState decides whether whole areas move, or the topics of the area at index.
        switch (currentState) {
            case AREA:
                moveArea(from, to);
                break;
            case TOPIC:
                moveTopic(from, to);
                break;
        }
        // The save follows the move immediately, though a duplicate-name prompt can delay the
        // write until it is answered.
        doSend();
        resetList();
    }

    /**
     * Asks for confirmation first, and only the positive button removes. The removal replaces the
     * array with a copy that lacks the row, then saves and rebuilds the list.
     */
    @Override
    public void remove(final int position) {
        BCUtils.showYesNoAlert(
                CustomizeObservation.this,
                BCUtils.getLabel(R.string.ConfirmDeleteRow),
                BCUtils.getLabel(R.string.Confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which){
                        dialog.cancel();
                        if(DialogInterface.BUTTON_POSITIVE == which)
                        {
                            try {
                                switch (currentState) {
                                    case AREA:
                                        datas.put("values", removeArea(position));
                                        break;
                                    case TOPIC:
                                        datas.getJSONArray("values").getJSONObject(index).put("values", removeTopic(position));
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            doSend();
                            resetList();
                        }
                    }
                }
        );
    }

    /**
     * Copies every area except the one at position. Example: position 1 in [A, B, C] gives [A, C],
     * and a position outside the array gives a full copy. On a JSON error, the copy made so far is
     * returned.
     */
    private JSONArray removeArea(int position) {
        JSONArray newArray = new JSONArray();
        try {
            for(int i = 0; i < datas.getJSONArray("values").length(); i++){
                if(i != position)
                    newArray.put(datas.getJSONArray("values").getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newArray;
    }

    /**
     * Moves within datas.values in place through BCUtils.moveItem; a JSON error is only logged.
     */
    private void moveArea(int from, int to){
        try {
            BCUtils.moveItem(datas.getJSONArray("values"), from, to);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as moveArea, applied to the topics of the area at index.
     */
    private void moveTopic(int from, int to){
        try {
            BCUtils.moveItem(datas.getJSONArray("values").getJSONObject(index).getJSONArray("values"), from, to);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same copy-without-row approach as removeArea, applied to the topics of the area at
     * index.
     */
    private JSONArray removeTopic(int position) {
        JSONArray newArray = new JSONArray();
        try {
            for(int i = 0; i < datas.getJSONArray("values").getJSONObject(index).getJSONArray("values").length(); i++){
                if(i != position)
                    newArray.put(datas.getJSONArray("values").getJSONObject(index).getJSONArray("values").getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newArray;
    }

    /**
     * Sets the toolbar title and which toolbars, footer and overlay are shown, for four cases: the
     * area list, the new-area form, the topic editor (titled Add or Edit by position), or the
     * topic list.
     */
    private void setTitle(){
        switch (currentState) {
            case AREA:
                toolBarTitle.setText(BCUtils.getLabel(R.string.EditAreas));
                findViewById(R.id.areaToolbar).setVisibility(View.GONE);
                findViewById(R.id.topicToolbar).setVisibility(View.GONE);
                break;
            case TOPIC:
                // The new-area form shows only the name field, the color swatch and Save.
                if(newArea) {
                    toolBarTitle.setText(BCUtils.getLabel(R.string.AddNewArea));
                    titleSaveButton.setVisibility(View.VISIBLE);
                    findViewById(R.id.footer).setVisibility(View.GONE);
                    findViewById(R.id.transparentView).setVisibility(View.VISIBLE);
                    findViewById(R.id.titleLabel).setVisibility(View.GONE);
                    findViewById(R.id.areaToolbar).setVisibility(View.VISIBLE);
                    findViewById(R.id.topicToolbar).setVisibility(View.GONE);
                    txtEdit.setHint(R.string.AddArea);
                }
                else {
                    if (editTopic) {
                        if (position == -1)
                            toolBarTitle.setText(BCUtils.getLabel(R.string.AddNewTopic));
                        else
                            toolBarTitle.setText(BCUtils.getLabel(R.string.EditTopic));
                        titleSaveButton.setVisibility(View.VISIBLE);
                        findViewById(R.id.footer).setVisibility(View.GONE);
                        findViewById(R.id.transparentView).setVisibility(View.VISIBLE);
                        findViewById(R.id.titleLabel).setVisibility(View.GONE);
                        findViewById(R.id.areaToolbar).setVisibility(View.GONE);
                        findViewById(R.id.topicToolbar).setVisibility(View.VISIBLE);
                        txtEdit.setHint(R.string.AddTopic);
                    } else {
                        // Plain topic list: Save is hidden, and the footer with the add-topic
                        // button and the area toolbar for name and color are shown.
                        toolBarTitle.setText(BCUtils.getLabel(R.string.EditTopic));
                        titleSaveButton.setVisibility(View.GONE);
                        findViewById(R.id.footer).setVisibility(View.VISIBLE);
                        findViewById(R.id.transparentView).setVisibility(View.GONE);
                        findViewById(R.id.titleLabel).setVisibility(View.VISIBLE);
                        findViewById(R.id.areaToolbar).setVisibility(View.VISIBLE);
                        findViewById(R.id.topicToolbar).setVisibility(View.GONE);
                        txtEdit.setHint("");
                        buttonAddNew.setText(BCUtils.getLabel(R.string.AddNewTopic));
                    }
                }
                break;
        }
    }

    /**
     * The picker gives a 0-based index, while areas store a 1-based string; example: index 2 is
     * stored as 3. A new area's color stays in datas and is written when its name is saved, while
     * an existing area is saved at once.
     */
    @Override
    public void onReturnColor(int colorIndex, ColorPickerType colorPickerType) {
        currentColor = String.valueOf(colorIndex+1);
        colorButton.setBackgroundColor(Color.parseColor(BCUtils.getIndicatorColorFromIndex(currentColor)));
        try {
            datas.getJSONArray("values").getJSONObject(index).put("color", currentColor);
            if(!newArea)
                doSend();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

      /**
       * Fills the topic age spinner with labels from datas.ages in sortedAgeKeys order, and
       * selects the topic's age, or the filter age for a new topic. With ALL or an unknown age,
       * row 0 is selected. If an age label is missing, the JSON error stops the method before a
       * new adapter is set.
       */
      public void initSpinnerAgeTopic(String pTopicAge) {
        topicAgeButton = (Spinner) findViewById(R.id.topicAgeButton);
        try {
          String name;
          int selected = 0;
          JSONObject jAges = datas.getJSONObject("ages");
          List<String> ages = new ArrayList<>();
          // This local index counts spinner rows and hides the area index field within the method.
          int index = 0;
          for (String currentAgeKey : sortedAgeKeys) {
            if ((pTopicAge != null && currentAgeKey.equals(pTopicAge)) || (pTopicAge == null && currentAgeKey.equals(filterAge)))
              selected = index;
            name = jAges.getString(currentAgeKey);
            ages.add(name);
            index++;
          }
          ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_items_age, ages);
          adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          topicAgeButton.setAdapter(adapter);
          topicAgeButton.setSelection(selected);
        } catch (JSONException e) {
        }
      }

    /**
     * Row 0 is All, and rows 1 to 6 map to sortedAgeKeys shifted by one; example: filter 12-24
     * selects row 3. Picking a row updates filterAge and rebuilds the list.
     */
    public void initSpinnerAgeFilter() {
        try {
            int selected = 0;
            JSONObject jAges = datas.getJSONObject("ages");
            List<String> ages = new ArrayList<>();
            ages.add(BCUtils.getLabel(R.string.All));
            int index = 1;
            for (String currentAgeKey : sortedAgeKeys) {
                if (currentAgeKey.equals(filterAge))
                    selected = index;
                ages.add(jAges.getString(currentAgeKey));
                index++;
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_items_age, ages);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterAgeButton.setAdapter(adapter);
            filterAgeButton.setSelection(selected);
            filterAgeButton.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 maps back to ALL, and any other row maps one key back; for example,
                    // row 4 maps to 24-36.
                    if (position == 0)
                        filterAge = "ALL";
                    else
                        filterAge = sortedAgeKeys.get(position-1);
                    resetList();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (JSONException e) {
        }

    }
}
