/*
 * Lists scene tasks in a dialog and hands the row content to ScenseUtils.bindTaskItem. Each row's
 * check box fades in over 800 ms, staggered by its position.
 */
package com.solvivik.smart.scene.adapter;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.bean.scene.SceneTask;
import com.solvivik.smart.scene.R;
import com.solvivik.smart.scene.utils.ScenseUtils;

import java.util.List;

public class SceneTaskDialogAdapter extends BaseQuickAdapter<SceneTask, BaseViewHolder> {
    public SceneTaskDialogAdapter(@Nullable List<SceneTask> data) {
        super(R.layout.item_scene_task_dialog_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SceneTask item) {
        CheckBox checkBox = holder.getView(R.id.ivCheck);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(800);
        // The delay is 300 ms per position: position 2 starts after 600 ms and position 6 after
        // 1800 ms. Any position from 7 on gives 2100 ms or more, which exceeds 1800, so it starts
        // after 1500 ms.
        int delay = holder.getAdapterPosition() * 300 > 1800 ? 1500 : holder.getAdapterPosition() * 300;
        // A start time in the future makes the animation hold its initial state until then.
        alphaAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + delay);
        checkBox.setAnimation(alphaAnimation);
        ScenseUtils.bindTaskItem(getContext(), holder, item);
    }
}
