/*
 * Searches shop products for a keyword within a selected site country and keeps a local history of
 * searched keywords. init loads the sites and builds the result and history lists. It then
 * attaches listeners: site data shows the chosen flag, result data feeds showSearchResults, and a
 * text watcher keeps the keyword field in step with the input. A search starts from the keyboard's
 * search action, a tap on a history entry or a site change, and each resets paging first. History
 * rows live in the t_person1 table of a SQLite database opened in setupRecentList and closed in
 * onDestroy.
 */
package com.solvivik.smart.shop.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.util.KeyboardUtils;
import com.solvivik.smart.bean.SeckillDtoBean;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.page.BaseMultiAdapter;
import com.solvivik.smart.page.BaseMultiRecyclerView;
import com.solvivik.smart.shop.R;
import com.solvivik.smart.shop.adapter.LimitBuyAdapter;
import com.solvivik.smart.shop.adapter.SearchRecentAdapter;
import com.solvivik.smart.shop.bean.SiteBean;
import com.solvivik.smart.shop.databinding.ActivityShopSearchBinding;
import com.solvivik.smart.shop.sqlite.DBHelper;
import com.solvivik.smart.shop.viewmodel.ShopModel;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索商品页面
 */
public class ShopSearchActivity extends BaseMultiRecyclerView<ActivityShopSearchBinding, ShopModel, SeckillDtoBean> {
    /**
     * Set only by the text watcher, to the raw input or to an empty string when the box is
     * cleared. Load-more and site changes search with it.
     */
    private String keyword;//搜索框的数据
    /**
     * Cache of history rows filled by loadRecentSearches, newest first, each map holding a single
     * title entry.
     */
    private List<HashMap<String, String>> recentSearches;
    private SQLiteDatabase database;
    /**
     * Recomputed on every history load. clearKeyword uses it to decide whether to bring the
     * history panel back.
     */
    private boolean isHistoryEmpty;
    private SearchRecentAdapter recentAdapter;//历史搜索记录

    /**
     * Returns a new empty list for null or empty input; otherwise it tags each bean with type 2 in
     * place and returns the same list.
     */
    private List<SeckillDtoBean> wrapSearchResults(List<SeckillDtoBean> results) {
        if (results == null || results.isEmpty()) {
            return new ArrayList<>();
        }
        for (SeckillDtoBean item : results) {
            item.setType(2);
        }

        return results;
    }

    //最多拿出10条历史搜索记录
    private List<String> getRecentTitles() {
        List<String> recentTitles = new ArrayList<>();
        // Reads rows in cache order, newest first, and keeps indexes 0 to 9. With 15 rows cached,
        // the 10 newest titles are returned and the other 5 are skipped.
        for (int i = 0; i < recentSearches.size(); i++) {
            if (i <= 9) {
                HashMap<String, String> map = recentSearches.get(i);
                String title = map.get("title");
                recentTitles.add(title);
            }
        }
        return recentTitles;
    }

    /**
     * 保存历史
     *
     * @param keyword 插入的搜索词
     */
    private void saveRecentSearch(String keyword) {
        //保存搜索记录并刷新搜索记录列表
        ContentValues cv = new ContentValues();
        //传递参数
        cv.put("title", keyword);
        //判断数据库中添加的内容是否跟我们要添加的内容一样 如果一样，不添加到下面展示
        boolean isEquals = false;
        for (String recentTitle : getRecentTitles()) {
            // The keyword is compared as stored against the titles, and only the 10 most recent
            // are checked. An older match further back gets inserted again.
            if (TextUtils.equals(recentTitle, keyword)) {
                isEquals = true;
                break;
            }
        }

        if (!isEquals) {
            database.insert("t_person1", null, cv);
            // Reloads the cache without touching visibility, so the history panel stays as the
            // results view left it.
            loadRecentSearches(false);
        }
    }

