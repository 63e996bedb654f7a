/*
 * Supplies the label arrays (titles and texts) shown for each category, preferring user
 * customizations and otherwise falling back to bundled string-array resources, and stores edited
 * labels. One static map is shared by every method: titles sit under the category id and texts
 * under its negated id. The map is either loaded once from a file by init or, whenever new
 * customization is enabled, reloaded from BCPreferences on each read. Saves follow the same flag,
 * going either to BCPreferences or to the map and file. Assessment and observation entries are
 * JSON strings that are merged with, or replace, bundled JSON assets.
 */
package com.ralmelor.bc.app;

import android.app.Activity;
import android.content.Context;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.CustomizationHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryLabels {

	/**
	 * Positions in the five-entry start/stop array; a customized start/stop array is returned only
	 * when it has exactly five entries.
	 */
	public static final int DROPOFF_TITLE_INDEX = 0;
	public static final int DROPOFF_MESSAGE_INDEX = 1;
	public static final int PICKUP_TITLE_INDEX = 2;
	public static final int PICKUP_MESSAGE_INDEX = 3;
	public static final int DROPOFF_LAST_INDEX = 4;
	
	/**
	 * Read by init and rewritten by the file branch of saveLabelsTitleAndText.
	 */
	static final String FILE_NAME = "BCLabelCustomization";
	// titles are stored under the category id, texts under its negative
	static HashMap<Integer, String[]> s_titlesAndText;
			
    /**
     * The file is read only while the map is null, so once a map exists this call does nothing; a
     * null read falls back to an empty map so later lookups never dereference null.
     */
    public static void init() {
    	
		if (s_titlesAndText == null) {
			s_titlesAndText = (HashMap<Integer, String[]>)BCUtils.readFromFile(FILE_NAME);
		}
		
		if (s_titlesAndText == null) {
			s_titlesAndText = new HashMap<Integer, String[]>();
		}
	}
        
    public static String[] getLabelsTitle(int category, Context context, boolean includeLinkedItems) {
		return getLabels(category, context, true, includeLinkedItems);
	}
	
	public static String[] getLabelsText(int category, Context context, boolean includeLinkedItems) {
		return getLabels(category, context, false, includeLinkedItems);
	}
	
	/**
	 * Context-free variant that returns only customized entries, or null; it never falls back to
	 * resources and never reloads from BCPreferences, so it sees whatever map is currently held.
	 * Only categories that normalize to diapers keep their raw id as the key.
	 */
	public static String[] getLabels(int category, boolean title, boolean isCustomized) {
		
		if (s_titlesAndText == null) {
			init();
		}
		
		int catId = BCStatus.normalizeCategory(category);
		if(catId==BCStatus.SCSTATUS_DIAPERS){
			catId=category;
		}
		String[] res = s_titlesAndText.get(title? catId : -catId);
				
		// An empty array counts only when isCustomized is true: res={} gives null unless
		// isCustomized is set. A start/stop array of four entries also yields null.
		if (res != null && (res.length > 0 || isCustomized)) {
			// drop-off labels are only valid when all five entries are present
			if (catId == BCStatus.SCSTATUS_STARTSTOP && res.length == 5) {
				return res;
			}
			if(catId != BCStatus.SCSTATUS_STARTSTOP) {
				return res;
			}
		}
		
		return null;
	}
	
	/**
	 * With new customization on, each call replaces the shared map with the preference copy,
	 * discarding any file-loaded map; the result is the assessment text array, or null if none is
	 * stored.
	 */
	private static String[] getCustoAssessment(){
		if(BCPreferences.hasNewCustomizationEnable()){
			s_titlesAndText = BCPreferences.getCustoLabelsTexts();
			if(s_titlesAndText == null){
				s_titlesAndText = new HashMap<Integer, String[]>();
			}
		}
		if(s_titlesAndText==null) {
			init();
		}
		String[] customAssessment = s_titlesAndText.get(-BCStatus.SCSTATUS_ASSESSMENT);
			
		return customAssessment;
		
	}
	
	/**
	 * Same reload rule as getCustoAssessment, but it returns the observation text array.
	 */
	private static String[] getCustoObservation(){
		if(BCPreferences.hasNewCustomizationEnable()){
			s_titlesAndText = BCPreferences.getCustoLabelsTexts();
			if(s_titlesAndText == null){
				s_titlesAndText = new HashMap<Integer, String[]>();
			}
		}
		if(s_titlesAndText==null) {
			init();
		}
		String[] customAssessmentObservation = s_titlesAndText.get(-BCStatus.SCSTATUS_OBSERVATION);
			
		return customAssessmentObservation;
		
	}
	
	/**
	 * Customized labels win when usable; otherwise the switch below supplies resource defaults.
	 * Callers reach this through getLabelsTitle and getLabelsText.
	 */
	private static String[] getLabels(int category, Context context,
			boolean title, boolean includeLinkedItems) {
		if(BCPreferences.hasNewCustomizationEnable()){
		s_titlesAndText = BCPreferences.getCustoLabelsTexts();
			if(s_titlesAndText == null){
				s_titlesAndText = new HashMap<Integer, String[]>();
			}
		}

		if(s_titlesAndText==null) {
			init();
		}
		
		int catId = BCStatus.normalizeCategory(category);
		// These categories keep their raw id so that their labels are stored apart from the
		// category they normalize to.
		if(catId==BCStatus.SCSTATUS_DIAPERS || category==BCStatus.SCSTATUS_SOLID_FOOD_TYPE || category==BCStatus.SCSTATUS_SOLID_FOOD_UNIT || category==BCStatus.SCSTATUS_OBSERVATION_CUSTOM || category==BCStatus.SCSTATUS_LEARNING_FRAMEWORK){
			catId=category;
		}
		
		String[] res = s_titlesAndText.get(title? catId : -catId);
		// food type hours default from the customized food type titles
		if(201 == catId && !title){
			String[] cust = s_titlesAndText.get(catId);
			if(cust!=null && cust.length>0 && (res==null || res.length==0)){
				res = new String[cust.length];
				for(int i =0;i<cust.length;i++){
					res[i] = CustomizationHelper.getDefaultMenuTypeHour(cust[i]);
				}
			} else if(cust!=null && cust.length>0 && res!=null && res.length>0 &&!BCUtils.isNumeric(res[0])){
				res = new String[cust.length];
				for(int i =0;i<cust.length;i++){
					res[i] = CustomizationHelper.getDefaultMenuTypeHour(cust[i]);
				}
			}
		}
		// Same acceptance rule as the public getLabels, with includeLinkedItems in place of
		// isCustomized.
		if (res != null && (res.length > 0 || includeLinkedItems)) {
			if (catId == BCStatus.SCSTATUS_STARTSTOP && res.length == 5) {
				return res;
			}
			if(catId != BCStatus.SCSTATUS_STARTSTOP) {
				return res;
			}
		}
			
		// Resource defaults by category. Some cases use one array for both titles and texts;
		// lesson yields an empty array, learning framework yields null, and any unlisted category
		// gets the activity arrays.
		switch (catId) {
		case BCStatus.SCSTATUS_SICKNESS:
			return context.getResources().getStringArray(title?R.array.LabelsSicknessTitle:R.array.LabelsSicknessText);	
		case BCStatus.SCSTATUS_MEDICINE:
			return context.getResources().getStringArray(title?R.array.LabelsMedicineTitle:R.array.LabelsMedicineText);
		case BCStatus.SCSTATUS_VACCINE:
			return context.getResources().getStringArray(title?R.array.LabelsVaccineTitle:R.array.LabelsVaccineText);
		case BCStatus.SCSTATUS_BIB:
			return context.getResources().getStringArray(title?R.array.LabelsBibTitle:R.array.LabelsBibTitle);
		case BCStatus.SCSTATUS_DIAPERS_BM:
			return context.getResources().getStringArray(R.array.LabelsDiaperConsistency);
		case BCStatus.SCSTATUS_DIAPERS_WET:
			return context.getResources().getStringArray(R.array.LabelsDiaperColor);
		case BCStatus.SCSTATUS_SOLID_FOOD_TYPE:
			return context.getResources().getStringArray(title?R.array.LabelsSolidFoodType:R.array.HourSolidFoodType);
		case BCStatus.SCSTATUS_SOLID_FOOD_UNIT:
			return context.getResources().getStringArray(R.array.solidQuantityUnits);
		case BCStatus.SCSTATUS_EATING:
			return context.getResources().getStringArray(title?R.array.LabelsSolidTitle:R.array.LabelsSolidText);	
		case BCStatus.SCSTATUS_SLEEP:
			return context.getResources().getStringArray(title?R.array.LabelsSleepTitle:R.array.LabelsSleepText);
		case BCStatus.SCSTATUS_STARTSTOP:
			return context.getResources().getStringArray(R.array.LabelsDropOff);
		case BCStatus.SCSTATUS_MOOD:
			return context.getResources().getStringArray(title?R.array.LabelsMoodTitle:R.array.LabelsMoodText);		
		case BCStatus.SCSTATUS_NEED:
			return context.getResources().getStringArray(R.array.LabelsNeed);	
		case BCStatus.SCSTATUS_CUP:
			return context.getResources().getStringArray(title?R.array.LabelsCupTitle:R.array.LabelsCupTitle);	
		case BCStatus.SCSTATUS_LESSON:
			return new String[0];
		case BCStatus.SCSTATUS_BEHAVIOR:
			return context.getResources().getStringArray(title?R.array.LabelsBehaviorTitle:R.array.LabelsBehaviorColor);
		case BCStatus.SCSTATUS_LEARNING_FRAMEWORK:
			return null;	
		case BCStatus.SCSTATUS_OBSERVATION_CUSTOM:
			return context.getResources().getStringArray(R.array.LabelsAssessment);
		case BCStatus.SCSTATUS_MILESTONE:
			return context.getResources().getStringArray(title?R.array.LabelsMilestoneTitle:R.array.LabelsMilestoneText);
		// Titles and texts are parallel, so the third text entry is added only when the third
		// title is, which happens when the DeepFreezer label is non-empty.
		case BCStatus.SCSTATUS_MILK_STASH:
			String fridge = BCUtils.getLabel(R.string.Fridge);
			String freezer =  BCUtils.getLabel(R.string.Freezer);
			String deepFreezer =  BCUtils.getLabel(R.string.DeepFreezer);
			if(title)
				return (deepFreezer.length()>0)?new String[]{fridge, freezer, deepFreezer}:new String[]{fridge, freezer};
			else 
				return (deepFreezer.length()>0)?new String[]{"4;d", "6;m", "12;m"}:new String[]{"4;d", "6;m"};	
		default:
			return context.getResources().getStringArray(title?R.array.LabelsActivityTitle:R.array.LabelsActivityText);
		}
	}
	
	/**
	 * For assessment, texts[0] must be a single JSON object with an "id". It is merged into the
	 * stored list: any entry with the same id is removed (the last match found wins) and the new
	 * one is appended. If JSON parsing fails, the stack trace is printed and texts is saved
	 * exactly as passed.
	 */
	public static void saveLabelsTitleAndText(int category, String[] titles, String[] texts, boolean dispatchEvent) {
		if(category == BCStatus.SCSTATUS_ASSESSMENT){
			try {
				String[] customAssess = getCustoAssessment();
				if(texts.length>0){	
					JSONObject jsonObj = new JSONObject(texts[0]);
				if(customAssess!=null && customAssess.length>0){
					// replace an existing entry with the same id
					List<String> assess = new ArrayList<String>(Arrays.asList(customAssess));
					int index = -1;
					for(int i = 0; i<assess.size();i++){
						JSONObject obj = new JSONObject(assess.get(i));
						if(obj.getString("id").equals(jsonObj.getString("id")))
							index = i;
					}
					if(index>=0)
						assess.remove(index);
					assess.add(texts[0]);
				    // toArray fills texts itself only when it is long enough; otherwise it returns
				    // a new array of the list's size.
				    texts = assess.toArray(texts);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Titles are stored under the category and texts under its negation. Saving assessment
		// texts also clears the learning-framework texts and calls updateUserFromServer. The
		// shared map is not updated here, because reads reload it from preferences.
		if(BCPreferences.hasNewCustomizationEnable()){
			if(s_titlesAndText == null){
				s_titlesAndText = new HashMap<Integer, String[]>();
			}
			if(titles!=null)
				BCPreferences.setCustoLabelsForCategory(category, titles, false);
			if(texts!=null){
				if(category == BCStatus.SCSTATUS_ASSESSMENT || category == -BCStatus.SCSTATUS_ASSESSMENT){
					BCPreferences.removeCustoTextsForCategory(BCStatus.SCSTATUS_LEARNING_FRAMEWORK);
					BCPreferences.updateUserFromServer();
				}
				BCPreferences.setCustoTextsForCategory(-category, texts, false);
			}
			if(dispatchEvent){
				if(titles!=null || texts!=null)
					BCPreferences.saveCustomization();
			}
		} else {
			// The file is rewritten only when texts are given, so a titles-only change stays in
			// memory until a later save that includes texts.
			if(s_titlesAndText == null){
				init();
			}
			
			if(titles!=null)
				s_titlesAndText.put(category, titles);
			if(texts!=null) {
				s_titlesAndText.put(-category, texts);
				BCUtils.writeToFile(FILE_NAME, s_titlesAndText);
			}
		}
	}
	
	/**
	 * Each element of the asset's "Ages" array is replaced by the custom object carrying the same
	 * "id". It returns null if any JSON step fails.
	 */
	public static JSONObject loadAssessementDatas(Activity activity){
		String json = null;
		json = loadJSONFromAsset(activity, "assessment.json");
		JSONObject jsonOb;
		try {
			jsonOb = new JSONObject(json);
		
		String[] strs = getCustoAssessment();
		if(strs!=null && strs.length>0){
			JSONArray ages = jsonOb.getJSONArray("Ages");
			for(int i = 0; i<ages.length(); i++){
				JSONObject ageObj = ages.getJSONObject(i);
				for(int j = 0; j<strs.length; j++){
					JSONObject customObj = new JSONObject(strs[j]);
					if(customObj.getString("id").equals(ageObj.getString("id")))
						ages.put(i, customObj);
				}
			}
		}
		return jsonOb;
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
	}

	/**
	 * A non-empty custom list fully replaces the bundled learningfwk_custom.json rather than
	 * merging with it. It returns null on a JSON error.
	 */
	public static JSONArray loadObservationDatas(Activity activity){
		try {
			String[] customObservations = getCustoObservation();
			if(customObservations!=null && customObservations.length>0){
				JSONArray casos =  new JSONArray();
				for(int i = 0; i<customObservations.length; i++){
					casos.put(new JSONObject(customObservations[i]));
				}
				return casos;
			}else {
				JSONArray cases = new JSONArray(loadJSONFromAsset(activity, "learningfwk_custom.json"));
				return cases;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reads the asset into a buffer sized by available() and decodes it as UTF-8. It returns null
	 * on an IOException.
	 */
	public static String loadJSONFromAsset(Activity activity, String file_name) {
	    String json = null;
	    try {

	        InputStream is = activity.getAssets().open(file_name);

	        int size = is.available();

	        byte[] buffer = new byte[size];

	        is.read(buffer);

	        is.close();

	        json = new String(buffer, "UTF-8");


	    } catch (IOException ex) {
	        ex.printStackTrace();
	        return null;
	    }
	    return json;
	}

}
