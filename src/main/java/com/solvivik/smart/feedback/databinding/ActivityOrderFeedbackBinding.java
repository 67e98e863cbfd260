/*
 * Gathers the views of the order feedback layout into one object. The two inflate methods build
 * the layout from R.layout.activity_order_feedback and hand the root to bind. bind looks up each
 * required view by id and either builds the binding or throws naming the first absent view.
 * Callers read the public view fields and pass getRoot to the screen as its content. A built
 * instance never changes its references.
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

public final class ActivityOrderFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText editFeed;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNumber;

  private ActivityOrderFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText editFeed, @NonNull LinearLayout llUpdateIcon,
      @NonNull RecyclerView recyclerView, @NonNull TextView textNumber) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editFeed = editFeed;
    this.recyclerView = recyclerView;
    this.textNumber = textNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only to build the root's layout params;
    // attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_order_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The ids are checked in this fixed order, so the exception names the first absent one: with
    // editFeed and textNumber both missing, the message names editFeed and the btnSubmit already
    // found is discarded.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editFeed;
      EditText editFeed = rootView.findViewById(id);
      if (editFeed == null) {
        break missingId;
      }

      id = R.id.ll_update_icon;
      LinearLayout llUpdateIcon = rootView.findViewById(id);
      if (llUpdateIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textNumber;
      TextView textNumber = rootView.findViewById(id);
      if (textNumber == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view message.
      return new ActivityOrderFeedbackBinding((LinearLayout) rootView, btnSubmit, editFeed,
          llUpdateIcon, recyclerView, textNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
