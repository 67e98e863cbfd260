/*
 * Shows common problem categories in a three-column grid and popular problems in a vertical list,
 * both fed by the view model's LiveData. init sets up the toolbar's right button, builds the
 * lists, wires the listeners and formats the feedback hint. The listeners must come after initList
 * because they attach to the adapters it creates. Taps route through ARouter to problem type,
 * problem detail, search, more-problems, my-feedback and add-feedback screens. Returning from a
 * problem detail reloads the popular list.
 */
package com.solvivik.smart.feedback.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Spannable;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.adapter.HelpCenterListAdapter;
import com.solvivik.smart.feedback.bean.ProblemBean;
import com.solvivik.smart.feedback.databinding.ActivityHelpCenterBinding;
import com.solvivik.smart.feedback.viewmodel.HelpCenterViewModel;
import com.solvivik.smart.utils.PartClickUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/feedback/HelpCenter")
public class HelpCenterActivity extends BaseActivity<ActivityHelpCenterBinding, HelpCenterViewModel> implements View.OnClickListener, View.OnTouchListener {
    /**
     * Adapter for the grid of common problem categories.
     */
    private HelpCenterListAdapter mAdapter;
    /**
     * Adapter for the list of popular problems.
     */
    private HelpCenterListAdapter adapters;

