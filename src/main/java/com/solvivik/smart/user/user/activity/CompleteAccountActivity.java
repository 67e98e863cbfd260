/*
 * Shows a screen whose next button routes to "/user/register_code" with ACCOUNT_TYPE set to the
 * register action type; it sets no toolbar title and makes no view-model calls.
 */
package com.solvivik.smart.user.user.activity;

import android.view.LayoutInflater;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.module.user.databinding.ActivityCompleteAccountBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.user.ActionType;
import com.solvivik.smart.user.user.viewmodel.LoginViewModel;

@Route(path = "/user/completeAccountActivity")
public class CompleteAccountActivity extends BaseActivity<ActivityCompleteAccountBinding, LoginViewModel> {


    @Override
    public ActivityCompleteAccountBinding getBinding(LayoutInflater inflater) {
        return ActivityCompleteAccountBinding.inflate(inflater);
    }

    @Override
    public void init() {
        // navigation() is called without a context argument, while the other screens here pass the
        // activity.
        binding.btnNext.setOnClickListener(v -> ARouter.getInstance().build("/user/register_code")
                .withInt("ACCOUNT_TYPE", ActionType.REGISTER.getType())
                .navigation());
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }
}
