/*
 * Shows a searchable list of help-center problems. Pressing the keyboard's search action sends the
 * typed text to ResearchModel, and each result list its LiveData emits replaces the contents of a
 * HelpCenterListAdapter. Tapping a result opens the problem detail page with request code 100.
 * When that page returns, the search is run again with whatever text is still in the search field.
 * init must call initList before initListener, because initListener attaches listeners to the
 * adapter that initList creates.
 */
package com.solvivik.smart.feedback.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.util.KeyboardUtils;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.adapter.HelpCenterListAdapter;
import com.solvivik.smart.feedback.bean.ProblemBean;
import com.solvivik.smart.feedback.databinding.ActivityResearchBinding;
import com.solvivik.smart.feedback.viewmodel.ResearchModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/feedback/research")
public class ResearchActivity extends BaseActivity<ActivityResearchBinding, ResearchModel> implements View.OnClickListener, TextView.OnEditorActionListener {
    private HelpCenterListAdapter helpCenterAdapter;

    /**
     * The same list goes both to setNewInstance, which shows it, and to setProblems, which the
     * adapter uses to hide the divider on the last row; passing it to only one would leave the
     * divider check working on a different list.
     */
    private void updateList(List<ProblemBean> problemBeans) {
        helpCenterAdapter.setNewInstance(problemBeans);
        helpCenterAdapter.setProblems(problemBeans);

    }

    private void initList() {
        helpCenterAdapter = new HelpCenterListAdapter(new ArrayList<>());
        binding.recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewSearch.setAdapter(helpCenterAdapter);

        // The observer is tied to this activity's lifecycle, and every emission replaces the whole
        // list rather than appending to it.
        mViewModel.getResearchResults().observe(this, results -> {
            updateList(results);
        });
    }

    private void initListener() {
        helpCenterAdapter.setOnItemClickListener((adapter, view, position) -> {
            onProblemItemClick(adapter, view, position);
        });
        binding.helpCenterTop.cancelText.setOnClickListener(this);
        binding.helpCenterTop.helpEdit.setOnEditorActionListener(this);
        binding.helpCenterTop.backLayout.setOnClickListener(this);
    }

    /**
     * 点击问题列表某一项的处理
     *
     * @param baseQuickAdapter 列表适配器
     * @param view             view
     * @param position         position
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void onProblemItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The tapped item is read from the adapter's current data at the tapped position, so it
        // always matches what is on screen.
        ProblemBean problemBean = (ProblemBean) baseQuickAdapter.getData().get(position);
        if (problemBean == null) {
            return;
        }

        // The request code 100 is what onActivityResult matches to re-run the search after the
        // detail page closes; the problem's id tells that page which problem to show.
        ARouter.getInstance().build("/feedback/ProblemWebViewActivity")
                .withString("title", getResources().getString(R.string.mf_faq_problem_detail))
                .withInt("problem_detial", 1)
                .withLong("problemId", problemBean.getId())
                .navigation(this,100);
    }


    @Override
    public ActivityResearchBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityResearchBinding.inflate(layoutInflater);
    }

    @Override
    public String getToolBarTitle() {
        // The toolbar title comes from the launching intent's "title" extra and is null when the
        // caller did not set it.
        return getIntent().getStringExtra("title");
    }

    @Override
    public void init() {
        binding.helpCenterTop.backLayout.setVisibility(View.VISIBLE);
        initList();
        initListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail page re-runs the search, whatever the result code, using the
        // text currently in the search field.
        if(requestCode == 100){
            mViewModel.searchResearch(binding.helpCenterTop.helpEdit.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and back both hide the soft keyboard before leaving, so it does not stay open
        // over the previous screen.
        if (id == R.id.tv_cancel || id == R.id.rl_back) {
            KeyboardUtils.hideSoftInput(binding.helpCenterTop.container);
            onBackPressed();
        }
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the search action is handled. With empty text it returns false, so no search runs
        // and the keyboard's default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(textView.getText())) {
                return false;
            }
            // 关闭软键盘
            KeyboardUtils.hideSoftInput(binding.helpCenterTop.container);
            // The query is written back into helpEdit and then read from there, so this search and
            // the later re-search in onActivityResult both use the same field.
            binding.helpCenterTop.helpEdit.setText(textView.getText());
            mViewModel.searchResearch(binding.helpCenterTop.helpEdit.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onRightClick(View view) {
        // The toolbar's right button opens the add-feedback page without waiting for a result.
        ARouter.getInstance().build("/feedback/AddFeedBack")
                .withString("title", getResources().getString(R.string.help_and_feedback))
                .navigation();  // 跳转Feedback;
    }
}
