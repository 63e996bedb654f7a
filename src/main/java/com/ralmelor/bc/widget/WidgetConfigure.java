/*
 * Walks the user through configuring one home-screen widget in two steps: picking a child (from a
 * flat kid list, or from child-care and classroom entries that load a room's kids), then choosing
 * and ordering status categories for the widget's buttons. The categories array is the shared
 * state: each entry's sign records whether it is checked, the drag-and-drop callback reorders it,
 * and the save handler reads its positive entries. Saving writes a WidgetBean string to shared
 * preferences under the widget id, pushes RemoteViews to the widget and returns RESULT_OK, while
 * leaving any other way reports RESULT_CANCELED. Subclasses supply the widget type, button count
 * and layout.
 */
package com.ralmelor.bc.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.ui.slide.KidItem;
import com.ralmelor.bc.ui.slide.RoomItem;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.TouchListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WidgetConfigure extends Activity implements
        TouchListView.DropListener {

    private TouchListView list;
    /**
     * Category ids in display order, where a positive value means the row is checked and a
     * negative value means unchecked, so the absolute value is the id and a reordered row keeps
     * its state. Rebuilt in initCategories each time a kid is chosen.
     */
    private Integer[] categories;
    private LayoutInflater mInflater;

    private BCKid selectedKid;
    private ListView listKidsview;

    static final String TAG = "WidgetConfigure";

    /**
     * Prefix of the preferences key for a saved widget; the full key appends the widget id, so id
     * 42 gives BCWIDGET_42.
     */
    public static final String PREF_PREFIX_KEY = "BCWIDGET_";
    /**
     * Widget being configured, read from the launching intent's extras; it stays
     * INVALID_APPWIDGET_ID when the extra is absent.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * Classroom whose kids are listed; replaced by a freshly built RoomItem when the room's kid
     * list is reloaded from the server.
     */
    private RoomItem currentRoom;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set first so that leaving without saving reports a cancelled configuration; only the
        // save button replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.widgetconfigurelayout);
        this.mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        list = (TouchListView) findViewById(R.id.widget_list_category_view);

        // Runs before the widget id is read; with a single kid it jumps straight to the category
        // step.
        initKid();

        list.setDropListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }

        Button btnSaveButton = (Button) findViewById(R.id.save_button);
        btnSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = WidgetConfigure.this;
                // Settings are stored first, then the widget's views are built and pushed, and
                // only then is the result set and the activity finished.
                saveWidget(WidgetConfigure.this, mAppWidgetId);
                // Push widget update to surface
                AppWidgetManager appWidgetManager = AppWidgetManager
                        .getInstance(context);
                // Each of the four action buttons and the child photo gets a pending intent built
                // by WidgetUtils from its own action constant and this widget id.
                RemoteViews views = new RemoteViews(getPackageName(),
                        getLayout());
                views.setOnClickPendingIntent(
                        R.id.widgetAction1,
                        WidgetUtils.buildButtonPendingIntent(context,
                                WidgetConstantes.ACTION_BUTTON_1, mAppWidgetId));
                views.setOnClickPendingIntent(
                        R.id.widgetAction2,
                        WidgetUtils.buildButtonPendingIntent(context,
                                WidgetConstantes.ACTION_BUTTON_2, mAppWidgetId));
                views.setOnClickPendingIntent(
                        R.id.widgetAction3,
                        WidgetUtils.buildButtonPendingIntent(context,
                                WidgetConstantes.ACTION_BUTTON_3, mAppWidgetId));
                views.setOnClickPendingIntent(
                        R.id.widgetAction4,
                        WidgetUtils.buildButtonPendingIntent(context,
                                WidgetConstantes.ACTION_BUTTON_4, mAppWidgetId));
                views.setOnClickPendingIntent(
                        R.id.childPhoto,
                        WidgetUtils.buildButtonPendingIntent(context,
                                WidgetConstantes.ACTION_BUTTON_PHOTO, mAppWidgetId));
                WidgetUtils.initWidget(context, views, mAppWidgetId, getTypeWidget());
                appWidgetManager.updateAppWidget(mAppWidgetId, views);
                // Make sure we pass back the original appWidgetId
                Intent resultValue = new Intent();
                // The widget host expects the same widget id back with RESULT_OK.
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                        mAppWidgetId);
                setResult(RESULT_OK, resultValue);
                finish();
            }
        });

    }
    /**
     * With exactly one kid, that kid is selected and the category step opens directly; with zero
     * or several kids the chooser list is shown. Nothing happens when no user is active.
     */
    private void initKid(){
        if (BCUser.getActiveUser() != null) {
            if (BCUser.getActiveUser().kids.size() == 1) {
                setSelectedKid(BCUser.getActiveUser().kids.get(0));
                onKidSelected();
            } else {
                initListKid();
            }
        }
    }

    /**
     * Child-care administrators get, for each child care, a header entry followed by one entry per
     * classroom when they administer it and it has rooms; other users get one entry per kid, with
     * the active kid highlighted.
     */
    public void initListKid() {
        listKidsview = (ListView) findViewById(R.id.widget_list_kids_view);
        BCUser user = BCUser.getActiveUser();
        List<KidItem> list = new ArrayList<KidItem>();
        if (user.isAdminChildCare()) {
            for (BCChildCare care : user.getCcl()) {
                list.add(new KidItem(care.name));
                if (care != null && care.rooms != null && !care.rooms.isEmpty()
                        && care.isAdmin()) {
                    for (BCChildCareRoomInfo info : care.rooms) {
                        list.add(new KidItem(new RoomItem(info)));
                    }
                }
            }
        } else {
            for (BCKid kid : user.kids) {
                KidItem item = new KidItem(kid);
                item.setSelected(BCUser.getActiveUser().getActiveKid().kidId == kid.kidId);
                list.add(item);
            }
        }
        updateListKidView(list);
    }

    private void updateListKidView(List<KidItem> list) {
        WidgetListKidAdapter adapter = new WidgetListKidAdapter(this, list);
        listKidsview.setAdapter(adapter);
        listKidsview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                KidItem child = ((WidgetListKidAdapter) parent.getAdapter()).getListKidItem().get(position);
                // Kid entries select the kid and move to step two, classroom entries replace the
                // list with that room's kids, and child-care headers do nothing when tapped.
                if (!child.isChildCare() && !child.isClassroom()) {
                    setSelectedKid(child.getKid());
                    onKidSelected();
                } else if (child.isClassroom()) {
                    currentRoom = child.getRoom();
                    updateListKidForRoom();
                }
            }
        });
    }

    private void updateListKidForRoom() {
        // Uses the room's cached kids unless its info says the list must be refreshed; then the
        // room user's data is requested with disabled entries included and the current day's
        // timestamp, with R.string.pleaseWait as the wait message.
        if (currentRoom.getRoomInfo().isNeedToRefreshKidList()) {
            BCConnect.asynchCommandRequest(
                    this,
                    R.string.pleaseWait,
                    "UserInfo&withDisable=true&forid=" + currentRoom.getUserId() + "&pdt="
                            + BCDateUtils.getDayTimeStampFromDate(new Date()),
                    new BCConnectAsynchResult() {
                        @Override
                        public void onError(String error, int errorCode) {
                            BCUtils.showError(WidgetConfigure.this, error);
                        }

                        @Override
                        public void redirectToLogin() {
                            // Opens the login screen without finishing this activity.
                            startActivity(new Intent(WidgetConfigure.this,
                                    LoginActivity.class));
                        }

                        @Override
                        public void onSuccess(JSONObject result)
                                throws JSONException {
                            // A response carrying an Error key is reported to the user instead of
                            // being parsed.
                            if (result.has("Error")) {
                                BCUtils.showError(WidgetConfigure.this,
                                        result.getString("Error"));
                            } else {
                                // The response is parsed into a separate BCUser, merged into the
                                // active user's room data, and used as the new current room before
                                // its kids are listed.
                                BCUser user = new BCUser();
                                user.setFromJSON(result);
                                BCUser.getActiveUser().updateRoom(user);
                                currentRoom = new RoomItem(user);
                                refreshKidList(user.kids);
                            }

                        }
                    }, null);
        } else {
            refreshKidList(currentRoom.getListKids());
        }
    }

    /**
     * Replaces the chooser with one entry per kid, highlighting the active user's active kid;
     * tapping one reaches step two through the same click handler.
     */
    private void refreshKidList(List<BCKid> kids) {
        List<KidItem> listKid = new ArrayList<KidItem>();
        for (BCKid kid : kids) {
            KidItem item = new KidItem(kid);
            item.setSelected(BCUser.getActiveUser().getActiveKid().kidId == kid.kidId);
            listKid.add(item);
        }
        updateListKidView(listKid);
    }

    public BCKid getSelectedKid() {
        return selectedKid;
    }

    public void setSelectedKid(BCKid selectedKid) {
        this.selectedKid = selectedKid;
    }

    public ListView getListKidsview() {
        return listKidsview;
    }

    public void setListKidsview(ListView listKidsview) {
        this.listKidsview = listKidsview;
    }

    /**
     * Hides the kid chooser, shows the category chooser, puts the button count into the step
     * label, then rebuilds the categories and their list.
     */
    private void onKidSelected() {
        findViewById(R.id.widgetconfigure_step1).setVisibility(View.GONE);
        findViewById(R.id.widgetconfigure_step2).setVisibility(View.VISIBLE);
        String string = String.format(
                BCUtils.getLabel(R.string.widgetstep2), getNbButton());
        ((TextView) findViewById(R.id.textViewStep2)).setText(string);
        initCategories();
        resetList();
    }

    /**
     * Loads the selected kid's categories, drops the excluded ids, and marks the first getNbButton
     * entries checked and the rest unchecked. With getNbButton 4 and ids 5, 7, 9, 11, 13, the
     * array becomes 5, 7, 9, 11, -13.
     */
    private void initCategories() {
        Integer[] categorie = CustomizeHome.getCategories(getSelectedKid(), true);
        this.categories = removeBadCategories(categorie);
        for (int i = 0; i < categories.length; i++) {
            // Taking the absolute value first means the sign depends only on position, not on any
            // sign CustomizeHome returned.
            categories[i] = Math.abs(categories[i]);
            if (i >= getNbButton()) {
                categories[i] = -categories[i];
            }
        }
    }

    /**
     * Removes the ids 2300 and 1000 from the choices; List.remove(Object) drops only the first
     * occurrence of each, and an absent id leaves the list unchanged.
     */
    private Integer[] removeBadCategories(Integer[] array) {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList to allow removal.
        List<Integer> list = new ArrayList<Integer>(Arrays.asList(array));
        list.remove(Integer.valueOf(2300));
        list.remove(Integer.valueOf(1000));
        return list.toArray(new Integer[0]);
    }

    /**
     * Rebinds the category list to the current array; called after a kid is chosen and after every
     * drag-and-drop move, so rows show the new order.
     */
    protected void resetList() {
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(this,
                R.layout.widget_listitem_customizehome, R.id.content, categories) {
            @Override
            public View getView(final int row, View convertView, ViewGroup parent) {
                // Recycled rows are reused; the click listener below is set again on every bind,
                // so a recycled checkbox toggles the row it now shows.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.widget_listitem_customizehome,
                            parent, false);
                }
                // Icon and label use the id without its sign; the checkbox shows the sign.
                int category = getCategoryForRow(row);
                ((ImageView) convertView.findViewById(R.id.icon))
                        .setImageResource(BCStatus.getDrawableId(category));
                ((TextView) convertView.findViewById(R.id.name))
                        .setText(BCStatus.getCategoryLabel(category));
                ((TextView) convertView.findViewById(R.id.name))
                        .setTextColor(Color.BLACK);
                ((CheckBox) convertView.findViewById(R.id.check))
                        .setChecked(isRowChecked(row));
                ((CheckBox) convertView.findViewById(R.id.check)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flipping the sign toggles the row's checked state in the shared array
                        // without rebuilding the list, so 9 becomes -9; saveWidget later keeps
                        // only positive entries.
                        categories[row] = -categories[row];
                    }
                });
                return convertView;
            }
        };
        list.setAdapter(adapter);
    }

    /**
     * Out-of-range rows read as unchecked.
     */
    protected boolean isRowChecked(int row) {
        return row >= 0 && row < categories.length
                && categories[row] > 0;
    }

    /**
     * Returns the id without its sign, so -13 gives 13; out-of-range rows and null entries give 0.
     */
    protected int getCategoryForRow(int row) {
        int category = row >= 0 && row < categories.length
                && categories[row] != null ? categories[row] : 0;
        return category <= 0 ? -category : category;
    }

    /**
     * Called by TouchListView when a row is dragged to a new position; BCUtils.moveItem reorders
     * the array and the list is rebound. The checked state is the value's sign, so it moves with
     * the row.
     */
    @Override
    public void drop(int from, int to) {
        BCUtils.moveItem(categories, from, to);
        resetList();
    }

    /**
     * Builds a WidgetBean from the checked categories in their current order and stores its string
     * form under PREF_PREFIX_KEY plus the widget id. It needs selectedKid, which is set before
     * every call to onKidSelected.
     */
    private void saveWidget(Context context, int appWidgetId) {
        WidgetBean bean = new WidgetBean();
        bean.setId(appWidgetId);
        List<Integer> listSelectedItems = getSelectedCategories();
        // The photo takes the first button slot only when fewer categories are checked than there
        // are buttons and the kid has a photo URL; the checked ids then shift one slot right.
        boolean isPhoto = listSelectedItems.size() < getNbButton()
                && selectedKid.getPhotoUrl(true) != null;
        // Slots without a checked id get 0. With 4 buttons and checked ids 5 and 7, a kid with a
        // photo gives buttons 0, 5, 7, 0 and one without gives 5, 7, 0, 0; four checked ids leave
        // no room for the photo and fill all four slots.
        bean.setButton1(isPhoto || listSelectedItems.size() <= 0 ? 0 : listSelectedItems.get(0));
        bean.setButton2(isPhoto ? (listSelectedItems.size() <= 0 ? 0 : listSelectedItems.get(0))
                : listSelectedItems.size() <= 1 ? 0 : listSelectedItems.get(1));
        bean.setButton3(isPhoto ? (listSelectedItems.size() <= 1 ? 0 : listSelectedItems.get(1))
                : listSelectedItems.size() <= 2 ? 0 : listSelectedItems.get(2));
        bean.setButton4(isPhoto ? (listSelectedItems.size() <= 2 ? 0 : listSelectedItems.get(2))
                : listSelectedItems.size() <= 3 ? 0 : listSelectedItems.get(3));
        bean.setKidId(selectedKid.kidId);
        bean.setType(getTypeWidget());
        bean.setPhoto(isPhoto);
        SharedPreferences.Editor prefs = BCPreferences.getSharedPreferences().edit();
        prefs.putString(PREF_PREFIX_KEY + appWidgetId, bean.toString());
        // apply() writes to disk in the background, but the in-memory preferences hold the new
        // value at once.
        prefs.apply();
    }

    /**
     * Keeps the checked (positive) ids in display order.
     */
    private List<Integer> getSelectedCategories() {
        List<Integer> result = new ArrayList<Integer>();
        for (int i = 0; i < categories.length; i++) {
            if (categories[i] > 0) {
                result.add(categories[i]);
            }
        }
        return result;
    }
    /**
     * Back re-reads the widget id and returns it with RESULT_CANCELED before the default back
     * handling closes the activity.
     */
    @Override
    public void onBackPressed() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                mAppWidgetId);
        setResult(RESULT_CANCELED, resultValue);
        super.onBackPressed();
    }

    /**
     * Widget type stored in the bean and passed to WidgetUtils.initWidget.
     */
    public abstract TypeWidget getTypeWidget();

    /**
     * Number of category buttons: how many rows start checked, the count shown in the step-two
     * label, and the threshold for using the photo slot.
     */
    public abstract int getNbButton();

    /**
     * Layout resource for the RemoteViews pushed on save; the click intents target widgetAction1
     * to widgetAction4 and childPhoto in it.
     */
    public abstract int getLayout();
}
