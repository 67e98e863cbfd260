/*
 * Lists the tap-to-run scenes held in the view model's no-condition-scene LiveData, with an
 * empty-state panel when there are none. Each display-mode change rebuilds the adapter. Here mode
 * 0 gives a single column and any other mode gives a two-column grid. The execute button runs a
 * scene through handleSceneClick, while the edit icon and a row tap open it for editing. A long
 * press asks the view model to confirm deletion. A true value on the delete-result LiveData and
 * pull-to-refresh both call loadScenes, and the resulting list update stops the refresh spinner.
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
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.scene.R;
import com.solvivik.smart.scene.adapter.TapRunAdapter;
import com.solvivik.smart.scene.databinding.FragmentTapRunBinding;
import com.solvivik.smart.scene.viewmodel.SceneViewModel;
import com.solvivik.smart.view.SpacesItemDecoration;

import java.util.List;

public class FragmentTapRun extends BaseFragment<FragmentTapRunBinding, SceneViewModel> {

    private TapRunAdapter adapter;

    /**
     * The lambda parameter named adapter shadows the field here. onChildClick, however, reads the
     * field, so positions resolve against the current TapRunAdapter.
     */
    private final OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        onChildClick(adapter, view, position);
    };

    private final OnItemClickListener onItemClickListener = (adapter, view, position) -> {
        onItemClick(adapter, view, position);
    };

    private final OnItemLongClickListener onItemLongClickListener = new OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            // Inside this anonymous class, adapter refers to the fragment's field, the adapter
            // currently attached.
            String sceneId = adapter.getItem(position).getId();
            mViewModel.confirmDeleteScene(activity, sceneId);
            return true;
        }
    };

    @Override
    public FragmentTapRunBinding getBinding(LayoutInflater inflater) {
        return FragmentTapRunBinding.inflate(inflater);
    }

    @Override
    protected boolean notSetStatusColor() {
        return true;
    }

    @Override
    public void init() {
        setupLayout(mViewModel.getDisplayMode());
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        mViewModel.getNoConditionScenesLiveData().observe(getViewLifecycleOwner(), this::updateList);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshData();
        });

        binding.btnCreate.setOnClickListener(this::onAddClick);
        mViewModel.getDisplayModeLiveData().observe(getViewLifecycleOwner(), this::setupLayout);
        mViewModel.getDeleteResultLiveData().observe(getViewLifecycleOwner(), this::onSceneChanged);
    }

    private void updateList(List<SceneBean> sceneList) {
        // Stops the spinner first, in both branches, so a pull-to-refresh ends whether the list is
        // empty or not.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (sceneList.size() == 0) {
            binding.llEmpty.setVisibility(View.VISIBLE);
            // For an empty list, the adapter's current data list is emptied in place and a full
            // data-set change is signalled, so no stale rows stay visible under the empty-state
            // panel.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.setNewInstance(sceneList);
            binding.llEmpty.setVisibility(View.GONE);
        }
    }

    private void refreshData() {
        mViewModel.loadScenes();
    }

    private void onAddClick(View view) {
        mViewModel.onAddSceneTap(getActivity());
    }

    private void onSceneChanged(Boolean isDeleted) {
        // Only a true result reloads. A false result leaves the list as it is.
        if (isDeleted) {
            mViewModel.loadScenes();
        }
    }

    private void onChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The two child views are told apart by id, and clicks on any other registered child are
        // ignored.
        if (view.getId() == R.id.tvExecute) {
            mViewModel.handleSceneClick(getActivity(), adapter.getItem(position));
        } else if (view.getId() == R.id.iv_edit) {
            mViewModel.editScene(adapter.getItem(position), getActivity());
        }
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        mViewModel.editScene(adapter.getItem(position), getActivity());
    }

    private void setupLayout(int displayMode) {
        // A new adapter is built on every call, seeded with the last published list so rows
        // survive a layout switch. The listeners are reattached because they belong to the adapter
        // object.
        adapter = new TapRunAdapter(displayMode);
        adapter.setNewInstance(mViewModel.getNoConditionScenesLiveData().getValue());
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);

        // Mode 0 shows a plain list, any other mode a two-column grid
        if (displayMode == 0) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Removing index 0 drops the spacing decoration that the grid branch adds. The grid
            // branch adds it only when the count is 0, so switching back and forth never stacks
            // copies.
            if (binding.recyclerView.getItemDecorationCount() > 0) {
                binding.recyclerView.removeItemDecorationAt(0);
            }
        } else {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            if (binding.recyclerView.getItemDecorationCount() == 0) {
                binding.recyclerView.addItemDecoration(new SpacesItemDecoration(14, 14));
            }
        }
        binding.recyclerView.setAdapter(adapter);
    }


}
