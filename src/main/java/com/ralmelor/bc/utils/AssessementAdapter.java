/*
 * Feeds a list of assessment choices from one JSON object, in one of three modes chosen by the
 * AssesmentStatus type: ages from "Ages", areas from "Areas", or topics from "Topics". In the area
 * and topic modes, row 0 is a header showing a back arrow and the object's own "name", so the data
 * rows are shifted down by one. A row whose text equals the current age, area or topic passed to
 * the constructor is highlighted. JSON errors are logged: getCount then returns 0, and getView
 * leaves that row's text empty.
 */
package com.ralmelor.bc.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmelor.bc.R;

import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessementAdapter extends BaseAdapter
{
    private Context context;
    private static LayoutInflater inflater = null;
 
    private JSONObject datas;
    private AssesmentStatus type;
    private String age;
    private String area;
    private String topic;
     
    public AssessementAdapter(Context context, JSONObject datas, AssesmentStatus type, String age, String area, String topic)
    {
    	this.datas = datas;
    	this.type = type;
    	this.context = context;
    	this.age = age;
    	this.area = area;
    	this.topic = topic;
    }
 
    @Override
    public int getCount() 
    {
    	if (datas == null)
    		return 0;
    	
    	int count = 0;
    	try {
    		switch (type) {
    		case AGE:
    			JSONArray agesArray = datas.getJSONArray("Ages");
    			count = agesArray != null ? agesArray.length() : 0;
    			break;
    		case AREA:
    			JSONArray areasArray = datas.getJSONArray("Areas");
    			// One extra row for the header: an "Areas" array of 3 entries gives a count of 4.
    			// The same applies to topics.
    			count = areasArray != null ? (areasArray.length() + 1) : 0;
    			break;
    		case TOPIC:
    			JSONArray topicsArray = datas.getJSONArray("Topics");
    			count = topicsArray != null ? (topicsArray.length() + 1) : 0;
    			break;
    		}
    	} catch (JSONException e) {
    		BCUtils.log(Level.SEVERE, e.getMessage());
    	}

    	return count;
    }
 
    @Override
    public Object getItem(int position) 
    {
        // Both item and id are just the position, not the JSON entry. A caller has to map the
        // position back through the same header offset that getView uses.
        return position;
    }
 
    @Override
    public long getItemId(int position)
    {
        return position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final int index = position;
    	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dataItem = inflater.inflate(R.layout.assessment_datas_dialog_item, null);
	
		TextView text = (TextView) dataItem.findViewById(R.id.text_assessment);
	
		try {
			
			switch (type) {
				case AGE: {
					JSONArray agesArray = datas.getJSONArray("Ages");
					String stringText = agesArray.getJSONObject(index).getString("name");
					text.setText(stringText);
					
					if(ThemeUtils.getInstance().isNightModeEnabled())
						text.setTextColor(Color.WHITE);
					else
						text.setTextColor(context.getResources().getColor(R.color.secondaryGrayColor));
					
					// The match is checked after the theme colour is set, so black on light blue
					// wins over it.
					if (stringText.equals(age)) {
						text.setTextColor(Color.BLACK);
						dataItem.setBackgroundColor(Color.parseColor("#d9eefe"));
					}
					break;
				}	
				case AREA: {
					// Because of the header at index 0, data rows read index - 1. For example,
					// position 2 shows the entry at index 1 of "Areas".
					if (index == 0) {
						dataItem.findViewById(R.id.backArrow).setVisibility(View.VISIBLE);
						dataItem.findViewById(R.id.disclosure).setVisibility(View.GONE);
						dataItem.findViewById(R.id.layoutAssessmentItem).setBackgroundColor(context.getResources().getColor(R.color.grayColor));
						text.setText(datas.getString("name"));
						text.setTextColor(Color.BLACK);
					} else {
						JSONArray areasArray = datas.getJSONArray("Areas");
						String stringText = areasArray.getJSONObject(index -1).getString("name");
						text.setText(stringText);
						
						if (stringText.equals(area)) {
							text.setTextColor(Color.BLACK);
							dataItem.setBackgroundColor(Color.parseColor("#d9eefe"));
						}
					}
						
					break;
				}
				case TOPIC: {
					if (index == 0) {
						dataItem.findViewById(R.id.backArrow).setVisibility(View.VISIBLE);
						dataItem.findViewById(R.id.disclosure).setVisibility(View.GONE);
						dataItem.findViewById(R.id.layoutAssessmentItem).setBackgroundColor(context.getResources().getColor(R.color.grayColor));
						text.setText(datas.getString("name"));
						text.setTextColor(Color.BLACK);
					} else {
						JSONArray topicsArray = datas.getJSONArray("Topics");
						// Topics are read as plain strings, while ages and areas are objects with
						// a "name" field.
						String stringText = topicsArray.getString(index -1);
						text.setText(stringText);
						
						if (stringText.equals(topic)) {
							text.setTextColor(Color.BLACK);
							dataItem.setBackgroundColor(Color.parseColor("#d9eefe"));
						}
					}
					break;
				}	
			}
		
		} catch (JSONException e) {
			BCUtils.log(Level.SEVERE, e.getMessage());
			e.printStackTrace();
			// A failed lookup leaves the row with empty text; any colours already set on it stay.
			text.setText("");
		}
		
        return dataItem;
	}
}
