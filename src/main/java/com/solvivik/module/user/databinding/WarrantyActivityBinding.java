/*
 * Inflates or binds the warranty_activity layout and holds final references to its ten required
 * views under a LinearLayout root: a ButtonView, a CheckBox, four EditTexts and four TextViews.
 * Both inflate overloads end in bind, which looks the views up in declaration order and builds the
 * binding only when all resolve. Otherwise it throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;
import com.solvivik.smart.view.ButtonView;

public final class WarrantyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnSubmit;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etOrderId;

  @NonNull
  public final TextView tvChooseBrand;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvChoosePurchase;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private, so an instance exists only after bind has confirmed each of the ten views is
   * non-null.
   */
  private WarrantyActivityBinding(@NonNull LinearLayout rootView, @NonNull ButtonView btnSubmit,
      @NonNull CheckBox checkBox, @NonNull EditText etEmail, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull EditText etOrderId, @NonNull TextView tvChooseBrand,
      @NonNull TextView tvChooseDate, @NonNull TextView tvChoosePurchase,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkBox = checkBox;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etOrderId = etOrderId;
    this.tvChooseBrand = tvChooseBrand;
    this.tvChooseDate = tvChooseDate;
    this.tvChoosePurchase = tvChoosePurchase;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarrantyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarrantyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, and addView below does the attaching.
    // This way bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.warranty_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarrantyActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findViewById infers its return type, so the layout must declare a ButtonView at this id or
    // the assignment throws ClassCastException.
    missingId: {
      id = R.id.btnSubmit;
      ButtonView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // Four EditTexts are resolved in turn from here, and their order only affects which id is
      // reported when more than one cannot be found.
      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etOrderId;
      EditText etOrderId = rootView.findViewById(id);
      if (etOrderId == null) {
        break missingId;
      }

      id = R.id.tvChooseBrand;
      TextView tvChooseBrand = rootView.findViewById(id);
      if (tvChooseBrand == null) {
        break missingId;
      }

      id = R.id.tvChooseDate;
      TextView tvChooseDate = rootView.findViewById(id);
      if (tvChooseDate == null) {
        break missingId;
      }

      id = R.id.tvChoosePurchase;
      TextView tvChoosePurchase = rootView.findViewById(id);
      if (tvChoosePurchase == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a LinearLayout.
      return new WarrantyActivityBinding((LinearLayout) rootView, btnSubmit, checkBox, etEmail,
          etFirstName, etLastName, etOrderId, tvChooseBrand, tvChooseDate, tvChoosePurchase,
          tvPrivacy);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so an etOrderId that
    // cannot be found yields a name ending in id/etOrderId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
