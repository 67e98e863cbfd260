/*
 * Exposes a LinearLayout root through getRoot for the ViewBinding interface; the class holds no
 * other views.
 */
package com.solvivik.smart.shop.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCategoryArticleBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
