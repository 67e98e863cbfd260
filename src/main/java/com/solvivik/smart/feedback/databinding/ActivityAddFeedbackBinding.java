/*
 * Binds the add-feedback layout's views into typed public fields, so callers can use them without
 * doing their own lookups. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated root to bind, and both paths end in bind. bind finds each required
 * child by id, wraps the three included sections in their own bindings, and builds the instance
 * through the private constructor. Every field is final and set once, so one binding always points
 * into a single inflated tree. If a required child is absent, binding stops with a
 * NullPointerException that names that child's resource.
 */
package com.solvivik.smart.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.feedback.R;
import com.solvivik.tuya.databinding.ItemTitleBoldNormalBinding;

public final class ActivityAddFeedbackBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the passed view to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText editFeed;

  @NonNull
  public final EditText etOrderNumber;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llOrderNumber;

  /**
   * Holds the wrapper binding of an included section rather than the raw view. selectDevice and
   * selectTime use the same wrapper type.
   */
  @NonNull
  public final ItemTitleBoldNormalBinding questionType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemTitleBoldNormalBinding selectDevice;

  @NonNull
  public final ItemTitleBoldNormalBinding selectTime;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView tvEmailTitle;

  private ActivityAddFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText editFeed, @NonNull EditText etOrderNumber, @NonNull EditText etPhone,
      @NonNull LinearLayout llOrderNumber, @NonNull ItemTitleBoldNormalBinding questionType,
      @NonNull RecyclerView recyclerView, @NonNull ItemTitleBoldNormalBinding selectDevice,
      @NonNull ItemTitleBoldNormalBinding selectTime, @NonNull TextView textNumber,
      @NonNull TextView tvEmailTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editFeed = editFeed;
    this.etOrderNumber = etOrderNumber;
    this.etPhone = etPhone;
    this.llOrderNumber = llOrderNumber;
    this.questionType = questionType;
    this.recyclerView = recyclerView;
    this.selectDevice = selectDevice;
    this.selectTime = selectTime;
    this.textNumber = textNumber;
    this.tvEmailTitle = tvEmailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // rather than the new root, and bind would then search and cast the wrong view. Passing parent
    // still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.activity_add_feedback, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      // findViewById searches rootView and all its descendants. The cast throws ClassCastException
      // if the view under this id has another type, which is a different failure from the
      // missing-view path.
      TextView btnSubmit = (TextView) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editFeed;
      EditText editFeed = (EditText) rootView.findViewById(id);
      if (editFeed == null) {
        break missingId;
      }

      id = R.id.etOrderNumber;
      EditText etOrderNumber = (EditText) rootView.findViewById(id);
      if (etOrderNumber == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_order_number;
      LinearLayout llOrderNumber = (LinearLayout) rootView.findViewById(id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.questionType;
      View questionType = rootView.findViewById(id);
      if (questionType == null) {
        break missingId;
      }
      // The included view is wrapped at once, before the next lookup runs, so the field exposes
      // the wrapper and never the bare included view.
      ItemTitleBoldNormalBinding binding_questionType = ItemTitleBoldNormalBinding.bind(questionType);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectDevice;
      View selectDevice = rootView.findViewById(id);
      if (selectDevice == null) {
        break missingId;
      }
      ItemTitleBoldNormalBinding binding_selectDevice = ItemTitleBoldNormalBinding.bind(selectDevice);

      id = R.id.selectTime;
      View selectTime = rootView.findViewById(id);
      if (selectTime == null) {
        break missingId;
      }
      ItemTitleBoldNormalBinding binding_selectTime = ItemTitleBoldNormalBinding.bind(selectTime);

      id = R.id.textNumber;
      TextView textNumber = (TextView) rootView.findViewById(id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = (TextView) rootView.findViewById(id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ActivityAddFeedbackBinding((LinearLayout) rootView, btnSubmit, editFeed,
          etOrderNumber, etPhone, llOrderNumber, binding_questionType, recyclerView,
          binding_selectDevice, binding_selectTime, textNumber, tvEmailTitle);
    }
    // id still holds the value assigned just before the failed lookup. For example, if etPhone is
    // absent, the loop breaks there and the message names the etPhone resource, not any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
