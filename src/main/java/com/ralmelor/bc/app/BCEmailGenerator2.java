/*
 * Builds and shares an activity report for the active kid. A dialog collects the date range, the
 * output format, a category filter and the photo options. On OK a background thread walks the
 * kid's entries day by day into an HTML body or a CSV buffer, or lists every milk stash entry
 * instead. It then writes the results as files into a fresh temp folder and opens a send chooser.
 * Photos download asynchronously into holder objects, and generateEmail waits on each holder
 * before sending. Saved image URIs collect in a shared list and are either attached or inlined as
 * base64 by replacing %imageN.jpg% placeholders. One instance serves one email, since its
 * counters, buffers and URI list are never reset.
 */
package com.ralmelor.bc.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCKidSummary;
import com.ralmelor.bc.core.BCMilkStash;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.AdapterCategoriesBase;
import com.ralmelor.bc.ui.AdapterCategoriesSpinner;
import com.ralmelor.bc.ui.milkstash.StashListAdapter;
import com.ralmelor.bc.ui.post.PostBehaviorLayout;
import com.ralmelor.bc.ui.post.PostGenericLayout2;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCTimeStamp;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoader;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.ThemeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the dialog buttons, the format spinner and the range radio group.
 * sendEmail creates a new instance each time, so fields such as emailImageCount, uris and
 * emailHolders start empty for every email.
 */
