/*
 * Screen with a single connect row whose click opens the in-app WebView route on a URL read from a
 * string resource; it shows no toolbar title and uses the base view model.
 */
package com.solvivik.smart.user;

import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.module.user.databinding.ActivityXdBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.tuya.R;

@Route(path = "/user/XdActivity")
public class XdActivity extends BaseActivity<ActivityXdBinding, BaseViewModel> {


    @Override
    public ActivityXdBinding getBinding(LayoutInflater inflater) {
        return ActivityXdBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public void init() {

        // Navigation goes through the router path, so the WebView screen is looked up at run time
        // by its route string.
        binding.llConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from a string resource in the com.solvivik.tuya module, not from the
                // user module's own R.
                ARouter.getInstance().build("/user/WebViewActivity").withString("url", getString(R.string.mf_xiaodu_html)).navigation();
            }
        });
    }
}
