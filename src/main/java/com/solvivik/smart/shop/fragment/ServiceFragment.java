/*
 * Shows a service page built from a banner carousel and four category lists, all fed by
 * ServiceViewModel LiveData. init first builds the four adapters and their grids in initView, then
 * observeData wires the banner, starts the banner and category loads and subscribes to both
 * results. bindCategoryData writes into the adapters, so that order matters. Item and banner taps
 * open a web view route or an external URL with fields from the tapped bean, while pull-to-refresh
 * and becoming visible trigger reloads.
 */
package com.solvivik.smart.shop.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.youth.banner.listener.OnBannerListener;
import com.solvivik.smart.adapter.HomeBannerAdapter;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.bean.CategoryDataBean;
import com.solvivik.smart.bean.HomeBannerBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.shop.activity.SmartSkillsActivity;
import com.solvivik.smart.shop.adapter.ArticleAdapter;
import com.solvivik.smart.shop.adapter.ImageAdapter;
import com.solvivik.smart.shop.cahce.DataCacheManager;
import com.solvivik.smart.shop.databinding.FragmentServiceBinding;
import com.solvivik.smart.shop.viewmodel.ServiceViewModel;
import com.solvivik.smart.utils.AppExecutors;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.view.RoundLinesIndicator2;
import com.solvivik.smart.view.SpacesItemDecoration;

import java.io.Serializable;
import java.util.List;

public class ServiceFragment extends BaseFragment<FragmentServiceBinding, ServiceViewModel> {
    /**
     * Backs settingRecyclerView. A tap passes the item's title, preview content and link to the
     * web view route.
     */
    private ArticleAdapter articleAdapter;
    /**
     * Backs productRecyclerView and fires the same route on tap as articleAdapter.
     */
    private ArticleAdapter secondArticleAdapter;
    /**
     * Backs specialRecyclerView and is filled from the third category list.
     */
    private ImageAdapter imageAdapter;
    /**
     * Backs smartSkillsRecyclerView and shows at most the first two entries of the fourth category
     * list.
     */
    private ImageAdapter secondImageAdapter;
    /**
     * Last category result seen by bindCategoryData. It stays null until the first result arrives,
     * and while it is null the more-skills click does nothing.
     */
    private CategoryDataBean categoryData = null;

    @Override
    public FragmentServiceBinding getBinding(LayoutInflater inflater) {
        return FragmentServiceBinding.inflate(inflater);
    }

    @Override
    public void init() {
        // initView must run first, because the category observer writes into the adapters it
        // creates, and those fields would be null otherwise.
        initView();
        observeData();
    }

