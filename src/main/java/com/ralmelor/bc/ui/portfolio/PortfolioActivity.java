/*
 * Shows the active kid's portfolio for a chosen date range, either grouped by category or not, and
 * lets the user export it as a PDF. The fromDate and toDate calendars and the byCategorie flag
 * hold the filter state. The date buttons, the radio group and the parent's list-change callback
 * update that state and then call refreshList, which passes copies of it to the list adapter. The
 * share menu can ask the server to generate a PDF, poll until it is ready, download it into the
 * cache directory and open it. It can also ask the server to create a status document and then
 * start a synchronization.
 */
package com.ralmelor.bc.ui.portfolio;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
import com.ralmelor.bc.ui.PortfolioListAdapter;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioActivity extends ChildMenuAbstractActivity {

    /**
     * MIME type handed to BCUtils.openDocument for both the cached-file path and the freshly
     * downloaded PDF.
     */
    static String portfolioPdfmimeType = "application/pdf";
    /**
     * Shared across the repeated calls of waitForPortfolioDoc: it is created only when absent or
     * not showing, so later polls reuse one dialog, and each end path (error, login redirect,
     * download finished) dismisses it.
     */
    ProgressDialog      progress = null;

    /**
     * Range start, set to 00:00:00 of its day; toDate is set to 23:59:00 so that the range covers
     * both end days completely.
     */
    private Calendar    fromDate;
    private Calendar    toDate;
    private ListView    listView;
    private Button      fromDateButton;
    private Button      toDateButton;
    private TextView    countLabel;
    private PortfolioListAdapter adapter;
    private RadioGroup  typeRadio;
    private BCKid       kid;
    /**
     * True groups entries by category; it follows the byCategory radio button, goes to the
     * adapter, and is sent as the byCategory request parameter.
     */
    private boolean     byCategorie;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.portfoliolayout);

        // colorize toolbar
        findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

        // The order matters. initKid sets kid, which getRequestParams reads. initButton creates
        // fromDate/toDate, which refreshList copies. initList creates the adapter before
        // refreshList uses it.
        this.initKid();
        this.initButton();
        this.initList();
        this.refreshList();
    }

    private void initKid() {
        this.kid = BCKid.getActiveKid();

        // The photo button is made visible only for a positive photo id; otherwise it keeps
        // whatever visibility the layout gives it.
        if (this.kid.photoId > 0) {
            ImageButton iv = (ImageButton)this.findViewById(R.id.photo);
            iv.setVisibility(View.VISIBLE);
            BCApplication.getImageLoader().DisplayImage(this.kid.getPhotoUrl(false), new ImageLoaderViewHolder(iv));
        }

        TextView tv = (TextView)this.findViewById(R.id.headerTitle);
        tv.setText(getString(R.string.KidPortfolio, this.kid.name));
    }

    private void initButton() {
        this.byCategorie = true;

        // The null checks keep dates that already exist. On first use, opening the screen on 15
        // March at 14:30 gives a range from 15 February 00:00:00 to 15 March 23:59:00.
        if (this.fromDate == null) {
            this.fromDate = Calendar.getInstance();
            this.fromDate.set(Calendar.HOUR_OF_DAY, 0);
            this.fromDate.set(Calendar.MINUTE, 0);
            this.fromDate.set(Calendar.SECOND, 0);
            // The month is subtracted after the time is cleared, and Calendar clamps the day, so
            // 31 March becomes the last day of February.
            this.fromDate.add(Calendar.MONTH, -1);
        }
        if (this.toDate == null) {
            this.toDate = Calendar.getInstance();
            this.toDate.set(Calendar.HOUR_OF_DAY, 23);
            this.toDate.set(Calendar.MINUTE, 59);
            this.toDate.set(Calendar.SECOND, 0);
        }

        this.countLabel = (TextView)this.findViewById(R.id.labelEntryCount);
        this.fromDateButton = (Button)this.findViewById(R.id.ButtonFromDate);
        this.toDateButton = (Button)this.findViewById(R.id.ButtonToDate);

        // Each listener passes the field calendar itself, not a copy. showDateTimeDialog then
        // tells the ends apart by identity and edits that calendar in place.
        this.fromDateButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateTimeDialog(fromDate);
                }
            });
        this.toDateButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateTimeDialog(toDate);
                }
            });


        // Runs after both date buttons are looked up, because it writes their text.
        this.updateDateButton();

        this.typeRadio = (RadioGroup)findViewById(R.id.portfolioType);
        this.typeRadio.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Any checked id other than byCategory means not grouped, and the list
                        // reloads at once with the new grouping.
                        byCategorie = (checkedId == R.id.byCategory);
                        refreshList();
                    }
                });

        this.findViewById(R.id.viewAsSlideShow).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSlideShow();
                    }
                });
        ImageButton shareButton = ((ImageButton)this.findViewById(R.id.shareButton));
        shareButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popup = new PopupMenu(PortfolioActivity.this, findViewById(R.id.shareButton));
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.portfolio_menu, popup.getMenu());
                        // Setting the menuItem on Click Listener
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                // The 70-photo limit is tested before the item id, so neither
                                // export starts while the adapter reports more than 70 photos. The
                                // %MAX_PHOTO_NR% placeholder in the message is replaced with that
                                // same limit.
                                if (adapter.photoCount > 70) {
                                    String mess = BCUtils.getLabel(R.string.Portfolio_pdf_TooManyPhotos).replace("%MAX_PHOTO_NR%", Integer.toString(70));
                                    BCUtils.showAlert(PortfolioActivity.this, mess);
                                    return true;
                                }
                                if (item.getItemId() == R.id.downloadAsPDF) {
                                    downloadAsPdf();
                                } else if (item.getItemId() == R.id.saveAsPDF) {
                                    saveAsPdf();
                                }
                                return true;
                            }
                        });
                        popup.show();
                    }
                });
    }

    /**
     * The result starts with "&" so it can be appended straight to a command string. For example:
     * "&kid=12&start=<day stamp>&end=<day stamp>&byCategory=true&timestamp=<now in ms>". The
     * timestamp makes every request string different.
     */
    private String getRequestParams() {
        String result="&kid="+kid.kidId;

        result+="&start="+BCDateUtils.getDayTimeStampFromCalendar(fromDate);
        result+="&end="+BCDateUtils.getDayTimeStampFromCalendar(toDate);

        result+="&byCategory="+byCategorie;
        result+="&timestamp="+(new Date().getTime());

        return result;
    }

    private void downloadAsPdf() {
        // The millisecond timestamp in the name gives each download its own cache file name, of
        // the form "Portfolio-<kid name>-<ms>".
        long timestamp = new Date().getTime();
        String fileName = "Portfolio-"+this.kid.name+"-"+timestamp;
        File cacheDir = BCUtils.getCacheDir(this);
        File file = (cacheDir == null || fileName == null) ? null : new File(cacheDir, fileName);

        // A file already present under this name is opened directly, without any server request.
        if ((file != null) && file.isFile()) {
            BCUtils.openDocument(this, file, portfolioPdfmimeType);
            return;
        }


        final File finalFile = file;
        // This request only starts generation on the server. Its answer carries the docId that the
        // polling uses, and optLong yields 0 when docId is absent.
        BCConnect.asynchCommandRequest(this, 0, "PortfolioCmd&command=generatePdfAsync"+this.getRequestParams(), new BCConnectAsynchResult() {
            @Override
            public void onError(String errorMessage, int errorCode) {
                BCUtils.showError(PortfolioActivity.this, errorMessage);
            }
            @Override
            public void redirectToLogin() {
                startActivity(new Intent(PortfolioActivity.this, LoginActivity.class));
            }
            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                long docId = json.optLong("docId");

                waitForPortfolioDoc(docId, finalFile);
            }
        }, null);
    }
    /**
     * Polls isPdfDocumentReady. Each answer without a true "ready" value sends the same request
     * again from onSuccess, so polling goes on until the document is ready or an error or login
     * redirect occurs. BCConnect.getFile returns its result directly, so the ready document is
     * fetched on a separate thread, and the dialog is then updated back on the UI thread.
     */
    private void waitForPortfolioDoc(final long docId, final File file) {
        // On the first call this creates the dialog; on repeated polls the dialog is still showing
        // and is reused.
        if (this.progress == null || !this.progress.isShowing()) {
            this.progress = ProgressDialog.show(PortfolioActivity.this, "", BCUtils.getLabel(R.string.pleaseWait), true);
        }

        BCConnect.asynchCommandRequest(this, 0, "PortfolioCmd&command=isPdfDocumentReady&docId="+docId, new BCConnectAsynchResult() {
            @Override
            public void onError(String errorMessage, int errorCode) {
                PortfolioActivity.this.progress.dismiss();
                BCUtils.showError(PortfolioActivity.this, errorMessage);
            }
            @Override
            public void redirectToLogin() {
                PortfolioActivity.this.progress.dismiss();
                startActivity(new Intent(PortfolioActivity.this, LoginActivity.class));
            }
            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                // optBoolean yields false when "ready" is missing, which counts as not ready and
                // triggers another poll.
                if (json.optBoolean("ready")) {
                    final String docUrl = "GetCmd?cmd=PortfolioCmd&command=getPdfDocument&docId="+docId;

                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            final boolean success = BCConnect.getFile(docUrl, file);

                            // The progress dialog and the error or open calls are touched only on
                            // the UI thread.
                            PortfolioActivity.this.runOnUiThread(
                             new Runnable() {
                                 @Override
                                 public void run() {
                                     PortfolioActivity.this.progress.dismiss();
                                     if (!success) {
                                         BCUtils.showError(PortfolioActivity.this, R.string.ErrorDownloadDocument);
                                         return;
                                     }
                                     BCUtils.openDocument(PortfolioActivity.this, file, portfolioPdfmimeType);
                                 }
                             }
                            );
                        }
                    };
                    thread.start();
                } else {
                    waitForPortfolioDoc(docId, file);
                }
            }
         }, null);

    }

    /**
     * Asks the server to create a status document with the current filter parameters. On success
     * it shows a confirmation naming the kid and asks the synchronizer to run now; no local file
     * is involved.
     */
    private void saveAsPdf() {

        BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "PortfolioCmd&command=createStatusDocument"+this.getRequestParams(), new BCConnectAsynchResult() {
            @Override
            public void onError(String errorMessage, int errorCode) {
                BCUtils.showError(PortfolioActivity.this, errorMessage);
            }
            @Override
            public void redirectToLogin() {
                startActivity(new Intent(PortfolioActivity.this, LoginActivity.class));
            }
            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                BCUtils.showAlert(PortfolioActivity.this, getString(R.string.PortfolioSaved, kid.name));

                BCSynchronizer.getSynchronizer().synchronizeNow();
            }
        }, null);
    }

    private void initList() {
        this.listView = (ListView)this.findViewById(R.id.portfolioListView);
        // Must exist before refreshList runs, which reads the adapter and its counts.
        this.adapter = new PortfolioListAdapter(this);
        this.listView.setAdapter(this.adapter);
    }

    private void refreshList() {
        // The adapter gets fresh Calendar copies, so later in-place edits from the date picker on
        // fromDate or toDate do not change the calendars already handed to the adapter.
        Calendar afromDate = Calendar.getInstance();
        afromDate.setTime(fromDate.getTime());

        Calendar atoDate = Calendar.getInstance();
        atoDate.setTime(toDate.getTime());

        this.adapter.changeOptions(afromDate, atoDate, byCategorie, this.listView);
        // The counts are read right after changeOptions, so the label shows entryCount and
        // photoCount as they are when that call returns.
        this.countLabel.setText(getString(R.string.Portfolio_Count, this.adapter.entryCount, adapter.photoCount));
    }

    private void openSlideShow(){
        this.adapter.openSlideShow();
    }

    /**
     * The picker opens on adate's current day and only the date is chosen; the time of day is
     * forced by which field is being edited.
     */
    void showDateTimeDialog(final Calendar adate) {
        // Create the dialog
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The identity test against the fromDate field decides the end: any other calendar
                // is treated as the range end and set to 23:59:00.
                if (adate == fromDate) {
                    adate.set(year, monthOfYear, dayOfMonth, 0, 0, 0); // start to 00:00
                } else {
                    adate.set(year, monthOfYear, dayOfMonth, 23, 59, 0); // end to 23:59:00
                }
                updateDateButton();
                refreshList();
            }
        };

        new DatePickerDialog(this, dateSetListener, adate.get(Calendar.YEAR), adate.get(Calendar.MONTH),
                adate.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateDateButton() {
        String dateIn=BCDateUtils.formatDate(this.fromDate.getTime());
        this.fromDateButton.setText(dateIn);

        String dateOut=BCDateUtils.formatDate(this.toDate.getTime());
        this.toDateButton.setText(dateOut);
    }

    @Override
    protected void onCustoChanged() {
    }

    @Override
    protected void onListChangedInternal() {
        // When the parent reports a list change, the list reloads with the unchanged dates and
        // grouping.
        this.refreshList();
    }

    @Override
    public void redrawKid() {

    }

    @Override
    public void showMenuButtons() {
    }

}
