/*
 * Binds the support chat layout, rooted at a RelativeLayout, to typed fields for its chat and
 * emoji lists, text input, send view, progress bar and nested add panel. inflate builds the tree
 * and calls bind, which checks fifteen ids in a fixed order, wraps the included panel in its own
 * PopSupportAddBinding, and creates the binding only if every lookup succeeds. Callers reach the
 * panel's inner views through popSupportAdd.
 */
package com.solvivik.smart.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.chat.R;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final RecyclerView emojiRecyclerView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView ivIsuus;

  @NonNull
  public final ImageView ivSupportAdd;

  @NonNull
  public final ImageView ivSupportExpression;

  @NonNull
  public final LinearLayout llInput;

  /**
   * Holds the binding of the included panel, whose own views are resolved by
   * PopSupportAddBinding.bind while this class's bind runs.
   */
  @NonNull
  public final PopSupportAddBinding popSupportAdd;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlEmojick;

  @NonNull
  public final TextView tvSend;

  private FragmentSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chatRecyclerView, @NonNull RecyclerView emojiRecyclerView,
      @NonNull EditText etInput, @NonNull ImageView ivDelete, @NonNull TextView ivIsuus,
      @NonNull ImageView ivSupportAdd, @NonNull ImageView ivSupportExpression,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout llAddMore,
      @NonNull LinearLayout llInput, @NonNull PopSupportAddBinding popSupportAdd,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlEmojick,
      @NonNull LinearLayout rlTitle, @NonNull TextView tvSend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.emojiRecyclerView = emojiRecyclerView;
    this.etInput = etInput;
    this.ivIsuus = ivIsuus;
    this.ivSupportAdd = ivSupportAdd;
    this.ivSupportExpression = ivSupportExpression;
    this.llInput = llInput;
    this.popSupportAdd = popSupportAdd;
    this.progressBar = progressBar;
    this.rlEmojick = rlEmojick;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so with attachToParent true the parent must be
    // non-null, and the binding still wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id holding the
    // failing id; for example, if et_input is absent, the first two lookups pass, the third
    // breaks, and the message names et_input.
    missingId: {
      id = R.id.chat_recyclerView;
      RecyclerView chatRecyclerView = rootView.findViewById(id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.emojick_recyclerView;
      RecyclerView emojiRecyclerView = rootView.findViewById(id);
      if (emojiRecyclerView == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_isuus;
      TextView ivIsuus = rootView.findViewById(id);
      if (ivIsuus == null) {
        break missingId;
      }

      id = R.id.iv_support_add;
      ImageView ivSupportAdd = rootView.findViewById(id);
      if (ivSupportAdd == null) {
        break missingId;
      }

      id = R.id.iv_support_expression;
      ImageView ivSupportExpression = rootView.findViewById(id);
      if (ivSupportExpression == null) {
        break missingId;
      }

      // The root itself serves as rootLayout without a lookup, so it has no id check; the cast
      // throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.ll_add_more;
      LinearLayout llAddMore = rootView.findViewById(id);
      if (llAddMore == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.pop_support_add;
      // Fetched as a plain View and handed to PopSupportAddBinding.bind, which checks the panel's
      // inner ids on its own.
      View popSupportAdd = rootView.findViewById(id);
      if (popSupportAdd == null) {
        break missingId;
      }
      // This nested bind runs before progressBar and the later ids are checked, so a view missing
      // inside the panel surfaces as the panel's own NullPointerException naming the inner id,
      // even if outer views after this point are also missing.
      PopSupportAddBinding binding_popSupportAdd = PopSupportAddBinding.bind(popSupportAdd);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_emojick;
      RelativeLayout rlEmojick = rootView.findViewById(id);
      if (rlEmojick == null) {
        break missingId;
      }

      id = R.id.rl_title;
      LinearLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootLayout is passed twice, as the binding root and in the rootLayout slot, since both
      // refer to the same RelativeLayout.
      return new FragmentSupportBinding(rootLayout, chatRecyclerView,
          emojiRecyclerView, etInput, ivDelete, ivIsuus, ivSupportAdd, ivSupportExpression,
          rootLayout, llAddMore, llInput, binding_popSupportAdd, progressBar, rlEmojick, rlTitle,
          tvSend, tvTitle);
    }
    // getResourceName maps the failing id to its package:type/name form; throwing here stops bind
    // from returning a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