public class BCEmailGenerator2 implements View.OnClickListener, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * These values must match the item order in the emailFormats array, because format is read
	 * with getSelectedItemPosition rather than mapped from a value.
	 */
	static final int FORMAT_HTML_BYTIME = 0;
	static final int FORMAT_HTML_BYCATEGORY = 1;
	static final int FORMAT_CSV = 2;

	/**
	 * Range modes set by onCheckedChanged. On OK, TODAY and THIS_MONTH overwrite both dates, while
	 * CUSTOM keeps whatever the date pickers set.
	 */
	static final int TODAY = 0;
	static final int THIS_MONTH = 1;
	static final int CUSTOM = 2;

	/**
	 * Thin gray divider placed between entries in a list. The summary box uses the same markup
	 * through SUMMARY_SEPARATOR_ROW.
	 */
	static final String SEPARATOR_ROW = "<div style='height:1px; margin-left:10px; margin-right:10px; margin-top:5px; margin-bottom:5px; background-color:lightgray'></div>";
	static final String SUMMARY_SEPARATOR_ROW = SEPARATOR_ROW;


    /**
     * Per-email folder set by createTmpFolderForEmail. Activity.html, Data.csv and every
     * imageN.jpg are written here, and ImageLoaderEmailHolder writes into it from loader
     * callbacks. The folder must therefore exist before getHtmlForStatus queues any download.
     */
    File tmpFolder;

	/**
	 * Index of the chosen format spinner item, copied on OK; compared against the FORMAT_
	 * constants.
	 */
	int format;
	Spinner formatChoice;

	Spinner filterChoice;
	/**
	 * attachPhotos keeps the downloaded .jpg files as attachments. embedPhotos makes
	 * addImageToBody inline them as base64 in the HTML. The two can be set independently.
	 */
	boolean attachPhotos;
	boolean embedPhotos;

	int type = TODAY;
	/**
	 * Index 0 is the range start and index 1 is the end. Each buttonsDate entry shows the matching
	 * date.
	 */
	Calendar dates[] = new Calendar[2];
	Button buttonsDate[] = new Button[2];
	

    CheckBox checkImages;
    CheckBox embedImages;

	BCKid kid;
	/**
	 * generateEmail creates only one of these two buffers, chosen by format, and its day loop
	 * tests mailBody first. The milk stash path fills both, so both files get attached.
	 */
	StringBuffer mailBody;
	StringBuffer csvData;
	Dialog dialog;
	Activity parentActivity;
	ProgressDialog waitdialog;
	/**
	 * When true, days go from dates[0] up to dates[1], while entries inside a day are read from
	 * the last list index down. When false, both directions flip.
	 */
	boolean firstToLast = true;


    ArrayList<Uri> unsynchUris;
    /**
     * uris is a synchronized view of unsynchUris. Loader callbacks and the generating thread add
     * through uris. The Intent needs the concrete ArrayList, so createAndSendTheEmail hands over
     * unsynchUris only after every holder has finished.
     */
    List<Uri> uris = Collections.synchronizedList(unsynchUris = new ArrayList<>());
	/**
	 * Running count of queued photo downloads, used to name the files image1.jpg, image2.jpg and
	 * so on. getHtmlForStatus numbers its embed placeholders from the same counter so the names
	 * line up.
	 */
	int emailImageCount = 0;
    /**
     * One holder per queued download. generateEmail waits on each of them before building the
     * Intent.
     */
    ArrayList<ImageLoaderEmailHolder> emailHolders = new ArrayList<>();


	/**
	 * A value of zero or less disables category filtering. Otherwise it holds the selected
	 * category id, compared against the normalized category of each entry.
	 */
	int filter = -1;
	/**
	 * Set to true on OK only for the observation filter, when the active user has access to the
	 * private feature.
	 */
	boolean showPrivateEntries = false;

	/**
	 * Entry point. A fresh generator per call keeps state from an earlier email from leaking into
	 * this one.
	 */
	public static void sendEmail(Activity parentActivity) {
		BCEmailGenerator2 gen = new BCEmailGenerator2();
		gen.showDialog(parentActivity);
		
	}

	/**
	 * Inflates the dialog, wires listeners, fills the two spinners, seeds the custom dates and
	 * tints the controls before showing it. Generation does not start until OK is pressed.
	 */
	void showDialog(Activity parentActivity) {
		this.parentActivity = parentActivity;
		dialog = new Dialog(parentActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Applies the configured theme only while inflating so the dialog views pick it up, then
		// puts the activity back on the app's base style.
		parentActivity.setTheme( ThemeUtils.getInstance().getTheme() );
		LayoutInflater li = (LayoutInflater)parentActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View dialogView = li.inflate(R.layout.email_dialog, null );
		dialog.setContentView(dialogView);
		parentActivity.setTheme( R.style.BabyConnect );
		dialogView.findViewById( R.id.OkButton ).setOnClickListener(this);
		dialogView.findViewById( R.id.CancelButton ).setOnClickListener(this);
		buttonsDate[0] = (Button)dialogView.findViewById( R.id.startDate );
		buttonsDate[0].setOnClickListener(this);
		buttonsDate[1] = (Button)dialogView.findViewById( R.id.endDate );
		buttonsDate[1].setOnClickListener(this);
		RadioGroup group = (RadioGroup)dialogView.findViewById( R.id.radioGroup);
		group.setOnCheckedChangeListener(this);

		formatChoice = (Spinner)dialogView.findViewById( R.id.emailSpinner );
		ArrayList<String> list = new ArrayList<>(Arrays.asList(parentActivity.getBaseContext().getResources().getStringArray(R.array.emailFormats)));
		ArrayAdapter adapter = new ArrayAdapter<String>(parentActivity, R.layout.spinner_format_items, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		formatChoice.setAdapter(adapter);
		formatChoice.setOnItemSelectedListener(this);
		
		filterChoice = (Spinner)dialogView.findViewById( R.id.emailFilterSpinner );
        // The filter spinner offers the category list plus one extra trailing value handled by
        // generateEmailForMilkStash. The no-filter entry comes from the emailNoFilter label passed
        // to the adapter.
        Integer[] listOfCat = AdapterCategoriesBase.getCategories();
        Integer[] listOfCatWithNoFilter = new Integer[listOfCat.length + 1];
        for (int iPos = 0; iPos < listOfCat.length; iPos++) {
            listOfCatWithNoFilter[iPos] = listOfCat[iPos];
        }
        listOfCatWithNoFilter[listOfCatWithNoFilter.length-1] = 2250; // add milk Stash

        AdapterCategoriesSpinner spinnerArrayAdapter = new AdapterCategoriesSpinner(parentActivity, R.string.emailNoFilter, listOfCatWithNoFilter);
        filterChoice.setAdapter(spinnerArrayAdapter);
        filterChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Shows the include-private checkbox only for the observation filter when private
                // access is allowed. onClick repeats the same test, so a hidden box never affects
                // the result.
                int filter = (Integer)filterChoice.getSelectedItem();
                dialogView.findViewById(R.id.emailIncludePrivate).setVisibility( filter == BCStatus.SCSTATUS_OBSERVATION && PostGenericLayout2.activeUserHasAccessToPrivateFeature() ? View.VISIBLE : View.GONE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // default value for images option
		checkImages = (CheckBox)dialog.findViewById( R.id.emailImages );
        embedImages = (CheckBox)dialog.findViewById( R.id.emailEmbedImages );
        // When the embed option exists, attaching starts unchecked. Otherwise the embed box is
        // hidden, and on OK embedPhotos simply copies attachPhotos.
        if(BCPreferences.isEmailEmbedOptionAvailable()){
            checkImages.setChecked(false);
        }else{
            embedImages.setVisibility(View.GONE);
        }
		// Default custom range: end is now and start is one calendar month earlier, for example 15
		// March back to 15 February. Both are overwritten on OK unless CUSTOM is selected.
		dates[1] = Calendar.getInstance();
		buttonsDate[1].setText( BCDateUtils.formatDate(dates[1].getTime() ) );
		dates[0] = Calendar.getInstance(); 
		dates[0].add(Calendar.MONTH, -1);
		buttonsDate[0].setText( BCDateUtils.formatDate(dates[0].getTime() ) ); 
		RadioButton month = (RadioButton)dialogView.findViewById( R.id.emailMonth );
		// Labels the this-month radio button with the current month's name.
		month.setText( BCDateUtils.formatMonth( new Date() ) );
		TextView title = (TextView)dialogView.findViewById( R.id.dialogTitle );
		title.setText( R.string.emailDesc );
		dialogView.findViewById(R.id.layoutTitle).setBackgroundColor(getTintColor());
        Button okButton = (Button)dialogView.findViewById(R.id.OkButton);
        okButton.getBackground().setColorFilter(getButtonColor(), PorterDuff.Mode.SRC_ATOP);

		// Below Lollipop only the two checkboxes get tinted, through the compat helper. The radio
		// buttons keep their default tint there.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            CompoundButtonCompat.setButtonTintList((CheckBox)dialogView.findViewById(R.id.emailEmbedImages), ColorStateList.valueOf(getTintColor()));
            CompoundButtonCompat.setButtonTintList((CheckBox)dialogView.findViewById(R.id.emailImages), ColorStateList.valueOf(getTintColor()));
        }else {
            ((RadioButton) dialogView.findViewById(R.id.emailToday)).setButtonTintList(ColorStateList.valueOf(getTintColor()));
            ((RadioButton) dialogView.findViewById(R.id.emailMonth)).setButtonTintList(ColorStateList.valueOf(getTintColor()));
            ((RadioButton) dialogView.findViewById(R.id.emailCustom)).setButtonTintList(ColorStateList.valueOf(getTintColor()));
            ((CheckBox) dialogView.findViewById(R.id.emailEmbedImages)).setButtonTintList(ColorStateList.valueOf(getTintColor()));
            ((CheckBox) dialogView.findViewById(R.id.emailImages)).setButtonTintList(ColorStateList.valueOf(getTintColor()));
        }
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view id. The date buttons open pickers, and OK starts
		// generation.
		switch (v.getId()) {
		case R.id.CancelButton:
			dialog.cancel();
			break;
		case R.id.OkButton:
			// All dialog values are read before cancel. The option fields are then stable while
			// the background thread runs.
			attachPhotos = checkImages.isChecked();
            embedPhotos = BCPreferences.isEmailEmbedOptionAvailable() ? embedImages.isChecked() : attachPhotos;
			format = formatChoice.getSelectedItemPosition();
			filter = ((Integer) filterChoice.getSelectedItem()).intValue();
			if(filter == BCStatus.SCSTATUS_OBSERVATION && PostGenericLayout2.activeUserHasAccessToPrivateFeature()){
				showPrivateEntries =((CheckBox)dialog.findViewById(R.id.emailIncludePrivate)).isChecked();
			}else{
				showPrivateEntries = false;
			}
			dialog.cancel();
			// TODAY sets both ends to now, and THIS_MONTH moves the start to day 1 of the current
			// month. CUSTOM keeps the picker dates unchanged.
			if(type == TODAY){
				dates[1] = Calendar.getInstance();
				dates[0] = Calendar.getInstance();
			}else if(type == THIS_MONTH){
				dates[1] = Calendar.getInstance();
				dates[0] = Calendar.getInstance();
				dates[0].set(Calendar.DAY_OF_MONTH, 1);
			}
			// A start after the end collapses onto the end. For example, start on the 20th and end
			// on the 10th both become the 10th, giving a one-day report.
			if(dates[0].after(dates[1])) {
				dates[0] = (Calendar)dates[1].clone();
			}
			waitdialog = new ProgressDialog(parentActivity);
			waitdialog.setTitle("");
			waitdialog.setMessage(BCUtils.getLabel(R.string.generatingEmailPleaseWait));
			waitdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Initial progress maximum is the whole days between the two instants, so today to
			// today gives 0. Each queued photo later adds 1 to the maximum, and each visited day
			// and saved image adds 1 to the progress.
			waitdialog.setMax( (int) ((dates[1].getTimeInMillis()-dates[0].getTimeInMillis())/86400000L ) );
			waitdialog.show();
			// Work runs off the UI thread because it does file and network I/O and blocks on image
			// holders. The milk stash filter takes a separate path that ignores the date range.
			new Thread() {
				public void run() {
					if(filter == BCStatus.SCSTATUS_MILK_STASH){
						generateEmailForMilkStash();
					}else{
						generateEmail();
					}
					waitdialog.dismiss();
				}
			}.start();
			break;
		case R.id.startDate:
			selectDate( 0 );
			break;
		case R.id.endDate:
			selectDate( 1 );
			break;
		}
	}
	
	/**
	 * Only the custom choice shows the two date buttons. TODAY and THIS_MONTH recompute their
	 * dates on OK.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		boolean bShowRange = false;
		if(checkedId == R.id.emailToday){
			type = TODAY;
		}else if(checkedId == R.id.emailMonth){
			type = THIS_MONTH;
		}else{
			type = CUSTOM;
			bShowRange = true;
		}
		dialog.findViewById(R.id.emailDates).setVisibility( bShowRange?View.VISIBLE:View.GONE );
	}
	
	/**
	 * The picker opens on the stored date. onDateSet changes only the year, month and day, so the
	 * time of day stays until generateEmail zeroes it.
	 */
	public void selectDate( final int dateIndex ) { 
		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int month,int day) {
				dates[dateIndex].set(year,month,day);
				buttonsDate[dateIndex].setText( BCDateUtils.formatDate(dates[dateIndex].getTime() ) );
			}
		};
		DatePickerDialog dpd = new DatePickerDialog(dialog.getContext(), listener,
				dates[dateIndex].get(Calendar.YEAR), dates[dateIndex].get(Calendar.MONTH),
                dates[dateIndex].get(Calendar.DAY_OF_MONTH));
		dpd.show();
	}

    /**
     * Uses a subfolder of the external files directory when writable storage exists, otherwise the
     * cache directory. It then adds a unique tmp<millis> subfolder so separate emails never
     * overwrite each other's Activity.html or imageN.jpg.
     */
    public void createTmpFolderForEmail(){
        if(BCUtils.hasWritableSDCard()){
            tmpFolder = new File(parentActivity.getExternalFilesDir(null),"BabyConnect");
        }else{
            tmpFolder = parentActivity.getCacheDir();
        }
        if(!tmpFolder.exists()){
            tmpFolder.mkdirs();
        }
        tmpFolder = new File(tmpFolder, "tmp"+System.currentTimeMillis());
        if(!tmpFolder.exists()){
            tmpFolder.mkdirs();
        }
        // Registers the folder with the deleteOnExit helper so it is cleaned up with its files.
        BCUtils.deleteOnExit(tmpFolder);
    }

	/**
	 * Main generation path for the normal formats, run on the worker thread. It normalizes the
	 * range, renders the day-0 special entries, visits each day in the chosen order, waits for
	 * photo downloads, and then hands the subject to createAndSendTheEmail.
	 */
	public void generateEmail() {
		final BCUser activeUser = BCUser.getActiveUser();
		
		// A sort-order preference of "0", which is also the default, means oldest day first.
		firstToLast = BCPreferences.getStringSettings("PrefsEmailSortOrder", "0").equals( "0" );
		
		// Truncating both ends to midnight makes the day count whole and lets the loop land
		// exactly on the end date. For example, 1 March 00:00 to 3 March 00:00 gives nrOfDays 2,
		// and the loop visits 3 days.
		dates[0].set(Calendar.HOUR_OF_DAY,0);
		dates[0].set(Calendar.MINUTE,0);
		dates[0].set(Calendar.SECOND,0);
		dates[0].set(Calendar.MILLISECOND,0);
		dates[1].set(Calendar.HOUR_OF_DAY,0);
		dates[1].set(Calendar.MINUTE,0);
		dates[1].set(Calendar.SECOND,0);
		dates[1].set(Calendar.MILLISECOND,0);
		long nrOfDays = (dates[1].getTimeInMillis() - dates[0].getTimeInMillis() ) / 86400000L;
		
		
		// get tmp folder
        createTmpFolderForEmail();
		
		
		// With no active kid, nothing is built or sent. The worker thread still dismisses the
		// progress dialog.
		kid = BCKid.getActiveKid();
		if(kid == null) return;
		
		BCKidLocalInfo kidInfo = kid.getLocalInfo();
		// A range of at most one day uses the single-day title. In the template, %1 becomes the
		// kid's name and %2 and %3 become the long start and end dates.
		String strDesc = BCUtils.getLabel( nrOfDays <= 1?R.string.emailTitleDay:R.string.emailTitlePeriod );
		strDesc = strDesc.replace("%1", kid.name);
		strDesc = strDesc.replace("%2", BCDateUtils.formatDateLong( dates[0].getTime() ));
		strDesc = strDesc.replace("%3", BCDateUtils.formatDateLong( dates[1].getTime() ));

		DateFormat df = DateFormat.getDateInstance( DateFormat.SHORT );
		BCUtils.log(Level.INFO,  "Email for "+kid.name+". Filter "+filter+", format "+format+", NrOfDays "+nrOfDays);
		BCUtils.log(Level.INFO,""+df.format(dates[0].getTime())+" to "+df.format(dates[1].getTime()));
		// Opens the HTML wrapper. The footer and closing tags are added only in
		// createAndSendTheEmail.
		if(format == FORMAT_HTML_BYTIME || format == FORMAT_HTML_BYCATEGORY){
			mailBody = new StringBuffer("<body style='margin:0px;padding:0px;'><meta name='x-apple-disable-message-reformatting' http-equiv='Content-Type' content='text/html; charset=UTF-8' /><div style='width:500px; background-color:#F6F6F6; font-family:Avenir; margin:auto; font-size:20px; padding-top:20px;'>");
		}
		if(format == FORMAT_CSV){
			// CSV starts with a localized header line. Each row from addCsvEntry has nine fields:
			// start, end, duration, type, measure, unit, text, notes and poster.
			csvData = new StringBuffer(BCUtils.getLabel(R.string.emailCsvHeader));
		}

		final int increm = firstToLast ? 1 : -1;

		// Walks from the start date forward, or from the end date backward, depending on the sort
		// order.
		Calendar curDate = (firstToLast ? (Calendar)dates[0].clone(): (Calendar)dates[1].clone());

		// special entries
		ArrayList<BCStatus> specialStatusList = kidInfo.getEntriesForDay(0);
		if (specialStatusList != null) {
			StringBuffer specialStatusStr = null;
			for (BCStatus specialStatus : specialStatusList) {
				String htmlSpecialStatus = getHtmlForSpecialStatus(specialStatus);
				if (specialStatusStr == null) {
					specialStatusStr = new StringBuffer(htmlSpecialStatus);
				} else {
					specialStatusStr.append(SEPARATOR_ROW);
					specialStatusStr.append(htmlSpecialStatus);
				}
			}
			if (specialStatusStr != null && mailBody != null) {
				mailBody.append(getSpecialCategoryBox(specialStatusStr.toString()));
			}
		}

		BCUtils.log( Level.INFO, "current date: "+df.format( curDate.getTime() ) );
		// Both bounds are tested so the loop stops in either direction. In reverse, with start on
		// the 1st and end on the 3rd, it visits 3, 2 and 1, and stops when the 0th fails the start
		// check.
		while (curDate.compareTo(dates[1]) <= 0 && curDate.compareTo(dates[0]) >= 0) {

			long dayTimeStamp = BCDateUtils.getDayTimeStampFromCalendar(curDate);

			ArrayList<BCStatus> entries = kidInfo.getEntriesForDay( dayTimeStamp);
			BCUtils.log( Level.INFO, "entry count for "+dayTimeStamp+"-"+df.format( curDate.getTime() )+": "+((entries==null)?"null":(""+entries.size())) );

			// Days with no entries still advance the date and the progress bar.
			if(entries != null && entries.size() > 0) {
				if(mailBody != null){

					// The day is rendered first so its date header appears only when something
					// survived the filter and privacy checks.
					StringBuffer sb = getHtmlForDay(entries);
					if(sb != null && sb.length() > 0){
						mailBody.append("<div style='text-align:center; margin-top:40px;margin-bottom:20px;'>");
						mailBody.append("<div style='font-weight:bold; font-size:1.2rem;'>").append(BCDateUtils.formatDateLong(curDate.getTime())).append("</div>");
						if(kid.birthday != null){
							String ageFormatted = kid.getFormattedAge(new Date(), true, false);
							// A null age falls back to the day-of-birth label. An empty age string
							// leaves the age line out entirely.
							if(ageFormatted == null){
								ageFormatted = BCUtils.getLabel(R.string.DayOfBirth);
							}
							if(!ageFormatted.isEmpty()){
								mailBody.append("<div style='font-size:0.8rem; color:gray;'>").append(ageFormatted).append("</div>");
							}
						}
						mailBody.append("</div>");
						// The summary box must be appended after the date header and before the
						// day's entries, because insertSummary writes straight into mailBody.
						insertSummary( curDate.getTime() );

						mailBody.append(sb);
						mailBody.append("<br>");
					}

				}else if(csvData != null){
					addCsvForDay(entries);
				}
			}
			curDate.add( Calendar.DATE , increm);
			
			waitdialog.incrementProgressBy( 1 );
		}

		
		kidInfo.saveSummaryIfNeeded();

        // Blocks until every queued download has called setImage or setError. done is checked
        // inside the holder's monitor, so a notify that arrives before wait is not missed. An
        // interrupt is logged, and the loop moves on to the next holder.
        for(int iPos = 0; iPos < emailHolders.size(); iPos++){
            ImageLoaderEmailHolder emailHolder = emailHolders.get(iPos);
            try {
                synchronized(emailHolder) {
                    if(!emailHolder.done) {
                        emailHolder.wait();
                    }
                }
            } catch (InterruptedException ignore) {
                BCUtils.log(Level.INFO,  "Interrupted waiting for " + emailHolder.imgName);
            }
        }
		
		createAndSendTheEmail(strDesc);
	}

	/**
	 * Finishes the HTML, writes the HTML and CSV files, chooses single or multiple send, and
	 * starts the chooser. kid is assigned only in generateEmail, so the milk stash email opens
	 * with no recipients prefilled.
	 */
	public void createAndSendTheEmail(String strDesc){
		final Intent emailIntent = new Intent();
		String subject = strDesc;

		BCUser activeuser = BCUser.getActiveUser();
		if(kid != null) {
		    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, kid.getEmailListOfCaregiversExceptMe(activeuser));
        }
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);


		if( mailBody != null ){
			try {
				// Closes the wrapper opened at generation start, after appending the store and
				// site footer.
				mailBody.append(buildFooter());
				mailBody.append("</div></div></body></html>");
				String html = mailBody.toString();

				// Inlining runs before the removal below, so images can be embedded even when they
				// are not attached.
				if(embedPhotos){
                    html = addImageToBody(html,uris);
                }
                // Remove the photos if only embed option choosed
                if(!attachPhotos){
                    Iterator<Uri> it = uris.iterator();
                    while (it.hasNext()) {
                        Uri file = it.next();
                        if(file.getPath().endsWith(".jpg")){
                            it.remove();
                        }
                    }
                }
				
				// The HTML goes out as a UTF-8 Activity.html attachment. Its URI comes from
				// BCUtils so other apps can read it through the Intent.
				File file = new File(tmpFolder, "Activity.html");
                if( ! file.exists() ){
                    file.createNewFile();
                }
                try (FileOutputStream fout = new FileOutputStream(file);
                     Writer outStreamWriter = new OutputStreamWriter(fout, StandardCharsets.UTF_8)) {
                    outStreamWriter.write(html);
                }

                uris.add( BCUtils.getUriForIntentFromFile(parentActivity,file) );

                BCUtils.deleteOnExit(file);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// CSV data, from either path, is written the same way as Data.csv.
		if( csvData != null ){
			try {
				File file = new File(tmpFolder, "Data.csv");
                if( ! file.exists() ){
                    file.createNewFile();
                }
                FileOutputStream fout = new FileOutputStream(file);
                Writer outStreamWriter = new OutputStreamWriter(fout, StandardCharsets.UTF_8);
                outStreamWriter.write(csvData.toString());
                outStreamWriter.close();

                uris.add( BCUtils.getUriForIntentFromFile(parentActivity,file) );
				BCUtils.deleteOnExit(file);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// More than one file uses SEND_MULTIPLE with the full list and a read grant. Otherwise a
		// single SEND attaches the only URI, if there is one. For example, the HTML plus two
		// attached images makes three URIs, so the multiple path is taken.
		if( uris.size() > 1){
			emailIntent.setType("plain/text");
			emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, unsynchUris);
			emailIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
			emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		}else{
			emailIntent.setType("text/html");
			if(uris.size() > 0) {
				emailIntent.putExtra(Intent.EXTRA_STREAM, unsynchUris.get(0));
			}
			emailIntent.setAction(Intent.ACTION_SEND);
		}
		parentActivity.startActivity( Intent.createChooser(emailIntent, BCUtils.getLabel( R.string.pleaseWait )) );


	}

	/**
	 * Ignores the date range, sort order and photo options. It lists every milk stash entry once,
	 * into both an HTML card list and a CSV table, and sends them under the milk stash title.
	 */
	public void generateEmailForMilkStash(){
		final BCUser activeUser = BCUser.getActiveUser();

		// get tmp folder
        createTmpFolderForEmail();
		
		mailBody = new StringBuffer("<body style='margin:0px;padding:0px;'><meta name='x-apple-disable-message-reformatting' http-equiv='Content-Type' content='text/html; charset=UTF-8' /><div style='width:500px; background-color:#F6F6F6; font-family:Avenir; margin:auto; font-size:20px; padding-top:20px;'>");
		csvData =  new StringBuffer(BCUtils.getLabel(R.string.Stash));
		csvData.append(',').append(BCUtils.getLabel(R.string.QuantityHint));
		csvData.append(',').append(BCUtils.getLabel(R.string.quantityUnit));
		// These two header labels are written without their final character.
		csvData.append(',').append(BCUtils.getLabel(R.string.PumpBottleLabel).substring(0,BCUtils.getLabel(R.string.PumpBottleLabel).length()-1));
		csvData.append(',').append(BCUtils.getLabel(R.string.addNote).substring(0,BCUtils.getLabel(R.string.addNote).length()-1));
		csvData.append(',').append(BCUtils.getLabel(R.string.Date));
		csvData.append('\n');

		for (BCStatus bcStatus : BCMilkStash.getEntries().values()) {
			String name = bcStatus.pumpGetStashName();
			double quantity = bcStatus.pumpGetStashQuantity();
			// Unit 0 means ounces, shown with 2 decimals. Any other unit means millilitres, shown
			// with 1 decimal.
			boolean isOz = bcStatus.pumpGetStashUnit() == 0;
			String unit = BCUtils.getLabel( isOz?R.string.oz:R.string.ml );
			// get date
			BCTimeStamp reportedDate = bcStatus.getStartTime();
			String reportedTime = BCDateUtils.formatTime(reportedDate);
			// The time zone offset difference is appended only when a time string was produced.
			if(reportedTime.length() > 0) {
				reportedTime = BCDateUtils.appendTimeZoneRawOffsetDifference(reportedTime, bcStatus.tzRawOffset);
			}
			String reportedDateTime = BCDateUtils.formatDateShort(reportedDate.getDateTS())+" "+reportedTime;

			String bottle = bcStatus.params;
			String text = bcStatus.text;
			// Pumping entries get a display text rebuilt from quantity and unit, plus the bottle
			// label when present. The label is decoded from params in either the new or the old
			// pumping format.
			if(bcStatus.category == BCStatus.SCSTATUS_PUMPING ){ // pumping category
				if(bcStatus.isNewPumpingFormat()){
					bottle = BCStatus.pumpGetLabelNewFormat(bcStatus.params);
				}else{
					bottle = BCStatus.pumpGetLabel(bcStatus.params);
				}
				text = BCUtils.formatNumber(quantity, isOz?2:1)+" "+unit;
				if(bottle != null && bottle.length() > 0){
					text += " ("+bottle+")";
				}
			}

			// Hours left equals the expiry in days times 24, minus the whole hours elapsed since
			// the entry's start. For example, a 4-day expiry reported 30 hours ago leaves 96 − 30
			// = 66 hours.
			long expiration = BCMilkStash.expirationInDay(parentActivity,name);

			Date currentDate = new Date();
			long msISinceExpiration = currentDate.getTime() - reportedDate.getTimeInMillis();
			long hIsinceExpiration = msISinceExpiration / 3600000L;
			long nbHoursLeft = (expiration*24) - hIsinceExpiration;
			String expirationStr = StashListAdapter.getExpirationFormat(nbHoursLeft);

			// add row to csv document
			csvData.append("\"").append(name.replace("\"","\"\"")).append("\"");
			csvData.append(',').append(BCUtils.formatNumber(quantity, isOz?2:1));
			csvData.append(',').append(unit);
			if(bottle == null){
				csvData.append(",");
			}else{
				csvData.append(",\"").append(bottle.replace("\"","\"\"")).append("\"");
			}
			if(bcStatus.notes == null){
				csvData.append(",");
			}else{
				csvData.append(",\"").append(bcStatus.notes.replace("\"","\"\"")).append("\"");
			}
			csvData.append(',').append(BCDateUtils.formatDateTimeForCsvExport(bcStatus.startDate, bcStatus.startTime));
			csvData.append('\n');

			String iconURL = BCStatus.getIconUrl(BCStatus.SCSTATUS_MILK_STASH);

			// add to html
			String notesColor = "";
			String edition = "";
			// From 0 to 3 hours left, the row is drawn in amber. Below 0 it is red and the text is
			// struck through.
			if(nbHoursLeft >=0 && nbHoursLeft <=3){
				notesColor = "color:#f7bc3e;";
			}else if(nbHoursLeft < 0){
				notesColor = "color:#f74646;";
				edition = "text-decoration:line-through;";
			}
			StringBuffer sb = new StringBuffer();
			sb.append("<div style='width:100%; text-align:center; padding-top:10px; padding-bottom:10px;'>");
			sb.append("<div style='display:inline-block;width:15%; padding-top:10px;'>");
			sb.append("<img style='height:50px' src='");
			sb.append(iconURL);
			sb.append("'></img>");
			sb.append("</div>");
			sb.append("<div style='");
			sb.append(notesColor);
			sb.append("display:inline-block;width:65%; padding-bottom:5px; text-align:left;vertical-align:top'>");
			sb.append("<div style='");
			sb.append(edition);
			sb.append("margin-top:5px;font-size: 1.2rem;'>");
			sb.append(escapeHtml(text));
			sb.append("</div>");
			sb.append("<div style='color:gray;font-size:0.8rem;'>");
			sb.append(reportedDateTime);
			sb.append(" (").append(expirationStr).append(") ");
			if(bcStatus.notes != null && bcStatus.notes.length() > 0){
				sb.append("<div style='color:gray; width:85%; font-size:0.8rem; margin-top:10px'>");
				sb.append(escapeHtml(bcStatus.notes));
				sb.append("</div>");
			}
			sb.append("</div>").append("</div>");
			sb.append("<div style='display:inline-block;width:15%; padding:4px 5px;font-size: 1.2rem;text-align:center;border-radius: 5px;vertical-align:top;background-color:#3aafd1;color:#fff;'>").append(escapeHtml(name)).append("</div>");

			mailBody.append(sb);
			mailBody.append(SEPARATOR_ROW);

		}

		createAndSendTheEmail(BCUtils.getLabel( R.string.MilkStash ));
	}

	/**
	 * Builds the centered footer: the app name line, a link to the configured domain, and two
	 * store badge images.
	 */
	private String buildFooter(){
		String appName = "<div style=' margin-top:20px; width:100%; color:gray; font-size:0.8rem; '>"+BCUtils.getLabel(R.string.emailFooter2)+"</div>";
		appName = appName.replace("%APP_NAME%", BCPreferences.getAppName());
		String links = "<div style='width:100%; font-size:0.8rem; '><a href='https://www."+BCPreferences.getUrlDomain()+"'>www."+BCPreferences.getUrlDomain()+"</a></div>";

		String lang = BCPreferences.getLanguageFromPrefs();
		// A null or "zh" language falls back to "en" for the badge image file names.
		if("zh".equals(lang) || lang == null){
			lang = "en";
		}
		String playStoreUrl = "https://www."+BCPreferences.getUrlDomain()+"/images/email/googleplay_"+lang+".png";
		String appStoreUrl = "https://www."+BCPreferences.getUrlDomain()+"/images/email/appstore_"+lang+".png";

		String imagesLink = "<div style='width:100%; margin-bottom:10px; margin-top:10px'><div  style='width:100%;'><div style='display:inline-block; width:40%; text-align:right'><a href='https://www."+BCPreferences.getUrlDomain()+"/d?ios=1'><img style='height:35px;' src='"+appStoreUrl+"'</img></a></div><div style='display:inline-block; width:40%; text-align:left'><a href='https://www."+BCPreferences.getUrlDomain()+"/d?go=1'><img style='height:35px; margin-left:30px;' src='"+playStoreUrl+"'</img></a></div></div></div>";

		return "<div style='width:100%; text-align:center; padding-bottom:20px; padding-top:30px;'>"+appName+links+imagesLink+"</div>";
	}

	/**
	 * Renders one day's entries as HTML. It applies the privacy, special-entry, category-filter
	 * and behavior rules, then emits either a time-ordered list or category boxes in a fixed
	 * order. An empty result tells generateEmail to skip the day.
	 */
	StringBuffer getHtmlForDay(ArrayList<BCStatus> entries){

		int nbEntries = entries.size();
		int start = firstToLast ? nbEntries-1 : 0;
		int increm = firstToLast ? -1 : 1;
		
		
		StringBuffer dayEmailContent = new StringBuffer();
		String sleep = "";
		String cat2600 = "";
		String bmilk = "";
		String ddiper = "";
		String pottyFT = "";
		String cat1100 = "";
		String cat700 = "";
		String cat600 = "";
		String cat1300 = "";
		String cat1000 = "";
		String cat2900 = "";
		String cat3300 = "";
		String cat100 = "";
		String measures = "";
		String pumping = "";
		String cat3000 = "";
		String cat3200 = "";
		String meeting = "";
		String dcustom = "";
		String dbehaviors = "";
		String samesizeSeparator = SEPARATOR_ROW;
		for(int index = start; index >= 0 && index<nbEntries; index+=increm) {
			BCStatus status = entries.get(index);

			// An entry counts as private when priv is non-empty. Such entries are shown only when
			// showPrivateEntries was set on OK.
			boolean statusShowPrivate = status.priv == null || status.priv.length() == 0 || showPrivateEntries;
            
			int category = BCStatus.normalizeCategory(status.category);
			// Photo and diary entries, or new-style entries with photos, are skipped here when na
			// is above 0.
			boolean specialEntry = (category == BCStatus.SCSTATUS_PHOTO || category == BCStatus.SCSTATUS_DIARY || status.isNewStatusWithPhotos())
				&& status.na > 0;
			
		    if(filter>0 && category != filter ){
		        continue;
		    }

			// Behavior entries pass only when params starts with "0". Those starting with "1"
			// appear instead as summary rows in insertSummary.
			if(!specialEntry && statusShowPrivate!=false
				&& (category != BCStatus.SCSTATUS_BEHAVIOR ||  status.params.startsWith("0"))){
				
				String s = getHtmlForStatus(status);
				// In category mode, each rendered entry joins its bucket string, with a divider
				// added only when the bucket already has content.
				if(format == FORMAT_HTML_BYCATEGORY){
					switch(category){
					case BCStatus.SCSTATUS_STARTSTOP: case BCStatus.SCSTATUS_DROPOFF: case BCStatus.SCSTATUS_PICKUP: cat100 += ( cat100.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_EATING: case BCStatus.SCSTATUS_BIB: case BCStatus.SCSTATUS_NURSING: case BCStatus.SCSTATUS_CUP: bmilk += ( bmilk.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_DIAPERS: ddiper += ( ddiper.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_SLEEP: sleep += ( sleep.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_MOOD: cat600 += ( cat600.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_ACTIVITIES: cat700 += ( cat700.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_TEMPERATURE: case BCStatus.SCSTATUS_SICKNESS: case BCStatus.SCSTATUS_MEDICINE: case BCStatus.SCSTATUS_VACCINE: case BCStatus.SCSTATUS_WEIGHT: case BCStatus.SCSTATUS_HEIGHT: case BCStatus.SCSTATUS_HEADSIZE: case BCStatus.SCSTATUS_DOCTORVISIT: measures += ( measures.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_PHOTO: cat1000 += ( cat1000.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_MESSAGE: cat1100 += ( cat1100.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_MILESTONE: cat1300 += ( cat1300.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_PUMPING: pumping += ( pumping.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_POTTY: pottyFT += ( pottyFT.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_DIARY: cat2600 += ( cat2600.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_INCIDENT: cat2900 += ( cat2900.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_NEED: cat3000 += ( cat3000.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_BEHAVIOR: dbehaviors += ( dbehaviors.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_ASSESSMENT: cat3200 += ( cat3200.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_LESSON: cat3300 += ( cat3300.length()>0?samesizeSeparator:"" )+s; break;
					case BCStatus.SCSTATUS_OBSERVATION: meeting += ( meeting.length()>0?samesizeSeparator:"" )+s; break;
					// Categories without a named bucket share one box with a blank header.
					default: dcustom += ( dcustom.length()>0?samesizeSeparator:"" )+s; break;
					}
				}else {
				
					dayEmailContent.append(s);
					// In time order, a divider follows each entry except the one at the final
					// index visited: index 0 when walking down, or the last index when walking up.
					if(firstToLast && index > 0){
						dayEmailContent.append(samesizeSeparator);
					}
    				else if(!firstToLast && index < nbEntries-1){
						dayEmailContent.append(samesizeSeparator);
					}
				}
			}
		}

		// Boxes always come out in this fixed category order, whatever the order of the entries in
		// the day.
		if(format == FORMAT_HTML_BYCATEGORY){
			if(sleep.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_SLEEP), sleep ));
			}
			if(bmilk.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_FEED), bmilk ));
			}
			if(ddiper.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_DIAPERS), ddiper ));
			}
			if(pottyFT.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_POTTY), pottyFT ));
			}
			if(cat1100.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_MESSAGE), cat1100 ));
			}
			if(cat700.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_ACTIVITIES), cat700 ));
			}
			if(cat600.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_MOOD), cat600 ));
			}
			if(cat1300.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_MILESTONE), cat1300 ));
			}
			if(cat1000.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_PHOTO), cat1000 ));
			}
			if(cat2600.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_DIARY), cat2600 ));
			}
			if(cat2900.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_INCIDENT), cat2900 ));
			}
			if(cat3300.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_LESSON), cat3300 ));
			}
			if(cat3000.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_NEED), cat3000 ));
			}
			if(dbehaviors.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_BEHAVIOR), dbehaviors ));
			}
			if(cat3200.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_ASSESSMENT), cat3200 ));
			}
			if(pumping.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_PUMPING), pumping ));
			}
			if(measures.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_MEDICAL), measures ));
			}
			if(cat100.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_STARTSTOP), cat100 ));
			}
			if(meeting.length() > 0){
				dayEmailContent.append( getCategoryBox( BCStatus.getCategoryLabel(BCStatus.SCSTATUS_OBSERVATION), meeting ));
			}
            if(dcustom.length() > 0){
                dayEmailContent.append( getCategoryBox( null, dcustom ));
            }
			// In category mode, a leading line break is added only when at least one box was
			// written.
			if(dayEmailContent.length() > 0){
				dayEmailContent.insert(0, "<br>");
			}
		}else{
			if(dayEmailContent.length() > 0){
				// In time mode, the list is wrapped in one white block only when it is non-empty,
				// so an empty day stays an empty buffer.
				dayEmailContent.insert(0, "<div style='width:100%; background-color:white;'>");
				dayEmailContent.append("</div>");
			}
		}

		return dayEmailContent;
	}
	
	/**
	 * Wraps one category bucket in a bordered white card with a tinted header row.
	 */
	public String getCategoryBox(String title, String content){
		String box = "<div style='margin-bottom: 20px;margin-left:15px;margin-right:15px; padding-bottom:15px; background-color:white;border-style: solid; border-width: 1px;border-color:#DEDEDE; '>";
		// A null or empty title becomes &nbsp;, so the 45px header still renders.
		box += "<div style='background-color:#CFDEFA; text-align:center; font-size:1.2rem; height:45px; padding-top:15px; font-weight:bold'>"+((title == null || title.equals(""))?"&nbsp;":title);
		box += "</div>";
		box += content;
		box += "</div>";
		return box;
	}

	/**
	 * Centered bordered card used for the day-0 special entries, with no header row.
	 */
	public String getSpecialCategoryBox(String content){
		String box = "<div style='margin-top:30px;margin-bottom: 20px;margin-left:30px;margin-right:30px; padding-top:10px; padding-bottom:10px; background-color:white;border-style: solid; border-width: 1px;border-color:#DEDEDE;text-align: center; '>";
		box += content;
		box += "</div>";
		return box;
	}
	
	/**
	 * Renders one entry as an icon column plus a text column: title, time and poster, embedded
	 * photos, observation levels and notes. As a side effect it queues photo downloads, adds
	 * document files to uris and raises the progress maximum.
	 */
	String getHtmlForStatus(BCStatus status){

		// photoPos starts from the same counter value as the downloads below, so the embed
		// placeholders get the same names. For example, with the counter at 3 and two photos, the
		// downloads save image4.jpg and image5.jpg, and the placeholders reference those two
		// names.
		int photoPos = emailImageCount;
		StringBuffer sb = new StringBuffer();
		String title = escapeHtml(status.text == null?BCStatus.getCategoryLabel(status.category):status.text);
		int category = BCStatus.normalizeCategory(status.category);
		// The first two space-separated parts of params become the map query. With fewer parts,
		// the link carries an empty query.
		if(category == BCStatus.SCSTATUS_LOCATION){
			String[] tmp = (status.params!=null) ? status.params.split(" "):null;
			String link = (tmp!=null && tmp.length >= 2) ? ("http://maps.google.com/maps?q="+tmp[0]+","+tmp[1]) : "http://maps.google.com/maps?q=";
			title = "<a href='"+escapeHtml(link)+"'>"+title+"</a>";
		}else if(category == BCStatus.SCSTATUS_DOCUMENT && ( attachPhotos || embedPhotos )){
			String fileName = status.statusId + "-"+BCUtils.getSubParam(2, status.params);
			File file = BCUtils.getCacheDir(parentActivity);
			if (file!=null) file = new File(file,fileName);
			if(!file.isFile()){
				String url = "GetCmd?cmd=DocumentGet&id="+status.statusId;
				if( BCConnect.getFile(url,file) == true ){
					uris.add(BCUtils.getUriForIntentFromFile(parentActivity,file));
				}
			}else{
                uris.add( BCUtils.getUriForIntentFromFile(parentActivity,file) );
			}
			title += " ("+escapeHtml(fileName)+")";
		}else if((!status.hasPhoto() && !status.signature) || (!attachPhotos && !embedPhotos)){
			title = title.replaceAll("\n", "<br>").replaceAll("\r", "<br>");
		}else{
            if(status.getNbPhotos() > 0){
                for (int i = 0; i < status.getNbPhotos() ; i++) {
                    try {
                        JSONObject photo = status.photos.getJSONObject(i);
                        // Videos are not downloaded. They show a linked thumbnail and take no
                        // image number.
                        if(photo.has("vid")){
							// add thumbnail for email
							title += "<br><a href='"+getVideoUrl(status,i)+"'><img style=\"margin-bottom:10px;max-height:200px;width:auto\" src='"+escapeHtml(getVideoThumbnail(photo))+"'</img></a><br>";
                        } else {
							// Photo index comes from "i", and the optional "ts" defaults to 0.
							// Each still photo takes the next image number and its own loader
							// holder.
							String baseUrl = status.photoGetImageUrl(false, photo.getInt("i"), photo.has("ts") ? photo.getLong("ts") : 0);
							emailImageCount++;
							String fileName = "image" + emailImageCount + ".jpg";
							if (attachPhotos) {
								title += " (" + fileName + ")";
							}
							ImageLoaderEmailHolder imgHolder = new ImageLoaderEmailHolder(fileName);
							emailHolders.add(imgHolder);
							BCApplication.getImageLoader().DisplayImage(baseUrl, imgHolder);
							// Each queued download raises the progress maximum by one. setImage
							// adds the matching increment when the file is saved.
							waitdialog.setMax(waitdialog.getMax() + 1);
						}
                    }catch (Exception e){
                        BCUtils.log(Level.SEVERE,"error while parsing photo in status",e);
                    }
                }
            }else if(status.hasPhoto()){
				String baseUrl = status.photoGetImageUrl();
				emailImageCount++;
				String fileName = "image" + emailImageCount +".jpg";
				if(attachPhotos){
					title += " ("+fileName+")";
				}
				ImageLoaderEmailHolder imgHolder = new ImageLoaderEmailHolder(fileName);
				emailHolders.add( imgHolder );
				BCApplication.getImageLoader().DisplayImage(baseUrl, imgHolder);
				waitdialog.setMax( waitdialog.getMax()+1 );
			}

            if(status.signature){
				// The signature image is requested with index 99 and numbered after the photos,
				// matching photoPos+1 in the embed block below.
				String baseUrl = status.photoGetImageUrl(false, 99, 0);
				emailImageCount++;
				String fileName = "image" + emailImageCount +".jpg";
				if(attachPhotos){
					title += " ("+fileName+")";
				}
				ImageLoaderEmailHolder imgHolder = new ImageLoaderEmailHolder(fileName);
				emailHolders.add( imgHolder );
				BCApplication.getImageLoader().DisplayImage(baseUrl, imgHolder);
				waitdialog.setMax( waitdialog.getMax()+1 );
            }
		}

		sb.append("<div style='width:100%; text-align:center; padding-top:10px; padding-bottom:10px;'>");
		sb.append("<div style='display:inline-block;width:20%; padding-top:10px;'>");

		// A behavior whose color param is not "NONE" shows a colored square instead of the
		// category icon.
		if(category == BCStatus.SCSTATUS_BEHAVIOR && !"NONE".equals(PostBehaviorLayout.getColorFromParam(status.params))) {
			String labelColor = PostBehaviorLayout.getColorFromParam(status.params);
			sb.append("<div style='height:50px;width:50px;display:inline-block;background-color:");
			sb.append(PostBehaviorLayout.getHtmlColor(labelColor));
			sb.append("'></div>");
		}else{
			String iconURL = BCStatus.getIconUrl(category);
			sb.append("<img style='height:50px' src='");
			sb.append(iconURL);
			sb.append("'></img>");
		}
		sb.append("</div>");

		// Entries of the need category are shown grayed and struck through.
		if(category == BCStatus.SCSTATUS_NEED){
			title = "<span style='text-decoration: line-through; color: #b3b3b3;'>"+title+"</span>";
		}
		sb.append("<div style='display:inline-block;width:75%; padding-bottom:5px; text-align:left;vertical-align:top'>");

		sb.append("<div style='margin-top:5px;font-size: 1.2rem;'>");
		sb.append(title);
		sb.append("</div>");

		sb.append("<div style='color:gray;font-size:0.8rem;'>");
		// The date is added only in category layout.
		if(format == FORMAT_HTML_BYCATEGORY){
			sb.append(BCDateUtils.formatDateLong(status.getReportedDate().getDate()));
			sb.append(" ");
		}
		// Entries with a duration show a from–to range. Others show the reported time, except
		// behaviors whose params do not start with "0", which getHtmlForDay never passes here.
		if(status.duration > 0){
			String d = BCUtils.getLabel(R.string.fromto);
			d = d.replace("%1", BCDateUtils.formatTime(status.getStartTime()));
			d = d.replace("%2", BCDateUtils.formatTime(status.getEndTime()));
			sb.append(d);
		}else if( category != BCStatus.SCSTATUS_BEHAVIOR || status.params.startsWith("0")){
			String d = BCUtils.getLabel(R.string.at);
			d = d.replace("%1", BCDateUtils.formatTime(status.getReportedDate()));
			sb.append(d);
		}

		String postedBy = status.getPostedBy();
		if(postedBy != null) {
			sb.append(" ");
			sb.append(BCUtils.getLabel(R.string.by));
			sb.append(" ");
			sb.append(escapeHtml(postedBy));
			if (status.viapin) {
				sb.append(" " + BCUtils.getLabel(R.string.viapincode));
			}else if (status.viaqr) {
				sb.append(" " + BCUtils.getLabel(R.string.viaqrcode));
			}
		}
		sb.append("</div>");

		// Each still photo and the signature get an img tag whose source is a %imageN.jpg%
		// placeholder. addImageToBody later replaces it with base64 data, and a placeholder whose
		// image was never saved is left unchanged.
		if ((status.hasPhoto() || status.signature) && embedPhotos){
			sb.append("<div>");
            if(status.getNbPhotos() > 0){
                for (int i = 0; i < status.getNbPhotos() ; i++) {
                    try {
                        JSONObject photo = status.photos.getJSONObject(i);
                        if(!photo.has("vid")){
                            photoPos++;
                            String fileName = "image" + photoPos +".jpg";
                            sb.append("<img style='height:100%;max-height:300px;width:auto;margin-left:5px;margin-right:5px; margin-bottom:5px' src='data:image/jpeg;base64,%");
                            sb.append(fileName); sb.append("%'></img>");
                        }
                    }catch (Exception e){
                        BCUtils.log(Level.SEVERE,"error on building email : "+e.getMessage());
                    }
                }
            }else if(status.hasPhoto()){
                String fileName = "image" + (++photoPos) +".jpg";
                sb.append("<img style='height:100%;max-height:300px;width:auto' src='data:image/jpeg;base64,%");
                sb.append(fileName); sb.append("%'></img>");
            }

            if( status.signature ){
                String fileName = "image" + (photoPos+1) +".jpg";
                sb.append("<img style='height:100%;max-height:300px;width:auto;margin-left:5px;margin-right:5px; margin-bottom:5px' src='data:image/jpeg;base64,%");
                sb.append(fileName); sb.append("%'></img>");

            }

			sb.append("</div>");
		}

		// Uses the raw category rather than the normalized one. The JSON gives a meetLabel, plus a
		// levels object where each member is an array: its first element supplies the name and
		// color, and its last element supplies the id and name shown. Any parse error is logged,
		// and the tags written so far are kept.
		if(status.category == BCStatus.SCSTATUS_OBSERVATION){
			sb.append("<div style='font-size:0.7rem; margin-top:10px'>");
			try {
				JSONObject meeting = new JSONObject(status.jsonParam);
				String labelHtml = "<div><span style='background-color: rgb(122, 159, 235); display: inline-block; height: 16px; border-radius: 5px;padding: 5px 10px 5px 10px;max-width: 95%;color: white;margin-bottom: 5px; text-overflow: ellipsis;overflow: hidden;white-space: nowrap;'>" + escapeHtml(meeting.getString("meetLabel")) + "</span></div>";
				sb.append( labelHtml );

				JSONObject levels = meeting.getJSONObject("levels");
				for(int iPos = 0; iPos < levels.length(); iPos++){
					JSONArray levelChild = levels.getJSONArray(levels.names().getString(iPos));
					JSONObject childLvl = levelChild.getJSONObject(0);
					JSONObject lastLvl = levelChild.getJSONObject(levelChild.length() - 1);
					labelHtml = "<div><span style='background-color: "+BCUtils.getIndicatorColorFromIndex(childLvl.getString("color"))+"; display: inline-block; border-radius: 5px;padding: 5px 10px 5px 10px;max-width: 95%;color: white;margin-bottom: 5px;'>" + escapeHtml(childLvl.getString("name")) + ": "+escapeHtml(lastLvl.getString("id"))+": "+escapeHtml(lastLvl.getString("name"))+"</span></div>";
					sb.append( labelHtml );

				}
			}catch (Exception e){
				BCUtils.log(Level.SEVERE,"error while parsing json",e);
			}
			sb.append("</div>");
		}


		// Notes are escaped before line breaks become <br>, as with the title.
		if(status.notes != null && status.notes.length() > 0){
			sb.append("<div style='color:gray; width:85%; font-size:0.8rem; margin-top:10px'>");
			title = escapeHtml(status.notes);
			title = title.replaceAll("\n", "<br>").replaceAll("\r", "<br>");
			sb.append(title);
			sb.append("</div>");
		}

		
		sb.append("</div>");
		sb.append("</div>");

		return sb.toString();
	}

	/**
	 * Renders a day-0 special entry as a centered highlighted title with poster and notes. It has
	 * no time or icon and queues no images.
	 */
	String getHtmlForSpecialStatus(BCStatus status) {

		StringBuffer sb = new StringBuffer();
		String title = escapeHtml(status.text == null ? BCStatus.getCategoryLabel(status.category) : status.text);
		BCStatus.normalizeCategory(status.category);

		title = title.replaceAll("\n", "<br>").replaceAll("\r", "<br>");

		sb.append("<div style='width:100% text-align:center;padding-top:10px; padding-bottom:10px'>");
		sb.append("<div style='width:100%; text-align:center; color:#F05731; font-weight:bold; font-size: 1.2rem;'>");
		sb.append(title);
		sb.append("</div>");
		String postedBy = status.getPostedBy();
		if(postedBy != null) {
			sb.append("<div style='width:100%; text-align:center;color: gray; font-size: 0.8rem;'>");
			sb.append(BCUtils.getLabel(R.string.by));
			sb.append(" ");
			sb.append(escapeHtml(postedBy));
			sb.append("</div>");
		}

		if(status.notes != null && status.notes.length() > 0){
			sb.append("<div style='width:100%; text-align:center; color:gray;font-size:0.8rem;margin-top:5px;'>");
			sb.append(escapeHtml(status.notes).replaceAll("\n", "<br>").replaceAll("\r", "<br>"));
			sb.append("</div>");
		}

		sb.append("</div>");

		return sb.toString();
	}

	/**
	 * Null passes through unchanged. Every other string is entity-encoded with TextUtils.
	 */
	private static String escapeHtml(String s) {
		return s == null ? null : TextUtils.htmlEncode(s);
	}

	private String getVideoThumbnail(JSONObject photo) throws JSONException {
		// Uses the entry's own "th" thumbnail when present. Otherwise it falls back to a default
		// image on the secured server.
		if(photo.has("th")){
			return photo.getString("th");
		}else{
			return BCPreferences.getSecuredServerUrl()+"images/video_default.png";
		}
	}

	private String getVideoUrl(BCStatus status, int index) {
		return BCPreferences.getSecuredServerUrl()+"photo?id=" + status.statusId + "&index=" + index;
	}

	/**
	 * CSV counterpart of getHtmlForDay, with the same walk order, category filter and privacy
	 * rule. It does not skip special entries or behaviors, and addCsvEntry drops categories it has
	 * no case for.
	 */
	void addCsvForDay(ArrayList<BCStatus> entries) {
		int nbEntries = entries.size();
		int start = firstToLast ? nbEntries-1 : 0;
		int increm = firstToLast ? -1 : 1;
		for(int index = start; index >= 0 && index<nbEntries; index+=increm){
			BCStatus status = entries.get(index);
			int category = BCStatus.normalizeCategory(status.category);
			boolean statusShowPrivate = status.priv == null || status.priv.length() == 0 || showPrivateEntries;
			if ((filter <= 0 || category == filter) && statusShowPrivate) {
				addCsvEntry(status);
			}

		}
	}

	/**
	 * Writes one CSV row. t is the type label, m the measure and u the unit; the default case sets
	 * t to null so that no row is written.
	 */
	void addCsvEntry(BCStatus status){

		int category = BCStatus.normalizeCategory(status.category);
		String t = BCStatus.getCategoryLabel(category);
		String m = "";
		String u = "";

		// For start/stop entries, drop-off uses label 0 and pick-up uses label 2 of that
		// category's labels. Other start/stop variants keep the category label.
		String labels[] = CategoryLabels.getLabelsText(BCStatus.SCSTATUS_STARTSTOP, BCApplication.getContext(), false);
		switch(category){
		case BCStatus.SCSTATUS_STARTSTOP: 
		    if(status.category == BCStatus.SCSTATUS_DROPOFF ){
		        t = labels[0];
		    }else if(status.category == BCStatus.SCSTATUS_PICKUP ){
		        t = labels[2];
		    }
		    break;
		case BCStatus.SCSTATUS_EATING:
		case BCStatus.SCSTATUS_NURSING:
		case BCStatus.SCSTATUS_MOOD:
		case BCStatus.SCSTATUS_ACTIVITIES:
		case BCStatus.SCSTATUS_MESSAGE:
		case BCStatus.SCSTATUS_MILESTONE:
		case BCStatus.SCSTATUS_SICKNESS:
		case BCStatus.SCSTATUS_VACCINE:
		case BCStatus.SCSTATUS_DOCTORVISIT:
		case BCStatus.SCSTATUS_POTTY:
		case BCStatus.SCSTATUS_DIARY:
		case BCStatus.SCSTATUS_INCIDENT:
		case BCStatus.SCSTATUS_NEED:
		case BCStatus.SCSTATUS_BEHAVIOR:
		case BCStatus.SCSTATUS_ASSESSMENT:
		case BCStatus.SCSTATUS_LESSON:
			break;
		case BCStatus.SCSTATUS_BIB: 
		case BCStatus.SCSTATUS_CUP: 
			// Quantity is written as its absolute value with one decimal, and the unit column
			// holds the drink type.
			double d = status.drinkGetQty();
			m = BCUtils.formatNumber((d<0)?-d:d, 1);
			u = status.drinkGetDrinkType();
			break;
		case BCStatus.SCSTATUS_DIAPERS:
			// The unit column names the diaper subtype. Any subtype other than BM, BM-wet or wet
			// is written as dry.
			u = status.category == BCStatus.SCSTATUS_DIAPERS_BM ? BCUtils.getLabel(R.string.BM)
					: status.category == BCStatus.SCSTATUS_DIAPERS_BMWET ? BCUtils.getLabel(R.string.BMWet)
					: status.category == BCStatus.SCSTATUS_DIAPERS_WET ? BCUtils.getLabel(R.string.Wet) : BCUtils.getLabel(R.string.Dry);
			break;
		case BCStatus.SCSTATUS_SLEEP:
			if(status.category == BCStatus.SCSTATUS_SLEEP_START){
				t = BCUtils.getLabel(R.string.SleepStart);
			}
			break;
		case BCStatus.SCSTATUS_TEMPERATURE:
			u = status.params;
			break;
		case BCStatus.SCSTATUS_MEDICINE:
			String[] dose = status.params.split(";");
			if(dose.length >= 2){
				m = dose[0];
				u = StatusUIHelper.getFormatedDose(null, dose[1]);
			}
			break;
		case BCStatus.SCSTATUS_WEIGHT:
			// Weight params are treated as ounces. Unit settings 0 and 1 give pounds and any other
			// gives kilograms. For example, 160 becomes 160 / 16 = 10.00 lbs, or 160 × 28.4 / 1000
			// ≈ 4.54 kg.
			String WeightUnit = BCPreferences.getStringSettings("WeightUnit", "0");
			int iWeightUnit = Integer.valueOf(WeightUnit);
			if(iWeightUnit != 1 && iWeightUnit != 0){
				double los =  28.4 /* g */ * BCUtils.extractDouble(status.params) / 1000;
				m = BCUtils.formatNumber(los, 2);
				u = BCUtils.getLabel( R.string.kg );
            }else{
                double lbs = BCUtils.extractDouble(status.params) / 16;
                m = BCUtils.formatNumber(lbs, 2);
                u = BCUtils.getLabel( R.string.lbs );
            }
			break;
		case BCStatus.SCSTATUS_HEIGHT:
			String heightUnit = BCPreferences.getStringSettings("HeightUnit", "0");
			// Height params are in centimetres. Setting 2 keeps them as is, 0 converts to feet and
			// anything else to inches. For example, 76.2 becomes 2.50 ft or 30.00 in.
			int iHeightUnit = Integer.valueOf(heightUnit);
			if(iHeightUnit == 2){
				m = status.params;
				u = BCUtils.getLabel( R.string.cm );
			}else if(iHeightUnit == 0){
				double lsf = BCUtils.extractDouble(status.params) / 30.48;
				m = BCUtils.formatNumber(lsf, 2);
				u = BCUtils.getLabel( R.string.ft );
			}else{
				double lso = BCUtils.extractDouble(status.params) / 2.54;
				m = BCUtils.formatNumber(lso, 2);
				u = BCUtils.getLabel( R.string.in );
			}
			break;
        case BCStatus.SCSTATUS_HEADSIZE :
            // Head size setting 1 keeps centimetres, and any other value converts to inches by
            // dividing by 2.54.
            int headSizeUnit = Integer.valueOf(BCPreferences.getStringSettings("HeadSizeUnit", "0"));
            if(headSizeUnit == 1){
                m = status.params;
                u = BCUtils.getLabel( R.string.cm );
            }else{
                double lsihs = BCUtils.extractDouble(status.params) / 2.54;
                m = BCUtils.formatNumber(lsihs, 2);
                u = BCUtils.getLabel( R.string.in );
            }
            break;
        case BCStatus.SCSTATUS_PUMPING:
            m = BCStatus.pumpGetQty(status.params);
            u = BCUtils.getLabel( BCStatus.pumpGetUnit(status.params) == 0?R.string.oz:R.string.ml);
            break;
		default:
			t = null;
			break;
		}

		// End time and duration are filled only when duration is positive. The unit is quoted only
		// when non-null, and the poster field is always quoted, even when empty. Rows end with
		// CRLF, while the milk stash CSV uses plain newlines.
		if (t!=null) {
			csvData.append(BCDateUtils.formatDateTimeForCsvExport(status.startDate,status.startTime));
			csvData.append(",");
			if (status.duration > 0) {
				csvData.append(BCDateUtils.formatDateTimeForCsvExport(status.getEndTime()));
			}
			csvData.append(",");
			if (status.duration > 0) {
				csvData.append(Integer.toString(status.duration));
			}
			csvData.append(",\"");
			
			csvData.append(t);
			csvData.append("\"");
			csvData.append(",");
			csvData.append(m);
			csvData.append(",");
			if (u!=null) {
				csvData.append("\"");
				csvData.append(u);
				csvData.append("\"");
			}
			csvData.append(",");
			if(status.text != null){
				csvData.append("\"");
				csvData.append(status.text.replace("\"","\"\""));
				csvData.append("\"");
			}
			
			csvData.append(",");
			if(status.notes != null){
				csvData.append("\"");
				csvData.append( status.notes.replace("\"", "\"\""));
				csvData.append("\"");
			}

			csvData.append(",");
			csvData.append("\"");
			if(status.getPostedBy() != null){
				csvData.append( status.getPostedBy().replace("\"", "\"\""));
			}
			csvData.append("\"");

			csvData.append("\r\n");
		}

	}


	/**
	 * Appends a bordered summary box for one day to mailBody, built from the kid's cached day
	 * summary. Each total row appears only when it is non-zero and passes the filter, followed by
	 * one row per behavior whose params start with "1". Nothing is written when every row is
	 * empty.
	 */
	public void insertSummary(Date targetDate) {

		BCKidLocalInfo kidInfo = kid.getLocalInfo();
		BCKidSummary summary = kidInfo.getSummaryForDay(targetDate, true);
		if(summary == null) return;
		StringBuffer mailPhotosEmailContent = new StringBuffer();
		
		if(summary.getTotalSleepDuration() > 0 && (filter <= 0 || filter == BCStatus.SCSTATUS_SLEEP)){
			String sSummary = BCStatus.getCategoryLabel(BCStatus.SCSTATUS_SLEEP)+":";
			addSummaryRow(mailPhotosEmailContent, BCStatus.SCSTATUS_SLEEP, sSummary,summary.formatSleep(null));
		}
		if(summary.nrOfDiapers > 0 && (filter <= 0 || filter == BCStatus.SCSTATUS_DIAPERS)){
			if(mailPhotosEmailContent.length() > 0) mailPhotosEmailContent.append(SUMMARY_SEPARATOR_ROW);
			String sum = BCPreferences.getDiaperLabel(true, true);
			addSummaryRow(mailPhotosEmailContent, BCStatus.SCSTATUS_DIAPERS, sum+":",summary.formatDiapers());
		}
		if(summary.nrOfPotty > 0 && (filter <= 0 || filter == BCStatus.SCSTATUS_POTTY)) {
			if(mailPhotosEmailContent.length() > 0) mailPhotosEmailContent.append(SUMMARY_SEPARATOR_ROW);
			addSummaryRow(mailPhotosEmailContent, BCStatus.SCSTATUS_POTTY, BCStatus.getCategoryLabel( BCStatus.SCSTATUS_POTTY )+":", summary.formatPotty());
		}
		if(summary.totalBottleSize > 0 && (filter <= 0 || filter == BCStatus.SCSTATUS_BIB)){
			if(mailPhotosEmailContent.length() > 0) mailPhotosEmailContent.append(SUMMARY_SEPARATOR_ROW);
			String sum = BCStatus.getCategoryLabel( BCStatus.SCSTATUS_BIB )+":";
			addSummaryRow(mailPhotosEmailContent, BCStatus.SCSTATUS_BIB, sum, summary.formatBottles());
		}

		if(summary.totalNursingDuration > 0 && (filter <= 0 || filter == BCStatus.SCSTATUS_NURSING)){
			if(mailPhotosEmailContent.length() > 0) mailPhotosEmailContent.append(SUMMARY_SEPARATOR_ROW);
			String sum = BCStatus.getCategoryLabel( BCStatus.SCSTATUS_NURSING )+":";
			addSummaryRow(mailPhotosEmailContent, BCStatus.SCSTATUS_NURSING, sum, summary.formatNursing(true));
		}
		if((summary.totalPumpingSize > 0 || summary.totalPumpingDuration > 0) && (filter <= 0 || filter == BCStatus.SCSTATUS_PUMPING)){
			if(mailPhotosEmailContent.length() > 0) mailPhotosEmailContent.append(SUMMARY_SEPARATOR_ROW);
			String sum = BCStatus.getCategoryLabel( BCStatus.SCSTATUS_PUMPING )+":";
			addSummaryRow(mailPhotosEmailContent, BCStatus.SCSTATUS_PUMPING, sum, summary.formatPumping());
		}
		// get behaviors
		ArrayList<BCStatus> dayEntries = (ArrayList<BCStatus>)kid.getLocalInfo().getEntriesForDay(BCDateUtils.getDayTimeStampFromDate(targetDate)).clone();
		if(dayEntries != null && !dayEntries.isEmpty()){
			// CollectionUtils.filter removes every element for which evaluate returns false.
			CollectionUtils.filter(dayEntries, new Predicate<BCStatus>(){
				public boolean evaluate(BCStatus object) {
					return object.category == BCStatus.SCSTATUS_BEHAVIOR && object.params.startsWith("1");
				}
			});
		}
		if(dayEntries != null && !dayEntries.isEmpty()){
			for (BCStatus entry : dayEntries) {
				if(mailPhotosEmailContent.length() > 0) mailPhotosEmailContent.append(SUMMARY_SEPARATOR_ROW);
				mailPhotosEmailContent.append(addBehaviorSummaryRow(entry));
			}
		}

		if(mailPhotosEmailContent.length() > 0){
			mailBody.append("<div style='margin-bottom: 20px;margin-left:15px;margin-right:15px; padding-top:15px; padding-bottom:15px;background-color:white;border-style: solid; border-width: 1px;border-color:#DEDEDE;text-align: center; '>");
			mailBody.append(mailPhotosEmailContent);
			mailBody.append("</div>");
		}
	}

	/**
	 * Appends an icon, a gray label and a value as three inline columns, and returns the same
	 * buffer so calls can be chained.
	 */
	StringBuffer addSummaryRow(StringBuffer sb, int category, String s1, String s2){
		sb.append("<div style='width:100%; height:50px;'>");
		sb.append("<span style='width:10%;display:inline-block; vertical-align:top'>");
		sb.append("<img style='height:50px;width:50px;' src='");
		sb.append(BCStatus.getIconUrl(category));
		sb.append("'></span>");
		sb.append("<span style='width:25%;display:inline-block; text-align:left;vertical-align: middle;color:gray;font-size:1.2rem; line-height:50px; padding-left:10px'>");
		sb.append(s1);
		sb.append("</span>");
		sb.append("<span style='display:inline-block;text-align:left;vertical-align: middle; width:60%; font-size:1.2rem;'>");
		sb.append(s2);
		sb.append("</span>");
		sb.append("</div>");

		return sb;
	}

	/**
	 * Builds one behavior summary row: the text, then "at <time>" followed by the poster when
	 * known. A "NONE" color shows the behavior icon, and any other color shows a colored square.
	 */
	private String addBehaviorSummaryRow(BCStatus status) {

		StringBuffer content = new StringBuffer();
		String sSummary = BCUtils.getLabel(R.string.at );
		sSummary = sSummary.replace("%1", BCDateUtils.formatTime(status.getReportedDate()));
		String postedBy = status.getPostedBy();
		String sBy = "";
		if(postedBy != null) {
			sBy = BCUtils.getLabel(R.string.by) + " ";
			sBy += escapeHtml(status.getPostedBy());
		}
		sSummary += " " + sBy;

		String labelColor = PostBehaviorLayout.getColorFromParam(status.params);
		if("NONE".equals(labelColor)) {
			content.append( "<div style='width:100%; height:50px;'>");
			content.append( "<span style='width:15%;display:inline-block; vertical-align:top; text-align:left'>");
			content.append( "<img style='height:50px;' src='");
			content.append( BCStatus.getIconUrl(BCStatus.SCSTATUS_BEHAVIOR));
			content.append( "'></span>");
			content.append( "<div style='width:80%;display:inline-block; vertical-align:top'>");
			content.append( "<div style='text-align:left;vertical-align: middle;font-size:1.2rem; '>");
			content.append( escapeHtml(status.text));
			content.append( "</div>");
			content.append( "<div style='color:gray;font-size:0.8rem;text-align:left'>");
			content.append( sSummary);
			content.append( "</div>");
			content.append( "</div>");
			content.append( "</div>");

		}else {
			content.append( "<div style='width:100%; height:50px;'>");
			content.append( "<div style='width:15%;display:inline-block; vertical-align:top'>");
			content.append( "<div style='height:40px; width:40px; background-color:");
			content.append( PostBehaviorLayout.getHtmlColor(labelColor));
			content.append( ";margin-top:5px'></div>");
			content.append( "</div>");
			content.append( "<div style='width:80%;display:inline-block; vertical-align:top'>");
			content.append( "<div style='text-align:left;vertical-align: middle; font-size:1.2rem;'>");
			content.append( escapeHtml(status.text));
			content.append( "</div>");
			content.append( "<div style='color:gray;font-size:0.8rem;text-align:left'>");
			content.append(sSummary);
			content.append( "</div>");
			content.append( "</div>");
			content.append( "</div>");
		}

		return content.toString();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// CSV has no images, so choosing it disables both photo checkboxes. Their checked state is
		// still read on OK.
		boolean bEnableEmbeddedPhotos = formatChoice.getSelectedItemPosition() != FORMAT_CSV;
		checkImages.setEnabled(bEnableEmbeddedPhotos);
        if(BCPreferences.isEmailEmbedOptionAvailable()) {
            embedImages.setEnabled(bEnableEmbeddedPhotos);
        }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

    /**
     * For each URI ending in .jpg, decodes the saved file, re-encodes it as JPEG at quality 100
     * and swaps the base64 text in for its %filename% placeholder. A file that fails to decode or
     * read is logged, and its placeholder is left unchanged.
     */
    private String addImageToBody(String body,List<Uri> uris) {

        FileProvider fileProvider = new FileProvider();
        for (Uri uri : uris) {

            String path = uri.getPath();
            if (path != null && path.endsWith(".jpg")) {

                try {
                    Bitmap bitmap;
                    try (InputStream in = parentActivity.getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if(bitmap != null){
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream .toByteArray();
                        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        File file = new File(uri.getPath());
                        body = body.replace("%"+file.getName()+"%",encoded);
                    }

                }catch (Exception e){
                    BCUtils.log(Level.SEVERE,"addImageToBody Exception",e);
                }
            }
        }
        return body;
    }

	/**
	 * Bridges the image loader's callbacks and the generating thread. done plus notify, under the
	 * holder's own monitor, releases the wait in generateEmail, and both the success and error
	 * callbacks set it.
	 */
	class ImageLoaderEmailHolder extends ImageLoaderViewHolder{

        public boolean done = false;
		public String imgName;
		public ImageLoaderEmailHolder(String imgName){
			this.imgName = imgName;
		}

		@Override
		public void setError(ImageLoader loader, String url) {
            BCUtils.log(Level.INFO,"Error loading image " + imgName);
            synchronized (this) {
                done = true;
                this.notify();
            }
		}

		@Override
		public void setImage(Bitmap b, ImageLoader loader, String url) {
			// A null bitmap, or a holder already marked done, returns at once. Without this check,
			// a repeated callback would write and list the same file again.
			if(b == null || done) return;
            try {
                // Saves the bitmap as tmpFolder/imgName, which is the name getHtmlForStatus gave
                // the placeholder. The URI is added before done is set, so the sender sees it once
                // its wait ends.
                File file = new File(tmpFolder, imgName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fout = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();

                uris.add(BCUtils.getUriForIntentFromFile(parentActivity,file) );
                BCUtils.deleteOnExit(file);
                synchronized (this) {
                    waitdialog.incrementProgressBy(1);
                    done = true;
                    this.notify();
                }
                // After saving, the bitmap is dropped from the loader's memory cache.
                if(url != null && loader != null) {
                    loader.removeFromMemoryCache( url );
               }
            } catch (IOException e) {
                // Marking done on failure still releases the waiting thread. The image is then
                // missing from both the attachments and the inlined HTML.
                BCUtils.log(Level.SEVERE,"Exception when Adding image " + imgName, e);
                synchronized (this) {
                    done = true;
                    this.notify();
                }
            }
		}

        
	}

    /**
     * Header and checkbox tint, read from the navigation bar color preference.
     */
    public int getTintColor(){
        return BCPreferences.getNavBarColor(null);
    }

    /**
     * Color filter applied to the OK button background.
     */
    public int getButtonColor(){
        return BCPreferences.getColorButtonTextForKid(null);
    }

}
