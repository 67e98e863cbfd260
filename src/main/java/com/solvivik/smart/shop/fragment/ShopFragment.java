/*
 * Shows the shop tab: a banner carousel, up to two flash-sale items and a tabbed pager of category
 * sub-fragments, all filtered by the country/site selected in ShopModel. Content setup waits until
 * the tab is visible. setUserVisibleHint calls initOnVisible after a 500 ms delay, or clears
 * readyToInit so that init() later calls initContent. Each section is requested through the view
 * model and returns through observers (onBannerData, onSeckillData, onCategoriesLoaded), which set
 * per-section empty flags read by updateEmptyState. Refresh, a country change, a finished timer
 * and a time-zone broadcast all re-request data, and the app bar's scroll offset switches the
 * status bar and search box styling.
 */
package com.solvivik.smart.shop.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.solvivik.smart.adapter.CommonBannerAdapter;
import com.solvivik.smart.base.BaseViewPagerAdapter;
import com.solvivik.smart.bean.PurchRestrictionBean;
import com.solvivik.smart.bean.SeckillDtoBean;
import com.solvivik.smart.bean.ShopBannerBean;
import com.solvivik.smart.bean.ShopClassifyBean;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.page.BaseFragmentMultiRecyclerView;
import com.solvivik.smart.page.BaseMultiAdapter;
import com.solvivik.smart.shop.R;
import com.solvivik.smart.shop.activity.LimitShopActivity;
import com.solvivik.smart.shop.activity.ShopSearchActivity;
import com.solvivik.smart.shop.adapter.LimitBuyAdapter;
import com.solvivik.smart.shop.bean.SiteBean;
import com.solvivik.smart.shop.databinding.FragmentShopBinding;
import com.solvivik.smart.shop.viewmodel.ShopModel;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.TextUtil;
import com.solvivik.smart.view.RoundLinesIndicator2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 商城
 */
public class ShopFragment extends BaseFragmentMultiRecyclerView<FragmentShopBinding, ShopModel, SeckillDtoBean> {

    /**
     * hasBanner is set by onBannerData. statusBarGreen and statusBarWhite record which status-bar
     * style was last applied, so onAppBarOffsetChanged restyles only when the offset crosses the
     * header boundary. darkFont is what isDarkFont reports.
     */
    private boolean hasBanner,statusBarGreen,statusBarWhite,darkFont;
    /**
     * Time in milliseconds when the tab last became visible; 0 means it has never been shown, and
     * that suppresses the mallViews report.
     */
    private long lastVisibleTime;
    //商城初始加载需要判断是否家在完成再进行刷新
    private boolean readyToInit = true;
    private CommonBannerAdapter bannerAdapter;
    /**
     * Each of the three empty flags is set true only by its own data callback when that section
     * comes back empty, and all three are cleared together by reloadAll.
     */
    private boolean bannerEmpty;
    private boolean seckillEmpty;
    private boolean classifyEmpty;
    private LimitBuyAdapter limitBuyAdapter;
    /**
     * Returned by statusBarColor(); it starts as a gradient drawable and is replaced by a color
     * resource once the app bar scroll handler picks a style.
     */
    private int statusBarColorRes = R.drawable.shop_top_background_gradient;
    //是否已上报
    private boolean statsReported = false;

    /**
     * 是否已加载页面内容
     */
    private boolean isContentLoaded = false;

    /**
     * Measured height of rlBanner, taken once after layout; while it is still 0, the scroll
     * handler treats the header as scrolled past and uses the white style.
     */
    private int headerHeight = 0;

    @Override
    public FragmentShopBinding getBinding(LayoutInflater inflater) {
        return FragmentShopBinding.inflate(inflater);
    }

    @Override
    protected int statusBarColor() {
        // Reports whichever resource the last scroll transition stored, so a status bar redrawn by
        // the base class keeps the current style.
        return statusBarColorRes;
    }

    @Override
    public void init() {
        //拉取所有国家
        mViewModel.loadSites();
        // Initial font darkness comes from a resource flag until the first scroll transition
        // overwrites it.
        darkFont = getResources().getBoolean(R.bool.shop_status_bar_font_dart);
        // readyToInit is false only when setUserVisibleHint saw the tab become visible before
        // mViewModel existed, so the deferred content setup is started here instead.
        if(!readyToInit){
            new Handler().postDelayed(() -> {
                // 在这里执行初始化逻辑
                initContent();
            },500);
        }

        // 监听滚动事件以改变状态栏颜色和搜索框样式
        binding.appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        registerTimeZoneReceiver();
        initListener();
    }

