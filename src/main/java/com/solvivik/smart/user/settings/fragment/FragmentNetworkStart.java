/*
 * First diagnosis step. Its only action is the start button, which asks the view model to show
 * step 2 through the fragment manager that hosts this fragment.
 */
package com.solvivik.smart.user.settings.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.solvivik.module.user.databinding.FragmentNetworkStartBinding;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.user.settings.viewmodel.NetworkActViewModel;

public class FragmentNetworkStart extends BaseFragment<FragmentNetworkStartBinding, NetworkActViewModel> {

    @Override
    public FragmentNetworkStartBinding getBinding(LayoutInflater inflater) {
        return FragmentNetworkStartBinding.inflate(inflater);
    }

    @Override
    public void init() {
        // 设置开始按钮点击监听器
        binding.btnStart.setOnClickListener(this::onStartClick);
    }

    //开始诊断
    private void onStartClick(View v) {
        // Uses getParentFragmentManager, the manager holding this fragment, so the step is swapped
        // in the same container. The running step later requests 3.
        mViewModel.switchFragment(2, getParentFragmentManager(), getActivity());
    }
}
