/*
 * Gives typed access to the views of the get-code screen. inflate turns activity_get_code into
 * views and hands the root to bind. bind looks up the toolbar, tvCodeTip and btnGetCode by id and
 * wraps the toolbar view with ToolBarBinding.bind. It builds the binding only when all three are
 * found; otherwise it throws a NullPointerException naming the missing resource, and a root that
 * is not a LinearLayout fails the cast.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;
import com.solvivik.smart.view.CountDownButton;
import com.solvivik.tuya.databinding.ToolBarBinding;

/**
 * Binds activity_get_code: the tip naming where the code goes and the count-down button that asks for it.
 */
public final class ActivityGetCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCodeTip;

  @NonNull
  public final CountDownButton btnGetCode;

  private ActivityGetCodeBinding(@NonNull LinearLayout rootView, @NonNull ToolBarBinding toolbar, @NonNull TextView tvCodeTip, @NonNull CountDownButton btnGetCode) {
    this.rootView = rootView;
    this.tvCodeTip = tvCodeTip;
    this.btnGetCode = btnGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attach leaves the root unattached, so the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_code, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the first
      // one, e.g. the toolbar before tvCodeTip.
      id = R.id.toolbar;
      View toolbar_view = rootView.findViewById(id);
      if (toolbar_view == null) {
        break missingId;
      }
      ToolBarBinding toolbar = ToolBarBinding.bind(toolbar_view);

      id = R.id.tvCodeTip;
      TextView tvCodeTip = rootView.findViewById(id);
      if (tvCodeTip == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      CountDownButton btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      return new ActivityGetCodeBinding((LinearLayout) rootView, toolbar, tvCodeTip, btnGetCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
