/*
 * View binding for item_skill_device with no child view fields; getRoot returns the LinearLayout
 * stored in rootView.
 */
package com.solvivik.smart.bind.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused","RedundantSuppression"})
public final class ItemSkillDeviceBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
