/*
 * Lets the user pick a learning framework and saves it for the selected room, the selected child
 * care, or the user. onCreate takes the list from the "LearningFramework" setting or, when that
 * setting is missing, from the server, and then reads the currently stored id. Row clicks only
 * move the highlight. Save sends UserSetInfo or ChildCareSet when the choice changed, and
 * onSuccess copies the new id into the in-memory user data, saves it, forces a sync and closes.
 */
package com.ralmelor.bc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Learning framework list
 *
 */
public class LearningFrameworkActivity extends BCActivity implements AdapterView.OnItemClickListener, BCConnectAsynchResult, View.OnClickListener {
	ListView listView;
	List<JSONObject> listLearningFwk;
	/**
	 * Highlighted id; it starts as the stored value and follows row clicks. An empty string is the
	 * Custom entry.
	 */
	private String learningFwkId;
	LearningFrameworkAdapter listAdapter;
	/**
	 * Set from the "forRoom" extra; makes the room the target instead of the child care or user.
	 */
	boolean forRoom;
	private Button buttonSave;
	private BCUser user;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle params = getIntent().getExtras();
		if (params != null) {
			forRoom = params.getBoolean("forRoom");
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listlearningfwklayout);
		
		listView = findViewById(R.id.ListView);
		listView.setOnItemClickListener(this);
		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
		
		((TextView)findViewById(R.id.toolBarName)).setText(BCUtils.getLabel(R.string.ChooseLearningFramework));
		
		user = BCUser.getActiveUser();
		
