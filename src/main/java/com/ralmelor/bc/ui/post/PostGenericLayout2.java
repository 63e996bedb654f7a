package com.ralmelor.bc.ui.post;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.newdesign.wheel.OnWheelChangedListener;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.newdesign.wheel.adapters.ArrayWheelAdapter;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.BCReminderAlarmDialog;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.ListPostActivity;
import com.ralmelor.bc.ui.PhotoSlideShowLayout;
import com.ralmelor.bc.ui.PhotoStatus;
import com.ralmelor.bc.ui.Quotas;
import com.ralmelor.bc.ui.SlideShowLayout;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.post.adapter.PostPhotosGridViewAdapter;
import com.ralmelor.bc.ui.settings.CustomizeCategory;
import com.ralmelor.bc.ui.settings.CustomizeRow;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCImagePicker;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderListener;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.videos.VimeoHelper;
import com.ralmelor.bc.videos.VimeoUploadListener;
import com.ralmelor.widgets.DateTimePicker;
import com.ralmelor.widgets.SelectMultipleKidDialog;
import com.ralmelor.widgets.SelectMultipleKidListener;
import com.ralmelor.widgets.SignatureDialogListener;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that also listens to the wheel's changes and to clicks on most of its buttons, which
 * are routed through the single onClick below.
 */
public class PostGenericLayout2 extends BCActivity implements OnWheelChangedListener, OnClickListener

{

	public static final int NB_MAX_PHOTOS = 4;
	public static final int SELECT_DOCUMENT = 40;
	/**
	 * Highlight band behind the selected wheel row; redrawTintedView paints it with the tint
	 * color, but only when a wheel exists.
	 */
	View 					currentWheelItem;
	TextView				lastStatusLabel;

	/**
	 * Left null when there is no last status; displayLastStatus then leaves the label text as it
	 * is rather than clearing it.
	 */
	String 					lastStatusText; // Total text to display for the last status
	BCStatus				lastStatus;
	TextView 				text, reducePickerText;
	/**
	 * Set just before the customize screens are opened so that onResume reloads titles and texts
	 * once the user comes back, then cleared there.
	 */
	boolean 				bRefreshWheelOnResume = false;
	WheelView 				wheel;

	/**
	 * Start and end stamps of the status being edited; they stay -1 for a new entry and are passed
	 * unchanged to every addEntryToSend call.
	 */
	long 					oldStatusStartDate = -1, oldStatusEndDate = -1;

	protected Context primaryBaseActivity;
	/**
	 * Keeps the context handed in by the framework before passing it to the superclass.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		this.primaryBaseActivity = newBase;
		super.attachBaseContext(primaryBaseActivity);
	}

	long 					menuId;
	String 					type;
	boolean 				isLandscapeOrientation;
	/**
	 * isSaving blocks a second save once doSave or doSaveWithPhotos has started; only the failed
	 * single-kid path in doSaveWithPhotos sets it back to false.
	 */
	boolean 				isInDialog, isSaving = false;
	/**
	 * Ids of the kids the entry is for; an empty set means the active kid, one id means that kid,
	 * two or more means a multi-kid post.
	 */
	HashSet<Long> 			selectedKidIds = new HashSet<Long>();
	boolean 				canSaveInFuture = false;
	boolean 				showCustomizeButton = false;
	boolean 				showEditButton = false;
	boolean 				disableShare = false;
	boolean 				enablePrint = false;
	boolean 				showAgeWithDate = false;
	boolean 				forceReducePicker = false; // Hide wheel at first, show a label with selected text
	/**
	 * True when the edited text matched no wheel entry; recalcStatusText then stops overwriting
	 * the text field, until the wheel is turned again.
	 */
	boolean 				isCustomText = false;
	Bitmap 					signatureImage;
	SignatureDialog  signatureDialog;
	/**
	 * Tracks whether the signature dialog is open so that onSaveInstanceState can close it and
	 * onRestoreInstanceState can open it again after a rotation.
	 */
	boolean isSignatureDialogShow;
	/**
	 * Null when a new entry is being created; otherwise the status loaded from the intent extra
	 * "Status" and filled back in on save.
	 */
	BCStatus statusToEdit = null;

	/**
	 * When true, photo changes on an existing status are sent to the server at once instead of
	 * waiting for the save button.
	 */
	boolean 				editPhotos;
	Button 					photosEditButton;
	PostPhotosGridViewAdapter adapter;
	CheckBox portfolioCheckbox;
	/**
	 * Enables the portfolio checkbox and menu item; the checkbox field is looked up only when this
	 * is true, so every use of it is guarded by the same flag.
	 */
	boolean addToPortfolio;

	boolean enableMultipleKid = true;
	boolean showPortfolio;
	boolean isTabletFullScreen;
	/**
	 * Optional template with a %1 slot for the last entry's time; when null the LastEntryAt label
	 * is used.
	 */
	String lastStatusTimeFormat;

	BCCalendarEvent calendarEvent;
	int category;

	/**
	 * Pending media by slot: a Bitmap for a picked photo, a Uri for a video not yet uploaded, or a
	 * JSONObject describing a video already uploaded.
	 */
	List<Object> listPhotos = new ArrayList<Object>();
	/**
	 * Slot chosen by uploadPhoto; the picker result and deletePhoto both act on this index.
	 */
	int	currentPhotoIndex;

	EditText notes;
	EditText privateNotes;
	Button buttonDate;
	Date dateActivity;

	/**
	 * True when an existing status may not be changed by the active user; it hides Save and
	 * Delete, disables the text and leaves only signing open.
	 */
	boolean editIsNotAllowed;
	HashMap<String, Object> lastNonConfigurationInstance;

	/**
	 * Classroom used to list the kids offered for multi-selection; read once in onCreate.
	 */
	BCChildCareRoomInfo roomInfoForMultiSelect;
	boolean selectAllInChilds;

	int maxDocument = 4;
	CheckBox privateCheckbox;

	/**
	 * The signature row is present only in some layouts, so its existence decides whether
	 * signature handling runs at all.
	 */
	private boolean hasSignatureRow() {
		return findViewById(R.id.SignatureRow) != null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate because statusToEdit is needed right after it to
		// compute editIsNotAllowed.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			statusToEdit = (BCStatus) extras.getSerializable("Status");
			calendarEvent = (BCCalendarEvent) extras.getSerializable("Event");
			selectAllInChilds = extras.getBoolean("selectAllInChilds");
		}

		WindowManager w = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int width = d.getWidth();
		@SuppressWarnings("deprecation")
		int height = d.getHeight();

		// Called before super.onCreate so a portrait lock, when the resource asks for one, is
		// requested before the window is built.
		initOrientation();

		super.onCreate(savedInstanceState);
		// Only an edited status can be read-only; for a new entry editIsNotAllowed keeps its
		// default false.
		if (statusToEdit != null)
			editIsNotAllowed = !canEditStatus();

		// Raw display pixels decide the orientation here; a square screen counts as portrait.
		isLandscapeOrientation = height < width;

		int _800_dp = BCUtils.dpToPixel(800);

		// Tablets are treated as dialog windows, which changes both the sizing below and the
		// layout chosen by getLayoutId.
		isInDialog = BCUtils.isTablet(this);
		BCUtils.getScreenHeightInDPs(this);
		BCUtils.getScreenWidthInDPs(this);

		// setContentView must come after isInDialog and isLandscapeOrientation are set, since
		// getLayoutId reads both.
		setContentView(getLayoutId());

		roomInfoForMultiSelect = HomeActivity.getClassroomSelected();

		if (hasSignatureRow()) {
			View rowSignature = findViewById(R.id.SignatureRow);
			rowSignature.setVisibility(View.VISIBLE);
			BCUtils.safeSetOnClickListener (R.id.SignatureRow, this, this);
		}

