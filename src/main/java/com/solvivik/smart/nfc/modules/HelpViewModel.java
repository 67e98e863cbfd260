/*
 * Supplies help-screen data. parseQrCode sends a scanned code to the cloud through the home SDK,
 * turns the reply's pairing modes into help-step beans and posts them to stepsLiveData, which
 * observers read. createCircleNavigator builds the page-dot indicator for a ViewPager of lead
 * steps. Each success or error callback posts one list, empty on failure, so observers never get
 * null from it.
 */
package com.solvivik.smart.nfc.modules;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.nfc.R;
import com.solvivik.smart.nfc.bean.ProductHelpStepBean;
import com.solvivik.smart.utils.LgUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class HelpViewModel extends BaseViewModel {
    /**
     * Written with postValue, which delivers to observers on the main thread whichever thread the
     * SDK callback runs on.
     */
    private final MutableLiveData<List<ProductHelpStepBean>> stepsLiveData = new MutableLiveData<>();

    public MutableLiveData<List<ProductHelpStepBean>> getStepsLiveData() {
        return stepsLiveData;
    }

    public HelpViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public CircleNavigator createCircleNavigator(ViewPager viewPager, List<ProductHelpStepBean.LeadBean> leadBeans) {

        CircleNavigator circleNavigator = new CircleNavigator(viewPager.getContext());
        // One dot per lead step; clicking dot i moves the pager to page i through setCurrentItem.
        circleNavigator.setCircleCount(leadBeans.size());
        circleNavigator.setCircleColor(viewPager.getContext().getResources().getColor(R.color.main_theme_color));
        circleNavigator.setCircleClickListener(viewPager::setCurrentItem);
        return circleNavigator;
    }

    public void parseQrCode(String qrCode) {

        Map<String, Object> map = new HashMap<String, Object>();
        // The scanned code is sent inside a fixed URL string under the "code" key, not on its own.
        map.put("code", "https://smartapp.tuya.com/s/p?p=" + qrCode + "&v=1.0");
        LgUtil.logInfo(map);
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.qrcode.parse",
                "4.0",
                map,
                String.class, new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LgUtil.logInfo(result);
                        List<ProductHelpStepBean> infoBeanList = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            // Path read is actionData, then productSchemeData, then the linkModes
                            // array; a missing key or a non-JSON reply throws and lands in the
                            // catch.
                            JSONObject actionData = jsonObject.getJSONObject("actionData");
                            JSONObject productSchemeData = actionData.getJSONObject("productSchemeData");
                            String jsonArray = productSchemeData.getJSONArray("linkModes").toString();
                            // fastjson maps each linkModes element onto a ProductHelpStepBean.
                            infoBeanList = JSON.parseArray(jsonArray, ProductHelpStepBean.class);
                            stepsLiveData.postValue(infoBeanList);
                        } catch (Exception e) {
                            // Posts the empty list created above, so a malformed reply still ends
                            // the wait with a value.
                            stepsLiveData.postValue(infoBeanList);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LgUtil.logInfo(errorCode + " ---> " + errorMessage);
                        stepsLiveData.postValue(new ArrayList<>());
                    }
                });
    }


}
