/*
 * Holds typed references to the room-settings views: the name row, two device lists and their
 * containers. inflate creates activity_room_setting and hands the root to bind. bind checks six
 * required ids in order and throws NullPointerException naming the first one missing; otherwise it
 * returns the binding, whose getRoot is the layout's LinearLayout.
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
 * Binding for the room-settings layout: the name row (saveButton, holding nameText), and the
 * room's devices and the other devices, each list inside a container that is hidden when empty.
 */
public final class ActivityRoomSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout candidateContainer;

  @NonNull
  public final RecyclerView candidateRecyclerView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout roomDeviceContainer;

  @NonNull
  public final RecyclerView roomDeviceRecyclerView;

  @NonNull
  public final LinearLayout saveButton;

  private ActivityRoomSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout candidateContainer, @NonNull RecyclerView candidateRecyclerView,
      @NonNull TextView nameText, @NonNull LinearLayout roomDeviceContainer,
      @NonNull RecyclerView roomDeviceRecyclerView, @NonNull LinearLayout saveButton) {
    this.rootView = rootView;
    this.candidateContainer = candidateContainer;
    this.candidateRecyclerView = candidateRecyclerView;
    this.nameText = nameText;
    this.roomDeviceContainer = roomDeviceContainer;
    this.roomDeviceRecyclerView = roomDeviceRecyclerView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the XML root's layout_ attributes
    // are not applied from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent, so bind receives the
    // right view; addView attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomSettingBinding bind(@NonNull View rootView) {
    int id;
    // This order fixes which id the error names. For example, with nameText and saveButton both
    // absent, nameText is reported.
    missingId: {
      id = R.id.candidateContainer;
      // Each cast assumes the XML declares that widget type; a different type throws
      // ClassCastException instead of the missing-view error.
      LinearLayout candidateContainer = (LinearLayout) rootView.findViewById(id);
      if (candidateContainer == null) {
        break missingId;
      }

      id = R.id.candidateRecyclerView;
      RecyclerView candidateRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (candidateRecyclerView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.roomDeviceContainer;
      LinearLayout roomDeviceContainer = (LinearLayout) rootView.findViewById(id);
      if (roomDeviceContainer == null) {
        break missingId;
      }

      id = R.id.roomDeviceRecyclerView;
      RecyclerView roomDeviceRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (roomDeviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      LinearLayout saveButton = (LinearLayout) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ActivityRoomSettingBinding((LinearLayout) rootView, candidateContainer,
          candidateRecyclerView, nameText, roomDeviceContainer, roomDeviceRecyclerView,
          saveButton);
    }
    // id still holds the failed lookup, whose full resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
