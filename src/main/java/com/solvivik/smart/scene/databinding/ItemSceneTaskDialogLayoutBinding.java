/*
 * Implements ViewBinding over a LinearLayout root returned by getRoot and declares no child view
 * fields of its own.
 */
package com.solvivik.smart.scene.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSceneTaskDialogLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
