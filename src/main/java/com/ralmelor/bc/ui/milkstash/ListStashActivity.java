/*
 * Lists the milk stash entries held by BCMilkStash, under a row of round buttons, one per stash
 * name, that act as a filter. recreateStashButtons totals the quantity and count per stash and
 * rebuilds those buttons. recalcList applies the selected names and fills the StashListAdapter.
 * The selection lives in selectedStashNames and is saved in preferences under
 * "SelectedStashNames", joined with "###", then read back in onCreate. onResume runs both rebuilds
 * and restores the scroll position saved before an entry was edited; tapping a row offers edit or
 * remove, and the add button opens the editor for a new entry.
 */
package com.ralmelor.bc.ui.milkstash;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCMilkStash;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.ui.settings.CustomizeCategory;
import com.ralmelor.bc.utils.BCTimeStamp;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.PumpingCircleButtonView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

public class ListStashActivity extends BCActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    StashListAdapter statusListAdapter;
    ListView listView;

    /**
     * Scroll position saved in onItemClick before editing and reapplied in onResume: the first
     * visible position and its pixel offset from the list's top padding.
     */
    int firstVisibleItem = 0;
    int yIndex = 0;
    /**
     * Names whose buttons are on; an empty set means no filter, so every entry is listed.
     */
    HashSet<String> selectedStashNames = new HashSet<>();
    ArrayList<String> availableStashNames = new ArrayList();
    /**
     * Per-stash totals rebuilt by recreateStashButtons; the quantities are summed in ounces.
     */
    HashMap<String,Double> quantityByStash = new HashMap<>();
    HashMap<String,Integer> countByStash = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stash_list);

        findViewById(R.id.ButtonCancel).setOnClickListener(this);
        listView = ((ListView) findViewById(R.id.ListView));
        listView.setOnItemClickListener(this);

        findViewById(R.id.ButtonAdd).setOnClickListener(this);

        findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

        String selectedStashNamesStr = BCPreferences.getStringSettings("SelectedStashNames",null);
        if (selectedStashNamesStr != null) {
            // String.split drops trailing empty strings, so the saved "A###B###" yields only A and
            // B.
            for (String name: selectedStashNamesStr.split("###")) {
                selectedStashNames.add(name);
            }
        }
    }

    public void recreateStashButtons() {

        availableStashNames.clear();

        //----------------------------------------------------------
        // Init list of stashes
        //----------------------------------------------------------
        quantityByStash.clear();
        countByStash.clear();
        // Entries with no stash name are skipped. Every other entry adds to its stash's count and
        // total, even when that stash gets no button.
        for (BCStatus status : BCMilkStash.getEntries().values()) {
            String stashName = status.pumpGetStashName();
            if (stashName == null) continue;

            double quantity = status.pumpGetStashQuantity();
            int unit = status.pumpGetStashUnit();
            Integer count = countByStash.get(stashName);
            Double statusQuantity = quantityByStash.get(stashName);
            if (count == null) {
                count = 0;
            }
            if (statusQuantity == null) {
                statusQuantity = 0.0;
            }

            // A name is added only while the list holds at most 6 names, which caps the buttons at
            // 7 distinct stashes, taken in the order the map yields entries.
            if (!availableStashNames.contains(stashName) && availableStashNames.size() <= 6) {
                availableStashNames.add(stashName);
            }
            count++;
            // Unit 0 quantities are added as they are and others go through ML2OZ, so each total
            // is in ounces.
            statusQuantity += (unit == 0) ? quantity : BCUtils.ML2OZ(quantity);
            countByStash.put(stashName,count);
            quantityByStash.put(stashName,statusQuantity);
        }
        // When no entry has a stash name, the configured stash labels are shown instead, each with
        // a 0 quantity and "(0)" because they have no totals.
        if (availableStashNames.size() == 0) {
            String labels[] = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_MILK_STASH,getApplicationContext(),true);
            for (int i=0 ; i<labels.length ; i++) {
                availableStashNames.add(labels[i]);
            }
        }

        /*
        We check that we already have a stash name selected.
        if we have some selected, but none of them is in the list we clear the filter
         */
        boolean useFilter = false;
        // A saved selection is kept only if at least one of its names has a button. Otherwise it
        // is cleared, so the list never filters on names that cannot be toggled off.
        for (String name : availableStashNames) {
            if (selectedStashNames.contains(name)) {
                useFilter = true;
                break;
            }
        }
        if (!useFilter) {
            selectedStashNames.clear();
        }

        // Sorts by BCMilkStash.expirationInDay in descending order, so the stash whose entries
        // last longest comes first. Collections.sort is stable, so stashes with equal days keep
        // their earlier order.
        Collections.sort(availableStashNames, new Comparator<String>() {
            @Override
            public int compare(String stash1, String stash2) {
                return BCMilkStash.expirationInDay(ListStashActivity.this, stash2) - BCMilkStash.expirationInDay(ListStashActivity.this,stash1);
            }
        });

        LinearLayout headerView = (LinearLayout)this.findViewById(R.id.headerView);
        // Old buttons are removed first so that repeated calls from onResume and from removal do
        // not duplicate them.
        headerView.removeAllViews();
        boolean showOZ = BCPreferences.getBibUnit() == 0;
        for (String stashName : availableStashNames) {
            Integer count = countByStash.get(stashName);
            Double quantity = quantityByStash.get(stashName);
            if (quantity == null) quantity = 0.0;

            // Totals are in ounces. With bib unit 0 they show with two decimals in oz; otherwise
            // they are converted back with OZ2ML and truncated to whole ml.
            String labelLeft = (showOZ ? BCUtils.formatNumber(quantity, 2) + " " + BCUtils.getLabel(R.string.oz) : Integer.toString((int)BCUtils.OZ2ML(quantity)) + " " + BCUtils.getLabel(R.string.ml));
            String labelRight =  "(" + (count!=null ? count.toString() : "0") + ")";

            addButtonToCommandBar(headerView,stashName,labelLeft,labelRight);
        }
    }

    /**
     * Inflates one round button for a stash and adds its container to commandBar. It returns the
     * inner PumpingCircleButtonView, whose tag holds the stash name used by the click handler.
     */
    public PumpingCircleButtonView addButtonToCommandBar(LinearLayout commandBar, final String mainTitle,final String mainText,final String quantityText) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View button = inflater.inflate(R.layout.stash_circular_button,null);

        PumpingCircleButtonView view = (PumpingCircleButtonView)button.findViewById(R.id.CirleButton);
        view.mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.0f);
        view.quantityTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        view.setMainText(mainText);
        view.setQuantityText(quantityText);
        // The initial state reflects the saved selection.
        view.setSelected(selectedStashNames.contains(mainTitle));

        view.setTintColor(BCPreferences.getTintColor(null));

        view.setTag(mainTitle);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final PumpingCircleButtonView circleButton = (PumpingCircleButtonView)v;
                String name = (String)circleButton.getTag();
                boolean selected = circleButton.isSelected();
                // Toggles the button and the set together, then saves the whole set. Because it is
                // a HashSet, the saved names have no fixed order; selecting A then B can save
                // "B###A###".
                circleButton.setSelected(!selected);
                if (selected) {
                    selectedStashNames.remove(name);
                } else {
                    selectedStashNames.add(name);
                }
                String newNames = "";
                for (String selectedName : selectedStashNames) {
                    newNames += selectedName + "###";
                }
                BCPreferences.setStringSettings("SelectedStashNames",newNames);

                // Only the list is refreshed, because the buttons already show the new state.
                recalcList();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                PopupMenu popup = new PopupMenu(ListStashActivity.this, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.milk_stash_adv_menu, popup.getMenu());
                // ViewStashContent is hidden here. Only EditStashList acts, opening
                // CustomizeCategory with category 2250 so the stash names can be edited.
                popup.getMenu().findItem(R.id.ViewStashContent).setVisible(false);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.EditStashList) {
                            final Intent i = new Intent(ListStashActivity.this, CustomizeCategory.class);
                            i.putExtra("category",2250);
                            ListStashActivity.this.startActivity(i);
                        }
                        return true;
                    }
                });
                popup.show();
                return true;
            }
        });

        TextView circleTitle = (TextView)button.findViewById(R.id.CircleButtonTitle);
        circleTitle.setText(mainTitle);

        commandBar.addView(button);

        return view;
    }

    @Override public void onStart() {
        super.onStart();
        recalcList();
    }

    public void recalcList() {
        HashMap<Long, BCStatus> stashEntries = BCMilkStash.getEntries();
        ArrayList<BCStatus> statuses = new ArrayList<>();
        if (stashEntries != null) {
            for (BCStatus status : stashEntries.values()) {
                // An entry is kept when no filter is set or when its stash name is selected;
                // entries without a stash name are dropped whenever a filter is set.
                if (!selectedStashNames.isEmpty() && !selectedStashNames.contains(status.pumpGetStashName())) {
                    continue;
                }
                statuses.add(status);
            }
        }
        // Newest reported date first; equal dates compare as 0.
        Collections.sort(statuses, new Comparator<BCStatus>() {
            @Override
            public int compare(BCStatus bcStatus, BCStatus bcStatus2) {
                BCTimeStamp timeStamp1 = bcStatus.getReportedDate();
                BCTimeStamp timeStamp2 = bcStatus2.getReportedDate();
                if (timeStamp1.after(timeStamp2)) {
                    return -1;
                } else if (timeStamp2.after(timeStamp1)) {
                    return 1;
                }
                return 0;
            }
        });
        // A lone null item makes the adapter draw its "no entry" row, and onItemClick ignores it.
        if (statuses.size() == 0) {
            statuses.add(null);
        }

        // The adapter is created once and bound with showStashName on. Later calls swap its
        // contents with clear and addAll, which also notify the list.
        if (this.statusListAdapter == null) {
            this.statusListAdapter = new StashListAdapter(this, statuses);
            statusListAdapter.showStashName = true;
            listView.setAdapter(this.statusListAdapter);
        } else {
            this.statusListAdapter.clear();
            this.statusListAdapter.addAll(statuses);
        }
    }

    @Override public void onResume() {
        super.onResume();

        recreateStashButtons();

        recalcList();

        // The restore is posted so it runs after the list has laid out the new data. A saved first
        // position of 0 is not restored, whatever its offset.
        if (firstVisibleItem != 0) {
            listView.post(new Runnable() {
                public void run() {
                    listView.setSelectionFromTop(firstVisibleItem, yIndex);
                }
            });
        }
    }

    public void onItemClick(AdapterView<?> l, View v, final int position, long id) {
        final BCStatus status = statusListAdapter.getItem(position);
        // The placeholder row holds no entry, so taps on it do nothing.
        if (status == null) return;

        PopupMenu popup = new PopupMenu(this, v.findViewById(R.id.text1));
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.milk_stash_adv_menuitem, popup.getMenu());
        // The select item is retitled Edit; it opens the status editor for the entry's own
        // category.
        popup.getMenu().findItem(R.id.StashSelectItem).setTitle(R.string.Edit);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.StashSelectItem) {

                    StatusUIHelper.editStatus(status.category, status, ListStashActivity.this, 0);

                    // save index and top position
                    firstVisibleItem = listView.getFirstVisiblePosition();
                    View v = listView.getChildAt(0);
                    // Offset of the first visible row from the top padding. A row whose top is at
                    // -30 px with 10 px of padding gives -40, so setSelectionFromTop puts it back
                    // at the same pixel spot.
                    yIndex = (v == null) ? 0 : v.getTop() - listView.getPaddingTop();
                } else if (item.getItemId() == R.id.StashRemoveItem) {
                    BCUtils.showYesNoAlert(ListStashActivity.this,BCUtils.getLabel(R.string.StashRemoveConfirm), BCUtils.getLabel(R.string.Confirm),new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // Uses the position captured when the menu opened. After removal
                                // the buttons and the list are rebuilt, because counts and totals
                                // change.
                                BCMilkStash.removeStatusFromStash(statusListAdapter.getItem(position));
                                recreateStashButtons();
                                recalcList();
                            }
                        }
                    });
                }
                return true;
            }
        });
        popup.show();

    }

    public void onClick(View view) {
        if (view.getId() == R.id.ButtonCancel) {
            this.finish();
        } else if (view.getId() == R.id.ButtonAdd) {
            // Passes category 2251 and a null status, so the editor starts a new entry.
            StatusUIHelper.editStatus(2251,null, ListStashActivity.this, 0);
        }
    }
}
