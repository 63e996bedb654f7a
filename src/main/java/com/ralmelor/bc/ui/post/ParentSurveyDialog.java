/*
 * Runs a survey in a dialog, stores each answer in the shared resultMap under a "kidId-questionId"
 * key, checks the answers when OK is pressed and reports to the listener; static helpers turn such
 * a map into a server string or per-kid notes. show() gives each kid its own adapter under a
 * section named for the kid, or uses one adapter with kid id 0, and rows write to resultMap as
 * boxes are ticked or text is typed. doSave() reads the same keys: a preventIf match shows an
 * alert and closes with null, and a blank required answer marks the title red and redraws the
 * rows. Otherwise the map is passed on, while Cancel, a cancelled dialog and the prevent alert all
 * report null.
 */
package com.ralmelor.bc.ui.post;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.SeparatedListAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentSurveyDialog implements View.OnClickListener {

	Activity owner;
	
	/**
	 * Keys join kid id and question id, so kid 12 and question 5 give "12-5"; yes/no answers are
	 * "1" or "0", text answers are the typed text, and a missing key means unanswered.
	 */
	public HashMap<String, String> resultMap = new HashMap<String, String>();
	
	public ParentSurveyDialogListener listener;
	
	Map<Long, BCKid> kidList;
	JSONArray surveyQuestions;
	String surveyPreventMsg;
	Dialog dialog;
	
	/**
	 * Set by doSave when a required answer is missing, so that redrawn yes/no rows with no answer
	 * show their title in red.
	 */
	boolean showIncompleteInRed = false;
	ListView listView;
	
	LinearLayout dialogView;
	
	public ParentSurveyDialog(Activity owner, JSONArray surveyQuestions, String surveyPreventMsg, Map<Long, BCKid> kidList, ParentSurveyDialogListener listener) {
		this.owner = owner;
		this.surveyQuestions = surveyQuestions;
		this.surveyPreventMsg = surveyPreventMsg;
		this.kidList = kidList;
		this.listener = listener;
	}
	
	public void show() {
		
	    LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_parentsurvey, null);
		
		Rect r = new Rect();
		Window w = owner.getWindow();
		w.getDecorView().getWindowVisibleDisplayFrame(r);
		// Minimum size is 90% of the visible frame, so a 1000px-wide frame gives 900px.
		int minWidth = (int) (0.9f * (float) r.width());
		int minHeight = (int) (0.9f * (float) r.height());
		dialogView.setMinimumWidth(minWidth);
		dialogView.setMinimumHeight(minHeight);
		
		listView = (ListView) dialogView.findViewById(R.id.ListView);
		
		// Each kid's adapter carries its own kid id, so the same question is stored under a
		// separate key per kid; without kidList, id 0 is used, which matches the single key set
		// that doSave checks.
		if (kidList != null) {
			// subdivide with kids
			SeparatedListAdapter separatedAdapter = new SeparatedListAdapter(owner);
			for (BCKid kid : kidList.values()) {
				ParentSurveyListAdapter adapter = new ParentSurveyListAdapter(kid.kidId, surveyQuestions);
				separatedAdapter.addSection(kid.name, adapter);
			}
			listView.setAdapter(separatedAdapter);
		}
		else {
			// no need to subdivide with kids
			ParentSurveyListAdapter adapter = new ParentSurveyListAdapter(0, surveyQuestions);
			listView.setAdapter(adapter);
		}
		
		Button okButton = (Button) dialogView.findViewById(R.id.OkButton);
		okButton.getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null), PorterDuff.Mode.SRC_ATOP);
		
		dialog = new Dialog(owner);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		dialogView.findViewById(R.id.OkButton).setOnClickListener(this);
		dialogView.findViewById(R.id.CancelButton).setOnClickListener(this);
		
		// Cancelling the dialog reports null, the same result the Cancel button gives.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				listener.onParentSurveyClose(null);
			}});
		dialog.show();
	}
	
	public class ParentSurveyListAdapter extends BaseAdapter {
		public JSONArray surveyQuestions;
		public long kidId;
		
		public ParentSurveyListAdapter(long kidId, JSONArray surveyQuestions) {
			this.kidId = kidId;
			this.surveyQuestions = surveyQuestions;
		}
		
		public int getCount() {
			return surveyQuestions.length();
		}

		public Object getItem(int position) {
			try {
				return surveyQuestions.getJSONObject(position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new row is inflated on every call, so its checked state and text are rebuilt from
		 * resultMap each time, which is what lets notifyDataSetChanged show the red titles.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			
			final JSONObject surveyItem = (JSONObject) getItem(position);
			
	        LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.listitem_parentsurvey, null);

			int type = surveyItem.optInt("type");
			boolean required = surveyItem.optInt("req") != 0;
			
			String title = surveyItem.optString("title");
			if (required)
				title = "* " + title;
			
			TextView titleView = (TextView) rowView.findViewById(R.id.surveyTitle);
			titleView.setText(title);
			
			final CheckBox yesCheck = (CheckBox) rowView.findViewById(R.id.surveyCheckYes);
			final CheckBox noCheck = (CheckBox) rowView.findViewById(R.id.surveyCheckNo);
			EditText input = (EditText) rowView.findViewById(R.id.surveyInput);			
			
			// Type 0 is a yes/no pair of exclusive check boxes; every other type shows a text
			// field.
			if (type == 0) {
				input.setVisibility(View.GONE);
				noCheck.setVisibility(View.VISIBLE);
				yesCheck.setVisibility(View.VISIBLE);
				
				String answer = resultMap.get(String.valueOf(""+kidId + "-" + surveyItem.optLong("id")));
				if (answer == null && showIncompleteInRed) {
					// title should be in red
					titleView.setTextColor(0xFFFF0000);
				}
				
				// The boxes are set before their listeners are attached, so restoring a saved
				// answer does not write to resultMap.
				yesCheck.setChecked(answer != null && answer.equals("1"));
				noCheck.setChecked(answer != null && answer.equals("0"));
				
				yesCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton button, boolean checked) {
						if (checked) {
							// Unticking the other box fires its listener, which removes the key;
							// the put comes after, so the new "1" survives.
							noCheck.setChecked(false);
							resultMap.put(""+kidId + "-" + surveyItem.optLong("id"), "1");
						}
						else {
							// Unticking the ticked box leaves the question unanswered.
							resultMap.remove(""+kidId + "-" + surveyItem.optLong("id"));
						}
					}
				});
				noCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton button, boolean checked) {
						if (checked) {
							yesCheck.setChecked(false);
							resultMap.put(""+kidId + "-" + surveyItem.optLong("id"), "0");
						}
						else {
							resultMap.remove(""+kidId + "-" + surveyItem.optLong("id"));
						}
					}
				});
			}
			else {
				String answer = resultMap.get(String.valueOf(""+kidId + "-" + surveyItem.optLong("id")));
				if (answer != null)
					input.setText(answer);
				noCheck.setVisibility(View.GONE);
				yesCheck.setVisibility(View.GONE);
				input.setVisibility(View.VISIBLE);
				// Each keystroke stores the whole text; clearing the field stores "" rather than
				// removing the key, which doSave still treats as missing.
				input.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						resultMap.put(""+kidId + "-" + surveyItem.optLong("id"), s.toString());
					}
					public void afterTextChanged(Editable s) {
					}
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}});
			}			
			
			return rowView;
		}
	}
	
	public interface ParentSurveyDialogListener {
		void onParentSurveyClose(Map<String, String> surveyResult);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.OkButton:
			doSave();
			break;
		case R.id.CancelButton:
			dialog.dismiss();
			listener.onParentSurveyClose(null);
			break;
		}
	}
	
	public void doSave() {
		
		Set<Long> kids;
		// Without kidList only kid 0's keys exist, as built in show().
		if (kidList == null) {
			kids = new HashSet<Long>();
			kids.add(new Long(0));
		}
		else {
			kids = kidList.keySet();
		}
		
		for (int i = 0; i < surveyQuestions.length(); i++) {
			try {
				JSONObject surveyItem = surveyQuestions.getJSONObject(i);
				
				long questionId = surveyItem.getLong("id");
				boolean required = surveyItem.optInt("req") != 0;
				String preventIf = surveyItem.optString("preventIf");
				
				for (Iterator<Long> iter = kids.iterator(); iter.hasNext();) {
					long kidId = iter.next();
					String answer = resultMap.get(""+kidId + "-" + questionId);
					
					if (preventIf != null) {
						// For example, preventIf "N" with answer "0" shows surveyPreventMsg; its
						// button closes the survey with null, and the return stops all further
						// checks.
						if (answer != null && ((preventIf.equals("N") && answer.equals("0")) || (preventIf.equals("Y") && answer.equals("1")))) {
							// show error
							BCUtils.showAlert(owner, surveyPreventMsg, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog_, int which) {
									dialog.dismiss();
									listener.onParentSurveyClose(null);
								}
							});
							return;
						}
					}
					
					if (required) {
						// Text made only of spaces counts as missing.
						if (answer == null || answer.trim().length() == 0) {
							// missing value and required
							TextView title = (TextView) dialog.findViewById(R.id.surveyDialogTitle);
							title.setText(R.string.ParentSurvey_incomplete);
							showIncompleteInRed = true;
							title.setTextColor(0xFFFF0000);
							// force refresh of the list view
							((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
							return;
						}
					}
				}
			} catch (JSONException e) {
				// A question without a readable "id" is logged and skipped, and checking goes on
				// with the next one.
				BCUtils.log(Level.SEVERE, "Exception", e);
			}
		}
		
		dialog.dismiss();
		listener.onParentSurveyClose(resultMap);
	}
	
	/**
	 * Builds "surveyId:" followed, for each question, by "questionId:count:" and one
	 * "kidId:b<answer>:" or "kidId:s<text>:" per kid who answered; survey 9 with question 5
	 * answered "1" by kid 0 gives "9:5:1:0:b1:".
	 */
	public static String buildSurveyResultForServer(Map<String, String> resultMap, JSONObject surveyData, Set<Long> kidSet) {
		
		long surveyId = surveyData.optLong("id");
		JSONArray surveyQuestions = surveyData.optJSONArray("questions");	// TODO: can crash?
		
		int perChild = surveyData.optInt("perChild", 0);
		Set<Long> kids;
		// Answers are read for kid 0 unless perChild is 1 and kidSet is non-empty.
		if (perChild != 1 || kidSet == null || kidSet.size() == 0) {
			kids = new HashSet<Long>();
			kids.add(new Long(0));
		}
		else {
			kids = kidSet;
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append(surveyId);
		sb.append(':');
		
		for (int i = 0; i < surveyQuestions.length(); i++) {
			try {
				JSONObject surveyItem = surveyQuestions.getJSONObject(i);
				
				long questionId = surveyItem.optLong("id");
				
				sb.append(questionId);
				sb.append(':');
				
				int type = surveyItem.optInt("type");
				boolean required = surveyItem.optInt("req") != 0;
				
				int count = 0;
				String lst = "";
				
				for (Iterator<Long> iter = kids.iterator(); iter.hasNext();) {
					Long obj = (Long) iter.next();
					long kidId = obj;
					String answer = resultMap.get(""+kidId + "-" + questionId);
					if (answer == null) {
						continue;
					}
					count++;
					lst += kidId;
					lst += ":";
					if (type == 0) {
						// 0 or 1
						lst += "b";
						lst += answer;
						lst += ":";
					}
					else if (type == 1) {
						lst += "s";
						// Colons in typed text become backspace characters so they cannot split
						// the colon-separated fields.
						lst += answer.replace(":", "\b");
						lst += ":";
					}
				}
				
				sb.append(""+count);
				sb.append(':');
				sb.append(lst);
				
			} catch (JSONException e) {
				BCUtils.log(Level.SEVERE, "Exception", e);
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Builds, per kid, one line per answered question as "title answer", so title "Ate well?" with
	 * answer "1" becomes "Ate well? Yes\n".
	 */
	public static Map<Long, String> buildSurveyNoteForKids(Map<String, String> resultMap, JSONObject surveyData, Set<Long> kids) {
		
		Map<Long, String> kidListResult = new HashMap<Long, String>(); 
		
		JSONArray surveyQuestions = surveyData.optJSONArray("questions");	// TODO: can crash?
		
		int perChild = surveyData.optInt("perChild", 0);
		// When the survey is not per child, the given kids are replaced by kid 0, so every note is
		// keyed under 0.
		if (perChild != 1) {
			// apply all questions and answer to the current
			kids = new HashSet<Long>();
			kids.add(new Long(0));
		}
		
		for (int i = 0; i < surveyQuestions.length(); i++) {
			try {
				JSONObject surveyItem = surveyQuestions.getJSONObject(i);
				
				long questionId = surveyItem.optLong("id");
				String question = surveyItem.optString("title");
				int type = surveyItem.optInt("type");
				
				for (Iterator<Long> iter = kids.iterator(); iter.hasNext();) {
					long kidId = (Long) iter.next();
					String answer = resultMap.get(""+kidId + "-" + questionId);
					if (answer == null) {
						continue;
					}
					
					String s = kidListResult.get(kidId);
					if (s == null)
						s = "";
					s += question + " ";
					if (type == 0) {
						// 0 or 1
						s += answer.charAt(0) == '1' ? "Yes" : "No";
					}
					else if (type == 1) {
						s += answer;
					}

					s += "\n";
					
					kidListResult.put(kidId, s);
				}
			} catch (JSONException e) {
				BCUtils.log(Level.SEVERE, "Exception", e);
			}
		}
		
		return kidListResult;
	}
}
