/*
 * Final diagnosis step. init observes the view model's status code and shows a matching icon and
 * text. The confirm button finishes the hosting activity rather than popping the fragment.
 */
package com.solvivik.smart.user.settings.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.FragmentNetworkResultBinding;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.user.settings.viewmodel.NetworkActViewModel;

public class FragmentNetworkResult extends BaseFragment<FragmentNetworkResultBinding, NetworkActViewModel> {
    @Override
    public FragmentNetworkResultBinding getBinding(LayoutInflater inflater) {
        return FragmentNetworkResultBinding.inflate(inflater);
    }
    @Override
    public void init() {
        // Each new status value redraws the icon and text, so a later update replaces the earlier
        // result.
        mViewModel.getStatusCode().observe(this, this::updateSignalStatus);
        binding.btnConfirm.setOnClickListener(this::onBackClick);
    }
    /**
     * 更新网络信号状态显示
     * @param statusCode 状态码 (1=信号强, 2=信号弱, 其他=无信号)
     */
    private void updateSignalStatus(Integer statusCode) {
        // The Integer is unboxed for each comparison. For example, 2 selects the weak-signal icon
        // and text, while 0 or 3 falls through to the no-signal case.
        if (statusCode==1) {
            // 强信号状态显示
            binding.ivCheckResultState.setImageResource(R.drawable.icon_signal_is_strong);
            binding.tvDes.setText(R.string.mf_user_the_network_signal_is_strong);
        } else if (statusCode==2) {
            // 弱信号状态显示
            binding.ivCheckResultState.setImageResource(R.drawable.icon_signal_is_weak);
            binding.tvDes.setText(R.string.mf_user_network_signal_is_weak);
        } else {
            // 无信号/其他状态显示
            binding.ivCheckResultState.setImageResource(R.drawable.icon_no_signal);
            binding.tvDes.setText(R.string.mf_user_no_signal);
        }
    }
    /**
     * 返回按钮点击事件处理
     * @param v 被点击的视图
     */
    private void onBackClick(View v) {
        // 关闭当前Activity
        getActivity().finish();
    }
}
