/*
 * Exposes the FrameLayout kept in rootView as the binding root through getRoot, with no view
 * fields.
 */
package com.solvivik.smart.feedback.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFeedbackDetailBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
