/*
 * Implements ViewBinding by handing back its private ConstraintLayout root from getRoot, the only
 * view the class keeps.
 */
package com.solvivik.module.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCountryChildBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
