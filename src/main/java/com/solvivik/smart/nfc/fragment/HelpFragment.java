/*
 * Shows one help step, a picture plus its title text, both taken from the lead bean passed at
 * construction.
 */
package com.solvivik.smart.nfc.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.nfc.bean.ProductHelpStepBean;
import com.solvivik.smart.nfc.databinding.FragmentHelpBinding;
import com.solvivik.smart.nfc.modules.HelpViewModel;

public class HelpFragment extends BaseFragment<FragmentHelpBinding, HelpViewModel> {
    private ProductHelpStepBean.LeadBean leadBean;

    @Override
    public FragmentHelpBinding getBinding(LayoutInflater inflater) {
        return FragmentHelpBinding.inflate(inflater);
    }

    @Override
    public void init() {
        // The no-argument constructor leaves leadBean null, so such an instance shows nothing and
        // keeps the layout's defaults.
        if (leadBean == null) {
            return;
        }
        // Only URLs ending in ".gif" go through Glide's GIF decoder so they animate; everything
        // else, including an empty URL, is handed to ImageLoader.
        if (!TextUtils.isEmpty(leadBean.iconUrl) && leadBean.iconUrl.endsWith(".gif")) {
            Glide.with(this).asGif().load(leadBean.iconUrl).into(binding.tipIcon);
        } else {
            ImageLoader.getInstance().loadUrl(leadBean.iconUrl, binding.tipIcon);
        }
        binding.tipText.setText(leadBean.title);
    }

    public HelpFragment() {
    }

    public HelpFragment(ProductHelpStepBean.LeadBean leadBean) {
        this.leadBean = leadBean;
    }
}
