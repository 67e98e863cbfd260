/*
 * Binds the feedback-detail screen's views into typed public fields. The layout's twelve required
 * children are looked up in a fixed order by bind, which both inflate overloads call. Only ten of
 * those children are kept in fields; the rest are checked for presence only. Any absent child
 * stops binding with a NullPointerException naming its resource.
 */
package com.solvivik.smart.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.feedback.R;

public final class ActivityMyFeedbackDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final RelativeLayout rlResolved;

  @NonNull
  public final RelativeLayout rlUnresolved;

  @NonNull
  public final TextView tvDetailImageTime;

  @NonNull
  public final TextView tvDetailTitle;

  /**
   * Found under tv_robit_replay, so searching the layout for the field's name will not find this
   * view.
   */
  @NonNull
  public final TextView tvRobotReply;

  /**
   * Typed as a plain View with no cast, so any kind of view under view_line passes the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Holds the view found under ll_problem_detail, because the constructor stores its
   * llProblemDetail argument here.
   */
  @NonNull
  public final LinearLayout llResolveAction;

  /**
   * Receives twelve views besides the root. tvResolved and tvUnresolved are required by bind but
   * are not kept in any field.
   */
  private ActivityMyFeedbackDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llProblemDetail,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewInfo,
      @NonNull RelativeLayout rlResolved, @NonNull RelativeLayout rlUnresolved,
      @NonNull TextView tvDetailImageTime, @NonNull TextView tvDetailTitle,
      @NonNull TextView tvResolved, @NonNull TextView tvRobotReply, @NonNull TextView tvUnresolved,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llFeedback = llFeedback;
    this.recyclerView = recyclerView;
    this.recyclerViewInfo = recyclerViewInfo;
    this.rlResolved = rlResolved;
    this.rlUnresolved = rlUnresolved;
    this.tvDetailImageTime = tvDetailImageTime;
    this.tvDetailTitle = tvDetailTitle;
    this.tvRobotReply = tvRobotReply;
    this.viewLine = viewLine;
    this.llResolveAction = llProblemDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns this layout's root, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_my_feedback_detail, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFeedbackDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_feedback;
      LinearLayout llFeedback = (LinearLayout) rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_problem_detail;
      LinearLayout llProblemDetail = (LinearLayout) rootView.findViewById(id);
      if (llProblemDetail == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_info;
      RecyclerView recyclerViewInfo = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      id = R.id.rl_resolved;
      RelativeLayout rlResolved = (RelativeLayout) rootView.findViewById(id);
      if (rlResolved == null) {
        break missingId;
      }

      id = R.id.rl_unresolved;
      RelativeLayout rlUnresolved = (RelativeLayout) rootView.findViewById(id);
      if (rlUnresolved == null) {
        break missingId;
      }

      id = R.id.tv_detail_image_time;
      TextView tvDetailImageTime = (TextView) rootView.findViewById(id);
      if (tvDetailImageTime == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = (TextView) rootView.findViewById(id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      // Presence check only. Removing tv_resolved from the layout makes bind throw although no
      // field holds that view, and the same holds for tv_unresolved.
      id = R.id.tv_resolved;
      TextView tvResolved = (TextView) rootView.findViewById(id);
      if (tvResolved == null) {
        break missingId;
      }

      id = R.id.tv_robit_replay;
      TextView tvRobotReply = (TextView) rootView.findViewById(id);
      if (tvRobotReply == null) {
        break missingId;
      }

      id = R.id.tv_unresolved;
      TextView tvUnresolved = (TextView) rootView.findViewById(id);
      if (tvUnresolved == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must be a LinearLayout, or this
      // cast throws.
      return new ActivityMyFeedbackDetailBinding((LinearLayout) rootView, llFeedback,
          llProblemDetail, recyclerView, recyclerViewInfo, rlResolved, rlUnresolved, tvDetailImageTime,
          tvDetailTitle, tvResolved, tvRobotReply, tvUnresolved, viewLine);
    }
    // id is whatever was set before the failing lookup. For example, if only view_line is missing,
    // all eleven earlier checks pass and the message names view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
