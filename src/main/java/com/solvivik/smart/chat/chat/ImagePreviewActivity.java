/*
 * Screen that pages through a list of image strings taken from the launching intent, after the
 * status bar is set. The pager's adapter is built from the "image_list" extra, and the starting
 * page is then picked from two optional integer extras.
 */
package com.solvivik.smart.chat.chat;

import android.view.LayoutInflater;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.chat.adapter.PreviewImageAdapter;
import com.solvivik.smart.chat.databinding.ActivityImagePreviewBinding;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * Description : <图片预览>
 */
@Route(path = "/chat/imagePreview")
public class ImagePreviewActivity extends BaseActivity<ActivityImagePreviewBinding, BaseViewModel> {

    @Override
    public ActivityImagePreviewBinding getBinding(LayoutInflater inflater) {
        return ActivityImagePreviewBinding.inflate(inflater);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBar(ImagePreviewActivity.this);
        initViewPager();
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    private void initViewPager(){
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("image_list");
        int postion = getIntent().getIntExtra("postion",0);
        PreviewImageAdapter previewImageAdapter = new PreviewImageAdapter(this,imageList);
        binding.viewpage.setAdapter(previewImageAdapter);
        // The Constant.type extra picks the start page first, and a nonzero "postion" extra is
        // applied after it and so wins: type 2 with postion 4 opens page 4. A zero in either extra
        // counts as absent, and with both zero the pager stays on its first page.
        if (getIntent().getIntExtra(Constant.type,0)!=0) {
            binding.viewpage.setCurrentItem(getIntent().getIntExtra(Constant.type,0),false);
        }
        if (postion!=0){
            binding.viewpage.setCurrentItem(postion,false);
        }
    }

}
