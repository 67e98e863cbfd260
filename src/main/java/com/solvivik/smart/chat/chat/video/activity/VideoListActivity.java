/*
 * Shows a vertical list of videos and opens the video screen for a tapped item. init sets the
 * status bar, then initList starts the load, attaches an empty adapter and observes the view
 * model's LiveData. initListener then adds the click handler, and it must run after initList
 * because it uses the adapter that initList creates.
 */
package com.solvivik.smart.chat.chat.video.activity;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.VideoListBean;
import com.solvivik.smart.chat.R;
import com.solvivik.smart.chat.chat.video.adapter.VideoListAdapter;
import com.solvivik.smart.chat.chat.video.viewmodle.VideoListModel;
import com.solvivik.smart.chat.databinding.ActivityVideoListBinding;
import com.solvivik.smart.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : <视频列表>
 */
@Route(path = "/chat/videoList")
public class VideoListActivity extends BaseActivity<ActivityVideoListBinding, VideoListModel> {

    private VideoListAdapter videoAdapter;

    private void showVideoList(List<VideoListBean> videoListBeans) {
        // Each emitted list replaces all of the adapter's data, and the empty list the view model
        // posts on network failure clears the rows.
        videoAdapter.setNewInstance(videoListBeans);
    }

    private void initList() {
        // The request starts before the observer is attached; LiveData keeps its last value, so a
        // result posted earlier still reaches the observer.
        mViewModel.loadVideoList();

        videoAdapter = new VideoListAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(videoAdapter);

        mViewModel.getVideoListLiveData().observe(this, this::showVideoList);
    }

    private void initListener() {
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoListBean videoListBean = (VideoListBean) adapter.getData().get(position);
            if (videoListBean == null) {
                return;
            }
            // The item's isVideoSrc flag and source string become the isVideoSrc and videoPath
            // extras that VideoActivity reads in init.
            ARouter.getInstance()
                    .build("/chat/Video")
                    .withBoolean("isVideoSrc", videoListBean.isVideoSrc())
                    .withString("videoPath", videoListBean.getVideoSrc())
                    .navigation();

        });
    }

    @Override
    public ActivityVideoListBinding getBinding(LayoutInflater inflater) {
        return ActivityVideoListBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_chat_video_list);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarNoFit(this);
        setFullStatusBar(R.color.white);
        initList();
        initListener();
    }
}
