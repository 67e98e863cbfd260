/*
 * Lets the user file a feedback ticket: describe the problem, pick a device and problem type on
 * other screens, add up to three pictures, enter a contact email and choose when it happened.
 * Selections made elsewhere come back through onActivityResult, go to the view model first and are
 * then read back into the subtitles. Pictures flow from a permission request to a source dialog,
 * then through onResult or onActivityResult into addImage, which keeps the view model's picture
 * list and the adapter in step. Submitting validates the form, builds a ProblemOrderVo and closes
 * the screen once the view model reports success.
 */
package com.solvivik.smart.feedback.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.adapter.ImageAdapter;
import com.solvivik.smart.feedback.bean.ProblemOrderVo;
import com.solvivik.smart.feedback.databinding.ActivityAddFeedbackBinding;
import com.solvivik.smart.feedback.viewmodel.AddFeedbackViewModel;
import com.solvivik.smart.utils.DateUtils;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.FileUtils;
import com.solvivik.smart.utils.StringUtil;
import com.solvivik.smart.utils.SystemCameraManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/feedback/AddFeedBack")
public class AddFeedBackActivity extends BaseActivity<ActivityAddFeedbackBinding, AddFeedbackViewModel> implements OnResultCallbackListener<LocalMedia> {

    /**
     * Shows the view model's picture list; its "add" entry is the placeholder cell that starts the
     * picture flow.
     */
    private ImageAdapter adapter;
    /**
     * Used both to start picture picking and to resolve the image path for request code 2.
     */
    private final SystemCameraManager manager = new SystemCameraManager();
    // The occurrence time the user picked, sent with the ticket.
    private long occurrenceTime;

    private void onSelectDeviceClick(View view) {
        // Request code 100; the chosen device comes back through onActivityResult.
        ARouter.getInstance().build("/feedback/ProductCategory").navigation(this, 100);
    }

    private void onQuestionTypeClick(View view) {
        // Request code 200; the chosen problem type, including the "after.sale" case, comes back
        // through onActivityResult.
        ARouter.getInstance().build("/feedback/selectQuestion").navigation(this, 200);
    }

    private void onSelectTimeClick(View view) {
        showTimePicker();
    }

    private void onImageItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only the "add" placeholder reacts, and tapping a picture does nothing. Once the three
        // permissions are granted, onPermissionsGranted opens the source dialog; a denial shows a
        // toast.
        if (this.adapter.getItem(position).equals("add")) {
            EasyPermissions.requestPermissions(this, getString(R.string.mf_common_request_camera), 1000, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        }
    }

