/*
 * Shows one category of help-center problems in a list and opens a detail page when an item is
 * tapped. init reads the three arguments and builds the adapter. Every onResume asks the view
 * model to load data for those arguments and then attaches an observer to the matching LiveData.
 * The popular type is recognised by comparing problemType with a string resource, and moreType
 * decides which of the two update paths may toggle the empty view.
 */
package com.solvivik.smart.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.adapter.HelpCenterListAdapter;
import com.solvivik.smart.feedback.bean.ProblemBean;
import com.solvivik.smart.feedback.databinding.FragmentProblemTypeBinding;
import com.solvivik.smart.feedback.viewmodel.ProblemTypeModel;

import java.util.ArrayList;
import java.util.List;

public class ProblemTypeFragment extends BaseFragment<FragmentProblemTypeBinding, ProblemTypeModel> {

    /**
     * Filled from the fragment arguments in init and passed unchanged to loadProblems on each
     * resume.
     */
    private String problemType;
    private long problemId;
    private int moreType;
    private HelpCenterListAdapter adapter;

    @Override
    public FragmentProblemTypeBinding getBinding(LayoutInflater inflater) {
        return FragmentProblemTypeBinding.inflate(inflater);
    }

    private void observeProblems(String problemType) {
        // Old observers are removed first because loadProblems runs on every onResume; without
        // this, each resume would add one more observer and the list would be updated several
        // times per value.
        mViewModel.getProblems().removeObservers(this);
        mViewModel.getFilteredProblems().removeObservers(this);
        if (problemType.equals(getResources().getString(R.string.mf_faq_popur_problem_type))) {
            mViewModel.getProblems().observe(this, problems -> {
                updatePopularList(problems);
            });
        } else {
            mViewModel.getFilteredProblems().observe(this, problems -> {
                updateMoreList(problems);
            });
        }
    }

    private void updatePopularList(List problemBeans) {
        adapter.setProblems(problemBeans);
        adapter.setNewInstance(problemBeans);
        // For the popular list the empty view is toggled only when moreType is 0; updateMoreList
        // does the same only when moreType is 1.
        if (moreType == 0) {
            binding.llEmpty.setVisibility(problemBeans.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void updateMoreList(List problemBeans) {
        adapter.setProblems(problemBeans);
        adapter.setNewInstance(problemBeans);
        if (moreType == 1) {
            binding.llEmpty.setVisibility(problemBeans.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's own data at the tapped position and cast to
        // ProblemBean.
        ProblemBean problem = (ProblemBean) adapter.getData().get(position);
        if (problem == null) {
            return;
        }

        // The detail route receives the problem id, a title, and a fixed problem_detial flag of 1.
        ARouter.getInstance().build("/feedback/ProblemWebViewActivity").withString("title", getResources().getString(R.string.mf_faq_problem_detail)).withInt("problem_detial", 1).withLong("problemId", problem.getId()).navigation();
    }

    public static ProblemTypeFragment newInstance(String problemType, long problemId, int moreType) {
        ProblemTypeFragment fragment = new ProblemTypeFragment();

        // Arguments go through a Bundle so the values are restored when the system recreates the
        // fragment.
        Bundle args = new Bundle();
        args.putString("problemType", problemType);
        args.putLong("problemId", problemId);
        args.putInt("moreType", moreType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected boolean notSetStatusColor() {
        return true;
    }

    public void loadProblems(String problemType, long problemId, int moreType) {
        // Until the view model exists, nothing is loaded or observed.
        if (mViewModel != null) {
            // There are three cases. The popular type with moreType 1 calls loadProblems. The
            // popular type with any other moreType calls loadFilteredProblems(problemId, 1). Any
            // other type calls loadFilteredProblems(problemId, 2).
            if (problemType.equals(getResources().getString(R.string.mf_faq_popur_problem_type))) {
                if (moreType == 1) {
                    mViewModel.loadProblems(); //热门
                } else {
                    mViewModel.loadFilteredProblems(problemId, 1);
                }
            } else {
                mViewModel.loadFilteredProblems(problemId, 2);
            }

            observeProblems(problemType);
        }
    }

    @Override
    public void init() {
        if (getArguments() == null) return;

        problemType = getArguments().getString("problemType");
        problemId = getArguments().getLong("problemId");
        moreType = getArguments().getInt("moreType");

        initListener();
    }

    private void initListener() {
        adapter = new HelpCenterListAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadProblems(problemType, problemId, moreType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener and the field on destroy drops the adapter's hold on the lambda
        // that captures this fragment.
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
            adapter = null;
        }
    }
}
