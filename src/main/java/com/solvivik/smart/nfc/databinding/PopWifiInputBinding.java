/*
 * Exposes only the ConstraintLayout root of a Wi-Fi input popup layout through getRoot, with no
 * child views or factory methods.
 */
package com.solvivik.smart.nfc.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopWifiInputBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
