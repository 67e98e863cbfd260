/*
 * Binds the map layout: a map view, a custom address input and a results list, under a FrameLayout
 * root. Either inflate overload creates the layout and passes its root to bind. bind checks each
 * required view by ID in order and throws an exception naming the first one absent. Otherwise it
 * builds the binding around the root.
 */
package com.solvivik.module.homemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.view.CustomEditText;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * The root of this layout is a FrameLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The map view comes from the Baidu map SDK.
   */
  @NonNull
  public final MapView bmapView;

  @NonNull
  public final CustomEditText etAddress;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMapBinding(@NonNull FrameLayout rootView, @NonNull MapView bmapView,
      @NonNull CustomEditText etAddress, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.etAddress = etAddress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root itself for bind. With attachToParent true the root is added
    // to parent, which therefore must not be null.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's ID for the error message.
    int id;
    // A failed lookup breaks to the error path while id still holds that view's ID.
    missingId: {
      id = R.id.bmapView;
      MapView bmapView = (MapView) rootView.findViewById(id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.etAddress;
      CustomEditText etAddress = (CustomEditText) rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root type fails
      // with ClassCastException.
      return new ActivityMapBinding((FrameLayout) rootView, bmapView, etAddress, llSearch,
          recyclerView);
    }
    // getResourceName turns the failed id into its full name, so the message identifies the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
