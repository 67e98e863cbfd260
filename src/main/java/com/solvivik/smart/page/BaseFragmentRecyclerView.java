/*
 * Fragment base for a paged, pull-to-refresh list with a single row layout. The subclass creates
 * the RecyclerView, SwipeRefreshLayout and BaseAdapter through the factories, which
 * initRecyclerAndAdapter calls and stores; initRefreshLayout and initLoadMore depend on those
 * fields, so they must come after it. Data flows from the subclass's onRefresh or onLoadMore
 * request into showDatas, which replaces or appends rows based on the shared pageInfo and advances
 * it. refresh resets pageInfo and disables load-more until the next page arrives.
 */
package com.solvivik.smart.page;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.view.SpacesItemDecoration;
import com.solvivik.smart.view.StaggeredDividerItemDecoration;
import com.solvivik.tuya.R;

import java.util.Collection;

/**
 * V is any row type; BaseAdapter binds each V to one item layout.
 */
public abstract class BaseFragmentRecyclerView<T extends ViewBinding, M extends BaseViewModel, V> extends BaseFragment<T, M> {

    //负责添加条目布局（递归）
    protected RecyclerView recyclerView;
    //负责递归刷新
    protected SwipeRefreshLayout swipeRefreshLayout;
    //负责添加条目的适配器
    protected BaseAdapter<V> adapter;
    //负责分页页码管理，适用于多个RecyclerView情况下独立管理分页
    protected PageInfo pageInfo = new PageInfo();

    /**
     * 接管RecyclerView的滚动事件
     */
    private void setScroolData() {
        //把滚动事件交给ScrollView处理
        recyclerView.setNestedScrollingEnabled(false);
        //Item大小不固定
        recyclerView.setHasFixedSize(false);
        //防止抢焦点
        recyclerView.setFocusable(false);
    }

    /**
     * 设置空布局
     */
    protected int createEmptyView(){
        //默认设置自带空布局
        return R.layout.empty_data_view;
    }

