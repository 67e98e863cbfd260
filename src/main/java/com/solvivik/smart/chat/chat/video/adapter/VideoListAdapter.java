/*
 * Binds each VideoListBean row in item_video_list: the picture goes into ivVidoeImage with rounded
 * corners and the title into tv_video_name.
 */
package com.solvivik.smart.chat.chat.video.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.bean.VideoListBean;
import com.solvivik.smart.chat.R;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.utils.DpUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

    public VideoListAdapter(List<VideoListBean> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, VideoListBean videoListBean) {
        ImageView view = holder.getView(R.id.ivVidoeImage);
        // The corner radius is 10dp converted to pixels for the device density, and
        // icon_placeholder is passed as the placeholder drawable.
        ImageLoader.getInstance().loadRoundedBitmap(videoListBean.getPicture(), view, DpUtils.dp2px(10.0F), R.drawable.icon_placeholder);
        holder.setText(R.id.tv_video_name,videoListBean.getTitle());

    }
}
