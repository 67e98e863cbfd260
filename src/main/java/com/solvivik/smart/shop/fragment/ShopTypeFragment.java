/*
 * Shows one shop category's goods as a paged list. newInstance packs the category id and nation
 * into the arguments, and init reads them back. init then gives its own ShopModel a fresh page
 * counter and adapter and requests the first page. Each list the model publishes through its
 * seckill LiveData is tagged and passed to showDatas, and onLoadMore requests the next page with
 * the same arguments. Tapping an item opens its link and reports a hit for it, and onDestroy
 * detaches the adapter from the model.
 */
package com.solvivik.smart.shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.smart.bean.SeckillDtoBean;
import com.solvivik.smart.page.BaseFragmentMultiRecyclerView;
import com.solvivik.smart.page.BaseMultiAdapter;
import com.solvivik.smart.shop.adapter.LimitBuyAdapter;
import com.solvivik.smart.shop.viewmodel.ShopModel;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.tuya.databinding.FragmentShopTypeBinding;

import java.util.ArrayList;
import java.util.List;

public class ShopTypeFragment extends BaseFragmentMultiRecyclerView<FragmentShopTypeBinding, ShopModel,SeckillDtoBean> {
    /**
     * Category to load; -1 makes loadData use the all-goods query instead of the category query.
     */
    private long shopTypeId;
    /**
     * Nation filter, used only by the -1 all-goods query.
     */
    private String nation;

    /**
     * Sets type 2 on every item in place and returns the same list, while a null or empty input
     * yields a new empty list, so showDatas never receives null. Example: a page of 10 records
     * comes back as those same 10 objects, each now with type 2.
     */
    private List<SeckillDtoBean> applyType(List<SeckillDtoBean> seckilllist) {
        if (seckilllist != null && !seckilllist.isEmpty()) {
            for (SeckillDtoBean seckillDtoBean : seckilllist) {
                    seckillDtoBean.setType(2); // 手动赋值
            }
            return seckilllist;
        }
        return new ArrayList<>();
    }

    private void showDataList(List seckilllist){
        List<SeckillDtoBean> seckillDtoBeans = applyType(seckilllist);
        List<SeckillDtoBean> data = seckillDtoBeans;
        showDatas(data);
    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int position){
        // The bean is read from the adapter's own data at the tapped position, so it is the item
        // that was shown there.
        SeckillDtoBean seckillDtoBean = (SeckillDtoBean) adapter.getData().get(position);
        if(seckillDtoBean == null){
            return;
        }
        // The link is opened first, then a productHits event is recorded with the model for this
        // item's id.
        AppUtil.openUrl(getContext(),seckillDtoBean.getLink());
        mViewModel.submitDash(String.valueOf(seckillDtoBean.getId()),"productHits");
    }
    @Override
    protected RecyclerView createRecyclerView() {
        return binding.recyclerView;
    }
    /**
     * Both values go into the arguments Bundle under the keys init reads back; without arguments
     * init stops right after creating the model.
     */
    public static ShopTypeFragment newInstance(long shopTypeId,String nation) {
        Bundle args = new Bundle();
        args.putLong("shopTypeId", shopTypeId);
        args.putString("nation", nation);
        ShopTypeFragment fragment = new ShopTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseMultiAdapter<SeckillDtoBean> createRecycleViewAdapter() {
        // The adapter is held by the model, so init must set it on the model before the recycler
        // is built.
        return mViewModel.getLimitBuyAdapter();
    }

    private void initListener() {
        // Every published list, including a null or empty one from the all-goods query, goes
        // through applyType before display.
        mViewModel.getSeckillData().observe(this, seckilllist -> {
            showDataList(seckilllist);
        });

        adapter.setOnItemClickListener((adapter1, view1, position) -> handleItemClick(adapter1, view1, position));
    }

    @Override
    public FragmentShopTypeBinding getBinding(LayoutInflater inflate) {
        return FragmentShopTypeBinding.inflate(inflate);
    }

    @Override
    public void init() {
            // The model is created before the argument check, so mViewModel is set for onDestroy
            // even when init returns early.
            mViewModel = createNoShareModel(ShopModel.class);
            if (getArguments() == null){
                return;
            }
            shopTypeId = getArguments().getLong("shopTypeId");
            nation = getArguments().getString("nation");
            // The reset page counter is shared with the model, whose getPageInfo supplies the page
            // number that loadData sends.
            pageInfo.reset();
            mViewModel.setPageInfo(pageInfo);
            mViewModel.setLimitBuyAdapter(new LimitBuyAdapter(null));
            // The adapter already exists at this point; the first page is requested next, and
            // listeners are attached last, after the setup that uses adapter.
            initRecyclerView();
            loadData(shopTypeId);
            initListener();
    }

    private void initRecyclerView() {
        initRecyclerAndAdapter(2);
        initLoadMore();
    }

    public void loadData(long shopTypeId) {
        if(mViewModel != null){
            // With -1 the nation's goods are loaded with an empty keyword, otherwise the
            // category's goods; both requests ask for 10 items per page.
            if(shopTypeId == -1){
                mViewModel.loadSeckillPage(mViewModel.getPageInfo().getPage(),10,nation,"");
            }else {
                mViewModel.loadSeckillByType(shopTypeId,mViewModel.getPageInfo().getPage(),10);
            }
        }
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        //used loadmore not need refresh
        return null;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {
        // The fragment's pageInfo is handed to the model again before loadData reads its page for
        // the next request.
        mViewModel.setPageInfo(pageInfo);
        loadData(shopTypeId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the click listener, which calls back into this fragment, and clears the model's
        // reference to the adapter.
        if(mViewModel.getLimitBuyAdapter() != null){
            mViewModel.getLimitBuyAdapter().setOnItemClickListener(null);
            mViewModel.setLimitBuyAdapter(null);
        }
    }
}
