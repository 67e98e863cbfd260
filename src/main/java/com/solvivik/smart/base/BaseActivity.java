/*
 * Base screen typed by a view binding and a view model. onCreate applies the language, locks
 * portrait, inflates the binding and sets it as content. It then resolves the view model class
 * from the second type argument, wires its status LiveData to the loading UI, sets up an optional
 * toolbar and finally calls init. Later lifecycle callbacks go to the main view model and to every
 * extra model made with createModel. Two separate loading UIs exist: a Gloading status view
 * wrapped around the root's second child, and a modal dialog.
 */
package com.solvivik.smart.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.billy.android.loading.Gloading;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.common.BarConfig;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.listener.ToolBarListener;
import com.solvivik.smart.manager.ChangeLanguageManager;
import com.solvivik.smart.manager.ViewModelManager;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.StatusBarUtil;
import com.solvivik.smart.utils.ToastUtil;
import com.solvivik.smart.view.BaseTitleBarWidget;
import com.solvivik.smart.view.TitleBar;
import com.solvivik.tuya.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity<T extends ViewBinding, M extends BaseViewModel> extends AppCompatActivity
        implements ToolBarListener, EasyPermissions.PermissionCallbacks {
    /**
     * Left null when createViewModelClass returns null, yet onCreate and the lifecycle methods
     * call it unguarded, so every subclass needs a resolvable view model class.
     */
    protected M mViewModel;
    protected T binding;
    /**
     * Created lazily by initLoadingStatusViewIfNeed and reused afterwards.
     */
    protected Gloading.Holder mHolder;
    /**
     * Extra view models from createModel that receive the same lifecycle calls as mViewModel.
     */
    private List<BaseViewModel> models = new ArrayList<>();
    protected View toolbarView;
    protected BaseTitleBarWidget toolBar;
    /**
     * A new dialog is built each time showLoadingDialog finds none showing.
     */
    private androidx.appcompat.app.AlertDialog loadingDialog;
    public ChatUnReadCallBack chatUnReadCallBack;
    public ShopCallBack shopCallBack;

    public interface ChatUnReadCallBack {
        /**
         * Receives the total unread count.
         */
        void onUnReadCountChanged(int total);
    }

    public interface ShopCallBack {
    }

    /**
     * Cases match whole strings exactly, the failure case including its leading space. A null
     * value is ignored, "empty data" leaves the views as they are, and "has_data" or any unknown
     * string shows the content.
     */
    private void handleLoadState(String loadState) {
        if (loadState == null) {
            return;
        }
        switch (loadState) {
            case "loading success":
                stopDialogLoading();
                break;
            case "empty data":
                // 空数据状态不切换视图
                break;
            case " loading_failed":
                showLoadFailed();
                break;
            case "show loading":
                showLoadingDialog();
                break;
            case "has_data":
            default:
                showLoadSuccess();
                break;
        }
    }


    private void retryLoad() {
        onLoadRetry();
    }

    protected View getEmptyView() {
        return null;
    }

    protected void onLoadRetry() {

    }

    /**
     * The toolbar is optional. If the layout has no view with R.id.toolbar, toolBar stays null and
     * every toolbar setter below does nothing.
     */
    private void initToolBar() {
        toolbarView = binding.getRoot().findViewById(R.id.toolbar);
        if (toolbarView != null) {
            toolBar = new TitleBar(toolbarView);
            toolBar.setTitleText(getToolBarTitle());
            toolBar.setToolBarListener(this);
        }
    }

    private void initViewModel() {
        Class<M> vmClass = createViewModelClass();
        if (vmClass == null) {
            return;
        }
        mViewModel = new ViewModelManager<M>().createViewModel(vmClass, BaseActivity.this);
        // The observer is bound to this activity's lifecycle, so status updates stop once the
        // activity is destroyed.
        mViewModel.getStatusLiveData().observe(this, s -> handleLoadState(s));
        // Passes null when the intent has no "device_id" extra.
        mViewModel.setDevId(getIntent().getStringExtra("device_id"));
    }

    /**
     * 更新App语言
     */
    public void changeAppLanguage() {
        ChangeLanguageManager.getInstance().applyLanguage(BaseActivity.this);
    }

    /**
     * 创建ViewModel
     */
    protected <M extends BaseViewModel> M createModel(Class<M> cls) {
        M model = new ViewModelManager<M>().createViewModel(cls, BaseActivity.this);
        // A model already in the list is not added twice, so it gets each lifecycle call only
        // once.
        if (!models.contains(model)) {
            models.add(model);
        }
        return model;
    }

    /**
     * 反射获得ViewModel的Class对象
     */
    protected Class<M> createViewModelClass() {
        // For a class declared as BaseActivity<FooBinding, FooViewModel>, types is {FooBinding,
        // FooViewModel}, and index 1 yields the view model class. The cast to ParameterizedType
        // works only when the direct superclass is written with type arguments. A subclass of
        // another concrete subclass therefore gets a ClassCastException.
        Type type = getClass().getGenericSuperclass();
        if (type != null) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] types = parameterizedType.getActualTypeArguments();
            if (types.length < 1) {
                return null;
            }
            return (Class<M>) types[1];
        }
        return null;
    }

    /**
     * 返回ToolBar标题
     */
    public abstract String getToolBarTitle();

    protected void setBottomNavigationBarColor() {

    }

    /**
     * 初始化视图
     */
    public abstract void init();

    public void hideBackIcon() {
        if (toolBar == null) {
            return;
        }
        toolBar.setBackIcon(0);
    }

    protected void hideEmptyView() {
        // getEmptyView is called twice, so an override should return the same view each time.
        if (getEmptyView() != null) {
            getEmptyView().setVisibility(View.GONE);
        }
    }

    protected void hideSoftInout(EditText et) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏键盘
        if (et != null) {
            // Uses the window token of the given field, and does nothing when the field is null.
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    public void initBeePlanetStatus() {
        if (Constants.versionCode == 4 || Constants.versionCode == 8) {
            StatusBarUtil.setStatusBarFitSystem(this);
            setToolBarBackground(getResources().getColor(R.color.app_bar_bg));
        }
    }

    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            ViewGroup viewGroup = (ViewGroup) binding.getRoot();
            // Wraps the child at index 1 of the root, so the root must be a ViewGroup with at
            // least two children. The wrap happens only once.
            Gloading.Holder holder = Gloading.getDefault().wrap(viewGroup.getChildAt(1));
            holder.withRetry(() -> retryLoad()
            );
            mHolder = holder;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes mViewModel is set, like the other lifecycle forwards.
        mViewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("className", getClass().getSimpleName());
        // Called before inflation, so any locale change it makes is already in place when the
        // layout is inflated.
        changeAppLanguage();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Inflated first so that setContentView, the status bar lookup and the toolbar lookup all
        // have the root view.
        binding = getBinding(LayoutInflater.from(BaseActivity.this));
        StatusBarUtil.setStatusBar(this);
        setContentView(binding.getRoot());
        initViewModel();
        // onAttach runs before initToolBar and init, so init can rely on an attached view model.
        mViewModel.onAttach(BaseActivity.this);
        //初始化ToolBar
        initToolBar();
        // Runs after initToolBar, so the toolbar setters work from inside init.
        init();
        AppManager.getInstance().addActivity(this);
        setBottomNavigationBarColor();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        stopDialogLoading();
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
        mViewModel.onDestroy();
        // Extra models are destroyed after the main one, in the order they were created.
        for (BaseViewModel model : models) {
            model.onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mViewModel.onNewIntent(intent);
        for (BaseViewModel model : models) {
            model.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewModel.onPause();
        for (BaseViewModel model : models) {
            model.onPause();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity. Both are empty here, so subclasses override them
        // to react.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, BaseActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume, not only in onCreate, so a language change made while
        // this screen was hidden reaches it when it returns.
        changeAppLanguage();
        mViewModel.onResume();
        for (BaseViewModel model : models) {
            model.onResume();
        }
    }

    @Override
    public void onRightClick(View view) {

    }

    public void setBackColor(int id) {
        if (toolBar == null) {
            return;
        }
        toolBar.setBackColor(id);
    }

    public void setBackIcon(int id) {
        if (toolBar == null) {
            return;
        }
        toolBar.setBackIcon(id);
    }

    public void setChatUnReadCallBack(ChatUnReadCallBack chatUnReadCallBack) {
        this.chatUnReadCallBack = chatUnReadCallBack;
    }

    public void setFullStatusBar(int res) {
        // Sizes the status bar view first, then sets its background from a drawable or color
        // resource id. Nothing happens if the layout has no R.id.statusBarView.
        setStatusBarHeight();
        View statusBarView = ((ViewGroup) binding.getRoot()).findViewById(R.id.statusBarView);
        if (statusBarView == null) {
            return;
        }
        statusBarView.setBackgroundResource(res);
    }

    /**
     * Unlike setFullStatusBar, this takes a color value rather than a resource id.
     */
    public void setIntegralStatusBar(int color) {
        View statusBarView = ((ViewGroup) binding.getRoot()).findViewById(R.id.statusBarView);
        if (statusBarView == null) {
            return;
        }
        BarConfig barConfig = new BarConfig(this);
        ViewGroup.LayoutParams statusBarViewLayoutParams = statusBarView.getLayoutParams();
        statusBarViewLayoutParams.height = barConfig.getStatusBarHeight();
        statusBarView.setLayoutParams(statusBarViewLayoutParams);
        statusBarView.setBackgroundColor(color);
    }

    public void setRightIcon(int id) {
        if (toolBar == null) {
            return;
        }
        toolBar.setRightIcon(id);
    }

    public void setRightIvVisible(boolean flag) {
        if (toolBar == null) {
            return;
        }
        toolBar.setRightIvVisible(flag);
    }

    public void setRightText(String rightText) {
        if (toolBar == null) {
            return;
        }
        toolBar.setRightText(rightText);
    }

    public void setRightTextColor(int id) {
        if (toolBar == null) {
            return;
        }
        toolBar.setRightTextColor(id);
    }

    public void setRightUnreadVisible(boolean isVisible) {
        if (toolBar == null) {
            return;
        }
        toolBar.setRightUnreadVisible(isVisible);
    }

    public void setRightVisible(boolean flag) {
        if (toolBar == null) {
            return;
        }
        toolBar.setRightVisible(flag);
    }

    public void setShopCallBack(ShopCallBack shopCallBack) {
        this.shopCallBack = shopCallBack;
    }

    protected void setStatusBarHeight() {
        View statusBarView = ((ViewGroup) binding.getRoot()).findViewById(R.id.statusBarView);
        if (statusBarView == null) {
            return;
        }
        BarConfig barConfig = new BarConfig(this);
        ViewGroup.LayoutParams statusBarViewLayoutParams = statusBarView.getLayoutParams();
        // Gives the placeholder view the height that BarConfig reports for the system status bar.
        statusBarViewLayoutParams.height = barConfig.getStatusBarHeight();
        statusBarView.setLayoutParams(statusBarViewLayoutParams);
    }

    public void setToolBarBackground(int id) {
        if (toolBar == null) {
            return;
        }
        toolBar.setBarBackgroundColor(id);
    }

    public void showEmpty() {
        // The holder is created on first use, so these show methods can be called before any
        // explicit setup.
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    protected void showEmptyView() {
        if (getEmptyView() != null) {
            getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    public void showLoadingDialog() {
        // At most one loading dialog is visible at a time. A call made while one is showing does
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new AlertDialog.Builder(BaseActivity.this).create();
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(layoutParams);
        // A ColorDrawable with no color is transparent, which removes the dialog's default
        // background.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener((DialogInterface dialogInterface, int i, KeyEvent event) -> {
            // Returning true consumes both the key-down and key-up events, so back and search
            // never reach the dialog.
            if (i == KeyEvent.KEYCODE_SEARCH || i == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        });
        // 显示
        loadingDialog.show();
        // 显示后设置窗口布局
        loadingDialog.setContentView(R.layout.loading_dialog);
        // This also makes the dialog cancelable again, so a touch outside it dismisses the dialog
        // despite setCancelable(false) above. Back and search stay blocked by the key listener.
        loadingDialog.setCanceledOnTouchOutside(true);
    }

    protected void showToast(String msg) {
        ToastUtil.showNonEmptyToast(BaseActivity.this, msg);
    }

    protected void showToast(int msgId) {
        ToastUtil.showToastResFiltered(BaseActivity.this, msgId);
    }

    @Override
    public void startActivity(Intent intent) {
        // Logs the extras of every intent started from this activity. When there are none, "null"
        // is printed.
        LgUtil.logInfo("intent=" + intent.getExtras());
        super.startActivity(intent);
    }

    protected void stopDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called once in onCreate. The returned binding's root becomes the content view.
     */
    public abstract T getBinding(LayoutInflater inflater);
}
