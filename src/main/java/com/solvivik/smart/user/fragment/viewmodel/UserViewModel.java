/*
 * Backs the user-center screen with LiveData for user info, home count, nickname, a text response
 * and a refresh flag, which the package callbacks fill and the fragment observes. Menu items come
 * from a UserModule that needs initModule before use and is released in onDestroy. routeMenuItem
 * maps each item code to a screen and falls back to a registered menu service for codes it doesn't
 * list.
 */
package com.solvivik.smart.user.fragment.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.BasePopupView;
import com.calverex.smart.android.user.api.IQurryDomainCallback;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.solvivik.module.user.R;
import com.solvivik.smart.api.service.MiffyRedirectServiceManager;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseItemBean;
import com.solvivik.smart.bean.UserHomeNumBean;
import com.solvivik.smart.bean.UserInfoBean;
import com.solvivik.smart.bean.VersionBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.listener.OnUserMenuItemService;
import com.solvivik.smart.module.IUserModule;
import com.solvivik.smart.tuya.TuyaApi;
import com.solvivik.smart.utils.LgUtil;

import java.util.List;

public class UserViewModel extends BaseViewModel {

    private BasePopupView popupView;
    IUserModule userModule=new UserModule();
    final MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();
    MutableLiveData<UserHomeNumBean> homeNum = new MutableLiveData<>();
    MutableLiveData<String> nickName = new MutableLiveData<>();
    final MutableLiveData<String> responseText = new MutableLiveData<>();
    private MutableLiveData<Boolean> userInfoUpdated = new MutableLiveData<>();


    public UserViewModel(@NonNull Application application) {
        super(application);
    }

    final void showUpdateDialog(VersionBean versionBean, AppCompatActivity activity) {
        // While an update popup is showing, this returns without changes.
        if (popupView != null && popupView.isShow()) {
            return;
        }
        // Otherwise only the bean's download URL is overwritten; no popup is created here.
        versionBean.setApkUrl("https://download.example/77dc095fc3c837a134dbe782d9eed91d23015146.apk?auth_key=YOUR_AUTH_KEY");
    }

    /**
     * 菜单点击事件
     */
    public void routeMenuItem(Activity activity, BaseItemBean item){
        switch (item.getCode()){
            case "petInfo":
                ARouter.getInstance().build("/user/registerChoice")
                    .withString(Constant.chooseType, "edit")
                    .navigation();
                break;
            case "warranty":
                // The warranty title is a string resource name resolved at click time. An unknown
                // name gives 0, and getString then throws.
                int application=activity.getResources().getIdentifier(item.getTitle()
                        ,"string", activity.getPackageName());
                ARouter.getInstance().build("/user/Warranty").withString("title",getString(application)).navigation();
                break;
            case "product_video":
                ARouter.getInstance().build("/chat/videoList").navigation();
                break;
            case "recipe":
                ARouter.getInstance().build("/recipe/MyRecipeActivity").navigation();
                break;
            case "homeManager":
                ARouter.getInstance().build("/homeManager/HomeManagerActivity").navigation();
                break;
            case "msgCenter":
                UrlRouter.execute(new UrlBuilder(activity, "messageCenter"));
                break;
            case "faq":
                // The help center opens only after the business domains are queried successfully;
                // on error the result is just logged.
                ThingHomeSdk.getUserInstance().queryAllBizDomains(new IQurryDomainCallback() {
                    @Override
                    public void onSuccess(String s) {
                        UrlRouter.execute(UrlRouter.makeBuilder(activity, "helpCenter"));
                    }

                    @Override
                    public void onError(String s, String s1) {
                        LgUtil.logDebug("s:" + s + ",s1" + s1);
                    }
                });
                break;
           case "setting":
                // Starting with request code 100000 sends the settings screen's result back to the
                // given activity.
                ARouter.getInstance()
                        .build("/user/setting")
                        .navigation(activity,100000);
                break;
            case "service":
                ARouter.getInstance().build("/user/WebViewActivity")
                        .withString("title",activity.getString(R.string.service))
                        .withString("url","http://www.vendor.example/h5/#/pages/article/detail?id=7&isVisible=false")
                        .navigation();
                break;
             default:
                // Codes not listed above go to the service registered under
                // OnUserMenuItemService's class name, and with none registered the click does
                // nothing.
                Object service = MiffyRedirectServiceManager.getInstance().getService(OnUserMenuItemService.class.getName());
                if (service instanceof OnUserMenuItemService) {
                    ((OnUserMenuItemService) service).onMenuItemClick(activity,item,item.getCode());
                }
                 break;
        }

    }

    public List<BaseItemBean> getMenuItems() {
        return userModule.getItems();
    }

    public MutableLiveData<Boolean> getUserInfoUpdated() {
        return userInfoUpdated;
    }

    public int getUserType() {
        // With no signed-in user this returns 1, so the fragment's type-8 checks don't match.
        if (TuyaApi.getInstance().getUser() == null) {
            return 1;
        }
        return TuyaApi.getInstance().getUserType();
    }

    public void initModule(Context context) {
        userModule.init(context);
    }

    public void refreshUserInfo() {
        // Posts true after a successful update and false on error. postValue lets the SDK call
        // back on any thread, and the fragment observes this flag to redraw the header.
        ThingHomeSdk.getUserInstance().updateUserInfo(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                userInfoUpdated.postValue(false);
            }

            @Override
            public void onSuccess() {
                ThingHomeSdk.getUserInstance().getUser();
                userInfoUpdated.postValue(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The module's context and caches are released along with the view model.
        userModule.onDestroy();
    }
}
