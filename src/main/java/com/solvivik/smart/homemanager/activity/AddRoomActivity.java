/*
 * Adds a room to a home. The name field feeds the view model on every edit through
 * afterTextChanged. Tapping a suggested room tag writes that tag's text into the field, and it
 * reaches the view model the same way. The toolbar save button checks that the field is not empty,
 * then calls addRoom with the home id read from the intent, and the screen closes once the result
 * LiveData emits.
 */
package com.solvivik.smart.homemanager.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvivik.module.homemanager.R;
import com.solvivik.module.homemanager.databinding.ActivityAddRoomBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.homemanager.viewmodel.AddRoomViewModel;
import com.solvivik.smart.view.adapter.TagAdapter;
import com.solvivik.smart.view.tag.FlowTagLayout;

import java.util.List;

public class AddRoomActivity extends BaseActivity<ActivityAddRoomBinding, AddRoomViewModel> implements TextWatcher {

    /**
     * Home id, read once in init and kept for the save action.
     */
    private long homeId;

    @Override
    public ActivityAddRoomBinding getBinding(LayoutInflater inflater) {
        return ActivityAddRoomBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.add_room);
    }

    @Override
    public void init() {
        // Falls back to -1 when the extra is missing; it is passed to addRoom as is.
        homeId = getIntent().getLongExtra("home_id", -1);
        setRightText(getString(R.string.save));
        setRightVisible(true);
        binding.etName.addTextChangedListener(this);
        TagAdapter tagAdapter = new TagAdapter(this);
        // Suggested room names from the view model become the tags; getItem on this adapter later
        // supplies the text that is copied into the name field.
        tagAdapter.setData(mViewModel.getDefaultRooms(this));
        binding.tagLayout.setAdapter(tagAdapter);
        binding.tagLayout.setTagCheckedMode(1);
        binding.tagLayout.setOnTagSelectListener((parent, selectedList) -> onRoomTagSelected(tagAdapter, parent, selectedList));
        mViewModel.getResultLiveData().observe(this, aBoolean -> onRoomAdded(aBoolean));

        if (Constants.versionCode == 16) {
            TextView tvRight = findViewById(R.id.tvRight);
            tvRight.setTextColor(ContextCompat.getColor(this, R.color.main_theme_color));
        }
    }

    private void onRoomAdded(Boolean aBoolean) {
        finish();
    }

    private void onRoomTagSelected(TagAdapter tagAdapter, FlowTagLayout parent, List<Integer> selectedList) {
        // With nothing selected, the current name is left as it is.
        if (selectedList.size() == 0) {
            return;
        }
        // Only the first selected position is used. Setting the text fires afterTextChanged, so
        // the view model's name follows the tag.
        binding.etName.setText((CharSequence) tagAdapter.getItem(selectedList.get(0)));
    }

    @Override
    public void onRightClick(View view) {
        // addRoom takes no name. The name reaches the view model only through afterTextChanged,
        // so an empty field is rejected here.
        if (TextUtils.isEmpty(binding.etName.getText().toString())) {
            showToast(R.string.mf_family_enter_room_name_hint);
            return;
        }
        mViewModel.addRoom(homeId);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the view model's room name equal to the field text after each change, including
        // text set from a tag.
        mViewModel.setRoomName(s.toString());
    }
}
