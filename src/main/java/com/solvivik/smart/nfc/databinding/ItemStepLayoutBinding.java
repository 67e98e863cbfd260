/*
 * Exposes only the LinearLayout root of a step item layout through getRoot, with no child view
 * fields or factory methods.
 */
package com.solvivik.smart.nfc.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemStepLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
