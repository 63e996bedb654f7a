/*
 * A full-screen dialog that walks a JSON tree of assessment data in three levels: ages, then the
 * areas of the chosen age, then the topics of the chosen area. One list is rebuilt at each level.
 * currentState and currentData track the level on screen; tapping an item goes down a level, and
 * row 0 at the area and topic levels goes back up one. Choosing a topic hands age, area and topic
 * to the listener and closes the dialog, and Cancel and Edit also close after calling the
 * listener.
 */
package com.ralmelor.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.utils.AssesmentStatus;
import com.ralmelor.bc.utils.AssessementAdapter;
import com.ralmelor.bc.utils.BCUtils;

import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentDatasDialog extends Dialog {

	private Activity activity;
	private AssessmentDatasListener listener;
	private JSONObject datas;
	private TextView title;
	private AssesmentStatus currentState;
	private int colorIndex;
	
	private String age ;
	private String area ;
	private String topic ;
	private JSONObject currentData;
	private int areaPos;

	

	public AssessmentDatasDialog(Context context,JSONObject datas,AssessmentDatasListener listener,String age,AssesmentStatus currentState,int colorIndex){
			super(context);
			this.listener = listener;
			// The context must be an Activity, or this cast throws ClassCastException. The adapter
			// later gets that activity's base context.
			this.activity = (Activity)context;
			this.datas = datas;
			this.age = age;
			this.currentState = currentState;
			this.colorIndex = colorIndex;
	}

	/**
	 * Lets the dialog open partway down the tree. An AREA start needs age, and a TOPIC start also
	 * needs area, so onCreate can find the matching node. The first constructor leaves area and
	 * topic null.
	 */
	public AssessmentDatasDialog(Context context,JSONObject datas,AssessmentDatasListener listener,String age,String area, String topic,AssesmentStatus currentState,int colorIndex){
		super(context);
		this.listener = listener;
		this.activity = (Activity)context;
		this.datas = datas;
		this.age = age;
		this.area = area;
		this.topic = topic;
		this.currentState = currentState;
		this.colorIndex = colorIndex;
}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.assessment_datas_dialog);



		title = (TextView) findViewById(R.id.titleText);
		findViewById(R.id.titleLayout).setBackgroundColor(BCPreferences.getColorNavBar(colorIndex));
		final int colorButtonText = BCPreferences.getColorButtonTextForKid(null);
		final Button buttonEdit = (Button) findViewById(R.id.buttonEdit);
		buttonEdit.getBackground().setColorFilter(colorButtonText, PorterDuff.Mode.SRC_ATOP);

		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Picks the starting node. AGE uses the whole data, AREA uses the age entry whose "id"
		// equals age, and TOPIC uses the area entry whose "name" equals area. Either lookup gives
		// null when nothing matches.
		switch(currentState) {
		case AGE:
			currentData = datas;break;
		case AREA:
			currentData = getCurrentAge();break;
		case TOPIC:
			currentData = getCurrentArea();break;
			
		default:
			break;
		}
			
		reloadDatas();

		initButtons();
	}

	private void reloadDatas() {
		setTitle();

		AssessementAdapter adapter = new AssessementAdapter(activity.getBaseContext(), currentData,currentState,age,area,topic);			
		ListView listContactView = (ListView)findViewById(R.id.list_assessment_datas);
		listContactView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
				
				try {
					// At the area and topic levels, row 0 acts as a back entry, so row n maps to
					// array index n-1. For example, row 3 at AREA selects "Areas"[2].
					switch(currentState) {
					case AGE:
						currentState = AssesmentStatus.AREA;
						// The age is stored by its "id" while the area is stored by its "name".
						// getCurrentAge and getCurrentArea match on these same keys, so both must
						// stay in step.
						age = datas.getJSONArray("Ages").getJSONObject(position).getString("id");
						currentData = datas.getJSONArray("Ages").getJSONObject(position);
						reloadDatas();
						break;
					case AREA:
						if(position==0) {
							currentState = AssesmentStatus.AGE;
							currentData = datas;
						}else {
							currentState = AssesmentStatus.TOPIC;
							area = currentData.getJSONArray("Areas").getJSONObject(position-1).getString("name");
							currentData = currentData.getJSONArray("Areas").getJSONObject(position-1);
							areaPos = position-1;
						}
						reloadDatas();
						break;
					case TOPIC:
						if(position==0) {
							currentState = AssesmentStatus.AREA;
							// Going back from topics rebuilds the age node from datas, because
							// currentData holds only the area. The chosen area value is kept.
							currentData = getCurrentAge();
							reloadDatas();
						}else {
							currentState = AssesmentStatus.TOPIC;
							topic = currentData.getJSONArray("Topics").getString(position-1);
							doSave();
						}						
						break;

					default:
						break;
					}
				}catch (JSONException e) {
					// A missing key or wrong JSON type is only logged.
					BCUtils.log(Level.SEVERE, e.getMessage());				}
			}

		});
		listContactView.setAdapter(adapter); 

	}

	/**
	 * Scans "Ages" for the entry whose "id" equals age. It returns null when datas is null,
	 * nothing matches, or the JSON is malformed.
	 */
	public JSONObject getCurrentAge() {
		JSONObject response = null;
		try {
			JSONArray a  = null != datas ? datas.getJSONArray("Ages") : null;
			if(null != a ) {
				for(int i = 0; i < a.length();i++) {
					JSONObject obj = a.getJSONObject(i);
					if(obj.optString("id","").equals(age)) {
						response = obj;
						break;
					}
				}
			}			

		}catch(JSONException e) {
			response = null;
		}
		return response;
	}

	/**
	 * Besides returning the matching area, this also sets areaPos to that area's index, which Edit
	 * passes to doCusto at the TOPIC level.
	 */
	public JSONObject getCurrentArea() {
		JSONObject response = null;
		try {
			JSONObject obj = getCurrentAge();
			for(int i = 0 ; null != obj && i < obj.getJSONArray("Areas").length();i++) {
				if(obj.getJSONArray("Areas").getJSONObject(i).getString("name").equals(area)) {
					areaPos = i;
					response = obj.getJSONArray("Areas").getJSONObject(i);
					break;
				}
			}
		}catch(JSONException e) {
			response = null;
		}
		return response;
	}

	/**
	 * The listener receives the choice before the dialog is dismissed.
	 */
	public void doSave() {
		listener.onReturn(age,area,topic);
		dismiss();
	}
	
	public void initButtons() {
		final Button cancelButton = (Button)findViewById(R.id.buttonCancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onCancel();
				dismiss();
			}
		});
		final Button editCustomButton = (Button)findViewById(R.id.buttonEdit);
		editCustomButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Edit reports how far the user got: nothing at AGE, the age at AREA, and the age
				// plus the area index at TOPIC. An index of -1 means no area is chosen.
				switch(currentState) {
				case AGE:
					listener.doCusto(null, -1);break;
				case AREA:
					listener.doCusto(age, -1);break;
				case TOPIC:
					listener.doCusto(age, areaPos);break;
				default:
					break;
				}
				
				dismiss();
			}
		});
	}
	
	public void setTitle() {
		switch(currentState) {
		case AGE:
			title.setText(BCUtils.getLabel(R.string.Select_Age));
			break;
		case AREA:
			title.setText(BCUtils.getLabel(R.string.Select_Area));
			break;
		case TOPIC:
			title.setText(BCUtils.getLabel(R.string.Select_Topic));
			break;
		default:
			break;
		}
	}

	
}