    @Override
    protected boolean isDarkFont() {
        // For versionCode 16 the resource value always wins, and the scroll-driven darkFont is
        // ignored.
        if(Constants.versionCode == 16){
            return getResources().getBoolean(R.bool.shop_status_bar_font_dart);
        }
        return darkFont;
    }


    private DateTimeReceiver dateTimeReceiver;

    private void registerTimeZoneReceiver() {
        // Unregistering any earlier receiver before creating a new one keeps a second init() from
        // leaving two receivers registered.
        if (dateTimeReceiver != null) {
            getActivity().unregisterReceiver(dateTimeReceiver);
        }
        dateTimeReceiver = new DateTimeReceiver();
        IntentFilter dateFilter = new IntentFilter();
        dateFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getActivity().registerReceiver(dateTimeReceiver, dateFilter);
    }


    @Override
    protected BaseMultiAdapter<SeckillDtoBean> createRecycleViewAdapter() {
        // The adapter starts with no data; items arrive later through showDatas in onSeckillData.
        limitBuyAdapter = new LimitBuyAdapter(null);
        limitBuyAdapter.setHasStableIds(true);
        return limitBuyAdapter;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return binding.refreshLayout;
    }

    private void initRecyclerView() {
        // Base-class recycler and refresh wiring; the flags below let the list scroll inside the
        // collapsing app bar layout.
        initRecyclerAndAdapter(1);
        initRefreshLayout();

        // 禁用内部RecyclerView的独立滚动
        binding.recyclerView.setNestedScrollingEnabled(true);
        // 确保在嵌套滚动中正确测量
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setFocusable(false);
    }

    @Override
    protected void onRefresh() {

        // Resets paging and re-requests banners, flash sales and categories for the current
        // country.
        pageInfo.reset();
        reloadAll();
    }

    @Override
    protected void onLoadMore() {

    }

    /**
     * 初始化BannerView
     */
    private void setupBanner() {
        // The banner container gets a fixed 150 dp height and stays hidden until onBannerData
        // reports content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dp2px(150));
        binding.rlBanner.setBackgroundResource(R.drawable.shape_shop_top_bg);
        binding.rlBanner.setLayoutParams(layoutParams);
        // 拉取轮播图
        mViewModel.loadBanners(mViewModel.getSelectedCountry());
        binding.banner.setVisibility(View.GONE);
        binding.rlBanner.setVisibility(View.GONE);

        bannerAdapter = new CommonBannerAdapter(null,1);
        // Banner results, including those from later reloadAll calls, arrive in onBannerData
        // through this observer.
        mViewModel.getBannerData().observe(this, this::onBannerData);

        // 设置轮播图的大小、指示器
        binding.banner.addBannerLifecycleObserver(this)
                .setAdapter(bannerAdapter)
                .setIndicator(new RoundLinesIndicator2(getActivity()))
                .setIndicatorWidth(DpUtils.dp2px(7), DpUtils.dp2px(14))
                .setIndicatorNormalColor(Color.parseColor("#FFD8D8D8"))
                .setIndicatorSpace(DpUtils.dp2px(5))
                .setBannerRound(DpUtils.dp2px(10))
                .setIndicatorSelectedColor(getResources().getColor(R.color.white));

        bannerAdapter.setOnBannerListener(this::onBannerClick);
    }

