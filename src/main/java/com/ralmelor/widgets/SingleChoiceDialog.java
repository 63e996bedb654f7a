/*
 * A dialog with a title and a single-choice list whose highlight starts at itemSelected. Each tap
 * moves the highlight and reports the position to the listener at once. Without a footer the tap
 * also closes the dialog; with one, OK and Cancel notify the listener and dismiss. Cancel
 * dismisses before notifying, and OK notifies before dismissing.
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
import com.ralmelor.bc.ui.SingleChoiceListAdapter;

import java.util.List;

public class SingleChoiceDialog extends Dialog{

    private List<String> listItems;
    private String title;
    private SingleChoiceListAdapter adapter;
    /**
     * Passed straight to the adapter as the initial highlighted position; it is not range-checked
     * here.
     */
    private int itemSelected=0;
    private boolean showFooter;
    private SingleChoiceDialogListener listener;
 
    public SingleChoiceDialog(Context context,List<String> listItems,int itemSelected,String title,boolean showFooter,SingleChoiceDialogListener listener) {
        super(context);
        this.listItems=listItems;
        this.itemSelected=itemSelected;
        this.title=title;
        this.showFooter=showFooter;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling it later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choice_dialog);
        TextView titleTextView=(TextView)findViewById(R.id.titleText);
        titleTextView.setText(title);
        ListView listView=(ListView)findViewById(R.id.list);
        adapter=new SingleChoiceListAdapter(getContext(),listItems,itemSelected);
        listView.setAdapter(adapter);
        if (!showFooter)
        {
            findViewById(R.id.dialogFooter).setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View contentView, int pos,
                            long arg3) {
                // The adapter is told the new position and rebinds, so the highlight moves before
                // the listener is notified.
                itemSelected=pos;
                adapter.setItemSelected(itemSelected);
                adapter.notifyDataSetChanged();
                listener.onItemClick(itemSelected);
                // Without a footer the tap itself is the confirmation, so the dialog closes right
                // away.
                if (!showFooter)
                {
                    dismiss();
                }
                
            }
        });

        Button cancelButton=(Button)findViewById(R.id.CancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener hears about Cancel only after the dialog is gone; positions already
                // reported by taps are not undone here.
                listener.onCancelButtonClick();
            }
        });
        

        Button okButton=(Button)findViewById(R.id.OkButton);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onOkButtonClick();
                dismiss();
            }
        });


        
        // Colors the title bar with the tint color from preferences.
        findViewById(R.id.titleLayout).setBackgroundColor(BCPreferences.getTintColor(null));

        
        // Only the OK button is tinted; the Cancel button keeps its layout background.
        okButton.getBackground().setColorFilter(BCPreferences.getButtonColor(null),PorterDuff.Mode.SRC_ATOP);
        

    }
    

}
