/*
 * Wraps the inflated password-change input layout and exposes its confirm button and two password
 * fields as typed fields. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each required id and either builds the instance or throws a NullPointerException
 * naming the first id it could not find. getRoot returns the same root bind received, so a caller
 * can hand it to setContentView or add it to a container.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;
import com.solvivik.smart.view.ButtonView;
import com.solvivik.smart.view.CustomEditText;
import com.solvivik.tuya.databinding.ToolBarBinding;

public final class ActivityModifyPasswordInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonView btnConfirm;

  @NonNull
  public final CustomEditText etConfirmPwd;

  @NonNull
  public final CustomEditText etPwd;

  private ActivityModifyPasswordInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonView btnConfirm, @NonNull CustomEditText etConfirmPwd,
      @NonNull CustomEditText etPwd, @NonNull ToolBarBinding toolbar, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etConfirmPwd = etConfirmPwd;
    this.etPwd = etPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs; a given parent still supplies layout params. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in a fixed order, so only the first missing id is reported: if both etPwd and
    // tvTip were absent, the message would name etPwd.
    missingId: {
      id = R.id.btnConfirm;
      ButtonView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etConfirmPwd;
      CustomEditText etConfirmPwd = rootView.findViewById(id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.etPwd;
      CustomEditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound through its own binding class, which resolves that layout's views
      // from this view downward.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new ActivityModifyPasswordInputBinding((RelativeLayout) rootView, btnConfirm,
          etConfirmPwd, etPwd, binding_toolbar, tvTip, tvTitle);
    }
    // getResourceName gives the full "package:id/name" form, so the message ends with, for
    // example, ":id/btnConfirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
