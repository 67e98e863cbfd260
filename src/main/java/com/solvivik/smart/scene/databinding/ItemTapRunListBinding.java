/*
 * Gives ViewBinding callers a CardView as the root via getRoot and declares no child view fields.
 */
package com.solvivik.smart.scene.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemTapRunListBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
