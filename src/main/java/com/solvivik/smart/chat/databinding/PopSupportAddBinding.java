/*
 * Binds the add panel layout, a LinearLayout root, to typed fields for its album, picture and
 * video containers. It has no inflate method; FragmentSupportBinding.bind passes in the included
 * panel's root view, and this bind checks nine ids in order before returning the binding or
 * throwing.
 */
package com.solvivik.smart.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.chat.R;

public final class PopSupportAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RelativeLayout rlAlbum;

  @NonNull
  public final RelativeLayout rlPicture;

  @NonNull
  public final RelativeLayout rlVideo;

  private PopSupportAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivPicture, @NonNull ImageView ivVideo, @NonNull LinearLayout llAdd,
      @NonNull RelativeLayout rlAlbum, @NonNull RelativeLayout rlPicture,
      @NonNull RelativeLayout rlVideo, @NonNull TextView tvAlbum, @NonNull TextView tvPicture,
      @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.rlAlbum = rlAlbum;
    this.rlPicture = rlPicture;
    this.rlVideo = rlVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSupportAddBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in declaration order, so with iv_picture missing the check stops right after
    // iv_album and the message names iv_picture; the rl_ and tv_ ids are not examined.
    missingId: {
      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // The root doubles as llAdd and needs no id lookup, but the cast throws ClassCastException
      // if the panel's root is not a LinearLayout.
      LinearLayout llAdd = (LinearLayout) rootView;

      id = R.id.rl_album;
      RelativeLayout rlAlbum = rootView.findViewById(id);
      if (rlAlbum == null) {
        break missingId;
      }

      id = R.id.rl_picture;
      RelativeLayout rlPicture = rootView.findViewById(id);
      if (rlPicture == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = rootView.findViewById(id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      return new PopSupportAddBinding(llAdd, ivAlbum, ivPicture, ivVideo, llAdd,
          rlAlbum, rlPicture, rlVideo, tvAlbum, tvPicture, tvVideo);
    }
    // This exception propagates out of FragmentSupportBinding.bind as well, so a panel missing any
    // of these nine views fails the whole support screen binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