    /**
     * 根据当前选中的站点过滤商品并显示
     *
     * @param index 选中的国家或地区索引
     * @param name  选中的国家或地区名称
     */
    private void applyFilter(int index, String name) {
        // The dialog was built from getSiteCountries and getSiteImgUrls, so index picks the
        // matching flag image.
        String imgSiteUrl = mViewModel.getSiteImgUrls()[index];
        ImageLoader.getInstance().loadCircle(imgSiteUrl, binding.includeShopSearch.ivNation);
        //更新选中的索引
        mViewModel.setSelectedIndex(index);
        //保存选中的站点
        mViewModel.saveSelectedSite(name);
        mViewModel.setSelectedCountry(name);
        //根据当前的站点与页码，去拉取数据
        pageInfo.reset();
        KeyboardUtils.hideSoftInput(binding.includeShopSearch.etSearch);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Same request as the other search entry points: the first page after the reset, the newly
        // chosen country and the current keyword.
        mViewModel.loadSeckillPage(pageInfo.getPage(), 10, mViewModel.getSelectedCountry(), keyword);
    }

    /**
     * 显示弹窗以选择过滤条件
     *
     * @param view 触发弹窗显示的视图
     */
    private void showFilterDialog(final View view) {
        // The stored selected index marks the checked row, and the user's choice comes back
        // through applyFilter.
        DialogUtil.showBottomListSelected(this, mViewModel.getSiteCountries(), mViewModel.getSiteImgUrls(), R.drawable.icon_home_selected,
                mViewModel.getSelectedIndex(), this::applyFilter);
    }

    /**
     * 显示搜索结果，如果没有数据显示空视图
     *
     * @param data 搜索结果数据
     */
    private void showSearchResults(List data) {
        //数据为空，显示空页面
        if ((data == null || data.isEmpty())
                && pageInfo.getPage() == 1) {
            // The empty view appears only for the first page, with the current input text
            // formatted into the tips string.
            binding.includeEmpty.container.setVisibility(View.VISIBLE);
            binding.includeEmpty.tvEmpty.setText(String.format(getString(R.string.mf_shop_empty_tips),
                    binding.includeShopSearch.etSearch.getText().toString().trim()));
            binding.searchRecyclerView.setVisibility(View.GONE);
        } else {
            // An empty page after the first one also lands here: wrapSearchResults turns it into
            // an empty list for showDatas, and the empty view stays hidden.
            binding.includeEmpty.container.setVisibility(View.GONE);
            binding.searchRecyclerView.setVisibility(View.VISIBLE);
            List<SeckillDtoBean> datas = wrapSearchResults(data);
            binding.includeRecent.recentContainer.setVisibility(View.GONE);
            showDatas(datas);
        }
        // The history panel is hidden in both branches once any result arrives.
        binding.includeRecent.recentContainer.setVisibility(View.GONE);
    }

