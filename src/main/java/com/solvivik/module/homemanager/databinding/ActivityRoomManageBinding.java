/*
 * Gives typed access to the activity_room_manage views. inflate builds the layout and passes its
 * root to bind. bind requires addButton and recyclerView, and throws NullPointerException with the
 * id's resource name when either is missing. The root must be a LinearLayout, since bind casts it.
 */
package com.solvivik.module.homemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.homemanager.R;

/**
 * Binding for the room-management layout: the room list and the add-room button.
 */
public final class ActivityRoomManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityRoomManageBinding(@NonNull LinearLayout rootView, @NonNull TextView addButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, with the parent, if any, only giving
    // it LayoutParams; addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.activity_room_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // addButton is checked first, so if both views are missing the error names addButton.
      id = R.id.addButton;
      TextView addButton = (TextView) rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityRoomManageBinding((LinearLayout) rootView, addButton, recyclerView);
    }
    // Reached only through break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
