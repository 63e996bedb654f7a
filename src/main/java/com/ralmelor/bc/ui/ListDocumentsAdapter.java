/*
 * Displays document JSON objects alongside folders that can be expanded in place. An object with a
 * "docs" array is a folder. Toggling a folder id through addOrRemoveSelectedFolder rebuilds
 * currentList from listDocumentsItem, inserting each expanded folder's children right after it,
 * then redraws. getCount and getView read only currentList, so listDocumentsItem is the source and
 * currentList is what is shown. Each row's view tag holds its JSON object so click handlers can
 * recover it.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDocumentsAdapter extends ArrayAdapter<JSONObject> {

	private Context context;
	private List<JSONObject> listDocumentsItem;
	/**
	 * Displayed rows. It starts as a copy of the source list, and since no folder id is selected
	 * yet, every folder starts collapsed.
	 */
	private List<JSONObject> currentList;
	/**
	 * Ids of expanded folders. An id is held at most once because addOrRemoveSelectedFolder
	 * toggles it rather than appending.
	 */
	private List<String> listFolderSelected;

	public ListDocumentsAdapter(Context context, List<JSONObject> listDocumentsItem) {
		super(context, R.layout.document_item, listDocumentsItem);
		this.context = context;
		this.listDocumentsItem = listDocumentsItem;
		this.currentList = new ArrayList<JSONObject>(listDocumentsItem);
		this.listFolderSelected = new ArrayList<String>();
	}
	
	@Override
	public int getCount() {
		// Counts currentList rather than the list given to super, so expanded children are
		// included in the count.
		return currentList.size();
	}

	
	@Override
	public int getViewTypeCount() {
		// Two row layouts, folder_item and document_item; convertView is never reused, so every
		// call inflates a fresh row.
		return 2;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final LayoutInflater infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final JSONObject currentObject = currentList.get(position);

		View rowView = null;

		// The presence of the "docs" key alone marks a folder, so a folder with an empty "docs"
		// array still renders as a folder.
		boolean isFolder = currentObject.has("docs");
		if (isFolder) {
			rowView = infalter.inflate(R.layout.folder_item, parent, false);
			TextView rowText = (TextView) rowView.findViewById(R.id.documentTitle);

			try {
				rowText.setText(currentObject.getString("t"));
				// Expanded folders get the down arrow; collapsed ones keep the layout's default
				// disclosure image.
				if (listFolderSelected.contains(currentObject.getString("id"))) {
					((ImageView) rowView.findViewById(R.id.disclosure)).setImageResource(R.drawable.arrow_down2);
				}
			} catch (JSONException e) {
				// A missing "t" or "id" leaves this row partly filled instead of failing the whole
				// list.
				e.printStackTrace();
			}

		} else {
			rowView = infalter.inflate(R.layout.document_item, parent, false);
			TextView rowTextTitle = (TextView) rowView.findViewById(R.id.documentTitle);
			TextView rowTextDescription = (TextView) rowView.findViewById(R.id.documentDescription);
			TextView rowTextDate = (TextView) rowView.findViewById(R.id.documentDate);
			ImageView rowImageView = (ImageView) rowView.findViewById(R.id.documentItemImage);

			try {
				rowTextTitle.setText(currentObject.getString("t"));
				rowTextTitle.setTextColor(BCPreferences.getButtonColor(null));
				rowTextDescription.setText(currentObject.getString("d"));

				Date currentDate = new Date();
				// "dt" is used as milliseconds since the epoch, so a value of 0 shows the epoch
				// date.
				long dateLong = currentObject.getLong("dt");
				currentDate.setTime(dateLong);
				rowTextDate.setText(BCDateUtils.formatDate(currentDate));

				rowImageView.setImageResource(getDocumentImage(currentObject.getString("ty")));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		rowView.setTag(currentObject);
		return rowView;
	}

	private int getDocumentImage(String type) {
		if (type.equals("doc")) {
			return R.drawable.docx;
		} else if (type.equals("pdf")) {
			return R.drawable.pdf;
		} else if (type.equals("xls")) {
			return R.drawable.xls;
		} else if (type.equals("zip")) {
			return R.drawable.zip;
		} else if (type.equals("ppt")) {
			return R.drawable.ppt;
		} else if (type.equals("txt")) {
			return R.drawable.txt;
		}
		// Fallback for any unrecognized type. "doc" itself maps to the docx drawable, not to this
		// one.
		return R.drawable.doc;
	}

	public void updateTable() {
		try {
			// The rebuild must finish before the notify, or the view would redraw from the old
			// currentList.
			updateDocumentItems();
			notifyDataSetChanged();
		} catch (JSONException e) {
			// On a parse error currentList may be only partly rebuilt, and the list is not
			// notified.
			BCUtils.log(Level.SEVERE, "error while parsing documents json", e);
		}
	}

	public void updateDocumentItems() throws JSONException {
		currentList = new ArrayList<JSONObject>();

		// construction du layout
		for (JSONObject currentObject : listDocumentsItem) {
			boolean isFolder = currentObject.has("docs");
			if (isFolder) {
				currentList.add(currentObject);
				// Children follow their folder in array order. Only top-level folders can expand,
				// so a folder nested inside "docs" shows as a row but never shows its own
				// children.
				if (listFolderSelected.contains(currentObject.getString("id"))) {
					JSONArray documentsArray = currentObject.getJSONArray("docs");
					for (int i = 0; i < documentsArray.length(); i++) {
						currentList.add(documentsArray.getJSONObject(i));
					}
				}
			} else {
				currentList.add(currentObject);
			}
		}
	}

	/**
	 * The first call with an id expands that folder and a second call collapses it; either way the
	 * rows are rebuilt and redrawn.
	 */
	public void addOrRemoveSelectedFolder(String folderId) {
		if (listFolderSelected.contains(folderId)) {
			listFolderSelected.remove(folderId);
		} else {
			listFolderSelected.add(folderId);
		}
		updateTable();
	}
}
