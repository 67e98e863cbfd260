/*
 * Binds the service fragment layout, a LinearLayout root, to typed fields for a banner, a "more
 * smart" container, a MySwipeRefreshLayout and four RecyclerViews. inflate builds the tree and
 * hands it to bind, which looks up eleven IDs in a fixed order and throws a NullPointerException
 * naming the first one that returns null. Four title text views are required by bind and passed to
 * the constructor but are not kept, so callers can reach them only through getRoot.
 */
package com.solvivik.smart.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.solvivik.smart.shop.R;
import com.solvivik.smart.view.MySwipeRefreshLayout;

public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout moreSmartLayout;

  @NonNull
  public final MySwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final RecyclerView settingRecyclerView;

  @NonNull
  public final RecyclerView smartSkillsRecyclerView;

  @NonNull
  public final RecyclerView specialRecyclerView;

  /**
   * Parameter names follow the layout IDs while the fields use longer names: llMoreSmart becomes
   * moreSmartLayout, refresh becomes refreshLayout and each rvX becomes xRecyclerView; the four
   * TextView parameters are dropped.
   */
  private FragmentServiceBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout llMoreSmart, @NonNull MySwipeRefreshLayout refresh,
      @NonNull RecyclerView rvProduct, @NonNull RecyclerView rvSetting,
      @NonNull RecyclerView rvSmartSkills, @NonNull RecyclerView rvSpecial,
      @NonNull TextView tvProductSetting, @NonNull TextView tvSetting,
      @NonNull TextView tvSmartSkills, @NonNull TextView tvSpecial) {
    this.rootView = rootView;
    this.banner = banner;
    this.moreSmartLayout = llMoreSmart;
    this.refreshLayout = refresh;
    this.productRecyclerView = rvProduct;
    this.settingRecyclerView = rvSetting;
    this.smartSkillsRecyclerView = rvSmartSkills;
    this.specialRecyclerView = rvSpecial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so bind receives the layout's root, then adds it to
    // parent by hand when asked; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.llMoreSmart;
      LinearLayout moreSmartLayout = rootView.findViewById(id);
      if (moreSmartLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      MySwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView productRecyclerView = rootView.findViewById(id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.rvSetting;
      RecyclerView settingRecyclerView = rootView.findViewById(id);
      if (settingRecyclerView == null) {
        break missingId;
      }

      id = R.id.rvSmartSkills;
      RecyclerView smartSkillsRecyclerView = rootView.findViewById(id);
      if (smartSkillsRecyclerView == null) {
        break missingId;
      }

      id = R.id.rvSpecial;
      RecyclerView specialRecyclerView = rootView.findViewById(id);
      if (specialRecyclerView == null) {
        break missingId;
      }

      // The four text views from here on are only checked for presence; removing one from the
      // layout makes bind throw even though no field holds it.
      id = R.id.tvProductSetting;
      TextView tvProductSetting = rootView.findViewById(id);
      if (tvProductSetting == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvSmartSkills;
      TextView tvSmartSkills = rootView.findViewById(id);
      if (tvSmartSkills == null) {
        break missingId;
      }

      id = R.id.tvSpecial;
      TextView tvSpecial = rootView.findViewById(id);
      if (tvSpecial == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after every lookup passes, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new FragmentServiceBinding((LinearLayout) rootView, banner, moreSmartLayout,
          refreshLayout, productRecyclerView, settingRecyclerView, smartSkillsRecyclerView,
          specialRecyclerView, tvProductSetting, tvSetting, tvSmartSkills, tvSpecial);
    }
    // Here id is the last ID assigned before the break; for example if rvSetting is absent, id is
    // R.id.rvSetting and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
