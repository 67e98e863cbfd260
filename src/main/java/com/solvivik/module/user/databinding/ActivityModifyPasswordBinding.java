/*
 * Gives typed access to the views of the screen where a new password is set. inflate builds
 * activity_modify_password and hands the root to bind, which looks up the toolbar, etNewPwd,
 * etConfirmPwd and btnSubmit in that order. The toolbar view is wrapped with ToolBarBinding.bind.
 * The fields are named for their role rather than their ids (newPasswordInput,
 * confirmPasswordInput, submitButton). All four views must be present; the first missing one is
 * named in the thrown NullPointerException.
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
import com.solvivik.smart.view.CustomEditText;
import com.solvivik.tuya.databinding.ToolBarBinding;

/**
 * Binds activity_modify_password: the new password, its confirmation and the submit button.
 */
public final class ActivityModifyPasswordBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts it to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText newPasswordInput;

  @NonNull
  public final CustomEditText confirmPasswordInput;

  @NonNull
  public final ButtonView submitButton;

  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull ToolBarBinding toolbar, @NonNull CustomEditText newPasswordInput, @NonNull CustomEditText confirmPasswordInput, @NonNull ButtonView submitButton) {
    this.rootView = rootView;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; bind still receives the inflated
      // root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar_view = rootView.findViewById(id);
      if (toolbar_view == null) {
        break missingId;
      }
      ToolBarBinding toolbar = ToolBarBinding.bind(toolbar_view);

      id = R.id.etNewPwd;
      CustomEditText newPasswordInput = rootView.findViewById(id);
      if (newPasswordInput == null) {
        break missingId;
      }

      // Checked after etNewPwd, so if both inputs are missing only etNewPwd is reported.
      id = R.id.etConfirmPwd;
      CustomEditText confirmPasswordInput = rootView.findViewById(id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      ButtonView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityModifyPasswordBinding((LinearLayout) rootView, toolbar, newPasswordInput, confirmPasswordInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
