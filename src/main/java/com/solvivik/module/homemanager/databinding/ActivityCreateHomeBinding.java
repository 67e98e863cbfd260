/*
 * Binds the create-home layout: a name field and an included title row for the home's location.
 * bind finds the name field, then the include's root, and wraps that root in an
 * ItemTitleNormalBinding. It then builds the binding around the root LinearLayout. If any view is
 * absent, bind stops with an exception naming that ID. Both inflate overloads end in bind.
 */
package com.solvivik.module.homemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.homemanager.R;
import com.solvivik.tuya.databinding.ItemTitleNormalBinding;

public final class ActivityCreateHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  /**
   * Nested binding for the included location row; its inner views are reached through it.
   */
  @NonNull
  public final ItemTitleNormalBinding homeLocationView;

  private ActivityCreateHomeBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ItemTitleNormalBinding homeLocationView) {
    this.rootView = rootView;
    this.etName = etName;
    this.homeLocationView = homeLocationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind. attachToParent true then adds the root to
    // parent, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_create_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's ID for the error message.
    int id;
    // Each null lookup breaks to the error path with id set to the ID that failed.
    missingId: {
      id = R.id.etName;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.homeLocationView;
      View homeLocationView = rootView.findViewById(id);
      if (homeLocationView == null) {
        break missingId;
      }
      // The nested binding is created only after the include root was found, so it never receives
      // null.
      ItemTitleNormalBinding binding_homeLocationView = ItemTitleNormalBinding.bind(homeLocationView);

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityCreateHomeBinding((LinearLayout) rootView, etName,
          binding_homeLocationView);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
