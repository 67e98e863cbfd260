/*
 * Binds the views of the activity_setting layout, a settings screen of rows, labels and a sound
 * checkbox. Either inflate overload inflates the layout and hands its root to bind, and bind can
 * also be called directly with a root inflated elsewhere. bind looks up eighteen ids in a fixed
 * order and either builds the binding from them or throws, naming the first id it could not find.
 * The constructor stores the exposed views as public final fields alongside the private root.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed TextView, so callers get TextView members only; its id is btn_logout.
   */
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final CheckBox cbSound;

  @NonNull
  public final LinearLayout llAccountSecurity;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llTimeZone;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * Typed LinearLayout; bind assigns the view found under rl_about to this type.
   */
  @NonNull
  public final LinearLayout rlAbout;

  @NonNull
  public final LinearLayout rlAppMsgPush;

  @NonNull
  public final LinearLayout rlCache;

  @NonNull
  public final LinearLayout rlNetDiagnostics;

  /**
   * A RelativeLayout, unlike the neighbouring rows; changing its type in the layout requires
   * changing it here and in bind.
   */
  @NonNull
  public final RelativeLayout rlSound;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvTimeZone;

  /**
   * Argument order in bind must match this parameter order; many neighbouring parameters share a
   * type, so a swap would still compile and put views in the wrong fields.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull CheckBox cbSound, @NonNull LinearLayout llAccountSecurity,
      @NonNull LinearLayout llArea, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llTimeZone, @NonNull LinearLayout llUpdate,
      @NonNull LinearLayout rlAbout, @NonNull LinearLayout rlAppMsgPush,
      @NonNull LinearLayout rlCache, @NonNull LinearLayout rlNetDiagnostics,
      @NonNull RelativeLayout rlSound, @NonNull TextView tvAbout, @NonNull TextView tvArea,
      @NonNull TextView tvCache, @NonNull TextView tvLanguage, @NonNull TextView tvTimeZone,
      @NonNull TextView tvVersion) {
    this.root = rootView;
    this.btnLogout = btnLogout;
    this.cbSound = cbSound;
    this.llAccountSecurity = llAccountSecurity;
    this.llLanguage = llLanguage;
    this.llTimeZone = llTimeZone;
    this.llUpdate = llUpdate;
    this.rlAbout = rlAbout;
    this.rlAppMsgPush = rlAppMsgPush;
    this.rlCache = rlCache;
    this.rlNetDiagnostics = rlNetDiagnostics;
    this.rlSound = rlSound;
    this.tvAbout = tvAbout;
    this.tvArea = tvArea;
    this.tvCache = tvCache;
    this.tvLanguage = tvLanguage;
    this.tvTimeZone = tvTimeZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Any break leaves id at the failed lookup, and a break is the only way to reach the throw.
    missingId: {
      id = R.id.btn_logout;
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cb_sound;
      CheckBox cbSound = rootView.findViewById(id);
      if (cbSound == null) {
        break missingId;
      }

      id = R.id.llAccountSecurity;
      LinearLayout llAccountSecurity = rootView.findViewById(id);
      if (llAccountSecurity == null) {
        break missingId;
      }

      id = R.id.llArea;
      LinearLayout llArea = rootView.findViewById(id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout llLanguage = rootView.findViewById(id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_time_zone;
      LinearLayout llTimeZone = rootView.findViewById(id);
      if (llTimeZone == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayout llUpdate = rootView.findViewById(id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.rl_about;
      LinearLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_app_msgPush;
      LinearLayout rlAppMsgPush = rootView.findViewById(id);
      if (rlAppMsgPush == null) {
        break missingId;
      }

      id = R.id.rl_Cache;
      LinearLayout rlCache = rootView.findViewById(id);
      if (rlCache == null) {
        break missingId;
      }

      id = R.id.rl_net_diagnostics;
      LinearLayout rlNetDiagnostics = rootView.findViewById(id);
      if (rlNetDiagnostics == null) {
        break missingId;
      }

      id = R.id.rl_sound;
      RelativeLayout rlSound = rootView.findViewById(id);
      if (rlSound == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_time_zone;
      TextView tvTimeZone = rootView.findViewById(id);
      if (tvTimeZone == null) {
        break missingId;
      }

      // tv_version is the last lookup, so its check runs only after all seventeen earlier views
      // were found.
      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, cbSound,
          llAccountSecurity, llArea, llLanguage, llTimeZone, llUpdate, rlAbout, rlAppMsgPush,
          rlCache, rlNetDiagnostics, rlSound, tvAbout, tvArea, tvCache, tvLanguage, tvTimeZone,
          tvVersion);
    }
    // Example: with llLanguage absent, the checks for btn_logout through llArea pass, id is
    // R.id.llLanguage at the break, and the message names that entry; later missing ids stay
    // unreported until this one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