    /**
     * 初始化轮播图并监听页面数据
     */
    private void observeData() {
        // Starts with no data; the banner observer fills it once results arrive.
        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(null);
        binding.banner.setAdapter(bannerAdapter);
        binding.banner.setIndicator(new RoundLinesIndicator2(getActivity()));
        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The position indexes the adapter's current data list, which the observer
                // replaces on each non-empty result.
                HomeBannerBean bean = (HomeBannerBean) bannerAdapter.getData(position);
                // Transition type 0 opens the link through AppUtil.openUrl. Any other value opens
                // the in-app web view route with the preview content and link.
                if (bean.getTransitionType() == 0) {
                    AppUtil.openUrl(getActivity(), bean.getLink());
                } else {
                    String filePath = bean.getPreviewContent();
                    ARouter.getInstance().build("/user/WebViewActivity")
                            .withString(Constant.type, "service_page")
                            .withString("CONTENT", filePath)
                            .withString("title", bean.getPreviewContent())
                            .withString("url", bean.getLink())
                            .navigation();
                }
            }
        });
        // The load is requested before observing. LiveData still hands its latest value to a newly
        // added active observer, so a result that arrives early is not lost.
        mViewModel.loadBanners();
        mViewModel.getBannerData().observe(this, new Observer<List<HomeBannerBean>>() {
            @Override
            public void onChanged(List<HomeBannerBean> homeBannerBeans) {
                // Every banner result, even an empty one, ends the refresh spinner.
                binding.refreshLayout.setRefreshing(false);
                // A null or empty list hides the carousel and leaves its old data in place. For
                // example, zero banners sets the banner to GONE.
                if (homeBannerBeans != null && homeBannerBeans.size() > 0) {
                    binding.banner.setVisibility(View.VISIBLE);
                    bannerAdapter.setDatas(homeBannerBeans);
                    bannerAdapter.notifyDataSetChanged();
                } else {
                    binding.banner.setVisibility(View.GONE);
                }
            }
        });
        mViewModel.loadCategory();
        mViewModel.getCategoryData().observe(this, categoryDataBean -> {
            bindCategoryData(categoryDataBean);
        });
        // A pull reloads both banners and categories. Both observers call setRefreshing(false), so
        // whichever result arrives first stops the spinner.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mViewModel.loadBanners();
                mViewModel.loadCategory();
            }
        });
    }

    /**
     * 展示分类数据
     */
    private void bindCategoryData(CategoryDataBean categoryDataBean) {
        // Kept for the more-skills click, which forwards the full fourth list.
        categoryData = categoryDataBean;
        // Also stored in the DataCacheManager singleton.
        DataCacheManager.getInstance().setCategoryData(categoryDataBean);
        LgUtil.logDebug("getCategoryDataBeanMutableLiveData");
        binding.refreshLayout.setRefreshing(false);
        // For each of the first three lists, a null value leaves that adapter's previous items in
        // place rather than clearing them.
        if (categoryDataBean.getAdditionalProp1() != null) {
            articleAdapter.setNewInstance(categoryDataBean.getAdditionalProp1());
            articleAdapter.notifyDataSetChanged();
        }
        if (categoryDataBean.getAdditionalProp2() != null) {
            secondArticleAdapter.setNewInstance(categoryDataBean.getAdditionalProp2());
            secondArticleAdapter.notifyDataSetChanged();
        }
        if (categoryDataBean.getAdditionalProp3() != null) {
            imageAdapter.setNewInstance(categoryDataBean.getAdditionalProp3());
            imageAdapter.notifyDataSetChanged();
        }
        // The fourth list is cut to two entries for this grid. Five entries show items 0 and 1,
        // while two or fewer, or null, are passed as they are. subList returns a view backed by
        // the original list, not a copy.
        if (categoryDataBean.getAdditionalProp4() != null && categoryDataBean.getAdditionalProp4().size() > 2) {
            secondImageAdapter.setNewInstance(categoryDataBean.getAdditionalProp4().subList(0, 2));
        } else {
            secondImageAdapter.setNewInstance(categoryDataBean.getAdditionalProp4());
        }
        secondImageAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化当前页面
     */
    private void initView() {
        articleAdapter = new ArticleAdapter();
        secondArticleAdapter = new ArticleAdapter();
        imageAdapter = new ImageAdapter(requireActivity());
        secondImageAdapter = new ImageAdapter(requireActivity());

        // Both article grids use five columns, and the two image grids below use two.
        binding.settingRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        binding.settingRecyclerView.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // On a tap, the item's title, preview content and link go to the web view route
                // under the service_page type.
                ARouter.getInstance().build("/user/WebViewActivity")
                        .withString(Constant.type, "service_page")
                        .withString("title", articleAdapter.getData().get(i).getContentTitle())
                        .withString("CONTENT", articleAdapter.getData().get(i).getPreviewContent())
                        .withString("url", articleAdapter.getData().get(i).getLink())
                        .navigation();
            }
        });
        binding.productRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        binding.productRecyclerView.setAdapter(secondArticleAdapter);
        secondArticleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                ARouter.getInstance().build("/user/WebViewActivity")
                        .withString(Constant.type, "service_page")
                        .withString("title", secondArticleAdapter.getData().get(i).getContentTitle())
                        .withString("CONTENT", secondArticleAdapter.getData().get(i).getPreviewContent())
                        .withString("url", secondArticleAdapter.getData().get(i).getLink())
                        .navigation();
            }
        });

        binding.specialRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.specialRecyclerView.setAdapter(imageAdapter);
        binding.specialRecyclerView.addItemDecoration(new SpacesItemDecoration(15, 0));
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                ARouter.getInstance().build("/user/WebViewActivity")
                        .withString(Constant.type, "service_page")
                        .withString("CONTENT", imageAdapter.getData().get(i).getPreviewContent())
                        .withString("title", imageAdapter.getData().get(i).getContentTitle())
                        .withString("url", imageAdapter.getData().get(i).getLink())
                        .navigation();
            }
        });

        binding.smartSkillsRecyclerView.addItemDecoration(new SpacesItemDecoration(15, 0));
        binding.smartSkillsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.smartSkillsRecyclerView.setAdapter(secondImageAdapter);
        secondImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                ARouter.getInstance().build("/user/WebViewActivity")
                        .withString(Constant.type, "service_page")
                        .withString("CONTENT", secondImageAdapter.getData().get(i).getPreviewContent())
                        .withString("title", secondImageAdapter.getData().get(i).getContentTitle())
                        .withString("url", secondImageAdapter.getData().get(i).getLink())
                        .navigation();
            }
        });
        binding.moreSmartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a category result with a non-null fourth list has arrived.
                if (null != categoryData && null != categoryData.getAdditionalProp4()) {
                    AppExecutors.getInstance().getMainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Passes the whole fourth list, not the two-item slice, as a
                            // Serializable extra. The cast fails at run time if the list object is
                            // not serializable.
                            startActivity(new Intent(getActivity(), SmartSkillsActivity.class).putExtra("data", (Serializable) categoryData.getAdditionalProp4()));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mViewModel != null) {
                mViewModel.loadBanners();
            }
        }
    }
}