    /**
     * 清除输入框中的关键字，并设置默认显示状态
     *
     * @param view 触发清除动作的视图
     */
    private void clearKeyword(View view) {
        // Setting empty text fires the text watcher, which also clears keyword and hides this
        // icon.
        binding.includeShopSearch.etSearch.setText("");
        binding.includeShopSearch.ivClearText.setVisibility(View.GONE);
        // Old results stay in their view; only the history panel comes back, and only when there
        // is history.
        binding.includeRecent.ivClear.setVisibility(isHistoryEmpty ? View.GONE : View.VISIBLE);
        binding.includeRecent.recentContainer.setVisibility(isHistoryEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * 处理搜索结果里的item点击跳转链接事件
     */
    private void onResultItemClick(BaseQuickAdapter adapter, View view, int position) {
        SeckillDtoBean shopItemBean = (SeckillDtoBean) adapter.getData().get(position);
        if (shopItemBean == null) {
            return;
        }
        AppUtil.openUrl(this, shopItemBean.getLink());
        mViewModel.submitDash(String.valueOf(shopItemBean.getId()), "productHits");
    }

    /**
     * 初始化设置监听器
     */
    private void initListener() {
        // The search bar stays hidden until showTopSite receives a non-empty site list.
        binding.includeShopSearch.getRoot().setVisibility(View.GONE);
        //搜索模块的监听器，搜索，地区选择，清除
        binding.includeShopSearch.llSelectNation.setOnClickListener(this::showFilterDialog);
        mViewModel.getSeckillData().observe(this, this::showSearchResults);
        binding.includeShopSearch.etSearch.setOnEditorActionListener(this::onEditorAction);
        binding.includeShopSearch.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches keep the clear icon in step with whether there is any text.
                if (TextUtils.isEmpty(s)) {
                    keyword = "";
                    binding.includeShopSearch.ivClearText.setVisibility(View.GONE);
                } else {
                    keyword = s.toString();
                    binding.includeShopSearch.ivClearText.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.includeShopSearch.ivClearText.setOnClickListener(this::clearKeyword);
        //搜索结果列表
        adapter.setOnItemClickListener(this::onResultItemClick);

        //前面的放大镜图标
        binding.includeShopSearch.searchIcon.setColorFilter(getResources().getColor(R.color.c_B5B5B5));
        //搜索框后退按钮
        binding.includeShopSearch.ivBack.setOnClickListener(this::onBackClick);
        //获取地区数据，展示国旗
        mViewModel.getSiteData().observe(this, this::showTopSite);
        //历史记录列表
        binding.includeRecent.ivClear.setOnClickListener(this::onClearHistoryClick);
        // recentAdapter exists by now because init calls setupRecentList before initListener.
        recentAdapter.setOnItemClickListener(this::onRecentItemClick);
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // There is no refresh layout on this screen, so only load-more is set up.
        initRecyclerAndAdapter(2);
        initLoadMore();
    }

    /**
     * 初始化方法，用于设置状态栏、加载站点信息、列表与监听等
     */
    @Override
    public void init() {
        //设置沉浸式状态栏
        if (Constants.versionCode == 11 || Constants.versionCode == 16) {
            // The status bar is styled only for these two versionCode values, each with its own
            // background colour.
            StatusBarUtil.setStatusBarDarkFont(this, false);
            if (Constants.versionCode == 16) {
                setFullStatusBar(R.color.user_main_bg);
            } else {
                setFullStatusBar(R.color.main_theme_color);
            }
        }
        //加载站点信息
        mViewModel.loadSites();
        //设置键盘获得焦点
        binding.includeShopSearch.etSearch.requestFocus();
        //初始化recyclerView
        initRecyclerView();
        //加载下面的历史数据
        setupRecentList();
        //各种监听
        initListener();
    }


    @Override
    protected void onLoadMore() {
        // Uses whatever page pageInfo now holds, together with the keyword from the watcher and
        // the saved country.
        mViewModel.loadSeckillPage(pageInfo.getPage(), 10, mViewModel.getSelectedCountry(), keyword);
    }


    @Override
    public ActivityShopSearchBinding getBinding(LayoutInflater inflater) {
        return ActivityShopSearchBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_shop_search);
    }

    @Override
    protected SwipeRefreshLayout createSwipeRefresh() {
        // No swipe layout: this screen has no pull-to-refresh, and onRefresh is empty.
        return null;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return binding.searchRecyclerView;
    }

    @Override
    protected BaseMultiAdapter<SeckillDtoBean> createRecycleViewAdapter() {
        // The type-2 beans from wrapSearchResults are drawn by the same adapter class as the
        // limited-time list.
        return new LimitBuyAdapter(null);
    }

    /**
     * 显示当前选中站点
     *
     * @param list 站点列表
     */
    private void showTopSite(List list) {
        //展示当前选中站点的国旗
        if (list.size() > 0) {
            // Picks the bean at the stored selected index. With three sites and index 1, the
            // second site's flag is shown.
            SiteBean siteBean = (SiteBean) list.get(mViewModel.getSelectedIndex());
            ImageLoader.getInstance().loadCircle(siteBean.getImgUrl(), binding.includeShopSearch.ivNation);
            binding.includeShopSearch.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        // An empty site list keeps the search bar hidden.
        binding.includeShopSearch.getRoot().setVisibility(View.GONE);
    }


    /**
     * 清除历史记录的点击
     */
    private void onClearHistoryClick(final View v) {
        clearHistory();
    }

    /**
     * 清除历史记录
     */
    private void clearHistory() {
        // A null where-clause deletes every row.
        database.delete("t_person1", null, null);
        // Reloads with isFlushView true, so the now empty history hides its panel and its clear
        // icon.
        loadRecentSearches(true);
        // Results and the empty view are hidden as well, leaving the area blank until the next
        // search.
        binding.includeEmpty.container.setVisibility(View.GONE);
        binding.searchRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 从数据库中查询历史记录
     */
    @SuppressLint("Recycle")
    private void loadRecentSearches(boolean isFlushView) {
        //查询历史记录
        recentSearches.clear();
        //因为要设置倒叙，所以sortOrder = "_id desc"
        Cursor cursor = database.query("t_person1",
                new String[]{"title"}, null, null, null, null, "_id desc");//设置倒叙，最新的数据再前面
        // Each row becomes a one-entry map keyed by title.
        while (cursor.moveToNext()) {
            HashMap<String, String> item = new HashMap<>();
            @SuppressLint("Range") String keyword = cursor.getString(cursor.getColumnIndex("title"));
            item.put("title", keyword);
            recentSearches.add(item);
        }
        cursor.close();
        isHistoryEmpty = recentSearches == null || recentSearches.isEmpty();
        if (isFlushView) {
            binding.includeRecent.recentContainer.setVisibility(isHistoryEmpty ? View.GONE : View.VISIBLE);
            binding.includeRecent.ivClear.setVisibility(isHistoryEmpty ? View.GONE : View.VISIBLE);
        }
        // When history is empty the adapter keeps its old list. The panel is hidden instead, but
        // only when isFlushView is true.
        if (!isHistoryEmpty) {
            recentAdapter.setNewInstance(getRecentTitles());
        }
    }


    /**
     * 初始化历史搜索记录界面
     */
    private void setupRecentList() {
        DBHelper helper = new DBHelper(this);
        // Opened once here and kept for the activity's lifetime; onDestroy closes it.
        database = helper.getWritableDatabase();
        //初始化历史数据
        recentSearches = new ArrayList<>();
        binding.includeRecent.recentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //适配器，底部的历史记录
        recentAdapter = new SearchRecentAdapter();
        binding.includeRecent.recentRecyclerView.setAdapter(recentAdapter);
        // Panel visibility is set on this first load.
        loadRecentSearches(true);
    }

    /**
     * 键盘点击事件回调，支持回车搜索
     */
    private boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Other editor actions fall through and return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //回车键
            if (!TextUtils.isEmpty(keyword)) {
                //搜索
                saveRecentSearch(keyword);
                // Saved before the request; a keyword already among the 10 newest titles is not
                // stored again.
                pageInfo.reset();
                mViewModel.loadSeckillPage(pageInfo.getPage(), 10, mViewModel.getSelectedCountry(), keyword);
                KeyboardUtils.hideSoftInput(binding.includeShopSearch.etSearch);
                // Returning true consumes the action. With an empty keyword the toast is shown and
                // false is returned.
                return true;
            }
            //输入为空
            showToast(getString(R.string.mf_shop_input_search_empty));
        }
        return false;
    }

    /**
     * item点击监听
     */
    private void onRecentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This local keyword hides the field. setText below fires the watcher, which copies the
        // text into the field so load-more and site changes use it. A tapped entry is not saved to
        // history again.
        String keyword = (String) adapter.getData().get(position);
        binding.includeShopSearch.etSearch.setText(keyword);
        //把光标放到最后
        binding.includeShopSearch.etSearch.setSelection(keyword.length());
        pageInfo.reset();
        KeyboardUtils.hideSoftInput(binding.includeShopSearch.etSearch);
        mViewModel.loadSeckillPage(pageInfo.getPage(), 10, mViewModel.getSelectedCountry(), keyword);
    }

    /**
     * 返回按钮点击
     */
    private void onBackClick(final View v) {
        KeyboardUtils.hideSoftInput(binding.includeShopSearch.etSearch);
        finish();
    }


    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if setupRecentList never ran.
        if (database != null) {
            database.close();
        }
    }
}
