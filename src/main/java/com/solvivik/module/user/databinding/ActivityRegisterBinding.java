/*
 * Wraps the registration layout and exposes the next button plus two nested bindings for included
 * layouts, resgisterFirst and third_login. bind looks up five ids in order and hands each included
 * view to its own binding's bind. It then either returns a binding over the RelativeLayout root or
 * throws a NullPointerException naming the first missing id. Both inflate overloads end in bind
 * with the layout's root.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;
import com.solvivik.smart.view.ButtonView;
import com.solvivik.tuya.databinding.ToolBarBinding;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonView btnNext;

  /**
   * Nested binding built from the view with id resgisterFirst, so its views are reached through
   * this field rather than by separate lookups here.
   */
  @NonNull
  public final ActivityRegisterFirstBinding registerFirst;

  @NonNull
  public final ItemThirdLoginBinding thirdLogin;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull ButtonView btnNext,
      @NonNull ActivityRegisterFirstBinding registerFirst,
      @NonNull RelativeLayout rlResgisterFirst, @NonNull ItemThirdLoginBinding thirdLogin,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.registerFirst = registerFirst;
    this.thirdLogin = thirdLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root instead of the parent, which
    // bind expects. The root is attached manually afterward, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnNext;
      ButtonView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.resgisterFirst;
      View resgisterFirst = rootView.findViewById(id);
      if (resgisterFirst == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's bind, which resolves the included
      // layout's views from that view downward.
      ActivityRegisterFirstBinding binding_resgisterFirst = ActivityRegisterFirstBinding.bind(resgisterFirst);

      id = R.id.rl_resgisterFirst;
      RelativeLayout rlResgisterFirst = rootView.findViewById(id);
      if (rlResgisterFirst == null) {
        break missingId;
      }

      id = R.id.third_login;
      View thirdLogin = rootView.findViewById(id);
      if (thirdLogin == null) {
        break missingId;
      }
      // The third_login view is treated the same way, becoming the root of an
      // ItemThirdLoginBinding.
      ItemThirdLoginBinding binding_thirdLogin = ItemThirdLoginBinding.bind(thirdLogin);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast requires the layout's root to be a RelativeLayout, else ClassCastException.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btnNext, binding_resgisterFirst,
          rlResgisterFirst, binding_thirdLogin, binding_toolbar);
    }
    // For example, a layout that has every id before third_login but lacks third_login yields a
    // message ending in ":id/third_login".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
