/*
 * Wraps the password-entry layout and exposes the login button, the password and confirm fields,
 * the two divider views and the tip text. Either inflate overload inflates the layout and hands
 * its root to bind. bind resolves eight ids in a fixed order and binds the included toolbar
 * through its own binding. It then either builds the instance or throws a NullPointerException
 * naming the first missing id. The fields are final and set once, so repeated access costs no
 * further lookups.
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

public final class ActivityPasswordInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonView btnLogin;

  @NonNull
  public final CustomEditText etConfirmPwd;

  @NonNull
  public final CustomEditText etPwd;

  /**
   * Typed as a plain View, so any view with the id line_confirm passes the lookup.
   */
  @NonNull
  public final View lineConfirm;

  @NonNull
  public final View linePwd;

  @NonNull
  public final TextView tip;

  private ActivityPasswordInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonView btnLogin, @NonNull CustomEditText etConfirmPwd,
      @NonNull CustomEditText etPwd, @NonNull View lineConfirm, @NonNull View linePwd,
      @NonNull ToolBarBinding toolbar, @NonNull TextView tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etConfirmPwd = etConfirmPwd;
    this.etPwd = etPwd;
    this.lineConfirm = lineConfirm;
    this.linePwd = linePwd;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs; a
    // given parent only supplies layout params. Attaching is done by hand below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The first failed lookup ends the block: a layout missing both line_pwd and tv_title reports
    // only line_pwd.
    missingId: {
      id = R.id.btnLogin;
      ButtonView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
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

      id = R.id.line_confirm;
      View lineConfirm = rootView.findViewById(id);
      if (lineConfirm == null) {
        break missingId;
      }

      id = R.id.line_pwd;
      View linePwd = rootView.findViewById(id);
      if (linePwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The field tip comes from the id tvTip, and title from tv_title. Field and id names differ,
      // so search by id when editing the layout.
      id = R.id.tvTip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout at the top of the layout, or ClassCastException is
      // raised.
      return new ActivityPasswordInputBinding((RelativeLayout) rootView, btnLogin, etConfirmPwd,
          etPwd, lineConfirm, linePwd, binding_toolbar, tip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
