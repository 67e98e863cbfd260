/*
 * Running diagnosis step. It observes the view model's progress and moves the bar, and once a
 * value of 100 or more arrives it asks the view model to switch to step 3, the result.
 */
package com.solvivik.smart.user.settings.fragment;

import android.view.LayoutInflater;

import com.solvivik.module.user.databinding.FragmentNetworkStartingBinding;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.user.settings.viewmodel.NetworkActViewModel;

public class FragmentNetworkStarting extends BaseFragment<FragmentNetworkStartingBinding, NetworkActViewModel> {
    @Override
    public FragmentNetworkStartingBinding getBinding(LayoutInflater inflater) {
        return FragmentNetworkStartingBinding.inflate(inflater);
    }


    @Override
    public void init() {
        mViewModel.getProgressData().observe(this, this::updateProgress);
    }


    private void updateProgress(Integer newProgress) {
        // Progress only updates the bar, and only triggers the switch, while the bar view exists.
        if (binding.progressBar != null) {
            binding.progressBar.setProgress(newProgress);
            // Using >= rather than == lets an overshooting value still advance. Every such update
            // calls switchFragment again.
            if (newProgress >= 100) {
                mViewModel.switchFragment(3, getParentFragmentManager(), getActivity());
            }
        }
    }

}
