/*
 * Holds direct references to the views of the activity_register_finish layout, so callers need no
 * findViewById calls of their own. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required id in a fixed order and wraps the included toolbar in its own ToolBarBinding.
 * It then either returns a binding built from the found views or throws, naming the first id it
 * could not find. The root and every exposed view are final and set once in the private
 * constructor.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.solvivik.module.user.R;
import com.solvivik.smart.view.ButtonView;
import com.solvivik.smart.view.CustomEditText;
import com.solvivik.tuya.databinding.ToolBarBinding;

public final class ActivityRegisterFinishBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ButtonView btnFinish;

  @NonNull
  public final NumberPickerView dayPicker;

  /**
   * Typed as plain View, so whatever widget the layout declares under line_name is accepted.
   */
  @NonNull
  public final View lineName;

  @NonNull
  public final NumberPickerView monthPicker;

  @NonNull
  public final RelativeLayout rlFemale;

  @NonNull
  public final RelativeLayout rlMale;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final CustomEditText userName;

  @NonNull
  public final NumberPickerView yearPicker;

  /**
   * Takes every view bind found, in bind's lookup order, and stores those exposed as fields; being
   * private, instances come only from bind.
   */
  private ActivityRegisterFinishBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView btnFinish, @NonNull NumberPickerView dayPicker,
      @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull View lineName,
      @NonNull LinearLayout llGender, @NonNull NumberPickerView monthPicker,
      @NonNull RelativeLayout rlFemale, @NonNull LinearLayout rlFinish,
      @NonNull RelativeLayout rlMale, @NonNull ToolBarBinding toolbar,
      @NonNull TextView tvBirthday, @NonNull TextView tvFemale, @NonNull TextView tvGender,
      @NonNull TextView tvMale, @NonNull TextView tvSkip, @NonNull TextView tvTitle,
      @NonNull CustomEditText userName, @NonNull NumberPickerView yearPicker) {
    this.root = rootView;
    this.btnFinish = btnFinish;
    this.dayPicker = dayPicker;
    this.lineName = lineName;
    this.monthPicker = monthPicker;
    this.rlFemale = rlFemale;
    this.rlMale = rlMale;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvSkip = tvSkip;
    this.userName = userName;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityRegisterFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the inflater returns the
    // layout root rather than parent and bind receives that root; a given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_register_finish, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterFinishBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Breaking out of this labelled block skips the return, leaving id holding the id of the
    // lookup that failed.
    missingId: {
      id = R.id.btnFinish;
      ButtonView btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.dayPicker;
      NumberPickerView dayPicker = rootView.findViewById(id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.ivFemale;
      ImageView ivFemale = rootView.findViewById(id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.ivMale;
      ImageView ivMale = rootView.findViewById(id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.line_name;
      View lineName = rootView.findViewById(id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = rootView.findViewById(id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      NumberPickerView monthPicker = rootView.findViewById(id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.rl_female;
      RelativeLayout rlFemale = rootView.findViewById(id);
      if (rlFemale == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      LinearLayout rlFinish = rootView.findViewById(id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_male;
      RelativeLayout rlMale = rootView.findViewById(id);
      if (rlMale == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar comes from an included layout, so it is found as a plain View and then wrapped
      // by ToolBarBinding.bind into a nested binding.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = rootView.findViewById(id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = rootView.findViewById(id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      CustomEditText userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      NumberPickerView yearPicker = rootView.findViewById(id);
      if (yearPicker == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ActivityRegisterFinishBinding((LinearLayout) rootView, btnFinish, dayPicker,
          ivFemale, ivMale, lineName, llGender, monthPicker, rlFemale, rlFinish, rlMale,
          binding_toolbar, tvBirthday, tvFemale, tvGender, tvMale, tvSkip, tvTitle, userName,
          yearPicker);
    }
    // Example: if dayPicker is absent, the checks stop with id set to R.id.dayPicker, and
    // getResourceName turns it into the package:type/entry form for the message; only this first
    // missing id is reported, even when later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
