/*
 * Binds the home-setting layout: a remove button, a list, a transfer-owner text view, and three
 * included title rows for location, name and room. inflate creates the layout and passes its root
 * to bind. bind checks six IDs in order and wraps each include root in an ItemTitleNormalBinding
 * as soon as it is found. It then builds the binding around the root LinearLayout. The first
 * missing ID ends bind with an exception that names it.
 */
package com.solvivik.module.homemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.homemanager.R;
import com.solvivik.tuya.databinding.ItemTitleNormalBinding;

public final class ActivityHomeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRemove;

  /**
   * homeLocationView, homeNameView and roomView are three separate nested bindings of the same
   * type, each tied to its own include ID.
   */
  @NonNull
  public final ItemTitleNormalBinding homeLocationView;

  @NonNull
  public final ItemTitleNormalBinding homeNameView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ItemTitleNormalBinding roomView;

  /**
   * This field is found under the ID tv_transfer_family_owner.
   */
  @NonNull
  public final TextView transferFamilyOwnerView;

  /**
   * The parameter order mixes plain views with nested bindings, so bind must pass its arguments in
   * exactly this order.
   */
  private ActivityHomeSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRemove,
      @NonNull ItemTitleNormalBinding homeLocationView, @NonNull ItemTitleNormalBinding homeNameView,
      @NonNull RecyclerView recyclerView, @NonNull ItemTitleNormalBinding roomView,
      @NonNull TextView transferFamilyOwnerView) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.homeLocationView = homeLocationView;
    this.homeNameView = homeNameView;
    this.recyclerView = recyclerView;
    this.roomView = roomView;
    this.transferFamilyOwnerView = transferFamilyOwnerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root for bind. attachToParent true adds the root to parent, which
    // then must be non-null.
    View root = inflater.inflate(R.layout.activity_home_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's ID for the error message.
    int id;
    // Any null lookup breaks here with id naming the view that failed.
    missingId: {
      id = R.id.btnRemove;
      TextView btnRemove = (TextView) rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.homeLocationView;
      View homeLocationView = rootView.findViewById(id);
      if (homeLocationView == null) {
        break missingId;
      }
      // Each include is bound right after its own lookup. If a later view is missing, the nested
      // bindings already built are dropped along with the exception.
      ItemTitleNormalBinding binding_homeLocationView = ItemTitleNormalBinding.bind(homeLocationView);

      id = R.id.homeNameView;
      View homeNameView = rootView.findViewById(id);
      if (homeNameView == null) {
        break missingId;
      }
      ItemTitleNormalBinding binding_homeNameView = ItemTitleNormalBinding.bind(homeNameView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roomView;
      View roomView = rootView.findViewById(id);
      if (roomView == null) {
        break missingId;
      }
      ItemTitleNormalBinding binding_roomView = ItemTitleNormalBinding.bind(roomView);

      // The field name transferFamilyOwnerView differs from the ID tv_transfer_family_owner; the
      // ID is what the lookup uses.
      id = R.id.tv_transfer_family_owner;
      TextView transferFamilyOwnerView = (TextView) rootView.findViewById(id);
      if (transferFamilyOwnerView == null) {
        break missingId;
      }

      // Three of these arguments have the same type, so swapping two of them would still compile
      // but attach a row to the wrong field.
      return new ActivityHomeSettingBinding((LinearLayout) rootView, btnRemove,
          binding_homeLocationView, binding_homeNameView, recyclerView, binding_roomView,
          transferFamilyOwnerView);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
