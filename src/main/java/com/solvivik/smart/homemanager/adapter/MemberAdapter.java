/*
 * Binds family members to rows with a circular avatar, nickname, account and role label, and hides
 * the divider on the last member. The role label depends first on member status, then on role. The
 * last-row check relies on the list handed to setMembers.
 */
package com.solvivik.smart.homemanager.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.impl.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 家庭成员列表适配器。
 * 根据成员状态显示"等待加入"或按角色显示"管理员/拥有者/普通成员"，
 * 并对列表最后一项隐藏分隔线
 */
public class MemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    /**
     * A separate member list used only to find the last row; it must match the adapter's rows in
     * length for the divider rule.
     */
    private List<MemberBean> members;

    public MemberAdapter() {
        super(R.layout.item_member);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MemberBean item) {
        ImageView ivHead = holder.getView(R.id.ivUserLogo);
        ImageLoader.getInstance().loadCircleWithPlaceholder(item.getHeadPic(), ivHead, R.drawable.icon_default_user_head_mifei);
        holder.setText(R.id.tvName, item.getNickName());
        holder.setText(R.id.tvAccount, item.getAccount());
        // 成员状态 1：等待加入
        if (item.getMemberStatus() == 1) {
            holder.setText(R.id.tvRole, R.string.family_wait_join);
        } else {
            String roleString;
            // 角色 1：管理员，2：拥有者，其余：普通成员
            if (item.getRole() == 1) {
                roleString = getContext().getString(R.string.thing_manager);
            } else if (item.getRole() == 2) {
                roleString = getContext().getString(R.string.thing_owner);
            } else {
                roleString = getContext().getString(R.string.family_ordinary_member);
            }
            holder.setText(R.id.tvRole, roleString);
        }
        // When members is null or empty, the divider visibility is not touched, so a recycled row
        // keeps its previous state. For example, with 5 members the divider is hidden only at
        // layout position 4.
        if (members != null && !members.isEmpty()) {
            if (holder.getLayoutPosition() == members.size() - 1) {
                holder.setGone(R.id.line, true);
            } else {
                holder.setGone(R.id.line, false);
            }
        }
    }

    public void setMembers(List<MemberBean> members) {
        this.members = members;
    }
}
