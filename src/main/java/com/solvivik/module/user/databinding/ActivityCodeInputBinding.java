/*
 * Gives typed access to the code-input page. inflate creates activity_code_input, and bind looks
 * up the toolbar, message text and code input in that order, throwing NullPointerException with
 * the first missing id's resource name. The toolbar goes through ToolBarBinding, but only
 * tvMessage and codeInput are kept as fields, beside the root LinearLayout.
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
 * Binds activity_code_input: the message line (with the resend link) and the code digits.
 */
public final class ActivityCodeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final VerificationCodeInputView codeInput;

  private ActivityCodeInputBinding(@NonNull LinearLayout rootView, @NonNull ToolBarBinding toolbar, @NonNull TextView tvMessage, @NonNull VerificationCodeInputView codeInput) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller adds getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of the parent, so bind gets the right
    // view; the parent only lends LayoutParams until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar_view = rootView.findViewById(id);
      if (toolbar_view == null) {
        break missingId;
      }
      // ToolBarBinding.bind checks the toolbar's own children, so a broken toolbar throws from
      // there, naming a toolbar child's id.
      ToolBarBinding toolbar = ToolBarBinding.bind(toolbar_view);

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.codeInput;
      VerificationCodeInputView codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityCodeInputBinding((LinearLayout) rootView, toolbar, tvMessage, codeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
