/*
 * A dialog that previews a scene's actions before running it. showScene shows the dialog, sizes
 * the list from the action count, and fills the title and the SceneTaskDialogAdapter. A click on
 * the tvCancel view calls the registered OnConfirmListener, if one is set, and then dismisses.
 * Because the listener field is read only at click time, setOnConfirmListener may be called before
 * or after showScene.
 */
package com.solvivik.smart.scene.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.bean.scene.SceneTask;
import com.solvivik.smart.scene.R;
import com.solvivik.smart.scene.adapter.SceneTaskDialogAdapter;
import com.solvivik.smart.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class ExecuteSceneDialog extends AlertDialog {
    private OnConfirmListener confirmListener;
    private TextView titleView;
    private RecyclerView recyclerView;
    private SceneTaskDialogAdapter adapter;

    public ExecuteSceneDialog(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Called from the constructor. The adapter starts with an empty list, which showScene later
     * replaces with the scene's actions.
     */
    public void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_execute_scene, null);
        titleView = view.findViewById(R.id.sceneDialogTitle);
        view.findViewById(R.id.tvCancel).setOnClickListener(this::onConfirmClick);
        recyclerView = view.findViewById(R.id.sceneDialogRv);
        adapter = new SceneTaskDialogAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        // AlertDialog installs a view given through setView when it is first shown, so this must
        // happen before show.
        setView(view);
        // 去除背景灰色透明
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The height grows linearly with the action count. Each action adds dp2px(80), plus
     * dp2px(50) once. For 3 actions that is 3 * dp2px(80) + dp2px(50).
     */
    private void updateListHeight(List<SceneTask> actions) {
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        int dp = 80;
        int paddingTop = 50;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = actions.size() * DpUtils.dp2px(dp) + DpUtils.dp2px(paddingTop);
        recyclerView.setLayoutParams(params);
    }

    /**
     * The listener runs before dismiss. With no listener set, the click only closes the dialog.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null) confirmListener.onConfirm();
        dismiss();
    }

    /**
     * updateListHeight reads getActions() before the null check below, so callers pass scenes with
     * a non-null action list, as handleSceneClick does. The dialog is shown first, so the list's
     * layout params exist when they are resized.
     */
    public void showScene(SceneBean bean) {
        super.show();
        updateListHeight(bean.getActions());
        titleView.setText(bean.getName());
        titleView.setText(bean.getName());
        if (bean.getActions() != null) {
            adapter.setNewInstance(bean.getActions());
        }
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