    private void observeBannerHeight() {
        // One-shot listener: it removes itself on the first layout pass and stores the banner
        // height that the scroll handler compares offsets against.
        final ViewTreeObserver viewTreeObserver = binding.rlBanner.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
                headerHeight = binding.rlBanner.getHeight();
            }
        });
    }

    private void onBannerData(List list) {
        // A banner result ends any pull-to-refresh spinner. bannerEmpty is only ever set true
        // here; reloadAll clears it.
        binding.refreshLayout.setRefreshing(false);
        boolean isEmpty = list == null || list.isEmpty();
        bannerAdapter.setDatas(list);
        bannerAdapter.notifyDataSetChanged();
        hasBanner = !isEmpty;
        if (hasBanner) {
            // Height is measured only when a banner will be shown, since with no banner the white
            // style is used regardless.
            observeBannerHeight();
        } else {
            bannerEmpty = true;
        }
        updateEmptyState();

        binding.banner.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.rlBanner.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void showSiteImage(List list) {
        if (list.size() > 0) {
            // Picks the site at the view model's selected index, so that index must lie within the
            // site list.
            SiteBean siteBean = (SiteBean) list.get(mViewModel.getSelectedIndex());
            ImageLoader.getInstance().loadCircle(siteBean.getImgUrl(), binding.nationImage);
        } else {
            // With no sites, the country selector icon is hidden.
            binding.selectNationImage.setVisibility(View.GONE);
        }
    }

    private void onBannerClick(ShopBannerBean shopBannerBean, int position) {
        // Opens the banner's link and reports its id under the "bannerHits" key.
        AppUtil.openUrl(getContext(), shopBannerBean.getLink());
        mViewModel.submitDash(String.valueOf(shopBannerBean.getId()),"bannerHits");
    }

    private void openLimitShop(View view) {
        Intent intent = new Intent(getContext(), LimitShopActivity.class);
        // The selected country travels to the flash-sale screen as the "shop_nation" extra;
        // openSearch passes it the same way.
        intent.putExtra("shop_nation", mViewModel.getSelectedCountry());
        startActivity(intent);
    }

    private void openSearch(View view) {
        Intent intent = new Intent(getContext(), ShopSearchActivity.class);
        intent.putExtra("shop_nation", mViewModel.getSelectedCountry());
        startActivity(intent);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0), so the
        // swipe does not fight the collapse.
        binding.refreshLayout.setEnabled(verticalOffset == 0);
        // For versionCode 11 or 19, status-bar and search styling never change on scroll.
        if(Constants.versionCode == 11 || Constants.versionCode == 19){
            return;
        }
        if (hasBanner) {
            // Example: with headerHeight 400, an offset of -150 gives 150 < 400, so the green bar,
            // light font and transparent search are used; an offset of -400 fails the test and
            // switches to the white bar with a dark font.
            if (Math.abs(verticalOffset) < headerHeight && headerHeight > 0) {
                // Each style is applied only on entering it; clearing the opposite flag lets the
                // next crossing apply that style again.
                if (!statusBarGreen) {
                    statusBarGreen = true;
                    statusBarColorRes = R.color.shop_status_bar_color;
                    darkFont = false;
                    setStatusBarColor(R.color.shop_status_bar_color, false, false);
                    applySearchStyle(true);
                }
                statusBarWhite = false;
            } else {
                if (!statusBarWhite) {
                    darkFont = true;
                    statusBarColorRes = R.color.white;
                    setStatusBarColor(R.color.white, true, false);
                    applySearchStyle(false);
                    statusBarWhite = true;
                }
                statusBarGreen = false;
            }

        } else {
            // Without a banner, the white style is applied once and kept.
            if (!statusBarWhite) {
                darkFont = true;
                statusBarColorRes = R.color.white;
                setStatusBarColor(R.color.white, true, false);
                applySearchStyle(false);
                statusBarWhite = true;
            }
            statusBarGreen = false;
        }
    }

    private void applySearchStyle(boolean isTransparent) {
        // True gives the over-banner look: a translucent search bubble, translucent-white text and
        // a white flag arrow. False gives the plain white-bar look with grey text. Icon tinting
        // happens only for versionCode 17.
        if (isTransparent) {
            binding.tvSearch.setBackgroundResource(R.drawable.shape_shop_search);
            binding.tvSearch.setTextColor(getResources().getColor(R.color.white_60));
            binding.rlBanner.setBackgroundResource(R.drawable.shape_shop_top_bg);
            binding.selectNationImage.setColorFilter(getResources().getColor(R.color.white));
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.drawable.icon_shop_search));
            if(Constants.versionCode == 17){
                DrawableCompat.setTint(drawable, ContextCompat.getColor(getActivity(), R.color.white));
            }
            TextUtil.setCompoundDrawable(drawable, binding.tvSearch);
        } else {
            binding.tvSearch.setBackgroundResource(R.drawable.shape_f0f2f4_solid);
            binding.tvSearch.setTextColor(getResources().getColor(R.color.summaryColor));
            binding.rlBanner.setBackgroundColor(getResources().getColor(R.color.white));
            binding.selectNationImage.setColorFilter(getResources().getColor(R.color.summaryColor));
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getActivity(), R.drawable.icon_search));
            if(Constants.versionCode == 17){
                DrawableCompat.setTint(drawable, ContextCompat.getColor(getActivity(), R.color.summaryColor));
            }
            TextUtil.setCompoundDrawable(drawable, binding.tvSearch);
        }
    }

    private void onCategorySelected(int position, String country) {
        // Updates the flag image, persists the selection and sets the country before reloadAll,
        // because every reload request reads getSelectedCountry().
        ImageLoader.getInstance().loadCircle(mViewModel.getSiteImgUrls()[position], binding.nationImage);
        mViewModel.setSelectedIndex(position);
        mViewModel.saveSelectedSite(country);
        mViewModel.setSelectedCountry(country);
        pageInfo.reset();
        reloadAll();
    }

    private void showCategoryDialog(View view) {
        // Bottom list of site names with their images; the current selected index is marked and
        // the choice goes to onCategorySelected.
        DialogUtil.showBottomListSelected(
                getActivity(), mViewModel.getSiteCountries(), mViewModel.getSiteImgUrls(), R.drawable.icon_home_selected,
                mViewModel.getSelectedIndex(), this::onCategorySelected
        );
    }

    /**
     * Same steps as initContent, except that isContentLoaded is set before setup rather than
     * after.
     */
    private void initOnVisible() {
        isContentLoaded = true;
        setupBanner();
        setupList();
        observeCategories();
    }

    private void observeCategories() {
        // Requests categories and observes the result; every later classify result rebuilds the
        // tabs in onCategoriesLoaded.
        mViewModel.loadClassify(mViewModel.getSelectedCountry());
        mViewModel.getClassifyData().observe(this, this::onCategoriesLoaded);
    }

    /**
     * Timer-finish callback from the adapter: seckill data is re-requested only when the flag is
     * true, and running timers are cancelled first.
     */
    private void reloadLimitBuy(boolean isEmpty) {
        if (isEmpty) {
            mViewModel.loadPurchRestriction(mViewModel.getSelectedCountry());
            if (limitBuyAdapter != null) {
                limitBuyAdapter.cancelTimers();
            }
        }
    }

    private void onSeckillData(PurchRestrictionBean response) {
        binding.refreshLayout.setRefreshing(false);
        // A null response, null list or empty list hides the flash-sale title and list and marks
        // the section empty.
        if (response == null || response.getSeckillDtoList() == null || response.getSeckillDtoList().isEmpty()) {
            seckillEmpty = true;
            binding.tvLimit.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.tvLimit.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            List<SeckillDtoBean> datas = firstTwoSeckills(response.getSeckillDtoList());
            showDatas(datas);
            // The response's current time goes to the adapter along with the items.
            limitBuyAdapter.setCurrentTime(response.getCurrentTime());
        }
        updateEmptyState();
    }

    /**
     * Keeps at most the first two items and sets type 1 on each kept bean in place. Example: five
     * items give items 0 and 1; one item gives just that one.
     */
    private List<SeckillDtoBean> firstTwoSeckills(List<SeckillDtoBean> seckillDtoBeans) {
        List<SeckillDtoBean> vs = new ArrayList<>();
        for (int i = 0; i < seckillDtoBeans.size(); i++) {
            if(i < 2){
                seckillDtoBeans.get(i).setType(1);
                vs.add(seckillDtoBeans.get(i));
            }
        }
        return vs;
    }

    private void onSeckillItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The item is looked up by the clicked position; a null entry is ignored, otherwise its
        // link opens and its id is reported under "seckillHits".
        SeckillDtoBean seckillDtoBean = (SeckillDtoBean)baseQuickAdapter.getData().get(position);
        if (seckillDtoBean == null) return;
        AppUtil.openUrl(getContext(), seckillDtoBean.getLink());
        mViewModel.submitDash(String.valueOf(seckillDtoBean.getId()),"seckillHits");
    }

    private void onCategoriesLoaded(List<ShopClassifyBean> classifyResponse) {
        List<ShopClassifyBean> classifyBeans = new ArrayList<>();
        // With no categories, the section is flagged empty and the pager receives an adapter with
        // no pages. Otherwise a synthetic "all" tab with id -1 is prepended, so three categories
        // yield four tabs.
        if (classifyResponse == null || classifyResponse.isEmpty()) {
            classifyEmpty = true;
        } else {
            ShopClassifyBean allBean = new ShopClassifyBean();
            allBean.setName(getResources().getString(R.string.mf_shop_type_all));
            allBean.setId(-1L);
            classifyBeans.add(allBean);
            classifyBeans.addAll(classifyResponse);
        }
        updateEmptyState();
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < classifyBeans.size(); i++) {
            // Each tab gets its own ShopTypeFragment built from the category id and the country
            // selected at this moment.
            fragments.add(ShopTypeFragment.newInstance(classifyBeans.get(i).getId(), mViewModel.getSelectedCountry()));
            titles.add(classifyBeans.get(i).getName());
        }
        // Pager, navigator and indicator binding are rebuilt on every category result, using the
        // child fragment manager.
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(baseViewPagerAdapter);
        binding.tabLayout.setNavigator(mViewModel.createNavigator(binding.viewPager, titles));
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
    }

    private void reloadAll() {

        // Clearing the flags first stops the placeholder from staying up on stale empties while
        // the new results arrive.
        bannerEmpty = classifyEmpty = seckillEmpty = false;
        binding.refreshLayout.setRefreshing(false);
        mViewModel.loadBanners(mViewModel.getSelectedCountry());
        mViewModel.loadPurchRestriction(mViewModel.getSelectedCountry());
        // Running countdown timers are cancelled before fresh flash-sale data replaces the list.
        if (limitBuyAdapter != null) {
            limitBuyAdapter.cancelTimers();
        }
        mViewModel.loadClassify(mViewModel.getSelectedCountry());
    }

    private void updateEmptyState() {
        // The placeholder appears only when banners, flash sales and categories are all empty, and
        // it is placed 220 dp from the top to sit below the header.
        if (bannerEmpty && seckillEmpty && classifyEmpty) {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);

            // 设置上外边距，单位为像素
            params.topMargin = DpUtils.dp2px(220);

            // 将参数应用到目标视图
            binding.includeShop.container.setLayoutParams(params);

            binding.includeShop.container.setVisibility(View.VISIBLE);
        } else {
            binding.includeShop.container.setVisibility(View.GONE);
        }
    }

    private void initContent() {
        // Runs when init() found that the tab became visible before the view model was ready.
        setupBanner();
        setupList();
        observeCategories();
        isContentLoaded = true;
    }

    private void initListener(){
        // Site results are observed with the view's lifecycle owner; the other observers use the
        // fragment itself.
        binding.selectNationLayout.setOnClickListener(this::showCategoryDialog);
        // 选中地区图标
        mViewModel.getSiteData().observe(getViewLifecycleOwner(), this::showSiteImage);
        // 限时购跳转事件
        binding.tvLimit.setOnClickListener(this::openLimitShop);
        // 搜索框跳转
        binding.tvSearch.setOnClickListener(this::openSearch);
    }

    @SuppressLint("SetTextI18n")
    private void setupList() {
        // Requested before the observer below is attached; the result reaches onSeckillData
        // through that observer.
        mViewModel.loadPurchRestriction(mViewModel.getSelectedCountry());
        initRecyclerView();

        // When the adapter reports a finished timer, reloadLimitBuy decides whether to re-request
        // seckill data.
        limitBuyAdapter.setTimerFinishListener(this::reloadLimitBuy);
        mViewModel.getPurchRestrictionData().observe(this, this::onSeckillData);
        limitBuyAdapter.setOnItemClickListener(this::onSeckillItemClick);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Removes the decoration at index 0 if one exists before the adapter is attached.
        if (binding.recyclerView.getItemDecorationCount() > 0) {
            binding.recyclerView.removeItemDecorationAt(0);
        }
        binding.recyclerView.setAdapter(limitBuyAdapter);
    }

    class DateTimeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A time-zone change cancels the countdown timers and reloads flash-sale data for the
            // selected country.
            if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                if(limitBuyAdapter != null){
                    limitBuyAdapter.cancelTimers();
                }
                mViewModel.loadPurchRestriction(mViewModel.getSelectedCountry());

            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // On the first visible call, content setup runs after 500 ms if the view model exists;
        // otherwise readyToInit is cleared so init() performs it.
        if (!isContentLoaded && isVisibleToUser) {
            //确保切换到此页面时页面数据初始化完成
            if(mViewModel != null){
                new Handler().postDelayed(() -> {
                    // 在这里执行初始化逻辑
                    initOnVisible();
                },500);
            }else{
                readyToInit = false;
            }
        }
        if(isVisibleToUser){
            lastVisibleTime = System.currentTimeMillis();
        }else{
            long currentTime = System.currentTimeMillis();
            // Reports "mallViews" when the tab is hidden after more than 30 000 ms of visibility;
            // for example, visible at t and hidden at t+45000 triggers a report, while t+20000
            // does not.
            if(currentTime - lastVisibleTime > 30 * 1000 && lastVisibleTime != 0){
                if(mViewModel != null){
                    mViewModel.submitDash("","mallViews");
                }

            }
        }
        if (isVisibleToUser && getActivity() != null) {
            // Popup info (type 2) is requested once per fragment instance, on the first visible
            // call with an attached activity.
            if(!statsReported){
                mViewModel.loadPopupInfo(getActivity(), 2);
                statsReported = true;
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only while the activity is still reachable, then dropped so
        // it is not unregistered twice.
        if (dateTimeReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(dateTimeReceiver);
            dateTimeReceiver = null;
        }
    }

}
