/*
 * Lists the automation scenes held in the view model's condition-scene LiveData, showing an
 * empty-state panel when there are none. Whenever the display-mode LiveData changes, the list is
 * rebuilt as a two-column grid or a single column. Tapping a row opens the scene for editing. The
 * switch icon toggles the scene's enabled state behind a loading indicator and reloads the list on
 * success, while a long press asks the view model to confirm deletion. Pull-to-refresh and that
 * reload both finish in updateList, which also stops the refresh spinner.
 */
package com.solvivik.smart.scene.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.solvivik.smart.base.BaseCallBack;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.scene.R;
import com.solvivik.smart.scene.adapter.AutomationAdapter;
import com.solvivik.smart.scene.databinding.FragmentAutomationBinding;
import com.solvivik.smart.scene.viewmodel.SceneViewModel;
import com.solvivik.smart.tuya.utils.LoadingUtil;
import com.solvivik.smart.view.SpacesItemDecoration;

import java.util.List;

public class FragmentAutomation extends BaseFragment<FragmentAutomationBinding, SceneViewModel> {

    /**
     * Replaced with a new instance on every display-mode change. The listeners read this field
     * when a click arrives, so positions always index into the adapter currently attached to the
     * RecyclerView.
     */
    private AutomationAdapter adapter;

    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
            SceneBean item = adapter.getData().get(position);
            mViewModel.editScene(item, getActivity());
        }
    };

    private final OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
            if (view.getId() == R.id.ivSwitch) {
                // The indicator is shown before the asynchronous toggle, and both callbacks hide
                // it, so it goes away on success and on failure alike.
                LoadingUtil.showLoading(getActivity());
                SceneBean item = adapter.getData().get(position);
                mViewModel.toggleSceneEnabled(item, new BaseCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LoadingUtil.hideLoading();
                        // Only a successful toggle reloads the list so the switch reflects the new
                        // state. On failure the list stays as it was.
                        mViewModel.loadScenes();
                    }

                    @Override
                    public void onFailure(String message) {
                        LoadingUtil.hideLoading();
                    }
                });
            }
        }
    };

    private final OnItemLongClickListener onItemLongClickListener = new OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            // Reads the item through the field rather than the callback's adapter argument, so the
            // scene id comes from the current adapter.
            String sceneId = adapter.getItem(position).getId();
            mViewModel.confirmDeleteScene(activity, sceneId);
            // Returning true marks the long press as handled, which keeps the view from also
            // treating it as an ordinary tap.
            return true;
        }
    };

    @Override
    public FragmentAutomationBinding getBinding(LayoutInflater inflater) {
        return FragmentAutomationBinding.inflate(inflater);
    }

    @Override
    protected boolean notSetStatusColor() {
        return true;
    }

    @Override
    public void init() {
        // Must run before initListener, which dereferences the adapter this call creates.
        setupAdapter(mViewModel.getDisplayMode());
        // The fragment view is the lifecycle owner here, so this observer is removed when the
        // view is destroyed.
        mViewModel.getConditionScenesLiveData().observe(getViewLifecycleOwner(), this::updateList);
        initListener();

        // LiveData delivers its current value to a new observer when it has one, so setupAdapter
        // may run a second time straight after the call in the first line of init.
        mViewModel.getDisplayModeLiveData().observe(getViewLifecycleOwner(), this::setupAdapter);
    }

    private void updateList(List<SceneBean> sceneList) {
        // An empty list only reveals the empty-state panel. The adapter still receives the empty
        // list, so no old rows remain.
        if (sceneList.size() == 0) {
            binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.llEmpty.setVisibility(View.GONE);
        }
        adapter.setNewInstance(sceneList);
        // Each published list ends a pull-to-refresh, because refreshData only triggers loadScenes
        // and never stops the spinner itself.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void refreshData() {
        mViewModel.loadScenes();
    }

    private void onAddClick(View view) {
        mViewModel.addScene(getActivity());
    }

    private void setupAdapter(int displayMode) {
        if (adapter != null) {
            adapter = null;
        }
        adapter = new AutomationAdapter(displayMode);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        // Seeds the new adapter with the last published list, so switching layouts keeps the rows
        // without another load.
        adapter.setNewInstance(mViewModel.getConditionScenesLiveData().getValue());

        // Mode 0 shows a two-column grid, any other mode a plain list
        if (displayMode == 0) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // The decoration is added only when none exists, so repeated switches into grid mode
            // do not stack spacing. List mode removes the one at index 0. For example, the
            // decoration count goes grid 1 → list 0 → grid 1.
            if (binding.recyclerView.getItemDecorationCount() == 0) {
                binding.recyclerView.addItemDecoration(new SpacesItemDecoration(14, 14));
            }
        } else {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (binding.recyclerView.getItemDecorationCount() > 0) {
                binding.recyclerView.removeItemDecorationAt(0);
            }
        }
        binding.recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });
        // The create button hands the host activity to the view model to start adding a scene.
        binding.btnCreate.setOnClickListener(this::onAddClick);
    }


}
