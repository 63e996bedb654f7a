/*
 * An Android screen that edits the assessment areas and topics of one age group, held as a JSON
 * entry loaded from CategoryLabels. In AREA state it lists the areas and opens another copy of
 * itself in TOPIC state for a tapped or new area. In TOPIC state it lists that area's topics, and
 * one text field edits either the area name or a single topic. Each rename, reorder or removal
 * changes the in-memory datas object. doSend then saves the whole entry, and queues it for the
 * server when that is enabled. resetList rebuilds the list adapter afterwards.
 */
package com.ralmelor.bc.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.AssesmentStatus;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.CustomizationHelper;
import com.ralmelor.bc.utils.PreferencesAssessementAdapter;
import com.ralmelor.widgets.TouchListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomizeAreaTopicAssessment extends BCActivity implements TouchListView.DropListener, TouchListView.RemoveListener,CustomizeAssessmentListener, android.view.View.OnClickListener{

	/**
	 * The age entry whose "id" equals age; it holds an "Areas" array, and each area has a "name"
	 * string and a "Topics" array of strings. initView reloads it on every resume.
	 */
	JSONObject datas;
	String age;
	Button buttonAddNew;
	/**
	 * In TOPIC state, the position in "Areas" of the area being edited; it is also passed to the
	 * adapter to pick which topics to list.
	 */
	int index;
	boolean newArea;
	AssesmentStatus currentState;
	TouchListView listView;
	int colorIndex;
	TextView toolBarTitle;
	Button titleSaveButton;
	TextView txtEdit;
	/**
	 * True while the text field edits a topic rather than the area name; position is then that
	 * topic's index, or -1 for a topic not yet added.
	 */
	boolean editTopic;
	int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		Bundle b = this.getIntent().getExtras();
       
        setContentView(R.layout.customizeassessmentareatopic);
        
        txtEdit = (EditText) findViewById(R.id.categorieLabelEdit);

        buttonAddNew = (Button) findViewById(R.id.ButtonAddNew);

        toolBarTitle = (TextView) findViewById(R.id.toolBarName);
        titleSaveButton = (Button) findViewById(R.id.ButtonExtra);
        titleSaveButton.setText(BCUtils.getLabel(R.string.Save));
		if (b != null) {
            age = b.getString("age");
			index = b.getInt("index");
			currentState = (AssesmentStatus) b.get("currentState");
            newArea = b.getBoolean("newArea");
			colorIndex = b.getInt("colorIndex");

        }
		
		// In AREA state no single area name applies, so the name editor is hidden.
		if(currentState != null && currentState==AssesmentStatus.AREA){
			 View layout = findViewById(R.id.editCategoryTitleLayout);                                                       
			 layout.setVisibility(View.GONE);
		}
                
		listView = (TouchListView) findViewById(R.id.touch_list_assessment_datas);
    	listView.setDropListener(this);
    	listView.setRemoveListener(this);
    	
		// Losing focus commits the typed area name or topic, so edits are kept even without
		// pressing Save.
		txtEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
					saveTitleIfNeeded();
			}
		});
		// A colorIndex of 0 is read as not passed by the caller, and the active kid's color is
		// used instead.
		if(colorIndex==0){
	        BCKid currentKid = BCKid.getActiveKid();
			colorIndex = BCPreferences.getColorIndexForKid(currentKid);
		
		}
		redrawTintedView();
		setTitle();
		BCUtils.safeSetOnClickListener(R.id.ButtonCancel, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonExtra, this, this);
		
    }
    
    public void redrawTintedView() {
		// The header uses the shared header color, while the field and add button are tinted from
		// colorIndex; SRC_ATOP keeps the drawables' own shapes under the tint.
		int mainColorId = BCPreferences.getHeaderBackgroundColor(null);
		View headerTab = findViewById(R.id.MainToolbar);
		headerTab.setBackgroundColor(mainColorId);
		
		if(txtEdit!=null)
			txtEdit.getBackground().setColorFilter(BCPreferences.getColorNavBar(colorIndex), PorterDuff.Mode.SRC_ATOP);

		if(buttonAddNew!=null)
			buttonAddNew.getBackground().setColorFilter(BCPreferences.getColorButtonText(colorIndex), PorterDuff.Mode.SRC_ATOP);
	}
    
    @Override
    public void onBackPressed() {
    	// The text is saved before anything else so Back never drops it. While a topic is open,
    	// Back only leaves topic editing and puts the area name back in the field.
    	saveTitleIfNeeded();
    	if(editTopic){
    		editTopic = false;
    		updateCategoryLabel();
    		setTitle();
    	}
    	else
    		super.onBackPressed();
    }

	@Override
	protected void onResume() {
		super.onResume();
        // Reloading on each resume picks up changes saved by a child copy of this screen, such as
        // a newly added area. updateCategoryLabel must follow because it reads datas.
        initView();
        updateCategoryLabel();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ButtonCancel :
			if(editTopic){
				editTopic = false;
				updateCategoryLabel();
				setTitle();
			}
			else
				finish();
			break;
		// Save commits the text and clears newArea, so a just-added area switches to the normal
		// topic-list view.
		case R.id.ButtonExtra :
			saveTitleIfNeeded();
            newArea = false;
            editTopic = false;
            updateCategoryLabel();
            setTitle();
			break;
		}
	}
	
	private void initView()
	{

		try {
			JSONArray ages = CategoryLabels.loadAssessementDatas(this).getJSONArray("Ages");
			for(int i =0; i < ages.length();i++){
				JSONObject o = ages.getJSONObject(i);
				if(o.getString("id").equals(age)){
					datas =o;
					break;
				}
			}
			// Append an empty area. The caller passed index as the old area count, so index now
			// points at this new entry. Once the area is stored, later resumes do not append again.
			if(newArea && index >= datas.getJSONArray("Areas").length()){
				JSONObject area = new JSONObject();
				area.put("name", "");
				area.put("Topics", new JSONArray());
				datas.getJSONArray("Areas").put(area);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	   
        // In TOPIC state the button starts a new topic. In AREA state it opens a child with index
        // equal to the current area count and newArea set, so the child appends its empty area
        // exactly at that index.
        Button btnAdd = (Button) findViewById(R.id.ButtonAddNew);
        btnAdd.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(currentState == AssesmentStatus.TOPIC){
					 editTopic(-1);
				}
				else{
					try {
						Intent myIntent = new Intent(CustomizeAreaTopicAssessment.this, CustomizeAreaTopicAssessment.class);
						myIntent.putExtra("age", age);
						myIntent.putExtra("index", datas.getJSONArray("Areas").length());
						myIntent.putExtra("newArea" , true);
                        myIntent.putExtra("currentState",AssesmentStatus.TOPIC);
						myIntent.putExtra("colorIndex", colorIndex);
						startActivity(myIntent);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
        });
		resetList();
			
	}
  
    protected void resetList(){
    	// The adapter gets this activity as its listener for row taps, plus currentState and index
    	// to choose between the area list and one area's topics.
    	PreferencesAssessementAdapter adapter = new PreferencesAssessementAdapter(this, this, datas, currentState,index);
 	  	listView.setAdapter(adapter);
    }
    
    @Override
	public void onClick(int position) {
    	// A tapped area opens its topic editor; for example, tapping row 2 starts a TOPIC screen
    	// with index 2.
    	if(currentState == AssesmentStatus.AREA){
				Intent myIntent = new Intent(CustomizeAreaTopicAssessment.this, CustomizeAreaTopicAssessment.class);
				myIntent.putExtra("age", age);
				myIntent.putExtra("index", position);
                myIntent.putExtra("currentState",AssesmentStatus.TOPIC);
				myIntent.putExtra("colorIndex", colorIndex);
				CustomizeAreaTopicAssessment.this.startActivity(myIntent);
    	}
    	else{
    		editTopic(position);
    	}
	}
    
    @Override
    public void onRemove(int which) {
    	remove(which);
	}
    
    /**
     * For position 0 or more the stored topic text is loaded into the field; for -1 the field is
     * cleared for a new topic.
     */
    private void editTopic(int position){
    	this.position = position;
    	editTopic = true;
    	if(position >= 0){
    		try {
				String title = datas.getJSONArray("Areas").getJSONObject(index).getJSONArray("Topics").getString(position);
				txtEdit.setText(title);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}else{
    		txtEdit.setText("");
    	}

		
    	setTitle();
    }
    
    private void updateCategoryLabel(){
    	
    	// Only TOPIC state shows an area name in the field; this also overwrites any topic text
    	// once topic editing ends.
    	if(currentState == AssesmentStatus.TOPIC){
    		try {
            	((TextView)findViewById(R.id.categorieLabelEdit)).setText(datas.getJSONArray("Areas").getJSONObject(index).getString("name"));
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    	}
    	
    }

    /**
     * A topic save needs editTopic and non-blank text. It either replaces the topic at position or
     * appends one. Otherwise the text is taken as the area name and stored only if index is in
     * range and the text is non-blank and differs from the stored name. Blank text is never
     * written.
     */
    public void saveTitleIfNeeded()
    {

    	String newName = txtEdit.getText().toString();
    	try {
    		if(editTopic && newName != null && !newName.trim().equals("")){
    			if(position >=0 )
    				datas.getJSONArray("Areas").getJSONObject(index).getJSONArray("Topics").put(position, newName);
    			else{
    				JSONArray topics = datas.getJSONArray("Areas").getJSONObject(index).getJSONArray("Topics");
    				topics.put(newName);
    				// The appended index is kept so a second save in the same edit replaces that
    				// topic instead of appending it again. For example, saving "C" into [A,B]
    				// gives [A,B,C], and position becomes 2.
    				position = topics.length() - 1;
    			}
        		doSend();
        		resetList();
    		}
    		else{
    	    	JSONArray array = datas.getJSONArray("Areas");
    	    	if(index >= 0 && index < array.length()){
    	    		String defaultName = array.getJSONObject(index).getString("name");
        	    	if(newName != null && !newName.trim().equals("") && !newName.equals(defaultName)){
        	    		array.getJSONObject(index).put("name", newName);
            			doSend();
        	    	}
    	    	}
    		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	// Outside topic editing the field is refreshed from the stored name, which restores the
    	// old name after a blank or unchanged entry.
    	if(!editTopic)
    		updateCategoryLabel();
    }
	
	private void sendNewCustomizationToServer() {
		CustomizationHelper customHelper = new CustomizationHelper();

		// The whole age entry is sent as one serialized string.
		JSONObject custo = customHelper.buildNewCategoryCustomization(null, null, new String[] {datas.toString()},3200);
		BCSynchronizer.getSynchronizer().addCustoEntryToSend(custo);
	}
	
	private void doSend(){
    	if(BCPreferences.hasNewCustomizationEnable())
    		sendNewCustomizationToServer();
    	
        // The local save runs whether or not the server customization is enabled.
        CategoryLabels.saveLabelsTitleAndText(BCStatus.SCSTATUS_ASSESSMENT, null, new String[] {datas.toString()}, true);

	}
	
	@Override
	public void drop(int from, int to) {
    	// The row moves and the rows in between shift. Dropping row 0 onto row 2 of [A,B,C] gives
    	// [B,C,A].
    	switch(currentState){
    	case AREA :
    		moveArea(from, to);
    		break;
    	case TOPIC :
    		moveTopic(from, to);
    		break;
    	}
    	// Whichever list was reordered, the full entry is saved and the list is rebuilt from
    	// datas.
    	doSend();
    	resetList();
	}
	
    @Override
    public void remove(final int which) {
        // Nothing changes unless the positive button is pressed; any button closes the dialog
        // first.
        BCUtils.showYesNoAlert(this, 
                BCUtils.getLabel(R.string.ConfirmDeleteRow), BCUtils.getLabel(R.string.Confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int buttonId) {

                        // Doesn't matter what button was clicked, close the open dialog
                        dialog.cancel();
                        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                        	
                        	try{
		                    	switch(currentState){
		                    	case AREA :
			                		// The filtered copy replaces "Areas"; removing row 1 of
			                		// [A,B,C] leaves [A,C].
			                		datas.put("Areas", removeArea(which));
		                    		break;
		                    	case TOPIC :
			                		datas.getJSONArray("Areas").getJSONObject(index).put("Topics", removeTopic(which));
		                    		break;
		                    	}

	                    	} catch (JSONException e) {
	                    		e.printStackTrace();
	                    	}
                    	
	                    	doSend();
	                    	resetList();
                        }
                    }
                });
      
    }
    
    /**
     * The parameter index shadows the field here. The copy skips only the matching element, so an
     * index outside the array returns every area.
     */
    private JSONArray removeArea(int index){
    	JSONArray array = new JSONArray();
    	try {
			for(int i = 0 ; i < datas.getJSONArray("Areas").length(); i++){
				if (i != index)	// Skip the selected area
					array.put(datas.getJSONArray("Areas").getJSONObject(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
    }
    
    private void moveArea(int from, int to){
    	try {
			BCUtils.moveItem(datas.getJSONArray("Areas"), from, to);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
   
    private void moveTopic(int from, int to){
    	try {
			BCUtils.moveItem(datas.getJSONArray("Areas").getJSONObject(index).getJSONArray("Topics"), from, to);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * The field this.index picks the area, while the parameter index picks the topic to leave out.
     */
    private JSONArray removeTopic(int index){
    	JSONArray array = new JSONArray();
    	try {
			for(int i = 0 ; i < datas.getJSONArray("Areas").getJSONObject(this.index).getJSONArray("Topics").length(); i++){
				if (i != index)	// Skip the selected topic
					array.put(datas.getJSONArray("Areas").getJSONObject(this.index).getJSONArray("Topics").getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
    }
    
    /**
     * TOPIC state has three views: naming a new area, editing one topic, or listing topics. The
     * first two show Save and the transparent overlay and hide the footer; the list view reverses
     * this.
     */
    private void setTitle(){

		switch(currentState){
		case AREA:
			toolBarTitle.setText(BCUtils.getLabel(R.string.EditAreas));
			break;
		case TOPIC:
			if(newArea){
				toolBarTitle.setText(BCUtils.getLabel(R.string.AddNewArea));
				titleSaveButton.setVisibility(View.VISIBLE);
				findViewById(R.id.footer).setVisibility(View.GONE);
				findViewById(R.id.transparentView).setVisibility(View.VISIBLE);
				findViewById(R.id.titleLabel).setVisibility(View.GONE);
				txtEdit.setHint(R.string.AddArea);
				
			}
			else if(editTopic){
				// A position of -1 means the topic is being added, not edited.
				if(position == -1)
					toolBarTitle.setText(BCUtils.getLabel(R.string.AddNewTopic));
				else
					toolBarTitle.setText(BCUtils.getLabel(R.string.EditTopic));
				titleSaveButton.setVisibility(View.VISIBLE);
				findViewById(R.id.footer).setVisibility(View.GONE);
				findViewById(R.id.transparentView).setVisibility(View.VISIBLE);
				findViewById(R.id.titleLabel).setVisibility(View.GONE);
				txtEdit.setHint(R.string.AddTopic);
				
			}
			else{
				toolBarTitle.setText(BCUtils.getLabel(R.string.EditTopic));   			
				titleSaveButton.setVisibility(View.GONE);
				findViewById(R.id.footer).setVisibility(View.VISIBLE);
				findViewById(R.id.transparentView).setVisibility(View.GONE);
				findViewById(R.id.titleLabel).setVisibility(View.VISIBLE);
				txtEdit.setHint("");
				buttonAddNew.setText(BCUtils.getLabel(R.string.AddNewTopic));
			}
			break;
		}
    }
    
}
