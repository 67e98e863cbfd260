/*
 * Binds the problem-type screen's views into typed public fields: the included top section, a
 * MagicIndicator and a ViewPager. Both inflate overloads end in bind, which looks up the three
 * children in order, wraps the included top section in its own binding, and builds the instance. A
 * missing child stops binding with a NullPointerException naming its resource.
 */
package com.solvivik.smart.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.solvivik.smart.feedback.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityHelpCenterProblemTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HelpCenterTopBinding helpCenterTop;

  /**
   * Typed as a MagicIndicator from the magicindicator library, so the view under tab_layout must
   * be of that type or the cast in bind throws.
   */
  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityHelpCenterProblemTypeBinding(@NonNull LinearLayout rootView,
      @NonNull HelpCenterTopBinding helpCenterTop, @NonNull MagicIndicator tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.helpCenterTop = helpCenterTop;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterProblemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterProblemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root. That root is what
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_help_center_problem_type, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterProblemTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.help_center_top;
      View helpCenterTop = rootView.findViewById(id);
      if (helpCenterTop == null) {
        break missingId;
      }
      // The included view is wrapped before tab_layout is looked up, so the helpCenterTop field
      // holds the wrapper.
      HelpCenterTopBinding binding_helpCenterTop = HelpCenterTopBinding.bind(helpCenterTop);

      id = R.id.tab_layout;
      MagicIndicator tabLayout = (MagicIndicator) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all three children were found. The root itself must be a LinearLayout.
      return new ActivityHelpCenterProblemTypeBinding((LinearLayout) rootView, binding_helpCenterTop,
          tabLayout, viewPager);
    }
    // Reports the id set just before the failed lookup. If viewPager alone is missing, the message
    // names viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
