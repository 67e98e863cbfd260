/*
 * Implements ViewBinding for a FrameLayout-rooted layout, exposing that root through getRoot and
 * holding no child views.
 */
package com.solvivik.tuya.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BrvahQuickViewLoadMoreBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