		BCUtils.safeSetOnClickListener(R.id.ButtonCancel, this, this);
		buttonSave = (Button) findViewById(R.id.ButtonExtra);
		buttonSave.setVisibility(View.VISIBLE);
		buttonSave.setText(BCUtils.getLabel(R.string.Save));
		buttonSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveLearningFramework();
			}
		});
		
		// When the list is cached, this activity makes no server request, so the list stays as
		// first fetched.
		String list = BCPreferences.getStringSettings("LearningFramework", null);
		if (list != null) {
			try {
				JSONArray jlist = new JSONArray(list);
				listLearningFwk = new ArrayList<>();
				for (int i = 0; i < jlist.length(); i++) {
					listLearningFwk.add(jlist.getJSONObject(i));
				}
			} catch (JSONException e) {
				// A parse error leaves the list null or only partly filled.
				e.printStackTrace();
			}
		} else {
			// Get learning framework list
			getLearningFrameworkList();
		}
		// Get current user learning framework
		getLearningFramework();
	}

	/**
	 * Reads the stored id. In room mode it comes from the selected room, or from the user when no
	 * room is selected. Otherwise it comes from the home screen's child care for a child care
	 * admin, and from the user for anyone else.
	 */
	private void getLearningFramework() {
		BCUser user = BCUser.getActiveUser();
		if (forRoom) {
			BCChildCareRoomInfo room = HomeActivity.getClassroomSelected();
			learningFwkId = (room == null) ? user.learningFwk : room.learningFwk;
		} else {
			if (user.isAdminChildCare() && HomeActivity.classroomSelectedCCid > 0) {
				BCChildCare cc = (HomeActivity.classroomSelectedCCid > 0 ? user.getChildCare(HomeActivity.classroomSelectedCCid)
						: user.getChildCare());
				learningFwkId = cc.learningFwk;
			} else
				learningFwkId = user.learningFwk;
		}
	}

	/**
	 * Flattens the server's groups, each with its own "values" array, after a leading Custom entry
	 * with an empty id. For example, two groups of 3 and 2 items give 6 rows with Custom at
	 * position 0. The flattened list is cached and then shown.
	 */
	private void getLearningFrameworkList() {
		BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "LearningFwkGetList", new BCConnectAsynchResult() {
			@Override
			public void onError(final String error,  int errorCode) {

				BCUtils.showError(LearningFrameworkActivity.this, error);
			}

			@Override
			public void redirectToLogin() {
				startActivity(new Intent(LearningFrameworkActivity.this, LoginActivity.class));
			}

			@Override
			public void onSuccess(JSONObject response) throws JSONException {
				listLearningFwk = new ArrayList<>();
				JSONObject custo = new JSONObject();
				custo.put("id", "");
				custo.put("name", BCUtils.getLabel(R.string.Custom));
				listLearningFwk.add(custo);
				// Group
				JSONArray values = response.optJSONArray("values");
				for (int g = 0; g < values.length(); g++) {
					JSONArray valuesChild = values.getJSONObject(g).optJSONArray("values");
					for (int c = 0; c < valuesChild.length(); c++)
						listLearningFwk.add(valuesChild.getJSONObject(c));
				}
				BCPreferences.setStringSettings("LearningFramework", new JSONArray(listLearningFwk).toString());
				setAdpater();
			}
		}, null);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Covers the cached list; a server response sets the adapter in its own callback.
		if(listLearningFwk != null)
			setAdpater();
	}

	private void setAdpater() {
		listAdapter = new LearningFrameworkAdapter(this, listLearningFwk, learningFwkId);
		listView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {  
		super.onSaveInstanceState(savedInstanceState); 
	}
	
	@Override
	public void onResume() {
		super.onResume(); 
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Highlight current learning framework
		try {
			// Position maps straight to the list index because the adapter wraps this same list.
			learningFwkId = listLearningFwk.get(position).getString("id");
			listAdapter.setCurrentLearningFwk(learningFwkId);
			listAdapter.notifyDataSetChanged();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a request only when the chosen id differs from the stored one. The last clause also
	 * skips choosing Custom (empty id) when nothing was stored (null). In these cases the activity
	 * just closes.
	 */
	private void saveLearningFramework() {
		String LearningFramework;
		if (forRoom) {
			BCChildCareRoomInfo room = HomeActivity.getClassroomSelected();
			LearningFramework = (room == null) ? user.learningFwk : room.learningFwk;
		} else {
			if (user.isAdminChildCare() && HomeActivity.classroomSelectedCCid > 0) {
				BCChildCare cc = (HomeActivity.classroomSelectedCCid > 0 ? user.getChildCare(HomeActivity.classroomSelectedCCid)
						: user.getChildCare());
				LearningFramework = cc.learningFwk;
			} else
				LearningFramework = user.learningFwk;
		}
		if(learningFwkId != null && !learningFwkId.equals(LearningFramework) && (LearningFramework != null || learningFwkId.length() != 0)) {
			Map<String,String> param = new HashMap<String,String>();
			param.put("LearningFwk", learningFwkId);
			param.put("forceCusto", "0");
			if (forRoom) {
				if (HomeActivity.classroomSelectedId > 0)
					param.put("forid", String.valueOf(HomeActivity.classroomSelectedId));

				BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "UserSetInfo", this, param);
			} else {
				// A child care admin with a selected child care saves on that child care by its
				// id; everyone else saves on the user.
				if (user.isAdminChildCare() && HomeActivity.classroomSelectedCCid > 0) {
					param.put("id", String.valueOf(HomeActivity.classroomSelectedCCid));
					BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "ChildCareSet", this, param);
				} else
					BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "UserSetInfo", this, param);
			}
		}
		else
			finish();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.ButtonCancel)
			finish();
	}

	@Override
	public void redirectToLogin() {
		startActivity(new Intent(this, LoginActivity.class));
	}

	@Override
	public void onError(String error,  int errorCode) {
		BCUtils.showError(this, error);
	}

	/**
	 * Handles only save responses, since the list request has its own callback. It updates the
	 * same target locally so the local copy matches what was sent.
	 */
	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		// Update cache and in memory user
		if (forRoom) {
			setClassroomLearningFrameWork();
		} else {
			if (user.isAdminChildCare() && HomeActivity.classroomSelectedCCid > 0) {
				BCChildCare cc = (HomeActivity.classroomSelectedCCid > 0 ? user.getChildCare(HomeActivity.classroomSelectedCCid)
						: user.getChildCare());
				cc.learningFwk = learningFwkId;
				user.Save();
				BCPreferences.updateUserFromServer();
			} else
				BCUser.setAndSaveActiveUser(response);
		}
		// Force synch
		BCSynchronizer.getSynchronizer().synchronizeNow();
		finish();
	}

	/**
	 * Writes the new id into each room whose userId equals the selected classroom id, across all
	 * of the user's child cares. It then writes the id into the selected room, or into the user
	 * when no room is selected, and saves.
	 */
	private void setClassroomLearningFrameWork() {
		List<BCChildCare> rootNodeList = user.getCcl();
		if (rootNodeList != null && rootNodeList.size() > 0) {
			for(BCChildCare rootNode : rootNodeList) {
				if(rootNode.rooms != null) {
					for (BCChildCareRoomInfo roomNode : rootNode.rooms) {
						if(roomNode.userId == HomeActivity.classroomSelectedId)
							roomNode.learningFwk = learningFwkId;
					}
				}
			}
		}
		BCChildCareRoomInfo room = HomeActivity.getClassroomSelected();
		if (room == null)
			user.learningFwk = learningFwkId;
		else
			room.learningFwk = learningFwkId;

		user.Save();
	}
}
