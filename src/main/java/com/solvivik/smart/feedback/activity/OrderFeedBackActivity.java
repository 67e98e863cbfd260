/*
 * Lets the user write a text reply to an existing order, attach pictures and submit it through
 * AddFeedbackViewModel. The adapter and the view model share one pictures list, in which an "add"
 * entry stands for the add-picture tile. Tapping that tile asks for storage and camera
 * permissions, and granting them opens a camera-or-gallery dialog. Pictures come back through
 * onResult or onActivityResult and all pass through addImage, which also records each path in the
 * view model's file paths. Submitting builds a ProblemOrderReplyBodyVo for the order number from
 * the launch intent, and a true submit result closes the screen with RESULT_OK.
 */
package com.solvivik.smart.feedback.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.adapter.ImageAdapter;
import com.solvivik.smart.feedback.bean.ProblemOrderReplyBodyVo;
import com.solvivik.smart.feedback.databinding.ActivityOrderFeedbackBinding;
import com.solvivik.smart.feedback.viewmodel.AddFeedbackViewModel;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.FileUtils;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.SystemCameraManager;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/feedback/OrderFeedBack")
public class OrderFeedBackActivity extends BaseActivity<ActivityOrderFeedbackBinding, AddFeedbackViewModel> implements OnResultCallbackListener<LocalMedia> {

    /**
     * The same instance that starts the camera or picker is asked for the captured image path in
     * onActivityResult.
     */
    private final SystemCameraManager cameraManager = new SystemCameraManager();
    private ImageAdapter adapter;
    /**
     * Order the reply belongs to, taken from the "orderNo" extra and passed to submitFeedback.
     */
    private String orderNo;

    @Override
    public ActivityOrderFeedbackBinding getBinding(LayoutInflater inflater) {
        return ActivityOrderFeedbackBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        orderNo = getIntent().getStringExtra("orderNo");
        mViewModel.fetchOssAssumeRole();
        // The adapter gets the view model's pictures list; later code changes that list through
        // the view model and then calls notify on the adapter.
        adapter = new ImageAdapter(mViewModel.getPictures());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, v, position) -> onImageItemClick(adapter, v, position));
        adapter.setOnItemChildClickListener((adapter, v, position) -> onImageItemChildClick(adapter, v, position));
        binding.btnSubmit.setOnClickListener(v -> onSubmitClick(v));
        // Only a true result is acted on; see handleReplyResult.
        mViewModel.getSubmitResult().observe(this, success -> handleReplyResult(success));

        binding.editFeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lengths above 300 leave the counter at its last value; otherwise it shows the
                // current length against 100, e.g. 42 characters gives "42/100".
                if (s.length() > 300) return;
                binding.textNumber.setText(s.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model gets every result first, whatever the request code; the switch below then
        // handles the two picture sources.
        mViewModel.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 is a gallery pick: the returned content URI is queried for the MediaStore
            // DATA column to get a file path.
            case 1: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    // With no cursor nothing is added and there is nothing to close.
                    if (cursor == null) break;
                    // Only the first row is read; an empty cursor adds nothing but is still
                    // closed.
                    if (cursor.moveToFirst()) {
                        int column = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        String path = cursor.getString(column);
                        addImage(path);
                    }
                    cursor.close();
                }
            }
            break;
            // Request 2 is the camera; the path comes from cameraManager using the result code,
            // and addImage skips it if empty.
            case 2: {
                String path = cameraManager.getImagePath(this, resultCode);
                addImage(path);
            }
            break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        showToast(getString(R.string.mf_common_permission_denied));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Index 0 of this list is the camera entry and index 1 the gallery entry, matching the
        // branches in onCameraDialogSelected.
        String[] titles = {
                getString(R.string.my_profile_choose_pic_from_camera),
                getString(R.string.thing_gallery_title),
        };

        DialogUtil.showSelectDialog(
                this,
                getString(R.string.mf_common_select_picture),
                titles,
                (index, item) -> onCameraDialogSelected(index, item));
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Only the "add" tile reacts to a tap; the three permissions are requested under code
        // 1000, and the picture dialog appears from onPermissionsGranted.
        if (this.adapter.getItem(position).equals("add")) {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.mf_common_request_camera),
                    1000,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
        }

    }

    private void onImageItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        // Removes the tapped entry from the shared list; if fewer than three entries remain and no
        // "add" tile is present, the tile is appended and the whole list redrawn. Example:
        // removing one of three pictures leaves two, so "add" returns as the third entry.
        mViewModel.removePicture(this.adapter.getItem(position));
        this.adapter.notifyItemRemoved(position);
        if (mViewModel.getPictures().size() < 3) {
            if (!mViewModel.getPictures().contains("add")) {
                mViewModel.getPictures().add("add");
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    private void onSubmitClick(View v) {
        // An empty reply stops here with a prompt; pictures are not required.
        if (TextUtils.isEmpty(binding.editFeed.getText().toString())) {
            showToast(getString(R.string.mf_faq_please_input_question));
            return;
        }
        mViewModel.initPictures();
        ProblemOrderReplyBodyVo replyBodyVo = new ProblemOrderReplyBodyVo();
        replyBodyVo.setContent(binding.editFeed.getText().toString());
        replyBodyVo.setSendType(mViewModel.getContactEmail());
        User user = ThingHomeSdk.getUserInstance().getUser();
        // With no logged-in SDK user, the uid saved in shared preferences is used, or an empty
        // string if none is saved.
        replyBodyVo.setSendUserId(user == null ? SharedPreferenceUtil.getInstance().get(Constant.uid, "") : user.getUid());
        replyBodyVo.setSyncToEmail(true);
        // The outcome arrives through getSubmitResult, which init observes.
        mViewModel.submitFeedback(this, null, replyBodyVo, 2, orderNo);
    }

    private void handleReplyResult(Boolean success) {
        // A false result leaves the screen open; on true the caller receives RESULT_OK with a
        // "replay" flag set to true.
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("replay", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void onCameraDialogSelected(int index, String item) {
        // Index 0 uses selectPictures, which reports back through this activity's onResult; any
        // other index calls pickImage.
        if (index == 0) {
            cameraManager.selectPictures(this, this);
        } else {
            cameraManager.pickImage(this);
        }
    }

    private void addImage(String file) {
        // A list of four entries counts as full: the toast is shown and the path dropped.
        if (mViewModel.getPictures().size() == 4) {
            showToast(getString(R.string.mf_faq_add_image_over_limit));
            return;
        }
        // When checkFileSizeLimit returns true the file is skipped with no further message here.
        if (FileUtils.checkFileSizeLimit(file, this)) return;
        if (!TextUtils.isEmpty(file)) {
            // The path goes into both the displayed pictures list and the file paths list. Once
            // the pictures list reaches four entries the "add" tile is removed, e.g. the tile plus
            // two pictures becomes four with a third picture, and the tile goes, leaving three.
            mViewModel.addPicture(file);
            mViewModel.getFilePaths().add(file);
            if (mViewModel.getPictures().size() == 4) {
                mViewModel.removePicture("add");
            }
            // The same list is handed back and fully redrawn, since the tile may have been removed
            // as well as a picture added.
            adapter.setNewInstance(mViewModel.getPictures());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first selected item is used; a null or empty result does nothing.
        if (result != null && result.size() != 0) {
            LocalMedia media = result.get(0);
            String filePath = media.getRealPath();
            addImage(filePath);
        }

    }

    @Override
    public void onCancel() {

    }
}
