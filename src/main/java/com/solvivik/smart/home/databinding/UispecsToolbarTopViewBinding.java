package com.solvivik.smart.home.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding type whose getRoot returns the FrameLayout held in rootView, as ViewBinding requires.
 */
public final class UispecsToolbarTopViewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