		// Landscape example with a 2560 by 1600 pixel display: height becomes 1600 minus 40dp in
		// pixels and width 1600 / 1.5 = 1066 pixels, so the content is a tall panel.
		if (isInDialog && !isTabletFullScreen) {
			View androidContent = findViewById(android.R.id.content);

			// Size the dialog content according to the screen size
			int default600dp = BCUtils.dpToPixel(600);
			if (androidContent != null && androidContent instanceof ViewGroup && ((ViewGroup) androidContent).getChildCount() > 0) {
				ViewGroup.LayoutParams params = androidContent.getLayoutParams();
				if (isLandscapeOrientation) {
					params.height = height - BCUtils.dpToPixel(40);
					params.width = (int) (height / 1.5);
				} else {
					// Portrait picks dp sizes by comparing pixel width and height against 800dp
					// and 600dp in pixels; a width above 800dp gives 550dp, above 600dp gives
					// 450dp, otherwise 400dp, and heights map to 700, 600 or 500dp the same way.
					params.width = BCUtils.dpToPixel(width > _800_dp ? 550 : width > default600dp ? 450 : 400);
					params.height = BCUtils.dpToPixel(height > _800_dp ? 700 : height > default600dp ? 600 : 500);
				}

				// Gravity is set only for the two layout parameter types that carry it, so the
				// resized content is centered in its parent.
				if (params instanceof LinearLayout.LayoutParams) {
					((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;
				} else if (params instanceof android.widget.FrameLayout.LayoutParams){
					((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
				}

				androidContent.setLayoutParams(params);
			}
		}

		buttonDate = (Button) findViewById(R.id.ButtonDate);
		text = (TextView) findViewById(R.id.TextEntry);
		notes = (EditText) findViewById(R.id.NotesEditText);
		lastStatusLabel = (TextView) findViewById(R.id.lastStatusLabel);
		reducePickerText = (TextView) findViewById(R.id.pickerReduceTextValue);

		// Defaults to now; an edited status or the saved bundle replaces this later in onCreate.
		dateActivity = new Date();

		// The saved kid selection must be back before the titles are built, since
		// adjustTitlesWithGender reads getKid.
		if (savedInstanceState != null) {
			selectedKidIds = (HashSet<Long>) savedInstanceState.getSerializable("selKids");
		}

		// Titles feed the wheel; texts holds the matching status sentences used by
		// recalcStatusText, index for index.
		titles = CategoryLabels.getLabelsTitle(category, this.getApplicationContext(), false);
		adjustTitlesWithGender();

		texts = CategoryLabels.getLabelsText(category, this.getApplicationContext(), false);
		
		// Some layouts have no wheel, so every wheel use in this class is guarded by a null check.
		wheel = (WheelView) findViewById(R.id.wheel);
		if (wheel != null) {
			wheel.setVisibleItems(5);
			wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, titles));
			wheel.addChangingListener(this);
			wheel.requestFocus();
	
			currentWheelItem = findViewById(R.id.currentWheelItem);
			// The customize and edit buttons exist only next to the wheel, so their visibility is
			// set only when the wheel is present.
			if (showCustomizeButton) {
				View btn = findViewById(R.id.buttonCustomize);
				btn.setVisibility(View.VISIBLE);
			}
			if (showEditButton) {
				View btn = findViewById(R.id.buttonEdit);
				btn.setVisibility(View.VISIBLE);
			}
		}

		privateNotes = (EditText) findViewById(R.id.PrivateNotesEditText);

		privateCheckbox = (CheckBox) findViewById(R.id.privateCheckbox);
		// The private checkbox row and private notes row are shown only when
		// hasAccessToPrivateFeature allows it; both depend on editIsNotAllowed, which is already
		// known here.
		if (privateCheckbox != null) {
			safeSetVisibility(R.id.privateLayout, hasAccessToPrivateFeature()? View.VISIBLE : View.GONE);
		}
		if (privateNotes != null) {
			safeSetVisibility(R.id.PrivateNotesLayout, showPrivateNotesField()? View.VISIBLE : View.GONE);
		}

		// initControls runs after the common views are found and before the header, so an
		// overriding screen can set up its own views first.
		initControls();

		// Display header with kid
		buildKidHeader();

		// The saved date replaces the default before initValues, which formats the date button
		// from dateActivity. The saved selection was restored above, before the titles.
		if (savedInstanceState != null) {
			dateActivity = (Date) savedInstanceState.getSerializable("startDate");
		}

		// Looked up only in portfolio mode; getStatusForSave and the share menu rely on this field
		// being non-null whenever addToPortfolio is true.
		if (addToPortfolio) {
			portfolioCheckbox = (CheckBox) findViewById(R.id.portfolioCheckbox);
		}

		// Finalize initialization with or without existing status
		initValues();
		// For a new entry the text is computed from the wheel and the previous entry of this
		// category is shown; when editing, initValues has already filled the fields.
		if (statusToEdit == null) {
			recalcStatusText();
			reinitLastStatus();
			displayLastStatus();
		}

		if (addToPortfolio) {
			showPortfolioRow();
		}

		addOnClickListener();

		// The quota alert is skipped when this instance is the photo posting screen.
		if (PostPhotoLayout.class.isInstance(this) == false) {
			Quotas.showAlertIfNeeded(this, null);
		}
		
		// Preselects kids whose last in or out entry today is in the selected classroom, or has no
		// room, then opens the kid picker with that selection.
		if (selectAllInChilds){
			BCUser user = BCUser.getActiveUser();

			// When no classroom is selected the user's own id stands in for the classroom id,
			// matching how roomIn is filled on save.
			long classroomId = HomeActivity.classroomSelectedId == 0 ? user.userId : HomeActivity.classroomSelectedId;
			List<BCKid> kids = canSelectMultipleKid();
			for (BCKid kid : kids) {
				BCStatus lastStatusForToday = kid.getLocalInfo().lastInOutStatusToday();
				if (lastStatusForToday != null && (lastStatusForToday.roomIn == classroomId || lastStatusForToday.roomIn == 0)) {
					selectedKidIds.add(kid.kidId);
				}
			}

			showKidSelector();
		}
		// afterCreate must run last because it hides Save and Delete, which initValues may have
		// made visible.
		afterCreate();
	}

	/**
	 * The portrait_only boolean resource decides whether the screen is locked to portrait.
	 */
	public void initOrientation()
	{
		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Fills the header with the single kid's name, photo and optional age, or a generic "Multiple"
	 * title and image when getKid returns null because several kids are selected.
	 */
	public void buildKidHeader()
	{
		setHeaderTitle();
		TextView age = (TextView)findViewById(R.id.childAge);

		BCKid kid = getKid();
		if (kid != null) {

			TextView name = (TextView) findViewById(R.id.childName);
			name.setText(kid.name);

			ImageView image = (ImageView)findViewById(R.id.childImage);
			String url = kid.getPhotoUrl(true);
			if (url == null) {
				image.setImageResource(R.drawable.no_image);
			} else {
				BCApplication.getImageLoader().DisplayImage(url, new ImageLoaderViewHolder(image));
			}

			// The kid switcher button is shown when the user has more than one kid or administers
			// a child care.
			boolean showHeaderButton = BCUser.getActiveUser().kids.size() > 1 || BCUser.getActiveUser().isAdminChildCare();
			findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
			findViewById(R.id.ButtonRight).setVisibility(showHeaderButton ? View.VISIBLE : View.INVISIBLE);
			redrawTintedView();

			// Age text is shown only when the subclass enables showAgeWithDate and the kid returns
			// a formatted age; a null result hides the age view.
			if (showAgeWithDate) {
				String dateTxt = kid.getFormattedAge(new Date(), false, false, true, true);
				if(age != null) {
					age.setVisibility( dateTxt != null ? View.VISIBLE:View.GONE);
					if(dateTxt != null) {
						age.setText(dateTxt);
					}
				}
			}
		} else {
			// The age view may be missing in some layouts, hence the null check.
			if (age != null)
				age.setVisibility(View.GONE);
			TextView name = (TextView) findViewById(R.id.childName);
			name.setText(BCUtils.getLabel(R.string.Multiple));
			ImageView image = (ImageView)findViewById(R.id.childImage);
			image.setImageResource(R.drawable.children_profiles);
		}

		// canSelectMultipleKid returns null while editing, so the kid switcher is disabled and
		// hidden for an existing status.
		if (canSelectMultipleKid() == null) {
			findViewById(R.id.childNameButton).setClickable(false);
			findViewById(R.id.ButtonRight).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The header shows the category label for the current category value.
	 */
	public void setHeaderTitle() {
		TextView catName = (TextView)findViewById(R.id.categoryName);
		catName.setText(BCStatus.getCategoryLabel(category));		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The selection and date go into the bundle so onCreate can restore them before titles and
		// date button are built.
		outState.putSerializable("selKids", selectedKidIds);
		outState.putSerializable("startDate", dateActivity);


		byte[] signatureImageData = null;
		// An open signature dialog is closed here and its drawing kept, so the bitmap survives the
		// configuration change and the dialog is reopened on restore.
		if (isSignatureDialogShow && signatureDialog != null) {
			signatureImage = signatureDialog.getSignature();
			signatureDialog.dismiss();
			signatureDialog = null;
		}
		if (signatureImage != null) {
			// Only a compressed byte array goes into the bundle; onRestoreInstanceState decodes it
			// back into a bitmap.
			signatureImageData = BCUtils.compress(signatureImage, 200, 1);
		}
		if (signatureImageData != null)
			outState.putByteArray("signatureImageData", signatureImageData);

		// The dialog flag is saved even when no drawing exists, so an empty dialog is reopened
		// too.
		outState.putBoolean("isSignatureDialogShow", this.isSignatureDialogShow);


		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Restores the signature preview first, then reopens the dialog with that bitmap when it
		// was open before.
		this.isSignatureDialogShow = savedInstanceState.getBoolean("isSignatureDialogShow");
		byte[] signatureImageData = savedInstanceState.getByteArray("signatureImageData");
		if (signatureImageData != null)
			signatureImage = BitmapFactory.decodeByteArray(signatureImageData, 0, signatureImageData.length);

		if (signatureImage != null) {
			ImageView signatureView = (ImageView) findViewById(R.id.SignatureImage);
			signatureView.setImageBitmap(signatureImage);
			findViewById(R.id.SignatureLayout).setVisibility(View.VISIBLE);
		}

		if (isSignatureDialogShow) {
			onSignatureRow();
		}
	}

	/**
	 * Restores the kid selection and date from a map keyed like the saved bundle; the map must
	 * hold both keys with the same types.
	 */
	public void doLastNonConfigurationInstance(
			HashMap<String, Object> lastNonConfigurationInstance) {
		selectedKidIds = (HashSet<Long>) lastNonConfigurationInstance.get("selKids");
		dateActivity = (Date) lastNonConfigurationInstance.get("startDate");
	}

	/**
	 * Zero selected kids falls back to the active kid, one returns that kid, and two or more
	 * return null, which callers treat as a multi-kid post.
	 */
	public BCKid getKid() {
		if (selectedKidIds == null || selectedKidIds.size() == 0) {
			return BCKid.getActiveKid();
		} else if (selectedKidIds.size() == 1) {
			Iterator<Long> it = selectedKidIds.iterator();
			long firstkidId = it.next();
			return BCUser.getActiveUser().getKid(firstkidId);
		} else {
			return null; // Multiple
		}
	}

	/**
	 * Returns null while editing so the entry stays tied to its kid; otherwise returns the kids
	 * offered for the current classroom.
	 */
	public List<BCKid> canSelectMultipleKid() {
		if (statusToEdit != null) return null; // Edit
		return SelectMultipleKidDialog.getKidsForMultiSelect(roomInfoForMultiSelect);
	}

	/**
	 * Multi-kid mode starts at two selected ids; one id is handled as a single kid.
	 */
	public boolean isMultipleKidSelected() {
		return selectedKidIds.size() > 1;
	}

	public int getLayoutId()
	{
		// Tablet portrait uses the non-scrolling layout; phones and tablet landscape use the
		// scrolling one.
		return isInDialog && !isLandscapeOrientation  ? R.layout.postgenericlayout2_noscroll : R.layout.postgenericlayout2;
	}
	String [] titles;
	String [] texts;

	/**
	 * Titles are adjusted for one kid only; with several kids selected they keep their raw form.
	 */
	public void adjustTitlesWithGender()
	{
		int len = titles.length;
		BCKid activeKid = getKid();
		if (activeKid != null) {
			for(int i = 0; i < len; i++) {
				if (titles[i] != null)
					titles[i] = BCStatus.replaceGenderString(titles[i], activeKid);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The reload runs only after a customize screen was opened, and the flag is cleared so
		// later resumes skip it.
		if (bRefreshWheelOnResume) {

			titles = CategoryLabels.getLabelsTitle(category, this.getApplicationContext(), false);
			adjustTitlesWithGender();					
			texts = CategoryLabels.getLabelsText(category, this.getApplicationContext(), false);			

			if (wheel != null) {
				resetWheelAdapter();
				recalcStatusText();
	
				// After a row was customized, the wheel jumps to the row whose title equals the
				// saved title, and the saved title is cleared so it is used once.
				if (CustomizeRow.lastSavedTitle != null) {
					for (int i = 0; i < titles.length; i++)
						if (titles[i].equals(CustomizeRow.lastSavedTitle)) {
							wheel.setCurrentItem(i);
							CustomizeRow.lastSavedTitle = null;
							break;
						}
				}
			}
			bRefreshWheelOnResume = false;
			reinitLastStatus();
		}

		// The portfolio tooltip targets the action button and is shown only while the preference
		// still asks for it.
		if (addToPortfolio && BCPreferences.shouldShowPortfolio1Tooltip()) {
			new MaterialIntroView.Builder(this)
			.enableDotAnimation(false)
			.enableIcon(false)
			.setMaskColor(Color.argb(200, 20, 20, 20))
			.setFocusGravity(FocusGravity.RIGHT)
			.setFocusType(Focus.ALL)
			.setDelayMillis(100)
			.enableFadeAnimation(true)
			.performClick(true)
			.dismissOnTouch(true)
			.setInfoText("Choose 'Add to Portfolio' to add Photos, Activities, Observation and Milestones entries to the child portfolio.")
			.setShape(ShapeType.CIRCLE)
			.setTarget(findViewById(R.id.ButtonAction))
			.setUsageId("portfolio_tooltip12") //THIS SHOULD BE UNIQUE ID
			.show();
		}


	}

	/**
	 * A new adapter is needed because titles was replaced by a new array.
	 */
	public void resetWheelAdapter() {
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, titles));
	}

	/**
	 * Fills the controls in one of two modes: a new entry gets the current date and the last wheel
	 * position used for this category, an edited entry gets its text, notes, private notes, date,
	 * signature and portfolio state.
	 */
	public void initValues() {
		if (statusToEdit == null) {
			buttonDate.setText(BCDateUtils.formatDateTimeForButton(this.dateActivity, this.isDateTimeButtonCompactFmt()));
			if (wheel != null && titles != null) {
				// The remembered index is range-checked because the title list can shrink after
				// customizing; -1 or an index past the end leaves the wheel where it is.
				int lastSelected = (int) BCPreferences.getLongSettings("LastSelectedWheel-"+category, -1);
				if (lastSelected >= 0 && lastSelected < titles.length) {
					wheel.setCurrentItem(lastSelected);
				}
			}
			if (addToPortfolio) {
				findViewById(R.id.ButtonAction).setVisibility(View.VISIBLE);
			}
		} else {
			// The original start and end stamps are kept so the save can pass them along with the
			// changed entry.
			oldStatusStartDate = statusToEdit.startDate;
			oldStatusEndDate = statusToEdit.getEndTime().getDateTS();

			// Text with a web address is rendered from HTML with clickable links; plain text is
			// set as is.
			if (statusToEdit.text.indexOf("https://") >= 0 || statusToEdit.text.indexOf("http://") >= 0) {
				text.setLinksClickable(true);
				text.setAutoLinkMask(Linkify.WEB_URLS);
				text.setText(Html.fromHtml(statusToEdit.text));
				text.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				text.setText(statusToEdit.text);
			}

			// Read-only notes go to a separate text view, while editable notes keep plain text in
			// the edit field with web links made clickable.
			if (statusToEdit.notes != null)
				if (editIsNotAllowed) {
					TextView textNotes = (TextView) findViewById(R.id.NotesEditTextReadOnly);
					if (statusToEdit.notes.indexOf("https://") >= 0 || statusToEdit.notes.indexOf("http://") >= 0) {
						// the following line is necessary to callback on link click
						textNotes.setLinksClickable(true);
						textNotes.setAutoLinkMask(Linkify.WEB_URLS);
						textNotes.setText(Html.fromHtml(statusToEdit.notes));
						textNotes.setMovementMethod(LinkMovementMethod.getInstance());
					} else {
						textNotes.setText(statusToEdit.notes);
					}
					textNotes.setVisibility(View.VISIBLE);
					notes.setVisibility(View.GONE);
				} else if (statusToEdit.notes.indexOf("https://") >= 0 || statusToEdit.notes.indexOf("http://") >= 0) {
					// the following line is necessary to callback on link click
					notes.setLinksClickable(true);
					notes.setAutoLinkMask(Linkify.WEB_URLS);
					notes.setText(statusToEdit.notes);
					notes.setMovementMethod(LinkMovementMethod.getInstance());
				} else {
					notes.setText(statusToEdit.notes);
				}

			try {
				// Private notes are stored under "note2" inside the status JSON and shown only
				// when BCStatus.canViewPrivateNotes allows this user to read them.
				if (privateNotes != null && statusToEdit.jsonParam != null) {
					JSONObject jsonObject = new JSONObject(statusToEdit.jsonParam);
					if (jsonObject.has("note2")) {
						JSONObject privateNote = jsonObject.getJSONObject("note2");
						if (privateNote != null && BCStatus.canViewPrivateNotes(privateNote)) {
							privateNotes.setText(privateNote.optString("txt"));
						}
					}
				}
				if (privateCheckbox != null) {
					// The checkbox reflects whether the status carries any private marker,
					// whatever its value.
					privateCheckbox.setChecked(statusToEdit.priv != null);
				}
			} catch (JSONException e) {
				BCUtils.log(Level.SEVERE, "error while parsing json", e);
			}

			// The date is rebuilt from the stored day and time stamps so the date button shows
			// when the entry happened.
			dateActivity = BCDateUtils.getDateWithDayTimeStamp(statusToEdit.startDate, statusToEdit.startTime);
			buttonDate.setText(BCDateUtils.formatDateTimeForButton(this.dateActivity, this.isDateTimeButtonCompactFmt()));

			// Must run after the text was set above: when no wheel row matches, initWheelIndex
			// writes the status text again as custom text.
			initWheelIndex();
			
			// Editing shows the share and delete buttons and hides the list button, since the list
			// is reached from the new-entry screen.
			findViewById(R.id.ButtonAction).setVisibility(disableShare ? View.GONE : View.VISIBLE);
			findViewById(R.id.ButtonDelete).setVisibility(View.VISIBLE);
			findViewById(R.id.ButtonList).setVisibility(View.INVISIBLE);

			// In reduced mode the wheel row is hidden and only a label with the stored text is
			// shown; tapping that label brings the wheel back.
			if (forceReducePicker && findViewById(R.id.PickerReduceTextLayout) != null) {
				findViewById(R.id.rowPickerLayout).setVisibility(View.GONE);
				findViewById(R.id.PickerReduceTextLayout).setVisibility(View.VISIBLE);
				reducePickerText.setText(statusToEdit.text );
			}
			if (addToPortfolio) {
				if (statusToEdit.portfolio) {
					portfolioCheckbox.setChecked(true);
					showPortfolio = true;
				}
			}

			if (hasSignatureRow()) {
				// For a signed status, the signer's name and signing time come from the
				// "signature" object in the JSON, and the image is fetched by URL; any JSON
				// problem is only logged.
				if (statusToEdit.signature){
					try {
						TextView signatureDate = (TextView) findViewById (R.id.SignatureDate);
						String param = statusToEdit.jsonParam;
						if (param != null) {
							JSONObject json = new JSONObject(param);
							if (json.has("signature")) {
								String user = json.getJSONObject("signature").getString("user");
								long date = json.getJSONObject("signature").getLong("date");
								String dateStr = BCDateUtils.getDateFormat_statusEndTime().format( new Date(date) );
								signatureDate.setText(getString(R.string.SignatureDate, user, dateStr));
							}
						}
					} catch (Exception e) {
						BCUtils.log( Level.SEVERE, "Error on parsing json", e);
					}

					final ImageView signatureView = (ImageView) findViewById(R.id.SignatureImage);
					// The loaded bitmap is kept in signatureImage, which also stops a tap on the
					// signature row from opening the dialog again.
					BCApplication.getImageLoader().DisplayImage(statusToEdit.photoGetImageUrl(false, 99, 0), new ImageLoaderViewHolder(signatureView, new ImageLoaderListener() {
						@Override
						public void onSuccess(ImageLoaderViewHolder vh) {
							signatureImage = vh.bmp;
							signatureView.setImageBitmap(signatureImage);
							findViewById(R.id.SignatureLayout).setVisibility(View.VISIBLE);					
						}
						@Override
						public void onError(ImageLoaderViewHolder vh) {
						}
					}));
				}
			}

			// Read-only mode disables the main text so the status sentence cannot be changed.
			if (editIsNotAllowed) {
				text.setEnabled(false);
			}
		}
	}

	/**
	 * Finds the wheel row whose computed text equals the edited status text, checking rows from
	 * the start and stopping at the first match.
	 */
	public void initWheelIndex()
	{
		// Called when editing an existing status
		if (wheel == null || statusToEdit.text == null) return;
		for (int index = 0; index < texts.length ; index++) {
			String recalcText = recalcStatusTextForWheelIndex(index);
			if (statusToEdit.text.compareTo(recalcText) == 0) {
				wheel.setCurrentItem(index);
				return;
			}
		}

		// No row matched, so the text is kept as custom text and isCustomText stops the wheel from
		// overwriting it.
		text.setText(statusToEdit.text); // Display as custom text
		isCustomText = true;
	}

	public String recalcStatusTextForWheelIndex(int index)
	{
		BCKid activeKid = getKid();
		// An index outside the texts array falls back to row 0, so -1 or a too large index still
		// yields the first sentence adapted to the current kid.
		return BCStatus.replaceTextForKid(
				texts [ (index >= 0 && index < texts.length) ? index : 0], activeKid);
	}

	/**
	 * Copies the sentence of the current wheel row into the text field and the reduced label,
	 * unless the user text is custom.
	 */
	public void recalcStatusText() {
		if (wheel == null || isCustomText) return;
		int index = wheel.getCurrentItem();
		String str = recalcStatusTextForWheelIndex(index);
		text.setText(str);

		if (forceReducePicker && reducePickerText != null)
			reducePickerText.setText(str);
	}

	/**
	 * Blank or whitespace-only notes are saved as null rather than an empty string.
	 */
	public String getNotesForSave(BCKid kid) {
		String sNotes = null;
		if (notes != null)
			sNotes = notes.getText().toString().trim();
		if (sNotes == null || sNotes.length() == 0) {
			sNotes = null;
		}
		return sNotes;
	}

	public int getStatusCategory() {
		return category;
	}
	
	/**
	 * Reads the status text from the text field; the multi-kid save calls internalGetStatusForSave
	 * directly with per-kid text instead.
	 */
	public BCStatus getStatusForSave(BCKid kid) {
		String statusText = text.getText().toString();
		return internalGetStatusForSave(kid, statusText);
	}


	/**
	 * Fills either the edited status or a new one from the screen state; it returns null when no
	 * kid is given, and for a new status it also draws a new local id.
	 */
	public BCStatus internalGetStatusForSave(BCKid kid, String statusText){
		if (kid == null) return null;

		// When editing, the same BCStatus object is changed in place, so its other fields such as
		// statusId are kept.
		BCStatus status = statusToEdit != null ? statusToEdit : new BCStatus(kid.kidId);
		BCUser user = BCUser.getActiveUser();
	
		status.category = getStatusCategory();
		status.duration = 0;
		status.endTime = null;
		status.notes = getNotesForSave(kid);
		status.params = getStatusParam();
		status.photoId = 0;
		status.text = statusText;
		status.type = type;
		status.eventId = menuId;
		if (statusToEdit == null) {
			status.localId = BCStatus.generateNewLocalId();
		}
	
		status.postedById = user.userId;
		// The posting staff id comes from the room info when one exists, otherwise from the user.
		status.staffId = user.roomInfo != null ? user.roomInfo.activeStaffId : user.staffId;
	
		// A "need" entry whose params equal "0" gets zero day, time and posted stamps; a behavior
		// entry whose params start with "1" is stamped at 2359 on the chosen day; every other
		// entry uses the chosen day and time.
		if (status.category == BCStatus.SCSTATUS_NEED &&
				"0".equals(status.params)) {
				status.startDate = 0;
				status.startTime = 0;
				status.realTimePosted = 0;
		} else if (status.category == BCStatus.SCSTATUS_BEHAVIOR && status.params.startsWith("1")) {
				status.startDate = BCDateUtils.getDayTimeStampFromDate(dateActivity);
				status.startTime = 2359;
				status.realTimePosted = 2359;
		} else {
			status.startDate = BCDateUtils.getDayTimeStampFromDate(dateActivity);
			status.startTime = BCDateUtils.getTimeTimeStampFromDate(dateActivity);
		}

		// Drop-off category entries take rooms from the getRoomIn and getRoomOut hooks; other
		// entries with no room get the selected classroom, unless the selected id is the user's
		// own id.
		if (BCStatus.normalizeCategory(status.category) == BCStatus.SCSTATUS_DROPOFF) { // in or out
			status.roomIn = getRoomIn();
			status.roomOut = getRoomOut();					
		} else if (status.roomIn == 0 && user.userId != HomeActivity.classroomSelectedId) {
			status.roomIn = HomeActivity.classroomSelectedId;
		}

		status.ccid = getCcId();

		// The portfolio flag is only ever set here, never cleared, so an edited portfolio entry
		// keeps it even if the box is unchecked.
		if (addToPortfolio && portfolioCheckbox.isChecked()) {
			status.portfolio = true;
		}

		// A read-only status with a signature drawn is marked so the signature is added to it.
		if (editIsNotAllowed && signatureImage != null) {
			status.addSignature = true;
		}

		// Private marking is "u" plus the user id for users whose sub starts with "P", e.g. user
		// 42 gives "u42", and "c" plus the child care id for others; unchecking sets it to null,
		// and with no checkbox it is left unchanged.
		if (privateCheckbox != null && privateCheckbox.isChecked()) {
			if (user.getSub() != null && user.getSub().startsWith("P")) {
				status.priv = "u" + user.userId;
			} else {
				status.priv = "c" + status.ccid;
			}
		} else if (privateCheckbox != null) {
			status.priv = null;
		}

		// jsonParam is replaced only when private notes produced content, so an empty private note
		// leaves existing JSON on an edited status.
		JSONObject paramsInJson = getJSONParam(kid);
		if (paramsInJson != null && paramsInJson.length() > 0 ) {
			status.jsonParam = paramsInJson.toString();
		}
	
		return status;
	}

	/**
	 * Builds {"note2":{"pid" or "ccid", "txt"}} from non-empty private notes; an empty field, a
	 * missing field or a JSON error returns null.
	 */
	protected JSONObject getJSONParam(BCKid kid) {
		try {
			JSONObject paramsInJson = null;
			if (privateNotes != null) {
				paramsInJson = new JSONObject();
				String privateNotesString = privateNotes.getText().toString().trim();
				if (privateNotesString.length() > 0) {
					JSONObject note2Json = new JSONObject();

					BCUser user = BCUser.getActiveUser();
					// Users whose sub starts with "P" tag the note with their own id; others tag
					// it with the selected or the user's child care id when that id is positive.
					if (user.getSub() != null && user.getSub().startsWith("P")) {
						note2Json.put("pid", user.userId);
					} else {
						long ccId = HomeActivity.classroomSelectedCCid;
						if (ccId == 0 && user.getChildCare() != null){
							ccId = user.getChildCare().ccId;
						}
						if (ccId > 0){
							note2Json.put("ccid", ccId);
						}
					}

					note2Json.put("txt", privateNotesString);
					paramsInJson.put("note2", note2Json);
					return paramsInJson;
				}
			}
		} catch (JSONException e) {
		}
		return null;
	}

	/**
	 * With one kid left, that kid becomes the active kid, then the header, last status, fields and
	 * text are rebuilt for the new selection.
	 */
	public void onMultipleKidChanged() {
		if (selectedKidIds.size() == 1) {
			Iterator<Long> it = selectedKidIds.iterator();
			long firstkidId = it.next();
			BCUser.getActiveUser().setActiveKid(firstkidId);
		}

		buildKidHeader();
		reinitLastStatus();
		displayLastStatus();
		initValues();
		recalcStatusText();
	}

	/**
	 * Uses the selected classroom's child care id, falls back to the user's child care, and
	 * returns 0 when neither is known.
	 */
	public long getCcId() {
		long ccId = HomeActivity.classroomSelectedCCid;
		if (ccId != 0) return ccId;
		else {
			BCUser user = BCUser.getActiveUser();
			if (user.getChildCare() != null)
				return user.getChildCare().ccId;
		}
		return 0;
	}

	/**
	 * Returns false when a reminder dialog was shown, which keeps the screen open; a positive
	 * duration passes the entry date to the reminder, otherwise null.
	 */
	public boolean onStatusSaved() {
		
		// Show reminder according to category and duration
		int duration = getDuration();
		boolean shouldShowReminder = BCReminderAlarmDialog.showReminderAlarmDialogIfNeeded(this, getKid(), category, duration > 0 ? dateActivity : null, null, true);
		return !shouldShowReminder;
	}

	/**
	 * When future entries are not allowed and the helper reports 60 or more minutes for
	 * dateActivity, a confirmation dialog is shown, false is returned, and Save in that dialog
	 * calls doSave directly.
	 */
	private boolean checkBeforeSend() {
		if (!canSaveInFuture && this.dateActivity != null) {
			if (BCDateUtils.getNbMinutesBetween2Date(dateActivity) >= 60) {
				String message = BCUtils.getLabel(R.string.ConfirmSaveStatusInFutur);
				BCUtils.showYesNoAlert(this, message, BCUtils.getLabel(R.string.Confirm),
						new DialogInterface.OnClickListener() {
	
							@Override
							public void onClick(DialogInterface dialog,	int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									doSave();
								}
							}
						}, R.string.Save, R.string.Cancel);
				return false;
			}
		}
		return true;
	}

	/**
	 * Each button is attached through the safe helper, so buttons missing from the current layout
	 * are skipped.
	 */
	public void addOnClickListener() {
		BCUtils.safeSetOnClickListener (R.id.ButtonDate, this, this);
		BCUtils.safeSetOnClickListener (R.id.ButtonStopSave, this, this);
		BCUtils.safeSetOnClickListener (R.id.ButtonSave, this, this);
		BCUtils.safeSetOnClickListener (R.id.buttonCustomize, this, this);
		BCUtils.safeSetOnClickListener (R.id.buttonEdit, this, this);
		BCUtils.safeSetOnClickListener (R.id.ButtonList, this, this);
		BCUtils.safeSetOnClickListener (R.id.ButtonDelete, this, this);
		BCUtils.safeSetOnClickListener (R.id.ButtonAction, this, this);
		BCUtils.safeSetOnClickListener(R.id.childImage, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonHome, this, this);
		BCUtils.safeSetOnClickListener(R.id.childNameButton, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonGrowth, this, this);	
		BCUtils.safeSetOnClickListener (R.id.PickerReduceTextLayout, this, this);
	}

	/**
	 * Read-only mode swaps Save and Delete for a Close button that only finishes the activity.
	 */
	public void afterCreate() {
		
		if (editIsNotAllowed) {
			findViewById(R.id.ButtonSave).setVisibility(View.GONE);
			findViewById(R.id.ButtonDelete).setVisibility(View.GONE);
		
			Button closeButton = (Button) findViewById(R.id.ButtonClose);
			closeButton.setVisibility(View.VISIBLE);
			closeButton.setText(BCUtils.getLabel(R.string.Close));
			closeButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		}
	}

	// Default implementation
	public void onClick(final View view) {
		// The share menu, signature row, list and home buttons work even in read-only mode; every
		// other button is handled only when editing is allowed.
		if (view.getId() == R.id.ButtonAction) {
			PopupMenu popup = new PopupMenu(PostGenericLayout2.this, findViewById(R.id.ButtonAction));
			popup.getMenuInflater().inflate(R.menu.post_share_menu, popup.getMenu());
			// Email, share and print apply only to an existing status; share appears when there is
			// an image and print when the subclass enables it.
			if (statusToEdit != null) {
				if (getImageToShare() != null || getImagesToShare().size() > 0) {
					popup.getMenu().findItem(R.id.shareSocial).setVisible( true);
				}
				if (enablePrint) {
					popup.getMenu().findItem(R.id.sharePrint).setVisible( true);
				}
			} else {
				popup.getMenu().findItem(R.id.shareEmail).setVisible(false);
				popup.getMenu().findItem(R.id.shareSocial).setVisible(false);
				popup.getMenu().findItem(R.id.sharePrint).setVisible(false);
			}


			if (addToPortfolio) {
				popup.getMenu().findItem(R.id.sharePortfolio).setVisible( true);
			}

			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					if 		(item.getItemId() == R.id.shareEmail) 		doEmail();
					else if (item.getItemId() == R.id.shareSocial) 		share();
					else if (item.getItemId() == R.id.sharePrint) 		print();
					else if (item.getItemId() == R.id.sharePortfolio) 	
					{
						// Choosing portfolio shows its row and checks the box when the preference
						// allows it, otherwise an upgrade alert is shown.
						if (BCPreferences.canAddToPortfolio())
						{
							showPortfolio = true;
							portfolioCheckbox.setChecked(true);
							showPortfolioRow();
						}
						else BCUtils.showAlert(PostGenericLayout2.this, R.string.UpgradeForPortfolioAccess);
					}
					
					return true;
				}
			});
			popup.show();
		} else if (view.getId() == R.id.SignatureRow && signatureImage == null) {
			onSignatureRow();
		}	else if (view.getId() == R.id.ButtonList) {
			Intent intent = new Intent(PostGenericLayout2.this, ListPostActivity.class);
			intent.putExtra("filter", BCStatus.normalizeCategory(category));
			startActivity(intent);
		}
		else if (view.getId() == R.id.ButtonHome) {
			Intent intent = new Intent(PostGenericLayout2.this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	else if (!this.editIsNotAllowed) {
		// Buttons below are ignored in read-only mode.
		BCUtils.log(Level.INFO, "PostGenericLayout:onClick " + view.getId());
		if (view.getId() == R.id.childNameButton) {
			if (statusToEdit == null) {
				showKidSelector();
			}
		} else if (view.getId() == R.id.ButtonCancel) {
			BCUtils.log(Level.INFO, "onClick ButtonCancel");
			finish();
		} else if (view.getId() == R.id.ButtonDate) {
			BCUtils.log(Level.INFO, "onClick ButtonDate");
			showDateTimeDialog();
		} else if (view.getId() == R.id.ButtonStopSave || view.getId() == R.id.ButtonSave) {
			BCUtils.log(Level.INFO, "onClick ButtonSave");
			// The button is disabled to stop repeated taps and enabled again when the save is
			// deferred to the future-date dialog or doSave returns false.
			view.setEnabled(false);
			if (!checkBeforeSend()) {
				view.setEnabled(true);
				return;
			}
			if (!doSave())
				view.setEnabled(true);						
		} else if (view.getId() == R.id.ButtonDelete) {
			BCUtils.log(Level.INFO, "onClick ButtonDelete");
			doDelete();
		} else if (view.getId() == R.id.buttonCustomize) {
			Intent intent = new Intent(PostGenericLayout2.this, CustomizeRow.class);
			intent.putExtra("Category", category);
			intent.putExtra("Row", -1);
			intent.putExtra("tintColor", getTintColor());
			// Both customize screens set the refresh flag so onResume reloads the labels when the
			// user returns.
			bRefreshWheelOnResume = true;
			startActivity(intent);
		}
		else if (view.getId() == R.id.buttonEdit) {
			Intent intent = new Intent(PostGenericLayout2.this, CustomizeCategory.class);
			intent.putExtra("category", category);
			intent.putExtra("tintColor", getTintColor());
			bRefreshWheelOnResume = true;
			startActivity(intent);
		} else if (view.getId() == R.id.ButtonHome) {
			BCUtils.log(Level.INFO, "onClick ButtonHome");
			Intent intent = new Intent(PostGenericLayout2.this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else if (view.getId() == R.id.ButtonList) {
			BCUtils.log(Level.INFO, "onClick ButtonList");
			Intent intent = new Intent(PostGenericLayout2.this, ListPostActivity.class);
			intent.putExtra("filter", BCStatus.normalizeCategory(category));
			startActivity(intent);
		}
		else if (view.getId() == R.id.PickerReduceTextLayout)
		{
			// Tapping the reduced label reveals the full wheel row again.
			findViewById(R.id.PickerReduceTextLayout).setVisibility(View.GONE);
			findViewById(R.id.rowPickerLayout).setVisibility(View.VISIBLE);

		}
		else if (view.getId() == R.id.photo){
			// The photo view opens a slideshow only for an existing status.
			if (statusToEdit == null){
				return;
			}
			Intent intent = new Intent(this, SlideShowLayout.class);
			intent.putExtra("Status", statusToEdit);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);			
		}
	}
}

	/**
	 * Opens the signature dialog with the current bitmap and mirrors its result into the preview;
	 * the flag is set first so a rotation while open reopens it.
	 */
	private void onSignatureRow() {
		isSignatureDialogShow = true;
		signatureDialog = new SignatureDialog(this, signatureImage, new SignatureDialogListener() {
			public void onSignatureClose(Bitmap bitmap)
			{
				isSignatureDialogShow = false;
				signatureImage = bitmap;
				
				final ImageView signatureView = (ImageView) findViewById(R.id.SignatureImage);
				if (signatureImage == null) {
					findViewById(R.id.SignatureLayout).setVisibility(View.GONE);
				}
				else {
					findViewById(R.id.SignatureLayout).setVisibility(View.VISIBLE);
					signatureView.setImageBitmap(signatureImage);

					// In read-only mode a finished signature is saved at once, since no Save
					// button is shown.
					if (editIsNotAllowed) {
						doSave();
					}
				}
			}

			// Cancelling keeps the previous signature, so the preview stays visible when one was
			// already there.
			@Override
			public void onSignatureCancel() {
				isSignatureDialogShow = false;
				final ImageView signatureView = (ImageView) findViewById(R.id.SignatureImage);
				if (signatureImage != null) {
					findViewById(R.id.SignatureLayout).setVisibility(View.VISIBLE);
					signatureView.setImageBitmap(signatureImage);
				}
				else {
					findViewById(R.id.SignatureLayout).setVisibility(View.GONE);
				}
			}
		});
		signatureDialog.show();
	}

	/**
	 * Shows the portfolio row and wires its info button when showPortfolio is set; otherwise hides
	 * the row.
	 */
	public void showPortfolioRow() {
		if (showPortfolio) {
			findViewById(R.id.portfolioLayout).setVisibility(View.VISIBLE);		
			ImageView info = (ImageView) findViewById(R.id.portfolioInfo);
			
			info.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(PostGenericLayout2.this);
					builder.setMessage( BCUtils.getLabel(R.string.PorfolioDesc) ).setCancelable(true).setPositiveButton(R.string.Close, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					builder.setNeutralButton(R.string.learn_more, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/news?r=2020-06-portfolio")));
							dialog.cancel();
						}
					});
					// The dialog is shown only while the activity is not finishing, since a click
					// can arrive after finish.
					if(!isFinishing()) {
						builder.create().show();
					}
				}
			});
		} else {
			findViewById(R.id.portfolioLayout).setVisibility(View.GONE);		
		}
	}

	/**
	 * Seeds the picker with the active kid when nothing is selected, so it always opens with a
	 * checked kid when one is active.
	 */
	public void showKidSelector() {
		BCUser user = BCUser.getActiveUser();
		BCKid activeKid = (user == null) ? null : user.getActiveKid();
		
		if (selectedKidIds.size() == 0 && activeKid != null) {
			selectedKidIds.add(activeKid.kidId); 
		}

		SelectMultipleKidDialog dlg = new SelectMultipleKidDialog(this, selectedKidIds, roomInfoForMultiSelect,
				enableMultipleKid, new SelectMultipleKidListener() {
			@Override
			public void onReturn(HashSet<Long> _selectedKidIds) {
				// An empty or null result leaves the previous selection unchanged, so the screen
				// never ends with zero kids from the picker.
				if (_selectedKidIds != null && _selectedKidIds.size() > 0) {	            				
					selectedKidIds = _selectedKidIds;
					onMultipleKidChanged();
				}
			}
		});
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.show();
	}

	/**
	 * Shares only the bitmaps from listPhotos; videos are not included.
	 */
	public void share() {
		BCUtils.shareMultiple(this, getPhotoStatusToShare());
	}

	public boolean doSave() {
		// Save path without photos; the guard makes a second call return false without queuing
		// again.
		if (isSaving) return false;
		isSaving = true;

		Intent intent = new Intent();

		// Multi-kid saves build one status per kid, each with its own text filled for that kid and
		// all tied by a shared random group id.
		if (isMultipleKidSelected()) {
			BCUser activeUser = BCUser.getActiveUser();
			// Save for all kid
			String groupUID = UUID.randomUUID().toString();
			Iterator<Long> it = selectedKidIds.iterator();
			while (it.hasNext()) {
				long kidId = it.next();
				BCKid kid = activeUser.getKid(kidId);
				String textStatus = text.getText().toString();

				if (kid != null) {
					// internalGetStatusForSave creates a new status with a new local id each time
					// here, since multi-kid posting is not offered while editing.
					BCStatus status = internalGetStatusForSave(kid, BCStatus.replaceTextForKid(textStatus, kid));
					status.groupId = groupUID;

					kid.getLocalInfo().addEntryToSend(status, oldStatusEndDate, oldStatusStartDate, false);
				}
			}
		} else {
			// A null kid or status skips queuing, but the toast and finish below still run.
			BCKid kid = getKid();
			BCStatus status = getStatusForSave(kid);
			if (kid != null && status != null) {
				kid.getLocalInfo().addEntryToSend(status, oldStatusEndDate, oldStatusStartDate, false);
				intent.putExtra("Status", status);
			}			
		}

		// The reminder check runs before the sync, so a shown reminder keeps the activity open
		// while the entry is already queued.
		boolean bCanFinish = onStatusSaved();
		BCSynchronizer.getSynchronizer().synchronizeNow();
		BCUtils.showToast(this, BCUtils.getLabel(R.string.EntrySaved));
		// Inside a parent activity the result is set on the parent so the caller that started the
		// group receives it.
		if (getParent() == null) {
			setResult(RESULT_OK, intent);
		} else {
			getParent().setResult(RESULT_OK, intent);
		}
		if (bCanFinish)
			finish();
		return bCanFinish;
	}

	/**
	 * Save path for entries with photos and videos: pending videos are uploaded one by one first,
	 * then photos are written to files and the status is queued.
	 */
	public boolean doSaveWithPhotos() {
		// At the first video still held as a Uri the upload starts and false is returned; on
		// success that slot becomes the video JSON and this method runs again, so the save resumes
		// only after every video is uploaded.
		if (listPhotos != null) {
			for (int i = 0; i < listPhotos.size(); i++) {
				Object object = listPhotos.get(i);
				if (object != null && Uri.class.isInstance(object)) {
					VimeoHelper vimeo = new VimeoHelper(this);
					String description = text.getText().toString();
					final int index = i;
					vimeo.uploadNewVideo ((Uri) object, description, new VimeoUploadListener() {
						@Override
						public void onSuccess(String videoUri, long size) {
							JSONObject video = new JSONObject();
							try {
								video.put("id", videoUri.split("/")[2]).put("size", size);
							} catch (JSONException e) {
							}

							// Replacing the Uri with the JSON object is what stops the next pass
							// from uploading the same video again.
							listPhotos.set(index, video);
							doSaveWithPhotos();
						}

						@Override
						public void onError(String error) {
							BCUtils.showAlert(PostGenericLayout2.this, error);
						}
					});

					// Nothing is saved in this call; the recursive call from the upload callback
					// completes the save.
					return false;
				}
			}
		}

		// The isSaving guard comes after the uploads, so it is not set while videos are still
		// being uploaded.
		if (isSaving) return false;
		isSaving = true;

		// One local id is shared by every kid's status and names the photo files, e.g. local id 7
		// and slot 1 gives "img7_1.jpg".
		long localId = BCStatus.generateNewLocalId();
		BCStatus status = null;

		JSONArray photosAndVideosJson = new JSONArray();
		// Photos become {"image": slot} entries pointing at the saved files, while uploaded videos
		// are copied as their JSON; null slots are skipped, so slot numbers can have gaps.
		if (listPhotos != null && !listPhotos.isEmpty()) {
			for (int i = 0; i < listPhotos.size(); i++) {
				Object object = listPhotos.get(i);
				if (object != null && Bitmap.class.isInstance(object)) {
					saveImage("img" + localId + "_" + i + ".jpg", (Bitmap) object);
					try {
						photosAndVideosJson.put( new JSONObject().put("image", i));
					} catch (JSONException e) {
					}
				} else if (object != null && JSONObject.class.isInstance(object)) {
					photosAndVideosJson.put( (JSONObject) object );
				}
			}
		}


		// Each kid's status is prepared and pre-added to that kid; the shared photo, video and
		// signature entries are then queued once for all selected kids.
		if (isMultipleKidSelected()) {
			String textStatus = null;

			Iterator<Long> it = selectedKidIds.iterator();
			while (it.hasNext()) {
				long kidId = it.next();
				BCKid kid = BCUser.getActiveUser().getKid(kidId);
				status = getStatusForSave(kid);

				// The text of the first kid's status is kept as the common template and adapted
				// for each kid, since getStatusForSave returns the text field for every kid.
				if (textStatus == null) {
					textStatus = status.text;
				}
				status.text = BCStatus.replaceTextForKid(textStatus, kid);

				// The shared local id replaces the one drawn in internalGetStatusForSave so all
				// kids point at the same photo files.
				status.localId = localId;
				status.photosAndVideosToSend = photosAndVideosJson;
				status.setNbPhotos(photosAndVideosJson.length());
				kid.getLocalInfo().preAddEntryToSend(status, oldStatusEndDate, oldStatusStartDate);
			}

			// The signature is prepared on the last kid's status, which is also the one cloned
			// below for the shared entries.
			if (signatureImage != null && ! status.signature) {
				prepareSignature(status);
			}


			if (status != null) {
				if (status.signature) {
					BCStatus sigStatus = status.clone();
					// The signature entry uses index 99, matching the "_99.jpg" file written by
					// prepareSignature.
					sigStatus.setLocalidIndex(99L);
					String signatureId = String.valueOf(sigStatus.localId + "_" + String.valueOf(99));
					BCSynchronizer.getSynchronizer().addEntryForMultipleKids(sigStatus, signatureId, selectedKidIds);
				}

				if (status.photosAndVideosToSend != null && status.photosAndVideosToSend.length() > 0){
					for (int j = 0; j < status.photosAndVideosToSend.length(); j++) {
						BCStatus photoStatus = status.clone();
						photoStatus.text = textStatus;
						photoStatus.setLocalidIndex(j);
						JSONObject _photo = status.photosAndVideosToSend.optJSONObject(j);
						// Entries without an "image" key are uploaded videos, so their JSON goes
						// into the clone's video field.
						if (!_photo.has("image")) {
							photoStatus.video = _photo.toString();
						}
						String photoId = String.valueOf(photoStatus.localId + "_" + String.valueOf(j));
						BCSynchronizer.getSynchronizer().addEntryForMultipleKids(photoStatus, photoId, selectedKidIds);
					}
				}else {
					// With no photos or videos a single shared entry is queued under the plain
					// local id.
					BCStatus noImageStatus = status.clone();
					noImageStatus.text = textStatus;
					String photoId = String.valueOf(status.localId);
					BCSynchronizer.getSynchronizer().addEntryForMultipleKids(noImageStatus, photoId, selectedKidIds);
				}
			}

			// Called once after all kids were pre-added, to finish the batch started by
			// preAddEntryToSend.
			BCKidLocalInfo.onPostAddEntryToSend();

		} else {
			// A null status means no kid resolved; the guard is reset so the user can retry after
			// picking a kid.
			BCKid kid = getKid();
			status = getStatusForSave(kid);
			if (status == null) {
				BCUtils.showAlert(this, R.string.selectChildError);
				isSaving = false;
				return false;
			}
			status.localId = localId;
			status.photosAndVideosToSend = photosAndVideosJson;
			status.setNbPhotos(photosAndVideosJson.length());
			// localId is assigned before prepareSignature because the signature file name is built
			// from it.
			if (signatureImage != null && ! status.signature) {
				prepareSignature(status);
			}
			kid.getLocalInfo().addEntryToSend(status, oldStatusEndDate, oldStatusStartDate, false);
		}

		// Same ending as doSave: reminder check, sync, toast, result and finish when no reminder
		// was shown.
		boolean bCanFinish = onStatusSaved();
		BCSynchronizer.getSynchronizer().synchronizeNow();
		BCUtils.showToast(this, BCUtils.getLabel(R.string.EntrySaved));

		Intent intent = new Intent();

		if (getParent() == null) {
			setResult(RESULT_OK, intent);
		} else {
			getParent().setResult(RESULT_OK, intent);
		}
		if (bCanFinish)
			finish();
		return bCanFinish;
	}

	/**
	 * Marks the status as signed, merges a {"user","date"} signature object into its existing
	 * JSON, and writes the bitmap to "img" plus local id plus "_99.jpg".
	 */
	private void prepareSignature(BCStatus status) {
		status.signature = true;
		status.sendSignature = true;
		try {
			String param = status.jsonParam;

			JSONObject json = new JSONObject();
			// Existing JSON such as private notes is kept and the signature key added to it; a
			// parse error is logged and the JSON left as it was.
			if (param != null) {
				json = new JSONObject(param);
			}

			JSONObject sig = new JSONObject();
			sig.put("user", BCUser.getActiveUser().name);
			sig.put("date", new Date().getTime());
			json.put("signature", sig);

			status.jsonParam = json.toString();
		} catch (Exception e) {
			BCUtils.log (Level.SEVERE, "error while parsing json", e);
		}

		saveImage("img" + status.localId + "_99.jpg", signatureImage);
	}

	/**
	 * Returns null here; the share menu then relies on getImagesToShare.
	 */
	public Bitmap getImageToShare() {
		return null;
	}
	
	/**
	 * Collects only the Bitmap slots; Uri and JSON video slots are skipped.
	 */
	public List<Bitmap> getImagesToShare() {
		List<Bitmap> images = new ArrayList<Bitmap>();
		if (listPhotos != null && !listPhotos.isEmpty()) {
			for (Object object : listPhotos) {
				if (object != null && Bitmap.class.isInstance(object)) {
					images.add( (Bitmap) object );
				}
			}
		}
		return images;
	}

	/**
	 * Wraps each photo bitmap in a PhotoStatus with a null second argument for the share helper.
	 */
	public List<PhotoStatus> getPhotoStatusToShare() {
		List<PhotoStatus> images = new ArrayList<PhotoStatus>();
		if (listPhotos != null && !listPhotos.isEmpty()) {
			for (Object object : listPhotos) {
				if (object != null && Bitmap.class.isInstance(object)) {
					images.add(new PhotoStatus((Bitmap) object, null));
				}
			}
		}
		return images;
	}

	/**
	 * Does nothing here; the print menu item is shown only when enablePrint is set.
	 */
	public void print(){		
	}

	/**
	 * Builds an email to the kid's other caregivers with the status text and notes; nothing
	 * happens when several kids are selected.
	 */
	public void doEmail() {
		Intent i = new Intent();
		i.setType("text/plain");

		String bodyText	= text.getText().toString();
		// Notes are appended after a rule as a smaller paragraph inside the text body.
		if (this.notes != null && this.notes.getText() != null && notes.getText().length() > 0)
			bodyText += "<hr><p style='font-size:-1'>" +this.notes.getText() + "</p>" ;

		BCKid kid = getKid();
		if (kid != null) {
			i.putExtra(android.content.Intent.EXTRA_EMAIL, kid.getEmailListOfCaregiversExceptMe(BCUser.getActiveUser()));
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, BCUtils.getLabel(R.string.email1StatusTitle).replace ("%1", kid.name));
			i.putExtra(android.content.Intent.EXTRA_TEXT, bodyText);

			// With images the intent becomes a multiple-send and the images are attached;
			// otherwise a single send is used.
			if (getImagesToShare().size() > 0) {
				i.setAction(Intent.ACTION_SEND_MULTIPLE);
				i.setType("text/plain");

				BCUtils.addImagesToEmail (this, getImagesToShare(), i, 100);		
			} else {
				i.setAction( Intent.ACTION_SEND);					
			}

			startActivity(Intent.createChooser(i, BCUtils.getLabel(R.string.pleaseWait)));
		}
	}

	/**
	 * After confirmation the screen closes and the edited status is queued for deletion on the
	 * current kid's local info.
	 */
	public void doDelete() {
		String message = BCUtils.getLabel(R.string.ConfirmDeleteStatus);
		BCUtils.showYesNoAlert(this, message, BCUtils.getLabel(R.string.Confirm),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,	int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							finish();
							getKid().getLocalInfo().addEntryToDelete(statusToEdit);		
						}
					}
				});
	}

	/**
	 * Remembers the row chosen for new entries, clears the custom text flag and shows the sentence
	 * for the new row.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only save in not in edit mode
		if (statusToEdit == null) {
			BCPreferences.setLongSettings("LastSelectedWheel-"+category, newValue);
		}
		isCustomText = false;
		recalcStatusText();
	}

	/**
	 * Opens the date and time picker for the main date button with the current entry date.
	 */
	private void showDateTimeDialog() {
		showDateTimeDialog(buttonDate, dateActivity);
	}

	/**
	 * A null date falls back to now; the button text is refreshed with the same compact setting
	 * used elsewhere.
	 */
	public void setStartTime(Date dateTime) {
		if (dateTime == null) {
			dateTime = new Date();
		}
		this.dateActivity = dateTime;
		buttonDate.setText(BCDateUtils.formatDateTimeForButton(this.dateActivity, isDateTimeButtonCompactFmt()));
	}

	/**
	 * Only the main date button updates dateActivity; other buttons are left to screens that
	 * override this.
	 */
	void onDateChanged(Button button, Date dateTime) {
		if (button == buttonDate) {
			setStartTime(dateTime);
		}
	}

	/**
	 * Shows the combined date and time picker in a plain dialog and reports the picked value
	 * through onDateChanged for the button given.
	 */
	void showDateTimeDialog(final Button buttonToSetOnOk, Date date) {
		final Dialog mDateTimeDialog = new Dialog(this);
		RelativeLayout mDateTimeDialogView = (RelativeLayout)
				getLayoutInflater().inflate(R.layout.date_time_dialog, null);

		final DateTimePicker mDateTimePicker = (DateTimePicker)mDateTimeDialogView.findViewById(R.id.DateTimePicker);

		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int _480_dp = BCUtils.dpToPixel(480);
		// On screens wider than 480dp the picker and its buttons are held to 480dp so the dialog
		// does not stretch.
		if (screenWidth > _480_dp) {
			ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) mDateTimePicker.getLayoutParams();
			layoutParams.width = _480_dp;
			mDateTimePicker.setLayoutParams(layoutParams);

			View view = mDateTimeDialogView.findViewById(R.id.ControlButtons);
			ViewGroup.LayoutParams v = (ViewGroup.LayoutParams) view.getLayoutParams();
			v.width = _480_dp;
			view.setLayoutParams(v);
		}

		mDateTimePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
		// The Date year argument counts from 1900, so the earliest date offered is 1 January 2000.
		mDateTimePicker.setMinDate(new Date(100, 0, 1));
		mDateTimePicker.setDateTime(date == null ? new Date() : date);

		OnClickListener SetDateTimeOnClickListener =
				new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback so the screen update happens with
				// the dialog already closed.
				Date newDate = mDateTimePicker.getDateTime().getTime();
				mDateTimeDialog.dismiss();
				onDateChanged(buttonToSetOnOk, newDate);
			}
		};
		Button _setDateTime = (Button)mDateTimeDialogView.findViewById(R.id.SetDateTime);
		_setDateTime.setOnClickListener(SetDateTimeOnClickListener);
		_setDateTime.getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null), PorterDuff.Mode.SRC_ATOP);

		Button _cancel = (Button)mDateTimeDialogView.findViewById(R.id.CancelDialog);
		_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDateTimeDialog.cancel();
			}
		});

		mDateTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDateTimeDialog.setContentView(mDateTimeDialogView);

		// The 24-hour setting is applied again after the content view is set.
		mDateTimePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());

		mDateTimeDialog.show();
	}

	/**
	 * Zero here; onStatusSaved passes the entry date to the reminder only for a positive duration.
	 */
	int getDuration() {
		return 0;
	}

	/**
	 * Zero here; drop-off category entries copy these hooks into roomIn and roomOut.
	 */
	public long getRoomIn() {
		return 0;
	}

	public long getRoomOut() {
		return 0;
	}

	/**
	 * False here; it picks the longer date format for the date button.
	 */
	public boolean isDateTimeButtonCompactFmt() {
		return false;
	}

	/**
	 * Empty hook run in onCreate after the shared views are found and before the header is built.
	 */
	public void initControls() {
	}


	/**
	 * Applies the kid's tint and button colors to the wheel band, note fields, checkboxes and date
	 * button, and swaps delete and share icons for night mode.
	 */
	public void redrawTintedView() {
		int tintColor = getTintColor();
		int buttonColor = getButtonColor();

		if (wheel != null)
			currentWheelItem.setBackgroundColor(tintColor);

		if (notes != null) notes.getBackground().setColorFilter(tintColor, android.graphics.PorterDuff.Mode.SRC_ATOP);

		if (reducePickerText != null)
			reducePickerText.setTextColor(buttonColor);

		BCPreferences.changeStatusBarColor (this, null);

		((ImageView) findViewById(R.id.ButtonDelete)).setImageResource(isNightMode ? R.drawable.delete_white : R.drawable.delete);
		((ImageView) findViewById(R.id.ButtonAction)).setImageResource(isNightMode ? R.drawable.share_white : R.drawable.share_black);

		if (portfolioCheckbox != null) {
			// Below API 21 the checkbox tint goes through the compat helper, since
			// setButtonTintList exists only from API 21 on.
			if (Build.VERSION.SDK_INT < 21) {
				CompoundButtonCompat.setButtonTintList(portfolioCheckbox, ColorStateList.valueOf(tintColor));
			}
			else {
				portfolioCheckbox.setButtonTintList(ColorStateList.valueOf(tintColor));
			}
		}

		if (buttonDate != null) {
			buttonDate.setTextColor(getBorderlessButtonTextColor());
		}

		if (privateNotes != null) privateNotes.getBackground().setColorFilter(tintColor, android.graphics.PorterDuff.Mode.SRC_ATOP);

		if (privateCheckbox != null) {
			if (Build.VERSION.SDK_INT < 21) {
				CompoundButtonCompat.setButtonTintList(privateCheckbox, ColorStateList.valueOf(tintColor));
			}
			else {
				privateCheckbox.setButtonTintList(ColorStateList.valueOf(tintColor));
			}
		}
	}

	/**
	 * When the last entry starts with the kid's name and the title, only the rest is returned;
	 * e.g. name "Kid", title "slept" and text "Kid slept 2h" gives " 2h"; otherwise the whole text
	 * is quoted.
	 */
	public String formatLastStatusFullText(String title) {
		BCKid activeKid = getKid();
		if (lastStatus == null || activeKid == null || lastStatus.text == null) return "";

		// Returns an empty string when there is no last entry, no single kid or no text.
		String searchedPrefix = activeKid.name + " " + title;
		// Check if the text starts with "<kid name> <title>"
		if (lastStatus.text.startsWith(searchedPrefix)) {
			return lastStatus.text.substring(searchedPrefix.length(), lastStatus.text.length());
		} else {
			return '"' + lastStatus.text + '"';
		}
	}

	/**
	 * Joins the short text and the full text with a space; displayLastStatus later fills its %1
	 * and %2 placeholders.
	 */
	public void setLastStatusText(String text, String lastStatusTextFull) {
		this.lastStatusText = text + " " + lastStatusTextFull;
	}

	/**
	 * Empty hook; reinitLastStatus calls it when a last status exists so a subclass can build
	 * lastStatusText.
	 */
	public void reinitLastStatusText() {

	}

	/**
	 * Finds the last entry of this category for the single selected kid; with several kids or
	 * none, lastStatus and lastStatusText become null.
	 */
	public void reinitLastStatus() {
		BCStatus newStatus = null;
		if (!isMultipleKidSelected()) {
			BCKid kid = getKid();
			BCKidLocalInfo kidLI = kid == null ? null : kid.getLocalInfo();
			newStatus = kidLI == null ? null : kidLI.lastStatusOfCategory(category, 2);
		}
		lastStatus = newStatus;
		if (lastStatus != null)
			reinitLastStatusText();
		else
			lastStatusText = null;
	}

	/**
	 * Writes "time ago" into %1 and "time at" into %2 of lastStatusText; the label is cleared when
	 * editing, when several kids are selected, or when there is no last entry.
	 */
	public void displayLastStatus()	{
		BCKid kid = getKid();
		if (kid == null || statusToEdit != null || this.lastStatus == null) {
			lastStatusLabel.setText("");
			return;
		}

		// The minute count is negated from the helper's result and then corrected by the time zone
		// difference below.
		long min = -BCDateUtils.getNbMinutesBetween2Date(this.lastStatus.getReportedDate().getDate());
		long localTzOffset = BCDateUtils.getLocalTimeZoneRawOffset();
		// -999 means no time zone offset is known for the entry
		if (this.lastStatus.tzRawOffset == -999L)
			;
		else if (localTzOffset != this.lastStatus.tzRawOffset) {
			// The offset difference is multiplied by 60 and added to the minutes, e.g. a
			// difference of 2 adds 120 minutes.
			long diff = this.lastStatus.tzRawOffset - localTzOffset;
			min += diff * 60;
		}
		String timeAgo = null;
		// Zero minutes shows "just now"; a negative count leaves timeAgo null, so %1 is replaced
		// by an empty string.
		if (min == 0) {
			timeAgo = BCUtils.getLabel(R.string.justNow);
		} else if (min >= 0) { // sanity check to ensure we don't have a past entry
			String durationLabel = BCDateUtils.formatDuration(min, false, true);
			if (durationLabel != null)
				timeAgo = BCUtils.getLabel(R.string.LastEntryAgo).replace("%1", durationLabel);
		}
		String timeAt = null; 
		// Entries with a duration show a from-to range; others show a single time using
		// lastStatusTimeFormat or the default label.
		if (this.lastStatus.duration > 0) { // sleep like
			timeAt = BCUtils.getLabel(R.string.fromto).replace("%1", BCDateUtils.formatTime(this.lastStatus.getStartTime())).
					replace("%2", BCDateUtils.formatTime(this.lastStatus.getEndTime()));
		}
		else {
			timeAt = lastStatusTimeFormat != null ? lastStatusTimeFormat : BCUtils.getLabel(R.string.LastEntryAt);
			timeAt = timeAt.replace("%1", BCDateUtils.formatTime(this.lastStatus.getReportedDate()));
		}
		// A note about a differing time zone is added to the time text by the date helper.
		timeAt = BCDateUtils.appendTimeZoneRawOffsetDifference (timeAt, this.lastStatus.tzRawOffset);

		if (lastStatusText != null) {
			lastStatusLabel.setText(lastStatusText.replace("%1", timeAgo != null ? timeAgo : "").replace("%2", timeAt));
		}
	}

	/**
	 * Null here; the result is stored as status.params, and the "need" and "behavior" rules in
	 * internalGetStatusForSave read it.
	 */
	public String getStatusParam() {
		return null;
	}

	public int getTintColor() {
		return BCPreferences.getTintColor(getKid());
	}

	public int getButtonColor() {
		return BCPreferences.getButtonColor(getKid());
	}

	/**
	 * Mixes the button color 10% toward black in day mode and 40% toward white in night mode for
	 * the date button text.
	 */
	public int getBorderlessButtonTextColor() {
		return ColorUtils.blendARGB(
				BCPreferences.getButtonColor(getKid()),
				isNightMode ? Color.WHITE : Color.BLACK,
						isNightMode ? 0.4F : 0.1F
				);
	}

	/**
	 * Shows the photo grid; an edited status without photos starts in edit mode so photos can be
	 * added directly, and the adapter is created once and reused.
	 */
	public void initGridView() {
		if (statusToEdit != null && statusToEdit.photos == null) {
			editPhotos = true;
		}
		findViewById(R.id.rowPhotosLayout).setVisibility(View.VISIBLE);

		if (adapter == null) {
			adapter = new PostPhotosGridViewAdapter(this, statusToEdit, editPhotos);
		}

		GridView gridview = (GridView) findViewById(R.id.photosGridView);
		gridview.setAdapter(adapter);

		photosEditButton = (Button) findViewById(R.id.ButtonPhotosEdit);

		if(statusToEdit!= null && statusToEdit.photos != null && !editIsNotAllowed) {
			photosEditButton.setVisibility(View.VISIBLE);
		}

		photosEditButton.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles photo edit mode and refreshes the button title and grid to match.
				editPhotos ^= true;
				setEditPhotosButtonTitle();
				adapter.setEditPhotos(editPhotos);
				adapter.notifyDataSetChanged();
			}
		});

		setEditPhotosButtonTitle();
	}

	private void setEditPhotosButtonTitle() {
		if(editPhotos) {
			photosEditButton.setText(R.string.done);
		} else {
			photosEditButton.setText(R.string.ChangePhotos);
		}
	}

	/**
	 * Handles results from the image picker: videos are checked for ratio and length and added as
	 * a Uri, photos are decoded with a 1600 size argument and added as bitmaps.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or failed results are ignored before any intent data is read.
		if (resultCode != RESULT_OK) return;

		// A picked file counts as video either by the capture request code or when the chosen item
		// is a video file.
		if (requestCode == BCImagePicker.CAPTURE_VIDEO ||
				requestCode == BCImagePicker.SELECT_IMAGE && intent.getData() != null && BCImagePicker.isVideoFile(this, intent.getData())) {

			Uri videoUri = BCImagePicker.handleVideoActivityResult(this, resultCode, intent, true);

			MediaPlayer mp = MediaPlayer.create(this, videoUri);
			int duration = mp.getDuration();
			double w = mp.getVideoWidth();
			double h = mp.getVideoHeight();

			// The ratio is long side over short side; a 1920 by 1080 video gives 1.778, rounded to
			// 178, and a zero size assumes 16:9.
			double _ratio = (w == 0.00 || h == 0) ? 1.77777777777777777 : w > h ? w / h : h / w;
			int ratio = (int) Math.round(_ratio * 100);

			mp.release();
			BCUtils.log(Level.INFO, "Video " + duration + "s - w: " + w + " - h: " + h + " - ratio: " + ratio);
			// Only ratios 177 to 179 (about 16:9) pass; within those, a length above 65 seconds
			// shows an alert, e.g. 70000 ms gives 70.
			if (ratio == 177 || ratio == 178 || ratio == 179) {
				// Convert ms to s
				if (duration / 1000 > 65) {
					BCUtils.showAlert(this, BCUtils.getLabel(R.string.VideoToLong), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
				}
			} else {
				BCUtils.showAlert(this, BCUtils.getLabel(R.string.VideoRatioError), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
			}

			// The video is added after any alert as well, since the alerts only inform and do not
			// stop the flow.
			addImageOrVideoToSend(null, videoUri);
		} else if (requestCode == BCImagePicker.SELECT_IMAGE 
				|| requestCode == BCImagePicker.CAPTURE_PICTURE) {
			// A null bitmap means decoding failed, and nothing is added.
			Bitmap newImage = BCImagePicker.handleActivityResult( this, 1600, requestCode, resultCode, intent, false);
			if (newImage != null) {
				addImageOrVideoToSend(newImage, null);
			}
		}
	}

	/**
	 * Records which slot the picked image goes into, then opens the picker; read-only mode ignores
	 * the request.
	 */
	public void uploadPhoto(int pictureNo, boolean fromTouch) {
		if (!editIsNotAllowed) {
			try {
				this.currentPhotoIndex = pictureNo;
				BCImagePicker.getImage(this, false, false, fromTouch);
			} catch (VerifyError err) {
				BCUtils.log(Level.SEVERE, "java.lang.VerifyError", err);

				BCUtils.showAlert(this, BCUtils.getLabel(R.string.imagePickerNotSupported), BCUtils.getLabel(R.string.ErrorTitle), null);
			}
		}
	}

	/**
	 * Opens the slideshow for the edited status at the tapped position.
	 */
	public void showPhotos(int postion) {
		Intent intent = new Intent(this, PhotoSlideShowLayout.class);
		intent.putExtra("Status", statusToEdit);
		intent.putExtra("index", postion);
		startActivity(intent);
	}
	
	/**
	 * For an edited status in edit mode the photo is deleted on the server first and the grid
	 * updated from the reply; otherwise the slot is removed locally.
	 */
	public void deletePhoto() {
		int positionToDelete = currentPhotoIndex;
		if (statusToEdit != null && editPhotos){
			if (statusToEdit.photos != null && statusToEdit.photos.length() > currentPhotoIndex) {
				try {
					// The server index comes from the "i" field of the photo at that slot, which
					// can differ from the display slot.
					positionToDelete = statusToEdit.photos.getJSONObject(currentPhotoIndex).getInt("i");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			BCConnect.asynchCommandRequest(this, R.string.savingPleaseWait, "PhotoPostCmd&command=deletePhoto&statusId=" + statusToEdit.statusId + "&index=" + positionToDelete, new BCConnectAsynchResult() {
				
				@Override
				public void onError(String error, int connectionError) {
					BCUtils.showError(PostGenericLayout2.this, error);
				}
				
				@Override
				public void redirectToLogin() {
					startActivity(new Intent(PostGenericLayout2.this, LoginActivity.class));
				}
				
				@Override
				public void onSuccess(JSONObject jsonResult) throws JSONException {
					// The server reply replaces statusToEdit and is stored for the active kid, so
					// later edits use the updated photo list.
					statusToEdit = new BCStatus(BCKid.getActiveKid().kidId);
					try {
						statusToEdit.setFromJSON(jsonResult);
						BCKid.getActiveKid().getLocalInfo().insertOrReplace(statusToEdit, true);

						PostPhotosGridViewAdapter adapter= getAdapter();
						if(adapter != null) {
							// The local slot is removed only after the server confirms, keeping
							// list and grid in step.
							listPhotos.remove(currentPhotoIndex);
							adapter.setListPhotos(listPhotos);
							adapter.setStatus(statusToEdit);
							adapter.notifyDataSetChanged();
						}

						if(statusToEdit != null && statusToEdit.photos != null && statusToEdit.photos.length() > 0) {
							photosEditButton.setVisibility(View.VISIBLE);
						} else {
							photosEditButton.setVisibility(View.GONE);
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}, null);
		} else {
			// Without server editing the slot is removed directly, which shifts later slots down
			// by one.
			listPhotos.remove(currentPhotoIndex);
			getAdapter().setListPhotos(listPhotos);
			getAdapter().notifyDataSetChanged();
		}
	}
	
	/**
	 * Writes the bitmap as a full quality JPEG into the app file named; failures are logged and
	 * the stream is always closed.
	 */
	public void saveImage(String name, Bitmap bmp){
		FileOutputStream out = null;
		try {
			out = BCUtils.openFileOutput(null, name);
			boolean bRet = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			if (!bRet) {
				BCUtils.log(Level.SEVERE, "Cannot write to the file " + name);
			}
		} catch (Exception e) {
			BCUtils.log(Level.SEVERE, "Cannot write to the file " + name, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public PostPhotosGridViewAdapter getAdapter()
	{
		return this.adapter;
	}

	/**
	 * An index inside the list replaces that slot; an index equal to the list size appends, e.g.
	 * with two items index 1 replaces and index 2 appends.
	 */
	public void addPhotoOrVideo(Bitmap newImage, Uri videoUri, int sendIndex) 
	{
		if (sendIndex >= 0 && sendIndex < listPhotos.size()) {
			listPhotos.remove(sendIndex);
		}

		listPhotos.add(sendIndex, newImage != null ? newImage : videoUri);

		if (addToPortfolio) {
			showPortfolioRow();
		}
	}

	/**
	 * Puts the new media into the current slot; when editing photos of an existing status it also
	 * uploads at once and refreshes from the server reply.
	 */
	public void addImageOrVideoToSend(Bitmap newImage, Uri videoUri) 
	{
		final int sendIndex = currentPhotoIndex;

		addPhotoOrVideo(newImage, videoUri, sendIndex);

		// The handler below is shared by the photo upload and the video command, and replaces
		// statusToEdit with the server copy on success.
		if (editPhotos && statusToEdit != null) {
			BCConnectAsynchResult resultHandler = new BCConnectAsynchResult() {
				@Override
				public void onError(String error, int connectionError) {
					BCUtils.showError(PostGenericLayout2.this, error);
				}
				
				@Override
				public void redirectToLogin() {
					startActivity(new Intent(PostGenericLayout2.this, LoginActivity.class));
				}
				
				@Override
				public void onSuccess(JSONObject jsonResult) throws JSONException {
					statusToEdit = new BCStatus(BCKid.getActiveKid().kidId);
					try {
						statusToEdit.setFromJSON(jsonResult);
						BCKid.getActiveKid().getLocalInfo().insertOrReplace(statusToEdit, true);

						PostPhotosGridViewAdapter adapter= getAdapter();
						if(adapter != null) {
							adapter.setListPhotos(listPhotos);
							adapter.setStatus(statusToEdit);
							adapter.notifyDataSetChanged();
						}
						if(statusToEdit != null && statusToEdit.photos != null) {
							photosEditButton.setVisibility(View.VISIBLE);
						}

					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			};
			try {
				int positionToAdd = sendIndex;
				// The server index is read from the photo at that slot when one exists; a new slot
				// past the end uses the slot number itself.
				if (statusToEdit.photos != null && statusToEdit.photos.length() > sendIndex) {
					positionToAdd = statusToEdit.photos.getJSONObject(sendIndex).getInt("i");
				}

				if (newImage != null) {
					String url = "PhotoPostCmd&command=addPhoto&statusId=" + statusToEdit.statusId + "&index=" + positionToAdd;
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					newImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					BCConnect.asynchUploadRequest(this, R.string.savingPleaseWait, url , resultHandler, stream.toByteArray());
				} else if (videoUri != null) {
					// The index is copied to a final local so the upload callback can send it with
					// the addPhoto command.
					final int photoIndex = positionToAdd;
					new VimeoHelper(this).uploadNewVideo(videoUri, statusToEdit.text, new VimeoUploadListener() {
						@Override
						public void onSuccess(String videoUri, long size) {
							JSONObject video = new JSONObject();
							try {
								video.put("id", videoUri.split("/")[2]).put("size", size);
							} catch (JSONException e) {
							}
							
							// After the video upload succeeds, its id and size are sent to the
							// server as an addPhoto command on the same status.
							Map<String, String> params = new HashMap<String, String>();
							params.put("statusId", ""+statusToEdit.statusId);
							params.put("index", "" + photoIndex);
							params.put("video", video.toString());
							params.put("command", "addPhoto");
							BCConnect.asynchCommandRequest(PostGenericLayout2.this, R.string.savingPleaseWait, "PhotoPostCmd", resultHandler, params);
						}
						
						@Override
						public void onError(String error) {
							BCUtils.showAlert(PostGenericLayout2.this, error);
							findViewById(R.id.ButtonSave).setEnabled(true);
						}
					});

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// The grid is refreshed with the local list right away, before any server reply arrives.
		PostPhotosGridViewAdapter adapter= getAdapter();
		if(adapter != null) {
			adapter.setListPhotos(listPhotos);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * With no local media it falls back to the edited status's photos; with local media any
	 * non-null slot counts.
	 */
	public boolean hasPhoto() {
		if (listPhotos == null || listPhotos.isEmpty()) {
			return statusToEdit != null && statusToEdit.photos != null && statusToEdit.photos.length() > 0;
		} else {
			for (Iterator iterator = listPhotos.iterator(); iterator.hasNext();) {
				Object object = iterator.next();
				if (object != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Read-only mode never offers private features; otherwise the active user's rights decide.
	 */
	public boolean hasAccessToPrivateFeature() {
		if (editIsNotAllowed) return false;
		return activeUserHasAccessToPrivateFeature();
	}

	/**
	 * Users whose sub starts with "P" always qualify; others qualify when the selected classroom
	 * or their own child care has a positive id.
	 */
	public static boolean activeUserHasAccessToPrivateFeature() {
		BCUser user = BCUser.getActiveUser();
		if (user.getSub() != null && user.getSub().startsWith("P")) return true;

		long ccid = HomeActivity.classroomSelectedCCid;
		if (ccid <= 0) {
			BCChildCare careCenter = user.getChildCare();
			ccid = careCenter == null ? 0 : careCenter.ccId;
		}
		return ccid > 0;
	}

	public boolean showPrivateNotesField() {
		return hasAccessToPrivateFeature();
	}

	/**
	 * Decides edit rights: the poster may edit, child care entries are editable within the same
	 * child care, and parent entries depend on the posting parent's sub.
	 */
	public boolean canEditStatus() {
		if (statusToEdit == null)
			return true; // obviously in creation case
		BCUser activeUser = BCUser.getActiveUser();
		if (activeUser == null)
			return false;
		if (statusToEdit.postedById == activeUser.userId)
			return true;
		// For a child care entry the check uses the selected classroom's child care when one is
		// selected, otherwise the user's default.
		if (statusToEdit.ccid != 0) {
			BCChildCare childCare = HomeActivity.classroomSelectedCCid > 0 ?
					activeUser.getChildCare(HomeActivity.classroomSelectedCCid) : activeUser.getChildCare();
			return childCare != null && statusToEdit.ccid == childCare.ccId;
		}

		// A kid the user does not know makes the entry read-only.
		BCKid kid = activeUser.getKid(statusToEdit.kidId);
		if (kid == null)
			return false;
		// The first parent whose id matches the poster decides: an empty, null or "PF" sub (any
		// case) allows editing, any other sub denies it; with no matching parent editing is
		// allowed.
		for (BCUser user : kid.parents) {
			if (user.userId != statusToEdit.postedById) continue;
			String sub = user.getSub();
			if (sub == null || sub.length() == 0 || sub.equalsIgnoreCase("PF")) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * The signature bitmap is dropped when the screen closes so it is not kept after finishing.
	 */
	@Override
	public void finish() {
		signatureImage = null;
		super.finish();
	}

	/** A date picker for one of the screen's date buttons; the picked day keeps the date's time. */
	void showDateDialog(final Button button, Date date) {
		final Calendar cal = Calendar.getInstance();
		cal.setTime(date == null ? new Date() : date);
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				// Picker months are zero-based like Calendar's, so the values can be set directly;
				// hour and minute stay as they were.
				cal.set(year, month, dayOfMonth);
				onDateChanged(button, cal.getTime());
			}
		}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
	}
}
