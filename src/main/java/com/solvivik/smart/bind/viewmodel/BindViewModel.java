/*
 * Drives the voice-assistant binding screen for either Alexa (platform 0) or Google (any other
 * value). setProductId should come first, then setPlatform, which starts the matching remote check
 * and fills skillList with sample phrases. Each check shows a loading state and calls
 * notifyLoadingSuccessAsync in both callbacks. On success it publishes the bound flag through
 * bindingLiveData and records which link route applies. openBindPage then reads those recorded
 * flags to choose the page to open in WebViewActivity, and getUniqueHomeDevices supplies one
 * device per product ID from the current home.
 */
package com.solvivik.smart.bind.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.google_flip.model.GoogleFlipBusiness;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;
import com.calverex.social.amazon.business.AmazonBusiness;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.SkillBean;
import com.solvivik.smart.bind.R;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.utils.LgUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindViewModel extends BaseViewModel {
    /**
     * Only 0 is tested; any other index takes every Google branch in setPlatform, openBindPage and
     * getPlatformIcon.
     */
    private int platform = 0;      // 0 Alexa 1 Google
    /**
     * Only ever appended to; setPlatform adds a fresh set on each call, so calling it twice shows
     * every phrase group twice.
     */
    private List<SkillBean> skillList = new ArrayList<>();
    /**
     * Last bound state reported by whichever check succeeded; false until then.
     */
    private boolean binding = false;

    private MutableLiveData<Boolean> bindingLiveData = new MutableLiveData<>();
    /**
     * Set only by a successful Alexa check; when true and deep linking is off, openBindPage opens
     * the account-link page instead of the fixed resource URL.
     */
    private boolean appAccountLink = false;
    /**
     * Set only by a successful Google check and tested first in openBindPage, so it outranks
     * appAccountLink.
     */
    private boolean supportDeepLink = false;

    /**
     * Read by setPlatform to choose the shorter phrase set, so it must be set before setPlatform.
     */
    private String productId;

    public BindViewModel(@NonNull Application application) {
        super(application);
    }

    private void fetchAmazonSupport() {
        showLoading();
        new AmazonBusiness().obtainAmazonSupport(new Business.ResultListener<AlexaBindResultBean>() {
            @Override
            public void onFailure(
                    BusinessResponse bizResponse,
                    AlexaBindResultBean bean,
                    String message) {
                // Failure logs the result bean fields but leaves binding, appAccountLink and the
                // LiveData unchanged.
                notifyLoadingSuccessAsync();
                LgUtil.logInfo(bean.getDefaultUrl());
                LgUtil.logInfo(bean.getAmazonAccountLinkDTO());
                LgUtil.logInfo(bean.isAppAccountLink());
                LgUtil.logInfo(bean.isBinding());
                LgUtil.logInfo("onFailure " + message);
            }

            @Override
            public void onSuccess(
                    BusinessResponse bizResponse,
                    AlexaBindResultBean bean,
                    String message) {
                notifyLoadingSuccessAsync();
                LgUtil.logInfo(bean.getDefaultUrl());
                LgUtil.logInfo(bean.getAmazonAccountLinkDTO());
                LgUtil.logInfo(bean.isAppAccountLink());
                LgUtil.logInfo(bean.isBinding());
                // The link flag is stored before the LiveData update, so an observer reacting to
                // the bound state can already call openBindPage with the right route.
                appAccountLink = bean.isAppAccountLink();
                LgUtil.logInfo("onSuccess " + message);
                binding = bean.isBinding();
                bindingLiveData.setValue(binding);
            }
        });
    }

    public void fetchGoogleFlipSupport() {
        GoogleFlipBusiness business = new GoogleFlipBusiness();
        showLoading();
        business.getIsSupportBindGoogleFlip(new Business.ResultListener<GoogleDpLinkBean>() {
            @Override
            public void onFailure(
                    BusinessResponse businessResponse,
                    GoogleDpLinkBean googleDpLinkBean,
                    String s) {
                // On failure only the loading state ends; supportDeepLink and binding keep their
                // earlier values.
                notifyLoadingSuccessAsync();
            }

            @Override
            public void onSuccess(
                    BusinessResponse businessResponse,
                    GoogleDpLinkBean googleDpLinkBean,
                    String s) {
                notifyLoadingSuccessAsync();
                // Unlike the Alexa path, the LiveData is set before supportDeepLink, so an
                // observer running inside setValue still sees the previous deep-link flag.
                binding = googleDpLinkBean.isBind();
                bindingLiveData.setValue(binding);
                supportDeepLink = googleDpLinkBean.isSupportDeepLink();
            }
        });
    }

    /**
     * Chooses among three routes: the deep-link page when supportDeepLink is set, the account-link
     * page when appAccountLink is set, and otherwise a fixed URL string resource picked by
     * platform. Both built URLs end in "&lang=" so openWebView can append the language.
     */
    public void openBindPage(Activity act) {
        if (supportDeepLink) {
            //谷歌 去绑定
            String bindNestUrl = "https://app-support.tuyaus.com/triple/nest?clientId="
                    + Constants.appToken + "&lang=";
            LgUtil.logInfo(bindNestUrl);
            openWebView(act, bindNestUrl);
        } else {
            //亚马逊 去绑定  区分一下链接和跳转到功能页面
            if (appAccountLink) {
                openWebView(act, "https://app-support.tuyaus.com/triple/echo?clientId="
                        + Constants.appToken + "&lang=");
            } else {
                // The fixed URLs come straight from resources and skip openWebView, so no language
                // code is added to them.
                if (platform == 0) {
                    act.startActivity(new Intent(act, WebViewActivity.class)
                            .putExtra("Uri", act.getString(R.string.mf_voice_bind_alex_url)));
                } else {
                    act.startActivity(new Intent(act, WebViewActivity.class)
                            .putExtra("Uri", act.getString(R.string.mf_voice_bind_google_url)));
                }
            }
        }
    }

    public int getPlatformIcon() {
        return platform == 0 ? R.drawable.bind_icon_alexa : R.drawable.bind_icon_google;
    }

    //过滤掉productId相同的设备
    public List<DeviceBean> getUniqueHomeDevices() {
        // Queries the home device list for the ID from getHomeId; a null result returns an empty
        // list.
        List<DeviceBean> list = ThingHomeSdk.getDataInstance().getHomeDeviceList(getHomeId());
        if (list == null) {
            return Collections.emptyList();
        } else {
            // Keyed by product ID, so a later device overwrites an earlier one with the same ID:
            // devices A(p1), B(p2), C(p1) yield B and C, in HashMap order rather than list order.
            Map<String, DeviceBean> teacherMap = new HashMap<>();

            for (DeviceBean teacher : list) {
                teacherMap.put(teacher.getProductId(), teacher);
            }

            return new ArrayList<>(teacherMap.values());
        }
    }

    /**
     * Returns the mutable LiveData itself, so callers can both observe it and set values on it.
     */
    public MutableLiveData<Boolean> getBindingLiveData() {
        return bindingLiveData;
    }

    /**
     * Returns the internal list itself, so a holder of it sees later additions made by
     * setPlatform.
     */
    public List<SkillBean> getSkillList() {
        return skillList;
    }

    /**
     * The remote check is only started here and its result arrives later, while the phrase list is
     * filled straight away during this call.
     */
    public void setPlatform(int index) {
        this.platform = index;
        if (this.platform == 0) {
            fetchAmazonSupport();
            // One product ID gets two phrase groups; every other ID, or a null one, gets six.
            if (productId != null && productId.equals("acaybigucwskojcw")) {
                // Each skills string joins phrases with hyphens, which SkillAdapter splits into
                // rows: this one becomes two rows, the turn-on and turn-off phrases, so a phrase
                // must not itself contain a hyphen.
                skillList.add(new SkillBean("Turn on/off the device:",
                        "Alexa, turn on 'Humdifier'-Alexa, turn off 'Humidifier'"));
                skillList.add(new SkillBean("Adjust the mist level:",
                        "Alexa, set the 'Humidifier' spray to level 1-Alexa, set the " +
                                "'Humidifier' spray to level 2-Alexa, set the 'Humidifier' " +
                                "spray to level 3"));
            } else {
                skillList.add(new SkillBean("Turn on/off the device:",
                        "Alexa, turn on 'Humdifier'-Alexa, turn off 'Humidifier'-Alexa, is " +
                                "'Humidifier' on?"));
                skillList.add(new SkillBean("Adjust the mist level:",
                        "Alexa, set the 'Humidifier' spray level to 1-Alexa, set the " +
                                "'Humidifier' spray level to 2-Alexa, set the 'Humidifier' " +
                                "spray level to 3"));
                skillList.add(new SkillBean("Change the mode:",
                        "Alexa, set 'Humidifier' to constant-Alexa, set 'Humidifier' to " +
                                "comfort-Alexa, set 'Humidifier' to sleep"));
                skillList.add(new SkillBean("Adjust the target humidity:",
                        "Alexa, what's the humidity on the 'Humidifier'?-Alexa, set the " +
                                "humidity on the 'Humidifier' to 40"));
                skillList.add(new SkillBean("Turn on/off the backlight:",
                        "Alexa, turn on back light on the 'Humidifier'-Alexa, turn off back " +
                                "light on the 'Humidifier'-Alexa, is back light on for the " +
                                "'Humidifier'?"));
                skillList.add(new SkillBean("Turn on/off the mute:",
                        "Alexa, is quiet on for 'Humidifier'?-Alexa, turn on quiet on the " +
                                "'Humidifier'-Alexa, turn off quiet on the 'Humidifier'"));
            }
        } else {
            // The Google phrase groups mirror the Alexa ones in titles and order, with the wake
            // words and wording changed.
            fetchGoogleFlipSupport();
            if (productId != null && productId.equals("acaybigucwskojcw")) {
                skillList.add(new SkillBean("Turn on/off the device:",
                        "Hey Google, turn on 'Humidifier'-Hey Google, turn off 'Humidifier'-Hey" +
                                " Google, is 'Humidifier' on?"));
                skillList.add(new SkillBean("Adjust the mist level:",
                        "Hey Google, set 'Humidifier' to level 1-Hey Google, set 'Humidifier' " +
                                "to level 2-Hey Google, set 'Humidifier' to level 3"));
            } else {
                skillList.add(new SkillBean("Turn on/off the device:",
                        "Hey Google, turn on 'Humidifier'-Hey Google, turn off 'Humidifier'-Hey" +
                                " Google, is 'Humidifier' on?"));
                skillList.add(new SkillBean("Adjust the mist level:",
                        "Hey Google, set 'Humidifier' spray level to low-Hey Google, set " +
                                "'Humidifier' spray level to middle-Hey Google, set 'Humidifier' " +
                                "spray level to high"));
                skillList.add(new SkillBean("Change the mode:",
                        "Hey Google, set 'Humidifier' to constant-Hey Google, set 'Humidifier'" +
                                " to comfort-Hey Google, set 'Humidifier' to sleep"));
                skillList.add(new SkillBean("Adjust the target humidity:",
                        "Hey Google, what's the humidity on the 'Humidifier'?-Hey Google, set" +
                                " 'Humidifier' humidity to 40"));
                skillList.add(new SkillBean("Turn on/off the backlight:",
                        "Hey Google, is my 'Humidifier' backlight on?-Hey Google, turn on " +
                                "backlight for the 'Humidifier'-Hey Google, turn off backlight " +
                                "for the 'Humidifier'"));
                skillList.add(new SkillBean("Turn on/off the mute:",
                        "Hey Google, is my 'Humidifier' quiet on?-Hey Google, turn on quiet for" +
                                " the 'Humidifier'-Hey Google, turn off quiet for the 'Humidifier'"));
            }
        }
    }

    /**
     * Appends the current locale's language code directly to url, so url must already end with the
     * language parameter; on an English device "...&lang=" becomes "...&lang=en".
     */
    public void openWebView(Activity act, String url) {
        String languageCode =
                act.getResources().getConfiguration().locale.getLanguage();
        url = url + languageCode;
        act.startActivity(new Intent(act, WebViewActivity.class).putExtra("Uri", url));
    }

    /**
     * Only stored; it takes effect on the next setPlatform call.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }
}
