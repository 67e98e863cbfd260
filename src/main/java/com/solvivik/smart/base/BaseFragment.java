/*
 * Generic fragment base that inflates a view binding and resolves its main view model from the
 * second type argument. It maps that model's status strings onto a Gloading loading, success or
 * failed overlay. Extra view models made with createModel or createNoShareModel go into a list
 * that receives onAttach, onResume, onPause and onDestroy. Status bar styling goes through
 * ImmersionBar and the host BaseActivity, but only while setUserVisibleHint has marked the
 * fragment visible. Permission results are routed to EasyPermissions, which calls back into the
 * empty granted and denied hooks.
 */
package com.solvivik.smart.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.apkfuns.logutils.LogUtils;
import com.billy.android.loading.Gloading;
import com.gyf.immersionbar.ImmersionBar;
import com.solvivik.smart.common.BarConfig;
import com.solvivik.smart.manager.ChangeLanguageManager;
import com.solvivik.smart.manager.ViewModelManager;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.ToastUtil;
import com.solvivik.tuya.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment<T extends ViewBinding, M extends BaseViewModel> extends Fragment  implements EasyPermissions.PermissionCallbacks {

    protected M mViewModel;

    protected T binding;
    protected ViewGroup container;
    protected int currentStatusBarColor;
    protected Gloading.Holder mHolder;
    protected boolean isVisible;

    /**
     * Models tracked for lifecycle forwarding. mViewModel itself is never added, so the only
     * lifecycle call it gets from this class is onAttach in onCreateView.
     */
    private List<BaseViewModel> models = new ArrayList<>();


    public abstract T getBinding(LayoutInflater inflater);

    public abstract void init();



    /**
     * Converts a status string to a number and then to an overlay call. "show loading" gives 1 and
     * shows loading, and "empty data" gives 2 and leaves the overlay untouched. "loading success"
     * gives 3, which has no case of its own and reaches the default branch that shows success. A
     * null value is ignored, and any unmatched string keeps -1 and also shows success.
     */
    private void handleLoadStatus(String statusValue) {
        if (statusValue == null) {
            return;
        }
        int state = -1;
        switch (statusValue) {
            case "show loading":
                state = 1;
                break;
            case "loading success":
                state = 3;
                break;
            case " loading_failed":
                state = 0;
                break;
            case "empty data":
                state = 2;
                break;
            default:
                break;
        }
        switch (state) {
            case 0:
                showLoadFailed();
                break;
            case 1:
                showLoading();
                break;
            case 2:
                break;
            default:
                showLoadSuccess();
        }
    }

    /**
     * 初始化ViewModel
     */
    private void initViewModel() {
        @SuppressWarnings("unchecked")
        Class<M> clazz = createViewModelClass();

        // A null class leaves mViewModel unset and skips observing status.
        if (clazz == null) {
            return;
        }

        mViewModel = new ViewModelManager<M>().getViewModel(createViewModelClass(), (AppCompatActivity) getActivity());
        // The fragment's view is the owner here, so status updates stop arriving once this
        // fragment's view is destroyed.
        mViewModel.getStatusLiveData().observe(getViewLifecycleOwner(), s -> handleLoadStatus(s));

    }

    public void changeAppLanguage() {

        ChangeLanguageManager.getInstance().applyLanguage(this.getActivity());

    }

    /**
     * Looks the model up through ViewModelManager with the host activity and registers it for
     * lifecycle forwarding. The contains check keeps one list entry per instance, so asking twice
     * for the same model does not forward each callback twice.
     */
    @SuppressWarnings("unchecked")
    protected  <M extends BaseViewModel> M createModel(Class<M> clazz) {


        BaseViewModel viewModel = new ViewModelManager<M>().getViewModel(clazz, (AppCompatActivity) getActivity());

        if(models.contains(viewModel)){
            return (M) viewModel;
        }

        models.add(viewModel);

        return (M) viewModel;
    }

    @SuppressWarnings("unchecked")
    protected  <M extends BaseViewModel> M createNoShareModel(Class<M> clazz) {


        // AndroidViewModelFactory.create builds a fresh instance on every call without putting it
        // in any ViewModelStore, so this list is what delivers its lifecycle calls.
        BaseViewModel viewModel = new ViewModelProvider.AndroidViewModelFactory(this.getActivity().getApplication()).create(clazz);

        if(models.contains(viewModel)){
            return (M) viewModel;
        }

        models.add(viewModel);

        return (M) viewModel;

    }
    /**
     *  获取VM
     * @return
     */
    @SuppressWarnings("unchecked")
    protected Class<M> createViewModelClass() {
        // Reads the type arguments of the direct generic superclass. For a subclass declared as
        // extends BaseFragment<FooBinding, FooViewModel>, index 1 is FooViewModel, so subclasses
        // need to extend BaseFragment directly with concrete arguments.
        Type type = getClass().getGenericSuperclass();

        ParameterizedType parameterizedType = (ParameterizedType) type;

        if (parameterizedType == null) {
            return null;
        }

        Type[] types = parameterizedType.getActualTypeArguments();

        if (types.length < 1) {
            return null;
        }

        return (Class<M>) types[1];
    }



    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.container = container;
        binding = getBinding(LayoutInflater.from(getActivity()));

        // The main model is created and attached before init(), so subclasses can already use
        // mViewModel there.
        initViewModel();


        mViewModel.onAttach(getActivity());


        // Only models registered so far get onAttach here. A model first created inside init(),
        // which runs after this loop, is not attached by this pass.
        for (BaseViewModel model : models) {
            model.onAttach(getActivity());
        }

        Log.d("className", getClass().getSimpleName());


        init();
        // Takes effect only if setUserVisibleHint(true) has already set isVisible. Otherwise
        // setStatusBarColor returns at once, and styling waits for the next visible hint.
        setStatusBarColor(statusBarColor(), isDarkFont(), isFitWindows());


        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        for (BaseViewModel model : models) {
            model.onDestroy();
        }
        models.clear();
    }

    @Override
    public void onPause() {
        super.onPause();

        for (BaseViewModel model : models) {
            model.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which reports back through onPermissionsGranted and
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        for (BaseViewModel model : models) {
            model.onResume();
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setFullStatusBar(){

        // The statusBarView is optional, and layouts without one make this method a no-op.
        View statusBarView = binding.getRoot().findViewById(R.id.statusBarView);

        if (statusBarView == null) {
            return;
        }

        // The height becomes the status bar height plus the action bar height as reported by
        // BarConfig, e.g. 24 + 56 = 80.
        BarConfig barConfig =    new BarConfig(getActivity());
        //获取statusBarView
        ViewGroup.LayoutParams statusBarParams = statusBarView.getLayoutParams();
        //状态栏高度 + actionbar高度
        statusBarParams.height = barConfig.getStatusBarHeight()+barConfig.getActionBarHeight();

        statusBarView.setLayoutParams(statusBarParams);
    }



    /**
     * 设置沉浸式状态栏
     * @param color
     */
    protected void setStatusBarColor(int color, boolean isDarkFont, boolean isFitWindows){
        if(!isVisible){
            return;
        }

        if(getActivity() == null){
            return;
        }

        //不设置
        if(notSetStatusColor()){
            return;
        }

        // After the checks, ImmersionBar makes the status bar transparent and the host is cast to
        // BaseActivity to paint the given color, so any other host activity throws
        // ClassCastException.
        LogUtils.w(this);

        //设置fragment的沉浸式模式
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(isFitWindows)//是否让内容区域嵌套到通知栏（true：不嵌套）
                .statusBarColor(R.color.transparent)//设置状态栏背景颜色
                .statusBarDarkFont(isDarkFont,0.2f)//是否要改变状态栏文字颜色（true改变）
                .init();

        //设置activity的沉浸式状态
        ((BaseActivity)getActivity()).setFullStatusBar(color);

    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    protected boolean notSetStatusColor(){
        return false;
    }

    protected boolean isDarkFont(){
        return true;
    }

    protected boolean isFitWindows(){
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint( isVisibleToUser );
        LgUtil.logInfo("setUserVisibleHint="+isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if(getActivity() == null){
            return;
        }

        // Reapplies styling on each hint change. With false, isVisible is now false and the call
        // returns immediately.
        setStatusBarColor(statusBarColor(),isDarkFont(), isFitWindows());

    }

    /**
     * Returns a color resource id rather than an ARGB value, and it is passed on as the color
     * argument to the host's setFullStatusBar.
     */
    protected int statusBarColor(){
        return R.color.white;
    }

    /**
     * 设置沉浸式状态栏
     * @param color
     */
    protected void setFullStatusBar(int color){
        // Unlike the no-argument version, this sizes the view to the status bar height alone and
        // paints it with the given color resource.
        View statusBarView = ((ViewGroup) binding.getRoot()).findViewById(R.id.statusBarView);

        BarConfig barConfig =    new BarConfig(getActivity());
        //获取statusBarView
        ViewGroup.LayoutParams statusBarParams = statusBarView.getLayoutParams();
        //状态栏高度
        statusBarParams.height = barConfig.getStatusBarHeight();

        statusBarView.setLayoutParams(statusBarParams);
        statusBarView.setBackgroundResource(color);
    }




    /**
     * 初始化加载页面
     */
    protected void initLoadingStatusViewIfNeed() {
        // Wraps the host activity once with the Gloading default that BaseApplication configures
        // and routes the retry action to onLoadRetry. Later show calls reuse the same holder.
        // requireActivity throws if the fragment is not attached.
        if (mHolder == null) {
            Gloading.Holder holder = Gloading.getDefault().wrap(requireActivity());
            holder.withRetry(this::onLoadRetry);
            mHolder = holder;
        }
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }



    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    protected View getEmptyView() {
        // Null by default, which makes showEmptyView and hideEmptyView do nothing until a subclass
        // supplies a view.
        return null;
    }

    protected void showEmptyView() {
        if (getEmptyView() != null) {
            getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    protected void hideEmptyView() {
        if (getEmptyView() != null) {
            getEmptyView().setVisibility(View.GONE);
        }
    }

    /**
     * 加载失败后的点击重试
     */
    protected void onLoadRetry() {
    }



    /**
     * 提示
     *
     * @param msg
     */
    protected void showToast(String msg) {
        ToastUtil.showNonEmptyToast(getActivity(), msg);
    }


}
