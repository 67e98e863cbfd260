/*
 * Binds the views of a layout whose root is a RelativeLayout, and is reached only through bind,
 * which takes an already inflated root view. bind checks eight ids in a fixed order and either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.solvivik.module.user.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;
import com.solvivik.smart.view.CustomEditText;

public final class ActivityRegisterFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CheckBox ivAgree;

  /**
   * Holds the view with id llPri.
   */
  @NonNull
  public final LinearLayout privacyLayout;

  /**
   * Holds the view with id rlCountry.
   */
  @NonNull
  public final RelativeLayout countryLayout;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Parameters follow bind's lookup order; llPri and rlCountry are stored under the names
   * privacyLayout and countryLayout.
   */
  private ActivityRegisterFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText etEmail, @NonNull CheckBox ivAgree,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llPri,
      @NonNull RelativeLayout rlCountry, @NonNull TextView tvCountry, @NonNull TextView tvName,
      @NonNull TextView tvPrivacy) {
    this.root = rootView;
    this.etEmail = etEmail;
    this.ivAgree = ivAgree;
    this.privacyLayout = llPri;
    this.countryLayout = rlCountry;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRegisterFirstBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // A failed lookup breaks here with id still set to the missing view's id, so the throw below
    // can name it.
    missingId: {
      id = R.id.etEmail;
      CustomEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      CheckBox ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llPri;
      LinearLayout llPri = rootView.findViewById(id);
      if (llPri == null) {
        break missingId;
      }

      id = R.id.rlCountry;
      RelativeLayout rlCountry = rootView.findViewById(id);
      if (rlCountry == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityRegisterFirstBinding((RelativeLayout) rootView, etEmail, ivAgree,
          llInfo, llPri, rlCountry, tvCountry, tvName, tvPrivacy);
    }
    // Only the first missing id in lookup order is reported; for example, a missing ivAgree yields
    // its resource name even if tvPrivacy is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
