/*
 * Central static store for app settings and feature gates. Every getter and setter goes through
 * one lazily created default SharedPreferences instance, and many values are cached in static
 * fields that stay at -1 or null until first read. onPreferenceChanged and onCustoChanged reset
 * those caches, so code that writes settings must call them or readers keep stale values.
 * initPreferences, or changeLanguage, must set lg before the feature checks run, because those
 * checks call lg.equals or indexOf(lg) directly. A JSON customization document, read from a file
 * named after the user or classroom, backs custom labels, titles and per-kid home colours, and
 * colour indexes from it pick rows in the RGB tables.
 */
package com.ralmelor.bc.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Window;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.calendar.CalendarHelper;
import com.ralmelor.bc.ui.lesson.LessonHelper;
import com.ralmelor.bc.ui.purchases.SubscribeBCAccountInfoActivity;
import com.ralmelor.bc.ui.purchases.SubscribeBCActivity;
import com.ralmelor.bc.ui.settings.CustomCategoryLabel;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.ui.settings.SupportRequest;
import com.ralmelor.bc.ui.settings.TypeBackgroundColor;
import com.ralmelor.bc.ui.settings.TypeButtonColor;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.SimpleCrypto;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all cached state is process-wide and shared by every activity that
 * reads or writes a setting.
 */
public class BCPreferences 
{
    /**
     * Current compatibility level, saved at first launch. The milestone codes below run from 1 to
     * 7, so this value equals the newest milestone and a fresh install passes every ">= milestone"
     * check.
     */
    static final int APP_COMPATIBILITY_CODE = 7;
    /**
     * An install whose saved level is below a milestone was first launched before that milestone's
     * feature existed. isNewHomePageCusto, getDefaultTimerSynchro, isAsianLanguageOk and
     * isShow2020DesignWarning each compare the saved level against one of these.
     */
    static final int APP_COMPATIBILITY_CODE_HOMEPAGE_CUSTO = 1;
    static final int APP_COMPATIBILITY_CODE_TIMER_SYNCHRO = 2;
    static final int APP_COMPATIBILITY_CODE_NOMORE_ASIAN = 3;
    static final int APP_COMPATIBILITY_CODE_NIGHTMODE = 4;
    static final int APP_COMPATIBILITY_CODE_2020_ICONDESIGN = 5;
    static final int APP_COMPATIBILITY_CODE_MILK_STASH = 6;
    static final int APP_COMPATIBILITY_CODE_OBSERVATION = 7;

	/**
	 * Numeric forms of the strings stored under the unit keys. initPreferences writes weight "2",
	 * height "2" and head size "1" for non-US locales, which are KG, CM and CM here, while the "0"
	 * defaults mean LBS, FTIN and IN.
	 */
	public static final int HEADSIZE_UNIT_IN = 0;
	public static final int HEADSIZE_UNIT_CM = 1;
	public static final int HEIGHT_UNIT_FTIN = 0;
	public static final int HEIGHT_UNIT_IN = 1;
	public static final int HEIGHT_UNIT_CM = 2;
	public static final int WEIGHT_UNIT_LBS = 0;
	public static final int WEIGHT_UNIT_LBSOZ = 1;
	public static final int WEIGHT_UNIT_KG = 2;

	/**
	 * Keys into the default shared preferences. Several of them (dashboard items and flag,
	 * customization date, event and lesson dates) also get "-" plus an id appended, so each user,
	 * classroom or child care keeps a separate value.
	 */
	public static final String PREFS_BOTTLEUNIT = "BottleUnit";
	public static final String PREFS_CUSTOMIZATION_FILENAME = "Customization";
	public static final String PREFS_CUSTOMIZATION_LAST_DATE = "LastDateOfCustomization";
	public static final String PREFS_CUSTO_DIAPER_LABEL = "CustoDiaperLabel";
	public static final String PREFS_CUSTO_DROPOFF = "CustomDropOff";
	public static final String PREFS_CUSTO_LABEL = "CustomLabel";
	public static final String PREFS_CUSTO_POOPY_DIAPER_LABEL = "CustoPoopyLabel";
	public static final String PREFS_CUSTO_POOPY_POTTY_LABEL = "CustoPoopyPottyLabel";
	public static final String PREFS_DASHBOARD_CUSTOMIZATION_ENABLE = "DashboardCustomizationEnable";
	public static final String PREFS_DASHBOARD_CUSTOMIZATION_ITEMS = "DashboardCustomizationItems";
	public static final String PREFS_DISABLE_AUTO_LOCK = "PrefsDisableAutoLock";
	public static final boolean PREFS_DISABLE_AUTO_LOCK_DEFAULT = false;
	public static final String PREFS_EMAIL_SORTORDER = "PrefsEmailSortOrder";
	public static final String PREFS_EMAIL_SORTORDER_DEFAULT = "0";
	public static final String PREFS_EVENT_FIRST_DATE = "FirstEventDate";
	public static final String PREFS_EVENT_LAST_DATE = "LastDateOfEventSynch";
	public static final String PREFS_FIRSTLAUNCH_COMPAT_VERSION = "FirstLaunchCompatVersion";
	public static final String PREFS_FIRSTLAUNCH_VERSION = "FirstLaunchVersion";
	public static final String PREFS_FIRSTTIME = "FirstTime";
	public static final String PREFS_HOME_CUSTOMIZATION = "HomeCustomization";
	public static final String PREFS_HOME_CUSTOMIZATION_BACKGROUND_COLOR = "HomeCustoBackground";
	public static final String PREFS_HOME_CUSTOMIZATION_BUTTON_COLOR = "HomeCustoButton";
	public static final String PREFS_HOME_CUSTO_DIFF_FOR_EACH_KID = "HomeCustoDiffForEachKid";
	public static final String PREFS_HOME_CUSTO_NR_OF_ROWS = "HomeCustoNrOfRows";
	public static final String PREFS_INTERVAL_CALC = "PrefsIntervalCalc";
	public static final String PREFS_INTERVAL_CALC_DEFAULT = "0";
	public static final String PREFS_LASTLAUNCH_VERSION = "LastLaunchVersion";
	public static final String PREFS_LAST_CLASSROOM_SELECTED = "PrefsLastClassroomSelectedId";
	public static final String PREFS_LAST_DATE_LIST_ACTIVITY = "LastDateListActivity";
	public static final String PREFS_LAST_GRAPH_CATEGORY_SELECTED = "PrefsLastGraphCategorySelected";
	public static final String PREFS_LAST_INOUT_SELECTED = "PrefsLastInOutSelected";
	public static final String PREFS_LAST_MESSAGES = "LastMessages";
	public static final String PREFS_LAST_MULTIPLEKIDS_INOUT_SELECTED = "PrefsLastInOutSelected";
	public static final String PREFS_LAST_TIMEPICKER_USED = "LastTimePickerUsed";
	public static final String PREFS_LESSON_LAST_DATE = "LastDateOfLessonSynch";
	public static final String PREFS_NAME = "BabyConnectPrefs";
	public static final String PREFS_NOTIFICATIONS = "Notifications";
	public static final boolean PREFS_NOTIFICATIONS_DEFAULT = false;
	/**
	 * Holds the password as SimpleCrypto.encrypt returned it; PREFS_PASSWORD_ENCRYPTMODE records
	 * the mode used so getPassword can hand the same mode to decrypt.
	 */
	public static final String PREFS_PASSWORD = "Password";
	public static final String PREFS_PASSWORD_ENCRYPTMODE = "PasswordEncryptMode";
	public static final String PREFS_PERCENTILE_DATE = "DateForPercentile";
	public static final String PREFS_PERCENTILE_DATE_DEFAULT = "0";
	public static final String PREFS_PERCENTILE_UNIT = "GrowthPercentile";
	public static final String PREFS_PERCENTILE_UNIT_DEFAULT = "1";
	public static final String PREFS_REPORTTIME_ACTIVITY = "PrefsReportTimeActivity";
	public static final String PREFS_REPORTTIME_DEFAULT = "1";
	public static final String PREFS_REPORTTIME_FEED = "PrefsReportTimeFeed";
	public static final String PREFS_REPORTTIME_FEED_DEFAULT = "0";
	public static final String PREFS_REPORTTIME_SLEEP = "PrefsReportTimeSleep";
	public static final String PREFS_SAVESTARTSLEEPING_TIMERS2 = "PrefsSaveStartSleeping2";
	public static final String PREFS_SHOWTIMESINCELASTONHOME = "PrefsShowTimeSinceLastOnHome";
	public static final boolean PREFS_SHOWTIMESINCELASTONHOME_DEFAULT = true;
	public static final String PREFS_SOLIDFOOD_UNIT = "SolidFoodUnit";
	public static final String PREFS_SYNCH_SCHEDULE = "PrefsSynchSchedule";
	public static final String PREFS_SYNCH_SCHEDULE_DEFAULT = "0";
	public static final String PREFS_SYNC_TIMERS = "PrefsSyncTimers";
	public static final String PREFS_SYNC_TIMERS2 = "PrefsSyncTimers2";
	public static final String PREFS_TEMPERATURE = "Temperature";
	public static final String PREFS_UNIT_HEADSIZE = "HeadSizeUnit";
	public static final String PREFS_UNIT_HEADSIZE_DEFAULT = "0";
	public static final String PREFS_UNIT_HEIGHT = "HeightUnit";
	public static final String PREFS_UNIT_HEIGHT_DEFAULT = "0";
	public static final String PREFS_UNIT_WEIGHT = "WeightUnit";
	public static final String PREFS_UNIT_WEIGHT_DEFAULT = "0";
	public static final String PREFS_USERNAME = "UserName";
	public static final String PREFS_UUID = "UserUuid";
	public static final String PREFS_UUID_ENCRYPTMODE = "UuidEncryptMode";
	public static final String PREFS_VIMEO_TOKEN = "VimeoToken";

	/**
	 * Codes that checkLanguageIsSupported accepts besides the Asian ones. Matching ignores case,
	 * and any code not listed falls back to "en".
	 */
	static private String[] _languages = new String[] {
		"en", "de", "fr", "it", "de", "es", "pt", "ru", "nl", "pl", "sv", "nb"
	};
	
	static public boolean XavIsDebugging;

    
	public static final boolean MODE_DEBUG = false;
	/**
	 * Written to PREFS_LASTLAUNCH_VERSION on each initPreferences run and to
	 * PREFS_FIRSTLAUNCH_VERSION on a first launch; getAppVersion appends flavour letters to it.
	 */
	private static String VERSION = "9.25";
	public static boolean s_isAmazon = false;
	/**
	 * Current language code. It stays null until initPreferences or changeLanguage sets it, and
	 * many methods below dereference it with no null check.
	 */
	public static String lg = null;
	private static String s_deviceUUID = null;
    /**
     * Held only in memory, so it is null again after every process restart until setLastSynch is
     * called.
     */
    private static Date lastSynch;
	/**
	 * Three flags, for sleep, feed and activity, built on demand by reportOnStartTime and set back
	 * to null by onPreferenceChanged.
	 */
	static boolean[] s_reportOnStart;
	/**
	 * -1 means not yet read. isSynchAutomatic and isIntervalCalcFromStart parse the stored string
	 * once, and onPreferenceChanged puts both back to -1.
	 */
	private static int synchSchedule = -1;
	private static int s_intervalCalc = -1;
	/**
	 * Three-state caches: -1 unknown, 0 false, 1 true. The first two come from the package name;
	 * s_timerSync and s_saveStartSleeping come from settings or from the migration in
	 * initPreferences.
	 */
	public static int s_isDailyConnect = -1;
	public static int s_isTrialApp = -1;
	public static int s_timerSync = -1;
	public static int s_saveStartSleeping = -1;

	/**
	 * When true, getSecuredServerUrl returns ALTERNATE_URL_SECURED instead of building the URL
	 * from getUrlDomain.
	 */
	public static boolean useAlternateSecuredUrl = false;
	private static String ALTERNATE_URL_SECURED = "https://kidtracker-cloud.example/";
	private static String SERVER_URL_DEBUG = "https://5-dot-kidtracker-cloud.example/";
	
	/**
	 * Values compared with the priceM field of users and kids. Because they are not final,
	 * references read the current field value at run time.
	 */
	public static int PRICEMODEL_FREE = 0;
	public static int PRICEMODEL_INTRIAL = 1;
	public static int PRICEMODEL_NEED_SUBSCRIPTION = 2;	
    public static int PRICEMODEL_FREE_NOKIDLIMIT = 3;

	/**
	 * Eleven drawable ids. BACKGROUND_BUTTON_COLOR below has the same eleven-row count, and
	 * getColorButton wraps any index with modulo 11.
	 */
	public static final int[] BACKGROUND_BUTTON_ID = new int [] 
			{	R.drawable.button_bgnd_bordeau,
				R.drawable.button_bgnd_blue,
				R.drawable.button_bgnd_brown,
				R.drawable.button_bgnd_dark,
				R.drawable.button_bgnd_green,
				R.drawable.button_bgnd_orange,
				R.drawable.button_bgnd_pink,
				R.drawable.button_bgnd_purple,
				R.drawable.button_bgnd_red,
				R.drawable.button_bgnd_yellow,
				R.drawable.button_bgnd_white };

	/**
	 * Each row is {red, green, blue}, handed to Color.rgb by getColorButton.
	 */
	public static final int[][] BACKGROUND_BUTTON_COLOR = new int[][] {
		{237, 149, 133},                
		{176, 219, 255},                
		{175, 172, 103},                
		{95, 137, 177},                 
		{201, 242, 138},                
		{255, 191, 119},                
		{247, 202, 200},                
		{224 , 173, 223},             
		{232, 112, 112},                 
		{254, 228, 125},        
		{240, 240, 240}
	};

