/*
 * An activity for editing the label list of one category. It reads the category id and tint colour
 * from the launching intent and loads two parallel arrays, titles and texts, from CategoryLabels.
 * It shows them in a reorderable TouchListView, or, for the diaper, potty and lesson categories,
 * in segmented controls instead. Sorting, dropping and deleting rows change both arrays in step,
 * then saveLabelsAndTexts stores them, rebuilds the list and, when new customization is enabled,
 * queues a JSON entry on the synchronizer. Rows open CustomizeRow, and onResume reloads the arrays
 * afterwards. The category title is saved on focus loss, back and cancel.
 */
package com.ralmelor.bc.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.CustomizationHelper;
import com.ralmelor.widgets.SegmentedButton;
import com.ralmelor.widgets.TouchListView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class CustomizeCategory extends BCActivity implements View.OnClickListener, TouchListView.DropListener, TouchListView.RemoveListener {

	/**
	 * Category id from the "category" extra; it stays 0 when the intent carries no extras.
	 */
	int category;
	int tintColor;
	/**
	 * Null means the category has no editable title. Every later use checks for null, and
	 * sendNewCustomizationToServer then sends a null key base.
	 */
	EditText txtEdit;
	/**
	 * titles[i] pairs with texts[i]. texts holds per-row data whose format depends on the
	 * category, and it is set to null when labels are saved from the segmented controls.
	 */
	String[] titles;
	String[] texts;
	TouchListView list;
	private TextView toolBarTitle;
	Button buttonAddNew;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.customizecategory);
		
        // Without extras, tintColor stays 0 and is replaced by the kid's nav bar colour further
        // down.
        Bundle extras = getIntent().getExtras(); 
        if(extras !=null)
        {
            tintColor = extras.getInt("tintColor");
            category = extras.getInt("category");
        }
        
        txtEdit = (EditText) findViewById(R.id.categorieLabelEdit);
        
        buttonAddNew = (Button) findViewById(R.id.ButtonAddNew);
        
        // These categories hide the title editor. Nulling txtEdit makes the focus listener,
        // updateCategoryLabel and the tinting skip it.
        if(category == BCStatus.SCSTATUS_DIAPERS_BM || category == BCStatus.SCSTATUS_SOLID_FOOD_TYPE || category == BCStatus.SCSTATUS_SOLID_FOOD_UNIT
        		|| category == BCStatus.SCSTATUS_MILK_STASH) {
        	findViewById(R.id.editCategoryTitleLayout).setVisibility(View.GONE);	
        	txtEdit = null;
        } else if(category == BCStatus.SCSTATUS_OBSERVATION_CUSTOM){
        	findViewById(R.id.editCategoryTitleLayout).setVisibility(View.GONE);	
        	findViewById(R.id.sort).setVisibility(View.GONE);
        	txtEdit = null;
        }
        
        toolBarTitle = (TextView) findViewById(R.id.toolBarName);
        toolBarTitle.setText(R.string.Edit);
				
		titles = CategoryLabels.getLabelsTitle(category, this, true);
		texts = CategoryLabels.getLabelsText(category, this, true);
		
		list = (TouchListView)findViewById(R.id.list);
		
		// These categories are edited through segmented controls instead of the list
		if(category == BCStatus.SCSTATUS_DIAPERS || category == BCStatus.SCSTATUS_POTTY 
				|| category == BCStatus.SCSTATUS_LESSON) {
			list.setVisibility(View.GONE);
			findViewById(R.id.footer).setVisibility(View.GONE);
			findViewById(R.id.layoutDesc).setVisibility(View.GONE);
			// The segmented controls appear only when the language is "en". In other languages
			// these three categories show neither the list nor the controls.
			if(BCPreferences.lg.equals("en")) {
				findViewById(R.id.layoutSegmented).setVisibility(View.VISIBLE);
				TextView title = (TextView)findViewById(R.id.titleSegmented);
				
				if(category == BCStatus.SCSTATUS_DIAPERS)
					title.setText(BCUtils.getLabel(R.string.CustoPoopyDiaperLabel));
				else if(category == BCStatus.SCSTATUS_POTTY)
					title.setText(BCUtils.getLabel(R.string.CustoPoopyPottyLabel));
				
				initSegmentedControl();
				
				// Potty gets a second two-choice control. Its pushed index comes from the branch
				// of getPushedButtonIndexForCategory that reads the second stored label or the
				// CustoPoopyPottyLabel2 setting.
				if(category == BCStatus.SCSTATUS_POTTY) {
					findViewById(R.id.layoutSegmented2).setVisibility(View.VISIBLE);
					TextView title2 = (TextView)findViewById(R.id.titleSegmented2);
					title2.setText(BCUtils.getLabel(R.string.Empty));
					
					SegmentedButton segmentedButton = (SegmentedButton)findViewById(R.id.segmentedControlCustom2);
					segmentedButton.setVisibility(View.VISIBLE);
					segmentedButton.clearButtons();
					segmentedButton.addButtons(BCUtils.getLabel(R.string.Empty), "Tried");
					segmentedButton.setPushedButtonIndex(getPushedButtonIndexForCategory(2501));
					segmentedButton.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
						
						@Override
						public void onClick(int index) {
							saveCustoLabelFromSegmentedButton(index);
						}
					});
				}
			}
			
			// Lesson hides the segmented layout again, so it shows no editor at all.
			if(category == BCStatus.SCSTATUS_LESSON) {
				findViewById(R.id.layoutSegmented).setVisibility(View.GONE);
			}
			
		} else {
			// Solid food units get a fixed list with no drop or remove listeners. resetList pads
			// it to five entries.
			if(category==BCStatus.SCSTATUS_SOLID_FOOD_UNIT){
				findViewById(R.id.layoutDesc).setVisibility(View.GONE);
				findViewById(R.id.footer).setVisibility(View.GONE);
			} else {
				list.setDropListener(this);
				list.setRemoveListener(this);
			}
			
			resetList();
		}

        if(tintColor == 0)
            tintColor = BCPreferences.getNavBarColor( BCKid.getActiveKid());
        
        redrawTintedView();
        
        updateCategoryLabel();
        
        // Losing focus commits the typed title, so it is saved before the user moves to another
        // control.
        if(txtEdit != null) {
	        txtEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus)
						saveTitleIfNeeded();
				}
			});
        }
        
        BCUtils.safeSetOnClickListener(R.id.ButtonAddNew, this, this);
        BCUtils.safeSetOnClickListener(R.id.ButtonCancel, this, this);
        BCUtils.safeSetOnClickListener(R.id.sort, this, this);
	}

	/**
	 * The header takes the shared header colour, while the title field and the add button are
	 * tinted with tintColor through an SRC_ATOP colour filter.
	 */
	public void redrawTintedView(){
		View headerLayout = findViewById(R.id.MainToolbar);
		headerLayout.setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
		if(txtEdit != null)
			txtEdit.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
	    if(buttonAddNew != null)
	    	buttonAddNew.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
	}
	
	/**
	 * Saves before calling super, because super finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		saveTitleIfNeeded();
		super.onBackPressed();
	}
	
	/**
	 * Reloads both arrays each time the screen returns to the foreground, so changes stored from
	 * the CustomizeRow screen show in the list.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		titles = CategoryLabels.getLabelsTitle(category, this, true);
		texts = CategoryLabels.getLabelsText(category, this, true);
		
		resetList();
	}
	
	/**
	 * Rebuilds the adapter from the current arrays. Every save path calls it so that the list, the
	 * delete icons and the add-button limits match the stored data.
	 */
	protected void resetList() {
		
		// Milk stash allows at most three entries: with 3 titles the add button hides, with 2 it
		// shows.
		if (category ==BCStatus.SCSTATUS_MILK_STASH){
			if (titles.length>=3){
				buttonAddNew.setVisibility(View.GONE);
			} else {
				buttonAddNew.setVisibility(View.VISIBLE);
			}
		}
		
		// Custom observations allow up to six: the add button shows for 0 to 5 titles and hides at
		// 6.
		if (category ==BCStatus.SCSTATUS_OBSERVATION_CUSTOM){
			if (titles.length<6){
				buttonAddNew.setVisibility(View.VISIBLE);
			} else {
				buttonAddNew.setVisibility(View.GONE);
			}
		}

		// With titles ["a","b","c"], the array becomes ["a","b","c","",""]. The padded array
		// replaces the titles field, so later saves store all five entries.
		if(category==BCStatus.SCSTATUS_SOLID_FOOD_UNIT && titles.length<5){
			String arrayTitleUpdated[] = new String[5];
			for (int i = 0; i<5; i++)
			{
				arrayTitleUpdated[i] = (i<titles.length)?titles[i]:"";
			}
			
			// pad to five entries, empty positions get an empty title
			titles = arrayTitleUpdated;
		}
		
			// The row closure captures the row index, so the delete and tap handlers act on the
			// position the view was built for.
			ArrayAdapter<String> listArrayAdapter = new ArrayAdapter<String>(this, R.layout.listitem_customize, R.id.content, titles) {
				 public View getView(final int row, View v, ViewGroup parent) {
				    
				  View view = super.getView(row, v, parent);
				  
				  view.findViewById(R.id.separatorFull).setVisibility(View.VISIBLE);
				  view.findViewById(R.id.separator).setVisibility(View.GONE);
				  
				  // Diaper and solid-food-unit rows can be neither deleted nor dragged by hand.
				  if(category==BCStatus.SCSTATUS_DIAPERS 
					|| category==BCStatus.SCSTATUS_SOLID_FOOD_UNIT) {
					  view.findViewById(R.id.delete).setVisibility(View.GONE);
					  view.findViewById(R.id.grabber).setVisibility(View.GONE);
				  } else if(category==BCStatus.SCSTATUS_OBSERVATION_CUSTOM && titles.length <=2) {
					  view.findViewById(R.id.delete).setVisibility(View.GONE);
				  } else {
					  view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
					    @Override
					    public void onClick(View v) { 
					      CustomizeCategory.this.remove(row);
					    }
					  });
				  }
	
				  LinearLayout container = (LinearLayout)view.findViewById(R.id.listitem_layout);
				  TextView tv = (TextView)view.findViewById(R.id.content);
				  if(category == BCStatus.SCSTATUS_BEHAVIOR) {
					  View viewColor = view.findViewById(R.id.behaviorColor);
					  viewColor.setVisibility(View.VISIBLE);
					  
					  // For behaviours, texts[row] is a colour string parsed by Color.parseColor.
					  // The literal "NONE" shows white instead.
					  if(!texts[row].equals("NONE")) {
						  viewColor.setBackgroundColor(Color.parseColor(texts[row]));
					  } else {
						  viewColor.setBackgroundColor(Color.WHITE);
					  } 
					  
				  } else if(category == BCStatus.SCSTATUS_SOLID_FOOD_TYPE) {
					  
					  if(texts!=null && texts.length>0) {
						  // For solid food types, texts[row] is parsed as a long and used as the
						  // day time stamp over a base date of 0. The formatted time is appended,
						  // as in "Title (time)".
						  String stringTime = BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0L, Long.valueOf(texts[row]).longValue()));
						  tv.setText(titles[row] + " (" + stringTime + ")");
					  }
				  } else if(category == BCStatus.SCSTATUS_MILK_STASH) {
					  
					  String text = null;
					  if (texts!=null && texts.length>0){
						  text = texts[row];
					  }
					  if (text!=null){
					  String value = BCUtils.getSubParam(0, text);
					  String p = BCUtils.getSubParam(1, text);
					  // Milk stash text holds a value and a period code. "d" maps to unit 1, "w"
					  // to unit 2 and anything else to 3. For example, "2" and "w" give "Title (2
					  // " plus the unit-2 period text for 2 plus ")".
					  int unit = 3;
					  if(p.equals("d"))
						  unit = 1;
					  else if(p.equals("w"))
						  unit = 2;
					  
					  String period_desc = BCUtils.getPeriodText(unit, Integer.valueOf(value));
					  tv.setText(titles[row] + " (" +value+" " + period_desc +")");
					  }
				  }

				  // Tapping a row opens CustomizeRow for that category and row index.
				  container.setOnClickListener(new View.OnClickListener() {
					    public void onClick(View v) {
					    	Intent intent = new Intent(CustomizeCategory.this, CustomizeRow.class);
					    	intent.putExtra("Category", category);
					    	intent.putExtra("Row", row);
					    	CustomizeCategory.this.startActivity(intent);
					    }
				  });
	
				    
				    ImageView delIv = (ImageView)view.findViewById(R.id.delete);
				    delIv.setImageResource(isNightMode ? R.drawable.delete_white : R.drawable.delete_gray);
				    ImageView grabIv = (ImageView)view.findViewById(R.id.grabber);
				    grabIv.setImageResource(isNightMode ? R.drawable.up_down_white : R.drawable.up_down_gray);
				    
				    return view;
				 }
			};
			
			list.setAdapter(listArrayAdapter);
		}
	
	/**
	 * Fills the main control from the category's string array and pushes the saved choice. Every
	 * tap saves at once.
	 */
	private void initSegmentedControl() {
		SegmentedButton customSegmentedButton = (SegmentedButton)findViewById(R.id.segmentedControlCustom);
		customSegmentedButton.setVisibility(View.VISIBLE);
		customSegmentedButton.clearButtons();
		if(category==BCStatus.SCSTATUS_DIAPERS){
			customSegmentedButton.addButtons(getResources().getStringArray(R.array.prefCustoPoopyDiaper));
			customSegmentedButton.setPushedButtonIndex(getPushedButtonIndexForCategory(BCStatus.SCSTATUS_DIAPERS));
		} else if (category==BCStatus.SCSTATUS_POTTY) {
			customSegmentedButton.addButtons(getResources().getStringArray(R.array.prefCustoPoopyPotty));
			customSegmentedButton.setPushedButtonIndex(getPushedButtonIndexForCategory(BCStatus.SCSTATUS_POTTY));
		}
		
		customSegmentedButton.setOnClickListener(new SegmentedButton.OnClickListenerSegmentedButton() {
			
			@Override
			public void onClick(int index) {
				saveCustoLabelFromSegmentedButton(index);
			}
		});
	}
	
	/**
	 * Bubble sort by case-insensitive title. Passes repeat until one makes no swap; for example,
	 * ["b","A"] becomes ["A","b"] after one swapping pass and one clean pass.
	 */
	public void doSort() {
		boolean swaped = true;
		
		while(swaped) {
			swaped = false;
			for(int i=1; i<titles.length; i++) {
				
				if(titles[i-1].compareToIgnoreCase(titles[i]) > 0) {
					String swap = titles[i];
					titles[i] = titles[i-1];
					titles[i-1] = swap;
					
					// The texts entry moves with its title to keep the pairs aligned. It is
					// skipped when texts is null or shorter than titles.
					if(texts != null && i<texts.length) {
						swap = texts[i];
						texts[i] = texts[i-1];
						texts[i-1] = swap;
					}
					
					swaped = true;
				}
			}
		}
		
		// Persists the new order and redraws the list.
		saveLabelsAndTexts();
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Row -1 asks CustomizeRow for a new entry rather than an existing row.
			case R.id.ButtonAddNew:
		    	Intent intent = new Intent(this, CustomizeRow.class);
		    	intent.putExtra("Category", category);
		    	intent.putExtra("Row", -1);
		    	startActivity(intent);
				break;
			case R.id.ButtonCancel:
				// Saves the title first, because finish() ends the activity.
				saveTitleIfNeeded();
				finish();
				break;
			case R.id.sort:
				doSort();
				break;
		}
		
	}

	@Override
	public void remove(final int which) {
		
		// Deletes only after the user confirms with the positive button.
		BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.ConfirmDeleteRow), BCUtils.getLabel(R.string.Confirm),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whic) { 
							dialog.cancel();
								if(whic==DialogInterface.BUTTON_POSITIVE) { 

									// Both arrays shrink by one. Entries before which are copied,
									// and entries after it shift down; for example, titles [a,b,c]
									// with which=1 become [a,c].
									String[] newTitles = new String[titles.length - 1];
									String[] newTexts = (texts == null) ? null : new String[(texts.length > 0) ? texts.length - 1 : 0];
									for (int i = 0; i < which && i < texts.length && i < titles.length; i++) {
										newTitles[i] = titles[i];
										if (newTexts != null)
											newTexts[i] = texts[i];
									}
									for (int i = which + 1; i < titles.length && i < texts.length; i++) {
										newTitles[i - 1] = titles[i];
										if (newTexts != null)
											newTexts[i - 1] = texts[i];
									}
									titles = newTitles;
									texts = newTexts;

									saveLabelsAndTexts();
								}
							}
						}
				);
		
	}
	
	@Override
	public void drop(int from, int to) {
		
		// Moves entry from to position to in both arrays, so pairs stay aligned, then saves.
		if(titles.length > 0) {
			BCUtils.moveItem(titles, from, to);
		}
		
		if(texts.length > 0) {
			BCUtils.moveItem(texts, from, to);
		}
		
		saveLabelsAndTexts();
	}
	
	/**
	 * Queues the server entry from the current arrays, then stores them locally and rebuilds the
	 * list.
	 */
	private void saveLabelsAndTexts() {
		if(BCPreferences.hasNewCustomizationEnable()) {
			sendNewCustomizationToServer();
		}
		CategoryLabels.saveLabelsTitleAndText(category, titles, texts, true);
		
		resetList();
		
	}
	
	private void updateCategoryLabel() {
		// Solid food types never show the category label in the editor.
		if(category != BCStatus.SCSTATUS_SOLID_FOOD_TYPE && txtEdit != null)
			txtEdit.setText(BCStatus.getCategoryLabel(category));
	}
	
	/**
	 * Saves only a non-blank title that differs from the current category label. It is stored
	 * through CustomCategoryLabel and the editor is refreshed.
	 */
	public void saveTitleIfNeeded() {
		String newLabel = (txtEdit == null) ? null : txtEdit.getText().toString();
		if(newLabel != null && !newLabel.trim().equals("") && !newLabel.equals(BCStatus.getCategoryLabel(category))) {
			if(BCPreferences.hasNewCustomizationEnable()) {
				sendNewCustomizationToServer();
			}
			CustomCategoryLabel.getInstance().putCustomLabel(category, newLabel);	

			updateCategoryLabel();
			
			// Clears the home activity's enabled_buttons field when that activity instance exists.
			if(HomeActivity.gMainActivity != null)
				HomeActivity.gMainActivity.enabled_buttons = null;
		}
	}

	/**
	 * Has two storage modes. With new customization, the chosen localized strings replace titles
	 * and texts becomes null. Otherwise, the selected indices are stored as strings in settings.
	 */
	private void saveCustoLabelFromSegmentedButton(int index) {
		if(BCPreferences.hasNewCustomizationEnable()) {
			texts = null;
			if(category == BCStatus.SCSTATUS_DIAPERS) {
				titles = new String[1];
				titles[0] = getResources().getStringArray(R.array.prefCustoPoopyDiaper)[index];
			} else if (category == BCStatus.SCSTATUS_POTTY) {
				// Potty reads both controls' current selections, whichever one fired, so the two
				// titles always reflect the pair. The second title is the Empty label for index 0
				// and "Tried" otherwise.
				titles = new String[2];
				SegmentedButton button = (SegmentedButton)findViewById(R.id.segmentedControlCustom);
				titles[0] = getResources().getStringArray(R.array.prefCustoPoopyPotty)[button.getSelectedButtonIndex()];
				
				SegmentedButton button2 = (SegmentedButton)findViewById(R.id.segmentedControlCustom2);
				titles[1] = (button2.getSelectedButtonIndex() == 0) ? BCUtils.getLabel(R.string.Empty) : "Tried";
			}
			CategoryLabels.saveLabelsTitleAndText(category, titles, texts, true);
			
			resetList();
			
			// Unlike saveLabelsAndTexts, this queues the server entry after the local save.
			sendNewCustomizationToServer();
		} else {
			if(category == BCStatus.SCSTATUS_DIAPERS) {
				BCPreferences.setStringSettings("CustoPoopyLabel", String.valueOf(index));
			} else if (category == BCStatus.SCSTATUS_POTTY) {
				SegmentedButton button = (SegmentedButton)findViewById(R.id.segmentedControlCustom);
				SegmentedButton button2 = (SegmentedButton)findViewById(R.id.segmentedControlCustom2);
				
				BCPreferences.setStringSettings("CustoPoopyPottyLabel", String.valueOf(button.getSelectedButtonIndex()));
				BCPreferences.setStringSettings("CustoPoopyPottyLabel2", String.valueOf(button2.getSelectedButtonIndex()));
			}
		}
	}
	
	/**
	 * The parameter shadows the category field. With new customization, the first stored label is
	 * looked up in the localized array, and a missing label gives 0. Other ids read the second
	 * stored label, where "Tried" in any case gives 1. Otherwise, the stored index string is
	 * parsed, defaulting to "0"; for example, a stored "2" pushes button 2.
	 */
	private int getPushedButtonIndexForCategory(int category) {
		int index = 0;
		if(BCPreferences.hasNewCustomizationEnable()) {
			String[] values = BCPreferences.getCustoLabelsForCategory((category == BCStatus.SCSTATUS_DIAPERS) ? 400 : 2500);
			
			if(values != null) {
				if(category == BCStatus.SCSTATUS_DIAPERS || category == BCStatus.SCSTATUS_POTTY) {
					String lastLabel = values[0];
					List<String> array = Arrays.asList(getResources().getStringArray((category == BCStatus.SCSTATUS_DIAPERS) ? R.array.prefCustoPoopyDiaper : R.array.prefCustoPoopyPotty));
					int localizedIndex = array.indexOf(lastLabel);
					index = (localizedIndex == -1) ? 0 : localizedIndex;
				} else {
					// second potty control: "Tried" is stored as the second label
					if(values.length > 1) {
						String secondLabel = values[1];
						boolean tried = (secondLabel.equalsIgnoreCase("Tried"));
						index = tried ? 1 : 0;
					}
				}
				
			}
		} else {
			if(category == BCStatus.SCSTATUS_DIAPERS) {
				String index_text = BCPreferences.getStringSettings("CustoPoopyLabel", "0");
				index = Integer.valueOf(index_text);
			} else if (category == BCStatus.SCSTATUS_POTTY) {
				String index_text = BCPreferences.getStringSettings("CustoPoopyPottyLabel", "0");
				index = Integer.valueOf(index_text);
			}else { 
				String index_text = BCPreferences.getStringSettings("CustoPoopyPottyLabel2", "0");
				index = Integer.valueOf(index_text);
			}
		}
		return index;
	}
	
	
	/**
	 * Reads the current titles, texts and typed title, so callers must update those fields first.
	 * The built JSON goes to the shared synchronizer queue.
	 */
	private void sendNewCustomizationToServer() {
		String key_base = (txtEdit == null) ? null : txtEdit.getText().toString();
		CustomizationHelper helper = new CustomizationHelper();
		JSONObject jObj = helper.buildNewCategoryCustomization(key_base, titles, texts, category);
		BCSynchronizer.getSynchronizer().addCustoEntryToSend(jObj);
	}
	
	/**
	 * Maps a category id to its action name. Any id not listed returns "bottle".
	 */
	public static String getActionFromCategory(int category) {
		String action = "bottle";
		switch(category) {
		case BCStatus.SCSTATUS_EATING:
			action = "solid";
			break;
		case BCStatus.SCSTATUS_SOLID_FOOD_TYPE:
			action = "solidfoodtype";
			break;
		case BCStatus.SCSTATUS_SOLID_FOOD_UNIT:
			action = "solidfoodunit";
			break;
		case BCStatus.SCSTATUS_DIAPERS:
			action = "diaper";
			break;
		case BCStatus.SCSTATUS_DIAPERS_BM:
			action = "consistency";
			break;
		case BCStatus.SCSTATUS_SLEEP:
			action = "sleep";
			break;
		case BCStatus.SCSTATUS_MOOD:
			action = "mood";
			break;
		case BCStatus.SCSTATUS_ACTIVITIES:
			action = "activity";
			break;
		case BCStatus.SCSTATUS_MILESTONE:
			action = "milestone";
			break;
		case BCStatus.SCSTATUS_SICKNESS:
			action = "health";
			break;
		case BCStatus.SCSTATUS_MEDICINE:
			action = "medicine";
			break;
		case BCStatus.SCSTATUS_VACCINE:
			action = "vaccine";
			break;
		case BCStatus.SCSTATUS_MILK_STASH:
			action = "milkstash";
			break;
		case BCStatus.SCSTATUS_POTTY:
			action = "potty";
			break;
		case BCStatus.SCSTATUS_CUP:
			action = "cup";
			break;
		case BCStatus.SCSTATUS_NEED:
			action = "need";
			break;
		case BCStatus.SCSTATUS_BEHAVIOR:
			action = "behavior";
			break;
		case BCStatus.SCSTATUS_OBSERVATION_CUSTOM:
			action = "observationcustom";
			break;
		}
		return action;
	}

}
