/*
 * Provides the screen where the user reorders the home-screen categories, shows or hides each one,
 * picks how many rows of buttons the home screen shows, and picks the background and button
 * colors, either for one kid or shared by all kids. Categories are kept as a semicolon-separated
 * list of signed ids: the order is the display order, and a negative id means the category is
 * hidden. Each edit goes through a setter that records what changed in the current* fields and
 * then calls sendCustomizationToServer, which reads those fields, so the fields must be set first.
 * Then the setter writes the value to preferences, either through the newer customization store or
 * under a legacy key. The static getters, getCategories above all, are also used to read the
 * stored layout without opening this screen.
 */
package com.ralmelor.bc.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.enums.ColorPickerType;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.CustomizationHelper;
import com.ralmelor.widgets.ColorPickerDialog;
import com.ralmelor.widgets.ColorPickerListener;
import com.ralmelor.widgets.TouchListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the drop listener for the draggable list, the callback for the color picker dialog and
 * the click handler for both color buttons.
 */
public class CustomizeHome extends BCActivity implements TouchListView.DropListener, ColorPickerListener, View.OnClickListener {

	/**
	 * Static flags with no setter in this class: when one is true, getView gives the matching
	 * category an empty row, so it is not shown here but keeps its place in the saved list.
	 */
	static boolean hideBottle = false;
	static boolean hideFeed = false;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.customizehome);
        mInflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // The spinner reports a selection when it first gets its adapter and selection, so this
        // flag lets onItemSelected skip that first call instead of saving a value the user never
        // chose.
        firstSpinnerSelection = true;
        
        // A null kid means the screen edits the shared customization; the kid id comes from the
        // data URI built by startActivity.
        kid = initKid();
        ((TextView)this.findViewById(R.id.backgroundColorLabel)).setText(BCUtils.getLabel(R.string.BackgroundColor)+":");
        // The button-color row is shown only when the user's old-icons preference is on; otherwise
        // the whole layout is hidden.
        if (!BCUser.getActiveUser().isPrefOld2019Icons()) {
        	this.findViewById(R.id.buttonColorLayout).setVisibility(View.GONE);
        }
        else {
        	((TextView)this.findViewById(R.id.buttonColorLabel)).setText(BCUtils.getLabel(R.string.ButtonColor)+":");
        }
        initColor();
        
        list = (TouchListView) findViewById(R.id.list);
        list.setDropListener(this);
        list.setDivider(null);
        
        // Passing false keeps the call, photo, map and other entries that getCategories would
        // otherwise remove for the home screen, so the user can still reorder them here.
        categories = getCategories(kid, false);
        
		resetList();
		
		spinnerNrOfRows = (Spinner)this.findViewById(R.id.nrOfRows);
		// The display height is in pixels, so the 600 dp limit is converted before the two are
		// compared; at density 2, 600 dp is 1200 px, and a screen 1280 px tall gets the choice of
		// 4 rows.
		int height = getWindowManager().getDefaultDisplay().getHeight();
		int gauge = 600; // a 4th row choice is offered only when the screen is taller than this (in dp)
		String[] arrayValue = new String[]{"1","2","3"};
		List<String> values = new ArrayList<String>(Arrays.asList(arrayValue));
		if (height > BCUtils.dpToPixel(gauge))
			values.add("4");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_medicine, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerNrOfRows.setAdapter(adapter);
        // The stored row count is 1-based and spinner positions are 0-based; a stored 4 on a short
        // screen gives index 3, which is outside the three choices, so the spinner keeps its
        // default first item.
        int newSpinnerIndex = getNbOfRowsForKid(kid)-1;
        if (newSpinnerIndex >= 0 && newSpinnerIndex < values.size())
        	spinnerNrOfRows.setSelection(newSpinnerIndex);
        
        spinnerNrOfRows.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    	    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	    	if (!firstSpinnerSelection) {
    	    		// Position 0 means 1 row. Clearing enabled_buttons makes the home screen
    	    		// rebuild its buttons from the saved preferences.
    	    		setNbOfRowsForKid(position+1, kid);
    	    		if (HomeActivity.gMainActivity != null)
    	    			HomeActivity.gMainActivity.enabled_buttons = null; // will trigger a re-order of buttons based on existing prefs
    	    	}
    	    	firstSpinnerSelection = false;
    	    }

    	    public void onNothingSelected(AdapterView<?> parent) {
    	      // Do nothing.
    	    }
    	});
        
        findViewById(R.id.buttonColorButton).setOnClickListener(this);
        findViewById(R.id.backgroundColorButton).setOnClickListener(this);
	}
	/**
	 * Refreshes both color swatches from the stored values. A negative value means no color was
	 * chosen: the "default" label is shown over a white image. Any other value is an index that
	 * BCPreferences turns into a color.
	 */
	private void initColor() {
		int backgound = getBackgroundColorForKid(kid);
		TextView labelTextView = (TextView)this.findViewById(R.id.backgroundColorLabelDefault);
		if (backgound < 0) {
			labelTextView.setVisibility(View.VISIBLE);
			((ImageButton)findViewById(R.id.backgroundColorButton)).setImageResource(R.drawable.white_bgnd);
		}
		else {
			labelTextView.setVisibility(View.GONE);
			ColorDrawable cd = new ColorDrawable(BCPreferences.getColorNavBar(backgound));
			((ImageButton)findViewById(R.id.backgroundColorButton)).setImageDrawable(cd);
			
		}
		int button = getButtonsColorForKid(kid);
		labelTextView = (TextView)this.findViewById(R.id.buttonColorLabelDefault);
		// The multicolor index is handled like "no color": there is no single swatch to show, so
		// the label reads Multicolor instead of Default.
		if (button >= 0 && button != TypeButtonColor.MULTICOLOR.colorIndex) {
			labelTextView.setVisibility(View.GONE);
			ColorDrawable cd = new ColorDrawable(BCPreferences.getColorButton(button));
			((ImageButton)findViewById(R.id.buttonColorButton)).setImageDrawable(cd);
		}
		else {
			labelTextView.setVisibility(View.VISIBLE);
			labelTextView.setText(button < 0? R.string.Default:R.string.Multicolor);
			((ImageButton)findViewById(R.id.buttonColorButton)).setImageResource(R.drawable.white_bgnd);
		}
	}
	
	Spinner spinnerNrOfRows;
	TouchListView list;
	LayoutInflater mInflater;
	
	boolean firstSpinnerSelection;
	
	/**
	 * Signed category ids in display order, shared by the adapter, drop and save; drop reorders
	 * this array and each checkbox flips the sign of one entry in it.
	 */
	Integer[] categories;
	
    // Category ids; a negative id means the category is hidden on the home screen
    static final int[] defaultCustoOld = {
    	2400, 300, 350, 400, 500, 700, 2300, 1300, 1100, 2600,
    	600, 2200, 200, 100, 900, 1000, 1200, 2500, 2700, 2900,
    	3000, 3100, -800, -2000, -1400, -1500, -1600, -1700, -1800, -1900
    };
    /**
     * The three lists below are used only when the new home-page customization is on: parents get
     * the DC or BC list depending on isDailyConnect, other users get the nanny list. Each list is
     * passed through BCStatus.getAllCategoriesWithNew.
     */
    static final int[] defaultCustoParentDC = {
    	2400, 400, 500, 2300, 100, 1100, 1300, 1000, -2600, -1200,
    	-900, -600, -700, -200, -300, -350, -2200, -2250, -2900, -3000,
    	-3100, -2500, -2700, -3300, -800, -1400, -1500, -1600, -1700, -1800,
    	-1900, -2000, -2800
    };
    static final int[] defaultCustoParentBC = {
    	2400, 400, 500, 600, 700, 2300, 1100, 1300, 1000, 2600,
    	2200, 2250, 1200, 900, 200, 300, 350, 2500, 2700, 100,
    	2900, 3000, 3100, -3300, -800, -1400, -1500, -1600, -1700, -1800,
    	-1900, -2000, -2800
    };
    static final int[] defaultCustoNanny = {
    	300, 200, 400, 500, 600, 700, 2300, 1100, 100, 1000,
    	2600, 1300, 2900, 3000, 3100, 2500, 2700, 3300, -1200, -900,
    	-2400, -350, -2200, -2250, -800, -1400, -1500, -1600, -1700, -1800,
    	-1900, -2000, -2800
    };
	/**
	 * Builds the ordered signed category list. It starts from the saved string when one exists and
	 * from the default list when none does. It drops entries the device cannot support, swaps
	 * assessment for observation when observation is available, removes duplicates and adds hidden
	 * entries for categories the saved list lacks. With activeAndVisible true, the result is also
	 * trimmed for showing on the home screen.
	 */
	static public Integer[] getCategories(BCKid kid, boolean activeAndVisible) {
		boolean hasMap = BCApplication.hasMap();
		boolean hasPhoto = BCApplication.hasPhoto();
		boolean hasCall = BCApplication.canCall();
		BCUser user = BCUser.getActiveUser();
		// A missing user is treated as a parent; otherwise only userType 1 counts as a parent.
		boolean isParent = (user == null || user.userType==1);
		int[] defaultC;
		if (BCPreferences.isNewHomePageCusto()) {
			defaultC = BCStatus.getAllCategoriesWithNew(isParent?(BCPreferences.isDailyConnect()?defaultCustoParentDC:defaultCustoParentBC):defaultCustoNanny);
		} else {
			defaultC = defaultCustoOld;
		}
		// size is the expected list length once unavailable features are left out. For example, 33
		// defaults on a device without map and call give 31, so a saved list of 20 entries counts
		// as shorter.
		int size = defaultC.length;
		if (!hasMap)
			size--;
		if (!hasPhoto)
			size--;
		if (!hasCall)
			size--;
		List<Integer> ret = new ArrayList<Integer>();
		String lCategories = getCategoriesForKid(kid);
		String[] categories = lCategories==null?null:lCategories.split(";");
		
		/** Saved lists without the call category get it appended **/
		if (categories != null && categories.length < size) {
			// The saved entries are copied into an array one slot longer. If a call entry of
			// either sign turns up, the copy is dropped, so nothing is appended.
			String [] test = null; 
			test = new String[categories.length+1];
			for (int i=0;i<categories.length;++i) {
				test[i] = categories[i];		
				int category = Integer.valueOf(categories[i]);
				if (category==BCStatus.SCSTATUS_CALL || category==-1200) {
					test = null;
					break;
				}
			}
			if (test != null) {
				// The appended entry is positive, so the category appears visible at the end of an
				// older saved list.
				test[test.length-1] = Integer.toString(1200);
				categories = test;
			}
		}
		
		// Saved-list branch: entries keep their saved order, and ret.contains stops the same
		// signed id from being added twice.
		if (categories != null) {
			boolean contain2600 = false;
			boolean contain2700 = false;
			boolean contain1200 = false;
			boolean contain2900 = false;
			boolean contain3000 = false;
			boolean contain3100 = false;
			boolean contain3200 = false;
			boolean contain2400 = false;
			boolean contain3300 = false;
			boolean contain2800 = false;
			boolean contain2250 = false;
			boolean contain3400 = false;
			for (int i=0; i < categories.length;++i) {
				int category = Integer.valueOf(categories[i]);
				if (canAdd(hasMap, hasPhoto, hasCall, category)) {
					// With the observation feature available, a visible assessment entry becomes
					// 3400 and a hidden -3200 becomes -3400, keeping the saved sign and position.
					if (BCPreferences.isObservationFeatureAvailable() && category==BCStatus.SCSTATUS_ASSESSMENT){
						if(!ret.contains(3400))
							ret.add(3400);
					}
					else if (BCPreferences.isObservationFeatureAvailable() && category==-3200){
						if(!ret.contains(-3400))
							ret.add(-3400);
					}else {
						if (!ret.contains(category)) {
							ret.add(category);
						}
					}
					// These value removals run after every entry is added, so an observation or
					// assessment id is removed again as soon as it is added whenever its feature
					// is off.
					try {
						if (!BCPreferences.isObservationFeatureAvailable()) {
							ret.remove(new Integer(3400));
							ret.remove(new Integer(-3400));
						}
						if (!BCPreferences.isAssessmentFeatureAvailable()) {
							ret.remove(new Integer(3200));
							ret.remove(new Integer(-3200));
						}
					} catch (Exception e) {
						
					}
				} 
				// The presence flags are set for every saved entry in either sign, even one that
				// canAdd rejected, so such an entry is not added again below as hidden.
				if (category == BCStatus.SCSTATUS_DIARY || category == -2600) {
					contain2600 = true;
				} else if (category == BCStatus.SCSTATUS_CUP || category == -2700) {
					contain2700 = true;
				} else if (category == BCStatus.SCSTATUS_CALL || category == -1200) {
					contain1200 = true;
				} else if (category == BCStatus.SCSTATUS_INCIDENT || category == -2900) {
					contain2900 = true;
				} else if (category == BCStatus.SCSTATUS_NEED || category == -3000) {
					contain3000 = true;
				} else if (category == BCStatus.SCSTATUS_BEHAVIOR || category == -3100) {
					contain3100 = true;
				} else if (category == BCStatus.SCSTATUS_ASSESSMENT || category == -3200) {
					contain3200 = true;
					// An assessment entry also marks observation as present, because the code
					// above may have replaced it with 3400 or -3400.
					contain3400 = true;
				} else if (category == BCStatus.SCSTATUS_FEED || category == -2400) {
					contain2400 = true;
				} else if (category == BCStatus.SCSTATUS_LESSON || category == -3300) {
					contain3300 = true;
				} else if (category == BCStatus.SCSTATUS_MILK_STASH || category == -2250) {
					contain2250 = true;
				} else if (category == BCStatus.SCSTATUS_OBSERVATION || category == -3400) {
					contain3400 = true;
				} else if (category == BCStatus.SCSTATUS_DOCUMENT || category == -2800) {
					contain2800 = true;
				}
			}
			// Each category missing from the saved list is appended hidden at the end; a missing
			// 2600 also brings -2000 with it.
			if (!contain2600) {
				ret.add(-2600);
				ret.add(-2000);
			}
			if (!contain2700) {
				ret.add(-2700);
			}
			if (!contain1200) {
				ret.add(-1200);
			}
			if (!contain2900) {
				ret.add(-2900);
			}
			if (!contain3000) {
				ret.add(-3000);
			}
			if (!contain3100) {
				ret.add(-3100);
			}
            if (BCPreferences.isAssessmentFeatureAvailable() && !contain3200) {
                ret.add(-3200);
            }
			if (!contain2400) {
				ret.add(-2400);
			}
			if (!contain3300) {
				ret.add(-3300);
			}
			if (!contain2800) {
				ret.add(-2800);
			}
			// Example: if the first matching entry is the positive pumping status, 2250 is
			// appended visible; if it is -2200, or no such entry exists, -2250 is appended.
			if (!contain2250) {
				// visible only when the first 2200 entry is visible
				int sign = -1;
				for (int i=0; i < categories.length;++i) {
					int category = Integer.valueOf(categories[i]);
					if (category == BCStatus.SCSTATUS_PUMPING || category == -2200) {
						if (category == BCStatus.SCSTATUS_PUMPING)
							sign = 1;
						break;
					}
				}
				ret.add(sign * 2250);
			}
            if (!contain3400 && BCPreferences.isObservationFeatureAvailable()) {
            	ret.add(-3400);
            }
		} else {
			// No saved list: the chosen default list is used, with the same availability filter
			// and the same assessment-to-observation swap.
			for (int i=0; i < defaultC.length;++i) {
				if (canAdd(hasMap, hasPhoto, hasCall, defaultC[i])) {
					if (BCPreferences.isObservationFeatureAvailable() && defaultC[i]==BCStatus.SCSTATUS_ASSESSMENT){
						if(!ret.contains(3400))
							ret.add(3400);
					}
					else if (BCPreferences.isObservationFeatureAvailable() && defaultC[i]==-3200){
						if(!ret.contains(-3400))
							ret.add(-3400);
					}else {
						if (!ret.contains(defaultC[i])){
							ret.add(defaultC[i]);
						}
					}
				}
			}
			if (!BCPreferences.isAssessmentFeatureAvailable()) {
				ret.remove((Integer)3200);
				ret.remove((Integer)(-3200));
			}
		}
		
		// Only the positive entries are removed here, so hidden entries stay in the list.
		// remove(indexOf(...)) calls the index form of remove, unlike the value removals above.
		if (activeAndVisible) {
			if (!hasCall && ret.indexOf(1200) != -1) {
				ret.remove(ret.indexOf(1200));
			}
			if (!hasPhoto && ret.indexOf(1000) != -1) {
				ret.remove(ret.indexOf(1000));
			}
			if (!hasMap && ret.indexOf(900) != -1) {
				ret.remove(ret.indexOf(900));
			}
			if (ret.indexOf(1) != -1) {
				ret.remove(ret.indexOf(1));
			}
			if (ret.indexOf(1010) != -1) {
				ret.remove(ret.indexOf(1010));
			}
			if (ret.indexOf(1020) != -1) {
				ret.remove(ret.indexOf(1020));
			}
		}
		return (Integer[])ret.toArray(new Integer[0]);		
	}
	/**
	 * Location and photo entries are rejected in either sign when the device lacks the feature,
	 * but only a visible call entry is rejected, so a hidden call entry is kept.
	 */
	public static boolean canAdd(boolean hasMap, boolean hasPhoto, boolean hasCall, int category) {
		if (!hasMap && (category==BCStatus.SCSTATUS_LOCATION || category==-900)) {
			return false;
		}
		if (!hasPhoto && (category==BCStatus.SCSTATUS_PHOTO || category==-1000)) {
			return false;
		}
		if (!hasCall && category==BCStatus.SCSTATUS_CALL) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the category id without its sign, for example 700 for -700; it returns 0 when the
	 * position is out of range or the entry is null.
	 */
	protected int getCategoryForRow(int position) {
		int ret = 0;
		if (position >= 0 && position < categories.length && categories[position] != null)
			ret = categories[position];
		ret = ret>0?ret:-ret;
		return ret;
	}

	/**
	 * A row is checked exactly when its stored id is positive.
	 */
	protected boolean isRowChecked(int position) {
		boolean ret = false;
		if (position >= 0 && position < categories.length && categories[position] > 0)
			ret = true;
		return ret;
	}
    
	/**
	 * Rebuilds the adapter over the categories array. Rows that must not be shown are given an
	 * empty view marked GONE, not removed, so adapter positions stay the same as array indexes for
	 * drop and for the sign flip.
	 */
	protected void resetList() {
		ArrayAdapter<Integer> myList = new ArrayAdapter<Integer>(this, R.layout.listitem_customizehome, R.id.content, this.categories) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null)
					convertView = mInflater.inflate(R.layout.listitem_customizehome, parent, false);
				int category = getCategoryForRow(position);
				if (category==1 || category==BCStatus.SCSTATUS_BROWSEPHOTO 
					|| category==BCStatus.SCSTATUS_UPLOADPHOTO 
					|| (category == BCStatus.SCSTATUS_BIB && hideBottle) || (category == BCStatus.SCSTATUS_FEED && hideFeed)) {
					convertView = mInflater.inflate(R.layout.listitem_customizehome_empty, parent, false);
					convertView.setVisibility(View.GONE);
					return convertView;
				}
				convertView = mInflater.inflate(R.layout.listitem_customizehome, parent, false);
				
				ImageView img = (ImageView) convertView.findViewById(R.id.icon);
				img.setImageBitmap(BCStatus.getIcon(category));
				TextView txt = (TextView) convertView.findViewById(R.id.name);
				txt.setText(BCStatus.getCategoryLabel(category));
				
				CheckBox c = (CheckBox) convertView.findViewById(R.id.check);
				c.setChecked(isRowChecked(position));
				
				CheckBox check = (CheckBox)convertView.findViewById(R.id.check);
				check.setOnClickListener(
			    	new View.OnClickListener()
			    	{
			    		public void onClick(View v)
			    		{
		
			    			// Flips the visibility of the entry in place and saves the whole list
			    			// at once; the position is the one captured when the row was built,
			    			// which is why drop rebuilds the list.
			    			categories[position] = -categories[position];		// Switch sign
			    			save();
			    		}
			    	}
			    );
				
				// In night mode the checkbox tint is forced to white; the compat helper sets the
				// tint on API levels below Lollipop.
				if (CustomizeHome.this.isNightMode) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						CompoundButtonCompat.setButtonTintList(c, ColorStateList.valueOf(0xFFFFFFFF));
	            	} else {
	            		c.setButtonTintList(ColorStateList.valueOf(0xFFFFFFFF));
	            	}
				}
					
				((ImageView)convertView.findViewById(R.id.grabber)).setImageResource(CustomizeHome.this.isNightMode ? R.drawable.up_down_white : R.drawable.up_down_gray);
				
				return convertView;
			}
		};
		list.setAdapter(myList);
	}
	
	/**
	 * Records what changed most recently, for sendCustomizationToServer to read; each setter fills
	 * these before it sends anything.
	 */
	int currentAction, currentColor, currentNbOfRow;
	String currentCategories;
	BCKid kid;
	/**
	 * Joins the array as "a;b;c" (an empty array gives null). currentAction and currentCategories
	 * must be set before setCategoriesForKid runs, because it calls sendCustomizationToServer,
	 * which reads them.
	 */
	public void save() {
		currentAction = ACTION_CATEGORIES;
		String ret = null;
		for (Integer cat:this.categories) {
			if (ret == null)
				ret = cat.toString();
			else
				ret += ";" + cat.toString();
		}
		currentCategories = ret;
		setCategoriesForKid(ret, kid);
		
		if (HomeActivity.gMainActivity != null)
			HomeActivity.gMainActivity.enabled_buttons = null; // will trigger a re-order of buttons based on existing prefs
	}

	@Override
	public void drop(int from, int to) {
		// Moves the entry, saves the new order, then rebuilds the rows so each checkbox listener
		// holds its new position.
		BCUtils.moveItem(categories, from, to);
		save();
		resetList();
	}
	private static final int ACTION_BACKGROUND = 0;
	private static final int ACTION_BUTTON = 1;
	private static final int ACTION_NBOFROW = 2;
	private static final int ACTION_CATEGORIES = 3;
	private static final int ACTION_SAME_CUSTO = 4;

	/**
	 * The newer customization store keeps the shared flag directly; the legacy setting keeps the
	 * opposite flag, which defaults to false, so the legacy default is shared.
	 */
	public static boolean isSameCustoForAllKids() {
		if(BCPreferences.hasNewCustomizationEnable()) {
			return BCPreferences.getCustoSameCusto();
		}
		else {
			// the old setting stores the inverse flag
			return !BCPreferences.getBooleanSettings("HomeCustoDiffForEachKid", false);
		}
	}

	public static void setSameCustoForAllKids(boolean pBool) {
		if (BCPreferences.hasNewCustomizationEnable()) {
			BCPreferences.setCustoSameCusto(pBool);
		}
		else { // the old setting stores the inverse flag
			BCPreferences.setBooleanSettings("HomeCustoDiffForEachKid", !pBool);
		}
	}
	
	/**
	 * Kid id 0 means the shared key; for kid 42, "HomeCustoNrOfRows" becomes
	 * "HomeCustoNrOfRows-42".
	 */
	static public String getPrefKeyForKid(final String prefKey, final long kidId) {
		return kidId==0?prefKey:prefKey + "-" + kidId;
	}
	
	/**
	 * The kid's own key is read only when settings are kept per kid; if it has no value, the
	 * shared key and then the default are used.
	 */
	static public String getStringSettingsForKid(final String prefKey, final long kidId, String defaultValue) {
		String value = null;
		if (!CustomizeHome.isSameCustoForAllKids()) {
			value = BCPreferences.getStringSettings(getPrefKeyForKid(prefKey, kidId), null);
		}
		if (value == null) {
			value = BCPreferences.getStringSettings(prefKey, defaultValue);
		}
		return value;
	}
	
	static public long getLongSettingsForKid(final String prefKey, final long kidId, long defaultValue) {
		// When settings are per kid but the kid's key was never written, the shared key is read
		// instead.
		String prefKey_local = (CustomizeHome.isSameCustoForAllKids() ? prefKey : getPrefKeyForKid(prefKey, kidId));
		return BCPreferences.getLongSettings(BCPreferences.hasSettings(prefKey_local) ? prefKey_local : prefKey, defaultValue);
	}
	
	static public String getCategoriesForKid(BCKid kid) {
		// Every getter and setter below uses this same rule: id 0 (the shared settings) when
		// customization is shared or no kid is given.
		long kidId = (CustomizeHome.isSameCustoForAllKids() || kid == null ? 0L : kid.kidId);
		if(BCPreferences.hasNewCustomizationEnable()) {
			return BCPreferences.getCustoCategoriesForKid(kidId);
		}
		return getStringSettingsForKid("HomeCustomization", kidId, null);
	}
	
	public void setCategoriesForKid(String categories, BCKid kid) {
		long kidId = (CustomizeHome.isSameCustoForAllKids() || kid == null ? 0L : kid.kidId);
		if(BCPreferences.hasNewCustomizationEnable()) {
			// The change is queued for the server before it is stored locally; this relies on save
			// having set currentCategories just before.
			sendCustomizationToServer();
			BCPreferences.setCustoCategoriesForKid(categories, kidId);
		}
		else {
			BCPreferences.setStringSettings(getPrefKeyForKid("HomeCustomization", kidId), categories);
		}
	}

	static public int getNbOfRowsForKid(BCKid kid) {
		final long kidId = (CustomizeHome.isSameCustoForAllKids() || kid == null ? 0L : kid.kidId);
		if(BCPreferences.hasNewCustomizationEnable()) {
			return BCPreferences.getCustoNbOfRowsForKid(kidId);
		}
		// With the legacy store, the home screen defaults to 2 rows.
		return (int)getLongSettingsForKid("HomeCustoNrOfRows", kidId, 2);
	}
	
	public void setNbOfRowsForKid(int nb, BCKid kid) {
		currentAction = ACTION_NBOFROW;
		currentNbOfRow = nb;
		long kidId = (CustomizeHome.isSameCustoForAllKids() || kid == null ? 0L : kid.kidId);
		if(BCPreferences.hasNewCustomizationEnable()) {
			sendCustomizationToServer();
			BCPreferences.setCustoNbOfRowsForKid(nb, kidId);
		}
		else {
			BCPreferences.setLongSettings(getPrefKeyForKid("HomeCustoNrOfRows", kidId), nb);
		}
	}

	/**
	 * Static form used from outside this screen: it writes only the local preference and queues
	 * nothing for the server.
	 */
	public static void setHomeNbOfRowsForKid(int nb, BCKid kid) {
		long kidId = (CustomizeHome.isSameCustoForAllKids() || kid == null ? 0L : kid.kidId);
		if(BCPreferences.hasNewCustomizationEnable()) {
			BCPreferences.setCustoNbOfRowsForKid(nb, kidId);
		}
		else {
			BCPreferences.setLongSettings(getPrefKeyForKid("HomeCustoNrOfRows", kidId), nb);
		}

	}
	
	static public int getBackgroundColorForKid(BCKid kid) {
		final long kidId = (CustomizeHome.isSameCustoForAllKids() || kid == null ? 0L : kid.kidId);
		if(BCPreferences.hasNewCustomizationEnable()) {
			return BCPreferences.getCustoBackgroundColorForKid(kidId);
		}
		// With the legacy store the default is -1, which initColor shows as "default".
		return (int)getLongSettingsForKid("HomeCustoBackground", kidId, -1);
	}
	
	public void setBackgroundColorForKid(int color, BCKid kid) {
		currentAction = ACTION_BACKGROUND;
		currentColor = color;
		long kidId = (CustomizeHome.isSameCustoForAllKids() || kid == null ? 0L : kid.kidId);
		if(BCPreferences.hasNewCustomizationEnable()) {
			sendCustomizationToServer();
			BCPreferences.setCustoBackgroundColorForKid(color, kidId);
		}
		else {
			BCPreferences.setLongSettings(getPrefKeyForKid("HomeCustoBackground", kidId), color);
		}
	}
	
	static public int getButtonsColorForKid(BCKid kid) {
		final long kidId = (CustomizeHome.isSameCustoForAllKids() || kid == null ? 0L : kid.kidId);
		if(BCPreferences.hasNewCustomizationEnable()) {
			return BCPreferences.getCustoButtonsColorForKid(kidId);
		}
		return (int)getLongSettingsForKid("HomeCustoButton", kidId, -1);
	}
	
	public void setButtonsColorForKid(int color, BCKid kid) {
		currentAction = ACTION_BUTTON;
		currentColor = color;
		long kidId = (CustomizeHome.isSameCustoForAllKids() || kid == null ? 0L : kid.kidId);
		if(BCPreferences.hasNewCustomizationEnable()) {
			sendCustomizationToServer();
			BCPreferences.setCustoButtonsColorForKid(color, kidId);
		}
		else {
			BCPreferences.setLongSettings(getPrefKeyForKid("HomeCustoButton", kidId), color);
		}
	}
	
	public static void startActivity(Context from, BCKid kid) {
		Intent intent = null;
		intent = new Intent(from, CustomizeHome.class);
		if (kid != null) {
			// Puts the kid id in the "kid" query parameter of the data URI, where initKid reads it
			// back.
			intent.setData( Uri.parse( "content://editkid?kid=" + kid.kidId ));
		}
		from.startActivity(intent);
	}

	protected BCKid initKid() {
		Intent intent = this.getIntent();
		Uri uri = intent != null?intent.getData():null;
		String kidId = (uri == null)?null:uri.getQueryParameter("kid");
		// Returns null when there is no data URI or no kid parameter, which means the shared
		// settings.
		return (kidId==null?null:BCUser.getActiveUser().getKid(Long.parseLong(kidId)));
	}

	@Override
	public void onClick(View v) {
		// Any view other than the background button opens the button-color picker.
		if (v == this.findViewById(R.id.backgroundColorButton)) {
			new ColorPickerDialog(this, ColorPickerType.BACKGROUND_COLOR, this).show();
		} else {
			new ColorPickerDialog(this, ColorPickerType.BUTTON_COLOR, this).show();
		}
	}

	@Override
	public void onReturnColor(int color, ColorPickerType type) {
		switch (type) {
		case BACKGROUND_COLOR:
			this.setBackgroundColorForKid(color, kid);
			break;
		case BUTTON_COLOR:
			this.setButtonsColorForKid(color, kid);
			if (HomeActivity.gMainActivity != null)
				HomeActivity.gMainActivity.enabled_buttons = null; // will trigger a re-order of buttons based on existing prefs
			break;
		default:
			break;
		}
		// Redraws both swatches from the stored values; only a change of button color also makes
		// the home screen rebuild its buttons.
		initColor();
	}
	
	private void sendCustomizationToServer() {
		CustomizationHelper customizationHelper = new CustomizationHelper();
		// Shared customization is sent with no kid. Color indexes are sent as enum names from
		// getColorForIndex, and the payload is picked from currentAction.
		BCKid lBCKid = CustomizeHome.isSameCustoForAllKids() ? null : kid;
		JSONObject jsonObj = null;
		switch (currentAction) {
			case ACTION_BACKGROUND:
				jsonObj = customizationHelper.buildHomeBackgroundColorForKid(lBCKid, TypeBackgroundColor.getColorForIndex(currentColor).name());
				break;
			case ACTION_BUTTON:
				jsonObj = customizationHelper.buildHomeButtonColorForKid(lBCKid, TypeButtonColor.getColorForIndex(currentColor).name());
				break;
			case ACTION_NBOFROW:
				jsonObj = customizationHelper.buildHomeNrOfRowsForKid(lBCKid, currentNbOfRow);
				break;
			case ACTION_CATEGORIES:
				jsonObj = customizationHelper.buildHomeCategoriesForKid(lBCKid, currentCategories);
				break;
		}
		BCSynchronizer.getSynchronizer().addCustoEntryToSend(jsonObj);
	}
	
	/**
	 * Keeps pCategories in the given order, then appends each current category that is missing in
	 * either sign, forced to hidden. pCategories is modified in place.
	 */
	public static void changeHomeCategoriesForKid(BCKid pBCKid, List<Integer> pCategories) {
		// When customization is shared, the stored list for no kid is merged and written,
		// whichever kid was passed in.
		BCKid lBCKid = CustomizeHome.isSameCustoForAllKids() ? null : pBCKid;
		Integer[] categories = CustomizeHome.getCategories(lBCKid, false);
		for (int i=0; i<categories.length; i++) {
			Integer category = categories[i];
			// A category is missing only if neither sign of it is present. Example: given [300,
			// 2400] and current [2400, -500, 700], the loop appends -500 and -700, and the saved
			// string is "300;2400;-500;-700".
			if (!pCategories.contains(category) && !pCategories.contains(-category)) {
				pCategories.add(category > 0 ? -category : category);
			}
		}
		String lCategories = null;
		for (Integer cat:pCategories) {
			if (lCategories == null)
				lCategories = cat.toString();
			else
				lCategories += ";" + cat.toString();
		}
		long lKidId = (lBCKid == null ? 0L : lBCKid.kidId);
		// A static method has no current* fields to use, so the JSON payload is built here
		// directly, then queued, then stored.
		if (BCPreferences.hasNewCustomizationEnable()) {
			JSONObject jsonObj = (new CustomizationHelper()).buildHomeCategoriesForKid(lBCKid, lCategories);
			BCSynchronizer.getSynchronizer().addCustoEntryToSend(jsonObj);
			BCPreferences.setCustoCategoriesForKid(lCategories, lKidId);
		}
		else {
			BCPreferences.setStringSettings(getPrefKeyForKid("HomeCustomization", lKidId), lCategories);
		}
	}
}
