/*
 * Binds the shop fragment layout, a RelativeLayout root, to typed fields for an app bar, a banner,
 * nation picker images and container, search and limit text views, a MagicIndicator tab strip, a
 * ViewPager, a RecyclerView, a MySwipeRefreshLayout and an included empty-state sub-layout.
 * inflate builds the tree and bind resolves fifteen IDs in a fixed order, wrapping the include in
 * its own binding class, and throws naming the first ID whose lookup returns null.
 */
package com.solvivik.smart.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.solvivik.smart.shop.R;
import com.solvivik.smart.view.MySwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ItemShopEmptyBinding includeShop;

  @NonNull
  public final ImageView nationImage;

  @NonNull
  public final ImageView selectNationImage;

  @NonNull
  public final FrameLayout scrollLayout;

  @NonNull
  public final LinearLayout selectNationLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MySwipeRefreshLayout refreshLayout;

  /**
   * Typed as plain View, so any widget type may carry the rl_banner ID; callers needing
   * layout-specific methods must cast.
   */
  @NonNull
  public final View rlBanner;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the layout IDs and are renamed in fields: appbarLayout to appBarLayout,
   * ivNation to nationImage, ivSelectNation to selectNationImage, llScrool to scrollLayout,
   * llSelectNation to selectNationLayout, refresh to refreshLayout; llSearch is accepted but not
   * stored.
   */
  private FragmentShopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Banner banner,
      @NonNull ItemShopEmptyBinding includeShop, @NonNull ImageView ivNation,
      @NonNull ImageView ivSelectNation, @NonNull FrameLayout llScrool,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSelectNation,
      @NonNull RecyclerView recyclerView, @NonNull MySwipeRefreshLayout refresh,
      @NonNull View rlBanner, @NonNull MagicIndicator tabLayout, @NonNull TextView tvLimit,
      @NonNull TextView tvSearch, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appbarLayout;
    this.banner = banner;
    this.includeShop = includeShop;
    this.nationImage = ivNation;
    this.selectNationImage = ivSelectNation;
    this.scrollLayout = llScrool;
    this.selectNationLayout = llSelectNation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refresh;
    this.rlBanner = rlBanner;
    this.tabLayout = tabLayout;
    this.tvLimit = tvLimit;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always sees the layout root; when attachToParent is true parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.include_shop;
      View includeShop = rootView.findViewById(id);
      if (includeShop == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped by ItemShopEmptyBinding before the
      // lookups continue, so the nested binding exists before the later IDs are checked.
      ItemShopEmptyBinding binding_includeShop = ItemShopEmptyBinding.bind(includeShop);

      id = R.id.iv_nation;
      ImageView ivNation = rootView.findViewById(id);
      if (ivNation == null) {
        break missingId;
      }

      id = R.id.iv_select_nation;
      ImageView ivSelectNation = rootView.findViewById(id);
      if (ivSelectNation == null) {
        break missingId;
      }

      // The ID is ll_scrool and the view a FrameLayout; the field exposing it is scrollLayout.
      id = R.id.ll_scrool;
      FrameLayout llScrool = rootView.findViewById(id);
      if (llScrool == null) {
        break missingId;
      }

      // ll_search is required here, so removing it from the layout makes bind throw although no
      // field keeps the view.
      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_select_nation;
      LinearLayout llSelectNation = rootView.findViewById(id);
      if (llSelectNation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      MySwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      View rlBanner = rootView.findViewById(id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all fifteen lookups pass; a root of another
      // type fails with ClassCastException, not the missing-view message.
      return new FragmentShopBinding((RelativeLayout) rootView, appbarLayout, banner,
          binding_includeShop, ivNation, ivSelectNation, llScrool, llSearch, llSelectNation,
          recyclerView, refresh, rlBanner, tabLayout, tvLimit, tvSearch, viewPager);
    }
    // id is the last ID assigned before the break; for example if tab_layout is absent, every
    // earlier lookup succeeded and the message names R.id.tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