    /**
     * 初始化加载更多监听
     */
    protected void initLoadMore() {
        // Returns early until initRecyclerAndAdapter has stored an adapter.
        if (adapter == null) return;
        // 开启加载更多
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // The subclass's onLoadMore runs when the list reaches its end and should finish by
        // calling showDatas.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 初始化RecyclerView与Adapter
     *
     * @param orientationVertical
     */
    protected void initRecyclerAndAdapter(int orientationVertical) {
        // Sends 1 (LinearLayoutManager.VERTICAL) as the orientation and the argument as the layout
        // type: 1 is linear, 2 is grid, and anything else is staggered.
        initRecyclerAndAdapter(1, orientationVertical);
    }

    /**
     * 初始化下拉刷新控件
     */
    protected void initRefreshLayout(){
        // The field comes only from initRecyclerAndAdapter, so this method must run after it.
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The pull gesture calls refresh, which resets paging before onRefresh runs.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * 刷新操作//由ui层决定调用，设计到分页才有的
     */
    protected void refresh() {
        // The spinner is stopped right away; showDatas stops it again when data is shown.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // This keeps load-more from firing during the reload; only showDatas enables it again.
        if (adapter != null) {
            //注意，refresh之后loadMore是关闭的，需要开启，不然不加载更多
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        // The reset comes before onRefresh so the subclass's request and showDatas's first-page
        // check see the reset state, and the reload replaces the rows.
        pageInfo.reset();
        //内部逻辑
        onRefresh();
    }


    /**
     * 初始化展示数据
     */
    protected void showDatas(@NonNull Collection<? extends V> rows) {
        //不支持加载更多
        showDatas(rows,false);
    }

    /**
     * 设置RecyclerView的布局
     * @param layoutType 用于指定 layoutManager
     *   LayoutMode= 1 微线性
     *   LayoutMode= 2 网格
     *   LayoutMode 非线性
     * @param orientation : 布局显示的方向 ： LinearLayoutManager  .  HORIZONTAL  或者 LinearLayoutManager . VERTICAL
     */
    protected void initRecyclerAndAdapter(int orientation, int layoutType){
        //##1.获取View 检查空指针
        recyclerView = createRecyclerView();
        //创建刷新控件
        swipeRefreshLayout = createSwipeRefresh();
        // swipeRefreshLayout is stored even when there is no RecyclerView. The animator cast below
        // needs a SimpleItemAnimator, which the default animator is.
        if (recyclerView == null) return;
        //##2.设置数据
        setScroolData();
        //去掉动画，防止闪动
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //##3.设置布局
        if (layoutType == 1) {
            //设置线性布局：核心代码只有这一句
            //参数1：上下文环境；参数2：决定水平还是垂直；参数3：数据是否反转（递归一般为false）
            recyclerView.setLayoutManager( new LinearLayoutManager(getContext(), orientation, false));
        } else if (layoutType == 2) {
            // Grid with two spans in the requested orientation.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, orientation, false));
            // Each call adds another decoration, because RecyclerView keeps all added decorations.
            recyclerView.addItemDecoration(new SpacesItemDecoration(14, 15));
        } else {
            // Staggered mode uses two vertical spans (1 is StaggeredGridLayoutManager.VERTICAL)
            // and does not use the orientation argument.
            StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
            recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 10.0F, 2));
        }
        //##4.创建适配器
        adapter = createRecycleViewAdapter();
        // Animation and stable-id settings apply only when the factory returned an adapter.
        if (adapter != null) {
            adapter.setAnimationEnable(false);
        }
        // Stable ids must be set before setAdapter attaches observers, or RecyclerView rejects the
        // change.
        if (adapter != null) adapter.setHasStableIds(true);
        // The RecyclerView receives the factory's result whether it is an adapter or null; with
        // null, showDatas and initLoadMore return early.
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化展示数据
     */
    protected void showDatas(@NonNull Collection<? extends V> rows, boolean isOpenSimplePage) {
        //adapter为空
        if (adapter == null) return;

        // Each shown page ends the spinner from either refresh or load-more.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        //加载完成，允许再次加载更多
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        //Adapter设置数据
        if (pageInfo.isFirstPage()) {
            // 第一页刷新，直接替换数据
            if (rows!=null){
                // On the first page, null rows keep the existing list, but paging still advances
                // below.
                adapter.replaceData(rows);
            }
        } else {
            //列表非第一页，则添加数据
            adapter.addData(rows);
        }
        //判断是否是最后一页//设置加载完成或者加载结束
        if (rows != null && rows.size() < 10) {
            // 变回加载完成
            adapter.getLoadMoreModule().loadMoreEnd(true);
            // A short page (fewer than 10 rows) is taken as the last one: 3 rows calls
            // loadMoreEnd(true) and ends paging with the footer hidden, while 10 or more calls
            // loadMoreComplete so another page can load. isOpenSimplePage switches the footer to a
            // SimpleLoadMoreView.
            if (isOpenSimplePage){
                adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
            }
        } else {
            //加载完成，关闭无限滚动
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        //一页数据成功，更新到下一页
        pageInfo.nextPage();
        // pageInfo has advanced for every shown page, including the last; the full notify then
        // rebinds all rows.
        adapter.notifyDataSetChanged();
        // Sets the empty layout from createEmptyView each time data is shown; subclasses can
        // override that method.
        adapter.setEmptyView(createEmptyView());
    }

    //==============================================抽象方法====================================================

    /**
     * 初始化RecyclerView，内部直接new LinearLayoutManager即可
     * @return
     */
    protected abstract RecyclerView createRecyclerView();

    //创建刷新控件
    protected abstract SwipeRefreshLayout createSwipeRefresh();
    /**
     * 初始化Adapter
     * @return
     */
    protected abstract BaseAdapter<V> createRecycleViewAdapter();

    /**
     * Reload hook called by refresh after pageInfo is reset and load-more is disabled; it should
     * deliver the first page through showDatas.
     */
    protected abstract void onRefresh();

    /**
     * Next-page hook wired by initLoadMore; its results go to showDatas, which appends them.
     */
    protected abstract void onLoadMore();

}
