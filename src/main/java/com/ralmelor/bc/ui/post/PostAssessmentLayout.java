/*
 * Screen for posting or editing an assessment entry, in which the user picks an age range, an area
 * and a topic through an AssessmentDatasDialog. The dialog opens from either of two buttons, or by
 * itself on resume while a new entry's choice is incomplete. The three choice fields are shared by
 * the dialog callbacks, the button labels, the generated status text and getStatusParam, which
 * saves the age. When editing, the values are read back from the existing status's text and, if
 * present, its JSON parameters. Cancelling the dialog closes the screen unless both area and topic
 * are already set.
 */
package com.ralmelor.bc.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.ui.settings.CustomizeAreaTopicAssessment;
import com.ralmelor.bc.ui.settings.CustomizeAssessment;
import com.ralmelor.bc.utils.AssesmentStatus;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.AssessmentDatasDialog;
import com.ralmelor.widgets.AssessmentDatasListener;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PostAssessmentLayout extends PostGenericLayout2
{
	/**
	 * Null until chosen in the dialog or read from the edited status; while creating, init reopens
	 * the picker on each resume as long as any of the three is null.
	 */
	private String topic;
	private String area;
	private String age;

	Button areaButton;
	Button topicButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// These values are assigned before super.onCreate so they are already in place during the
		// parent's setup.
		category = 3200;
		showAgeWithDate = true;

		super.onCreate(savedInstanceState);

		// The status text is not typed by the user; recalcStatusText builds it from area and
		// topic.
		this.text.setVisibility(View.GONE);

		// Four empty photo slots are reserved before the grid is initialised.
		for(int i=0; i < 4; i++)
			listPhotos.add(null);

		initGridView();

	}

	@Override
	public void initControls()
	{
		areaButton = (Button)findViewById(R.id.areaButton);
		topicButton = (Button)findViewById(R.id.topicButton);

		super.initControls();

		// Both buttons open the same picker with the current age, area and topic and differ only
		// in the starting step, AREA here and TOPIC below; a choice updates the fields and labels,
		// a cancel may close the screen, and customise requests go to showCusto.
		areaButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				final AssessmentDatasDialog dlg = new AssessmentDatasDialog(PostAssessmentLayout.this, loadAssessmentDatas(), new AssessmentDatasListener()
				{
					public void onReturn(String pAge, String pArea, String pTopic)
					{
						updateDatas(pAge, pArea, pTopic);
						updateButtons();
					}

					public void onCancel()
					{
						checkDatas();
					}

					public void doCusto(String pArea, int index)
					{
						showCusto(pArea, index);
					}
				}, age, area, topic, AssesmentStatus.AREA, BCPreferences.getColorIndexForKid(getKid()));
				dlg.show();
			}
		});

		topicButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				final AssessmentDatasDialog dlg = new AssessmentDatasDialog(PostAssessmentLayout.this, loadAssessmentDatas(), new AssessmentDatasListener()
				{
					public void onReturn(String pAge, String pArea, String pTopic)
					{
						updateDatas(pAge, pArea, pTopic);
						updateButtons();
					}

					public void onCancel()
					{
						checkDatas();
					}

					public void doCusto(String pArea, int index)
					{
						showCusto(pArea, index);
					}

				}, age, area, topic, AssesmentStatus.TOPIC, BCPreferences.getColorIndexForKid(getKid()));
				dlg.show();
			}
		});
	}

	@Override
	public void redrawTintedView()
	{
		super.redrawTintedView();

		int color = getTintColor();

		findViewById(R.id.separatorDate).setBackgroundColor(color);
		findViewById(R.id.separatorArea).setBackgroundColor(color);
		findViewById(R.id.separatorTopic).setBackgroundColor(color);

		// The area and topic buttons use the borderless text colour rather than the tint colour
		// used for the three separators.
		int textColor = getBorderlessButtonTextColor();
		areaButton.setTextColor(textColor);
		topicButton.setTextColor(textColor);
	}

	/**
	 * A null age opens the general customise screen; otherwise index -1 opens the area/topic
	 * customiser at the AREA step and any other index opens it at the TOPIC step, in both cases
	 * passing age and index and storing the passed age as the current one.
	 */
	public void showCusto(String ages, int index)
	{
		if (ages == null) // Custo on "Manage Areas & Topic"
		{
			Intent cust = new Intent(PostAssessmentLayout.this, CustomizeAssessment.class);
			cust.putExtra("colorIndex", BCPreferences.getColorIndexForKid(getKid()));
			startActivity(cust);
		}
		else if (index == -1) // Custo on Area
		{
			Intent cust = new Intent(PostAssessmentLayout.this, CustomizeAreaTopicAssessment.class);
			cust.putExtra("age", ages);
			cust.putExtra("index", index);
			cust.putExtra("currentState", AssesmentStatus.AREA);
			cust.putExtra("colorIndex", BCPreferences.getColorIndexForKid(getKid()));
			startActivity(cust);
			age = ages;
		}
		else // Custo on Topic
		{
			Intent cust = new Intent(PostAssessmentLayout.this, CustomizeAreaTopicAssessment.class);
			cust.putExtra("age", ages);
			cust.putExtra("index", index);
			cust.putExtra("currentState", AssesmentStatus.TOPIC);
			cust.putExtra("colorIndex", BCPreferences.getColorIndexForKid(getKid()));
			startActivity(cust);
			age = ages;
		}
	}

	@Override
	public void initValues()
	{
		super.initValues();
		// Defaults the age to the kid's computed range, which the create-mode dialog is opened
		// with.
		age = getAge();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Running init on every resume means that returning from a customise screen reopens the
		// picker if the selection is still incomplete.
		init();
	}

	/**
	 *Init dialog in function of the mode (edit or create)
	 */
	public void init()
	{
		// Create mode with an incomplete selection: the dialog gets only the age and starts at the
		// AREA step.
		if(statusToEdit == null && (area == null || topic == null || age == null))
		{
			final AssessmentDatasDialog dlg = new AssessmentDatasDialog(this, loadAssessmentDatas(), new AssessmentDatasListener()
			{
				public void onReturn(String pAge, String pArea, String pTopic)
				{
					updateDatas(pAge, pArea, pTopic);
					updateButtons();
				}

				public void onCancel()
				{
					checkDatas();
				}
				public void doCusto(String pAge, int index)
				{
					showCusto(pAge, index);
				}

			}, age, AssesmentStatus.AREA, BCPreferences.getColorIndexForKid(getKid()));
			dlg.show();
		}


		else if(statusToEdit != null && area == null)
		{
			age = statusToEdit.params;
			String labels[] = statusToEdit.text.split(BCUtils.getLabel(R.string.Assessment)+":");
			if(labels.length > 1) { area = labels[0].trim(); topic = labels[1].trim(); }

			if (statusToEdit.jsonParam != null)
			{
				try
				{
					JSONObject json = new JSONObject(statusToEdit.jsonParam);
					area = json.optString("area");
					topic = json.optString("topic");
					age = json.optString("age");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			updateButtons();
		}

	}

	/**
	 *Check data when dialog is canceled
	 */
	public void checkDatas()
	{
		// Only area and topic are checked, because age already has a default from initValues.
		if(area == null || topic == null) finish();
	}

	/**
	 *Update data
	 */
	public void updateDatas(String pAge, String pArea, String pTopic)
	{
		age = pAge;
		area = pArea;
		topic = pTopic;
	}

	/**
	 *Update text on buttons with user choices
	 */
	public void updateButtons()
	{
		areaButton.setText(area);
		topicButton.setText(topic);
		recalcStatusText();
	}

	/**
	 *Update status text from the chosen area and topic
	 */
	@Override
	public void recalcStatusText()
	{
		// The text is left unchanged until both parts are chosen; the format written here is the
		// one init splits when editing.
		if(area != null && topic != null)
		{
			text.setText(area +" "+BCUtils.getLabel(R.string.Assessment)+": "+topic);
		}
	}

	/**
	 *The status parameter is the age range
	 */
	@Override
	public String getStatusParam()
	{
		return age;
	}

	/**
	 *Return the assessment data
	 */
	public JSONObject loadAssessmentDatas()
	{
		return CategoryLabels.loadAssessementDatas(this);
	}

	/**
	 *Get age with birthday
	 */
	public String getAge()
	{
		BCKid kid = getKid();
		// The age is in months. Without a kid or a birthday it stays 0 and maps to "0-6".
		long age = 0;
		if (kid != null && kid.birthday != null)
		{
			age = BCDateUtils.getNbMonthBetween2Date(getKid().birthday, new Date());
		}
		// Lower bounds are inclusive and upper bounds exclusive, so 30 months gives "24-36", 12
		// gives "12-24", and anything from 48 up, such as 70, gives "48-60".
		if(age < 6) return "0-6";
		else if(age >= 6 && age < 12) return "6-12";
		else if(age >= 12 && age < 24) return "12-24";
		else if(age >= 24 && age < 36) return "24-36";
		else if(age >= 36 && age < 48) return "36-48";
		else if(age >= 48) return "48-60";
		else return "0-6"; //never happens
	}

	@Override
	public boolean doSave()
	{
		return doSaveWithPhotos();
	}

	@Override
    public int getLayoutId() {
    	return R.layout.postassessmentlayout;
    }

	@Override
    public int getStatusCategory() {
    	return 3200;
    }

}
