/*
 * Edits the wording of the BCStatus.SCSTATUS_STARTSTOP category: its name plus five texts, which
 * the edit fields show as drop-off label and message, pick-up label and message, and a note. The
 * five texts are loaded from CategoryLabels into titleLabel and into the fields. On save, each
 * field that is not blank overwrites its slot, and a blank field keeps the loaded text. The result
 * may then be queued for the server, is saved locally, and the screen closes.
 */
package com.ralmelor.bc.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.CustomizationHelper;

import org.json.JSONObject;

public class CustomizeDropOff extends BCActivity{
	/**
	 * Holds the five texts in the order 0 drop-off label, 1 drop-off message, 2 pick-up label, 3
	 * pick-up message, 4 note; it is filled by updateCategoryLabel and must be set before a save.
	 */
	private String[] titleLabel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customizedropoff);

		updateCategoryLabel();
		
		findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onSaveButtonClic(v);
			}
		});

		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void updateCategoryLabel(){
		((EditText)findViewById(R.id.categorieLabelEdit)).setText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_STARTSTOP));

		titleLabel = CategoryLabels.getLabelsText(BCStatus.SCSTATUS_STARTSTOP, this, false);
		((EditText)findViewById(R.id.dropOffLabelEdit)).setText(titleLabel[0]);
		((EditText)findViewById(R.id.dropOffMessageEdit)).setText(titleLabel[1]);
		((EditText)findViewById(R.id.pickUpLabelEdit)).setText(titleLabel[2]);
		((EditText)findViewById(R.id.pickUpMessageEdit)).setText(titleLabel[3]);
		((EditText)findViewById(R.id.dropOffNoteEdit)).setText(titleLabel[4]);
	}

	public void onSaveButtonClic(View v){
		String label = ((EditText)findViewById(R.id.categorieLabelEdit)).getText().toString();
		// A blank name leaves the stored name unchanged; a new name also sets the home activity's
		// enabled_buttons to null when that activity exists.
		if(label != null && !label.trim().equals("")){
			CustomCategoryLabel.getInstance().putCustomLabel(BCStatus.SCSTATUS_STARTSTOP, label);	
			if(HomeActivity.gMainActivity != null){
				HomeActivity.gMainActivity.enabled_buttons=null;
			}
		}
		
		EditText dropOffLabelEdit = ((EditText)findViewById(R.id.dropOffLabelEdit));
		EditText dropOffMessageEdit = ((EditText)findViewById(R.id.dropOffMessageEdit));
		EditText pickUpLabelEdit = ((EditText)findViewById(R.id.pickUpLabelEdit));
		EditText pickUpMessageEdit = ((EditText)findViewById(R.id.pickUpMessageEdit));
		EditText dropOffNoteEdit = ((EditText)findViewById(R.id.dropOffNoteEdit));

		// Example: if only the note field is emptied, titleLabel[4] keeps its loaded text and the
		// other four slots take the values from their fields.
		if(dropOffLabelEdit.getText().toString() != null && !dropOffLabelEdit.getText().toString().trim().equals("")){
			titleLabel[0] = dropOffLabelEdit.getText().toString();
		}
		
		if(dropOffMessageEdit.getText().toString() != null && !dropOffMessageEdit.getText().toString().trim().equals("")){
			titleLabel[1] = dropOffMessageEdit.getText().toString();
		}
		
		if(pickUpLabelEdit.getText().toString() != null && !pickUpLabelEdit.getText().toString().trim().equals("")){
			titleLabel[2] = pickUpLabelEdit.getText().toString();
		}
		if(pickUpMessageEdit.getText().toString() != null && !pickUpMessageEdit.getText().toString().trim().equals("")){
			titleLabel[3] = pickUpMessageEdit.getText().toString();
		}
		if(dropOffNoteEdit.getText().toString() != null && !dropOffNoteEdit.getText().toString().trim().equals("")){
			titleLabel[4] = dropOffNoteEdit.getText().toString();
		}

		// This runs after the merge above, so the queued entry carries the same texts that are
		// saved locally just after.
		if(BCPreferences.hasNewCustomizationEnable()){
			sendNewCustomizationToServer();
		}
		
		CategoryLabels.saveLabelsTitleAndText(BCStatus.SCSTATUS_STARTSTOP, null, titleLabel, true); 		
		// Reloads the fields from the stored values before the screen closes.
		updateCategoryLabel();
		finish();
	}

	
	private void sendNewCustomizationToServer(){
		String customName = ((EditText)findViewById(R.id.categorieLabelEdit)).getText().toString(); 
		CustomizationHelper helper = new CustomizationHelper();
		// The name is read from its field as typed, blank or not, whereas the local save above
		// skips a blank name.
		JSONObject jsonObject = helper.buildNewCategoryCustomization(customName, null, titleLabel, 100);
		BCSynchronizer.getSynchronizer().addCustoEntryToSend(jsonObject);

	}
}
