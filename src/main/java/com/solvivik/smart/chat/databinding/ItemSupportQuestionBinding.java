/*
 * Holds a LinearLayout as the root view and returns it from getRoot to meet the ViewBinding
 * contract.
 */
package com.solvivik.smart.chat.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSupportQuestionBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
