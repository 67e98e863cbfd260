package com.solvivik.smart.home.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding type whose getRoot returns the LinearLayout held in rootView, as ViewBinding requires.
 */
public final class ItemDeviceHeadBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
