/*
 * View binding for the device manager screen, holding the empty-state container, two recycler
 * views and three text views. inflate creates the layout and always goes through bind. bind
 * resolves every required view in a fixed order and either returns a binding with all of them or
 * throws naming the first id it could not find.
 */
package com.solvivik.smart.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.device.R;

public final class ActivityDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvNotSort;

  @NonNull
  public final TextView tvAddDes;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDes;

  private ActivityDeviceManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvNotSort, @NonNull TextView tvAddDes, @NonNull TextView tvDelete,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.rvNotSort = rvNotSort;
    this.tvAddDes = tvAddDes;
    this.tvDelete = tvDelete;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so a break reports the failing view. For example, if
    // tvAddDes were absent, the exception would name R.id.tvAddDes even though llEmpty,
    // recyclerView and rvNotSort were found.
    missingId: {
      id = R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvNotSort;
      RecyclerView rvNotSort = rootView.findViewById(id);
      if (rvNotSort == null) {
        break missingId;
      }

      id = R.id.tvAddDes;
      TextView tvAddDes = rootView.findViewById(id);
      if (tvAddDes == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityDeviceManagerBinding((LinearLayout) rootView, llEmpty, recyclerView,
          rvNotSort, tvAddDes, tvDelete, tvDes);
    }
    // getResourceName turns the numeric id into its package:type/name form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
