/*
 * Gathers the ten views of the problem web view layout into one immutable object. Both inflate
 * methods build R.layout.activity_problem_webview and pass its root to bind, the only place an
 * instance is made. bind looks up every view by id in a set order, stores them under the public
 * field names and returns the binding. If any view is absent it stops at the first one and throws
 * with that id's resource name. getRoot returns the LinearLayout the whole tree hangs from.
 */
package com.solvivik.smart.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.feedback.R;

public final class ActivityProblemWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivResolve;

  @NonNull
  public final ImageView ivUnresolve;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout problemDetailLayout;

  @NonNull
  public final LinearLayout resolvedLayout;

  @NonNull
  public final LinearLayout unresolvedLayout;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView resolvedText;

  @NonNull
  public final TextView unresolvedText;

  @NonNull
  public final WebView webView;

  private ActivityProblemWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivResolve,
      @NonNull ImageView ivUnresolve, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout problemDetailLayout, @NonNull LinearLayout resolvedLayout,
      @NonNull LinearLayout unresolvedLayout, @NonNull TextView feedbackText,
      @NonNull TextView resolvedText, @NonNull TextView unresolvedText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivResolve = ivResolve;
    this.ivUnresolve = ivUnresolve;
    this.feedbackLayout = llFeedback;
    this.problemDetailLayout = problemDetailLayout;
    this.resolvedLayout = resolvedLayout;
    this.unresolvedLayout = unresolvedLayout;
    this.feedbackText = feedbackText;
    this.resolvedText = resolvedText;
    this.unresolvedText = unresolvedText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_problem_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup writes its id before the search, so on a break id holds the failing one: if
    // ll_feedback is absent, the ivResolve and ivUnResolve views already found are dropped and the
    // message names ll_feedback.
    missingId: {
      id = R.id.ivResolve;
      ImageView ivResolve = rootView.findViewById(id);
      if (ivResolve == null) {
        break missingId;
      }

      // The lookup id is spelled ivUnResolve, while the result is stored in the field ivUnresolve.
      id = R.id.ivUnResolve;
      ImageView ivUnResolve = rootView.findViewById(id);
      if (ivUnResolve == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_problem_detail;
      LinearLayout llProblemDetail = rootView.findViewById(id);
      if (llProblemDetail == null) {
        break missingId;
      }

      // rl_resolved and rl_unresolved are assigned to LinearLayout variables, so the generic
      // findViewById result is cast on assignment and a view of another type at either id throws
      // ClassCastException rather than breaking out.
      id = R.id.rl_resolved;
      LinearLayout rlResolved = rootView.findViewById(id);
      if (rlResolved == null) {
        break missingId;
      }

      id = R.id.rl_unresolved;
      LinearLayout rlUnresolved = rootView.findViewById(id);
      if (rlUnresolved == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_resolved;
      TextView tvResolved = rootView.findViewById(id);
      if (tvResolved == null) {
        break missingId;
      }

      id = R.id.tv_unresolved;
      TextView tvUnresolved = rootView.findViewById(id);
      if (tvUnresolved == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Several arguments share a type, so their order alone maps them to fields: ll_feedback to
      // feedbackLayout, ll_problem_detail to problemDetailLayout, rl_resolved to resolvedLayout
      // and rl_unresolved to unresolvedLayout; swapping two would still compile but bind the wrong
      // views.
      return new ActivityProblemWebviewBinding((LinearLayout) rootView, ivResolve, ivUnResolve,
          llFeedback, llProblemDetail, rlResolved, rlUnresolved, tvFeedback, tvResolved,
          tvUnresolved, webview);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in a form such
    // as id/webview when the web view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
