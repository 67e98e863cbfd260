/*
 * Shows one family member's name, avatar, account and role from intent extras, and lets the viewer
 * act on that member according to both roles. The viewer's role (accountRole) compared with the
 * member's role decides whether the remove button and role editing appear. Clicks then hand off to
 * MemberEditViewModel. Avatar changes go through a permission request, a camera-or-gallery choice
 * and SystemCameraManager, and end in uploadAvatar from either onResult or onActivityResult. The
 * view model publishes updates through getUpdatedData, which redraws the name, avatar and role.
 */
package com.solvivik.smart.homemanager.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.module.homemanager.R;
import com.solvivik.module.homemanager.databinding.ActivityMemberEditBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.homemanager.viewmodel.MemberEditViewModel;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.SystemCameraManager;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MemberEditActivity extends BaseActivity<ActivityMemberEditBinding, MemberEditViewModel> implements View.OnClickListener, OnResultCallbackListener<LocalMedia> {
    /**
     * One instance for the whole activity, used by every step of the avatar flow from pick to
     * result.
     */
    private final SystemCameraManager cameraManager = new SystemCameraManager();

    @Override
    public ActivityMemberEditBinding getBinding(LayoutInflater inflater) {
        return ActivityMemberEditBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_family_member_information);
    }

    @Override
    public void init() {
        // Roles arrive as int extras widened to long. A missing extra gives -1, which matches
        // neither role branch below.
        long role = getIntent().getIntExtra(Constant.role, -1);
        long accountRole = getIntent().getIntExtra(Constant.accountRole, -1);
        long memberId = getIntent().getLongExtra(Constant.memberId, -1L);
        String memberAccount = getIntent().getStringExtra(Constant.memberAccount);
        getIntent().getStringExtra(Constant.memberUid);
        String memberHead = getIntent().getStringExtra(Constant.memberHead);
        String memberName = getIntent().getStringExtra(Constant.memberName);
        // Seeds the view model before the avatar and role-name calls below use it.
        mViewModel.init(memberId, role, memberName);
        binding.roleView.arrow.setVisibility(View.GONE);
        mViewModel.setAvatarUrl(memberHead);
        binding.accountView.label.setText(R.string.family_relation_account);
        binding.accountView.value.setText(memberAccount);
        binding.accountView.arrow.setVisibility(View.GONE);
        binding.accountView.value.setPadding(0, 0, DpUtils.dp2px(5f), 0);
        ThingHomeSdk.getUserInstance().getUser();
        ImageLoader.getInstance().loadCircleWithPlaceholder(memberHead, binding.avatarView, R.drawable.icon_default_user_head_mifei);
        binding.memberNameView.label.setText(R.string.family_menber_name);
        binding.memberNameView.value.setText(memberName);
        binding.roleView.label.setText(R.string.family_member_role);
        binding.headerLayout.setClickable(false);
        binding.divider.setVisibility(View.GONE);
        binding.roleView.value.setText(mViewModel.getRoleName(role));
        binding.memberNameView.getRoot().setClickable(false);
        binding.memberNameView.arrow.setVisibility(View.GONE);
        // Only a viewer with role 2 can change roles, and only for a member ranked lower. For
        // example, accountRole 2 with role 1 shows remove and role editing, accountRole 1 with
        // role 0 shows remove only, and every other case hides both.
        if (accountRole == 2) {
            if (role < accountRole) {
                binding.tvRemove.setVisibility(View.VISIBLE);
                binding.roleView.arrow.setVisibility(View.VISIBLE);
                binding.roleView.getRoot().setClickable(true);
                binding.roleView.getRoot().setOnClickListener(this);
            } else {
                binding.tvRemove.setVisibility(View.GONE);
                binding.roleView.arrow.setVisibility(View.GONE);
                binding.roleView.getRoot().setClickable(false);
                binding.roleView.getRoot().setOnClickListener(null);
            }
        } else if (accountRole == 1) {
            if (role < accountRole) {
                binding.tvRemove.setVisibility(View.VISIBLE);
                binding.roleView.arrow.setVisibility(View.GONE);
                binding.roleView.getRoot().setClickable(false);
                binding.roleView.getRoot().setOnClickListener(null);
            } else {
                binding.tvRemove.setVisibility(View.GONE);
                binding.roleView.arrow.setVisibility(View.GONE);
                binding.roleView.getRoot().setClickable(false);
                binding.roleView.getRoot().setOnClickListener(null);
            }
        } else {
            binding.tvRemove.setVisibility(View.GONE);
            binding.roleView.arrow.setVisibility(View.GONE);
            binding.roleView.getRoot().setClickable(false);
            binding.roleView.getRoot().setOnClickListener(null);
        }
        initListener();
    }

    private void initListener() {
        mViewModel.getUpdatedData().observe(this, this::refreshMemberInfo);
        // The remove button always gets the listener, but init has already hidden it unless the
        // viewer outranks the member.
        binding.tvRemove.setOnClickListener(this);
    }

    private void refreshMemberInfo(Boolean logout) {
        // On true, the name, avatar and role are reread from the view model rather than from the
        // intent extras.
        if (logout) {
            binding.memberNameView.value.setText(mViewModel.getMemberName());
            ImageLoader.getInstance().loadCircleWithPlaceholder(mViewModel.getAvatarUrl(), binding.avatarView, R.drawable.icon_default_user_head_mifei);
            binding.roleView.value.setText(mViewModel.getRoleName(mViewModel.getRole()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 returns a picked image that is sent on to cropping, 2 a camera result
        // handed to cameraManager, and 3 the output file from cameraManager, whose path is
        // uploaded.
        switch (requestCode) {
            case 1:
                // picked image, crop it
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    cameraManager.startCrop(this, uri, false);
                }
                break;
            case 2:
                cameraManager.handleCameraResult(this, resultCode);
                break;
            case 3:
                File resultFile = cameraManager.getOutputFile(resultCode);
                mViewModel.uploadAvatar(resultFile.getPath());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. init attaches this listener to the role row, when it is editable,
        // and to the remove button.
        if (view.getId() == R.id.llHeader) {
            // Request code 1000 asks for storage and camera together. The answer arrives in
            // onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(MemberEditActivity.this, getString(R.string.mf_common_request_camera), 1000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else if (view.getId() == R.id.memberNameView) {
            mViewModel.showEditNameDialog(MemberEditActivity.this, binding.memberNameView.value.getText().toString());
        } else if (view.getId() == R.id.roleView) {
            mViewModel.showRoleDialog(MemberEditActivity.this);
        } else if (view.getId() == R.id.tvRemove) {
            mViewModel.confirmRemoveMember(MemberEditActivity.this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial only shows a toast, and the screen stays open.
        showToast(getString(R.string.mf_common_permission_denied));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Offers two picture sources. The chosen index goes to onPictureSourceSelected.
        DialogUtil.showSelectDialog(this, getString(R.string.mf_common_select_picture), new String[]{getString(R.string.my_profile_choose_pic_from_camera), getString(R.string.thing_gallery_title)},
                this::onPictureSourceSelected);
    }

    private void onPictureSourceSelected(int position, String text) {
        // Index 0 is the first label, the camera entry, which calls selectPictures with this
        // activity as result listener, so its outcome lands in onResult. The other entry goes
        // through pickImage and onActivityResult.
        if (position == 0) {
            cameraManager.selectPictures(this, MemberEditActivity.this);
        } else {
            cameraManager.pickImage(this);
        }
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        String path;
        // A null or empty list means nothing was chosen. Only the first item's real path is used,
        // and an empty path uploads nothing.
        if (result == null || (result.size() == 0)) {
            return;
        }
        path = result.get(0).getRealPath();
        if (!TextUtils.isEmpty(path)) {
            mViewModel.uploadAvatar(path);
        }
    }

    @Override
    public void onCancel() {

    }
}
