/*
 * Binds the fragment_home layout, whose root is a MySwipeRefreshLayout. It exposes typed fields
 * for the banner, magicIndicator, llScroll, rlMore, sceneScroll and viewPager. bind resolves six
 * children by id in order and throws a NullPointerException naming the first missing one. The root
 * itself is exposed both through getRoot and as the swipeRefreshLayout field.
 */
package com.solvivik.smart.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;
import com.solvivik.smart.home.R;
import com.solvivik.smart.view.MySwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final MySwipeRefreshLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llScroll;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * This field holds the same object as rootView, because bind takes it from the root instead of
   * looking it up by id.
   */
  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final HorizontalScrollView sceneScroll;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeBinding(@NonNull MySwipeRefreshLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout llScroll, @NonNull MagicIndicator magicIndicator,
      @NonNull MySwipeRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout rlMore,
      @NonNull HorizontalScrollView sceneScroll, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.llScroll = llScroll;
    this.magicIndicator = magicIndicator;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rlMore = rlMore;
    this.sceneScroll = sceneScroll;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then calls parent.addView only if attachToParent is true, so that case
   * needs a non-null parent. The tree is then checked by bind.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.llScroll;
      LinearLayout llScroll = rootView.findViewById(id);
      if (llScroll == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // There is no lookup here, so this step never breaks out for a missing id. The cast throws a
      // ClassCastException if the root is not a MySwipeRefreshLayout.
      MySwipeRefreshLayout swipeRefreshLayout = (MySwipeRefreshLayout) rootView;

      id = R.id.rl_more;
      RelativeLayout rlMore = rootView.findViewById(id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.sceneScroll;
      HorizontalScrollView sceneScroll = rootView.findViewById(id);
      if (sceneScroll == null) {
        break missingId;
      }

      // The lookup uses R.id.viewpager in lower case while the field is named viewPager. The
      // layout id must match this spelling or bind reports it as missing.
      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as swipeRefreshLayout, so getRoot()
      // and swipeRefreshLayout return the same view.
      return new FragmentHomeBinding((MySwipeRefreshLayout) rootView, banner, llScroll,
          magicIndicator, swipeRefreshLayout, rlMore, sceneScroll, viewPager);
    }
    // Reached only through a break, when id names the first child that findViewById could not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
