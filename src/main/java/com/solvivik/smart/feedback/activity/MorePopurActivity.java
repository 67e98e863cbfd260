/*
 * Shows the common problems in a three-column grid and opens the problem-type screen for a tapped
 * entry. The view model loads the data and delivers it through LiveData to setListData, which
 * swaps the adapter's contents. initList must run before initListener, because the click listener
 * attaches to the adapter that initList creates.
 */
package com.solvivik.smart.feedback.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.adapter.HelpCenterListAdapter;
import com.solvivik.smart.feedback.bean.ProblemBean;
import com.solvivik.smart.feedback.databinding.ActivityMorePopurBinding;
import com.solvivik.smart.feedback.viewmodel.HelpCenterViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/feedback/morePopur")
public class MorePopurActivity extends BaseActivity<ActivityMorePopurBinding, HelpCenterViewModel> {
    private HelpCenterListAdapter adapter;

    @Override
    public ActivityMorePopurBinding getBinding(LayoutInflater inflater) {
        return ActivityMorePopurBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_faq_common_problem);
    }

    @Override
    public void init() {
        initList();
        initListener();
    }

    private void setListData(List list){
        // Replaces the adapter's whole data set with the delivered list rather than appending to
        // it.
        adapter.setNewInstance(list);
    }

    private void initList() {
        mViewModel.loadCommonProblems();
        // Each emission of the common-problems LiveData replaces the grid contents while this
        // activity's lifecycle is active.
        mViewModel.getCommonProblems().observe(this, problems -> setListData(problems));
        adapter = new HelpCenterListAdapter(new ArrayList<>());
        binding.recyclerViewProblem.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerViewProblem.setAdapter(adapter);

    }

    private void onProblemItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null entry at the tapped position is ignored, so nothing opens.
        ProblemBean bean = (ProblemBean) adapter.getData().get(position);
        if (bean == null) {
            return;
        }
        // No "moreType" extra is sent, so the target screen falls back to 0 and shows both the
        // popular and the all-problems tabs for this problem id.
        ARouter.getInstance().build("/feedback/HelpCenterProblemType")
                .withLong("problemId", bean.getId())
                .withString("title", getResources().getString(R.string.mf_faq_problem_type))
                .navigation();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, i) -> onProblemItemClick(adapter, view, i));
    }
}
