/*
 * Provides two menu actions for a BCActivity. The first is a dialog listing status categories,
 * where a choice opens ListActivity with that category as its filter. The second is an email
 * export that runs premium and access checks before sending. The category dialog inflates its own
 * title bar, fills a ListView from AdapterCategoriesList and sends each click through
 * showFilteredList, which can first clear the back stack down to HomeActivity.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.menu

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ListView
import android.widget.TextView

import com.ralmelor.bc.R
import com.ralmelor.bc.app.BCEmailGenerator2
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.core.BCKid
import com.ralmelor.bc.core.BCStatus
import com.ralmelor.bc.ui.AdapterCategoriesBase
import com.ralmelor.bc.ui.AdapterCategoriesList
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.ListActivity
import com.ralmelor.bc.utils.BCUtils

fun BCActivity.openMenuList(clearStack: Boolean = false) {
    val alertDialog = AlertDialog.Builder(this)
    val dialogView = layoutInflater.inflate(R.layout.categories_dialog, null) as ViewGroup
    alertDialog.setView(dialogView)
    dialogView.findViewById<TextView>(R.id.dialogTitle)!!.setText(R.string.ChooseListFilterTitle)
    dialogView.findViewById<View>(R.id.layoutTitle)!!.setBackgroundColor(BCPreferences.getPopupTitleBackgroundColor())
    val arrayAdapter = AdapterCategoriesList(this, R.string.labelsAllFilter, AdapterCategoriesBase.getCategories())
    // The dialog is created before the click listener is set, so the listener can dismiss this
    // same dialog.
    val alert = alertDialog.create()
    dialogView.findViewById<ListView>(R.id.list)!!.apply {
        adapter = arrayAdapter
        setOnItemClickListener { _, _, which, _ ->
            // The first row is the "all" entry, the following rows map to the status categories
            val selectedCategory = if (which == 0) -1 else BCStatus.getAllCategoriesWithNew(BCStatus.ALL_STATUS_CATEGORIES)[which - 1]
            // Row 0 gives -1, and row 3 gives index 2 of the categories-with-new list.
            showFilteredList(this@openMenuList, selectedCategory, clearStack)
            alert.dismiss()
        }
    }
    // The built-in title is removed because the inflated layout draws its own title bar, and this
    // feature must be requested before show.
    alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
    alert.show()
}

fun BCActivity.openMenuEmailExport() {
    if (!BCPreferences.BabyConnect_isPremium(BCKid.getActiveKid())) {
        openPremiumSubscriptionPage()
    }
    if (BCPreferences.DailyConnect_hasNoAccesNeedToBuy()) {
        BCUtils.showYesNoAlert((HomeActivity.gMainActivity as Activity),
            BCUtils.getLabel(R.string.UpgradeAccountTextUnavailable),
            BCUtils.getLabel(R.string.UpgradeAccountButtonText),
            { _, _ -> },
            R.string.UpgradeAccountButtonText,
            R.string.Cancel)
    } else {
        BCEmailGenerator2.sendEmail(this)
    }
}

/**
 * With clearStack, HomeActivity is started first with FLAG_ACTIVITY_CLEAR_TOP so the activities
 * above it are cleared, and then ListActivity opens on top with the category in the "filter"
 * extra.
 */
private fun showFilteredList(context: Context, selectedCategory: Int, clearStack: Boolean) {
    if (clearStack) {
        val intent = Intent(context, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context.startActivity(intent)
    }
    context.startActivity(Intent(context, ListActivity::class.java).putExtra("filter", selectedCategory))
}
