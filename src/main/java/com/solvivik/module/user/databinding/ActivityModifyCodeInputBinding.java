/*
 * Gives typed access to the views of the code-entry screen. inflate builds
 * activity_modify_code_input and passes the root to bind, which looks up the toolbar, tv_check_tip
 * and codeInput in that order. The toolbar view is wrapped with ToolBarBinding.bind, and the code
 * field is a VerificationCodeInputView from the vciv library. The binding is built only when all
 * three lookups succeed; otherwise a NullPointerException names the first missing id.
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
import com.solvivik.tuya.databinding.ToolBarBinding;
import com.wynsbin.vciv.VerificationCodeInputView;

/**
 * Binds activity_modify_code_input: the tip line (with the resend link) and the code digits.
 */
public final class ActivityModifyCodeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from the layout id, tv_check_tip.
   */
  @NonNull
  public final TextView tvCheckTip;

  @NonNull
  public final VerificationCodeInputView codeInput;

  private ActivityModifyCodeInputBinding(@NonNull LinearLayout rootView, @NonNull ToolBarBinding toolbar, @NonNull TextView tvCheckTip, @NonNull VerificationCodeInputView codeInput) {
    this.rootView = rootView;
    this.tvCheckTip = tvCheckTip;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_code_input, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyCodeInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar_view = rootView.findViewById(id);
      if (toolbar_view == null) {
        break missingId;
      }
      ToolBarBinding toolbar = ToolBarBinding.bind(toolbar_view);

      id = R.id.tv_check_tip;
      TextView tvCheckTip = rootView.findViewById(id);
      if (tvCheckTip == null) {
        break missingId;
      }

      id = R.id.codeInput;
      VerificationCodeInputView codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityModifyCodeInputBinding((LinearLayout) rootView, toolbar, tvCheckTip, codeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
