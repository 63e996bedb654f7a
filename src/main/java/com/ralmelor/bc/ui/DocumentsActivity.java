/*
 * Shows the documents of a child care or of a parent in a list, and opens a tapped file,
 * downloading it into the cache the first time. onCreate picks the source: the active user's child
 * care documents, the user's own documents when its sub is "P2", or else an asynchronous server
 * request whose onSuccess fills the list later. Both onStart and onSuccess call showDocumentsList,
 * which writes the description text and sets the adapter. The ccid and pid fields set along the
 * way go into each download request, and name fills the name placeholder in the description.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentsActivity extends BCActivity implements AdapterView.OnItemClickListener, BCConnectAsynchResult, View.OnClickListener {

    ListView listView;
    ListDocumentsAdapter listAdapter;

    /**
     * Null while no documents are known, such as before the server reply; convertToList also gives
     * null for an empty array.
     */
    List<JSONObject> listDocuments;

    /**
     * Child care and parent ids sent with each download; whichever one the chosen source does not
     * set stays 0.
     */
    long ccid;
    long pid;
    String name;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.listdocumentslayout);

        listView = findViewById(R.id.ListView);
        listView.setOnItemClickListener(this);

        View toolbar = findViewById(R.id.MainToolbar);
        int colorBackground = BCPreferences.getHeaderBackgroundColor(null);
        toolbar.setBackgroundColor(colorBackground);
        TextView tv = (TextView)findViewById(R.id.toolBarName);
        String text = BCUtils.getLabel(R.string.menuDocuments);
        tv.setText(text);

        final BCUser user = BCUser.getActiveUser();
        BCChildCare childCare = user.getChildCare();

        // The child care comes first; its documents are used as they are and pid stays 0.
        if (childCare != null) {
            listDocuments = convertToList(childCare.getDocuments());
            ccid = childCare.ccId;
            name = childCare.name;
        } else if (user.getSub() == null || !user.getSub().equals("P2")) {
            // Take the name from the first matching parent of the kids; the documents are requested from the server
            for (Iterator<BCKid> iterKid = user.kids.iterator(); iterKid.hasNext(); ) {
                BCKid kid = iterKid.next();
                for (Iterator<BCUser> iterUser = kid.parents.iterator(); iterUser.hasNext(); ) {
                    BCUser parent = iterUser.next();

                    // The name comes from the first parent with a nonzero ccId or a "P2" sub; both
                    // loops stop only once name is non-null, so a matching parent with a null name
                    // lets the search go on.
                    if (parent.ccId != 0) {
                        name = parent.name;
                    } else {
                        if (parent.getSub() != null && parent.getSub().equals("P2")) {
                            name = parent.name;
                        }
                    }

                    if (name != null) {
                        break;
                    }
                }

                if (name != null) {
                    break;
                }
            }

            // The reply arrives in onSuccess or onError; until then listDocuments is null, so
            // onStart shows an empty description and no list.
            BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "Document&command=getDocuments", this, null);
        } else {
            // Here the user's sub is "P2", so the user's own documents are shown and ccid stays 0.
            listDocuments = convertToList(user.getDocuments());
            pid = user.userId;
            name = user.name;
        }

        BCUtils.safeSetOnClickListener(R.id.ButtonCancel, this, this);
    }

    /**
     * Returns null rather than an empty list for a null or empty array, and skips any element that
     * is not an object, so the list can be shorter than the array.
     */
    public List<JSONObject> convertToList(JSONArray jsonArr) {
        if (jsonArr == null || jsonArr.length() == 0) {
            return null;
        }

        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < jsonArr.length(); i++) {
            JSONObject obj;
            try {
                obj = jsonArr.getJSONObject(i);
                list.add(obj);
            } catch (Exception e) {}
        }

        return list;
    }


    @Override
    public void onStart() {
        super.onStart();

        showDocumentsList();
    }


    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showDocumentsList() {
        // A null list gives an empty text, an empty list the empty-documents label, and any other
        // list the description label.
        String text = listDocuments == null ? "" : BCUtils.getLabel(listDocuments.size() == 0 ? R.string.documents_form_empty : R.string.documents_form_desc);

        // The placeholder is the nameTag label inside angle brackets; a null name just removes it.
        text = text.replace("<" + BCUtils.getLabel(R.string.nameTag) + ">", name == null ? "" : name);

        if ((BCPreferences.isDailyConnect()) && !BCPreferences.lg.equals("en")) {
            text = text.replace("<name>", name == null ? "" : name);
        }

        TextView textView = findViewById(R.id.documentDesc);
        textView.setText(text);


        // The adapter is only replaced when there are documents to show.
        if (listDocuments != null && listDocuments.size() > 0) {
            listAdapter = new ListDocumentsAdapter(this, listDocuments);
            listView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        }
    }




    /*** Handler click on document **/

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Each row's view carries its document object as its tag; an entry with "docs" is a
            // folder, and tapping it toggles that folder in the adapter instead of opening a file.
            final JSONObject parentDoc = (JSONObject) view.getTag();

            if (parentDoc.has("docs")) {
                listAdapter.addOrRemoveSelectedFolder(parentDoc.getString("id"));
            } else {
                final String filename = new File(parentDoc.getString("f")).getName();
                final String mimetype = parentDoc.has("mt") ? parentDoc.getString("mt") : null;
                File cacheDir = BCUtils.getCacheDir(this);
                // The id goes before the last four characters so documents sharing a file name get
                // separate cache files: "report.pdf" with id 42 becomes "report-42.pdf", and "abc"
                // with id 42 becomes "abc-42".
                String tempFilename = (filename.length() > 4 ? (filename.substring(0, filename.length() - 4)+ "-" + parentDoc.getLong("id") + filename.substring(filename.length() - 4)) : (filename+ "-" + parentDoc.getLong("id")));


                final File file = cacheDir != null && tempFilename != null ? new File(cacheDir, tempFilename) : null;

                // A file already in the cache opens with no download.
                if (file != null && file.isFile()) {
                    BCUtils.openDocument(this, file, mimetype);
                } else {
                    final ProgressDialog progress = ProgressDialog.show(this, "", BCUtils.getLabel(R.string.pleaseWait), true);
                    final String docUrl = "GetCmd?cmd=DocumentGet&docid=" + parentDoc.getLong("id") + "&cid=" + ccid + "&pid=" + pid + "&daycareDoc=true";
                    final Activity context = this;

                    // The download runs off the UI thread; dismissing the dialog and showing the
                    // error or the document happen back on the UI thread.
                    new Thread() {
                        public void run() {
                            final boolean b = BCConnect.getFile(docUrl, file);

                            context.runOnUiThread(new Runnable() {
                                public void run() {
                                    progress.dismiss();

                                    if (! b) {
                                        BCUtils.showError(context, R.string.ErrorDownloadDocument);
                                    } else {
                                        BCUtils.openDocument(context, file, mimetype);
                                    }
                                }
                            });
                        }
                    }.start();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*** Handler click on cancel **/

    public void onClick(View view) {
        if (view.getId() == R.id.ButtonCancel) {
            finish();
        }
    }



    /*** Handler for asynch ***/

    @Override
    public void redirectToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onError(String error, int idLabel) {
        BCUtils.showError(this, error);
    }


    @Override
    public void onSuccess(JSONObject result) throws JSONException {
        // Missing ids become 0; a reply without "documents" gives an empty list, which shows the
        // empty-documents label, while an empty array gives null.
        ccid = result.has("ccid") ? result.getLong("ccid") : 0;
        pid = result.has("pid") ? result.getLong("pid") :  0;
        listDocuments = result.has("documents") ? convertToList(result.getJSONArray("documents")) : new ArrayList<JSONObject>();

        showDocumentsList();

        if (result.has("name")) {
            name = result.getString("name");
        }
    }
}
