/*
 * Adapts a list of integer category codes into rows of one label layout. Four codes get dedicated
 * string resources, and every other code uses BCStatus.getCategoryLabel.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCUtils;

import java.util.List;

public class CateroryAdapater extends ArrayAdapter<Integer> {

    LayoutInflater mInflater = null;
    List<Integer> listCategories;

    public CateroryAdapater(Activity context, List<Integer> objects) {
        super(context, R.layout.listitem_category_label, R.id.name, objects);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Kept to read codes in getView; it is the same list passed to the superclass.
        this.listCategories = objects;
    }


    /**
     * Reuses convertView when one is given and otherwise inflates the row, then sets the label for
     * the code at this position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_category_label, parent, false);
        }


        TextView tv = (TextView) convertView.findViewById(R.id.name);
        int category = listCategories.get(position);
        String res = null;
        switch (category) {
            case BCStatus.SCSTATUS_SOLID_FOOD_UNIT:
                res = BCUtils.getLabel(R.string.solid_food_unit);
                break;

            case BCStatus.SCSTATUS_SOLID_FOOD_TYPE:
                res = BCUtils.getLabel(R.string.solid_food_type);
                break;

            case BCStatus.SCSTATUS_OBSERVATION_CUSTOM:
                res = BCUtils.getLabel(R.string.Assessment);
                break;

            case BCStatus.SCSTATUS_DIAPERS_BM:
                res = BCUtils.getLabel(R.string.DiaperConsistencyForCusto);
                break;
            default:
                res = BCStatus.getCategoryLabel(category);
                break;

        }

        tv.setText(res);

        return convertView;

    }


}
