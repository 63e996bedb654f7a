package com.ralmelor.bc.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.AssesmentStatus;
import com.ralmelor.bc.utils.PreferencesAssessementAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First level of the assessment customization: the age groups. A tap opens the areas of that
 * age in CustomizeAreaTopicAssessment.
 */
public class CustomizeAssessment extends BCActivity implements CustomizeAssessmentListener {

	JSONObject datas;
	ListView list;
	int colorIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customizelabels);

		list = (ListView) findViewById(R.id.list);
		colorIndex = getIntent().getIntExtra("colorIndex", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume so ages edited in the next screens show their new content.
		datas = CategoryLabels.loadAssessementDatas(this);
		list.setAdapter(new PreferencesAssessementAdapter(this, this, datas, AssesmentStatus.AGE, -1));
	}

	@Override
	public void onClick(int position) {
		try {
			Intent intent = new Intent(this, CustomizeAreaTopicAssessment.class);
			intent.putExtra("age", datas.getJSONArray("Ages").getJSONObject(position).getString("id"));
			intent.putExtra("index", -1);
			intent.putExtra("currentState", AssesmentStatus.AREA);
			intent.putExtra("colorIndex", colorIndex);
			startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRemove(int position) {
	}
}
