/*
 * Shows the user-center screen with an account header, a menu list and voice-assistant entries.
 * init prepares the view model's module, hides the more row when the registered menu service asks
 * for it, wires the click listeners, subscribes to TuyaApiManager data changes and loads user
 * info. User info is refreshed through the view model and drawn once its update-flag LiveData
 * fires, and each data change repeats that cycle. The menu list is built lazily, shortly after the
 * fragment first becomes visible, and clicks on it are routed back through the view model.
 */
package com.solvivik.smart.user.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.bind.ThingSocialLoginBindManager;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.FragmentUserCenterBinding;
import com.solvivik.smart.api.service.MiffyRedirectServiceManager;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.listener.OnDataChangeObserver;
import com.solvivik.smart.listener.OnUserMenuItemService;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.user.adpter.UserItemAdapter;
import com.solvivik.smart.user.fragment.viewmodel.UserViewModel;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;

public class UserFragment extends BaseFragment<FragmentUserCenterBinding, UserViewModel> implements View.OnClickListener, OnDataChangeObserver {


    @Override
    protected int statusBarColor() {
        // Variant 17 uses a solid toolbar colour, and every other variant uses the gradient
        // drawable.
        return Constants.versionCode == 17?R.color.zafly_toolbar_bg: R.drawable.user_status_background_gradient;
    }

    private void loadUserInfo() {
        // The stored nickname is read before the refresh starts, so the fallback shown later is
        // the value at call time.
        String nickName = SharedPreferenceUtil.getInstance().get(Constant.userNickName, "");
        mViewModel.refreshUserInfo();
            // Earlier observers are removed first, so repeated calls (one per onDataChanged) don't
            // stack callbacks that each redraw the header.
            mViewModel.getUserInfoUpdated().removeObservers(this);
            mViewModel.getUserInfoUpdated().observe(this, success -> {
                showUserInfo(nickName, success);
            });
        }

