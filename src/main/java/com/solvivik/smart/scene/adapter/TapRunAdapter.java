/*
 * Binds tap-to-run scenes, showing each scene's cover icon, name and action count. When the
 * user_thing_add_edit_scene boolean resource is true, the item background becomes a rounded
 * rectangle in the scene's display colour. Taps on the execute button and the edit icon go through
 * child click listeners.
 */
package com.solvivik.smart.scene.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.scene.R;
import com.solvivik.smart.utils.DpUtils;

public class TapRunAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    public TapRunAdapter(int viewType) {
        // View type 0 uses the list item layout; any other value uses the tap-run card layout.
        super(viewType == 0 ? R.layout.item_tap_run_list : R.layout.item_tap_run);
        addChildClickViewIds(R.id.tvExecute);
        addChildClickViewIds(R.id.iv_edit);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SceneBean item) {
        ImageView ivCondition = holder.getView(R.id.ivCondition);
        ImageLoader.getInstance().loadUrl(item.getCoverIcon(), ivCondition);
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvDes, String.format(getContext().getString(R.string.mf_scene_task_place_hold), item.getActions() == null ? "0" : String.valueOf(item.getActions().size())));
        // When the flag is false, binding stops here and the item keeps its layout background.
        boolean isTF = getContext().getResources().getBoolean(R.bool.user_thing_add_edit_scene);
        if (!isTF) {
            return;
        }
        View view = holder.itemView;
        // A '#' is prepended to the display colour before parsing, so "FF8800" becomes "#FF8800";
        // corners are then rounded to 15 dp.
        RoundedColorDrawable roundedColorDrawable = new RoundedColorDrawable(Color.parseColor("#" + item.getDisplayColor()));
        roundedColorDrawable.setRadius(DpUtils.dp2px(15f));
        view.setBackground(roundedColorDrawable);
    }
}