    // Shows at most five common problems, followed by an "others" entry
    private void onCommonProblemsChanged(List list) {
        // Example: eight categories become the first five plus the others cell, six cells in all;
        // five or fewer are shown unchanged.
        if (list.size() > 5) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < list.size() && i <= 4; i++) {
                arrayList.add((ProblemBean) list.get(i));
            }
            ProblemBean problemBean = new ProblemBean();
            problemBean.setName(getString(R.string.mf_faq_others_question));
            // The synthetic entry uses the same label string for both its name and its icon.
            problemBean.setIcon(getString(R.string.mf_faq_others_question));
            problemBean.setType(1);
            arrayList.add(problemBean);
            this.mAdapter.setNewInstance(arrayList);
            return;
        }
        this.mAdapter.setNewInstance(list);
    }

    private void onPopularProblemsChanged(List list) {
        ArrayList arrayList = new ArrayList();
        // Keeps at most the first ten; the same list is passed to setProblems and shown.
        for (int i = 0; i < list.size() && i < 10; i++) {
            arrayList.add((ProblemBean) list.get(i));
        }
        this.adapters.setProblems(arrayList);
        this.adapters.setNewInstance(arrayList);
    }

    private void onCommonProblemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The appended "others" cell (only there with more than five types, making six cells)
        // opens the more-problems page rather than a problem type page.
        if (baseQuickAdapter.getData().size() > 5 && position == baseQuickAdapter.getData().size() - 1) {
            ARouter.getInstance().build("/feedback/morePopur").navigation(this);
            return;
        }
        ProblemBean problemBean = (ProblemBean) baseQuickAdapter.getData().get(position);
        if (problemBean == null) {
            return;
        }
        ARouter.getInstance().build("/feedback/HelpCenterProblemType").withLong("problemId", problemBean.getId()).withString("title", getResources().getString(R.string.mf_faq_problem_type)).navigation(this);
    }

    private void onPopularProblemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ProblemBean problemBean = (ProblemBean) baseQuickAdapter.getData().get(position);
        if (problemBean == null) {
            return;
        }
        // Opened with request code 100, so coming back triggers a reload of the popular list in
        // onActivityResult.
        ARouter.getInstance().build("/feedback/ProblemWebViewActivity").withString("title", getResources().getString(R.string.mf_faq_problem_detail)).withInt("problem_detial", 1).withLong("problemId", problemBean.getId()).navigation(this, 100);
    }

    private void configureRecyclerView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
    }

    private void initList() {
        configureRecyclerView(this.binding.recyclerViewProblem);
        configureRecyclerView(this.binding.recyclerViewPopur);
        // Loads are requested before the adapters exist. The observer callbacks use mAdapter and
        // adapters, so those fields must be assigned before LiveData first delivers a value.
        this.mViewModel.loadCommonProblems();
        this.mViewModel.getCommonProblems().observe(this, list -> onCommonProblemsChanged(list));
        this.mAdapter = new HelpCenterListAdapter(new ArrayList<>());
        this.binding.recyclerViewProblem.setLayoutManager(new GridLayoutManager(this, 3));
        this.binding.recyclerViewProblem.setAdapter(this.mAdapter);
        this.mViewModel.loadPopularProblems();
        this.mViewModel.getPopularProblems().observe(this, list -> onPopularProblemsChanged(list));
        this.adapters = new HelpCenterListAdapter(new ArrayList<>());
        this.binding.recyclerViewPopur.setLayoutManager(new LinearLayoutManager(this));
        this.binding.recyclerViewPopur.setAdapter(this.adapters);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        this.mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onCommonProblemClick(baseQuickAdapter, view, position));
        this.adapters.setOnItemClickListener((baseQuickAdapter, view, position) -> onPopularProblemClick(baseQuickAdapter, view, position));
        this.binding.tvMore.setOnClickListener(this);
        this.binding.helpCenterTop.tvSearch.setOnClickListener(this);
        // Search opens from the touch listener on the whole search layout rather than from a
        // click.
        this.binding.helpCenterTop.searchLayout.setOnTouchListener(this);
        this.binding.tvFeedback.setOnClickListener(this);
    }

    @Override
    public ActivityHelpCenterBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityHelpCenterBinding.inflate(layoutInflater);
    }

    @Override
    public String getToolBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void init() {
        initRightButton();
        initList();
        // Must follow initList, which creates the adapters these listeners attach to.
        initListener();
        showFeedbackHint();
    }

    private void initRightButton() {
        setRightVisible(true);
        setRightText(getResources().getString(R.string.mf_faq_my_feedback));
        setRightTextColor(getResources().getColor(R.color.titleColor));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            this.mViewModel.loadPopularProblems();
        }
    }

    @Override
    public void onRightClick(View view) {
        ARouter.getInstance().build("/feedback/myFeedBack").withString("title", getResources().getString(R.string.mf_faq_my_feedback)).navigation(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only tvMore and tv_feedback lead anywhere here; other views registered with this
        // listener fall through to the return.
        if (id == R.id.tvMore) {
            ARouter.getInstance().build("/feedback/HelpCenterProblemType").withInt("moreType", 1).withString("title", getResources().getString(R.string.mf_faq_problem_type)).navigation(this);
        } else {
            if (id != R.id.tv_feedback) {
                return;
            }
            ARouter.getInstance().build("/feedback/AddFeedBack").withString("title", getResources().getString(R.string.help_and_feedback)).navigation(this);
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Value 1 is MotionEvent.ACTION_UP, so search opens once per tap, on release. Returning
        // true for every event keeps the layout receiving the rest of the gesture.
        if (motionEvent.getAction() != 1) {
            return true;
        }
        ARouter.getInstance().build("/feedback/research").withInt("searchType", 0).navigation(this);
        return true;
    }

    private void showFeedbackHint() {
        String string = getResources().getString(R.string.mf_common_problem_feedback_all);
        String str = string + " " + getResources().getString(R.string.mf_common_problem_feedback_select);
        // The colour range runs from the end of the first part, including the separating space;
        // the underline starts one character later and skips the space. Example: a 12-character
        // first part in a 20-character string gets colour over 12–20 and underline over 13–20.
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        Spannable spannableColorSpan = PartClickUtil.setColorSpan(this, str, R.color.feedback_underline_text_color, string.length(), str.length(), 18);
        spannableColorSpan.setSpan(new UnderlineSpan(), string.length() + 1, str.length(), 33);
        this.binding.tvFeedback.setText(spannableColorSpan);
    }
}
