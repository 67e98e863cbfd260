/*
 * Binds the activity_main layout to typed view references. inflate builds the view tree and hands
 * it to bind, which looks up each required child by id in a fixed order. bind then either returns
 * an ActivityMainBinding or throws, naming the first missing id. The instance keeps the root
 * FrameLayout plus the toolbar, weather, navigation, background and pager views as public final
 * fields.
 */
package com.solvivik.smart.home.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.solvivik.smart.home.R;
import com.solvivik.smart.view.CustomViewPager;
import com.solvivik.tuya.databinding.StatusPlaceViewBinding;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final RelativeLayout llToolBar;

  @NonNull
  public final LinearLayout llWeatherDetail;

  @NonNull
  public final PageNavigationView navigation;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvSetHomeLocation;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final View viewBg;

  @NonNull
  public final CustomViewPager viewPager;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView ivAdd, @NonNull ImageView ivHeadImg, @NonNull ImageView ivWeather,
      @NonNull LinearLayout llHome, @NonNull RelativeLayout llToolBar,
      @NonNull LinearLayout llWeatherDetail, @NonNull PageNavigationView navigation,
      @NonNull RelativeLayout rlNavigation, @NonNull StatusPlaceViewBinding statusBarView,
      @NonNull TextView tvChosh, @NonNull TextView tvHomeName, @NonNull TextView tvReadCount,
      @NonNull TextView tvSetHomeLocation, @NonNull TextView tvTime, @NonNull TextView tvWeather,
      @NonNull View viewBg, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivWeather = ivWeather;
    this.llToolBar = llToolBar;
    this.llWeatherDetail = llWeatherDetail;
    this.navigation = navigation;
    this.tvHomeName = tvHomeName;
    this.tvSetHomeLocation = tvSetHomeLocation;
    this.tvWeather = tvWeather;
    this.viewBg = viewBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is
   * attached to nothing.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the parent only supplies layout params, then adds the root itself when
   * attachToParent is true. In that case parent must be non-null, or addView throws a
   * NullPointerException. The result always goes through bind, so a layout lacking any required id
   * fails here too.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search stops at the first view that findViewById returns null for. If both ivHeadImg and
   * tvTime are absent, only ivHeadImg is reported.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivHeadImg;
      ImageView ivHeadImg = rootView.findViewById(id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      ImageView ivWeather = rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = rootView.findViewById(id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.llToolBar;
      RelativeLayout llToolBar = rootView.findViewById(id);
      if (llToolBar == null) {
        break missingId;
      }

      id = R.id.ll_weather_detail;
      LinearLayout llWeatherDetail = rootView.findViewById(id);
      if (llWeatherDetail == null) {
        break missingId;
      }

      id = R.id.navigation;
      PageNavigationView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rl_navigation;
      RelativeLayout rlNavigation = rootView.findViewById(id);
      if (rlNavigation == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }
      // Runs only after the null check above, so StatusPlaceViewBinding.bind always receives an
      // existing view for the status bar subtree.
      StatusPlaceViewBinding binding_statusBarView = StatusPlaceViewBinding.bind(statusBarView);

      id = R.id.tvChosh;
      TextView tvChosh = rootView.findViewById(id);
      if (tvChosh == null) {
        break missingId;
      }

      id = R.id.tvHomeName;
      TextView tvHomeName = rootView.findViewById(id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      TextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_set_home_location;
      TextView tvSetHomeLocation = rootView.findViewById(id);
      if (tvSetHomeLocation == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type fails with a
      // ClassCastException rather than the missing-view message.
      return new ActivityMainBinding((FrameLayout) rootView, banner, ivAdd, ivHeadImg, ivWeather,
          llHome, llToolBar, llWeatherDetail, navigation, rlNavigation, binding_statusBarView,
          tvChosh, tvHomeName, tvReadCount, tvSetHomeLocation, tvTime, tvWeather, viewBg, viewPager);
    }
    // getResourceName turns the integer id into its full name, e.g. "<package>:id/tvWeather", so
    // the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
