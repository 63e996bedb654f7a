/*
 * Presents a three-level drill-down in a full-screen dialog: lesson plans, then the courses of the
 * chosen plan, then the lessons of the chosen course. currentLessonType holds the level, and
 * lessonPlan and course hold the choices made so far. List taps move one level down through
 * loadItem and reloadData, the return row moves one level up, and tapping a lesson hands it to the
 * listener. Cancel calls onCancel and dismisses.
 */
package com.ralmelor.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCLesson;
import com.ralmelor.bc.ui.lesson.LessonHelper;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.LessonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class LessonsDatasDialog extends Dialog {

	private ListView listView;
	private TextView title;
	private LessonsDatasListener listener;
	private LessonAdapter lessonAdapter;
	private Activity activity;
	// 1 = lesson plan, 2 = course, 3 = lesson
	int currentLessonType;
	BCLesson lessonPlan;
	BCLesson course;
	LessonHelper lessonHelper;
	List<BCLesson> currentList;

	public LessonsDatasDialog(Context context, LessonsDatasListener listener) {
		super(context);
		this.listener = listener;
		// The constructor casts the context, so it must be an Activity.
		activity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lessons_datas_dialog);
		lessonHelper = LessonHelper.getInstance();
		title = (TextView) findViewById(R.id.titleText);
		// -1 is MATCH_PARENT in both directions, so the dialog fills the window.
		getWindow().setLayout(-1, -1);
		currentList = new ArrayList<BCLesson>();
		try{
			currentLessonType = 1;
			listView = (ListView)findViewById(R.id.list_lesson_datas);
			// The adapter has to exist before loadItem, which pushes the first list into it.
			initAdapter();
			loadItem();
			reloadData();
			initButtons();
		}catch(Exception e){
			
		}
	}

	private void loadItem(){
		switch (currentLessonType) {
		case 1:
			 // Level 2 and level 3 read the id of the selection made one level up, so lessonPlan
			 // and course must be set before the level is raised.
			 currentList = lessonHelper.getLessonsPlans();
			 break;
		case 2:
			 currentList = lessonHelper.getCourses(lessonPlan.getLessonId());
			 break;
		case 3:
			 currentList = lessonHelper.getLessons(course.getLessonId());
			 break;
		}		
		setTitle();
		// An empty list at level 1 shows the no-lesson-plan message and hides the list without
		// updating the adapter.
		if(currentLessonType == 1 && currentList.size() == 0){
			findViewById(R.id.noLessonPlanTitle).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}else{		
			lessonAdapter.setDatas(currentList);
			lessonAdapter.setType(currentLessonType);
			lessonAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Gives the title of the parent selection shown in the return row: the plan at level 2, the
	 * course at level 3.
	 */
	private String getReturnText() {
		String returnText = "";
		switch (currentLessonType) {
		case 2:
			returnText = lessonPlan.getTitle();
			break;
		case 3:
			returnText = course.getTitle();
			break;
		}
		return returnText;
	}
	
	private void reloadData(){
		LinearLayout returnLayout = (LinearLayout)findViewById(R.id.returnRow);
		TextView returnText = (TextView) findViewById(R.id.returnText);
		// The return row appears only below the top level. Its click listener is attached again on
		// each reload and reads currentLessonType when it is clicked.
		if (currentLessonType > 1) {
			returnLayout.setVisibility(View.VISIBLE);
			returnText.setText(getReturnText());
			
			returnLayout.setBackgroundColor(activity.getResources().getColor(R.color.blueColor)); 
			returnLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (currentLessonType) {
					case 2:
						// Clears the selection of the level being left before moving up, so a
						// later tap picks it again.
						lessonPlan = null;
						break;
					case 3:
						course = null;
						break;
					}
					currentLessonType--;
					loadItem();
					reloadData();
				}
			});

		} else {
			returnLayout.setVisibility(View.GONE);
		}
		lessonAdapter.notifyDataSetChanged();
	}
	private void initAdapter() {
		lessonAdapter = new LessonAdapter(activity.getBaseContext(), currentList, currentLessonType, this);
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try{
					 // A tap stores the row as the parent for the next level; at level 3 the
					 // lesson goes to the listener and the dialog closes.
					 switch(currentLessonType){
					 case 1: 
						 lessonPlan = currentList.get(position);
						 break;
					 case 2:
						 course = currentList.get(position);
						 break;
					 case 3: 
						 listener.onReturn(currentList.get(position));
						 dismiss();
						 break;
					 }
					 
					 // Raising the level before loadItem makes it fetch the children of the row
					 // just stored.
					 currentLessonType++;
					 loadItem();
					 reloadData();
				}catch (Exception e) {
					// Any failure while handling a tap is logged at SEVERE level.
					BCUtils.log(Level.SEVERE, e.getMessage());
				}
			}

		});
		listView.setAdapter(lessonAdapter);
	}
	
	public void initButtons() {
		final Button ret = (Button) findViewById(R.id.buttonCancel);
		ret.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCancel();
				dismiss();
			}
		});
	}
	
	public void setTitle(){
		String noun = BCUtils.getLabel(R.string.lesson);
		switch (currentLessonType) {
		case 1:
			noun =  BCUtils.getLabel(R.string.lessonPlan);
			break;
		case 2:
			noun =  BCUtils.getLabel(R.string.course);
			break;
		case 3:
			noun =  BCUtils.getLabel(R.string.lesson);
			break;
		}
		// The noun for the current level is inserted into the SelectIndicator format string.
		title.setText(activity.getString(R.string.SelectIndicator, noun));
	}
}
