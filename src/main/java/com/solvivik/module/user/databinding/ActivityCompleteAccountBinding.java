/*
 * Gives typed access to the complete-account page. inflate creates activity_complete_account. bind
 * requires a toolbar and btnNext in that order, and throws NullPointerException with the first
 * missing id's resource name. The toolbar passes through ToolBarBinding.bind, so its own required
 * children are checked as well.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;
import com.solvivik.smart.view.ButtonView;
import com.solvivik.tuya.databinding.ToolBarBinding;

/**
 * Binds activity_complete_account: only the Next button is kept.
 */
public final class ActivityCompleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnNext;

  private ActivityCompleteAccountBinding(@NonNull LinearLayout rootView, @NonNull ToolBarBinding toolbar, @NonNull ButtonView btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, with the parent only giving LayoutParams;
    // addView attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_complete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The toolbar is checked first, so with both views missing the error names toolbar.
      id = R.id.toolbar;
      View toolbar_view = rootView.findViewById(id);
      if (toolbar_view == null) {
        break missingId;
      }
      ToolBarBinding toolbar = ToolBarBinding.bind(toolbar_view);

      id = R.id.btnNext;
      // The generic findViewById result is assigned as ButtonView, so a view of another type there
      // fails with ClassCastException.
      ButtonView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ActivityCompleteAccountBinding((LinearLayout) rootView, toolbar, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
