/*
 * Lets the signed-in user view and edit profile fields (nickname, avatar, gender, birthday,
 * temperature unit) and opens the time zone and account security screens. Values arrive from
 * AccountViewModel streams observed in init and initListener, and from the TuyaApiManager user.
 * Each edit of nickname, avatar, gender or birthday ends in saveUserInfo, which rebuilds the whole
 * update from what the rows currently display. Avatar changes pass through a permission check, a
 * source dialog, and then either onResult or onActivityResult before reaching uploadAvatar.
 */
package com.solvivik.smart.user.accout.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.sdk.enums.TempUnitEnum;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityAccountBinding;
import com.solvivik.smart.apibean.AppUserinfoUpdateVo;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.MyFeUserInfoBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.listener.OnDataChangeObserver;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.user.accout.viewmodel.AccountViewModel;
import com.solvivik.smart.utils.DateUtils;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.SystemCameraManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/user/account")
public class AccountActivity extends BaseActivity<ActivityAccountBinding, AccountViewModel> implements View.OnClickListener, OnDataChangeObserver, OnResultCallbackListener<LocalMedia> {

    /**
     * Owns the camera and gallery flows; the same instance must serve both the launch and
     * onActivityResult, because request codes 2 and 3 read their result back through it.
     */
    private final SystemCameraManager cameraManager = new SystemCameraManager();
    /**
     * Last known avatar URL, sent with every profile save so that editing another field does not
     * drop the avatar.
     */
    private String headPicUrl;

    /**
     * Maps the displayed gender text back to a code: the "man" string gives 1, the "woman" string
     * gives 2, and any other text, including the empty text shown for code 0, gives 0.
     */
    private int getGender() {
        return getResources().getString(R.string.mf_user_register_man).contentEquals(binding.tvSex.getText()) ? 1 : getResources().getString(R.string.mf_user_register_woman).contentEquals(binding.tvSex.getText()) ? 2 : 0;
    }

    private String getNickname() {
        return binding.tvNickname.getText().toString();
    }

    //用户个人信息
    private void showUserInfo(MyFeUserInfoBean bean) {
        // Inverse of getGender: 0 clears the row, 1 shows "man", and every other value shows
        // "woman".
        if (bean.getGender() == 0) {
            binding.tvSex.setText("");
        } else if (bean.getGender() == 1) {
            binding.tvSex.setText(getString(R.string.mf_user_register_man));
        } else {
            binding.tvSex.setText(getString(R.string.mf_user_register_woman));
        }
        // The birthday row holds formatted text, and later saves parse this text back into a
        // timestamp.
        binding.tvBirthday.setText(DateUtils.formatDate(bean.getBirthday()));
        User mUser = mViewModel.getUser();
        // The account row prefers the SDK user's username and uses the bean's name only when the
        // view model has no user.
        binding.tvAccount.setText(mUser == null ? bean.getUserName() : mUser.getUsername());
    }

    private void setAccountText(String name) {
        binding.tvTimeZone.setText(name);
    }


    /**
     * Runs when the view model's nickname stream emits. The row must be updated before saving,
     * because getNickname reads the row rather than the argument.
     */
    private void onNicknameChanged(String nickName2) {
        mViewModel.requestIntegral("set_nickname");
        binding.tvNickname.setText(nickName2);
        saveUserInfo(getGender(), DateUtils.parseDate(binding.tvBirthday.getText().toString()), headPicUrl, getNickname());
    }

    /**
     * The argument is not read; the URL is taken from the TuyaApiManager user, stored for later
     * saves, and then shown.
     */
    private void onHeadPicChanged(String avatarResult) {
        headPicUrl = TuyaApiManager.getInstance().getUser().getHeadPic();
        ImageLoader.getInstance().loadCircleWithPlaceholder(headPicUrl, binding.ivProfilePhoto, R.drawable.icon_default_user_head_mifei);
        saveUserInfo(getGender(), DateUtils.parseDate(binding.tvBirthday.getText().toString()), headPicUrl, getNickname());
    }

    /**
     * -1 leaves the row unchanged; otherwise the Celsius type shows ℃ and every other value shows
     * ℉.
     */
    private void onTempUnitChanged(Integer tempUnit) {
        if (tempUnit != -1) {
            binding.tvTemperatureUnit.setText(tempUnit == TempUnitEnum.Celsius.getType() ? "℃" : "℉");
        }
    }

