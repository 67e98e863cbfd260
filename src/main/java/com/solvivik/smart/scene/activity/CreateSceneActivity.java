/*
 * Screen reached through the ARouter path "/scene/select". It shows the create-scene layout under
 * the automation title. Both click handlers only close the screen, and init prepares nothing.
 */
package com.solvivik.smart.scene.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.scene.R;
import com.solvivik.smart.scene.databinding.ActivityCreateSceneBinding;

/**
 * 创建场景
 *
 */
@Route(path = "/scene/select")
public class CreateSceneActivity extends BaseActivity<ActivityCreateSceneBinding, BaseViewModel> {

    @Override
    public ActivityCreateSceneBinding getBinding(LayoutInflater inflater) {
        return ActivityCreateSceneBinding.inflate(inflater);
    }

    @Override
    public void init() {

    }

    /**
     * The public View-taking signature is the form a layout onClick attribute calls.
     */
    public void automationClick(View view) {
        finish();
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_scene_create_automation_title);
    }

    public void tapToRunClick(View view) {
        finish();
    }
}
