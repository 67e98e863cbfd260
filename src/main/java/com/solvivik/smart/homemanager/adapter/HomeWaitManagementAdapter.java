/*
 * Binds homes to rows in the same layout as the home list and sets each row's name text.
 */
package com.solvivik.smart.homemanager.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.utils.AppUtil;

import java.util.List;

/**
 * 待加入家庭列表适配器。
 * 用于"等待加入家庭"卡片列表，展示家庭名称
 */
public class HomeWaitManagementAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    public HomeWaitManagementAdapter(@Nullable List<HomeBean> data) {
        super(R.layout.item_home_management, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {

        // Rooms are read from the SDK data instance by home id rather than from the home object,
        // and a null result counts as 0.
        List<RoomBean> roomList = ThingHomeSdk.getDataInstance().getHomeRoomList(item.getHomeId());

        helper.setText(R.id.tvName, item.getName());
        String roomCount = (roomList == null ? 0 : roomList.size()) + getContext().getString(R.string.mf_family_a_unit) + getContext().getString(R.string.mf_family_rooms);
        String deviceCount = item.getDeviceList().size() + getContext().getString(R.string.mf_family_a_unit) + getContext().getString(R.string.mf_family_devices);

        // Members are looked up by home id, and a null result counts as 0. For example, 4 members
        // yield 4 followed by the unit and member strings.
        List<MemberBean> members = AppUtil.getMembers(item.getHomeId());
        String memberCount = (members != null ? members.size() : 0) + getContext().getString(R.string.mf_family_a_unit) + getContext().getString(R.string.mf_family_members);
    }
}
