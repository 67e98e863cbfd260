/*
 * Portrait-locked activity base for view-binding screens, with an optional title bar,
 * EasyPermissions forwarding and a language step on every resume. onCreate inflates the binding,
 * adjusts the status bar, sets the content view, builds the title bar, calls the subclass init()
 * and then adds the activity to AppManager. onDestroy passes the activity to
 * AppManager.finishActivity. Title bar clicks come back through the ToolBarListener methods:
 * onBack finishes the activity and onRightClick does nothing by default.
 */
package com.solvivik.smart.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.listener.ToolBarListener;
import com.solvivik.smart.manager.ChangeLanguageManager;
import com.solvivik.smart.utils.StatusBarUtil;
import com.solvivik.smart.view.BaseTitleBarWidget;
import com.solvivik.smart.view.TitleBar;
import com.solvivik.tuya.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseMapActivity<T extends ViewBinding> extends AppCompatActivity implements ToolBarListener , EasyPermissions.PermissionCallbacks {
    //title
    protected BaseTitleBarWidget titleBar;
    protected View toolBarView;
    protected T binding;

    public abstract T getBinding(LayoutInflater inflater);

    public abstract void init();

    public abstract String getToolBarTitle();



    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding = getBinding(LayoutInflater.from(this));

        StatusBarUtil.setStatusBarFitSystem(this);

        setContentView(binding.getRoot());

        // Title bar setup comes before init(), so subclasses can use titleBar there when their
        // layout has a toolbar.
        initToolBar();

        init();

        AppManager.getInstance().addActivity(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Uses the same EasyPermissions routing as BaseFragment, and the granted and denied hooks
        // below are empty.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    private void initToolBar() {
        // The toolbar is optional. Without a view with id toolbar, titleBar stays null and
        // getToolBarTitle is never called, which is why setRightText and setRightVisible check for
        // null.
        toolBarView = binding.getRoot().findViewById(R.id.toolbar);

        if (toolBarView != null) {
            titleBar = new TitleBar(toolBarView);
            titleBar.setTitleText(getToolBarTitle());

            titleBar.setToolBarListener(this);
        }
    }

    public void changeAppLanguage() {
        ChangeLanguageManager.getInstance().applyLanguage(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on each resume, not only at creation, so the current language setting is applied
        // whenever this screen comes back to the foreground.
        changeAppLanguage();
    }

    public void setRightText(String text){
        if(titleBar == null){
            return;
        }

        titleBar.setRightText(text);

    }

    public void setRightVisible(boolean  isVisible){
        if(titleBar == null){
            return;
        }

        titleBar.setRightVisible(isVisible);

    }

    public interface ShopCallBack {



    }


}
