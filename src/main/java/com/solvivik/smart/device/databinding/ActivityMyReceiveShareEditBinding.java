/*
 * View binding for the received-share edit screen: a list, an included remark row and the tvFrom
 * text. bind resolves them in order and wraps the included row in ItemTitleNormalBinding. It
 * returns a complete binding or throws naming the first absent id.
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
import com.solvivik.tuya.databinding.ItemTitleNormalBinding;

public final class ActivityMyReceiveShareEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemTitleNormalBinding remarkBinding;

  @NonNull
  public final TextView tvFrom;

  private ActivityMyReceiveShareEditBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ItemTitleNormalBinding remarkBinding,
      @NonNull TextView tvFrom) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.remarkBinding = remarkBinding;
    this.tvFrom = tvFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyReceiveShareEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyReceiveShareEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent afterwards only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_receive_share_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyReceiveShareEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The remark row is an included layout, so it is found by its include id and bound
      // separately; its children are reached through remarkBinding.
      id = R.id.remark;
      View remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }
      ItemTitleNormalBinding binding_remark = ItemTitleNormalBinding.bind(remark);

      // tvFrom is searched only after the remark row is found, so a missing remark is reported
      // even if tvFrom is also absent.
      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityMyReceiveShareEditBinding((LinearLayout) rootView, recyclerView,
          binding_remark, tvFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