	/**
	 * Eleven {red, green, blue} rows picked by the kid colour index modulo 11. Index 0 is the boy
	 * default, 1 the default for other set genders, and 6 the default when gender is undefined or
	 * no kid is known. For example, index 13 gives 13 % 11 = 2, row {255, 205, 209}.
	 */
	public static final int[][] COLOR_NAV_BAR = new int[][] {
		{186, 222, 252},                
		{249, 186, 208},                
		{255, 205, 209},                
		{225, 190, 233},                
		{241, 154, 153},                
		{255, 237, 176},          
		{207, 216, 220},                                    
		{199, 231, 200},     
		{255, 205, 122},        
		{241, 154, 153},                
		{186, 222, 252}
	};

	/**
	 * Same eleven-row layout and index as COLOR_NAV_BAR, read by getColorStatusBar when the status
	 * bar is tinted.
	 */
	public static final int[][] COLOR_STATUS_BAR = new int[][] {
		{137, 172, 201},                
		{197, 138, 159},                
		{204, 156, 161},                
		{175, 142, 183},                
		{188, 106, 107},                
		{204, 187, 128},          
		{158, 167, 170},                
		{150, 181, 151},                
		{203, 156, 76},                 
		{188, 106, 107},                
		{137, 172, 201}        
	};

	/**
	 * Eleven rows read by getColorButtonText. getButtonColor uses this table, not
	 * BACKGROUND_BUTTON_COLOR.
	 */
	public static final int[][] COLOR_BUTTON_TEXT = new int[][] {
		{90, 152, 200},                 
		{249, 186, 208},                
		{204, 156, 161},                
		{175, 142, 183},                
		{188, 106, 107},                
		{204, 187, 128},          
		{158, 167, 170},                
		{150, 181, 151},                                    
		{203, 156, 76},                 
		{188, 106, 107},                
		{90, 152, 200}
	};

	/**
	 * Eleven rows read by getColorBgnd, indexed by getColorBgndIndexForKid.
	 */
	public static final int[][] COLOR_BACKGROUND = new int[][] {
		{227, 235, 255},                
		{247, 230, 230},                
		{227, 209, 209},                
		{224, 215, 224},                
		{242, 230, 230},                
		{250, 249, 237},          
		{255, 255, 255},                
		{236, 252, 232},                                    
		{245, 238, 218},                
		{250, 237, 235},                
		{237, 246, 252}        
	};
	
	public static final int[][] COLOR_CONSISTENCY = new int[][] {
		{110,60,15},     
		{178,103,70},   
		{196,155,100},  
		{165,164,103},   
		{255,0,0},        
		{255,127,0},    
		{255,255,0},     
		{255,255,255},   
		{0,0,0}        
	};

	/**
	 * Seventeen hex strings. getEventColor indexes them with no wrap-around, so an index must lie
	 * in 0 to getEventColorCount() - 1.
	 */
	public final static String[] EVENT_COLORS = {"#6eb185", "#ffc04a", "#b16e92", "#86A7CF", "#FD5656", "#FD56B6", "#D056FD", "#8956FD", "#5669FD", "#6DCC99", "#2FF4E4", "#56D0FD", "#4CF7A1", "#7DD645", "#D6C045", "#D67745", "#D64545"};

    /**
     * Nine hex colour strings.
     */
    public final static String[] OBSERVATION_COLORS = {"#D53838", "#066F2D", "#DE7500", "#177DD5", "#953FFA", "#01A5AF", "#CBA504", "#AF15AD", "#E01E8B"};
    
	/**
	 * Cached label texts. onCustoChanged, which changeLanguage also calls, clears them so that the
	 * next request rebuilds them.
	 */
	static String s_diaperLabel = null;
	static String s_poopyDiaperLabel = null;
	static String s_poopyPottyLabel = null;
	
	/**
	 * Created once by getSharedPreferences. reportOnStartTime reads this field directly, so some
	 * earlier call must have gone through getSharedPreferences.
	 */
	static SharedPreferences _sharedPreferences = null;
	public static boolean s_xavDebug = false;
    /**
     * Expiry moment computed by hasTrialExpired; null until the first check in this process, or
     * until setTrialExpired sets it.
     */
    static Date s_trialExpiredDate = null;
    
	/**
	 * API level compared with Build.VERSION.SDK_INT in setUserName to choose encryption mode 2
	 * instead of mode 0.
	 */
	private static final int JELLY_BEAN_4_2 = 17;
	
    /**
     * Each cached date is paired with the id it was read for. The getters reread from settings
     * when the current id differs, so switching user or classroom does not hand back another id's
     * date. customization holds the parsed JSON document that every custo getter and setter
     * shares.
     */
    static long lastDateOfCustomization = -1;
    static long userIdOfCustomization;
    static JSONObject customization;
    static long lastDateOfEventSynch = -1;
    static String userIdOfEventSynch;
    static long firstEventDate = -1;
    static String idOfFirstEventDate;
    static long lastDateOfLessonSynch = -1;
    static long ccIdOfLessonSynch = -1;
    /**
     * Token cache; it holds "" when nothing is stored.
     */
    static String vimeoToken = null;
    
    /**
     * Re-entrancy guard for changeLanguage: a call made while another change is still running
     * returns without doing anything.
     */
    static boolean s_changing = false;
    
    static int s_codeCompat = -1;
    
    /**
     * Three-state cache (-1 unknown, 0 absent, 1 present) filled by the class lookup in
     * isADMAvailable.
     */
    static int s_ADMAvailable = -1;
    
	/**
	 * The stored string is parsed once; "0", the default, means automatic. A stored value that is
	 * not an integer makes Integer.valueOf throw NumberFormatException.
	 */
	public static boolean isSynchAutomatic()
	{
		if (synchSchedule == -1)
			synchSchedule = Integer.valueOf(getStringSettings(PREFS_SYNCH_SCHEDULE, PREFS_SYNCH_SCHEDULE_DEFAULT));
		return synchSchedule == 0;
	}
    
	public static Date getLastSynch()
	{
		return lastSynch;
	}
    
    /**
     * Stores only in memory. Nothing here persists the date.
     */
    public static void setLastSynch(Date lastSynch)
    {
		BCPreferences.lastSynch = lastSynch;
    }
	
	/**
	 * Call after settings are edited. It drops the report-time, synch-schedule and interval caches
	 * so that the next read parses the stored strings again, and it nulls the home activity's
	 * enabled_buttons so they are rebuilt. The label caches are left to onCustoChanged.
	 */
	public static void onPreferenceChanged()
	{
		s_reportOnStart = null;
		synchSchedule = -1;
		s_intervalCalc = -1;
		if (HomeActivity.gMainActivity != null)
			HomeActivity.gMainActivity.enabled_buttons = null;
	}

	/**
	 * After this, getDiaperLabel reloads from the resource array unless a custom label exists; the
	 * poopy labels are recomputed on every call anyway.
	 */
	public static void onCustoChanged()
	{
		s_diaperLabel = null;
		s_poopyDiaperLabel = null;
		s_poopyPottyLabel = null;
	}
	
	/**
	 * Only "ja", "ko" and "zh_CN" match, ignoring case. "zh_CN" is the form initPreferences builds
	 * from language plus country, so other Chinese variants such as "zh_TW" do not match.
	 */
	public static boolean isAsianLanguage(String l)
	{
		return ("ja".equalsIgnoreCase(l) || "ko".equalsIgnoreCase(l) || "zh_CN".equalsIgnoreCase(l));
	}
	
	/**
	 * Returns the input unchanged, with its own casing, when it is accepted; null for null input;
	 * "en" for anything else. Asian codes pass only while isAsianLanguageOk, that is, for installs
	 * first launched below the NOMORE_ASIAN level. On a newer install "ja" is not in _languages
	 * and becomes "en".
	 */
	public static String checkLanguageIsSupported(String l)
	{
		if (l == null)
			return null;
		
		if (isAsianLanguage(l) && isAsianLanguageOk())
			return l;

		for (String s : _languages)
		{
			if (s.equalsIgnoreCase(l))
			{
				return l;
			}
		}
		
		return "en";
	}
	
	public static void changeLanguage(String l)
	{
        // A nested call made while s_changing is set is dropped, not queued, so the language of
        // the outer call wins.
        if (s_changing)
        {
            return;
        }
        
		s_changing = true;
		
		// Asian codes skip checkLanguageIsSupported, so they are stored even when
		// isAsianLanguageOk is false. Other codes are normalised; for example, "xx" is stored as
		// "en".
		if (!isAsianLanguage(l))
			l = checkLanguageIsSupported(l);
		lg = l;
		setStringSettings("PrefsLanguage", l);

		// Clearing s_appName makes getAppName load it again in the new language, and
		// onCustoChanged drops the cached labels for the same reason.
		s_appName = null;
		BCPreferences.onCustoChanged();
		BCDateUtils.changeLanguage();
        
		s_changing = false;

	}
	
	/**
	 * An empty stored string is treated as unset, so callers only ever see null or a non-empty
	 * code.
	 */
	public static String getLanguageFromPrefs()
	{
		String l = getStringSettings("PrefsLanguage", null);
		if (l == null || l.length() == 0)
		{
			l = null;
		}
		return l;
	}
	
	/**
	 * Runs once per process: once lg is set, later calls return at the top, which also skips the
	 * unit defaults and the timer migration below. A changeLanguage call made before this one has
	 * the same effect.
	 */
	public static void initPreferences(Context context)
	{
		if (lg != null)
			return;
		
		// language
		lg = getLanguageFromPrefs();
		// With no saved language, the device locale decides. For Chinese the country is appended;
		// for example, language "zh" with country "CN" gives "zh_CN", the only Chinese form
		// isAsianLanguage accepts. A null locale gives "en".
		Locale locale = Locale.getDefault();
		if (lg == null || lg.length() == 0)
		{
			lg = locale == null ? "en" : locale.getLanguage();
			if (lg.equals("zh") && locale != null)
			{
				lg += "_" + locale.getCountry();
			}
		}
		
		// Normalises both a saved code and a locale-derived one. An Asian code saved by
		// changeLanguage on a newer install turns into "en" here.
		lg = checkLanguageIsSupported(lg);

		// getISO3Country gives "USA" for the United States. Any other country counts as non-US,
		// including a locale with no country, where the result is "". A null locale counts as US.
		boolean isNotUSA = locale != null && ! locale.getISO3Country().equals("USA");
		// units
		String lastLaunchVersion = getStringSettings(PREFS_LASTLAUNCH_VERSION, null);
		boolean firstTime = getBooleanSettings(PREFS_FIRSTTIME, true);

		// init settings
		if (lastLaunchVersion == null && !firstTime && !isNotUSA && !hasSettings(PREFS_PERCENTILE_UNIT))
		{
			// An existing US install (past its first time, with no last launch version yet
			// recorded and no percentile setting) gets percentile unit "0", which isPercentilesCDC
			// reads as true. New installs keep the "1" default.
			setStringSettings(PREFS_PERCENTILE_UNIT, "0");
		}
		// Non-US installs get metric defaults only while PREFS_PERCENTILE_UNIT has never been
		// written. That key stands in for "settings never touched", so unit keys the user already
		// set are overwritten if it is absent.
		if (isNotUSA)
		{
			SharedPreferences prefs = getSharedPreferences(context);
			if (!prefs.contains(PREFS_PERCENTILE_UNIT))
			{
				// One editor batches all five writes into a single apply. Temperature "1" makes
				// isFarenheit false, and "ml" makes getBibUnit return 1.
				SharedPreferences.Editor editor = getSharedPreferences().edit();
				editor.putString(PREFS_UNIT_WEIGHT, "2");
				editor.putString(PREFS_UNIT_HEIGHT, "2");
				editor.putString(PREFS_UNIT_HEADSIZE, "1");
				editor.putString(PREFS_TEMPERATURE, "1");
				editor.putString(PREFS_BOTTLEUNIT, "ml");
				editor.apply();
			}
		}
		
		// synchronise timers
		if (!hasSettings(PREFS_SYNC_TIMERS2) && hasSettings(PREFS_SYNC_TIMERS))
		{
			// This migration runs only while the new key is absent and the old one exists, so it
			// happens once. The old string is parsed with the default that depends on the
			// compatibility level, and the mapped values also prime the two caches so that later
			// reads skip the settings.
			int oldValue = Integer.valueOf(getStringSettings(PREFS_SYNC_TIMERS, getDefaultTimerSynchro()));
			if (oldValue == 0)
			{ // everything not synch and save start sleeping
				s_timerSync = 0;  
				s_saveStartSleeping = 1;
			} else if (oldValue == 1)
			{ // everything not synch and not save start sleeping
				s_timerSync = 0; 
				s_saveStartSleeping = 0;
			} else
			{ // everything synch and not save start sleeping
				s_timerSync = 1;
				s_saveStartSleeping = 0;
			}
			// Timer sync is stored as a string and save-start-sleeping as a boolean;
			// isSaveStartSleeping also copes with an older string stored under that key.
			setStringSettings(PREFS_SYNC_TIMERS2, Integer.toString(s_timerSync));
			setBooleanSettings(PREFS_SAVESTARTSLEEPING_TIMERS2, s_saveStartSleeping != 0);
		}
		
		// Recorded on every launch. After the first run lastLaunchVersion is therefore non-null,
		// and the US percentile branch above no longer applies.
		setStringSettings(PREFS_LASTLAUNCH_VERSION, VERSION);
		if (firstTime)
		{
			// First-launch records: the compatibility level written here is what
			// getCodeCompatVersion reads for the whole life of the install.
			setStringSettings(PREFS_FIRSTLAUNCH_VERSION, VERSION);
			setLongSettings(PREFS_FIRSTLAUNCH_COMPAT_VERSION, APP_COMPATIBILITY_CODE);
		}
	}
	
	public static SharedPreferences getSharedPreferences()
 	{
		return getSharedPreferences(BCApplication.getContext());
	}
	
