/*
 * Binds the seventeen named child views of the purchase_bc_freemium layout to typed public fields.
 * These are alert views, an all-plans panel with its header, title, back and subscribe buttons,
 * three SubscribeButtonViews, two SegmentedButtonViews with their description texts, a continue
 * button and the sevenDayTrial text. inflate builds the tree from the layout resource and passes
 * its root to bind. bind looks up each ID in a fixed order, stops at the first one not found and
 * throws; otherwise it returns one holder wrapping the RelativeLayout root. The fields are final,
 * so a newly inflated tree needs a new binding.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.SegmentedButtonView;
import com.ralmelor.widgets.SubscribeButtonView;

public final class PurchaseBcFreemiumBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers can use layout-specific methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView alert;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final LinearLayout allPlanContent;

  @NonNull
  public final MaterialButton allPlanSubscribeButton;

  @NonNull
  public final ImageButton allPlansBackButton;

  @NonNull
  public final LinearLayout allPlansHeader;

  @NonNull
  public final TextView allPlansTitle;

  @NonNull
  public final SubscribeButtonView annualButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final SegmentedButtonView familyButton;

  @NonNull
  public final TextView familyDesc;

  @NonNull
  public final SubscribeButtonView monthlyButton;

  @NonNull
  public final SegmentedButtonView professionalButton;

  @NonNull
  public final TextView professionalDesc;

  @NonNull
  public final TextView sevenDayTrial;

  @NonNull
  public final SubscribeButtonView sixMonthsButton;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field of a constructed binding is ever null.
   */
  private PurchaseBcFreemiumBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView alert,
      @NonNull TextView alertMessage, @NonNull TextView alertTitle,
      @NonNull LinearLayout allPlanContent, @NonNull MaterialButton allPlanSubscribeButton,
      @NonNull ImageButton allPlansBackButton, @NonNull LinearLayout allPlansHeader,
      @NonNull TextView allPlansTitle, @NonNull SubscribeButtonView annualButton,
      @NonNull MaterialButton continueButton, @NonNull SegmentedButtonView familyButton,
      @NonNull TextView familyDesc, @NonNull SubscribeButtonView monthlyButton,
      @NonNull SegmentedButtonView professionalButton, @NonNull TextView professionalDesc,
      @NonNull TextView sevenDayTrial, @NonNull SubscribeButtonView sixMonthsButton) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.allPlanContent = allPlanContent;
    this.allPlanSubscribeButton = allPlanSubscribeButton;
    this.allPlansBackButton = allPlansBackButton;
    this.allPlansHeader = allPlansHeader;
    this.allPlansTitle = allPlansTitle;
    this.annualButton = annualButton;
    this.continueButton = continueButton;
    this.familyButton = familyButton;
    this.familyDesc = familyDesc;
    this.monthlyButton = monthlyButton;
    this.professionalButton = professionalButton;
    this.professionalDesc = professionalDesc;
    this.sevenDayTrial = sevenDayTrial;
    this.sixMonthsButton = sixMonthsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseBcFreemiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to turn them into
    // LayoutParams, so the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseBcFreemiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets parent generate LayoutParams for the root.
    // The return value stays the layout's own top view rather than parent, which bind relies on.
    View root = inflater.inflate(R.layout.purchase_bc_freemium, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseBcFreemiumBinding bind(@NonNull View rootView) {
    // Assigning id before each search is what lets the single throw below report the right view;
    // assigning it after the search would report the previous ID instead.
    int id;
    missingId: {
      // Lookups run in alphabetical field order. Only the first missing view is reported, so a
      // layout lacking several IDs surfaces them one at a time.
      id = R.id.alert;
      // findChildViewById searches beneath rootView, not the root itself. Its generic result is
      // cast to the variable's type, so a view of another class under this ID throws
      // ClassCastException rather than yielding null.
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

      id = R.id.allPlanContent;
      LinearLayout allPlanContent = ViewBindings.findChildViewById(rootView, id);
      if (allPlanContent == null) {
        break missingId;
      }

      id = R.id.allPlanSubscribeButton;
      MaterialButton allPlanSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (allPlanSubscribeButton == null) {
        break missingId;
      }

      id = R.id.allPlansBackButton;
      ImageButton allPlansBackButton = ViewBindings.findChildViewById(rootView, id);
      if (allPlansBackButton == null) {
        break missingId;
      }

      id = R.id.allPlansHeader;
      LinearLayout allPlansHeader = ViewBindings.findChildViewById(rootView, id);
      if (allPlansHeader == null) {
        break missingId;
      }

      id = R.id.allPlansTitle;
      TextView allPlansTitle = ViewBindings.findChildViewById(rootView, id);
      if (allPlansTitle == null) {
        break missingId;
      }

      id = R.id.annualButton;
      // annualButton, monthlyButton and sixMonthsButton share the SubscribeButtonView type but are
      // checked separately, so the error names the specific one that is missing.
      SubscribeButtonView annualButton = ViewBindings.findChildViewById(rootView, id);
      if (annualButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.familyButton;
      // familyButton and professionalButton are both SegmentedButtonView, and each is paired with
      // a description TextView that is looked up right after it.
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

      // sevenDayTrial is bound as a plain TextView; this class never sets its text, so the text
      // comes from the layout or from the caller.
      id = R.id.sevenDayTrial;
      TextView sevenDayTrial = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayTrial == null) {
        break missingId;
      }

      id = R.id.sixMonthsButton;
      SubscribeButtonView sixMonthsButton = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsButton == null) {
        break missingId;
      }

      // This line is reached only after all seventeen lookups return non-null. The cast requires
      // the inflated root to be a RelativeLayout; otherwise it throws ClassCastException.
      return new PurchaseBcFreemiumBinding((RelativeLayout) rootView, alert, alertMessage,
          alertTitle, allPlanContent, allPlanSubscribeButton, allPlansBackButton, allPlansHeader,
          allPlansTitle, annualButton, continueButton, familyButton, familyDesc, monthlyButton,
          professionalButton, professionalDesc, sevenDayTrial, sixMonthsButton);
    }
    // getResourceName gives the full name, e.g. "com.ralmelor.bc:id/continueButton", so the
    // message pinpoints which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception type is NullPointerException, callers cannot tell a missing view from
    // other null errors by type alone; only the message separates them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