    private void updateNickname(String s) {
        mViewModel.updateNickName(s);
    }

    /**
     * Item 0 of the source dialog starts the picker that reports back through onResult; any other
     * item starts pickImage, which reports through onActivityResult.
     */
    private void onPhotoSourceSelected(int n, String name) {
        if ((n == 0) ? true : false) {
            this.cameraManager.selectPictures(this, this);
        } else {
            this.cameraManager.pickImage(this);
        }
    }

    /**
     * Every row click goes through onClick, which tells rows apart by view id.
     */
    private void initListener() {
        this.binding.rlNickname.setOnClickListener(this);
        this.binding.rlProfilePhoto.setOnClickListener(this);
        this.binding.rlTemperatureUnit.setOnClickListener(this);
        this.binding.rlTimeZone.setOnClickListener(this);
        this.binding.rlAccountAndSecurity.setOnClickListener(this);
        this.binding.rlSex.setOnClickListener(this);
        this.binding.rlBirthday.setOnClickListener(this);

        // Time zone text comes only from this stream, which onDataChanged asks the view model to
        // refresh.
        this.mViewModel.getTimeZone().observe(this, this::setAccountText);
        this.mViewModel.getNickName().observe(this, this::onNicknameChanged);
        this.mViewModel.getAvatarResult().observe(this, this::onHeadPicChanged);
        this.mViewModel.getTempUnit().observe(this, this::onTempUnitChanged);
        // Paired with removeObserver in onDestroy; without that removal the manager would keep
        // calling a destroyed activity.
        TuyaApiManager.getInstance().addObserver(this);
    }

    /**
     * Ignores a false update result. The nickname falls back in order: SDK nickname, the nickname
     * saved in preferences at startup, then email. For example, an empty SDK nickname and a saved
     * "Sam" shows "Sam".
     */
    private void onUserLoaded(String name, Boolean b) {
        if (!b) {
            return;
        }
        User mUser = mViewModel.getUser();
        if (mUser != null) {
            headPicUrl = mUser.getHeadPic();
            ImageLoader.getInstance().
                    loadCircleWithPlaceholder(headPicUrl, binding.ivProfilePhoto, R.drawable.icon_default_user_head_mifei);
            LgUtil.logInfo("user ->" + mUser.getNickName());
            if (!TextUtils.isEmpty(mUser.getNickName())) {
                binding.tvNickname.setText(mUser.getNickName());
            } else if (!TextUtils.isEmpty(name)) {
                binding.tvNickname.setText(name);
            } else {
                binding.tvNickname.setText(mUser.getEmail());
            }
            binding.tvAccount.setText(mUser.getUsername());
            onTempUnitChanged(mUser.getTempUnit());
        }
    }

    /**
     * The chosen label is written first, so getGender can read it back as 1 or 2 when the save
     * runs.
     */
    private void onGenderSelected(int n, String name) {
        this.binding.tvSex.setText(name);
        saveUserInfo(getGender(), DateUtils.parseDate(binding.tvBirthday.getText().toString()), headPicUrl, getNickname());
    }

    /**
     * The dialog index goes straight to the view model; index 0 is ℃ and 1 is ℉ in
     * showTempUnitDialog's list.
     */
    private void onTempUnitSelected(int index, String item) {
        this.mViewModel.setTempUnit(index);
    }

    /**
     * Builds a full update from all four fields, so a change to one field resends the current
     * values of the other three.
     */
    private void saveUserInfo(int gender, long dateTimeBirthday, String headPicUrl, String nickname) {
        AppUserinfoUpdateVo userinfoUpdateVo = new AppUserinfoUpdateVo();
        userinfoUpdateVo.setGender(gender);
        userinfoUpdateVo.setBirthday(dateTimeBirthday);
        userinfoUpdateVo.setAvatar(headPicUrl);
        userinfoUpdateVo.setNickName(nickname);
        mViewModel.updateUserInfoRemote(userinfoUpdateVo);
    }

    /**
     * The item order man, woman fixes the labels that getGender maps to 1 and 2.
     */
    private void showGenderDialog() {
        DialogUtil.showSelectDialog(this, getString(R.string.mf_user_register_gender), new String[]{getResources().getString(R.string.mf_user_register_man), getResources().getString(R.string.mf_user_register_woman)}, this::onGenderSelected);
    }

