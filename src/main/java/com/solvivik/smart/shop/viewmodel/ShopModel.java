/*
 * Serves the shop screens: each load method sends one Retrofit request and publishes its result to
 * one LiveData, which screens observe through the matching getter, so callers start a load and
 * react in their observer instead of using a return value. Besides the LiveData it keeps state
 * that screens read back: parallel arrays of site countries and image URLs with a selected index
 * and country, filled by loadSites, plus the PageInfo and LimitBuyAdapter that a list fragment
 * hands in. createNavigator builds the tab strip for a ViewPager, and submitDash reports a single
 * counted event for a product.
 */
package com.solvivik.smart.shop.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.apkfuns.logutils.LogUtils;
import com.solvivik.smart.apibean.DashVo;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.PurchRestrictionBean;
import com.solvivik.smart.bean.SeckillDtoBean;
import com.solvivik.smart.bean.ShopBannerBean;
import com.solvivik.smart.bean.ShopBean;
import com.solvivik.smart.bean.ShopClassifyBean;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.page.PageInfo;
import com.solvivik.smart.shop.R;
import com.solvivik.smart.shop.adapter.LimitBuyAdapter;
import com.solvivik.smart.shop.api.ShopApi;
import com.solvivik.smart.shop.bean.SiteBean;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.view.ChangeSizePagerTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopModel extends BaseViewModel {

    /**
     * One LiveData per request type, each written only from its own load method's callbacks.
     */
    private final MutableLiveData<List<ShopBannerBean>> bannerLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SiteBean>> siteLiveData = new MutableLiveData<>();
    private final MutableLiveData<PurchRestrictionBean> purchRestrictionLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ShopClassifyBean>> classifyLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SeckillDtoBean>> seckillLiveData = new MutableLiveData<>();
    /**
     * Both arrays start empty, so the getters return an empty array rather than null before
     * loadSites succeeds; loadSites replaces both with equal length, index i of each describing
     * the same site.
     */
    private String[] siteImgUrls = {};
    private String[] siteCountries = {};
    /**
     * Position in siteCountries of the saved site; 0 until loadSites finds a match or
     * setSelectedIndex is called.
     */
    private int selectedIndex;
    /**
     * Null until loadSites gets a non-empty list or setSelectedCountry is called.
     */
    private String selectedCountry;
    /**
     * Set by the list fragment, which reads the page number from here when it requests goods.
     */
    public PageInfo pageInfo;
    /**
     * Created by ShopTypeFragment in init and set back to null in its onDestroy.
     */
    public LimitBuyAdapter limitBuyAdapter;

    public ShopModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<SeckillDtoBean>> getSeckillData() {
        return seckillLiveData;
    }

    /**
     * Only a non-empty record list is published. An empty page, a missing body or data, or a
     * failure publishes nothing, so the observer is not called and the shown list stays as it was.
     */
    public void loadSeckillByType(long shopTypeId, int page, int size) {
        Call<BaseResponse<ShopBean>> seckillCall = RetrofitUtil.getApiService().getGoodsByCategory(shopTypeId, page, size);
        seckillCall.enqueue(new Callback<BaseResponse<ShopBean>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<ShopBean>> call, @NotNull Response<BaseResponse<ShopBean>> response) {
                if (response.body() == null) {
                    LogUtils.e("onResponseException" + response.message());
                    return;
                }
                if (response.body().getData() == null) {
                    LogUtils.e("onResponseException" + response.body().getMsg());
                    return;
                }
                ShopBean bean = response.body().getData();
                if (bean.getRecords()!=null && !bean.getRecords().isEmpty()) {
                    seckillLiveData.setValue(bean.getRecords());
                }
            }
            @Override
            public void onFailure(@NotNull Call<BaseResponse<ShopBean>> call, @NotNull Throwable t) {
            }
        });
    }

    /**
     * Unlike loadSeckillByType, this publishes the records whenever data is present, even if they
     * are null or empty, so the observer runs on every successful page.
     */
    public void loadSeckillPage(int page,int pageSize,String nation,String keyword) {
        Call<BaseResponse<ShopBean>> seckillCall = RetrofitUtil.getApiService().getAllGoods(page,pageSize,nation,keyword);
        seckillCall.enqueue(new Callback<BaseResponse<ShopBean>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<ShopBean>> call, @NotNull Response<BaseResponse<ShopBean>> response) {
                if (response.body() == null) {
                    LogUtils.e("onResponseException" + response.message());
                    return;
                }
                if (response.body().getData() == null) {
                    LogUtils.e("onResponseException" + response.body().getMsg());
                    return;
                }
                ShopBean bean = response.body().getData();
                seckillLiveData.setValue(bean.getRecords());
            }
            @Override
            public void onFailure(@NotNull Call<BaseResponse<ShopBean>> call, @NotNull Throwable t) {
            }
        });
    }

    public MutableLiveData<List<ShopBannerBean>> getBannerData() {
        return bannerLiveData;
    }

    /**
     * A failure shows the error message and publishes an empty list. A response without a body
     * only logs and publishes nothing, and otherwise the data is published as is, which may be
     * null.
     */
    public void loadBanners(String type) {
        Call<BaseResponse<List<ShopBannerBean>>> bannerCall = RetrofitUtil.getApiService().getCarousel(type);
        bannerCall.enqueue(new Callback<BaseResponse<List<ShopBannerBean>>>() {
            @Override
            public void onFailure(@NotNull Call<BaseResponse<List<ShopBannerBean>>> call, @NotNull Throwable t) {
                showToast(t.getMessage());
                bannerLiveData.setValue(new ArrayList<>());
            }

            @Override
            public void onResponse(@NotNull Call<BaseResponse<List<ShopBannerBean>>> call, @NotNull Response<BaseResponse<List<ShopBannerBean>>> response) {

                if (response.body() == null) {
                    LogUtils.e("callBackException:" + response.message());
                } else {
                    LogUtils.e("banner data" + response.body().getData());
                    bannerLiveData.setValue(response.body().getData());
                }
            }
        });
    }

    /**
     * Builds a tab strip with one title per entry in titles; clicking a title moves viewPager to
     * that title's index.
     */
    public CommonNavigator createNavigator(ViewPager viewPager, List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(viewPager.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline has a fixed width of 12 dp, converted to pixels, and uses the main
                // theme color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtils.dp2px(12.0F));
                indicator.setColors(getColor(R.color.main_theme_color));
                // An indicator is returned only for version codes 11, 13, 16 and 17; for any other
                // version null is returned and the strip shows no indicator.
                if (Constants.versionCode == 11) {
                    return indicator;
                } else if (Constants.versionCode == 13) {
                    return indicator;
                } else if (Constants.versionCode == 16) {
                    return indicator;
                } else if (Constants.versionCode == 17) {
                    return indicator;
                }
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ChangeSizePagerTitleView simplePagerTitleView = new ChangeSizePagerTitleView(context);
                // Version code 11 gets its own pair of tab colors, and every other version uses
                // the shop tab colors.
                if (Constants.versionCode == 11) {
                    simplePagerTitleView.setNormalColor(getColor(R.color.c_88888A));
                    simplePagerTitleView.setSelectedColor(getColor(R.color.c_ED6D1E));
                } else {
                    simplePagerTitleView.setNormalColor(getColor(R.color.shop_tab_text_unselected_color));
                    simplePagerTitleView.setSelectedColor(getColor(R.color.shop_tab_text_selected_color));
                }
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalTextSize(15);
                simplePagerTitleView.setSelectedSize(17.0F);
                // index is captured per title view, so each title jumps to its own page.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }
        });
        return commonNavigator;
    }

    /**
     * Reports one event of the given type for productId, with the count fixed at 1. The result is
     * only logged and a failure is ignored, so callers get no feedback.
     */
    public void submitDash(String productId, String type) {
        DashVo dashVo = new DashVo();
        dashVo.setAttributeId(productId);
        dashVo.setNumber(1L);
        dashVo.setType(type);
        Call<BaseResponse<String>> responseCall = RetrofitUtil.getApiService().postDashData(dashVo);
        responseCall.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
                if (response.body() == null) {
                    LogUtils.e("onResponseException" + response.message());
                    return;
                }
                if (response.body().getData() == null) {
                    LogUtils.e("onResponseException" + response.body().getMsg());
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {

            }
        });
    }

    /**
     * The body's data is published as is, which may be null. A missing body only logs, and a
     * failure publishes nothing.
     */
    public void loadClassify(String site) {
        Call<BaseResponse<List<ShopClassifyBean>>> classifyCall = RetrofitUtil.getApiService().getGoodsClassify(site);
        classifyCall.enqueue(new Callback<BaseResponse<List<ShopClassifyBean>>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<List<ShopClassifyBean>>> call, @NotNull Response<BaseResponse<List<ShopClassifyBean>>> response) {
                if (response.body() == null) {
                    LogUtils.e("callBackException:" + response.message());
                } else {
                    classifyLiveData.setValue(response.body().getData());
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<List<ShopClassifyBean>>> call, @NotNull Throwable t) {

            }
        });
    }


    /**
     * Observers get null when the request fails and also when the body carries no data; a missing
     * body only logs and publishes nothing.
     */
    public void loadPurchRestriction(String productId) {
        Call<BaseResponse<PurchRestrictionBean>> bannersApi = RetrofitUtil.getApiService().getSeckill(productId);
        bannersApi.enqueue(new Callback<BaseResponse<PurchRestrictionBean>>() {

            @Override
            public void onResponse(@NotNull Call<BaseResponse<PurchRestrictionBean>> call, @NotNull Response<BaseResponse<PurchRestrictionBean>> response) {
                if (response.body() == null) {
                    LogUtils.e("onResponseException" + response.message());
                    return;
                }
                purchRestrictionLiveData.setValue(response.body().getData());
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<PurchRestrictionBean>> call, @NotNull Throwable t) {
                LogUtils.e("onResponseException" + t.getMessage());
                purchRestrictionLiveData.setValue(null);
            }
        });
    }



    public String[] getSiteImgUrls() {
        return siteImgUrls;
    }

    public LimitBuyAdapter getLimitBuyAdapter() {
        return limitBuyAdapter;
    }

    public String getSelectedCountry() {
        return selectedCountry;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public MutableLiveData<PurchRestrictionBean> getPurchRestrictionData() {
        return purchRestrictionLiveData;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public MutableLiveData<List<ShopClassifyBean>> getClassifyData() {
        return classifyLiveData;
    }

    /**
     * Goes through ShopApi from createService rather than the shared API service. On failure or
     * missing data it publishes an empty list and leaves the arrays and selection unchanged.
     */
    public void loadSites() {
        Call<BaseResponse<List<SiteBean>>> call = RetrofitUtil.createService(ShopApi.class).getCountrySiteList();
        call.enqueue(new Callback<BaseResponse<List<SiteBean>>>() {
            @Override
            public void onFailure(@NonNull Call<BaseResponse<List<SiteBean>>> call, @NonNull Throwable t) {
                LgUtil.logInfo(t.getMessage());
                siteLiveData.setValue(Collections.emptyList());
            }

            @Override
            public void onResponse(@NonNull Call<BaseResponse<List<SiteBean>>> call, @NonNull Response<BaseResponse<List<SiteBean>>> response) {
                if (response.body() == null || response.body().getData() == null) {
                    siteLiveData.setValue(Collections.emptyList());
                } else {
                    // An empty list yields empty arrays, leaves the selection unchanged and is
                    // published as is.
                    List<SiteBean> list = response.body().getData();
                    // Both arrays are rebuilt at the list's size before siteLiveData is set, so an
                    // observer calling getSiteCountries or getSiteImgUrls sees the new sites.
                    siteCountries = new String[list.size()];
                    siteImgUrls = new String[list.size()];
                    // The saved site is read from the select_site key that saveSelectedSite
                    // writes.
                    String selectSiteCountry = SharedPreferenceUtil.getInstance().get("select_site", "");
                    for (int i = 0; i < list.size(); i++) {
                        SiteBean siteBean = list.get(i);
                        siteImgUrls[i] = siteBean.getImgUrl();
                        siteCountries[i] = siteBean.getCountry();
                        // The first site is the default country, and a saved match later in the
                        // loop overrides it. Example: with sites A, B, C and B saved, the result
                        // is selectedIndex 1 and country B; with no match the country is A and
                        // selectedIndex keeps its previous value.
                        if (i == 0) {
                            selectedCountry = siteBean.getCountry();
                        }
                        if (selectSiteCountry.equals(siteBean.getCountry())) {
                            selectedIndex = i;
                            selectedCountry = siteBean.getCountry();
                        }
                    }
                    siteLiveData.setValue(list);
                }
            }
        });
    }

    public MutableLiveData<List<SiteBean>> getSiteData() {
        return siteLiveData;
    }


    public String[] getSiteCountries() {
        return siteCountries;
    }

    /**
     * Writes the key that loadSites reads, so the choice applies from the next loadSites onward.
     */
    public void saveSelectedSite(String site) {
        SharedPreferenceUtil.getInstance().put("select_site", site);
    }

    /**
     * The fragment passes its own PageInfo here, both in init and before each load-more request.
     */
    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setLimitBuyAdapter(LimitBuyAdapter limitBuyAdapter) {
        this.limitBuyAdapter = limitBuyAdapter;
    }

    public void setSelectedCountry(String selectedCountry) {
        this.selectedCountry = selectedCountry;
    }
}
