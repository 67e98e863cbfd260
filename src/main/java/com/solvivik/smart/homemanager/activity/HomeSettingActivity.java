/*
 * Shows and edits one home's settings: name, location, room count and member list. init reads the
 * home id and the home count from the intent and asks the view model to load the home. The
 * observers in initListener then fill the member list, the header rows and the buttons from its
 * LiveData. Name, location and room edits go ahead only when the view model reports the user as a
 * manager; otherwise a can't-operate dialog is shown. A map picker result (400) updates the home,
 * while a return from room management (100) or a true member-updated value reloads it.
 */
package com.solvivik.smart.homemanager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.solvivik.module.homemanager.R;
import com.solvivik.module.homemanager.databinding.ActivityHomeSettingBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.homemanager.adapter.MemberAdapter;
import com.solvivik.smart.homemanager.viewmodel.HomeSettingViewModel;
import com.solvivik.smart.manager.MapManager;
import com.solvivik.smart.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置家庭
 */
public class HomeSettingActivity extends BaseActivity<ActivityHomeSettingBinding, HomeSettingViewModel> {

    /**
     * Created with the activity and reused across reloads; its footer is added at most once.
     */
    private final MemberAdapter memberAdapter = new MemberAdapter();

    private long homeId;

    @Override
    public ActivityHomeSettingBinding getBinding(LayoutInflater inflater) {
        return ActivityHomeSettingBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.family_setting);
    }

    @Override
    public void init() {
        // The default of 1 covers a missing extra, so the remove button is also hidden when no
        // count was passed.
        if (getIntent().getIntExtra(Constant.type, 1) == 1) {
            binding.btnRemove.setVisibility(View.GONE);
        } else {
            binding.btnRemove.setVisibility(View.VISIBLE);
        }
        homeId = getIntent().getLongExtra("home_id", -1);
        // Loads the home for this id; the screen then fills in through the LiveData observers set
        // in initListener.
        mViewModel.loadHome(homeId);
        binding.homeNameView.title.setText(R.string.family_name);
        binding.homeLocationView.title.setText(R.string.family_location);
        binding.roomView.title.setText(R.string.room_manage);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(memberAdapter);
        initListener();
    }

    /**
     * 打开地图选点
     */
    private void openLocationPicker(View v) {
        MapManager.getInstance().openMap(this,
                mViewModel.getHome() == null ? -1 : mViewModel.getHome().getLon(),
                mViewModel.getHome() == null ? -1 : mViewModel.getHome().getLat(),
                mViewModel.getHome() == null ? "" : mViewModel.getHome().getGeoName(),
                getString(R.string.family_location), 400);
    }

    @SuppressLint("InflateParams")
    private void addAddMemberFooter() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_add_member, null);
        memberAdapter.addFooterView(view);
        view.setOnClickListener(v -> onAddMemberClick(v));
    }

    private void showHomeInfo(HomeBean home) {
        if (home == null) {
            return;
        }
        binding.homeNameView.subTitle.setText(home.getName());
        // An empty geo name shows the not-set placeholder instead of a blank row.
        binding.homeLocationView.subTitle.setText(TextUtils.isEmpty(home.getGeoName()) ? getString(R.string.thing_gesture_not_set) : home.getGeoName());
        showRoomCount(home);
    }

    @SuppressLint("SetTextI18n")
    private void showRoomCount(HomeBean home) {
        int roomCount = 0;
        if (home != null && home.getRooms() != null) {
            roomCount = home.getRooms().size();
        }
        // A null home or null room list counts as 0. For example, 3 rooms gives "3" followed by
        // the unit and rooms strings, with no spaces added.
        binding.roomView.subTitle.setText(roomCount + getString(R.string.mf_family_a_unit) + getString(R.string.mf_family_rooms));
    }

    private void onAddMemberClick(View v) {
        startActivity(new Intent(this, AddMemberActivity.class)
                .putExtra("home_id", homeId));
    }

    private void onMembersLoaded(List<MemberBean> memberBeans) {
        // The owner is moved to the front before the list goes to the adapter and to setMembers,
        // so both see the same order.
        List<MemberBean> memberBeans2 = sortOwnerFirst(memberBeans);
        memberAdapter.setNewInstance(memberBeans2);
        memberAdapter.setMembers(memberBeans2);
        // The footer check stops repeated member emissions from stacking several add-member rows.
        if (mViewModel.isManager() && memberAdapter.getFooterLayoutCount() == 0) {
            addAddMemberFooter();
        }

        if (!mViewModel.isOwner()) {
            // Only the text changes for non-owners; the click still goes to confirmExitHome in
            // both cases.
            binding.btnRemove.setText(R.string.family_remove);
        }
        // 当前是拥有者，并且成员数不少于2才可以转让家庭给他人
        if (mViewModel.isOwner() && memberBeans2.size() >= 2) {
            binding.transferFamilyOwnerView.setVisibility(View.VISIBLE);
        } else {
            binding.transferFamilyOwnerView.setVisibility(View.GONE);
        }

        // The header rows are refreshed from the view model's current home each time members
        // arrive, so name, location and room count follow each reload.
        showHomeInfo(mViewModel.getHome());
    }

    private void initListener() {
        mViewModel.getMemberUpdatedData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // On true, the home is loaded again with the stored id; false is ignored.
                    mViewModel.loadHome(homeId);
                }
            }
        });

        mViewModel.getMembersData().observe(this, memberBeans -> onMembersLoaded(memberBeans));

        mViewModel.getHomeNameData().observe(this, s -> showHomeName(s));

        mViewModel.getExitedData().observe(this, aBoolean -> onExitResult(aBoolean));

        memberAdapter.setOnItemClickListener((adapter, view, position) -> onMemberItemClick(adapter, view, position));

        binding.homeNameView.getRoot().setOnClickListener(v -> onNameClick(v));

        binding.homeLocationView.getRoot().setOnClickListener(v -> onLocationClick(v));

        binding.roomView.getRoot().setOnClickListener(v -> onRoomManageClick(v));

        binding.btnRemove.setOnClickListener(v -> onDeleteClick(v));

        binding.transferFamilyOwnerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's current list, which is in the owner-first order set by
                // sortOwnerFirst.
                final List<MemberBean> data = memberAdapter.getData();
                List<String> accountList = new ArrayList<String>();
                for (int i = 0; i < data.size(); i++) {
                    MemberBean bean = data.get(i);
                    // 角色 2 为家庭拥有者
                    if (bean != null && bean.getRole() != 2) {
                        accountList.add(bean.getAccount());
                    }
                }
                // Example: an owner plus two members gives a two-entry array of the non-owner
                // accounts for the picker.
                String[] accounts = new String[accountList.size()];
                accountList.toArray(accounts);
                mViewModel.showOwnerTransferPicker(HomeSettingActivity.this, accounts);
            }
        });

    }

    private void onNameClick(View v) {
        if (mViewModel.isManager()) {
            // Pre-fills the dialog with the current home name, or an empty string if no home is
            // loaded; the entered text goes to renameHome.
            DialogUtil.showInputDialogWithTitle(this,
                    getString(R.string.family_name),
                    mViewModel.getHome() == null ? "" : mViewModel.getHome().getName(),
                    getString(R.string.family_name_not_empty), "", s -> onNameEdited(s));

        } else {
            mViewModel.showCannotOperateDialog(this);
        }
    }

    private void onLocationClick(View v) {
        if (mViewModel.isManager()) {
            openLocationPicker(v);
        } else {
            mViewModel.showCannotOperateDialog(this);
        }
    }

    private void onDeleteClick(View v) {
        mViewModel.confirmExitHome(this);
    }

    private void onRoomManageClick(View v) {
        if (mViewModel.isManager()) {
            // Request code 100 makes onActivityResult reload the home, so the room count updates
            // after rooms change.
            startActivityForResult(new Intent(this, RoomManageActivity.class)
                    .putExtra("home_id", homeId), 100);
        } else {
            mViewModel.showCannotOperateDialog(this);
        }
    }

    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        MemberBean memberBean = memberAdapter.getItem(position);
        // Sends the tapped member's role and details along with the current user's role from the
        // view model.
        startActivity(new Intent(this, MemberEditActivity.class)
                .putExtra(Constant.role, memberBean.getRole())
                .putExtra(Constant.accountRole, mViewModel.getRole())
                .putExtra(Constant.memberId, memberBean.getMemberId())
                .putExtra(Constant.memberAccount, memberBean.getAccount())
                .putExtra(Constant.memberUid, memberBean.getUid())
                .putExtra(Constant.memberHead, memberBean.getHeadPic())
                .putExtra(Constant.memberName, memberBean.getNickName()));
    }

    private void onNameEdited(String name) {
        mViewModel.renameHome(name);
    }

    private void showHomeName(String name) {
        // An empty name is ignored and the previous subtitle stays in place.
        if (!TextUtils.isEmpty(name)) {
            binding.homeNameView.subTitle.setText(name);
        }
    }

    private void onExitResult(Boolean aBoolean) {
        if (aBoolean) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any map result that carries data updates the home; a missing lon or lat is sent as 0.
        if (requestCode == 400 && data != null) {
            mViewModel.updateHomeInfo(data.getStringExtra("name"),
                    data.getDoubleExtra("lon", 0),
                    data.getDoubleExtra("lat", 0));
        } else if (requestCode == 100) {
            // Runs on every return from room management, with or without data, so the room count
            // is refreshed.
            mViewModel.loadHome(homeId);
        }
    }


    /**
     * Returns a new list with the first role-2 member in front and the others in their original
     * order; null or empty input gives an empty list.
     */
    private List<MemberBean> sortOwnerFirst(List<MemberBean> memberList) {
        List<MemberBean> onCompareList = new ArrayList<>();
        if (memberList == null || memberList.isEmpty()) {
            return onCompareList;
        }
        MemberBean ownerBean = null;
        for (MemberBean memberBean : memberList) {
            if (memberBean.getRole() == 2) {
                ownerBean = memberBean;
                break;
            }
        }

        if (ownerBean != null) {
            onCompareList.add(ownerBean);
            // This also removes the owner from the list that was passed in, so the caller's list
            // is changed.
            memberList.remove(ownerBean);
        }
        // Example: [A role 1, B role 2, C role 1] becomes [B, A, C]; with no role-2 member the
        // order stays the same.
        onCompareList.addAll(memberList);
        return onCompareList;
    }

}
