/*
 * Hosts the network diagnosis screen. It inflates its binding, sets the toolbar title, and in init
 * passes the support fragment manager to its NetworkActViewModel, which places the step fragments.
 * The start, running and result fragments in this package each ask the same view model type to
 * switch steps or read progress and status.
 */
package com.solvivik.smart.user.settings.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityNetworkDiagnosticBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.user.settings.viewmodel.NetworkActViewModel;

public class NetworkDiagnosticActivity extends BaseActivity<ActivityNetworkDiagnosticBinding, NetworkActViewModel> {
    @Override
    public ActivityNetworkDiagnosticBinding getBinding(LayoutInflater inflater) {
        return ActivityNetworkDiagnosticBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.network_diagnosis);
    }

    @Override
    public void init() {
        mViewModel.initFragments(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