	/**
	 * The first caller fixes the instance for the whole process. A passed Activity is reduced to
	 * its application context so that the cached object does not keep a reference to the activity,
	 * and a null context falls back to BCApplication.getContext().
	 */
	public static SharedPreferences getSharedPreferences(Context context)
	{
		if (_sharedPreferences == null)
		{
			_sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context == null ? BCApplication.getContext() : context.getApplicationContext());
		}
		return _sharedPreferences;
	}

	/**
	 * Plain-text and derived values cached after first use; setUserName, setUuid and
	 * changeLanguage update or clear them.
	 */
	static String s_username = null;
	static String s_password = null;
	static String s_uuid = null;
	static String s_appName = null;
	static String s_appVersion = null;
	/**
	 * Passed as the key to every SimpleCrypto call in this class, for both the password and the
	 * uuid, so both are decrypted with the same key string they were encrypted with.
	 */
	public static final String PREFS_PASSWORD_MASTERKEY = "MASTER_KEY_PLACEHOLDER";
	
	/**
	 * The plain values are cached first, so getPassword returns them without decrypting even if
	 * the encrypted write below fails.
	 */
	public static void setUserName(String username, String password)
	{
		try
		{
			s_password = password;
			s_username = username;
			setStringSettings(BCPreferences.PREFS_USERNAME, username);
		
			// From API 17 the mode 2 marker is stored before encrypting. Below that no mode is
			// written, and getPassword decrypts with whatever mode is stored, 0 if none was ever
			// set.
			boolean passwordModeEncryption = Build.VERSION.SDK_INT >= JELLY_BEAN_4_2;
			if (passwordModeEncryption)
				setLongSettings(BCPreferences.PREFS_PASSWORD_ENCRYPTMODE, 2);
			// mode 2 is full encryption, mode 0 only obfuscates
			password = SimpleCrypto.encrypt(PREFS_PASSWORD_MASTERKEY, password,
				passwordModeEncryption ? 2 : 0);
			setStringSettings(BCPreferences.PREFS_PASSWORD, password);
		} catch (Exception e)
		{
			// A failure is only logged; the caller is not told, and the cached plain values stay
			// in place.
			BCUtils.log(Level.SEVERE, "Exception when saving password", e);
		}
	}

	public static String getUserName()
	{
		if (s_username == null)
		{
			s_username = getStringSettings(PREFS_USERNAME, null);
		}
		return s_username;
	}

	/**
	 * Decrypts once, with the mode stored beside it (0 when absent), and caches the plain text.
	 * While no password is stored the field stays null and the read is repeated on each call.
	 */
	public static String getPassword()
	{
		if (s_password == null)
		{
			try
			{
				String encryptedPassword = getStringSettings(BCPreferences.PREFS_PASSWORD, null);
				if (encryptedPassword != null)
				{
					// A decryption failure is logged and reported to the user through the main
					// activity, and null is returned.
					long mode = getLongSettings(BCPreferences.PREFS_PASSWORD_ENCRYPTMODE, 0);
					String decryptedPassword = SimpleCrypto.decrypt(PREFS_PASSWORD_MASTERKEY, encryptedPassword, mode);
					s_password = decryptedPassword;
				}
			} catch (Exception e)
			{
				BCUtils.log(Level.SEVERE, "cannot decrypt password", e);
				BCUtils.showErrorAndAskToSendReport("Error when loading login information.", HomeActivity.gMainActivity, e);
			}
		}
		return s_password;
	}

	/**
	 * Unlike the password, a uuid stored with mode 0 or no mode is returned as stored; only a
	 * positive mode triggers SimpleCrypto.decrypt.
	 */
	public static String getUuid()
	{
		if (s_uuid == null)
		{
			try
			{
				s_uuid = getStringSettings(BCPreferences.PREFS_UUID, null);
				long mode = getLongSettings(BCPreferences.PREFS_UUID_ENCRYPTMODE, 0);
				if (s_uuid != null && mode > 0)
				{
					s_uuid = SimpleCrypto.decrypt(PREFS_PASSWORD_MASTERKEY, s_uuid, mode);
				}
			} catch (Exception e)
			{
				BCUtils.log(Level.SEVERE, "Exception getting uuid", e);
			}
		}
		return s_uuid;
	}

	/**
	 * Mode 2 is used here whatever the API level, unlike setUserName. The mode is written before
	 * the value, and the in-memory cache holds the plain uuid even if encryption then fails.
	 */
	public static void setUuid(String uuid)
	{
		s_uuid = uuid;
		setLongSettings(BCPreferences.PREFS_UUID_ENCRYPTMODE, 2);
		try
		{
			uuid = SimpleCrypto.encrypt(PREFS_PASSWORD_MASTERKEY, uuid, 2);
			setStringSettings(BCPreferences.PREFS_UUID, uuid);
		} catch (Exception e)
		{
			BCUtils.log(Level.SEVERE, "Exception when saving uuid", e);
		}
	}
	
	/**
	 * SharedPreferences.getBoolean throws ClassCastException when the key holds another type;
	 * isSaveStartSleeping relies on this to detect an old string value.
	 */
	public static boolean getBooleanSettings(String prefValue, boolean defaultValue)
	{
		SharedPreferences sharedPreferences = getSharedPreferences();
		return sharedPreferences.getBoolean(prefValue, defaultValue);
	}
	/**
	 * Each setter uses apply(), which updates the in-memory map at once and writes to disk in the
	 * background, so a read right after a set sees the new value.
	 */
	public static void setBooleanSettings(String prefValue, boolean value)
	{
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putBoolean(prefValue, value);
		editor.apply();
	}
	public static String getStringSettings(String prefValue, String defaultValue)
	{
		SharedPreferences sharedPreferences = getSharedPreferences();
		return sharedPreferences.getString(prefValue, defaultValue);
	}
	/**
	 * Passing null as the value removes the key, which is how clearNoteForCategory clears a note
	 * and how an empty dashboard list ends up unset.
	 */
	public static void setStringSettings(String prefValue, String value)
	{
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString(prefValue, value);
		editor.apply();
	}
	public static long getLongSettings(String prefValue, long defaultValue)
	{
		SharedPreferences sharedPreferences = getSharedPreferences();
		return sharedPreferences.getLong(prefValue, defaultValue);
	}
	public static void setLongSettings(String prefValue, long value)
	{
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putLong(prefValue, value);
		editor.apply();
	}
	
	public static void removeSettings(String key)
	{
			SharedPreferences.Editor editor = getSharedPreferences().edit();
			editor.remove(key);
			editor.apply();
	}
	
	public static void removeCalendarSettings()
	{
		removeSettings(PREFS_EVENT_LAST_DATE);
		removeSettings(PREFS_EVENT_FIRST_DATE);
		CalendarHelper.getInstance().reloadAllEvent();
	}
	
	/**
	 * Both lesson caches are reset before LessonHelper reloads, so a getLastDateOfLessonSynch made
	 * during the reload reads from settings instead of the old cached date.
	 */
	public static void removeLessonSettings()
	{
		removeSettings(PREFS_LESSON_LAST_DATE);
		lastDateOfLessonSynch = -1;
		ccIdOfLessonSynch = -1;
		LessonHelper.getInstance().reloadAllLessons();
	}
	
	/**
	 * Writes only when the key has no value yet, so the first colour given to a label sticks and
	 * later calls change nothing. The editor is opened before the check but applied only when
	 * something was put.
	 */
	public static void setColorForLabel(String key, int color)
	{
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		if (!hasSettings(key))
		{
			editor.putInt(key, color);
			editor.apply();
		}
	}
	
	public static int getColorForLabel(String key)
	{
		return getSharedPreferences().getInt(key, -1);
	}

	public static boolean hasSettings(String key)
	{
		return getSharedPreferences().contains(key);
	}
	
	/**
	 * Default "0" means intervals are counted from the start; the parsed value is cached until
	 * onPreferenceChanged.
	 */
	public static boolean isIntervalCalcFromStart()
	{
		if (s_intervalCalc == -1)
			s_intervalCalc = Integer.valueOf(getStringSettings(PREFS_INTERVAL_CALC, PREFS_INTERVAL_CALC_DEFAULT));
		return s_intervalCalc == 0; 
	}

	/**
	 * Default "0" means Fahrenheit; initPreferences writes "1" for non-US locales.
	 */
	public static boolean isFarenheit()
	{
		return getStringSettings(PREFS_TEMPERATURE, "0").equals("0");
	}
	
	/**
	 * Default "1" makes this false for new installs; only a stored "0", written by initPreferences
	 * for some existing US installs or by a settings screen, makes it true.
	 */
	public static boolean isPercentilesCDC()
	{
		return getStringSettings(PREFS_PERCENTILE_UNIT, PREFS_PERCENTILE_UNIT_DEFAULT).equals("0");
	}
	
	public static boolean isPercentilesDueDate()
	{
		return getStringSettings(PREFS_PERCENTILE_DATE, PREFS_PERCENTILE_DATE_DEFAULT).equals("1");
	}
	
	/**
	 * The key is per category, for example "IsTimerView-2". With nothing stored, categories 1 and
	 * 2 default to the timer view and every other category does not.
	 */
	public static boolean isTimerView(long categoryCode)
	{
		boolean defaultVal = (categoryCode == 2 || categoryCode == 1);
		return getBooleanSettings("IsTimerView-" + categoryCode, defaultVal);
	}
	
	public static void setIsTimerView(long categoryCode, boolean value)
	{
		setBooleanSettings("IsTimerView-" + categoryCode, value);
	}
	
	/**
	 * Anything other than exactly "oz" maps to 1, so "ml" and any unexpected text both give 1;
	 * with nothing stored the default "oz" gives 0.
	 */
	public static int getBibUnit()
	{
		int unit = getStringSettings(BCPreferences.PREFS_BOTTLEUNIT, "oz").equals("oz") ? 0 : 1;
		return unit;
	}

	public static void setBibUnit(int unit)
	{
		// Any unit other than 0 is stored as "ml".
		setStringSettings(BCPreferences.PREFS_BOTTLEUNIT, unit == 0 ? "oz" : "ml");
	}

	/**
	 * Builds the three flags once from _sharedPreferences. A stored "0" means report on the start
	 * time; sleep and activity default to "1" (false) and feed to "0" (true).
	 */
	public static boolean reportOnStartTime(int category)
	{
		if (s_reportOnStart == null)
		{
			s_reportOnStart = new boolean[3];
			s_reportOnStart[0] = _sharedPreferences.getString(PREFS_REPORTTIME_SLEEP, PREFS_REPORTTIME_DEFAULT).compareTo("0") == 0;
			s_reportOnStart[1] = _sharedPreferences.getString(PREFS_REPORTTIME_FEED, PREFS_REPORTTIME_FEED_DEFAULT).compareTo("0") == 0;
			s_reportOnStart[2] = _sharedPreferences.getString(PREFS_REPORTTIME_ACTIVITY, PREFS_REPORTTIME_DEFAULT).compareTo("0") == 0;
		}
		// Grouping uses BCStatus.normalizeCategory's result, and any category outside the three
		// groups returns false.
		int normalizedCategory = BCStatus.normalizeCategory(category);
		// sleep
		if (normalizedCategory == BCStatus.SCSTATUS_SLEEP)
			return s_reportOnStart[0];
		// feeding categories
		if (normalizedCategory == BCStatus.SCSTATUS_NURSING ||
			normalizedCategory == BCStatus.SCSTATUS_PUMPING || 
			normalizedCategory == BCStatus.SCSTATUS_BIB || 
			normalizedCategory == BCStatus.SCSTATUS_EATING || 
			normalizedCategory == BCStatus.SCSTATUS_CUP)
			return s_reportOnStart[1];
		// activity categories
		if (normalizedCategory == BCStatus.SCSTATUS_ACTIVITIES ||
			normalizedCategory == BCStatus.SCSTATUS_MOOD || 
			normalizedCategory == BCStatus.SCSTATUS_MILESTONE)
			return s_reportOnStart[2];
		return false;
	}
	
	/**
	 * A custom label from CustomCategoryLabel overwrites the cache on every call. Otherwise the
	 * cached resource label remains; it is picked by the stored setting, where "0" selects entry 0
	 * and any other value entry 1.
	 */
	public static String getDiaperLabel(boolean capsOn, boolean isPlural)
	{
		String custoLabel = CustomCategoryLabel.getInstance().getCustomLabel(BCStatus.SCSTATUS_DIAPERS);
		if (custoLabel != null)
		{
			s_diaperLabel = custoLabel;
		}
		
		// The cache lasts until onCustoChanged, so a custom label that is later removed keeps
		// being returned until then.
		if (s_diaperLabel == null)
		{
			int labelId = getStringSettings(PREFS_CUSTO_DIAPER_LABEL, "0").equals("0") ? 0 :1;
            s_diaperLabel = BCApplication.getContext().getResources().getTextArray(R.array.prefCustoDiaper)[labelId].toString();
		}
		return s_diaperLabel;
	}

	/**
	 * Recomputed on every call, so the static field only holds the last result. With synced
	 * customization the first custom diaper label wins, or entry 0 of the resource array when none
	 * is set.
	 */
	public static String getPoopyDiaperLabel(boolean capsOn)
	{
		if (hasNewCustomizationEnable())
		{
			String[] labels = getCustoLabelsForCategory(BCStatus.SCSTATUS_DIAPERS);
			if (labels != null)
			{
				s_poopyDiaperLabel = labels[0];
			} else
			{
                s_poopyDiaperLabel = BCApplication.getContext().getResources().getTextArray(R.array.prefCustoPoopyDiaper)[0].toString();
			}
		} else
		{			
			// Integer.valueOf of the stored string indexes the array directly, so the stored value
			// must be a valid entry number or an exception follows.
			int labelId = Integer.valueOf(getStringSettings(PREFS_CUSTO_POOPY_DIAPER_LABEL, "0"));
            s_poopyDiaperLabel = BCApplication.getContext().getResources().getTextArray(R.array.prefCustoPoopyDiaper)[labelId].toString();
		}
		// Without capitals the label is lower-cased, except "BM" (matched ignoring case), which
		// keeps its capitals.
		if (capsOn == false && !s_poopyDiaperLabel.equalsIgnoreCase("BM"))
		{
			return s_poopyDiaperLabel.toLowerCase();
		}
		return s_poopyDiaperLabel;
	}
	
	/**
	 * Non-English languages get the translated resource string and skip customization entirely. lg
	 * must already be set.
	 */
	public static String getPoopyPottyLabel()
	{
		if (!lg.equals("en"))
			return BCUtils.getLabel(R.string.Poo);

		if (hasNewCustomizationEnable())
		{
			String[] labels = getCustoLabelsForCategory(BCStatus.SCSTATUS_POTTY);
			if (labels != null)
			{
				s_poopyPottyLabel = labels[0];
			} else
			{
                s_poopyPottyLabel = BCApplication.getContext().getResources().getTextArray(R.array.prefCustoPoopyPotty)[0].toString();
			}
		} else
		{			
			int labelId = Integer.valueOf(getStringSettings(PREFS_CUSTO_POOPY_POTTY_LABEL, "0"));
            s_poopyPottyLabel = BCApplication.getContext().getResources().getTextArray(R.array.prefCustoPoopyPotty)[labelId].toString();
		}
		return s_poopyPottyLabel;
	}
	
	
	/**
	 * For English with synced customization, the second custom potty label is used when present;
	 * otherwise the translated "Empty" string.
	 */
	public static String getPoopyEmptyLabel()
	{
		if (!lg.equals("en"))
			return BCUtils.getLabel(R.string.Empty);

		if (hasNewCustomizationEnable())
		{
			String[] labels = getCustoLabelsForCategory(BCStatus.SCSTATUS_POTTY);
			if (labels != null && labels.length > 1)
			{
				return labels[1];
			}
			return BCUtils.getLabel(R.string.Empty);
		} else
		{			
			// Legacy setting: "0" gives the translated "Empty" string, and any other integer gives
			// the literal "Tried".
			int labelId = Integer.valueOf(getStringSettings("CustoPoopyPottyLabel2", "0"));
			return labelId == 0 ? BCUtils.getLabel(R.string.Empty) : "Tried";
		}
	}
	
	/**
	 * Decided by comparing the installed package name, ignoring case.
	 */
	public static boolean isDailyConnect()
	{
		if (s_isDailyConnect == -1)
		{
			Context con = BCApplication.getContext();
			String packageName = null;
			ApplicationInfo info = con == null ? null : con.getApplicationInfo();
			if (info != null)
				packageName = info.packageName;
			// With no context or package name yet, this answers false without caching, so a later
			// call can still decide and cache.
			if (packageName == null)
				return false;
			s_isDailyConnect = packageName.equalsIgnoreCase("com.ralmelor.dc") ? 1 : 0;
		}
		return s_isDailyConnect != 0;
	}
	
	public static boolean isTrial()
	{
		if (s_isTrialApp == -1)
		{
			Context con = BCApplication.getContext();
			String packageName = null;
			ApplicationInfo info = con == null ? null : con.getApplicationInfo();
			if (info != null)
				packageName = info.packageName;
			if (packageName == null)
				return false;
			s_isTrialApp = packageName.equalsIgnoreCase("com.ralmelor.bct") ? 1 : 0;
		}
		return s_isTrialApp != 0;
	}
	
	private static String DOMAIN_URL_BABYCONNECT = "kidtracker.example";
	private static String DOMAIN_URL_DAILYCONNECT = "daycarelog.example";
	public static String getUrlDomain()
	{
		return isDailyConnect() ? DOMAIN_URL_DAILYCONNECT : DOMAIN_URL_BABYCONNECT;
	}
	
	public static String getAppName()
	{
		if (s_appName == null)
		{
			s_appName = BCUtils.getLabel(isDailyConnect() ? R.string.app_name_dc : R.string.app_name);
		}
		return s_appName;
	}

	/**
	 * Suffix letters: "t" for trial, "d" for the DC package, then "z" when s_isAmazon is set or
	 * "a" otherwise. For example, a non-trial DC build without that flag gives "9.25da". The
	 * result is cached on the first call, so s_isAmazon must be set before then.
	 */
	public static String getAppVersion()
	{
		if (s_appVersion == null)
		{
			s_appVersion = VERSION + (isTrial() ? "t" : "") + (isDailyConnect() ? "d" : "") + (s_isAmazon ? "z" : "a");
		}
		return s_appVersion;
	}

	public static String getNonSecuredServerUrl()
	{
		return "http://www." + getUrlDomain() + "/";
	}

	public static String getSecuredServerUrl()
	{
		if (useAlternateSecuredUrl)
			return ALTERNATE_URL_SECURED;
		return "https://www." + getUrlDomain() + "/";
	}

	/**
	 * The DC check comes first, so a trial flag never changes the DC id.
	 */
	public static String getAppID()
	{
		String appID = isDailyConnect() ? "com.ralmelor.dc" : (isTrial() ? "com.ralmelor.bct" : "com.ralmelor.bc");
		return appID;
	}
	
	public static String getUserAgent()
	{
		String app = isDailyConnect() ? "Daily Connect" : "Baby Connect";
		String mode = isTrial() ? " Trial" : "";
		String info = app + mode + " for Android";
		return info;
	}

	public static String getServerUrl()
	{
		return getSecuredServerUrl();
	}
	
	/**
	 * The cache holds the compatibility code stored at first launch. When none was stored, it holds
	 * the current code on a first launch and 0 otherwise.
	 * With 0, every "< code" check is true and every ">= code" check is false.
	 */
	public static int getCodeCompatVersion()
	{
		// Example: an install first run at level 7 stores 7, so isNewHomePageCusto (7 >= 1) is
		// true and isAsianLanguageOk (7 < 3) is false. An older install with nothing stored and
		// FirstTime false gets 0, which reverses both.
		if (s_codeCompat == -1)
			s_codeCompat = (int) getLongSettings(PREFS_FIRSTLAUNCH_COMPAT_VERSION, getBooleanSettings(PREFS_FIRSTTIME, true) ? APP_COMPATIBILITY_CODE : 0);
		return s_codeCompat;
	}
	
	public static boolean isAsianLanguageOk()
	{
		return getCodeCompatVersion() < APP_COMPATIBILITY_CODE_NOMORE_ASIAN;
	}
	
	public static boolean isNewHomePageCusto()
	{
		return getCodeCompatVersion() >= APP_COMPATIBILITY_CODE_HOMEPAGE_CUSTO;
	}
	
	/**
	 * Default for the old PREFS_SYNC_TIMERS value: "1" from level 2 on, "0" before. In
	 * initPreferences's migration, "0" maps to saving start sleeping and "1" to neither option.
	 */
	public static String getDefaultTimerSynchro()
	{
		return getCodeCompatVersion() >= APP_COMPATIBILITY_CODE_TIMER_SYNCHRO ? "1" : "0";
	}
	
	/**
	 * Only English, and French for the non-DC flavour, have a page id; every other language gets
	 * null, which callers must handle.
	 */
	public static String getFacebookPageId()
	{
		if (isDailyConnect())
		{
			return (lg.equals("en") ? "FACEBOOK_PAGE_ID_DC_EN" : null);
		} else
		{
			if (lg.equals("en"))
				return "FACEBOOK_PAGE_ID_BC_EN";
			if (lg.equals("fr"))
				return "FACEBOOK_PAGE_ID_BC_FR";
			return null;
		}
	}
	
	public static String getTwitterId()
	{
		if (isDailyConnect() || !lg.equals("en"))
			return null;
		return "kidtracker";
	}
	
	public static final String PREFS_TRIAL_DATE = "PrefsTrialExpire";
	
	/**
	 * The very first check stores the current time as text, sets the in-memory expiry two days
	 * later and reports not expired. Later processes parse that text and add two days again, so
	 * expiry stays tied to the first check. Example: a first check at noon on day 1 gives expiry
	 * at noon on day 3, and any check after that returns true.
	 */
	public static boolean hasTrialExpired()
	{ 
		// the trial expires two days after the first check
		if (!isTrial())
			return false;
		
		if (s_trialExpiredDate == null)
		{
			String trialDateString = getStringSettings(PREFS_TRIAL_DATE, null);
			if (trialDateString == null)
			{
				// The stored text is the time before the two days are added; readers add the days
				// themselves.
				s_trialExpiredDate = new Date();
				setStringSettings(PREFS_TRIAL_DATE, s_trialExpiredDate.toString());
				s_trialExpiredDate.setDate(s_trialExpiredDate.getDate() + 2);
                			
				return false;
			}
            try
            {
                // Date(String) parses the toString text written above. If parsing throws, the
                // window starts again from now, and that new start is not stored.
                s_trialExpiredDate = new Date(trialDateString);
            } catch (Exception e)
            {
                s_trialExpiredDate = new Date(); 
            }
            s_trialExpiredDate.setDate(s_trialExpiredDate.getDate() + 2);
		}
		
		return s_trialExpiredDate.before(new Date());
	}
	
	/**
	 * Stores and caches a date long past, so a trial build reports expired at once, now and after
	 * a restart; non-trial builds still return false from the first check in hasTrialExpired.
	 */
	public static void setTrialExpired()
	{
		s_trialExpiredDate = new Date(100,1,1);
		setStringSettings(PREFS_TRIAL_DATE, s_trialExpiredDate.toString());
	}

	/**
	 * Night mode uses a fixed grey. Otherwise the colour comes from the chain getTintColor,
	 * getNavBarColor, getColorForKid, which ends in COLOR_NAV_BAR.
	 */
	public static int getHeaderBackgroundColor(BCKid kid)
	{
		if (ThemeUtils.getInstance().isNightModeEnabled())
			return Color.rgb(100,100,100);

		return getTintColor(kid);
	}
	
	public static int getTintColor(BCKid kid)
	{
		return getNavBarColor(kid);
	}
	
	/**
	 * Button colour comes from COLOR_BUTTON_TEXT, using the same kid index as the nav bar.
	 */
	public static int getButtonColor(BCKid kid)
	{
		return getColorButtonTextForKid(kid);
	}
	
	public static int getNavBarColor(BCKid kid)
	{
		return getColorForKid(kid);
	}
	
	
	public static int getColorForKid(BCKid kid)
	{
		return getColorNavBar(getColorIndexForKid(kid));
	}

	/**
	 * Resolves a table index. A null kid means the active kid, and -1 from either source means
	 * unset: a boy gives 0, undefined gender or no kid gives 6, and any other gender gives 1. For
	 * example, an unset girl profile yields 1, nav bar row {249, 186, 208}.
	 */
	public static int getColorIndexForKid(BCKid kid)
	{
		if (kid == null)
		{
			kid = BCKid.getActiveKid();
		}
		
		// the customization is read for no particular kid when it is shared, the gender default still uses the kid
		BCKid custoKid = kid;
		if (CustomizeHome.isSameCustoForAllKids())
		{
			custoKid = null;
		}

		int colorIndex = -1;
		// Synced customization stores a colour value that TypeBackgroundColor maps to an index;
		// the older path reads a long setting for each kid through CustomizeHome.
		if (hasNewCustomizationEnable())
		{
			colorIndex = getCustoBackgroundColorForKid(custoKid != null ? custoKid.kidId : 0);
		} else
		{
			colorIndex = (int)CustomizeHome.getLongSettingsForKid(PREFS_HOME_CUSTOMIZATION_BACKGROUND_COLOR, custoKid != null ? custoKid.kidId : 0, -1);
		}
		if (colorIndex == -1)
		{
			colorIndex = kid == null || kid.gender == BCKid.GENDER_UNDEFINED ? 6 : (kid.gender == BCKid.GENDER_BOY?0:1);
		}
		return colorIndex;
	}
	
	/**
	 * colorIndex must not be negative: Java's % keeps the sign, so -1 would give index -1 and
	 * throw.
	 */
	public static int getColorNavBar(int colorIndex)
	{
		int index = colorIndex % COLOR_NAV_BAR.length;
		return Color.rgb(COLOR_NAV_BAR[index][0], COLOR_NAV_BAR[index][1], COLOR_NAV_BAR[index][2]);
	}
	
	/**
	 * No modulo here, so an index outside 0 to 16 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getEventColor(int colorIndex)
	{
		return EVENT_COLORS[colorIndex];
	}

	public static int getEventColorCount()
	{
		return EVENT_COLORS.length;
	}
	
	/**
	 * Alpha 150 of 255 gives about 59% opacity over the nav bar colour.
	 */
	public static int getLightColorNavBarForKid(BCKid kid)
	{
		int colorIndex = getColorIndexForKid(kid);
		int index = colorIndex % COLOR_NAV_BAR.length;
		return Color.argb(150, COLOR_NAV_BAR[index][0], COLOR_NAV_BAR[index][1], COLOR_NAV_BAR[index][2]);
	}
	
	/**
	 * Alpha 70 of 255, about 27% opacity, lighter than the alpha-150 variant.
	 */
	public static int getExtraLightColorNavBarForKid(BCKid kid)
	{
		int colorIndex = getColorIndexForKid(kid);
		int index = colorIndex % COLOR_NAV_BAR.length;
		return Color.argb(70, COLOR_NAV_BAR[index][0], COLOR_NAV_BAR[index][1], COLOR_NAV_BAR[index][2]);
	}
	
	public static int getColorStatusBar(int colorIndex)
	{
		int index = colorIndex % COLOR_STATUS_BAR.length;
		return Color.rgb(COLOR_STATUS_BAR[index][0], COLOR_STATUS_BAR[index][1], COLOR_STATUS_BAR[index][2]);
	}
	
	public static int getColorStatusBarForKid(BCKid kid)
	{
		return getColorStatusBar(getColorIndexForKid(kid));
	}
	
	public static int getColorButtonTextForKid(BCKid kid)
	{
		return getColorButtonText(getColorIndexForKid(kid));
	}

	public static int getColorButtonText(int colorIndex)
	{
		int index = colorIndex % COLOR_BUTTON_TEXT.length;
		return Color.rgb(COLOR_BUTTON_TEXT[index][0], COLOR_BUTTON_TEXT[index][1], COLOR_BUTTON_TEXT[index][2]);
	}

	public static int getColorNavBarCount()
	{
		return COLOR_NAV_BAR.length;
	}

	/**
	 * Reads BACKGROUND_BUTTON_COLOR, wrapped modulo its eleven rows.
	 */
	public static int getColorButton(int colorIndex)
	{
		int index = colorIndex % BACKGROUND_BUTTON_COLOR.length;
		return Color.rgb(BACKGROUND_BUTTON_COLOR[index][0], BACKGROUND_BUTTON_COLOR[index][1], BACKGROUND_BUTTON_COLOR[index][2]);
	}

	public static int getColorBgndForKid(BCKid kid)
	{
		if (kid == null)
			kid = BCKid.getActiveKid();
		return getColorBgnd(getColorBgndIndexForKid(kid));
	}

	/**
	 * Unlike getColorIndexForKid, null is not replaced by the active kid here; a null kid reads
	 * the kid-0 customization and falls back to index 6.
	 */
	public static int getColorBgndIndexForKid(BCKid kid)
	{
		int colorIndex = -1;
		if (hasNewCustomizationEnable())
		{
			colorIndex = getCustoBackgroundColorForKid(kid != null && !CustomizeHome.isSameCustoForAllKids() ? kid.kidId : 0);
		} else
		{
			colorIndex = (int)CustomizeHome.getLongSettingsForKid(PREFS_HOME_CUSTOMIZATION_BACKGROUND_COLOR, kid != null && !CustomizeHome.isSameCustoForAllKids() ? kid.kidId : 0, -1);
		}
		if (colorIndex == -1)
		{
			// Same defaults as getColorIndexForKid; a shared customization is read with kid id 0.
			colorIndex = kid == null || kid.gender == BCKid.GENDER_UNDEFINED ? 6 : (kid.gender == BCKid.GENDER_BOY?0:1);
		}
		return colorIndex;
	}

	public static int getColorBgnd(int colorIndex)
	{
		int index = colorIndex % COLOR_BACKGROUND.length;
		return Color.rgb(COLOR_BACKGROUND[index][0], COLOR_BACKGROUND[index][1], COLOR_BACKGROUND[index][2]);
	}

	
	/**
	 * A substring test on a dash-separated list, so "en" and "fr" match. An empty lg also matches,
	 * because indexOf("") is 0, and a null lg throws NullPointerException. The other list checks
	 * below behave the same way.
	 */
	public static boolean isDashboardCustomizationFeatureAvailable()
	{
		// customize dashboard
		return ("en-fr-nl-sv-pt-nb-es-ru-de-it").indexOf(lg) >= 0;
	}

	public static Integer[] getDashBoardCustomizationItems()
	{
		// default order of the category ids, negative ids are not selected
        Integer[] items = new Integer[]{
                -BCStatus.SCSTATUS_FEED,
                -BCStatus.SCSTATUS_DIAPERS,
                -BCStatus.SCSTATUS_SLEEP,
                -BCStatus.SCSTATUS_MOOD,
                -BCStatus.SCSTATUS_ACTIVITIES,
                -BCStatus.SCSTATUS_MESSAGE,
                -BCStatus.SCSTATUS_MILESTONE,
                -BCStatus.SCSTATUS_DIARY,
                -BCStatus.SCSTATUS_LOCATION,
                -BCStatus.SCSTATUS_EATING,
                -BCStatus.SCSTATUS_BIB,
                -BCStatus.SCSTATUS_NURSING,
                -BCStatus.SCSTATUS_PUMPING,
                -BCStatus.SCSTATUS_POTTY,
                -BCStatus.SCSTATUS_CUP,
                -BCStatus.SCSTATUS_TEMPERATURE,
                -BCStatus.SCSTATUS_SICKNESS,
                -BCStatus.SCSTATUS_MEDICINE,
                -BCStatus.SCSTATUS_VACCINE,
                -BCStatus.SCSTATUS_WEIGHT,
                -BCStatus.SCSTATUS_HEIGHT,
                -BCStatus.SCSTATUS_HEADSIZE,
                -BCStatus.SCSTATUS_DOCTORVISIT,
                -BCStatus.SCSTATUS_NEED,
                -BCStatus.SCSTATUS_BEHAVIOR,
                -BCStatus.SCSTATUS_ASSESSMENT,
                -BCStatus.SCSTATUS_INCIDENT,
                -BCStatus.SCSTATUS_LESSON
        };

		// The key for the current user or classroom is tried first, then the unsuffixed key from
		// older versions. With neither, the all-negative default list is returned, meaning nothing
		// is selected.
		String lstring = getStringSettings(BCPreferences.PREFS_DASHBOARD_CUSTOMIZATION_ITEMS + "-" + getUserIdForCustomization(), null);
		if (lstring == null)
			lstring = getStringSettings(BCPreferences.PREFS_DASHBOARD_CUSTOMIZATION_ITEMS, null);
		if (lstring == null)
            return items;

		// Stored as ids joined by ";", for example "5;-3;7". Each part goes through
		// Integer.valueOf, so a malformed part throws NumberFormatException.
		String[] ints = lstring.split(";");
		Integer[] iints = new Integer[ints.length];
		for (int i = 0 ; i < ints.length ; i++)
		{
			iints[i] = Integer.valueOf(ints[i]);
		}

		return iints;
	}

	/**
	 * Joins the ids with ";" in array order, so {3, -4} becomes "3;-4". Only the suffixed key is
	 * written, which overrides the legacy key from then on; an empty array leaves lstring null,
	 * and that removes the key.
	 */
	public static void setDashBoardCustomizationItems(Integer[] items)
	{
		String lstring = null;
		for (Integer i : items)
		{
			if (lstring == null)
				lstring = i.toString();
			else
				lstring += (";" + i.toString());
		}
		BCPreferences.setStringSettings(BCPreferences.PREFS_DASHBOARD_CUSTOMIZATION_ITEMS + "-" + getUserIdForCustomization(), lstring);
	}

	/**
	 * Keeps only positive ids in stored order; for example "3;-4;7" gives [3, 7]. Returns null,
	 * not an empty list, when nothing is stored or nothing is selected.
	 */
	public static List<Integer> getSelectedDashBoardCustomizationItems()
	{
		List<Integer> ret = new ArrayList<Integer>();
		String lstring = getStringSettings(BCPreferences.PREFS_DASHBOARD_CUSTOMIZATION_ITEMS + "-" + getUserIdForCustomization(), null);
		if (lstring == null)
			lstring = getStringSettings(BCPreferences.PREFS_DASHBOARD_CUSTOMIZATION_ITEMS, null);
        if (lstring == null)
            return null;
		String[] ints = lstring.split(";");
		for (int i = 0 ; i < ints.length ; i++)
		{
			if (Integer.valueOf(ints[i]) > 0)
				ret.add(Integer.valueOf(ints[i]));
		}
		if (ret.isEmpty())
			return null;
		return ret;
	}

	public static void setDashBoardCustomizationEnable(boolean enable)
	{
		BCPreferences.setBooleanSettings(BCPreferences.PREFS_DASHBOARD_CUSTOMIZATION_ENABLE + "-" + getUserIdForCustomization(), enable);
	}

	/**
	 * Once the per-id flag exists it wins, even when it is false; otherwise the legacy unsuffixed
	 * flag, default false, applies.
	 */
	public static boolean isDashBoardCustomizationEnable()
	{
		if (BCPreferences.hasSettings(BCPreferences.PREFS_DASHBOARD_CUSTOMIZATION_ENABLE + "-" + getUserIdForCustomization()))
			return BCPreferences.getBooleanSettings(BCPreferences.PREFS_DASHBOARD_CUSTOMIZATION_ENABLE + "-" + getUserIdForCustomization(), false);
		else
			return BCPreferences.getBooleanSettings(BCPreferences.PREFS_DASHBOARD_CUSTOMIZATION_ENABLE, false);
	}

	
	/**
	 * A random UUID is created once and persisted, so the value stays the same across launches as
	 * long as the stored settings remain.
	 */
	public static String getDeviceUUID()
	{
		if (s_deviceUUID == null)
		{
			s_deviceUUID = getStringSettings("DeviceUUID", null);
			if (s_deviceUUID == null)
			{
				s_deviceUUID = UUID.randomUUID().toString();
				setStringSettings("DeviceUUID", s_deviceUUID);
			}
		}

		return s_deviceUUID;
	}

	public static boolean isSaveStartSleeping()
	{
		if (s_saveStartSleeping == -1)
		{
			try
			{
				// If the key holds a string, getBoolean throws. The catch reads the string ("1"
				// means true) and rewrites the key as a boolean, so later reads succeed on the
				// first path.
				s_saveStartSleeping = BCPreferences.getBooleanSettings(PREFS_SAVESTARTSLEEPING_TIMERS2, false) ? 1 : 0;
			} catch (ClassCastException cce)
			{
				// older versions stored this setting as a string
				String val = BCPreferences.getStringSettings(PREFS_SAVESTARTSLEEPING_TIMERS2, "0");
				s_saveStartSleeping = val != null && val.equals("1") ? 1 : 0;
				BCPreferences.setBooleanSettings(PREFS_SAVESTARTSLEEPING_TIMERS2, s_saveStartSleeping != 0);
			}
		}
		return s_saveStartSleeping != 0;
	}

	/**
	 * Timers sync when the setting is non-zero, and regardless of it for statusCode -1 and for
	 * categories that normalise to 500. A stored non-integer makes the parse throw.
	 */
	public static boolean isSynchronizeTimers(int statusCode)
	{
		if (s_timerSync == -1)
			s_timerSync = Integer.valueOf(getStringSettings(PREFS_SYNC_TIMERS2, "0"));
		return s_timerSync != 0 || statusCode == -1 || BCStatus.normalizeCategory(statusCode) == 500;
	}

	/**
	 * Same substring test against "en" alone; of the language codes, only English passes.
	 */
	public static boolean isExplainStoragePermissionAvailable()
	{
		return "en".indexOf(lg) >= 0;
	}

	public static boolean isDisableKidFeatureAvailable()
	{
		return ("en-fr-nl-sv-pt-nb-es-ru-de-it").indexOf(lg) >= 0;
	}

	public static boolean isDisableKidWarningAvailable()
	{
		return ("en-fr-de-pt-ru-es-nl-sv-pl-nb-it").indexOf(lg) >= 0;
	}
	
	/**
	 * The free plan means no subscription (null or empty) and an empty or missing child care list.
	 * The DC package only checks for English; otherwise English users get the feature unless they
	 * are on the free plan.
	 */
	public static boolean isSummaryEmailFeatureAvailable()
	{
		BCUser activeUser = BCUser.getActiveUser();
		if (activeUser == null)
		{
			return false;
		}
		boolean freePlan = (activeUser.getSub() == null || activeUser.getSub().isEmpty())
			&& (activeUser.getCcl() == null || activeUser.getCcl().size() == 0);

		if (BCPreferences.isDailyConnect())
		{
			return lg.equalsIgnoreCase("en");
		}
		return freePlan ? false : lg.equalsIgnoreCase("en");
	}
	
	public static boolean isBodyMapAvailable()
	{
		return lg.equalsIgnoreCase("en");
	}
	
	public static boolean isSendAutomaticEmailSettingAvailable()
	{
		return ("en-pt").indexOf(lg) >= 0;
	}

	public static boolean isInvitationCodeAvailable()
	{
		return ("en-fr-nl-sv-pt-nb-es-ru-de-it").indexOf(lg) >= 0;
	}

	public static boolean isEmailEmbedOptionAvailable()
	{
		return ("en-fr").indexOf(lg) >= 0;
	}
	
	public static boolean isCustoSynchronizationAvailable()
	{
		return ("en-fr-de-pt-ru-es-nl-sv-pl-nb-it").indexOf(lg) >= 0;
	}

	public static boolean isSyncTimerFeatureAvailable()
	{
		return ("en-fr-de-pt-ru-es-nl-sv-pl-nb-it").indexOf(lg) >= 0;
	}

	public static boolean isListActivityShowMoreAvailable()
	{
		return ("en-fr-nl-sv-pt-nb-es-ru-de-it").indexOf(lg) >= 0;
	}

	public static boolean isPhotoTagFeatureAvailable()
	{
		return ("en-fr-nl-sv-pt-nb-es-ru-de-it").indexOf(lg) >= 0;
	}

	public static boolean isNewHomeTabletteFeatureAvailable(Activity activity)
	{
		return BCUtils.isTablet(activity);
	}
	
	/**
	 * Always true, so the checks that test it (canAddChildProfile, DailyConnect_hasFullAccess,
	 * cannotSaveInfoOnChild_NeedToSubscribe and others) always continue past that test.
	 */
	public static boolean isNewPricingActivated()
	{
		return true;
	}

	public static boolean isAssessmentFeatureAvailable()
	{
		return false;
	}

	public static boolean isUserPhotoFeatureAvailable()
	{
		return true;
	}

    /**
     * Granted by a positive plusParam, otherwise by the user's subscription or, when the user has
     * none, the child care's; only "P2" and "F2" qualify. isCalendarFeatureAvailable and
     * isSolidFoodTypeFeatureAvailable apply the same rule.
     */
    public static boolean isDocumentsFeatureAvailable()
    {
        BCUser activeUser = BCUser.getActiveUser();
        if (activeUser == null)
            return false;
        if (activeUser != null && activeUser.plusParam() > 0)
            return true;
        String sub = activeUser.getSub();
        if (sub == null)
        {
            BCChildCare cc = activeUser.getChildCare();
            sub = cc == null ? null : cc.sub;
        }
        if (sub == null)
            return false;
        return (sub.equals("P2") || sub.equals("F2"));
    }

    public static boolean isCalendarFeatureAvailable()
    {
        BCUser activeUser = BCUser.getActiveUser();
        if (activeUser == null)
            return false;
        if (activeUser != null && activeUser.plusParam() > 0)
            return true;
        String sub = activeUser.getSub();
        if (sub == null)
        {
            BCChildCare cc = activeUser.getChildCare();
            sub = cc == null ? null : cc.sub;
        }
        if (sub == null)
            return false;
        return (sub.equals("P2") || sub.equals("F2"));
    }

    public static boolean isSolidFoodTypeFeatureAvailable()
    {
        BCUser activeUser = BCUser.getActiveUser();
        if (activeUser == null)
            return false;
        if (activeUser != null && activeUser.plusParam() > 0)
            return true;
        String sub = activeUser.getSub();
        if (sub == null)
        {
            BCChildCare cc = activeUser.getChildCare();
            sub = cc == null ? null : cc.sub;
        }
        if (sub == null)
            return false;
        return (sub.equals("P2") || sub.equals("F2"));
    }
    
	public static boolean isPortfolioFeatureAvailable()
	{
		return isDailyConnect();
	}
    
    /**
     * Only for the DC package. Then any subscription, any child care, or "--portfolio--" in the
     * user's featureAccess string is enough. The active user is dereferenced without a null check,
     * so a user must be logged in.
     */
    public static boolean canViewPortfolioButton()
    {
        if (!BCPreferences.isPortfolioFeatureAvailable())
            return false;
        
        BCUser activeUser = BCUser.getActiveUser();
        if (activeUser.getSub() != null)
            return true;
        BCChildCare cc = activeUser.getChildCare();
        if (cc != null)
            return true;
        if (activeUser.featureAccess != null && activeUser.featureAccess.contains("--portfolio--"))
            return true;
        
        return false;
    }
    
    /**
     * Stricter than viewing: it needs a P2 or F2 subscription, the portfolio marker on the user,
     * or the marker on the child care of the selected classroom. That last lookup is skipped when
     * the selected child care id is 0.
     */
    public static boolean canAddToPortfolio()
    {
        if (!canViewPortfolioButton())
            return false;
        
        BCUser activeUser = BCUser.getActiveUser();
        if (activeUser.isP2orF2Subscription())
            return true;
        
        if (activeUser.featureAccess != null && activeUser.featureAccess.contains("--portfolio--"))
            return true;
        
        BCChildCare cc = HomeActivity.classroomSelectedCCid == 0 ? null : activeUser.getChildCare(HomeActivity.classroomSelectedCCid);
        if (cc != null && cc.featureAccess != null && cc.featureAccess.contains("--portfolio--"))
            return true;
        
        return false;
    }
    
    /**
     * Only for the DC package. A child care with noVideoAccessForStaff blocks non-admins before
     * any other grant is considered; otherwise a P2 or F2 subscription, or "--videos--" on the
     * user or on the child care, grants access.
     */
    public static boolean isVideoFeatureAvailable()
    {
        if (!isDailyConnect())
            return false;
        
        BCUser activeUser = BCUser.getActiveUser();
        if (activeUser == null)
            return false;
        
        BCChildCare cc = activeUser.getChildCare();
        
        if (cc != null && cc.noVideoAccessForStaff && !cc.isAdmin())
        {
            return false;
        }
        
        if (activeUser.isP2orF2Subscription())
            return true;
        
        if (activeUser.featureAccess != null && activeUser.featureAccess.contains("--videos--"))
            return true;
        
        if (cc != null && cc.featureAccess != null && cc.featureAccess.contains("--videos--"))
            return true;
        
        return false;
    }
    
    public static boolean isObservationFeatureAvailable()
    {
    	return ("en").indexOf(lg) >= 0;
    }

    /**
     * Returns true at most once per install, because the first true result writes the shown flag;
     * only installs first launched below level 5 can see it.
     */
    public static boolean isShow2020DesignWarning()
    {
    	boolean ret = getCodeCompatVersion() < APP_COMPATIBILITY_CODE_2020_ICONDESIGN && !getBooleanSettings("2020IconDesignWarningShown", false);
    	if (ret)
    		setBooleanSettings("2020IconDesignWarningShown", true);
    	return  ret;
    }

	/**
	 * With a child care, only the child care's settings count and the user's own subscription is
	 * ignored; without one, the user needs a "P2" subscription and the in/out module.
	 */
	public static boolean isPincodeAvailable()
	{
		BCUser activeUser = BCUser.getActiveUser();
		if (activeUser == null)
			return false;
		BCChildCare cc = activeUser.getChildCare();
		if (cc != null)
		{
			// these child cares only need the in/out module, no F2 subscription
			if (cc.ccId == 5598961472372736L || cc.ccId == 6523942670696448L
				|| cc.ccId == 5829591601774592L || cc.ccId == 6107915951538176L)
				return cc.isInOutModuleEnable();
			return cc.sub != null && cc.sub.equals("F2") && cc.isInOutModuleEnable();
		}
		return activeUser.getSub() != null && activeUser.getSub().equals("P2") && activeUser.isInOutModuleEnable();
	}

	/**
	 * Same structure as isPincodeAvailable, but it needs a QR code instead of the in/out module
	 * and has no exception for specific child care ids.
	 */
	public static boolean isQRCodeEntryAvailable()
	{
		BCUser activeUser = BCUser.getActiveUser();
		if (activeUser == null)
			return false;
		BCChildCare cc = activeUser.getChildCare();
		if (cc != null)
			return cc.sub != null && cc.sub.equals("F2") && cc.hasQRCode();
		return activeUser.getSub() != null && activeUser.getSub().equals("P2") && activeUser.hasQRCode();
	}

	/**
	 * Clearing customization makes the next custo getter load the JSON from file again.
	 */
	public static void resetLastDateOfCustomization()
	{
		lastDateOfCustomization = -1;
		customization = null;
	}

	/**
	 * -1 is returned when nothing is stored. Since -1 is also the "not loaded" marker, an id with
	 * no stored date is read from settings on every call.
	 */
	public static long getLastDateOfCustomization(long userId)
	{
		if (lastDateOfCustomization == -1 || userId != userIdOfCustomization)
		{
			lastDateOfCustomization = getLongSettings(PREFS_CUSTOMIZATION_LAST_DATE + "-" + userId, -1);
			userIdOfCustomization = userId;
		}
		return lastDateOfCustomization;
	}

	public static void setLastDateOfCustomization(long userId, long lastDate)
	{
		setLongSettings(PREFS_CUSTOMIZATION_LAST_DATE + "-" + userId, lastDate);
		userIdOfCustomization = userId;
		lastDateOfCustomization = lastDate;
	}

	public static boolean hasNewCustomizationEnable()
	{
		BCUser activeUser = BCUser.getActiveUser();
		if (activeUser != null)
			return activeUser.isCustoSynch();
		return false;
	}

	/**
	 * The selected classroom id takes precedence over the user id. With no classroom selected, an
	 * active user must exist. The result suffixes the dashboard keys and names the customization
	 * file.
	 */
	static long getUserIdForCustomization()
	{
		long classroomId = HomeActivity.classroomSelectedId;
		if (classroomId != 0)
			return classroomId;
		return BCUser.getActiveUser().userId;
	}

	/**
	 * Each custo getter calls this only while customization is null. A missing file or unparsable
	 * content leaves the previous in-memory document in place. Without custo synch it returns null
	 * but leaves the cached field as it was.
	 */
	public static JSONObject getCustomization()
	{
		BCUser activeUser = BCUser.getActiveUser();
		if (activeUser != null && activeUser.isCustoSynch())
		{
			String content = (String) BCUtils.readFromFile(PREFS_CUSTOMIZATION_FILENAME + "-" + getUserIdForCustomization());
			if (content != null)
			{
				try
				{
					customization = new JSONObject(content);
				} catch (JSONException e)
				{
					BCUtils.log(Level.SEVERE, "Error when loading customization file : " + e.getMessage());
				}
			}
			return customization;
		}
		return null;
	}

	/**
	 * Does nothing without a document or when the id resolves to 0; otherwise it writes the whole
	 * document as JSON text to the file that getCustomization reads.
	 */
	public static void saveCustomization()
	{
		if (customization == null)
			return;
		long userId = getUserIdForCustomization();
		if (userId != 0)
			BCUtils.writeToFile(PREFS_CUSTOMIZATION_FILENAME + "-" + userId, customization.toString());
	}

	/**
	 * Walks each category key under "labels"; keys must be integers. A category with "texts" ends
	 * up mapped to its texts, since that put runs after the labels one. A JSONException stops the
	 * walk, and whatever was collected is returned, or null if nothing was.
	 */
	public static HashMap<Integer, String[]> getCustoLabelsTexts()
	{
		HashMap<Integer, String[]> map = new HashMap<Integer, String[]>();
		try
		{
			if (customization == null)
				getCustomization();
			if (customization == null || !customization.has("labels"))
				return null;
			Iterator<String> keys = customization.getJSONObject("labels").keys();
			while (keys.hasNext())
			{
				String key = keys.next();
				int category = Integer.valueOf(key);
				JSONObject categoryObject = customization.getJSONObject("labels").getJSONObject(key);
				if (categoryObject.has("labels"))
					map.put(category, getCustoLabelsForCategory(category));
				if (categoryObject.has("texts"))
					map.put(category, getCustoTextsForCategory(category));
			}
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error getCustoLabelsTexts : " + e.getMessage());
		}
		if (map.isEmpty())
			return null;
		return map;
	}

	/**
	 * Returns null when there is no document, no "labels" object or no entry for the category. A
	 * category object without a "labels" array makes getJSONArray throw, which is logged and also
	 * gives null.
	 */
	public static String[] getCustoLabelsForCategory(int category)
	{
		try
		{
			if (customization == null)
				getCustomization();
			JSONObject labels = customization == null ? null : customization.optJSONObject("labels");
			if (labels == null)
				return null;
			JSONObject categoryObject = labels.optJSONObject(String.valueOf(category));
			if (categoryObject == null)
				return null;
			JSONArray array = categoryObject.getJSONArray("labels");
			return array != null ? BCUtils.getStringArray(array) : null;
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error getCustoLabelsForCategory : " + e.getMessage());
			return null;
		}
	}

	/**
	 * initCategoryCustomization guarantees that labels/<category> exists, creating the document if
	 * needed. With save false the change stays in memory until a later saveCustomization.
	 */
	public static void setCustoLabelsForCategory(int category, String[] labels, boolean save)
	{
		if (labels == null)
			return;
		try
		{
			initCategoryCustomization(category);
			customization.getJSONObject("labels").getJSONObject(String.valueOf(category)).put("labels", new JSONArray(Arrays.asList(labels)));
			if (save)
				saveCustomization();
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error setCustoLabelsForCategory : " + e.getMessage());
		}
	}

	/**
	 * Each level is checked with has() before it is read, and JSONException is passed on to the
	 * caller rather than logged.
	 */
	public static String[] getCustoTextsForCategory(int category) throws JSONException
	{
		if (customization == null)
			getCustomization();
		if (customization != null && customization.has("labels")
			&& customization.getJSONObject("labels").has(String.valueOf(category))
			&& customization.getJSONObject("labels").getJSONObject(String.valueOf(category)).has("texts"))
		{
			return BCUtils.getStringArray((JSONArray) customization.getJSONObject("labels").getJSONObject(String.valueOf(category)).get("texts"));
		}
		return null;
	}

	public static void removeCustoTextsForCategory(int category)
	{
		try
		{
			initCategoryCustomization(category);
			JSONObject labels = customization.getJSONObject("labels");
			if (labels.has(String.valueOf(-category)))
			{
				customization.getJSONObject("labels").getJSONObject(String.valueOf(-category)).remove("texts");
				saveCustomization();
			}
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error removeCustoTextsForCategory : " + e.getMessage());
		}
	}

	/**
	 * Null texts are ignored, so they cannot be used to clear an entry.
	 */
	public static void setCustoTextsForCategory(int category, String[] texts, boolean save)
	{
		if (texts == null)
			return;
		try
		{
			initCategoryCustomization(category);
			customization.getJSONObject("labels").getJSONObject(String.valueOf(category)).put("texts", new JSONArray(Arrays.asList(texts)));
			if (save)
				saveCustomization();
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error setCustoTextsForCategory : " + e.getMessage());
		}
	}

	/**
	 * Returns null when any level is missing or a JSON error occurs.
	 */
	public static String getCustoTitleForCategory(int category)
	{
		try
		{
			if (customization == null)
				getCustomization();
			if (customization != null && customization.has("labels")
				&& customization.getJSONObject("labels").has(String.valueOf(category))
				&& customization.getJSONObject("labels").getJSONObject(String.valueOf(category)).has("title"))
			{
				return customization.getJSONObject("labels").getJSONObject(String.valueOf(category)).getString("title");
			}
			return null;
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error getCustoTitleForCategory : " + e.getMessage());
			return null;
		}
	}

	public static void setCustoTitleForCategory(int category, String title, boolean save)
	{
		if (title == null)
			return;
		try
		{
			initCategoryCustomization(category);
			customization.getJSONObject("labels").getJSONObject(String.valueOf(category)).put("title", title);
			if (save)
				saveCustomization();
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error setCustoTitleForCategory : " + e.getMessage());
		}
	}

	/**
	 * Kid entries sit under "home" with keys such as "kid-42" for kid id 42; the shared
	 * customization is read under id 0. The categories value is kept as one string.
	 */
	public static String getCustoCategoriesForKid(long kidId)
	{
		try
		{
			if (customization == null)
				getCustomization();
			String kidKey = String.format("kid-%d", kidId);
			if (customization != null && customization.has("home")
				&& customization.getJSONObject("home").has(kidKey)
				&& customization.getJSONObject("home").getJSONObject(kidKey).has("categories"))
			{
				return customization.getJSONObject("home").getJSONObject(kidKey).getString("categories");
			}
			return null;
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error getCustoCategoriesForKid : " + e.getMessage());
			return null;
		}
	}

	public static void setCustoCategoriesForKid(String categories, long kidId)
	{
		if (categories == null)
			return;
		try
		{
			initKidCustomization(kidId);
			customization.getJSONObject("home").getJSONObject(String.format("kid-%d", kidId)).put("categories", categories);
			saveCustomization();
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error setCustoCategoriesForKid : " + e.getMessage());
		}
	}

	/**
	 * Two rows is the default when no value is stored or reading fails.
	 */
	public static Integer getCustoNbOfRowsForKid(long kidId)
	{
		try
		{
			if (customization == null)
				getCustomization();
			String kidKey = String.format("kid-%d", kidId);
			if (customization != null && customization.has("home")
				&& customization.getJSONObject("home").has(kidKey)
				&& customization.getJSONObject("home").getJSONObject(kidKey).has("nb_of_rows"))
			{
				return customization.getJSONObject("home").getJSONObject(kidKey).getInt("nb_of_rows");
			}
			return 2;
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error getCustoNbOfRowsForKid : " + e.getMessage());
			return 2;
		}
	}

	public static void setCustoNbOfRowsForKid(int nbOfRows, long kidId)
	{
		try
		{
			initKidCustomization(kidId);
			customization.getJSONObject("home").getJSONObject(String.format("kid-%d", kidId)).put("nb_of_rows", nbOfRows);
			saveCustomization();
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error setCustoNbOfRowsForKid : " + e.getMessage());
		}
	}

	/**
	 * Stored as a colour value that TypeBackgroundColor maps back to an index. -1 means unset and
	 * makes the callers fall back to the gender default.
	 */
	public static Integer getCustoBackgroundColorForKid(long kidId)
	{
		try
		{
			if (customization == null)
				getCustomization();
			String kidKey = String.format("kid-%d", kidId);
			if (customization != null && customization.has("home")
				&& customization.getJSONObject("home").has(kidKey)
				&& customization.getJSONObject("home").getJSONObject(kidKey).has("background_color"))
			{
				return TypeBackgroundColor.getIndexForColor(customization.getJSONObject("home").getJSONObject(kidKey).getString("background_color"));
			}
			return -1;
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error getCustoBackgroundColorForKid : " + e.getMessage());
			return -1;
		}
	}

	public static void setCustoBackgroundColorForKid(int colorIndex, long kidId)
	{
		try
		{
			initKidCustomization(kidId);
			customization.getJSONObject("home").getJSONObject(String.format("kid-%d", kidId)).put("background_color", TypeBackgroundColor.getColorForIndex(colorIndex));
			saveCustomization();
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error setCustoBackgroundColorForKid : " + e.getMessage());
		}
	}

	public static Integer getCustoButtonsColorForKid(long kidId)
	{
		try
		{
			if (customization == null)
				getCustomization();
			String kidKey = String.format("kid-%d", kidId);
			if (customization != null && customization.has("home")
				&& customization.getJSONObject("home").has(kidKey)
				&& customization.getJSONObject("home").getJSONObject(kidKey).has("buttons_color"))
			{
				return TypeButtonColor.getIndexForColor(customization.getJSONObject("home").getJSONObject(kidKey).getString("buttons_color"));
			}
			return -1;
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error getCustoButtonsColorForKid : " + e.getMessage());
			return -1;
		}
	}

	/**
	 * Stores the enum constant's name, which getCustoButtonsColorForKid passes back to
	 * TypeButtonColor.getIndexForColor.
	 */
	public static void setCustoButtonsColorForKid(int colorIndex, long kidId)
	{
		try
		{
			initKidCustomization(kidId);
			customization.getJSONObject("home").getJSONObject(String.format("kid-%d", kidId)).put("buttons_color", TypeButtonColor.getColorForIndex(colorIndex).name());
			saveCustomization();
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error setCustoButtonsColorForKid : " + e.getMessage());
		}
	}

	/**
	 * Defaults to true, one customization for all kids, when there is no document, no "home"
	 * object, no "same" flag, or a JSON error.
	 */
	public static boolean getCustoSameCusto()
	{
		try
		{
			if (customization == null)
				getCustomization();
			if (customization == null || !customization.has("home"))
				return true;
			if (customization.getJSONObject("home").has("same"))
				return customization.getJSONObject("home").getBoolean("same");
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error getCustoSameCusto : " + e.getMessage());
		}
		return true;
	}

	/**
	 * Creates the document and the "home" object if missing, then saves at once.
	 */
	public static void setCustoSameCusto(boolean same)
	{
		try
		{
			if (customization == null)
				getCustomization();
			if (customization == null)
				customization = new JSONObject();
			if (!customization.has("home"))
				customization.put("home", new JSONObject());
			customization.getJSONObject("home").put("same", same);
			saveCustomization();
		} catch (JSONException e)
		{
			BCUtils.log(Level.SEVERE, "Error getCustoSameCusto : " + e.getMessage());
		}
	}

	/**
	 * Builds missing levels from the top down: the document, "home", then "kid-<id>", so the
	 * setters can chain getJSONObject safely. An existing file is loaded first, so a new entry
	 * joins it instead of replacing it with an empty document.
	 */
	private static void initKidCustomization(long kidId) throws JSONException
	{
		if (customization == null)
			getCustomization();
		if (customization == null)
			customization = new JSONObject();
		if (!customization.has("home"))
			customization.put("home", new JSONObject());
		String kidKey = String.format("kid-%d", kidId);
		if (!customization.getJSONObject("home").has(kidKey))
			customization.getJSONObject("home").put(kidKey, new JSONObject());
	}

	/**
	 * Same top-down construction under "labels" for a category key, so the setters can put into
	 * labels/<category> directly.
	 */
	private static void initCategoryCustomization(int category) throws JSONException
	{
		if (customization == null)
			getCustomization();
		if (customization == null)
			customization = new JSONObject();
		if (!customization.has("labels"))
			customization.put("labels", new JSONObject());
		if (!customization.getJSONObject("labels").has(String.valueOf(category)))
			customization.getJSONObject("labels").put(String.valueOf(category), new JSONObject());
	}

	/**
	 * The key is per type; with nothing stored, only type 1 is enabled.
	 */
	public static boolean isEventNotificationEnableForType(int type)
	{
		return getBooleanSettings("EventNotificationEnable-" + type, type == 1);
	}

	public static void setEventNotificationEnableForType(boolean enable, int type)
	{
		setBooleanSettings("EventNotificationEnable-" + type, enable);
	}

	/**
	 * Read from settings again whenever the sync id has changed since the cached read, so each
	 * classroom or user keeps its own date; -1 means no sync is recorded.
	 */
	public static long getLastDateOfEventSynch()
	{
		if (lastDateOfEventSynch == -1 || !getIdOfEventSynch().equals(userIdOfEventSynch))
		{
			lastDateOfEventSynch = getLongSettings(PREFS_EVENT_LAST_DATE + "-" + getIdOfEventSynch(), -1);
			userIdOfEventSynch = getIdOfEventSynch();
		}
		return lastDateOfEventSynch;
	}

	public static void setLastDateOfEventSynch(long lastDate)
	{
		userIdOfEventSynch = getIdOfEventSynch();
		setLongSettings(PREFS_EVENT_LAST_DATE + "-" + userIdOfEventSynch, lastDate);
		lastDateOfEventSynch = lastDate;
	}

	public static long getFirstEventDate()
	{
		if (firstEventDate == -1 || !getIdOfEventSynch().equals(idOfFirstEventDate))
		{
			firstEventDate = getLongSettings(PREFS_EVENT_FIRST_DATE + "-" + getIdOfEventSynch(), -1);
			idOfFirstEventDate = getIdOfEventSynch();
		}
		return firstEventDate;
	}

	/**
	 * The selected classroom's child care id wins. Otherwise the user id is used, and for a user
	 * with neither child care nor subscription the kid ids are appended; for example, user 10 with
	 * kids 3 and 4 gives "10-3-4". Adding or removing a kid therefore changes the id and starts
	 * event sync from no stored date.
	 */
	public static String getIdOfEventSynch()
	{
		long classroomCCid = HomeActivity.classroomSelectedCCid;
		if (classroomCCid != 0)
			return String.valueOf(classroomCCid);
		BCUser activeUser = BCUser.getActiveUser();
		if (activeUser.getChildCare() == null && activeUser.getSub() == null)
		{
			// without child care nor subscription, the id also depends on the kids
			String id = String.valueOf(activeUser.userId);
			if (activeUser.kids != null && activeUser.kids.size() > 0)
			{
				for (BCKid k : activeUser.kids)
					id = id + "-" + String.valueOf(k.kidId);
			}
			return id;
		}
		return String.valueOf(activeUser.userId);
	}

	public static void setFirstEventDate(long date)
	{
		idOfFirstEventDate = getIdOfEventSynch();
		setLongSettings(PREFS_EVENT_FIRST_DATE + "-" + idOfFirstEventDate, date);
		firstEventDate = date;
	}

	/**
	 * Only a child care admin with a selected classroom gets its own id; everyone else shares -1,
	 * which maps to the unsuffixed lesson key. The active user must exist.
	 */
	public static long getIdOfLessonSynch()
	{
		if (BCUser.getActiveUser().isAdminChildCare())
		{
			long classroomCCid = HomeActivity.classroomSelectedCCid;
			if (classroomCCid != 0)
				return classroomCCid;
		}
		return -1;
	}

	/**
	 * An id above 0 picks the suffixed key; for example, id 77 reads "LastDateOfLessonSynch-77".
	 * Otherwise the plain key is used.
	 */
	public static long getLastDateOfLessonSynch()
	{
		long id = getIdOfLessonSynch();
		if (lastDateOfLessonSynch == -1 || ccIdOfLessonSynch != id)
		{
			if (id > 0)
				lastDateOfLessonSynch = getLongSettings(PREFS_LESSON_LAST_DATE + "-" + id, -1);
			else
				lastDateOfLessonSynch = getLongSettings(PREFS_LESSON_LAST_DATE, -1);
			ccIdOfLessonSynch = id;
		}
		return lastDateOfLessonSynch;
	}

	public static void setLastDateOfLessonSynch(long lastDate)
	{
		long id = getIdOfLessonSynch();
		if (id > 0)
			setLongSettings(PREFS_LESSON_LAST_DATE + "-" + id, lastDate);
		else
			setLongSettings(PREFS_LESSON_LAST_DATE, lastDate);
		lastDateOfLessonSynch = lastDate;
		ccIdOfLessonSynch = id;
	}

	/**
	 * Probes once by class name and caches the result; ClassNotFoundException means the messaging
	 * class is not present in this runtime.
	 */
	public static boolean isADMAvailable()
	{
		if (s_ADMAvailable == -1)
		{
			try
			{
				Class.forName("com.amazon.device.messaging.ADM");
				s_ADMAvailable = 1;
			} catch (ClassNotFoundException e)
			{
				s_ADMAvailable = 0;
			}
		}
		return s_ADMAvailable != 0;
	}

	public static void changeStatusBarColor(Activity activity, BCKid kid)
	{
		// setStatusBarColor exists only from API 21, so older devices keep their default status
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = activity.getWindow();
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
			window.addFlags(Integer.MIN_VALUE);
			window.setStatusBarColor(getColorStatusBarForKid(kid));
		}
	}

	public static void changeStatusBarColor(Activity activity, int color)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = activity.getWindow();
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
			window.addFlags(Integer.MIN_VALUE);
			window.setStatusBarColor(color);
		}
	}

	/**
	 * Writing null removes the key, so getNoteForCategory returns null afterwards. Keys combine
	 * the normalised category and the kid id, for example "NoteForCategory-5-42".
	 */
	public static void clearNoteForCategory(int category, long kidId)
	{
		setStringSettings(String.format("NoteForCategory-%d-%d", BCStatus.normalizeCategory(category), kidId), null);
	}

	public static String getNoteForCategory(int category, long kidId)
	{
		return getStringSettings(String.format("NoteForCategory-%d-%d", BCStatus.normalizeCategory(category), kidId), null);
	}

	public static void saveNoteForCategory(String note, int category, long kidId)
	{
		setStringSettings(String.format("NoteForCategory-%d-%d", BCStatus.normalizeCategory(category), kidId), note);
	}

	/**
	 * "" when nothing is stored. The value is cached after the first read, and setVimeoToken keeps
	 * the cache in step.
	 */
	public static String getVimeoToken()
	{
		if (vimeoToken == null)
			vimeoToken = getStringSettings(PREFS_VIMEO_TOKEN, "");
		return vimeoToken;
	}

	/**
	 * The decoded bytes become a String in the platform default charset. A null argument leaves
	 * the stored token untouched, and invalid base64 makes Base64.decode throw
	 * IllegalArgumentException.
	 */
	public static void setVimeoToken(String encodedToken)
	{
		if (encodedToken != null)
		{
			// the token is received base64 encoded
			String token = new String(Base64.decode(encodedToken, Base64.DEFAULT));
			setStringSettings(PREFS_VIMEO_TOKEN, token);
			vimeoToken = token;
		}
	}
	
	/**
	 * No limit applies for the DC package, without an active user or kid list, under the
	 * no-kid-limit price model, or for a kid shared with another enabled, subscribed parent. The
	 * caps count only kids not shared that way; for example, a "PF" user with 6 kids, 2 of them
	 * shared with such a parent, counts 4 and may add.
	 */
	public static int canAddChildProfile(BCKid kid)
	{
		// return 0 if can add child profile
		// 5 if limit of 5 is reached
        // 15 if limit of 15 is reached
		if (BCPreferences.isDailyConnect() || !BCPreferences.isNewPricingActivated())
			return 0;
		
		BCUser u = BCUser.getActiveUser();
		if (u == null || u.kids == null)
			return 0;
		
		if (u.priceM == PRICEMODEL_FREE_NOKIDLIMIT)
			return 0;

		int nbKids = u.kids.size();
		
		String sub = u.getSub();

		if (kid != null)
		{	
			for (BCUser p : kid.parents)
			{
                if (p.userId != u.userId && !p.isDisabled() && p.getSub() != null)
				{
					return 0; // se non l'unico a avere questo bambino non limito
				}
			}
		}
		
		// The "PP" cap is 15 kids and the "PF" cap is 5. Any other subscription value, such as
		// "P2", skips both caps and the free-user check, and returns 0.
		if (sub != null && sub.equals("PP") && nbKids >= 15)
		{
			for (BCKid k : u.kids)
			{
				for (BCUser p : k.parents)
				{
					if (p.userId != u.userId && !p.isDisabled() && p.getSub() != null)
					{
						nbKids--;
						break;
					}
				}
			}
			return nbKids >= 15 ? 15 : 0;
		} else if (sub != null && sub.equals("PF") && nbKids >= 5)
		{
            for (BCKid k : u.kids)
            {
                for (BCUser p : k.parents)
                {
                    if (p.userId != u.userId && !p.isDisabled() && p.getSub() != null)
                    {
                        nbKids--;
                        break;
                    }
                }
            }
			return nbKids >= 5 ? 5 : 0;
		}
		
		// A user with no subscription and no child care reaches the limit at 5 kids, unless the
		// kid being activated is itself on the free price model.
		if (u.getSub() == null && 
              u.getChildCare() == null 
              && sub == null 
              && nbKids >= 5
              && (kid == null || kid.priceM != PRICEMODEL_FREE))
		{
			return 5;
		}
		return 0;
	}
    
	
	/**
	 * Both paths end in createChild.onClick with a null dialog: -1 means go ahead, and -2 means
	 * blocked. At the 15 limit the positive button opens a support request; at 5 it opens the
	 * subscribe screen, or account info when the user already has a subscription.
	 */
	public static void addOrActivateChildProfile(final BCKid kid, final Activity activity, final android.content.DialogInterface.OnClickListener createChild)
	{
		final int nbkids = BCPreferences.canAddChildProfile(kid);
        if (nbkids > 0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.ErrorTitle);
            builder.setMessage(nbkids >= 15 ? R.string.create_child_error_quota2 : R.string.create_child_error_quota1);

            builder.setCancelable(true);
            builder.setNegativeButton(R.string.Cancel,
                                      new android.content.DialogInterface.OnClickListener() {

                                          public void onClick(DialogInterface dialog, int id) {
                                              dialog.cancel();
                                              // Cancelling still reports -2, so the caller learns
                                              // that the child was not created.
                                              createChild.onClick(null, -2);
                                          }
                                      });

            builder.setPositiveButton(nbkids >= 15 ? R.string.settingsContactUsTitle : R.string.learn_more,
                                      new android.content.DialogInterface.OnClickListener() {

                                          public void onClick(DialogInterface dialog, int id) {
                                              dialog.cancel();
                                              final int result = -2;
                                              // The caller is told first, then the support or
                                              // subscribe screen is started on top.
                                              createChild.onClick(null, result);
                                              if (nbkids >= 15)
                                              {
                                                  activity.startActivity(new Intent(activity, SupportRequest.class));
                                              } else
                                              {
                                                  activity.startActivity(new Intent(activity, BCUser.getActiveUser().getSub() == null ? SubscribeBCActivity.class : SubscribeBCAccountInfoActivity.class));
                                              }
                                          }
                                      });

            AlertDialog alert = builder.create();
            alert.show();
        } else
        {
            createChild.onClick(null, -1);
        }
	}
	
	
	/**
	 * Full access comes from any one of these: a non-empty subscription, a child care, a room
	 * (roomccid non-zero or rooms to teach listed), or "dc" inside the app() string. Without an
	 * active user there is none.
	 */
	public static boolean DailyConnect_hasFullAccess()
	{
		if (!BCPreferences.isNewPricingActivated())
			return true;
		BCUser user = BCUser.getActiveUser();
		if (user == null)
			return false;
		
		if (user.getSub() != null && user.getSub().length() > 0)
			return true;
		if (user.getChildCare() != null)
			return true;
		
		if (user.roomccid != 0 || (user.roomsAvailableToTeach != null && user.roomsAvailableToTeach.length() > 0))
			return true;
		
		return (user.app() != null && user.app().indexOf("dc") >= 0);
	}
	
	/**
	 * True only for the DC package without the s_isAmazon flag, with an active user who lacks full
	 * access, a purchased extension and a positive plusParam. Each exemption returns false early.
	 */
	public static boolean DailyConnect_hasNoAccesNeedToBuy()
	{
		if (!BCPreferences.isDailyConnect())
			return false;
		if (!BCPreferences.isNewPricingActivated())
			return false;
		
		if (s_isAmazon)
			return false;
		
		if (DailyConnect_hasFullAccess())
			return false;
		
		BCUser user = BCUser.getActiveUser();
		if (user == null)
			return false;
		
		if (user.hasPurchasedExtension())
			return false;
		
		if (user.plusParam() > 0)
			return false;
		
		return true;
	}
	
	/**
	 * The DC package defers to the purchase check. Otherwise the block needs all of these: a user
	 * with no subscription or child care and a plusParam other than 1, and a kid that exists and
	 * is not in trial.
	 */
	public static boolean cannotSaveInfoOnChild_NeedToSubscribe(BCKid kid)
	{
		if (BCPreferences.isDailyConnect())
		{
			return DailyConnect_hasNoAccesNeedToBuy();
		}
		
		if (!BCPreferences.isNewPricingActivated())
			return false;
		
		BCUser user = BCUser.getActiveUser();
		if (user == null)
			return false;
		
		if (user.getSub() != null && user.getSub().length() > 0)
			return false;
		if (user.getChildCare() != null)
			return false;
		
		if (user.plusParam() == 1)
			return false;
		
		if (kid == null)
			return false;
		
		if (kid.priceM == PRICEMODEL_INTRIAL)
			return false;

		// A free kid is allowed only while the user is also on a free model; the loop below then
		// lets any enabled parent's subscription unblock the kid.
		if (kid.priceM == PRICEMODEL_FREE && (user.priceM == PRICEMODEL_FREE || user.priceM == PRICEMODEL_FREE_NOKIDLIMIT))
			return false;
		
		
		for (BCUser u : kid.parents)
		{
			if (u.getSub() != null && u.getSub().length() > 0 && !u.isDisabled())
				return false; // se anche solo uno ha una sub, lascio continuare
		}
		
		return true;
	}
	
    /**
     * The active user is dereferenced without a null check, so a user must be logged in. Users
     * with a subscription or the no-kid-limit model get no warning.
     */
    public static boolean BabyConnect_needWarningBeforeCreatingChildProfile()
    {
        if (BCPreferences.isDailyConnect())
            return false;
        
        if (!BCPreferences.isNewPricingActivated())
            return false;
        
        BCUser u = BCUser.getActiveUser();
        if (u.getSub() != null && u.getSub().length() > 0)
        {
            return false;
        }
        if (u.priceM == PRICEMODEL_FREE_NOKIDLIMIT)
            return false;
        
        return true;
    }
	
	/**
	 * Sends an asynchronous UserInfo request stamped with today's day timestamp. On success the
	 * returned JSON replaces and saves the active user; errors and login redirects do nothing.
	 */
	public static void updateUserFromServer()
    {
		String url = "UserInfo&withDisable=true&v=2&pdt=" + BCDateUtils.getDayTimeStampFromDate(new Date());
		BCConnectAsynchResult callBack = new BCConnectAsynchResult()
		{
			public void onError(String message, int requestId)
			{
			}
			
			public void redirectToLogin()
			{
			}
			
			public void onSuccess(JSONObject jsonResponse) throws JSONException
			{
				BCUser.setAndSaveActiveUser(jsonResponse);
			}
		};
        BCConnect.asynchCommandRequest(HomeActivity.gMainActivity, R.string.pleaseWait, url, callBack, null);
    }

	public static final String PREFS_PINCODE = "PrefsPinCode";
	public static final boolean PREFS_PINCODE_DEFAULT = true;

	/**
	 * Defaults to true, so a signature is asked for until the setting is turned off.
	 */
	public static boolean pincodeAskSignature()
	{
		boolean sign = getBooleanSettings(PREFS_PINCODE, PREFS_PINCODE_DEFAULT);
		if (sign)
			return true;
		return false;
	}

	public static final String PREFS_PINCODE_LOCKED = "pincodeLocked";
	public static void setPincodeLocked(boolean locked)
	{
		setBooleanSettings(PREFS_PINCODE_LOCKED, locked);
	}

	public static boolean isPincodeLocked()
	{
		return getBooleanSettings(PREFS_PINCODE_LOCKED, false);
	}
	
	/**
	 * The dialog is shown by default until it is set to false.
	 */
	public static final String MAGNIFICATION_DIALOG = "MagnificationDialog";
    public static void setShowMagnificationDialog(boolean locked)
    {
        setBooleanSettings(MAGNIFICATION_DIALOG, locked);
    }

    public static boolean isShowMagnificationDialog()
    {
        return getBooleanSettings(MAGNIFICATION_DIALOG, true);
    }
    
    /**
     * These checks all return false, so code that tests them never shows these tooltips or the
     * new-feature message.
     */
    public static boolean shouldShowPortfolio1Tooltip()
    {
        return false;
    }
    
    public static boolean shouldShowObservation1Tooltip()
    {
        return false;
    }
    
    public static boolean shouldShowMessageNewObservationFeature()
    {
        return false;
    }
    
    public static final String NIGHT_MODE = "NightMode";
    public static final String NIGHT_MODE_SETTINGS = "NightModeSettings";
    
    public static boolean showNightModeTooltip()
    {
        return false;
    }
    
    public static boolean showMilkStashTooltip()
    {
        return false;
    }
    
    
	/**
	 * A JVM system property "bc.serverUrl" overrides the server URL when set; otherwise
	 * getServerUrl's secured URL is used.
	 */
	public static String getAppServerUrl()
	{
		return System.getProperty("bc.serverUrl", getServerUrl());
	}

	public static boolean isTwitterFeatureAvailable()
	{
		return true;
	}

	public static boolean isNewShareFeatureAvailable()
	{
		return true;
	}

	public static boolean isAlarmFeatureAvailable()
	{
		return true;
	}

	/** The BC build (the other flavour of this code base is the DC build). */
	public static boolean isBabyConnect()
	{
		return !isDailyConnect();
	}

	public static long getIdOfRoomStatus()
	{
		// The selected classroom, else the active user (a room account is its own room).
		return HomeActivity.classroomSelectedId == 0 ? BCUser.getActiveUser().userId : HomeActivity.classroomSelectedId;
	}

	public static void setLastDisplayedHome(String home)
	{
		setStringSettings("PrefsLastDisplayedHome", home);
	}

	/**
	 * Premium features for the kid: only when the server holds a subscription for the account.
	 */
	public static boolean BabyConnect_isPremium(BCKid kid)
	{
		BCUser user = BCUser.getActiveUser();
		return user != null && user.getSub() != null && user.getSub().length() > 0;
	}

	/**
	 * Uses the active kid's nav bar colour, so popup titles match the current header tint outside
	 * night mode.
	 */
	public static int getPopupTitleBackgroundColor()
	{
		return getNavBarColor(BCKid.getActiveKid());
	}

	/** Absences are added by child care staff, for a kid of their child care or selected room. */
	public static boolean canAddAbsence()
	{
		BCUser activeUser = BCUser.getActiveUser();
		return isDailyConnect() && activeUser != null && (activeUser.getChildCare() != null || HomeActivity.classroomSelectedCCid != 0);
	}

	/** The e-mail of the account kept on this device (RegisterGuestActivity.onSuccess stores it with setUserName), or null. */
	public static String getGuestEmail()
	{
		return getUserName();
	}

	/** That account's key "k" (stored with setUuid; RegisterGuestActivity logs in with it as the password), or null. */
	public static String getGuestKey()
	{
		return getUuid();
	}

	/** Keeps the user name (e-mail) of the account; the password or key stays as stored. */
	public static void setUserName(String username)
	{
		s_username = username;
		setStringSettings(BCPreferences.PREFS_USERNAME, username);
	}

	/** The web client id that Google Sign-In is asked an id token for (the account's own is not in the code). */
	public static final String GOOGLE_SIGNUP_ACCOUNT = "google-sign-in-web-client-id";
	/** The screen that sells the subscription: the DC extension, or the BC subscribe screen. */
	public static Class<?> getSubscribeActivity(boolean isFamilySubscription, boolean isUpgrading)
	{
		return isDailyConnect() ? com.ralmelor.bc.ui.purchases.UpgradeDCAccountActivity.class : com.ralmelor.bc.ui.purchases.SubscribeBCActivity.class;
	}

	/** Whether the admin may offer teachers the AI text refinement (a Daily Connect feature). */
	public static boolean hasAccessToAiRefine()
	{
		return isDailyConnect();
	}
}