    private void onImageItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Removing a picture from a full list leaves no placeholder, so one is added back whenever
        // fewer than three entries remain, e.g. [a, b, c] minus b gives [a, c] plus "add".
        this.mViewModel.removePicture(this.adapter.getItem(position));
        this.adapter.notifyItemRemoved(position);
        if (this.mViewModel.getPictures().size() < 3 && !this.mViewModel.getPictures().contains("add")) {
            this.mViewModel.getPictures().add("add");
            this.adapter.notifyDataSetChanged();
        }
    }

    private void onSubmitClick(View view) {
        // Checks run in this order and stop at the first failure: description, problem type, order
        // number (only for the "after.sale" type), email present, email well formed, occurrence
        // time chosen.
        if (TextUtils.isEmpty(this.binding.editFeed.getText().toString())) {
            showToast(getString(R.string.mf_faq_please_input_question));
            return;
        }
        if (TextUtils.isEmpty(this.mViewModel.getContactEmail())) {
            showToast(getString(R.string.mf_faq_type));
            return;
        }
        if (TextUtils.equals(this.mViewModel.getContactEmail(), "after.sale") && TextUtils.isEmpty(this.binding.etOrderNumber.getText().toString())) {
            showToast(getString(R.string.mf_faq_order_number_hint));
            return;
        }
        if (TextUtils.isEmpty(this.binding.etPhone.getText().toString())) {
            showToast(getString(R.string.account_not_empty));
            return;
        }
        if (!StringUtil.isValidEmail(this.binding.etPhone.getText().toString().trim())) {
            showToast(getString(R.string.mf_common_please_enter_correct_email));
            return;
        }
        if (TextUtils.isEmpty(this.binding.selectTime.tvSubTitle.getText().toString())) {
            showToast(getString(R.string.mf_faq_select_time_tip));
            return;
        }
        this.mViewModel.initPictures();
        ProblemOrderVo problemOrderVo = new ProblemOrderVo();
        problemOrderVo.setDescription(this.binding.editFeed.getText().toString());
        problemOrderVo.setOrderType(this.mViewModel.getContactEmail());
        problemOrderVo.setEmail(TextUtils.isEmpty(this.binding.etPhone.getText()) ? "" : this.binding.etPhone.getText().toString().trim());
        problemOrderVo.setDevId(this.mViewModel.getTypeId());
        problemOrderVo.setMallOrderNo(this.binding.etOrderNumber.getText().toString());
        // Sent as the epoch milliseconds of the picked time, written as a decimal string; the
        // subtitle check above ensures a time was picked.
        problemOrderVo.setOccurrenceTime(String.valueOf(this.occurrenceTime));
        this.mViewModel.submitFeedback(this, problemOrderVo, null, 1, "");
    }

    private void onSubmitResult(Boolean bool) {
        // Only a successful submit closes the screen; after a failure the form keeps its contents
        // for another try.
        if (bool.booleanValue()) {
            finish();
        }
    }

    private void onPictureSourceSelected(int position, String item) {
        // Position 0 passes this activity as the picker callback, so the chosen media arrive in
        // onResult; any other position goes through pickImage.
        if (position == 0) {
            this.manager.selectPictures(this, this);
        } else {
            this.manager.pickImage(this);
        }
    }

    // The list holds at most three pictures plus the "add" placeholder
    private void addImage(String path) {
        if (this.mViewModel.getPictures().size() == 4) {
            showToast(getString(R.string.mf_faq_add_image_over_limit));
            return;
        }
        // When this size check reports true, the picture is dropped without being added.
        if (FileUtils.checkFileSizeLimit(path, this)) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            this.mViewModel.addPicture(path);
            this.mViewModel.getFilePaths().add(path);
            // Example: {add, a, b} plus c gives four entries, so the placeholder is removed and
            // three pictures remain with no add cell to tap.
            if (this.mViewModel.getPictures().size() == 4) {
                this.mViewModel.removePicture("add");
            }
            // Rebinds the adapter to the updated list before redrawing.
            this.adapter.setNewInstance(this.mViewModel.getPictures());
            this.adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void showTimePicker() {
        // The picker starts at yesterday, is bounded by a date in 1900 and today, and shows all
        // six fields from year to second.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        // Calendar months start at 0, so this lower bound is 1 February 1900.
        calendar2.set(1900, 1, 1);
        Calendar calendar3 = Calendar.getInstance();
        // set(year, month, day) keeps the time of day from getInstance and replaces only the date.
        calendar3.set(DateUtils.getCurrentYear(), DateUtils.getMonth(), DateUtils.getDayOfMonth());
        calendar.setTime(DateUtils.getYesterday());
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, (date, view) -> onTimeSelected(simpleDateFormat, date, view));
        timePickerBuilder.setDate(calendar);
        timePickerBuilder.setRangDate(calendar2, calendar3);
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, true});
        timePickerBuilder.isCenterLabel(false);
        timePickerBuilder.setSubmitText(getString(R.string.thing_confirm));
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.titleColor));
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.main_theme_color));
        timePickerBuilder.setDividerColor(-14373475);
        timePickerBuilder.isCyclic(false);
        timePickerBuilder.build().show();
    }

    private void onTimeSelected(SimpleDateFormat simpleDateFormat, Date date, View view) {
        // Stored as epoch milliseconds for the ticket; the formatted subtitle also serves as the
        // "time chosen" check in onSubmitClick.
        this.occurrenceTime = date.getTime();
        this.binding.selectTime.tvSubTitle.setText(simpleDateFormat.format(date));
    }

    @Override
    public ActivityAddFeedbackBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityAddFeedbackBinding.inflate(layoutInflater);
    }

    @Override
    public String getToolBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void init() {
        // A device_id extra preselects the device only when the SDK's cached data knows that id;
        // otherwise the field stays empty for the user to pick.
        String stringExtra = getIntent().getStringExtra("device_id");
        if (!TextUtils.isEmpty(stringExtra)) {
            DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(stringExtra);
            if (deviceBean != null) {
                this.mViewModel.setTypeId(stringExtra);
                this.mViewModel.setContent(deviceBean.getName());
                this.binding.selectDevice.tvSubTitle.setText(deviceBean.getName());
            }
        }
        this.binding.tvEmailTitle.setText(getString(R.string.mf_faq_contact_number) + "*");
        this.binding.selectDevice.tvTitle.setText(getString(R.string.mf_faq_select_faulthing_device));
        this.binding.questionType.tvTitle.setText(R.string.mf_faq_type);
        this.binding.selectTime.tvTitle.setText(getString(R.string.mf_faq_time_of_occurrence) + "*");
        this.binding.selectDevice.getRoot().setOnClickListener(view -> onSelectDeviceClick(view));
        this.binding.questionType.getRoot().setOnClickListener(view -> onQuestionTypeClick(view));
        this.binding.selectTime.getRoot().setOnClickListener(view -> onSelectTimeClick(view));
        this.mViewModel.fetchOssAssumeRole();
        // The adapter is built over the view model's picture list, which addImage and the
        // child-click handler change.
        ImageAdapter imageAdapter = new ImageAdapter(this.mViewModel.getPictures());
        this.adapter = imageAdapter;
        this.binding.recyclerView.setAdapter(imageAdapter);
        this.adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onImageItemClick(baseQuickAdapter, view, position));
        this.adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onImageItemChildClick(baseQuickAdapter, view, position));
        this.binding.btnSubmit.setOnClickListener(view -> onSubmitClick(view));
        // Observing with this activity as lifecycle owner means onSubmitResult runs only while the
        // screen is active.
        this.mViewModel.getSubmitResult().observe(this, bool -> onSubmitResult(bool));
        this.binding.editFeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Lengths above 100 leave the counter at its last shown value.
                if (charSequence.length() > 100) {
                    return;
                }
                AddFeedBackActivity.this.binding.textNumber.setText(charSequence.length() + "/100");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The view model handles the result first, so getContent and getContactPhone below already
        // reflect the new selection.
        this.mViewModel.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100 || requestCode == 200) {
            // Both subtitles are refreshed for either request code.
            this.binding.selectDevice.tvSubTitle.setText(this.mViewModel.getContent());
            this.binding.questionType.tvSubTitle.setText(this.mViewModel.getContactPhone());
            // The order number row appears only for the "after.sale" type. Any other returned type
            // hides the row and clears the number, so no stale order number goes out with the
            // ticket; without a result intent the row stays as it was.
            if (requestCode == 200 && intent != null && TextUtils.equals(intent.getStringExtra(Constant.problemTypeId), "after.sale")) {
                this.binding.llOrderNumber.setVisibility(View.VISIBLE);
                return;
            }
            if (requestCode == 200 && intent != null) {
                this.binding.llOrderNumber.setVisibility(View.GONE);
                this.binding.etOrderNumber.setText("");
            }
            return;
        }
        if (requestCode == 1) {
            // A cancelled or empty pick adds nothing.
            if (resultCode != RESULT_OK || intent == null) {
                return;
            }
            // Request code 1 returns a content URI, and its _data column is queried for a file
            // path.
            Cursor cursorQuery = getContentResolver().query(intent.getData(), new String[]{"_data"}, null, null, null);
            if (cursorQuery == null) {
                return;
            }
            // An empty cursor adds nothing; the cursor is closed in both cases.
            if (cursorQuery.moveToFirst()) {
                addImage(cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("_data")));
            }
            cursorQuery.close();
            return;
        }
        if (requestCode == 2) {
            // Request code 2: the manager resolves the path from the result code, and an empty
            // path is not added.
            addImage(this.manager.getImagePath(this, resultCode));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        super.onPermissionsDenied(requestCode, list);
        showToast(getString(R.string.mf_common_permission_denied));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        super.onPermissionsGranted(requestCode, list);
        // Offers two sources in a dialog; the chosen position goes to onPictureSourceSelected.
        DialogUtil.showSelectDialog(this, getString(R.string.mf_common_select_picture), new String[]{getString(R.string.my_profile_choose_pic_from_camera), getString(R.string.thing_gallery_title)}, (position, item) -> onPictureSourceSelected(position, item));
    }

    @Override
    public void onResult(List<LocalMedia> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Only the first returned item is added.
        addImage(list.get(0).getRealPath());
    }

    @Override
    public void onCancel() {
    }
}
