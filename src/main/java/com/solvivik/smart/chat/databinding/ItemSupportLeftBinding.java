/*
 * Holds a RelativeLayout as the root view and returns it from getRoot to meet the ViewBinding
 * contract.
 */
package com.solvivik.smart.chat.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSupportLeftBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
