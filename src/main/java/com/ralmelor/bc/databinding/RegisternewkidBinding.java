/*
 * Gives typed, non-null references to the 35 id-bearing child views of the registernewkid layout,
 * whose root is a RelativeLayout. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated hierarchy to bind. Both paths end in bind, which looks up
 * every child in a fixed order and throws on the first one it can't find. A binding therefore
 * exists only when every view was found, and its final fields can be read directly without more
 * lookups or null checks.
 */
package com.ralmelor.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralmelor.bc.R;
import com.ralmelor.widgets.CircleImageView;
import com.ralmelor.widgets.CircleNoPhotoImageView;
import com.ralmelor.widgets.NonScrollListView;

public final class RegisternewkidBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. It is the same object bind received, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ActiveKidLayout;

  @NonNull
  public final EditText AllergiesId;

  @NonNull
  public final MaterialButton BirthdayId;

  @NonNull
  public final MaterialButton BloodTypeId;

  /**
   * Looked up separately from GenderRadioGroup. bind only requires it to be somewhere under the
   * root, not inside that group.
   */
  @NonNull
  public final RadioButton BoyId;

  @NonNull
  public final ImageButton ButtonDelete;

  @NonNull
  public final Button ButtonSave;

  @NonNull
  public final TextView CaregiverLabelId;

  @NonNull
  public final MaterialButton CaregiverSetId;

  @NonNull
  public final LinearLayout CaregiversGroupId;

  @NonNull
  public final LinearLayout ClassListGroupId;

  @NonNull
  public final MaterialButton ClassSelectButtonId;

  @NonNull
  public final MaterialButton DueDateId;

  @NonNull
  public final RadioGroup GenderRadioGroup;

  @NonNull
  public final RadioButton GirlId;

  @NonNull
  public final Toolbar MainToolbar;

  @NonNull
  public final EditText NameId;

  @NonNull
  public final EditText NotesId;

  @NonNull
  public final TextView PhoneListTextId;

  @NonNull
  public final MaterialButton PhoneSetId;

  @NonNull
  public final LinearLayout PhonesGroupId;

  @NonNull
  public final CheckBox activeAlexaId;

  @NonNull
  public final LinearLayout activeAlexaRowId;

  @NonNull
  public final CheckBox activeKid;

  @NonNull
  public final TextView activeProfileDescId;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final View headerBottomShadow;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView kidAge;

  @NonNull
  public final NonScrollListView listCaregivers;

  @NonNull
  public final EditText nicknamesId;

  @NonNull
  public final LinearLayout nicknamesRowId;

  /**
   * nophoto and photo are both always bound. Nothing here decides which of the two is visible.
   */
  @NonNull
  public final CircleNoPhotoImageView nophoto;

  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final TextView warningPurchaseSubscription;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor itself stores the references as given, without checking them.
   */
  private RegisternewkidBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ActiveKidLayout, @NonNull EditText AllergiesId,
      @NonNull MaterialButton BirthdayId, @NonNull MaterialButton BloodTypeId,
      @NonNull RadioButton BoyId, @NonNull ImageButton ButtonDelete, @NonNull Button ButtonSave,
      @NonNull TextView CaregiverLabelId, @NonNull MaterialButton CaregiverSetId,
      @NonNull LinearLayout CaregiversGroupId, @NonNull LinearLayout ClassListGroupId,
      @NonNull MaterialButton ClassSelectButtonId, @NonNull MaterialButton DueDateId,
      @NonNull RadioGroup GenderRadioGroup, @NonNull RadioButton GirlId,
      @NonNull Toolbar MainToolbar, @NonNull EditText NameId, @NonNull EditText NotesId,
      @NonNull TextView PhoneListTextId, @NonNull MaterialButton PhoneSetId,
      @NonNull LinearLayout PhonesGroupId, @NonNull CheckBox activeAlexaId,
      @NonNull LinearLayout activeAlexaRowId, @NonNull CheckBox activeKid,
      @NonNull TextView activeProfileDescId, @NonNull ImageButton backButton,
      @NonNull View headerBottomShadow, @NonNull TextView headerTitle, @NonNull TextView kidAge,
      @NonNull NonScrollListView listCaregivers, @NonNull EditText nicknamesId,
      @NonNull LinearLayout nicknamesRowId, @NonNull CircleNoPhotoImageView nophoto,
      @NonNull CircleImageView photo, @NonNull TextView warningPurchaseSubscription) {
    // Parameters are assigned in declaration order, matching the argument order of the call in
    // bind. Adding a view means changing the field, this parameter list and that call together.
    this.rootView = rootView;
    this.ActiveKidLayout = ActiveKidLayout;
    this.AllergiesId = AllergiesId;
    this.BirthdayId = BirthdayId;
    this.BloodTypeId = BloodTypeId;
    this.BoyId = BoyId;
    this.ButtonDelete = ButtonDelete;
    this.ButtonSave = ButtonSave;
    this.CaregiverLabelId = CaregiverLabelId;
    this.CaregiverSetId = CaregiverSetId;
    this.CaregiversGroupId = CaregiversGroupId;
    this.ClassListGroupId = ClassListGroupId;
    this.ClassSelectButtonId = ClassSelectButtonId;
    this.DueDateId = DueDateId;
    this.GenderRadioGroup = GenderRadioGroup;
    this.GirlId = GirlId;
    this.MainToolbar = MainToolbar;
    this.NameId = NameId;
    this.NotesId = NotesId;
    this.PhoneListTextId = PhoneListTextId;
    this.PhoneSetId = PhoneSetId;
    this.PhonesGroupId = PhonesGroupId;
    this.activeAlexaId = activeAlexaId;
    this.activeAlexaRowId = activeAlexaRowId;
    this.activeKid = activeKid;
    this.activeProfileDescId = activeProfileDescId;
    this.backButton = backButton;
    this.headerBottomShadow = headerBottomShadow;
    this.headerTitle = headerTitle;
    this.kidAge = kidAge;
    this.listCaregivers = listCaregivers;
    this.nicknamesId = nicknamesId;
    this.nicknamesRowId = nicknamesRowId;
    this.nophoto = nophoto;
    this.photo = photo;
    this.warningPurchaseSubscription = warningPurchaseSubscription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container. The caller sizes the view when it attaches it.
   */
  @NonNull
  public static RegisternewkidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static RegisternewkidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params suited to that container, but always
    // with attachToRoot false. That way the returned view is the layout's own root rather than
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.registernewkid, parent, false);
    // Attachment is done here by hand, after inflation, so the root given to bind is the same in
    // both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any hierarchy inflated from this layout, wherever it was inflated. rootView must be a
   * RelativeLayout that contains every one of the ids below, or this method throws.
   */
  @NonNull
  public static RegisternewkidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break out of this block leaves the
    // missing view's id behind for the error message. For example, if AllergiesId is absent, the
    // break happens with id equal to R.id.AllergiesId, after ActiveKidLayout was already found.
    missingId: {
      // Lookups run in field declaration order. If several views are missing, only the first one
      // in this order is reported.
      id = R.id.ActiveKidLayout;
      // findChildViewById is generic, so its result is assigned without an explicit cast. A view
      // that has this id but a different class fails here with ClassCastException rather than
      // producing null.
      LinearLayout ActiveKidLayout = ViewBindings.findChildViewById(rootView, id);
      if (ActiveKidLayout == null) {
        break missingId;
      }

      id = R.id.AllergiesId;
      EditText AllergiesId = ViewBindings.findChildViewById(rootView, id);
      if (AllergiesId == null) {
        break missingId;
      }

      id = R.id.BirthdayId;
      MaterialButton BirthdayId = ViewBindings.findChildViewById(rootView, id);
      if (BirthdayId == null) {
        break missingId;
      }

      id = R.id.BloodTypeId;
      MaterialButton BloodTypeId = ViewBindings.findChildViewById(rootView, id);
      if (BloodTypeId == null) {
        break missingId;
      }

      id = R.id.BoyId;
      RadioButton BoyId = ViewBindings.findChildViewById(rootView, id);
      if (BoyId == null) {
        break missingId;
      }

      id = R.id.ButtonDelete;
      ImageButton ButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDelete == null) {
        break missingId;
      }

      id = R.id.ButtonSave;
      Button ButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSave == null) {
        break missingId;
      }

      id = R.id.CaregiverLabelId;
      TextView CaregiverLabelId = ViewBindings.findChildViewById(rootView, id);
      if (CaregiverLabelId == null) {
        break missingId;
      }

      id = R.id.CaregiverSetId;
      MaterialButton CaregiverSetId = ViewBindings.findChildViewById(rootView, id);
      if (CaregiverSetId == null) {
        break missingId;
      }

      id = R.id.CaregiversGroupId;
      LinearLayout CaregiversGroupId = ViewBindings.findChildViewById(rootView, id);
      if (CaregiversGroupId == null) {
        break missingId;
      }

      id = R.id.ClassListGroupId;
      LinearLayout ClassListGroupId = ViewBindings.findChildViewById(rootView, id);
      if (ClassListGroupId == null) {
        break missingId;
      }

      id = R.id.ClassSelectButtonId;
      MaterialButton ClassSelectButtonId = ViewBindings.findChildViewById(rootView, id);
      if (ClassSelectButtonId == null) {
        break missingId;
      }

      id = R.id.DueDateId;
      MaterialButton DueDateId = ViewBindings.findChildViewById(rootView, id);
      if (DueDateId == null) {
        break missingId;
      }

      id = R.id.GenderRadioGroup;
      RadioGroup GenderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (GenderRadioGroup == null) {
        break missingId;
      }

      id = R.id.GirlId;
      RadioButton GirlId = ViewBindings.findChildViewById(rootView, id);
      if (GirlId == null) {
        break missingId;
      }

      id = R.id.MainToolbar;
      Toolbar MainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (MainToolbar == null) {
        break missingId;
      }

      id = R.id.NameId;
      EditText NameId = ViewBindings.findChildViewById(rootView, id);
      if (NameId == null) {
        break missingId;
      }

      id = R.id.NotesId;
      EditText NotesId = ViewBindings.findChildViewById(rootView, id);
      if (NotesId == null) {
        break missingId;
      }

      id = R.id.PhoneListTextId;
      TextView PhoneListTextId = ViewBindings.findChildViewById(rootView, id);
      if (PhoneListTextId == null) {
        break missingId;
      }

      id = R.id.PhoneSetId;
      MaterialButton PhoneSetId = ViewBindings.findChildViewById(rootView, id);
      if (PhoneSetId == null) {
        break missingId;
      }

      id = R.id.PhonesGroupId;
      LinearLayout PhonesGroupId = ViewBindings.findChildViewById(rootView, id);
      if (PhonesGroupId == null) {
        break missingId;
      }

      id = R.id.activeAlexaId;
      CheckBox activeAlexaId = ViewBindings.findChildViewById(rootView, id);
      if (activeAlexaId == null) {
        break missingId;
      }

      id = R.id.activeAlexaRowId;
      LinearLayout activeAlexaRowId = ViewBindings.findChildViewById(rootView, id);
      if (activeAlexaRowId == null) {
        break missingId;
      }

      id = R.id.activeKid;
      CheckBox activeKid = ViewBindings.findChildViewById(rootView, id);
      if (activeKid == null) {
        break missingId;
      }

      id = R.id.activeProfileDescId;
      TextView activeProfileDescId = ViewBindings.findChildViewById(rootView, id);
      if (activeProfileDescId == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.headerBottomShadow;
      // Typed as plain View, so any view class carrying this id is accepted.
      View headerBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomShadow == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.kidAge;
      TextView kidAge = ViewBindings.findChildViewById(rootView, id);
      if (kidAge == null) {
        break missingId;
      }

      id = R.id.listCaregivers;
      NonScrollListView listCaregivers = ViewBindings.findChildViewById(rootView, id);
      if (listCaregivers == null) {
        break missingId;
      }

      id = R.id.nicknamesId;
      EditText nicknamesId = ViewBindings.findChildViewById(rootView, id);
      if (nicknamesId == null) {
        break missingId;
      }

      id = R.id.nicknamesRowId;
      LinearLayout nicknamesRowId = ViewBindings.findChildViewById(rootView, id);
      if (nicknamesRowId == null) {
        break missingId;
      }

      id = R.id.nophoto;
      CircleNoPhotoImageView nophoto = ViewBindings.findChildViewById(rootView, id);
      if (nophoto == null) {
        break missingId;
      }

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.warningPurchaseSubscription;
      TextView warningPurchaseSubscription = ViewBindings.findChildViewById(rootView, id);
      if (warningPurchaseSubscription == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. The root's type is checked only at this cast,
      // so a root that is not a RelativeLayout throws ClassCastException after all the children
      // have already been found.
      return new RegisternewkidBinding((RelativeLayout) rootView, ActiveKidLayout, AllergiesId,
          BirthdayId, BloodTypeId, BoyId, ButtonDelete, ButtonSave, CaregiverLabelId,
          CaregiverSetId, CaregiversGroupId, ClassListGroupId, ClassSelectButtonId, DueDateId,
          GenderRadioGroup, GirlId, MainToolbar, NameId, NotesId, PhoneListTextId, PhoneSetId,
          PhonesGroupId, activeAlexaId, activeAlexaRowId, activeKid, activeProfileDescId, backButton,
          headerBottomShadow, headerTitle, kidAge, listCaregivers, nicknamesId, nicknamesRowId,
          nophoto, photo, warningPurchaseSubscription);
    }
    // Turns the numeric id into its full resource name (package:type/entry), so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time surfaces a layout/binding mismatch at once, instead of later at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
