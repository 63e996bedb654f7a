/*
 * Creates or opens an entry with one document attachment. A new entry shows a button that picks a
 * file through addDocument. onActivityResult checks that the file is no more than 3 MB, records
 * its name, copies it, and rebuilds the button. An existing entry shows a button that opens the
 * document, downloading it into the cache on a background thread first if no cached copy exists.
 * The save button goes through doAction to saveStatusWithAttachment, which queues the entry for
 * one or several kids before the activity finishes.
 */
package com.ralmelor.bc.ui.post;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostDocumentLayout extends PostGenericLayout2
{
	private String filename;

	public void onCreate(Bundle savedInstanceState)
	{
		// These fields are set before super.onCreate so they are in place while the base setup
		// runs; maxDocument limits the entry to one document.
		category = 2800;
		canSaveInFuture = true;
		maxDocument = 1;

		super.onCreate(savedInstanceState);
	}
	
	public void redrawTintedView()
	{
		super.redrawTintedView();

		text.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);
	}

	public void initControls()
	{
		super.initControls();
	}
	
	@Override
	public int getLayoutId()
	{
		return R.layout.postdocumentlayout;
	}

	public void initValues()
	{
		super.initValues();
		
		buildAttachments();
	}
	
	/**
	 * Clears the container and adds exactly one button. A new entry gets a pick button, drawn
	 * prominently with the add label until a file is chosen and then labelled with the file name.
	 * An existing entry gets an open button labelled with sub-parameter 2 of its params.
	 */
	private void buildAttachments()
	{
		findViewById(R.id.attachmentsRow).setVisibility(View.VISIBLE);
		LinearLayout container = (LinearLayout)findViewById(R.id.attachmentsContentRow);
		container.removeAllViews();

		if (statusToEdit == null)
		{
			Button btnAdd = new Button(getApplicationContext());
			btnAdd.setBackgroundColor(getThemeColor(23));
			btnAdd.setTextColor(getButtonColor());
			btnAdd.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					addDocument();
				}
			});
			
			if (filename == null)
			{
				container.setGravity(Gravity.CENTER_HORIZONTAL);
				btnAdd.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				btnAdd.setBackgroundColor(getButtonColor());
				btnAdd.setTextColor(0xFFFFFFFF);
				btnAdd.setText(R.string.AddDocument);
			}
			else
				btnAdd.setText(filename);
			container.addView(btnAdd);
		}
		else
		{
			Button btnAdd = new Button(getApplicationContext());
			btnAdd.setBackgroundColor(getThemeColor(23));
			btnAdd.setTextColor(getButtonColor());
			btnAdd.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					openDocument();
				}
			});
			
			btnAdd.setText(BCUtils.getSubParam(2, statusToEdit.params));
			container.addView(btnAdd);
		}
	}
	
	public void addDocument()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
		intent.setType("*/*");
		// Request code SELECT_DOCUMENT is the one onActivityResult checks for.
		startActivityForResult(Intent.createChooser(intent, BCUtils.getLabel(R.string.AddDocument)), SELECT_DOCUMENT);
	}
	
	public void openDocument()
	{
		// The cache file name is statusId, a dash and sub-parameter 2, so status 42 with
		// "scan.pdf" becomes "42-scan.pdf". Sub-parameter 1 gives the type passed to the viewer.
		final String id = (statusToEdit.params == null ? null : statusToEdit.statusId + "-" + BCUtils.getSubParam(2, statusToEdit.params));
		final String fileType = (statusToEdit.params == null ? null : BCUtils.getSubParam(1, statusToEdit.params));
		File d = BCUtils.getCacheDir(this);
		final File f = (d==null || id==null ? null : new File(d, id));
		// With no cached copy, the download runs off the UI thread while a progress dialog shows.
		// The dialog is dismissed back on the UI thread before either an error is shown or the
		// file is opened.
		if (f == null || !f.isFile())
		{
			final ProgressDialog dialog = ProgressDialog.show(this, "", BCUtils.getLabel(R.string.pleaseWait), true);
			final String docUrl = "GetCmd?cmd=DocumentGet&id=" + statusToEdit.statusId;
				
			new Thread()
			{
	    		public void run()
	    		{
	    			final boolean ret = BCConnect.getFile(docUrl, f);
	    			runOnUiThread(new Runnable()
	    			{
						@Override
						public void run()
						{
							dialog.dismiss();
				    		if (!ret)
				    			BCUtils.showError(PostDocumentLayout.this, R.string.ErrorDownloadDocument);
				    		else
				    			BCUtils.openDocument(PostDocumentLayout.this, f, fileType);
						}
	    			});
	    		}
	    	}.start();
		}
		else
    		BCUtils.openDocument(this, f, fileType);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SELECT_DOCUMENT && resultCode == RESULT_OK && data != null)
		{
			Uri fileUri = data.getData();
			// 3 MB upload limit
			if (BCUtils.getFileSizeFromUri(this, fileUri) > 3145728L)
				BCUtils.showAlert(this, R.string.ErrorFileMaxSize);
			else
			{
				filename = BCUtils.getFilePathFromUri(this, fileUri);
				String dest = new File(filename).getAbsolutePath();
				BCUtils.copyFile(fileUri, BCUtils.getFile(null, dest), false);
			}
			// The button is rebuilt after every successful pick result so that it shows the new
			// file name.
			buildAttachments();
		}
	}
	
	public boolean saveStatusWithAttachment()
	{
		// Returning false tells doAction to re-enable the save button. A title is always required,
		// and a file is required only for a new entry.
		if (text.getText().length() == 0)
		{
			BCUtils.showAlert(this, BCUtils.getLabel(R.string.error_title));
			return false;
		}

		if (statusToEdit == null && (filename == null || filename.length() == 0))
		{
			BCUtils.showAlert(this, BCUtils.getLabel(R.string.ErrorNoDoc));
			return false;
		}

		// New local id shared by the entries saved for every selected kid
		long statusLocalId = BCStatus.generateNewLocalId(); 
		JSONArray attachmentsList = new JSONArray();

		// When editing, reuse the attachments of the edited status
		if (statusToEdit == null)
		{
			JSONObject newAtt = new JSONObject();
			try
			{
				newAtt.put("n", filename);
			}
			catch (JSONException e) {e.printStackTrace();}
			attachmentsList.put(newAtt);
		}
		else
			attachmentsList = statusToEdit.attachments;
					
		// For several kids, each kid's status gets the same local id and attachment list and is
		// pre-queued. The last kid's status then serves as the template for one synchronizer entry
		// per attachment, keyed by its local id, "_" and the index. Finally all queued entries are
		// sent at once.
		if (isMultipleKidSelected())
		{
			BCStatus statusForSave = null;
			for (Long kidId : selectedKidIds)
			{
				BCKid kid = BCUser.getActiveUser().getKid(kidId);
				statusForSave = getStatusForSave(kid);
				statusForSave.localId = statusLocalId;
				statusForSave.attachments = attachmentsList;
				kid.getLocalInfo().preAddEntryToSend(statusForSave, oldStatusEndDate, oldStatusStartDate);
			}

			// Send post for each attachment
			if (statusForSave != null)
			{
				for (int i=0; i<statusForSave.attachments.length(); i++)
				{
					BCStatus statusToSave = statusForSave.clone();
					statusToSave.setLocalidIndex(i);
					String localIdForMultiple = String.valueOf(statusToSave.localId + "_" + String.valueOf(i));
					BCSynchronizer.getSynchronizer().addEntryForMultipleKids(statusToSave, localIdForMultiple, selectedKidIds);
				}
			}
			
			BCKidLocalInfo.onPostAddEntryToSend();
			BCSynchronizer.getSynchronizer().synchronizeNow();
		}
		else
		{
			// For a single kid, one status is built and queued directly with addEntryToSend.
			BCKid kid = getKid();
			BCStatus statusForSave = getStatusForSave(kid);
			statusForSave.localId = statusLocalId;
			statusForSave.attachments = attachmentsList;
			kid.getLocalInfo().addEntryToSend(statusForSave, oldStatusEndDate, oldStatusStartDate);
		}
		
		return true;
	}
	
	public void addOnClickListener()
	{
		super.addOnClickListener();

		// The save button calls doAction directly rather than going through the base click
		// handling.
		findViewById(R.id.ButtonSave).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PostDocumentLayout.this.doAction(v.getId());
			}
    	});
	}
	
    public boolean doAction(int actionId)
    {
    	switch (actionId)
    	{
		case R.id.ButtonSave:
			// isSaving and the disabled button block repeated taps while a save is in progress.
			// Both are restored when validation fails, and true is still returned because the
			// click was handled.
			if (!isSaving)
			{
				findViewById(actionId).setEnabled(false);

				isSaving = true;
				if (!saveStatusWithAttachment())
				{
					// For some reasons, it did not work
					findViewById(actionId).setEnabled(true);
	
					isSaving = false;
					return true;
				}

				// On success the result carries statusToEdit under "Status" and the activity
				// closes. Otherwise only the button is re-enabled.
				if (onStatusSaved())
				{
					BCUtils.showToast(this, BCUtils.getLabel(R.string.EntrySaved));
					Intent data = new Intent();
					data.putExtra("Status", statusToEdit);
					setResult(RESULT_OK, data);
					finish();
				}
				else
					findViewById(actionId).setEnabled(true);
			}
			return true;
    	}
    	
    	// Unknown ids return false so that callers can pass them on.
    	return false;
    }
}
