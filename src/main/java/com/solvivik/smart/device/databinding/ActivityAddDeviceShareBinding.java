/*
 * View binding for the add-device-share screen. inflate builds the layout and hands it to bind,
 * which looks up the account field and the included region row and wraps the row in its own
 * ItemTitleNormalBinding. All references are resolved once, so callers use the public fields
 * instead of repeated findViewById calls.
 */
package com.solvivik.smart.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.device.R;
import com.solvivik.tuya.databinding.ItemTitleNormalBinding;

public final class ActivityAddDeviceShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ItemTitleNormalBinding regionBinding;

  private ActivityAddDeviceShareBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAccount, @NonNull ItemTitleNormalBinding regionBinding) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.regionBinding = regionBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards; passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first missing view for the error message.
    missingId: {
      id = R.id.etAccount;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.llRegion;
      View llRegion = rootView.findViewById(id);
      if (llRegion == null) {
        break missingId;
      }
      // The included row's root is passed to ItemTitleNormalBinding, so its children are reached
      // through regionBinding rather than found here.
      ItemTitleNormalBinding binding_llRegion = ItemTitleNormalBinding.bind(llRegion);

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityAddDeviceShareBinding((LinearLayout) rootView, etAccount,
          binding_llRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
