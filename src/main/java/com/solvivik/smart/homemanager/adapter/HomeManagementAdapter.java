/*
 * Binds each home to a row showing its name and a summary text built from its room count and
 * member count. Member data comes from AppUtil by home id, not from the home object.
 */
package com.solvivik.smart.homemanager.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.utils.AppUtil;

import java.util.List;

/**
 * 家庭列表适配器。
 * 展示家庭名称及房间数 / 成员数
 */
public class HomeManagementAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    public HomeManagementAdapter(@Nullable List<HomeBean> data) {
        super(R.layout.item_home_management, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        helper.setText(R.id.tvName, item.getName());

        helper.setGone(R.id.tvDes, true);
        List<RoomBean> rooms = item.getRooms();
        // A null room list counts as 0. For example, 3 rooms and 2 members give 3 + unit + rooms,
        // then "/", then 2 + unit + members.
        String roomAndDevice = (rooms == null ? 0 : rooms.size()) + getContext().getString(R.string.mf_family_a_unit) + getContext().getString(R.string.mf_family_rooms);
        String deviceStr = item.getDeviceList().size() + getContext().getString(R.string.mf_family_a_unit) + getContext().getString(R.string.mf_family_devices);
        List<MemberBean> members = AppUtil.getMembers(item.getHomeId());
        String memberStr = (members != null ? members.size() : 0) + getContext().getString(R.string.mf_family_a_unit) + getContext().getString(R.string.mf_family_members);
        helper.setText(R.id.tvDes, roomAndDevice + "/" + memberStr);
    }
}
