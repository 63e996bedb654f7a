/*
 * Gives typed access to the twenty-four child views of the purchase_bc_timeline layout, plus its
 * RelativeLayout root. The inflate overloads create the tree and always end in bind, which
 * resolves each view by id in declaration order. bind either returns a fully populated binding or
 * throws naming the first id that is absent. Every lookup starts from the same root, so the three
 * ScrollView sections and the buttons and texts are all found the same way wherever they sit in
 * the tree.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedButtonView;
import com.ralmelor.widgets.SubscribeButtonView;

public final class PurchaseBcTimelineBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, cast to RelativeLayout once every child has been found; a root
   * of another class fails that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accessMessageTextView;

  /**
   * alert, allPlans and content are typed as ScrollView, so a view with one of these ids but a
   * different class fails in bind with ClassCastException.
   */
  @NonNull
  public final ScrollView alert;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final MaterialButton allPlanSubscribeButton;

  @NonNull
  public final ScrollView allPlans;

  @NonNull
  public final ImageButton allPlansBackButton;

  @NonNull
  public final TextView allPlansTitle;

  @NonNull
  public final SubscribeButtonView annualButton;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ImageButton contentBackButton;

  @NonNull
  public final MaterialButton contentSubscribeButton;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView day7TextView;

  /**
   * R.id.familyButton, R.id.familyDesc, R.id.professionalButton and R.id.professionalDesc are the
   * same constants PurchaseBcSubscribeBinding looks up. Ids are app-wide, and each binding finds
   * them only under its own root.
   */
  @NonNull
  public final SegmentedButtonView familyButton;

  @NonNull
  public final TextView familyDesc;

  @NonNull
  public final SubscribeButtonView monthlyButton;

  @NonNull
  public final MaterialButton noReminderButton;

  @NonNull
  public final SegmentedButtonView professionalButton;

  @NonNull
  public final TextView professionalDesc;

  @NonNull
  public final MaterialButton reminderButton;

  @NonNull
  public final SubscribeButtonView sixMonthsButton;

  /**
   * The layout id upgrade_account_with_qr_code_section_free_trial_timeline is stored under this
   * camel-case name; bind is where the two are matched.
   */
  @NonNull
  public final ComposeView upgradeAccountWithQrCodeSectionFreeTrialTimeline;

  @NonNull
  public final MaterialButton viewAllPlansButton;

  /**
   * Only bind calls this, after confirming each of the twenty-five arguments is non-null; the
   * constructor just stores them.
   */
  private PurchaseBcTimelineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accessMessageTextView, @NonNull ScrollView alert,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle,
      @NonNull MaterialButton allPlanSubscribeButton, @NonNull ScrollView allPlans,
      @NonNull ImageButton allPlansBackButton, @NonNull TextView allPlansTitle,
      @NonNull SubscribeButtonView annualButton, @NonNull ScrollView content,
      @NonNull ImageButton contentBackButton, @NonNull MaterialButton contentSubscribeButton,
      @NonNull TextView contentTitle, @NonNull TextView day7TextView,
      @NonNull SegmentedButtonView familyButton, @NonNull TextView familyDesc,
      @NonNull SubscribeButtonView monthlyButton, @NonNull MaterialButton noReminderButton,
      @NonNull SegmentedButtonView professionalButton, @NonNull TextView professionalDesc,
      @NonNull MaterialButton reminderButton, @NonNull SubscribeButtonView sixMonthsButton,
      @NonNull ComposeView upgradeAccountWithQrCodeSectionFreeTrialTimeline,
      @NonNull MaterialButton viewAllPlansButton) {
    this.rootView = rootView;
    this.accessMessageTextView = accessMessageTextView;
    this.alert = alert;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.allPlanSubscribeButton = allPlanSubscribeButton;
    this.allPlans = allPlans;
    this.allPlansBackButton = allPlansBackButton;
    this.allPlansTitle = allPlansTitle;
    this.annualButton = annualButton;
    this.content = content;
    this.contentBackButton = contentBackButton;
    this.contentSubscribeButton = contentSubscribeButton;
    this.contentTitle = contentTitle;
    this.day7TextView = day7TextView;
    this.familyButton = familyButton;
    this.familyDesc = familyDesc;
    this.monthlyButton = monthlyButton;
    this.noReminderButton = noReminderButton;
    this.professionalButton = professionalButton;
    this.professionalDesc = professionalDesc;
    this.reminderButton = reminderButton;
    this.sixMonthsButton = sixMonthsButton;
    this.upgradeAccountWithQrCodeSectionFreeTrialTimeline = upgradeAccountWithQrCodeSectionFreeTrialTimeline;
    this.viewAllPlansButton = viewAllPlansButton;
  }

  /**
   * Callers add this view to their container; the fields stay valid only as long as this tree is
   * the one in use.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseBcTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseBcTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent, keeping bind's
    // cast and lookups aimed at the right tree.
    View root = inflater.inflate(R.layout.purchase_bc_timeline, parent, false);
    // When true, parent must not be null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseBcTimelineBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // Each step first stores the id, then looks it up, so after a break id identifies the failed
    // view. For example, with monthlyButton absent, the lookups through familyDesc succeed, id
    // becomes R.id.monthlyButton, and the break skips the rest.
    missingId: {
      id = R.id.accessMessageTextView;
      // All lookups search under rootView, so nesting, such as alertTitle sitting inside alert or
      // not, does not affect the result. If an id appears more than once, one match is returned
      // and the others are left unbound.
      TextView accessMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (accessMessageTextView == null) {
        break missingId;
      }

      id = R.id.alert;
      ScrollView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.alertMessage;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.allPlanSubscribeButton;
      MaterialButton allPlanSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (allPlanSubscribeButton == null) {
        break missingId;
      }

      id = R.id.allPlans;
      ScrollView allPlans = ViewBindings.findChildViewById(rootView, id);
      if (allPlans == null) {
        break missingId;
      }

      id = R.id.allPlansBackButton;
      ImageButton allPlansBackButton = ViewBindings.findChildViewById(rootView, id);
      if (allPlansBackButton == null) {
        break missingId;
      }

      id = R.id.allPlansTitle;
      TextView allPlansTitle = ViewBindings.findChildViewById(rootView, id);
      if (allPlansTitle == null) {
        break missingId;
      }

      id = R.id.annualButton;
      SubscribeButtonView annualButton = ViewBindings.findChildViewById(rootView, id);
      if (annualButton == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentBackButton;
      ImageButton contentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (contentBackButton == null) {
        break missingId;
      }

      id = R.id.contentSubscribeButton;
      MaterialButton contentSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (contentSubscribeButton == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.day7TextView;
      TextView day7TextView = ViewBindings.findChildViewById(rootView, id);
      if (day7TextView == null) {
        break missingId;
      }

      id = R.id.familyButton;
      SegmentedButtonView familyButton = ViewBindings.findChildViewById(rootView, id);
      if (familyButton == null) {
        break missingId;
      }

      id = R.id.familyDesc;
      TextView familyDesc = ViewBindings.findChildViewById(rootView, id);
      if (familyDesc == null) {
        break missingId;
      }

      id = R.id.monthlyButton;
      SubscribeButtonView monthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyButton == null) {
        break missingId;
      }

      id = R.id.noReminderButton;
      MaterialButton noReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (noReminderButton == null) {
        break missingId;
      }

      id = R.id.professionalButton;
      SegmentedButtonView professionalButton = ViewBindings.findChildViewById(rootView, id);
      if (professionalButton == null) {
        break missingId;
      }

      id = R.id.professionalDesc;
      TextView professionalDesc = ViewBindings.findChildViewById(rootView, id);
      if (professionalDesc == null) {
        break missingId;
      }

      id = R.id.reminderButton;
      MaterialButton reminderButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderButton == null) {
        break missingId;
      }

      id = R.id.sixMonthsButton;
      SubscribeButtonView sixMonthsButton = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsButton == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case; this is the only lookup
      // here where the two spellings differ.
      id = R.id.upgrade_account_with_qr_code_section_free_trial_timeline;
      ComposeView upgradeAccountWithQrCodeSectionFreeTrialTimeline = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAccountWithQrCodeSectionFreeTrialTimeline == null) {
        break missingId;
      }

      id = R.id.viewAllPlansButton;
      MaterialButton viewAllPlansButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPlansButton == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the cast to RelativeLayout is the last
      // check that can fail.
      return new PurchaseBcTimelineBinding((RelativeLayout) rootView, accessMessageTextView, alert,
          alertMessage, alertTitle, allPlanSubscribeButton, allPlans, allPlansBackButton,
          allPlansTitle, annualButton, content, contentBackButton, contentSubscribeButton,
          contentTitle, day7TextView, familyButton, familyDesc, monthlyButton, noReminderButton,
          professionalButton, professionalDesc, reminderButton, sixMonthsButton,
          upgradeAccountWithQrCodeSectionFreeTrialTimeline, viewAllPlansButton);
    }
    // Converts the failing numeric id into its resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the name appended, instead of handing back a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
