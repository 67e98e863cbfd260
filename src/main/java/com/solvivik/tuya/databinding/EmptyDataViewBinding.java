/*
 * Implements ViewBinding for a RelativeLayout-rooted layout, exposing only that root through
 * getRoot, with no child view fields.
 */
package com.solvivik.tuya.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyDataViewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
