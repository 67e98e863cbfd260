/*
 * Inflates or binds the fragment_user_center layout and holds typed references to eleven required
 * views under a NestedScrollView root: the headView RelativeLayout, an ImageView, a RecyclerView,
 * five further RelativeLayouts and three TextViews. inflate creates the view tree and hands it to
 * bind. bind resolves the views in a fixed order and calls the private constructor only when every
 * lookup succeeds. The binding keeps no other state, and its fields are final and set once.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;

public final class FragmentUserCenterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAlexa;

  @NonNull
  public final RelativeLayout rlDu;

  @NonNull
  public final RelativeLayout rlGoogleAssistant;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlSmartThings;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private, so instances come only from bind, which checks every argument for null first.
   */
  private FragmentUserCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout headView, @NonNull ImageView ivHeadImg,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAlexa,
      @NonNull RelativeLayout rlDu, @NonNull RelativeLayout rlGoogleAssistant,
      @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlSmartThings,
      @NonNull TextView tvAccount, @NonNull TextView tvMore, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.headView = headView;
    this.ivHeadImg = ivHeadImg;
    this.recyclerView = recyclerView;
    this.rlAlexa = rlAlexa;
    this.rlDu = rlDu;
    this.rlGoogleAssistant = rlGoogleAssistant;
    this.rlMore = rlMore;
    this.rlSmartThings = rlSmartThings;
    this.tvAccount = tvAccount;
    this.tvMore = tvMore;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still gives the root parent's layout params. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one absent view is reported
    // even if several are absent. For example, if both rl_du and tv_more are absent, the exception
    // names rl_du.
    missingId: {
      id = R.id.headView;
      RelativeLayout headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.ivHeadImg;
      ImageView ivHeadImg = rootView.findViewById(id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Some ids use underscores (rl_alexa, tv_more) while others are camelCase, and each R field
      // name must match the layout's android:id value exactly.
      id = R.id.rl_alexa;
      RelativeLayout rlAlexa = rootView.findViewById(id);
      if (rlAlexa == null) {
        break missingId;
      }

      id = R.id.rl_du;
      RelativeLayout rlDu = rootView.findViewById(id);
      if (rlDu == null) {
        break missingId;
      }

      id = R.id.rl_google_assistant;
      RelativeLayout rlGoogleAssistant = rootView.findViewById(id);
      if (rlGoogleAssistant == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = rootView.findViewById(id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_smart_things;
      RelativeLayout rlSmartThings = rootView.findViewById(id);
      if (rlSmartThings == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so the layout's outermost element must be of that
      // type.
      return new FragmentUserCenterBinding((NestedScrollView) rootView, headView, ivHeadImg,
          recyclerView, rlAlexa, rlDu, rlGoogleAssistant, rlMore, rlSmartThings, tvAccount,
          tvMore, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
