/*
 * Binds the add-member layout: an add button, account and name text fields, and an included title
 * row used for country selection. inflate creates the layout and passes the root to bind. bind
 * looks up each child by ID in a fixed order and throws an exception naming the first one that is
 * absent. Otherwise it wraps the included row in its own ItemTitleNormalBinding and builds the
 * instance around the root LinearLayout.
 */
package com.solvivik.module.homemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.homemanager.R;
import com.solvivik.tuya.databinding.ItemTitleNormalBinding;

/**
 * All fields are final and set once by the private constructor, which bind calls only after every
 * lookup succeeded.
 */
public final class ActivityAddMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etName;

  /**
   * The included row is exposed as a nested binding, so its children are reached through this
   * field rather than by ID.
   */
  @NonNull
  public final ItemTitleNormalBinding selectCountryView;

  private ActivityAddMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull EditText etAccount, @NonNull EditText etName,
      @NonNull ItemTitleNormalBinding selectCountryView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etAccount = etAccount;
    this.etName = etName;
    this.selectCountryView = selectCountryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs; parent only supplies
    // layout params. With attachToParent true, parent must be non-null because the root is added
    // to it here.
    View root = inflater.inflate(R.layout.activity_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMemberBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's ID for the error message.
    int id;
    // The lookup order decides which ID is reported when several views are missing. For example,
    // if both etAccount and etName are absent, the block breaks at etAccount and the message names
    // it.
    missingId: {
      id = R.id.btnAdd;
      TextView btnAdd = (TextView) rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = (EditText) rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.selectCountryView;
      View selectCountryView = rootView.findViewById(id);
      if (selectCountryView == null) {
        break missingId;
      }
      // The include's root is found by the ID on the include tag, and its children are bound from
      // that root separately.
      ItemTitleNormalBinding binding_selectCountryView = ItemTitleNormalBinding.bind(selectCountryView);

      return new ActivityAddMemberBinding((LinearLayout) rootView, btnAdd, etAccount, etName,
          binding_selectCountryView);
    }
    // id still holds the last ID assigned before the break, which is the lookup that failed;
    // getResourceName turns it into a full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
