/*
 * Shows the limited-time purchase list for the site country passed in the intent. init reads the
 * country, and setupContent sends the first request, sets up the list and attaches the LiveData
 * observer. Each response goes through showRestrictionData, which tags the items and hands them to
 * the adapter along with the server's current time. Pull-to-refresh and the adapter's
 * countdown-finished callback both send the same request again; the callback also cancels the
 * adapter's timers. Clicking an item opens its link and reports a productHits event for its id.
 */
package com.solvivik.smart.shop.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.smart.bean.PurchRestrictionBean;
import com.solvivik.smart.bean.SeckillDtoBean;
import com.solvivik.smart.page.BaseMultiAdapter;
import com.solvivik.smart.page.BaseMultiRecyclerView;
import com.solvivik.smart.shop.R;
import com.solvivik.smart.shop.adapter.LimitBuyAdapter;
import com.solvivik.smart.shop.databinding.ActivityLimitShopBinding;
import com.solvivik.smart.shop.viewmodel.ShopModel;
import com.solvivik.smart.utils.AppUtil;

import java.util.List;

/**
 * 限时购页面
 */
public class LimitShopActivity extends BaseMultiRecyclerView<ActivityLimitShopBinding, ShopModel, SeckillDtoBean> {
    /**
     * Kept as a field because the timer listener, the click handler and showRestrictionData all
     * reach the adapter directly after createRecycleViewAdapter builds it.
     */
    private LimitBuyAdapter adapter;
    //站点国家
    private String shopNation;

    /**
     * 给一个商品item加类型
     */
    private List<SeckillDtoBean> setSeckillType(List<SeckillDtoBean> seckillDtoList) {
        // Changes the beans in place and returns the same list. Type 1 marks limited-time items,
        // while the search screen tags its results 2 for the same adapter class.
        for (int i = 0; i < seckillDtoList.size(); i++) {
            seckillDtoList.get(i).setType(1);
        }
        return seckillDtoList;
    }


    @Override
    public ActivityLimitShopBinding getBinding(LayoutInflater inflater) {
        return ActivityLimitShopBinding.inflate(inflater);
    }


    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_shop_limit_time);
    }

    @Override
    public void init() {
        //接收站点参数
        shopNation = getIntent().getStringExtra("shop_nation");
        // shopNation must already be set, since setupContent sends the first request with it.
        setupContent();
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        return binding.refreshLayout;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected BaseMultiAdapter<SeckillDtoBean> createRecycleViewAdapter() {
        adapter = new LimitBuyAdapter(null);
        return adapter;
    }

    /**
     * Receives the flag from the adapter's countdown listener. On false nothing happens; on true
     * the list is requested again and the adapter's running timers are cancelled before the new
     * response arrives.
     */
    private void reloadOnRefresh(boolean isNeedRefresh) {
        if (isNeedRefresh) {
            mViewModel.loadPurchRestriction(shopNation);
            if (adapter != null) {
                adapter.cancelTimers();
            }
        }
    }

    /**
     * 限时购列表数据
     */
    private void showRestrictionData(PurchRestrictionBean bean) {
        // The spinner is stopped before the null check, so a failed refresh does not leave it
        // spinning.
        binding.refreshLayout.setRefreshing(false);
        // A failed request posts null: the list keeps what it showed.
        if (bean == null) {
            return;
        }
        List<SeckillDtoBean> seckillDtoList = bean.getSeckillDtoList();
        setSeckillType(seckillDtoList);
        showDatas(seckillDtoList);
        // The time is passed after showDatas, so the adapter already holds the new items.
        adapter.setCurrentTime(bean.getCurrentTime());
    }

    /**
     * item点击事件
     */
    private void onShopItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the bean from the adapter handed to the callback, a parameter that shadows the
        // field of the same name.
        SeckillDtoBean shopItemBean = (SeckillDtoBean) adapter.getData().get(position);
        if (shopItemBean == null) {
            return;
        }
        AppUtil.openUrl(this, shopItemBean.getLink());

        // Reported after the link is opened, with the numeric id turned into a string.
        mViewModel.submitDash(String.valueOf(shopItemBean.getId()), "productHits");
    }

    /**
     * 初始化数据与UI
     */
    @SuppressLint("SetTextI18n")
    private void setupContent() {
        //调用限时购的接口
        mViewModel.loadPurchRestriction(shopNation);
        // Builds the list before the listeners below are set. The observer still gets the first
        // response even though the request went out earlier, because LiveData gives its latest
        // value to a newly active observer.
        initRecyclerView();
        //倒计时结束的监听
        adapter.setTimerFinishListener(this::reloadOnRefresh);
        //限时购数据
        mViewModel.getPurchRestrictionData().observe(this, this::showRestrictionData);
        //商品点击事件
        adapter.setOnItemClickListener(this::onShopItemClick);

        //增加布局管理器，适配器
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Drops the first item decoration present at this point, if there is one, so the list is
        // drawn without it.
        if (binding.recyclerView.getItemDecorationCount() > 0) {
            binding.recyclerView.removeItemDecorationAt(0);
        }

        binding.recyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        initRecyclerAndAdapter(1);
        initRefreshLayout();
    }


    @Override
    protected void onRefresh() {
        // Page state is reset, though the reload itself takes only the country.
        pageInfo.reset();
        mViewModel.loadPurchRestriction(shopNation);
    }

    /**
     * No paging: nothing more is requested when the end of the list is reached.
     */
    @Override
    protected void onLoadMore() {

    }
}
