/*
 * A dialog that shows a grid of colors for one ColorPickerType. It returns to the listener either
 * the tapped grid position or the MULTICOLOR index from the default button, then closes. The title
 * follows the type, and the event and observation pickers hide the default button.
 */
package com.ralmelor.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.enums.ColorPickerType;
import com.ralmelor.bc.ui.settings.TypeButtonColor;
import com.ralmelor.bc.utils.BCUtils;

public class ColorPickerDialog extends Dialog {
	
    public ColorPickerListener listener;

	public ColorPickerType type;
    

    public ColorPickerDialog(Context context,ColorPickerType type,ColorPickerListener listener) {
        super(context);
        this.listener = listener;
        this.type= type;
        // getTitle switches on type, so type must be assigned before this call.
        setTitle(getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker);

        final GridView colorGrid = (GridView) findViewById(R.id.gridViewColors);
        colorGrid.setAdapter(new ColorPickerAdapter(getContext(),type));
        colorGrid.setOnItemClickListener(new GridView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The grid position itself is passed as the color index, so the adapter's order
				// defines what each index means.
				listener.onReturnColor(position,type);
                dismiss();
			}
		});
        
        final ImageButton defaultColorButton = (ImageButton)findViewById(R.id.defaultColorButton);
        defaultColorButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The default button returns MULTICOLOR's colorIndex for every type. Only its
				// label changes: Default for background colors, Multicolor otherwise.
				listener.onReturnColor(TypeButtonColor.MULTICOLOR.colorIndex,type);
                dismiss();
			}
		});
        
        ((TextView)findViewById(R.id.buttonColorLabelDefault)).setText(type==ColorPickerType.BACKGROUND_COLOR?R.string.Default:R.string.Multicolor);
        
        if(type == ColorPickerType.EVENT_COLOR||type == ColorPickerType.OBSERVATION_COLOR) {
        	findViewById(R.id.defaultColorLayout).setVisibility(View.GONE);
        }
        		
    }
    
    /**
     * A type with no case gets an empty title.
     */
    private String getTitle() {
		switch(type) {
		case BACKGROUND_COLOR:
			return BCUtils.getLabel(R.string.BackgroundColor);
		case BUTTON_COLOR:
			return BCUtils.getLabel(R.string.ButtonColor);
		case EVENT_COLOR:
			return BCUtils.getLabel(R.string.Event_Color);
		case OBSERVATION_COLOR:
			return BCUtils.getLabel(R.string.Observation);
		default:
			return "";
		
		}
	}
}
