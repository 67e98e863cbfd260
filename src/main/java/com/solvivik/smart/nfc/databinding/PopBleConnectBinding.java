/*
 * Exposes only the RelativeLayout root of a BLE connect popup layout through getRoot, with no
 * child views or factory methods.
 */
package com.solvivik.smart.nfc.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopBleConnectBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