    private void setupMenu() {
        // Nested scrolling is off so the list scrolls with its parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        UserItemAdapter userItemAdapter = new UserItemAdapter();
        // The items come from the module set up by initModule in init, which must have run
        // already.
        userItemAdapter.setNewInstance(mViewModel.getMenuItems());
        binding.recyclerView.setAdapter(userItemAdapter);
        // Variant 17 replaces the list's layout params with full width, wrapped height and 15 dp
        // side margins.
        if (Constants.versionCode == 17) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DpUtils.dp2px(15.0F), 0, DpUtils.dp2px(15.0F), 0);
            binding.recyclerView.setLayoutParams(layoutParams);
        }
        userItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            onMenuItemClick(userItemAdapter, adapter, view, position);
        });
    }



    private void showUserInfo(String nickName, Boolean success) {
        // A failed refresh or a null user leaves the header unchanged.
        if (success) {
            User user = mViewModel.getUser();
            if (user != null) {
                binding.tvAccount.setText(AppUtil.getDisplayUsername(user));
                // The nickname falls back in order: the SDK user's nickname, then the stored
                // nickname, then the email. Example: an empty SDK nickname with a stored "abc"
                // shows "abc".
                if (!TextUtils.isEmpty(user.getNickName())) {
                    binding.tvNickName.setText(user.getNickName());
                } else if (!TextUtils.isEmpty(nickName)) {
                    binding.tvNickName.setText(nickName);
                } else {
                    binding.tvNickName.setText(user.getEmail());
                }
                ImageLoader.getInstance().loadCircleWithPlaceholder(user.getHeadPic(), binding.ivHeadImg, R.drawable.icon_default_user_head_mifei);
            }
        }
    }

    private void onMenuItemClick(UserItemAdapter userItemAdapter, BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter created in setupMenu.
        mViewModel.routeMenuItem(getActivity(), userItemAdapter.getItem(position));
    }

    @Override
    public void onDataChanged() {
        loadUserInfo();
    }

    @Override
    public FragmentUserCenterBinding getBinding(LayoutInflater inflater) {
        return FragmentUserCenterBinding.inflate(inflater);
    }

    @Override
    public void init() {
        // This must run before setupMenu, which reads the menu items from this module.
        mViewModel.initModule(getActivity());
        // The more row stays visible unless a menu service is registered and reports itself not
        // visible.
        Object service = MiffyRedirectServiceManager.getInstance().getService(OnUserMenuItemService.class.getName());
        if (service instanceof OnUserMenuItemService) {
            if (!((OnUserMenuItemService) service).isVisible()) {
                binding.rlMore.setVisibility(View.GONE);
            }
        }
        changeAppLanguage();
        binding.rlAlexa.setOnClickListener(this);
        binding.rlGoogleAssistant.setOnClickListener(this);
        binding.rlSmartThings.setOnClickListener(this);
        binding.headView.setOnClickListener(this);
        binding.rlDu.setOnClickListener(this);
        // Once registered here, onDataChanged reloads user info whenever TuyaApiManager reports a
        // change.
        TuyaApiManager.getInstance().addObserver(this);
        loadUserInfo();
    }



    @Override
    protected boolean isDarkFont() {
        return getResources().getBoolean(R.bool.mine_status_bar_font_dart);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.headView) {
            // The header reads the user type from TuyaApiManager directly. The assistant rows
            // below use the view model's getUserType, which returns 1 when there is no user.
            if (8 == TuyaApiManager.getInstance().getUser().getUserType()) {//未完成
                ARouter.getInstance().build("/user/completeAccountActivity").navigation();
            } else {
                ARouter.getInstance().build("/user/account").navigation();
            }
        } else if (id == R.id.rl_du) {
            ARouter.getInstance().build("/user/XdActivity").navigation();
        } else if (id == R.id.rl_alexa) {
            // User type 8 is sent to the complete-account screen before any assistant binding.
            if (8 == mViewModel.getUserType()) {
                ARouter.getInstance().build("/user/completeAccountActivity").navigation();
            } else {
                // Variant 14 opens its own binding screen with type 0 for Alexa. Other variants
                // bind through the social-login manager for the current home id.
                if (Constants.versionCode ==14){
                    LgUtil.logInfo("alexa");
                    ARouter.getInstance().build("/bind/BindVoiceActivity").withInt(Constant.type,0).navigation();
                }else {
                    ThingSocialLoginBindManager.Companion.getInstance().alexaBind(getActivity(),
                            String.valueOf(TuyaApiManager.getInstance().getCurrentHomeId()), new IThingResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean result) {

                                }

                                @Override
                                public void onError(String code, String error) {
                                    // Only errors reach the user, as a toast with the error
                                    // message; success is silent.
                                    showToast(error);
                                }
                            });
                }
            }
        } else if (id == R.id.rl_google_assistant) {
            if (8 == mViewModel.getUserType()) {
                ARouter.getInstance().build("/user/completeAccountActivity").navigation();
            } else {
                if (Constants.versionCode ==14){
                    LgUtil.logInfo("assistant");
                    // Type 1 selects Google Assistant on the shared binding screen.
                    ARouter.getInstance().build("/bind/BindVoiceActivity").withInt(Constant.type,1).navigation();
                }else {
                    // Google bind errors show a toast, as on the Alexa path.
                    ThingSocialLoginBindManager.Companion.getInstance().googleBind(getActivity(),
                            String.valueOf(TuyaApiManager.getInstance().getCurrentHomeId()), new IThingResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean result) {

                                }

                                @Override
                                public void onError(String code, String error) {
                                    showToast(error);
                                }
                            });
                }
            }
        } else if (id == R.id.rl_smart_things) {
            showToast("第三方语音服务smart_things");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy so that the observer added in init stops receiving data
        // changes.
        TuyaApiManager.getInstance().clearObservers();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The menu is built only when the fragment becomes visible while the list still has no
        // adapter.
        if (isVisibleToUser && binding.recyclerView.getAdapter() == null) {
            // Posting through tvNickName runs setupMenu on the main thread 200 ms later.
            binding.tvNickName.postDelayed(this::setupMenu, 200);
        }
    }


}