    private void showTempUnitDialog() {
        DialogUtil.showSelectDialog(this, getString(R.string.temperature_unit), new String[]{"℃", "℉"}, this::onTempUnitSelected);
    }

    @SuppressLint("SimpleDateFormat")
    private void showBirthdayPicker() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar beforeTime = Calendar.getInstance();
        Calendar fromTime = Calendar.getInstance();
        fromTime.set(1900, 1, 1);
        Calendar endTime = Calendar.getInstance();
        endTime.set(DateUtils.getCurrentYear(), DateUtils.getMonth(), DateUtils.getDayOfMonth());
        Date yesterday = DateUtils.getYesterday();
        beforeTime.setTime(yesterday);
        // The picker opens on yesterday's date, its range ends at the current date from DateUtils,
        // and the type flags below show only year, month and day.
        TimePickerBuilder beforeTimePickerView = new TimePickerBuilder(this, (date, v) -> onBirthdayPicked(dateFormat, date, v));
        beforeTimePickerView.setDate(beforeTime);
        beforeTimePickerView.setRangDate(fromTime, endTime);
        beforeTimePickerView.setType(new boolean[]{true, true, true, false, false, false});
        beforeTimePickerView.setLabel(getString(R.string.mf_user_year_unit), getString(R.string.mf_user_month_unit), getString(R.string.mf_user_day_unit),
                getString(R.string.mf_user_hour_unit), getString(R.string.mf_user_minute_unit),
                getString(R.string.scene_time_unit_second).toUpperCase());
        beforeTimePickerView.isCenterLabel(false);
        beforeTimePickerView.setCancelColor(getResources().getColor(R.color.main_theme_color));
        beforeTimePickerView.setSubmitColor(getResources().getColor(R.color.main_theme_color));
        beforeTimePickerView.setDividerColor(0xFF24AD9D);
        beforeTimePickerView.isCyclic(false);
        beforeTimePickerView.build().show();
    }

    /**
     * Formats as yyyy-MM-dd (for example "1990-05-12"), shows that text, and then parses the same
     * text for the save.
     */
    private void onBirthdayPicked(SimpleDateFormat dateFormat, Date date, View v) {
        String birthday = dateFormat.format(date);
        binding.tvBirthday.setText(birthday);
        saveUserInfo(getGender(), DateUtils.parseDate(birthday), headPicUrl, getNickname());
    }

    /**
     * Same split as onPhotoSourceSelected: item 0 reports through onResult, any other item through
     * onActivityResult.
     */
    private void onAvatarSourceSelected(int index, String item) {
        if (index == 0) {
            this.cameraManager.selectPictures(this, this);
        } else {
            this.cameraManager.pickImage(this);
        }
    }

    /**
     * Called by TuyaApiManager when its data changes, and once from init; it refreshes the time
     * zone text from the manager's current user.
     */
    @Override // com.solvivik.smart.listener.OnDataChangeObserver
    public void onDataChanged() {
        mViewModel.fetchTimeZoneDisplay(TuyaApiManager.getInstance().getUser());
    }

    @Override
    public ActivityAccountBinding getBinding(LayoutInflater inflater) {
        return ActivityAccountBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.account);
    }

    @Override
    public void init() {
        // The saved nickname is read once here and captured by the update observer as the second
        // fallback in onUserLoaded.
        String name = SharedPreferenceUtil.getInstance().get(Constant.userNickName, "");
        mViewModel.updateUserInfoFromSdk();
        initListener();
        // Observers are registered before or around the load calls so the views receive the
        // results those calls produce.
        mViewModel.getUpdateResult().observe(this, loaded -> onUserLoaded(name, loaded));
        mViewModel.loadUserInfo();
        mViewModel.getUserInfo().observe(this, this::showUserInfo);
        onDataChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Gallery result: the returned Uri is resolved to a file path through the MediaStore
            // DATA column.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // The cursor may be null or empty; a missing column index gives a null
                        // path, and a null path is skipped, not uploaded.
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    int i = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                    String tempImagePath = i >= 0 ? cursor.getString(i) : null;
                                    if (!TextUtils.isEmpty(tempImagePath)) {
                                        mViewModel.uploadAvatar(tempImagePath);
                                    }
                                }
                            } finally {
                                // Closing in finally releases the cursor even if reading a row
                                // throws.
                                cursor.close();
                            }
                        }
                    }
                }
                break;
            // The camera manager turns this result into a path; an empty path means nothing is
            // uploaded.
            case 2:
                String imagePath = cameraManager.getImagePath(this, resultCode);
                if (!TextUtils.isEmpty(imagePath)) {
                    mViewModel.uploadAvatar(imagePath);
                }
                break;
            // The output file from the camera manager is uploaded by its path.
            case 3:
                File outputFile = cameraManager.getOutputFile(resultCode);
                mViewModel.uploadAvatar(outputFile.getPath());
                break;
        }
    }


    @Override
    public void onCancel() {
        LogUtils.w("tag", "onCancel: ");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_nickname) {
            // The dialog is prefilled with the SDK user's nickname; the entered text goes to the
            // view model, and the row changes only when onNicknameChanged runs.
            DialogUtil.showInputDialogWithTitle(this, getString(R.string.edit_nickname), null, getString(R.string.thing_add_share_nickname), TuyaApiManager.getInstance().getUser().getNickName(), this::updateNickname);
        } else if (view.getId() == R.id.rl_profile_photo) {
            // The photo selection dialog box pops up
            boolean result;
            // The permission set depends on the Android version: 33 and later need media images
            // and camera, 31 and 32 need storage read and camera, and older versions also need
            // storage write.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result = EasyPermissions.hasPermissions(this, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                result = EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            } else {
                result = EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }
            // When any permission is missing, a confirm dialog comes first; its confirm asks for
            // the same set under request code 1000, and onPermissionsGranted carries the flow on.
            if (!result) {
                DialogUtil.showConfirmDialogWithButtons(this, "", getString(R.string.xq_upload_image_get_permission_tips), getString(R.string.cancel), getString(R.string.Confirm), new DialogOnListener() {
                    @Override
                    public void onConfirm() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            EasyPermissions.requestPermissions(AccountActivity.this, getString(R.string.mf_common_request_camera), 1000, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            EasyPermissions.requestPermissions(AccountActivity.this, getString(R.string.mf_common_request_camera), 1000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                        } else {
                            EasyPermissions.requestPermissions(AccountActivity.this, getString(R.string.mf_common_request_camera), 1000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // All permissions are already held, so the source dialog opens directly.
                DialogUtil.showSelectDialog(this, getString(R.string.mf_common_select_picture), new String[]{getString(R.string.my_profile_choose_pic_from_camera), getString(R.string.thing_gallery_title)}, this::onPhotoSourceSelected);
            }

        } else if (view.getId() == R.id.rl_temperature_unit) {
            this.showTempUnitDialog();
        } else if (view.getId() == R.id.rl_time_zone) {
            startActivity(new Intent(this, TimeZoneActivity.class));
        } else if (view.getId() == R.id.rl_account_and_security) {
            startActivity(new Intent(this, AccountSecurityActivity.class));
        } else if (view.getId() == R.id.rl_sex) {
            showGenderDialog();
        } else if (view.getId() == R.id.rl_birthday) {
            showBirthdayPicker();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        TuyaApiManager.getInstance().removeObserver(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        showToast(getString(R.string.mf_common_permission_denied));
    }

    /**
     * Permissions can be granted in part, so the full set for this Android version is checked
     * again before the source dialog opens.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        boolean result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result = EasyPermissions.hasPermissions(this, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            result = EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            result = EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        if (result) {
            DialogUtil.showSelectDialog(this, getString(R.string.mf_common_select_picture), new String[]{getString(R.string.my_profile_choose_pic_from_camera), getString(R.string.thing_gallery_title)}, this::onAvatarSourceSelected);
        }
    }

    /**
     * Only the first selected item is used; a null or empty list, or an empty path, uploads
     * nothing.
     */
    @Override
    public void onResult(List<LocalMedia> result) {
        if (result == null || result.size() == 0) return;
        String imagePath = result.get(0).getRealPath();
        if (!TextUtils.isEmpty(imagePath)) {
            mViewModel.uploadAvatar(imagePath);
        }
    }
}
