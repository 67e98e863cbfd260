/*
 * Gives typed access to the views of the login screen. inflate builds activity_login and hands its
 * root to bind, which finds each view by id. The included toolbar and third_login views are
 * wrapped by ToolBarBinding.bind and ItemThirdLoginBinding.bind, so the views inside them are
 * reached through those bindings. Field names differ from the layout ids: countryText is
 * tvCountry, accountInput etAccount, passwordInput etPwd, forgotPassword tvForget, loginButton
 * btnLogin and thirdLogin third_login.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;
import com.solvivik.smart.view.ButtonView;
import com.solvivik.smart.view.CustomEditText;
import com.solvivik.tuya.databinding.ToolBarBinding;

/**
 * Binds activity_login. The country row is bound from the rlCountry id, which LoginActivity also compares in onClick; the toolbar and the third-party block are included layouts.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout countryRow;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final CustomEditText accountInput;

  @NonNull
  public final CustomEditText passwordInput;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ButtonView loginButton;

  /**
   * A nested binding built by ItemThirdLoginBinding.bind from the view with id third_login, not a
   * view itself.
   */
  @NonNull
  public final ItemThirdLoginBinding thirdLogin;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull ToolBarBinding toolbar, @NonNull RelativeLayout countryRow, @NonNull TextView countryText, @NonNull CustomEditText accountInput, @NonNull CustomEditText passwordInput, @NonNull TextView forgotPassword, @NonNull ButtonView loginButton, @NonNull ItemThirdLoginBinding thirdLogin) {
    this.rootView = rootView;
    this.countryRow = countryRow;
    this.countryText = countryText;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.thirdLogin = thirdLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing both the toolbar and rlCountry reports
      // the toolbar.
      id = R.id.toolbar;
      View toolbar_view = rootView.findViewById(id);
      if (toolbar_view == null) {
        break missingId;
      }
      // The found view is handed to ToolBarBinding.bind, which returns a binding for the included
      // toolbar layout.
      ToolBarBinding toolbar = ToolBarBinding.bind(toolbar_view);

      id = R.id.rlCountry;
      RelativeLayout countryRow = rootView.findViewById(id);
      if (countryRow == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView countryText = rootView.findViewById(id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.etAccount;
      CustomEditText accountInput = rootView.findViewById(id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.etPwd;
      CustomEditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      ButtonView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.third_login;
      View thirdLogin_view = rootView.findViewById(id);
      if (thirdLogin_view == null) {
        break missingId;
      }
      ItemThirdLoginBinding thirdLogin = ItemThirdLoginBinding.bind(thirdLogin_view);

      // Reached only when all eight lookups succeeded; the cast needs the root to be a
      // LinearLayout, else it throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, toolbar, countryRow, countryText, accountInput, passwordInput, forgotPassword, loginButton, thirdLogin);
    }
    // id still holds the failing lookup's id, which getResourceName turns into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
