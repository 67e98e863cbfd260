/*
 * Holds a TextView as the root view and returns it from getRoot to meet the ViewBinding contract.
 */
package com.solvivik.smart.chat.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEmojickBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
