/*
 * Exposes the RelativeLayout kept in rootView as the binding root through getRoot, with no view
 * fields.
 */
package com.solvivik.smart.feedback.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHelpCenterListBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
