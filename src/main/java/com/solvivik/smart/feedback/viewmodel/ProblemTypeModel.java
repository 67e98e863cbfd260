/*
 * Supports a tabbed problem list screen: it builds the tab strip that drives a ViewPager and loads
 * problem lists into two LiveData streams. problems holds the main list and filteredProblems holds
 * the list for other tags. loadProblems and loadFilteredProblems with tag 1 both write problems,
 * so whichever response arrives last wins. Every loaded item is stamped with type 2 before
 * publishing. A network failure publishes an empty list into the stream the request targets, while
 * a missing body or null data is only logged and publishes nothing.
 */
package com.solvivik.smart.feedback.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.api.FeedbackApi;
import com.solvivik.smart.feedback.bean.ProblemBean;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.view.ChangeSizePagerTitleView;

import java.util.ArrayList;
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

public class ProblemTypeModel extends BaseViewModel {
    private final MutableLiveData<List<ProblemBean>> problems = new MutableLiveData<>();

    public MutableLiveData<List<ProblemBean>> getFilteredProblems() {
        return filteredProblems;
    }

    private final MutableLiveData<List<ProblemBean>> filteredProblems = new MutableLiveData<>();

    public ProblemTypeModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds a navigator with one title view per entry in titles. The adapter reads the titles
     * list by reference whenever it asks for the count or a title, and tapping title i moves pager
     * to page i.
     */
    public CommonNavigator createNavigator(ViewPager pager, List<String>titles) {
        final CommonNavigator commonNavigator = new CommonNavigator(pager.getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator line is 12dp wide, converted to pixels by DpUtils, and drawn in
                // the single colour c_ff009cc5.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(DpUtils.dp2px(12.0F));
                indicator.setColors(getColor(R.color.c_ff009cc5));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ChangeSizePagerTitleView simplePagerTitleView = new ChangeSizePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getColor(R.color.c_999999));
                simplePagerTitleView.setSelectedColor(getColor(R.color.titleColor));
                simplePagerTitleView.setText(titles.get(index));
                // Unselected titles use text size 17 and the selected title uses size 15; the
                // colours c_999999 and titleColor mark the two states.
                simplePagerTitleView.setNormalTextSize(17);
                simplePagerTitleView.setSelectedSize(15);
                // Each title view captures its own index, so a click jumps to that title's page.
                simplePagerTitleView.setOnClickListener(v -> pager.setCurrentItem(index));
                return simplePagerTitleView;
            }
        });
        return commonNavigator;
    }


    public void loadProblems() {
       RetrofitUtil.createService(FeedbackApi.class)
                .getAllProblems()
                .enqueue(new Callback<BaseResponse<List<ProblemBean>>>() {
                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<List<ProblemBean>>> call, @NotNull Response<BaseResponse<List<ProblemBean>>> response) {
                        if (response.body() == null) {
                            LgUtil.logInfo("onResponseException" + response.message());
                        } else {
                            if (response.body().getData() == null) {
                                LgUtil.logInfo("onResponseException" + response.body().getMsg());
                            } else {
                                // The server's list is modified in place: every item gets type 2,
                                // and then that same list object is published.
                                final List<ProblemBean> problemBeans = response.body().getData();
                                for (ProblemBean bean : problemBeans) {
                                    bean.setType(2);
                                }
                                problems.setValue(problemBeans);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<List<ProblemBean>>> call, @NotNull Throwable t) {
                        showToast(t.getMessage());
                         // On failure the stream receives an empty list, so observers get a value
                         // and any earlier items are replaced.
                         problems.setValue(new ArrayList<>());
                    }
                });


    }

    /**
     * Requests problems for category id, and tag picks the destination stream. With tag 1 the
     * result, or the empty list on failure, goes to problems; with any other tag, for example 2,
     * it goes to filteredProblems. tag is final so that both callbacks can read it.
     */
    public void loadFilteredProblems(long id,final int tag) {
       RetrofitUtil.createService(FeedbackApi.class)
                .getProblemsByType(id,tag)
                .enqueue(new Callback<BaseResponse<List<ProblemBean>>>() {
                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<List<ProblemBean>>> call, @NotNull Response<BaseResponse<List<ProblemBean>>> response) {
                        if (response.body() == null) {
                            LgUtil.logInfo("onResponseException" + response.message());
                        } else {
                            if (response.body().getData() == null) {
                                LgUtil.logInfo("onResponseException" + response.body().getMsg());
                            } else {
                                final List<ProblemBean> problemBeans = response.body().getData();
                                for (ProblemBean bean : problemBeans) {
                                    bean.setType(2);
                                }

                                // tag 1 fills the main list, any other tag the filtered one
                                if(tag==1){
                                    problems.setValue(problemBeans);
                                }else
                                {
                                    filteredProblems.setValue(problemBeans);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<List<ProblemBean>>> call, @NotNull Throwable t) {
                        showToast(t.getMessage());
                        // Failure routing mirrors the success branch, so the empty list lands in
                        // the same stream a successful response for this tag would have filled.
                        if(tag==1){
                            problems.setValue(new ArrayList<>());
                        }else
                        {
                            filteredProblems.setValue(new ArrayList<>());
                        }

                    }
                });


    }



    public MutableLiveData<List<ProblemBean>> getProblems() {
        return problems;
    }


}
