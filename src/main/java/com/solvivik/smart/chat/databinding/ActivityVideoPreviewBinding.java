/*
 * Binds the video preview layout to typed fields for its video frame, JzvdStd player and WebView.
 * inflate builds the tree and calls bind, which checks six ids in a fixed order and creates the
 * binding only when every one resolves. The layout must therefore contain all six views for bind
 * to succeed.
 */
package com.solvivik.smart.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.solvivik.smart.chat.R;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final JzvdStd vidoeChatContent;

  @NonNull
  public final WebView webContainer;

  private ActivityVideoPreviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flVideo,
      @NonNull ImageView imageFrame, @NonNull ImageView ivBack, @NonNull ImageView player,
      @NonNull JzvdStd vidoeChatContent, @NonNull WebView webContainer) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.vidoeChatContent = vidoeChatContent;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // id is reassigned before each lookup, so on a break it still holds the id that failed; for
    // example, if fl_video exists but image_frame does not, the second check breaks, the message
    // names image_frame, and the later ids are never checked.
    missingId: {
      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.image_frame;
      ImageView imageFrame = rootView.findViewById(id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.player;
      ImageView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.vidoe_chat_content;
      JzvdStd vidoeChatContent = rootView.findViewById(id);
      if (vidoeChatContent == null) {
        break missingId;
      }

      id = R.id.web_container;
      WebView webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is cast to LinearLayout, which must
      // match the layout's root element.
      return new ActivityVideoPreviewBinding((LinearLayout) rootView, flVideo, imageFrame, ivBack,
          player, vidoeChatContent, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
