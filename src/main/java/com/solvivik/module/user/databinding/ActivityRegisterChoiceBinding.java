/*
 * Wraps the activity_register_choice layout, whose root is a NestedScrollView. It exposes a next
 * button, a skip text, three LinearLayout sections and four FlowTagLayout tag groups. Either
 * inflate overload inflates the layout and passes its root to bind. bind resolves fifteen ids in a
 * fixed order and binds the included toolbar through its own binding. It then returns a binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;
import com.solvivik.smart.view.ButtonView;
import com.solvivik.smart.view.tag.FlowTagLayout;
import com.solvivik.tuya.databinding.ToolBarBinding;

public final class ActivityRegisterChoiceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ButtonView btnNext;

  /**
   * Field names drop the ll_ prefix of their ids: catMany is ll_cat_many, dogMany is ll_dog_many
   * and dogPounds is ll_dog_Pounds.
   */
  @NonNull
  public final LinearLayout catMany;

  @NonNull
  public final LinearLayout dogMany;

  @NonNull
  public final LinearLayout dogPounds;

  /**
   * tagLayout uses the id tagLayout; the other three tag groups use tagLayout_cat_many,
   * tagLayout_dog_many and tagLayout_dog_Pounds. The capital P must match exactly, since R.id
   * names are case-sensitive Java identifiers.
   */
  @NonNull
  public final FlowTagLayout tagLayout;

  @NonNull
  public final FlowTagLayout tagLayoutCatMany;

  @NonNull
  public final FlowTagLayout tagLayoutDogMany;

  @NonNull
  public final FlowTagLayout tagLayoutDogPounds;

  @NonNull
  public final TextView tvSkip;

  private ActivityRegisterChoiceBinding(@NonNull NestedScrollView rootView,
      @NonNull ButtonView btnNext, @NonNull LinearLayout catMany, @NonNull LinearLayout dogMany,
      @NonNull LinearLayout dogPounds, @NonNull LinearLayout llTitle,
      @NonNull FlowTagLayout tagLayout, @NonNull FlowTagLayout tagLayoutCatMany,
      @NonNull FlowTagLayout tagLayoutDogMany, @NonNull FlowTagLayout tagLayoutDogPounds,
      @NonNull TextView title, @NonNull TextView titleCatMany, @NonNull TextView titleDogMany,
      @NonNull TextView titleDogPounds, @NonNull ToolBarBinding toolbar, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.catMany = catMany;
    this.dogMany = dogMany;
    this.dogPounds = dogPounds;
    this.tagLayout = tagLayout;
    this.tagLayoutCatMany = tagLayoutCatMany;
    this.tagLayoutDogMany = tagLayoutDogMany;
    this.tagLayoutDogPounds = tagLayoutDogPounds;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the NestedScrollView root itself rather than
    // the parent, which bind requires. Attaching is done afterward, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_register_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterChoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Order decides the message: a layout lacking both ll_title and tv_skip reports ll_title,
    // because ll_title is checked first.
    missingId: {
      id = R.id.btnNext;
      ButtonView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_cat_many;
      LinearLayout catMany = rootView.findViewById(id);
      if (catMany == null) {
        break missingId;
      }

      id = R.id.ll_dog_many;
      LinearLayout dogMany = rootView.findViewById(id);
      if (dogMany == null) {
        break missingId;
      }

      id = R.id.ll_dog_Pounds;
      LinearLayout dogPounds = rootView.findViewById(id);
      if (dogPounds == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      FlowTagLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tagLayout_cat_many;
      FlowTagLayout tagLayoutCatMany = rootView.findViewById(id);
      if (tagLayoutCatMany == null) {
        break missingId;
      }

      id = R.id.tagLayout_dog_many;
      FlowTagLayout tagLayoutDogMany = rootView.findViewById(id);
      if (tagLayoutDogMany == null) {
        break missingId;
      }

      id = R.id.tagLayout_dog_Pounds;
      FlowTagLayout tagLayoutDogPounds = rootView.findViewById(id);
      if (tagLayoutDogPounds == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants and returns the first match it finds,
      // so if an id occurs more than once, only the first occurrence is taken.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_cat_many;
      TextView titleCatMany = rootView.findViewById(id);
      if (titleCatMany == null) {
        break missingId;
      }

      id = R.id.title_dog_many;
      TextView titleDogMany = rootView.findViewById(id);
      if (titleDogMany == null) {
        break missingId;
      }

      id = R.id.title_dog_Pounds;
      TextView titleDogPounds = rootView.findViewById(id);
      if (titleDogPounds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view becomes the root of its own ToolBarBinding, which resolves the toolbar's
      // views beneath it.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView, or ClassCastException is
      // raised.
      return new ActivityRegisterChoiceBinding((NestedScrollView) rootView, btnNext, catMany,
          dogMany, dogPounds, llTitle, tagLayout, tagLayoutCatMany, tagLayoutDogMany,
          tagLayoutDogPounds, title, titleCatMany, titleDogMany, titleDogPounds, binding_toolbar,
          tvSkip);
    }
    // For example, a layout missing only tv_skip passes every earlier check and then yields a
    // message ending in ":id/tv_skip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
