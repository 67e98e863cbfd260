/*
 * Inflates or wraps the fragment_scene layout and exposes ivAdd, ivDisplay, a MagicIndicator and a
 * ViewPager as public fields over a LinearLayout root. Both inflate overloads lead to bind, which
 * checks the four children by id in order and throws on the first one absent. As a result, a
 * returned binding always has every field set.
 */
package com.solvivik.smart.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.solvivik.smart.scene.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDisplay, @NonNull MagicIndicator tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivDisplay = ivDisplay;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the inflated root. Attaching happens manually below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // The shared id tracks the current lookup, so if ivDisplay is missing the block exits with id
    // set to R.id.ivDisplay and the ivAdd result is discarded.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivDisplay;
      ImageView ivDisplay = rootView.findViewById(id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the layout root is not a LinearLayout.
      return new FragmentSceneBinding((LinearLayout) rootView, ivAdd, ivDisplay, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
