/*
 * Inflates FragmentH5ShopBinding, uses the shop status bar colour and registers itself as the
 * click listener on progressMessage. A click from a view with id tvBind opens RuoYuanH5Activity.
 */
package com.solvivik.smart.shop.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.shop.R;
import com.solvivik.smart.shop.activity.RuoYuanH5Activity;
import com.solvivik.smart.shop.databinding.FragmentH5ShopBinding;
import com.solvivik.smart.shop.viewmodel.H5ShopModel;

public class H5ShopFragment extends BaseFragment<FragmentH5ShopBinding, H5ShopModel> implements View.OnClickListener {

    @Override
    public FragmentH5ShopBinding getBinding(LayoutInflater inflater) {
        return FragmentH5ShopBinding.inflate(inflater);
    }

    @Override
    protected int statusBarColor() {
        return R.color.shop_status_bar_color;
    }

    @Override
    public void init() {
        // initView has no steps, so init only registers the click listener.
        initView();
        bindClickListeners();
    }

    private void initView() {
    }

    private void bindClickListeners() {
        binding.progressMessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        if (v.getId() == R.id.tvBind) {
            startActivity(new Intent(requireActivity(), RuoYuanH5Activity.class));
        }
    }
}
