/*
 * Lets the user create or edit a lesson entry for one or several kids, filling title, notes and
 * attachments from a calendar event, from a lesson picked in a dialog, or from the status being
 * edited. It also keeps an end time and the duration in minutes between the activity date and that
 * end time. The attachments JSONArray is the shared state: local adds and removals and server
 * replies all replace or change it, and buildAttachments redraws the attachment row from it. For
 * an existing status, documents are uploaded or deleted on the server at once and the reply
 * replaces statusToEdit. For a new entry they stay local until doSave queues the status through
 * the kid's local info and the synchronizer.
 */
package com.ralmelor.bc.ui.post;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCLesson;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.lesson.LessonHelper;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.LessonsDatasDialog;
import com.ralmelor.widgets.LessonsDatasListener;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostLessonLayout extends PostGenericLayout2 {


    /**
     * End time of the lesson; null means none is set, and the end button then shows the EndTime
     * label. onDateChanged reads it to compute duration, and getStatusForSave saves it.
     */
    private Date dateEnd;
    private Button buttonUntil;
    /**
     * Minutes from dateActivity to dateEnd. It is 0 when there is no end time or when the end
     * falls before the start. It is copied into the saved entry.
     */
    int duration;




    /**
     * The three flags are set before super.onCreate. The calendar prefill runs afterwards because
     * it writes into text and notes, which come from the base class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.category = 3300;
        this.canSaveInFuture = true;
        this.disableShare = true;

        super.onCreate(savedInstanceState);

        // From a calendar event, the event title goes to text. Lesson attachments take precedence
        // over the event's own attachments.
        if (calendarEvent != null) {
            this.isCustomText = true;
            text.setText(calendarEvent.getTitle());
            if (calendarEvent.getLessonTitle() != null && !calendarEvent.getLessonTitle().isEmpty()) {
                // With lesson title "Math" and description "Fractions", notes become
                // "Math\nFractions"; with a null description they are just "Math".
                notes.setText(calendarEvent.getLessonTitle() + (calendarEvent.getLessonDescription() != null ? "\n" + calendarEvent.getLessonDescription() : ""));
            } else if (calendarEvent.getDescription() != null && !calendarEvent.getDescription().isEmpty()) {
                notes.setText(calendarEvent.getDescription());
            }
            if (calendarEvent.getLessonAttachments() != null) {
                attachments = calendarEvent.getLessonAttachments();
                buildAttachments();
            } else if (calendarEvent.getAttachments() != null){
                attachments = calendarEvent.getAttachments();
                buildAttachments();
            }
        }

        // Runs after the prefill because a non-null calendarEvent hides the lesson picker row.
        showSelectLessonButton();
    }

    /**
     * The lesson picker row is shown only when the user has a sub or a childCare value. It stays
     * hidden when the screen already has a calendar event, a picked lesson or a status to edit, so
     * calling this again after a pick hides it.
     */
    private void showSelectLessonButton() {
        BCUser user = BCUser.getActiveUser();

        boolean showButton = false;

        if (user.getSub() != null) {
            showButton = true;
        }

        if (user.getChildCare() != null) {
            showButton = true;
        }

        if (calendarEvent != null || lessonSelected != null || statusToEdit != null) {
            showButton = false;
        }

        if (showButton) {
            findViewById(R.id.row_lesson).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.row_lesson).setVisibility(View.GONE);
        }
    }

    /**
     * Re-tints the text field, the end-time button and the open-lesson button with the current
     * theme colors.
     */
    @Override
    public void redrawTintedView() {
        super.redrawTintedView();

        text.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);
        // buttonUntil is only assigned in initControls, so it can still be null here.
        if (buttonUntil != null) {
            buttonUntil.setTextColor(getBorderlessButtonTextColor());
        }

        Button button = (Button) findViewById(R.id.openLessonButton);
        button.setBackgroundColor(getButtonColor());
    }

    @Override
    public void initControls() {
        super.initControls();

        // Kept in a field because setEndTime, addOnClickListener and onDateChanged all use this
        // button.
        this.buttonUntil = (Button) findViewById(R.id.ButtonUntil);
    }

    @Override
    public int getLayoutId() {
        return R.layout.postlessonlayout;
    }

    /**
     * Each entry is an object with "n" (name or path), and optionally "id" (server document id)
     * and "mt" (mime type). It stays null until some source supplies attachments.
     */
    private JSONArray attachments;
    /**
     * When true, attachment buttons show a delete icon and a tap asks to remove the document; it
     * is also required for the add button to appear.
     */
    boolean editDocument;
    Button documentEditButton;

    /**
     * Lesson picked in the dialog. Its id becomes params when a new entry is saved, and it locks
     * text and notes.
     */
    private BCLesson lessonSelected;


    @Override
    public void initValues() {
        super.initValues();

        //Gestion heure de fin
        if (this.statusToEdit != null && this.statusToEdit.endTime != null) {
            setEndTime(this.statusToEdit.endTime);
        }

        //Gestion attachments
        if (statusToEdit != null && statusToEdit.attachments !=null && statusToEdit.attachments.length() > 0) {
            attachments = statusToEdit.attachments;
        }

        // A new entry, or an edited status without attachments, starts in edit mode so the add
        // button shows at once. An edited status with documents starts read-only until the
        // ChangeDocuments button is pressed.
        if (statusToEdit != null && (statusToEdit.attachments ==null || (statusToEdit.attachments !=null && statusToEdit.attachments.length() ==0))) {
            editDocument = true;
        } else if (statusToEdit == null) {
            editDocument = true;
        }
        // buildAttachments runs in every case because it is also what makes the attachments row
        // visible.
        buildAttachments();
        disableInputForLesson();
    }

    //Montre les liens ou le bouton ajouter un document
    private void buildAttachments() {

        findViewById(R.id.attachmentsRow).setVisibility(View.VISIBLE);

        int attachmentCount = 0;
        LinearLayout attachmentsView = (LinearLayout) findViewById(R.id.attachmentsContentRow);
        // The container is cleared first so that repeated calls, made after each add, removal or
        // server reply, don't stack duplicate buttons.
        attachmentsView.removeAllViews();

        //Ajout des liens
        if (attachments != null && attachments.length() > 0) {
            for (int j = 0; j <= attachments.length(); j++) {
                attachmentCount++;
                try {
                    // A JSONException on one entry only skips that entry; the loop carries on with
                    // the rest.
                    final JSONObject attachment = attachments.getJSONObject(j);
                    Button button = new Button(this.getApplicationContext());
                    button.setText((attachment.getString("n")));
                    button.setBackgroundColor(getThemeColor(23));
                    button.setTextColor(getButtonColor());
                    if (editDocument) {
                        button.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.delete_gray_small), null);
                    }
                    // openDocument checks editDocument at tap time, so the same button opens the
                    // document or offers removal depending on the current mode.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDocument(attachment);
                        }
                    });

                    attachmentsView.addView(button);
                } catch (JSONException e) {
                }
            }

        }

        //Ajout du bouton ajouter document

        if (attachmentCount <= maxDocument && !editIsNotAllowed && editDocument) {
            Button button = new Button(this.getApplicationContext());
            button.setBackgroundColor(getThemeColor(23));
            button.setTextColor(getButtonColor());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDocument();
                }
            });
            attachmentsView.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, BCUtils.dpToPixel(10), 0, BCUtils.dpToPixel(10));
            button.setLayoutParams(params);
            // These overwrite the theme colors set a few lines above, so the add button ends up
            // with the button color and white text.
            button.setBackgroundColor(getButtonColor());
            button.setTextColor(Color.WHITE);
            button.setText(R.string.AddDocument);
            attachmentsView.addView(button);
        }

        // ON CRÉE ICI LE BOUTON MODIFIER DOCUMENTS
        documentEditButton = (Button) findViewById(R.id.ButtonDocumentEdit);


        // The toggle is shown only for an existing status that already has attachments and may be
        // edited.
        if (statusToEdit != null && statusToEdit.attachments !=null && statusToEdit.attachments.length() > 0 && !editIsNotAllowed ) {
            documentEditButton.setVisibility(View.VISIBLE);
        } else {
            documentEditButton.setVisibility(View.GONE);
        }
        // Re-registered on each rebuild; setOnClickListener replaces the earlier listener, so one
        // tap flips editDocument once, retitles the button and redraws.
        documentEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDocument = !editDocument;
                setEditDocumentButtonTitle();
                buildAttachments();
            }
        });
        setEditDocumentButtonTitle();
    }

    /**
     * The label reads Done while in edit mode and ChangeDocuments otherwise.
     */
    private void setEditDocumentButtonTitle() {
        if (editDocument) {
            documentEditButton.setText(R.string.done);
        } else {
            documentEditButton.setText(R.string.ChangeDocuments);
        }
    }

    //Ajouter un document
    public void addDocument() {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Asks for read access, and a persistable grant, on the URI the picker returns.
        getContentIntent.setFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        getContentIntent.setType("*/*");
        // Request code SELECT_DOCUMENT is matched in onActivityResult.
        startActivityForResult(Intent.createChooser(getContentIntent, BCUtils.getLabel(R.string.AddDocument)), SELECT_DOCUMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECT_DOCUMENT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    long fileSize = BCUtils.getFileSizeFromUri(this, uri);
                    // The limit is 1024*1024*3 = 3,145,728 bytes. A 3,145,729-byte file shows
                    // ErrorFileMaxSize and is not added, but the row is still redrawn.
                    if (fileSize > (1024 * 1024 * 3)) {
                        BCUtils.showAlert(this, R.string.ErrorFileMaxSize);
                    } else {
                        // The picked content is copied to a local file, and "n" stores the path.
                        // The new entry has no "id", so removing it later only drops it from the
                        // local list.
                        String filePath = BCUtils.getFilePathFromUri(this, uri);
                        File newFile = BCUtils.getFile(null, new File(filePath).getAbsolutePath());
                        BCUtils.copyFile(uri, newFile, false);
                        if (attachments == null) {
                            attachments = new JSONArray();
                        }

                        JSONObject newDoc = new JSONObject();
                        try {
                            newDoc.put("n", filePath);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        attachments.put(newDoc);

                        // For an existing status the document is uploaded right away, and the
                        // server reply then replaces attachments. For a new entry it waits in
                        // attachments until doSave.
                        if (statusToEdit != null) {
                            doAddDocument(filePath);
                        }

                    }
                    buildAttachments();
                }
            }
        }

    }

    //Gestion  ouverture document
    private void openDocument(final JSONObject attachment) {
        try {
            // In edit mode a tap asks for confirmation, then rebuilds the array without this
            // entry.
            if (editDocument) {
                BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.Confirm), "", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int indice) {
                        if (indice == DialogInterface.BUTTON_POSITIVE) {
                            JSONArray newArray = new JSONArray();
                            for (int j = 0; j < attachments.length(); j++) {
                                try {
                                    // Matching is by "n", so every entry sharing this name is
                                    // removed.
                                    if (!attachments.getJSONObject(j).getString("n").equals(attachment.getString("n"))) {
                                        newArray.put(attachments.getJSONObject(j));
                                    }
                                } catch (Exception e) {

                                }
                            }
                            attachments = newArray;
                            // The server copy is deleted only when the entry has an id and a
                            // status is being edited, and the redraw then waits for the server
                            // reply. Otherwise the row is redrawn at once.
                            if (attachment.has("id") && statusToEdit != null) {
                                try {
                                    doDeleteDocument(attachment);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                buildAttachments();
                            }
                        }
                    }
                }, R.string.Remove, R.string.Cancel);
            } else {
                // View mode: the document is looked up in the cache dir under its "n" name, with
                // "mt" as an optional mime type.
                String fileName = attachment.getString("n");
                String mimeType = null;
                if (attachment.has("mt")) {
                    mimeType = attachment.getString("mt");
                }
                File file = null;
                File dir = BCUtils.getCacheDir(this.getApplicationContext());
                if (dir != null && fileName != null) {
                    file = new File(dir, fileName);
                    // A name that resolves outside the cache dir falls back to its last path
                    // component; for example, "docs/../../a.pdf" becomes "a.pdf" inside the dir.
                    // If even that is outside, an error is shown and nothing opens.
                    if (!isInsideDir(dir, file)) {
                        file = new File(dir, new File(fileName).getName());
                        if (!isInsideDir(dir, file)) {
                            BCUtils.showError(this, R.string.ErrorDownloadDocument);
                            return;
                        }
                    }
                }
                if (file != null && file.isFile()) {
                    BCUtils.openDocument(this, file, mimeType);
                } else {
                    // Document not cached yet: download it in the background, then open it
                    final ProgressDialog progressDialog = ProgressDialog.show(this, "", BCUtils.getLabel(R.string.pleaseWait), true);
                    // The download URL needs both the attachment's id and the edited status's
                    // statusId.
                    final String docUrl = "GetCmd?cmd=DocumentGet&docid=" + attachment.getLong("id") + "&id=" + statusToEdit.statusId;
                    // Final copies let the thread and the Runnable below capture these values.
                    final File targetFile = file;
                    final String targetMimeType = mimeType;
                    // The download runs on a worker thread to keep the UI responsive.
                    // runOnUiThread brings the result back so the dialog can be dismissed and the
                    // file opened, or an error shown.
                    new Thread() {
                        public void run() {
                            final boolean downloaded = BCConnect.getFile(docUrl, targetFile);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    if (!downloaded) {
                                        BCUtils.showError(PostLessonLayout.this, R.string.ErrorDownloadDocument);
                                    } else {
                                        BCUtils.openDocument(PostLessonLayout.this, targetFile, targetMimeType);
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

    /**
     * Canonical paths resolve ".." and symlinks before comparing. The trailing separator keeps
     * "/cache/docs2/x" from matching the base "/cache/docs". An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the file bytes and uploads them against statusToEdit's id, with Uri.encode keeping "/"
     * and spaces in the path from breaking the query string.
     */
    public void doAddDocument(String filePath) {
        byte[] fileData = BCUtils.getFileData(filePath);
        BCConnect.asynchUploadRequest(this, R.string.savingPleaseWait, "PhotoPostCmd&command=addDocument&statusId=" + statusToEdit.statusId + "&isdoc=1&filename=" + Uri.encode(filePath), new BCConnectAsynchResult() {
            @Override
            public void onError(String error, int errorType) {
                BCUtils.showError(PostLessonLayout.this, error);
            }

            @Override
            public void redirectToLogin() {
                // A session problem on the server side sends the user to LoginActivity.
                PostLessonLayout.this.startActivity(new Intent(PostLessonLayout.this, LoginActivity.class));
            }

            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The server reply replaces statusToEdit with a fresh status for the active kid.
                // It is stored locally and supplies the new attachments list for the redraw.
                statusToEdit = new BCStatus(BCKid.getActiveKid().kidId);
                try {
                    statusToEdit.setFromJSON(jsonObject);
                    BCKid.getActiveKid().getLocalInfo().insertOrReplace(statusToEdit, true);
                    attachments = statusToEdit.attachments;
                    buildAttachments();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, fileData);


    }

    /**
     * getLong("id") throws JSONException when the entry has no id, and the caller in openDocument
     * logs it.
     */
    public void doDeleteDocument(JSONObject attachment) throws JSONException {
        long documentId = attachment.getLong("id");

        BCConnect.asynchCommandRequest(this, R.string.savingPleaseWait, "PhotoPostCmd&command=deleteDocument&statusId=" + statusToEdit.statusId + "&docid=" + documentId, new BCConnectAsynchResult() {
            @Override
            public void onError(String error, int errorType) {
                BCUtils.showError(PostLessonLayout.this, error);
            }

            @Override
            public void redirectToLogin() {
                PostLessonLayout.this.startActivity(new Intent(PostLessonLayout.this, LoginActivity.class));
            }

            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // On success this follows the same path as an upload: the server's status replaces
                // statusToEdit, is stored locally and its attachments are redrawn.
                statusToEdit = new BCStatus(BCKid.getActiveKid().kidId);
                try {
                    statusToEdit.setFromJSON(jsonObject);
                    attachments = statusToEdit.attachments;
                    BCKid.getActiveKid().getLocalInfo().insertOrReplace(statusToEdit, true);
                    buildAttachments();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, null);


    }

    /**
     * After the kid selection changes, the event's start and end times are put back onto the
     * current date; the end time only when it is above 0.
     */
    @Override
    public void onMultipleKidChanged() {
        super.onMultipleKidChanged();

        if (calendarEvent != null) {
            this.setStartTime(BCDateUtils.getCurrentDateWithTime(calendarEvent.getStartTime()));
            if (calendarEvent.getEndTime() > 0) {
                this.setEndTime(BCDateUtils.getCurrentDateWithTime(calendarEvent.getEndTime()));
            }
        }
    }

    /**
     * The end-time button routes to this activity's onClick, and the open-lesson button opens the
     * lesson picker. super runs last.
     */
    @Override
    public void addOnClickListener() {

        if (this.buttonUntil != null) {
            this.buttonUntil.setOnClickListener(this);
        }

        Button button = (Button) findViewById(R.id.openLessonButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonsDatasDialog dialog = new LessonsDatasDialog(PostLessonLayout.this, new LessonsDatasListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onReturn(BCLesson lesson) {
                        // The title comes from the parent course found by getCourseId, and notes
                        // hold the lesson title plus its description on a new line.
                        lessonSelected = lesson;
                        BCLesson parentLesson = LessonHelper.getInstance().getLessonById(lessonSelected.getCourseId());
                        text.setText(parentLesson.getTitle());
                        String notesText = lessonSelected.getTitle();
                        if (lessonSelected.getDescription() != null) {
                            notesText += "\n" + lessonSelected.getDescription();
                        }
                        notes.setText(notesText);
                        // The end is dateActivity plus the lesson duration, fed through
                        // onDateChanged as if picked so duration is recomputed. For example, 09:00
                        // and 45 minutes give an end of 09:45 and a duration of 45.
                        Calendar endTimeCal = Calendar.getInstance();
                        endTimeCal.setTime(dateActivity);
                        endTimeCal.add(Calendar.MINUTE, lessonSelected.getDuration());
                        onDateChanged(buttonUntil, endTimeCal.getTime());


                        // Lesson attachments replace the current list only when the lesson has at
                        // least one.
                        if (lesson.getAttachments() != null && lesson.getAttachments().length() > 0) {
                            attachments = lesson.getAttachments();
                            buildAttachments();
                        }

                        disableInputForLesson();

                        showSelectLessonButton();
                    }

                });
                dialog.show();
            }
        });

        super.addOnClickListener();
    }

    /**
     * Text and notes are locked when a lesson was picked, or when the edited status has non-empty
     * params, which is where a lesson id is saved. Nothing here enables them again.
     */
    private void disableInputForLesson() {
        if (lessonSelected != null || (statusToEdit != null && statusToEdit.params != null && statusToEdit.params.length() > 0)) {
            text.setEnabled(false);
            notes.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        BCUtils.log(Level.INFO, "PostGenericWithTimerLayout:onClick " + v.getId());

        // The end-time button opens the date-time picker preset to dateEnd; every other view goes
        // to the base handler.
        if (v.getId() == R.id.ButtonUntil) {
            this.showDateTimeDialog(this.buttonUntil, this.dateEnd);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Needs buttonUntil to be set, so it must run after initControls.
     */
    void setEndTime(Date date) {
        this.dateEnd = date;

        if (date == null) {
            this.buttonUntil.setText(R.string.EndTime);
        } else {
            this.buttonUntil.setText(BCDateUtils.formatTime(date));
        }
    }

    void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    void onDateChanged(Button button, Date date) {

        // Start change: the base class updates the start, then the duration is recomputed against
        // dateEnd. With an end of 10:30 and a start moved to 11:00 the result is -30, so the end
        // time is cleared and the duration set to 0.
        if (button == this.buttonDate) {
            super.onDateChanged(button, date);

            int duration = 0;
            if (dateEnd == null) {
                duration = 0;
            } else {
                // Integer division truncates, so 90.5 minutes become 90.
                duration = (int) ((dateEnd.getTime() - dateActivity.getTime()) / 60000L);
            }
            if (duration < 0) {
                this.setEndTime(null);
                this.setDuration(0);
            } else {
                this.setDuration(duration);
            }
        } else if (button == this.buttonUntil) {
            this.setEndTime(date);

            int duration = 0;
            if (dateEnd == null) {
                duration = 0;
            } else {
                duration = (int) ((dateEnd.getTime() - dateActivity.getTime()) / 60000L);
            }

            // End change: an end before the start moves the start to the end and sets the duration
            // to 0. The clone keeps the two fields from sharing one Date object.
            if (duration < 0) {
                this.setStartTime((Date) this.dateEnd.clone());
                this.setDuration(0);
            } else {
                this.setDuration(duration);
            }
        }
    }

    /**
     * Adds end time, duration and attachments to the base entry; attachments are only overwritten
     * when non-null. An edited status keeps its params, and a new entry built from a lesson gets
     * the lesson id as a string.
     */
    @Override
    public BCStatus getStatusForSave(BCKid kid) {
        BCStatus entry = super.getStatusForSave(kid);

        if (entry == null) {
            return null;
        }

        entry.endTime = dateEnd;
        entry.duration = duration;
        if (attachments != null) {
            entry.attachments = attachments;
        }
        if (statusToEdit != null) {
            entry.params = statusToEdit.params;
        } else if (lessonSelected != null) {
            entry.params = String.valueOf(lessonSelected.getLessonId());
        }

        return entry;
    }

    @Override
    public boolean doSave() {

        // An empty title shows an alert and blocks saving.
        if (text.getText().length() == 0) {
            BCUtils.showAlert(this, BCUtils.getLabel(R.string.error_title));
            return false;
        }

        // isSaving guards against a second save starting while one is in progress.
        if (isSaving) {
            return false;
        }

        isSaving = true;

        boolean result = false;

        Intent intent = new Intent();
        // One local id is shared by every kid's copy of the entry.
        long localId = BCStatus.generateNewLocalId();
        if (this.isMultipleKidSelected()) {
            BCStatus status = null;
            // Each selected kid gets its own status with the shared localId and attachments,
            // queued with preAddEntryToSend.
            for (Long kidId : selectedKidIds) {
                BCKid kid = BCUser.getActiveUser().getKid(kidId);
                status = this.getStatusForSave(kid);
                status.localId = localId;
                status.attachments = attachments;
                kid.getLocalInfo().preAddEntryToSend(status, this.oldStatusEndDate, this.oldStatusStartDate);
            }

            // One entry per attachment, each with its own indexed local id
            if (status != null && status.attachments !=null) {
                // One clone is sent per attachment, with index j, to all selected kids; with two
                // attachments the ids end in _0 and _1.
                for (int j = 0; j < status.attachments.length(); j++) {
                    BCStatus tempStatus = status.clone();
                    tempStatus.setLocalidIndex(j);
                    String tempLocalId = tempStatus.localId +"_" + String.valueOf(j);
                    BCSynchronizer.getSynchronizer().addEntryForMultipleKids(tempStatus, tempLocalId, selectedKidIds);
                }
            }



            // Runs once after all kids have been pre-queued.
            BCKidLocalInfo.onPostAddEntryToSend();

            BCSynchronizer.getSynchronizer().synchronizeNow();

        } else {
            // Single kid: the status is queued directly with addEntryToSend.
            BCKid kid = this.getKid();
            BCStatus status = this.getStatusForSave(kid);
            if (status != null) {
                status.localId = localId;
                status.attachments = attachments;
                kid.getLocalInfo().addEntryToSend(status, this.oldStatusEndDate, this.oldStatusStartDate);
            }
        }

        result = this.onStatusSaved();

        BCSynchronizer.getSynchronizer().synchronizeNow();

        BCUtils.showToast(this, BCUtils.getLabel(R.string.EntrySaved));



        // When the activity is hosted in a parent activity, the result is set on the parent
        // instead.
        if (this.getParent() == null) {
            this.setResult(Activity.RESULT_OK, intent);
        } else {
            this.getParent().setResult(Activity.RESULT_OK, intent);
        }

        // The screen only closes when onStatusSaved reports success.
        if (result) {
            this.finish();
        }

        return result;
    }

}
