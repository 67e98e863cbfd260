/*
 * Holds the home-manager layout's two lists and two text views. Either inflate overload creates
 * the layout and passes the root to bind. bind looks up four IDs in a fixed order,
 * awaitRecyclerView, btnCreate, recyclerView, then tvWait. It builds the binding around the root
 * LinearLayout only if all four are found. Otherwise it throws an exception naming the first ID it
 * could not find.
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

public final class ActivityHomeManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * awaitRecyclerView and recyclerView are separate views with separate IDs, and bind requires
   * each of them.
   */
  @NonNull
  public final RecyclerView awaitRecyclerView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvWait;

  /**
   * The constructor is private; bind is its only caller, and it passes non-null views.
   */
  private ActivityHomeManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView awaitRecyclerView, @NonNull TextView btnCreate,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.awaitRecyclerView = awaitRecyclerView;
    this.btnCreate = btnCreate;
    this.recyclerView = recyclerView;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root rather than the parent. The root is attached by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeManagerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's ID for the error message.
    int id;
    // The order of checks decides the reported ID. For example, if btnCreate and tvWait are both
    // missing, the block breaks at btnCreate and the message names btnCreate.
    missingId: {
      id = R.id.awaitRecyclerView;
      RecyclerView awaitRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (awaitRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      TextView btnCreate = (TextView) rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = (TextView) rootView.findViewById(id);
      if (tvWait == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityHomeManagerBinding((LinearLayout) rootView, awaitRecyclerView, btnCreate,
          recyclerView, tvWait);
    }
    // id still holds the ID whose lookup failed, and getResourceName gives its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
