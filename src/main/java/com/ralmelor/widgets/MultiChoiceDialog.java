/*
 * Shows a titled list of labels with on/off states in a dialog and reports each toggle to a
 * MultiChoiceDialogListener. Toggles write straight into the itemsSelected list passed in by the
 * caller, so the caller's list holds the current selection after each tap. With showFooter false
 * the footer is hidden and one tap toggles an item and closes the dialog; otherwise OK and Cancel
 * report to the listener.
 */
package com.ralmelor.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.MultiChoiceListAdapter;

import java.util.List;

public class MultiChoiceDialog extends Dialog {
	
	private MultiChoiceDialogListener listener;
	
	private MultiChoiceListAdapter adapter;
	
	private List<String> listItems;
	
	/**
	 * Indexes match listItems and both lists go to the adapter.
	 */
	private List<Boolean> itemsSelected;
	
	private String title;
	
	private boolean showFooter;
	
	public MultiChoiceDialog(Context context, List<String> listItems, List<Boolean> itemsSelected, String title, boolean showFooter, MultiChoiceDialogListener listener) {
        super(context);
        this.listItems = listItems;
        this.itemsSelected = itemsSelected;
        this.title = title;
        this.showFooter = showFooter;
        this.listener = listener;
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choice_dialog);
        TextView title = (TextView)findViewById(R.id.titleText);
        title.setText(this.title);
        ListView list = (ListView)findViewById(R.id.list);
        adapter = new MultiChoiceListAdapter(getContext(), listItems, itemsSelected);
        list.setAdapter(adapter);
        if (!showFooter)
        	findViewById(R.id.dialogFooter).setVisibility(View.GONE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				boolean current = itemsSelected.get(position);
				// Replaces the entry at the same index with its opposite. For example [true,
				// false] with a tap on 1 becomes [true, true], and the listener gets (1, true).
				itemsSelected.remove(position);
				itemsSelected.add(position, !current);
				adapter.setListItemsSelected(itemsSelected);
				adapter.notifyDataSetChanged();
				listener.onItemClick(position, !current);
				// Without a footer there are no buttons, so closing after the tap is the only way
				// the dialog ends.
				if (!showFooter)
					MultiChoiceDialog.this.dismiss();
			}
		});
        Button cancelButton = (Button) findViewById(R.id.CancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes the dialog first and then notifies; OK only notifies and leaves
				// the dialog open.
				MultiChoiceDialog.this.dismiss();
				listener.onCancelButtonClick();
			}
		});
        Button okButton = (Button) findViewById(R.id.OkButton);
        okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onOkButtonClick();
			}
		});
        // The title bar and the OK button take their colors from BCPreferences.
        findViewById(R.id.titleLayout).setBackgroundColor(BCPreferences.getTintColor(null));
        okButton.getBackground().setColorFilter(BCPreferences.getButtonColor(null), PorterDuff.Mode.SRC_ATOP);
	}


}
