/*
 * Holds typed references to the member page's views, so callers need no findViewById. inflate
 * builds activity_member_edit and hands the root to bind. bind looks up each required view in a
 * fixed order, wraps the three info rows in their own ItemMemberInfoBinding, and either returns
 * the filled binding or throws NullPointerException naming the first missing id. getRoot returns
 * the layout's root LinearLayout.
 */
package com.solvivik.module.homemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.homemanager.R;

/**
 * Binding for the member page: the picture row (headerLayout, id llHeader), the name, account and
 * role rows, each an ItemMemberInfoBinding, and the remove button.
 */
public final class ActivityMemberEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemMemberInfoBinding accountView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ItemMemberInfoBinding memberNameView;

  @NonNull
  public final ItemMemberInfoBinding roleView;

  @NonNull
  public final TextView tvRemove;

  private ActivityMemberEditBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMemberInfoBinding accountView, @NonNull ImageView avatarView,
      @NonNull View divider, @NonNull LinearLayout headerLayout,
      @NonNull ItemMemberInfoBinding memberNameView, @NonNull ItemMemberInfoBinding roleView,
      @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.avatarView = avatarView;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.memberNameView = memberNameView;
    this.roleView = roleView;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so nothing is attached and the XML root's layout_ attributes are not resolved
   * against a parent.
   */
  @NonNull
  public static ActivityMemberEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root itself, and the parent only
    // supplies LayoutParams; addView then attaches it. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_member_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out on null, so the message names the first missing id in this order. For
    // example, with both divider and tvRemove absent, it reports divider.
    missingId: {
      id = R.id.accountView;
      View accountView = rootView.findViewById(id);
      if (accountView == null) {
        break missingId;
      }
      // The nested bind checks arrow, label and value inside the row and casts the row to
      // LinearLayout, so a broken row throws from there, naming the child's id.
      ItemMemberInfoBinding binding_accountView = ItemMemberInfoBinding.bind(accountView);

      id = R.id.avatarView;
      ImageView avatarView = (ImageView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The field headerLayout comes from the view ID llHeader.
      id = R.id.llHeader;
      LinearLayout headerLayout = (LinearLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.memberNameView;
      View memberNameView = rootView.findViewById(id);
      if (memberNameView == null) {
        break missingId;
      }
      ItemMemberInfoBinding binding_memberNameView = ItemMemberInfoBinding.bind(memberNameView);

      id = R.id.roleView;
      View roleView = rootView.findViewById(id);
      if (roleView == null) {
        break missingId;
      }
      ItemMemberInfoBinding binding_roleView = ItemMemberInfoBinding.bind(roleView);

      id = R.id.tvRemove;
      TextView tvRemove = (TextView) rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root fails this cast with ClassCastException
      // instead of the missing-view error.
      return new ActivityMemberEditBinding((LinearLayout) rootView, binding_accountView,
          avatarView, divider, headerLayout, binding_memberNameView, binding_roleView, tvRemove);
    }
    // getResourceName gives the id's full name, in the form package:id/entry, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
