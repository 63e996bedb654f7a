/*
 * Shows a dialog for picking a bottle from one of up to three milk stashes. showSelector stores
 * the owner, builds the dialog and calls recalcSortedEntriesByStash, which groups stash entries by
 * stash name (newest first) and settles which stash is selected. It then labels and styles the
 * three stash buttons and fills the list with the selected stash's entries. Tapping a stash button
 * changes selectedStashName, saves it under "StashSelector" and refills the list; choosing a row
 * hands that entry to owner.onStashBottleSelected and dismisses the dialog. Every handler reads
 * owner and the button fields, so showSelector must run first.
 */
package com.ralmelor.bc.ui.milkstash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCMilkStash;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.post.PostFeedLayout;
import com.ralmelor.bc.ui.settings.CustomizeCategory;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class StashSelector implements View.OnClickListener, View.OnLongClickListener {

    ArrayAdapter<BCStatus> listAdapter;
    /**
     * Maps each stash name to its entries, newest first. It is rebuilt on every recalc, and only
     * stashes holding at least one entry get a key.
     */
    HashMap<String, ArrayList<BCStatus>> sortedEntriesByStash;
    boolean isNightMode;
    PostFeedLayout owner;
    ViewGroup dialogView;
    /**
     * Compared with each button's label to decide which button is highlighted; null highlights
     * none and shows an empty list.
     */
    String selectedStashName;
    TextView stash1Text;
    TextView stash2Text;
    TextView stash3Text;
    View stash1;
    View stash2;
    View stash3;
    /**
     * Configured stash labels, reloaded on every recalc; only the first three get a button.
     */
    String[] milkStashNames;

    /**
     * Styles one stash button by comparing its label with selectedStashName. The selected button
     * gets a tint-colour fill and bold text, the others theme colour 23 and normal weight, each
     * with corners rounded to 15. A null textView leaves the button untouched.
     */
    private void enableStashButton(View stashButton, TextView textView) {
        if (textView == null)
            return;
        boolean selected = false;
        if (selectedStashName != null) {
            selected = selectedStashName.equals(textView.getText().toString());
        }
        GradientDrawable shape =  new GradientDrawable();
        shape.setColor(selected ? owner.getTintColor() : owner.getThemeColor(23));
        shape.setCornerRadius(15);
        stashButton.setBackground(shape);
        // Night mode and unselected gives white; selected gives black in either mode; unselected
        // in day mode gives the owner's borderless button text colour.
        textView.setTextColor(isNightMode && !selected ? Color.WHITE : selected ? Color.BLACK : owner.getBorderlessButtonTextColor());

        textView.getTypeface();
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

        /**
         * Rebuilds the grouping from BCMilkStash and then re-derives the selection, reading owner,
         * so owner must already be set. Entries whose pumpGetStashName is null are left out of
         * every group.
         */
        public void recalcSortedEntriesByStash() {
        sortedEntriesByStash = new HashMap<>();
        for (BCStatus cur : BCMilkStash.getEntries().values()) {
            String curStash = cur.pumpGetStashName();
            if (curStash != null) {
                ArrayList<BCStatus> curArray = sortedEntriesByStash.get(curStash);
                if (curArray == null)
                    curArray = new ArrayList<BCStatus>();
                curArray.add(cur);
                // Needed when curArray was just created; for an existing list it puts the same
                // list back.
                sortedEntriesByStash.put(curStash, curArray);
            }
        }
        // Now sort the different lists
        String defaultStash = null;
        for (Map.Entry<String, ArrayList<BCStatus>> entry : sortedEntriesByStash.entrySet()) {
            ArrayList<BCStatus> list = entry.getValue();
            // Descending by reported date, so an entry from day 3 sorts before one from day 1. A
            // null date makes the sort throw NullPointerException.
            Collections.sort(list, new Comparator<BCStatus>() {
                @Override
                public int compare(BCStatus lhs, BCStatus rhs) {
                    Date dt1 = lhs.getReportedDate().getDate();
                    Date dt2 = rhs.getReportedDate().getDate();
                    return dt2.compareTo(dt1);
                }
            });
            entry.setValue(list); // Most recent first
            // Every pass overwrites defaultStash, so it ends as the last key in HashMap iteration
            // order, which is unspecified. It is null when no entry has a stash.
            if (list.size() > -1)
                defaultStash = entry.getKey();
        }
        milkStashNames = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_MILK_STASH, owner.getApplicationContext(), true);
        selectedStashName = BCPreferences.getStringSettings("StashSelector", null);
        HashSet<String> allStashNames = new HashSet<>();
        for (int i = 0; i < milkStashNames.length; i++)
            allStashNames.add(milkStashNames[i]);
        // A saved name that is no longer among the configured labels, for example after a rename,
        // is discarded.
        if (selectedStashName != null && !allStashNames.contains(selectedStashName))
            selectedStashName = null; // ignore the saved selection
        // Even a valid saved name gives way to defaultStash when that stash currently has no
        // entries.
        if (selectedStashName == null || sortedEntriesByStash.get(selectedStashName) == null)
            selectedStashName = defaultStash; // Default stash
    }

    /**
     * Entry point that must run before any click handler, since it sets owner, the button fields
     * and listAdapter. The return value of setTheme is kept as the night-mode flag.
     */
    public void showSelector(PostFeedLayout owner) {
        AlertDialog alert;

        this.owner = owner;
        isNightMode = ThemeUtils.getInstance().setTheme(owner);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner);
        dialogView = (ViewGroup) owner.getLayoutInflater().inflate(R.layout.stash_selector, null);
        alertDialogBuilder.setView(dialogView);
        TextView title = (TextView) dialogView.findViewById(R.id.dialogTitle);
        title.setText(R.string.SelectBottleFromStash);
        View layoutTitle = dialogView.findViewById(R.id.layoutTitle);
        layoutTitle.setBackgroundColor(BCPreferences.getTintColor(null));
        // Must run before the buttons are labelled, because it loads milkStashNames and sets
        // selectedStashName.
        recalcSortedEntriesByStash();
        stash1 = dialogView.findViewById(R.id.stash1);
        stash2 = dialogView.findViewById(R.id.stash2);
        stash3 = dialogView.findViewById(R.id.stash3);
        stash1Text = (TextView)dialogView.findViewById(R.id.stash1Text);
        stash2Text = (TextView)dialogView.findViewById(R.id.stash2Text);
        stash3Text = (TextView)dialogView.findViewById(R.id.stash3Text);
        stash1.setOnClickListener(this);
        stash2.setOnClickListener(this);
        stash3.setOnClickListener(this);
        stash1.setOnLongClickListener(this);
        stash2.setOnLongClickListener(this);
        stash3.setOnLongClickListener(this);
        // With fewer than three names the spare buttons are hidden below. With more than three,
        // the extra names get no button.
        if (milkStashNames.length > 0)
            stash1Text.setText(milkStashNames[0]);
        if (milkStashNames.length > 1)
            stash2Text.setText(milkStashNames[1]);
        if (milkStashNames.length > 2)
            stash3Text.setText(milkStashNames[2]);
        stash1.setVisibility(milkStashNames.length > 0 ? View.VISIBLE : View.GONE);
        stash2.setVisibility(milkStashNames.length > 1 ? View.VISIBLE : View.GONE);
        stash3.setVisibility(milkStashNames.length > 2 ? View.VISIBLE : View.GONE);
        enableStashButton(stash1, stash1Text);
        enableStashButton(stash2, stash2Text);
        enableStashButton(stash3, stash3Text);
        ArrayList<BCStatus> selectedEntries = sortedEntriesByStash.get(selectedStashName);
        // The adapter gets its own copy of the selected stash's list, or an empty list when no
        // stash is selected or the stash has no entries.
        listAdapter = new StashListAdapter(owner, selectedEntries != null ? new ArrayList<BCStatus>(selectedEntries) : new ArrayList<BCStatus>());

        // alert is assigned once, before the listeners, so the anonymous classes below can use it
        // to dismiss the dialog.
        alert = alertDialogBuilder.create();

        ListView lv = (ListView) dialogView.findViewById(R.id.list);
        lv.setAdapter(listAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes the adapter's current contents, which is the list of the stash
                // shown at tap time.
                BCStatus curStatus = listAdapter.getItem(position);
                owner.onStashBottleSelected(curStatus);
                alert.dismiss();
            }
        });

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> arg0, final View arg1, final int position, long arg3) {

                PopupMenu popup = new PopupMenu(owner, arg1);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.milk_stash_adv_menuitem, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.StashSelectItem) {
                            BCStatus curStatus = listAdapter.getItem(position);
                            owner.onStashBottleSelected(curStatus);
                            alert.dismiss();
                        } else if (item.getItemId() == R.id.StashRemoveItem) {
                            // Removal happens only after the user confirms. recalc also re-reads
                            // the saved selection, so removing the last bottle of the shown stash
                            // moves the selection to defaultStash and the list switches stash.
                            BCUtils.showYesNoAlert(owner, BCUtils.getLabel(R.string.StashRemoveConfirm), BCUtils.getLabel(R.string.Confirm),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                // position was captured when the menu opened; the
                                                // entry is looked up again when the user confirms.
                                                BCStatus curStatus = listAdapter.getItem(position);
                                                BCMilkStash.removeStatusFromStash(curStatus);
                                                recalcSortedEntriesByStash();
                                                enableStashButton(stash1, stash1Text);
                                                enableStashButton(stash2, stash2Text);
                                                enableStashButton(stash3, stash3Text);
                                                listAdapter.clear();
                                                ArrayList<BCStatus> array = sortedEntriesByStash.get(selectedStashName);
                                                if (array != null)
                                                    listAdapter.addAll(array);
                                            }
                                        }
                        });
                        }
                        // Returns true for every menu item, including ones that match neither id.
                        return true;
                    }
                });

                popup.show();
                // Returning true consumes the long press, so the row's normal click does not also
                // fire.
                return true;
            }
        });

        // Must come before show(), because the window feature has to be requested before the
        // dialog's content is installed.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

    /**
     * Saves the choice so the next recalc restores it. A view with another id leaves the selection
     * unchanged but still restyles and refills.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stash1)
            selectedStashName = stash1Text.getText().toString();
        else if (v.getId() == R.id.stash2)
            selectedStashName = stash2Text.getText().toString();
        else if (v.getId() == R.id.stash3)
            selectedStashName = stash3Text.getText().toString();
        enableStashButton(stash1, stash1Text);
        enableStashButton(stash2, stash2Text);
        enableStashButton(stash3, stash3Text);
        BCPreferences.setStringSettings("StashSelector", selectedStashName);
        // The list is cleared first, so choosing a stash with no entries leaves it empty.
        listAdapter.clear();
        ArrayList<BCStatus> array = sortedEntriesByStash.get(selectedStashName);
        if (array != null)
            listAdapter.addAll(array);
    }

    /**
     * Offers only the stash-list editor; the view-contents item is hidden. Button labels are set
     * only in showSelector, so a renamed stash shows its new name the next time the selector
     * opens.
     */
    @Override
    public boolean onLongClick(View v) {
        PopupMenu popup = new PopupMenu(owner, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.milk_stash_adv_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.ViewStashContent).setVisible(false);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.EditStashList) {
                    Intent i = new Intent(owner, CustomizeCategory.class);
                    // Category 2250 and the tint colour are passed as extras to CustomizeCategory.
                    i.putExtra("category", 2250);
                    i.putExtra("tintColor", owner.getTintColor());
                    owner.startActivity(i);
                }
                return true;
            }
        });

        popup.show();
        // Consumes the long press so the button's click handler does not also run.
        return true;
    }
}
