/*
 * Lets the user mark which pets they have (dog, cat, other) on a tag layout and, for dogs and
 * cats, pick a count and for dogs a weight band, then submits the result through the view model.
 * Each pet's choice is kept as a comma-separated string in dogInfo, catInfo or otherInfo. Tag
 * clicks set that string to a default from resources or to null, and the count and weight
 * callbacks then rewrite fields inside it. Every change runs updateButtonState, which decides
 * whether the next button is enabled. In edit mode, init loads saved tags, and handleTagData
 * restores the same strings and selections from them.
 */
package com.solvivik.smart.user.user.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.solvivik.module.user.R;
import com.solvivik.module.user.databinding.ActivityRegisterChoiceBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.user.user.viewmodel.RegisterChooiceViewModel;
import com.solvivik.smart.utils.NavigationUtil;
import com.solvivik.smart.view.adapter.TagAdapter;
import com.solvivik.smart.view.tag.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pet情况选择页面
 */
@Route(path = "/user/registerChoice")
public class RegisterChoiceActivity extends BaseActivity<ActivityRegisterChoiceBinding, RegisterChooiceViewModel> {

    /**
     * Each is null while its pet tag is unselected; onSubmitClick sends only the non-empty ones,
     * in dog, cat, other order.
     */
    private String catInfo, dogInfo, otherInfo;
    /**
     * Rebuilt from scratch on every submit, so an earlier submission leaves nothing behind in it.
     */
    private List<String> selectedTags;
    /**
     * Read from the intent extra Constant.chooseType. The value "edit" turns on restoring saved
     * tags, starts the next button enabled and hides the skip view.
     */
    private String action;

    /**
     * 观察标签数据
     */
    private void observeTagData() {
        mViewModel.loadTags();  // 请求数据
        // handleTagData runs for each list the LiveData delivers, so the restored selections
        // follow the latest list.
        mViewModel.getTagsLiveData().observe(this, this::handleTagData);  // 处理标签数据
    }

    /**
     * 初始化适配器
     */
    private void initTagAdapters() {
        // 狗的数量适配器
        TagAdapter dogTypeAdapter = new TagAdapter(this);
        // The count layouts are fed getLocalizedCountOptions and the pounds layout
        // getYesNoOptions. onDogWeightSelect reads pounds index 0 as ">=50pounds" and any other
        // index as "<50pounds".
        dogTypeAdapter.setData(mViewModel.getLocalizedCountOptions(this));
        binding.tagLayoutDogMany.setTagCheckedMode(3);
        binding.tagLayoutDogMany.setAdapter(dogTypeAdapter);

        // 狗体重适配器
        TagAdapter dogWeightAdapter = new TagAdapter(this);
        dogWeightAdapter.setData(mViewModel.getYesNoOptions(this));
        binding.tagLayoutDogPounds.setTagCheckedMode(3);
        binding.tagLayoutDogPounds.setAdapter(dogWeightAdapter);

        // 猫的数量适配器
        TagAdapter catTypeAdapter = new TagAdapter(this);
        catTypeAdapter.setData(mViewModel.getLocalizedCountOptions(this));
        binding.tagLayoutCatMany.setTagCheckedMode(3);
        binding.tagLayoutCatMany.setAdapter(catTypeAdapter);
    }

    /**
     * 处理标签数据
     *
     * @param petInfoList 宠物信息列表
     */
    private void handleTagData(List<String> petInfoList) {
        // An empty list leaves every tag unselected and all three strings as they were.
        if (petInfoList.size() == 0) return;
        for (String petInfo : petInfoList) {
            // 处理狗信息
            if (petInfo.contains("Dog")) {
                dogInfo = petInfo;
                // A dog string is expected to hold at least two commas: details[1] is the count
                // and details[2] the weight, e.g. "A,B,C" gives count "B" and weight "C".
                String[] details = dogInfo.split(",");
                // 显示狗的数量选择框
                binding.dogMany.setVisibility(View.VISIBLE);
                // 显示狗的磅重选择框
                binding.dogPounds.setVisibility(View.VISIBLE);
                // 选择狗的类型标签
                binding.tagLayout.setCheck(0);
                // Swaps "+" for "-" on the dog label, the same text change onTagClick makes for a
                // selected tag.
                updateTagText(0);
                // 设置狗的数量
                binding.tagLayoutDogMany.setOneCheck(mViewModel.getCountChoices().indexOf(details[1]));
                // 设置狗的体重
                binding.tagLayoutDogPounds.setOneCheck(mViewModel.getWeightOptions().indexOf(details[2]));
            }
            // 处理猫信息
            if (petInfo.contains("Cat")) {
                catInfo = petInfo;
                updateTagText(1);
                // Only details[1], the count, is read for cats.
                String[] details = catInfo.split(",");
                // 显示猫的数量选择框
                binding.catMany.setVisibility(View.VISIBLE);
                // 选择猫的标签
                binding.tagLayout.setCheck(1);
                // 设置猫的数量
                binding.tagLayoutCatMany.setOneCheck(mViewModel.getCountChoices().indexOf(details[1]));
            }
            // 处理其他宠物信息
            if (petInfo.contains("Other")) {
                // Other has no count or weight, so only its string and its label are restored.
                otherInfo = petInfo;
                updateTagText(2);
                binding.tagLayout.setCheck(2);
            }
        }
        LogUtils.w("", "getTagData: ");
    }

    /**
     * 设置点击监听器
     */
    private void setListeners() {
        // Clears the count and weight selections before the listeners are attached, so these
        // layouts start with nothing checked.
        binding.tagLayoutCatMany.clearChecked();
        binding.tagLayoutDogMany.clearChecked();
        binding.tagLayoutDogPounds.clearChecked();
        binding.tagLayout.setOnTagClickListener(this::onTagClick);
        binding.tagLayoutDogMany.setOnTagSelectListener(this::onDogBreedSelect);
        binding.tagLayoutDogPounds.setOnTagSelectListener(this::onDogWeightSelect);
        binding.tagLayoutCatMany.setOnTagSelectListener(this::onCatBreedSelect);
        binding.btnNext.setOnClickListener(this::onSubmitClick);
        // Skipping submits nothing and goes straight to the home screen with a null user.
        binding.tvSkip.setOnClickListener(view -> NavigationUtil.openHomeAfterLogin(null));
    }

    /**
     * 处理标签点击事件
     *
     * @param parent   父视图
     * @param view     当前点击视图
     * @param position 标签位置
     */
    private void onTagClick(FlowTagLayout parent, View view, int position) {
        TextView tagTextView = view.findViewById(R.id.tv_tag);
        // The view's selected state is the toggle: a selected tag shows "-" and an unselected one
        // "+", and each click flips both the state and the sign.
        if (view.isSelected()) {
            view.setSelected(false);
            tagTextView.setSelected(false);
            tagTextView.setText(tagTextView.getText().toString().replace("-", "+"));
        } else {
            view.setSelected(true);
            tagTextView.setSelected(true);
            tagTextView.setText(tagTextView.getText().toString().replace("+", "-"));
        }
        // 处理标签选择
        switch (position) {
            // Position 0 is dog, 1 is cat and anything else is other, the same order that
            // handleTagData and updateTagText use.
            case 0:
                if (view.isSelected()) {
                    binding.dogMany.setVisibility(View.VISIBLE);
                    binding.dogPounds.setVisibility(View.VISIBLE);
                    // Selecting resets dogInfo to the default resource string; the count and
                    // weight callbacks then overwrite its fields in place.
                    dogInfo = getResources().getString(R.string.mf_user_dog_all);
                } else {
                    binding.dogMany.setVisibility(View.GONE);
                    binding.dogPounds.setVisibility(View.GONE);
                    // Clearing the sub-selections means that reselecting the dog starts again from
                    // the default string with nothing checked, so updateButtonState does not count
                    // the old picks.
                    binding.tagLayoutDogMany.clearChecked();
                    binding.tagLayoutDogPounds.clearChecked();
                    dogInfo = null;
                }
                break;
            case 1:
                if (view.isSelected()) {
                    binding.catMany.setVisibility(View.VISIBLE);
                    catInfo = getResources().getString(R.string.mf_user_cat_all);
                } else {
                    binding.catMany.setVisibility(View.GONE);
                    binding.tagLayoutCatMany.clearChecked();
                    catInfo = null;
                }
                break;
            default:
                if (view.isSelected()) {
                    otherInfo = getResources().getString(R.string.mf_user_other_pet_all);
                } else {
                    otherInfo = null;
                }
                break;
        }
        updateButtonState();  // 更新按钮状态
    }

    /**
     * 狗数量选择回调
     *
     * @param parent          父视图
     * @param selectedTagList 已选标签列表
     */
    private void onDogBreedSelect(FlowTagLayout parent, List<Integer> selectedTagList) {
        if (selectedTagList.size() == 0) return;
        // The count field is the text between the first and the last comma. E.g. for dogInfo
        // "A,B,C", startIndex is 2 and endIndex is 3, so "B" is replaced. The index passed to
        // getCountChoices is the tapped position in a layout filled from getLocalizedCountOptions,
        // so the two lists are read by the same position.
        int startIndex = dogInfo.indexOf(",") + 1;
        int endIndex = dogInfo.lastIndexOf(",");
        dogInfo = dogInfo.replace(dogInfo.substring(startIndex, endIndex), mViewModel.getCountChoices().get(selectedTagList.get(0)));
        updateButtonState();  // 更新按钮状态
    }

    /**
     * 狗体重选择回调
     *
     * @param parent          父视图
     * @param selectedTagList 已选标签列表
     */
    private void onDogWeightSelect(FlowTagLayout parent, List<Integer> selectedTagList) {
        if (selectedTagList.size() == 0) return;
        // The weight is everything after the last comma; for "A,B,C", startIndex is 4 and "C"
        // becomes the weight text.
        int startIndex = dogInfo.lastIndexOf(",") + 1;
        if (selectedTagList.get(0) == 0) {
            dogInfo = dogInfo.replace(dogInfo.substring(startIndex, dogInfo.length()), ">=50pounds");
        } else {
            dogInfo = dogInfo.replace(dogInfo.substring(startIndex, dogInfo.length()), "<50pounds");
        }
        updateButtonState();  // 更新按钮状态
    }

    /**
     * 猫数量选择回调
     *
     * @param parent          父视图
     * @param selectedTagList 已选标签列表
     */
    private void onCatBreedSelect(FlowTagLayout parent, List<Integer> selectedTagList) {
        if (selectedTagList.size() == 0) return;
        // For cats the count runs from just after the first comma to the end: for "A,B",
        // startIndex is 2 and "B" is replaced.
        int startIndex = catInfo.indexOf(",") + 1;
        catInfo = catInfo.replace(catInfo.substring(startIndex, catInfo.length()), mViewModel.getCountChoices().get(selectedTagList.get(0)));
        updateButtonState();  // 更新按钮状态
    }

    /**
     * 提交按钮点击事件
     *
     * @param view 当前视图
     */
    private void onSubmitClick(View view) {
        selectedTags = new ArrayList<>();
        // 添加选中的标签
        if (!TextUtils.isEmpty(dogInfo)) {
            selectedTags.add(dogInfo);
        }
        if (!TextUtils.isEmpty(catInfo)) {
            selectedTags.add(catInfo);
        }
        if (!TextUtils.isEmpty(otherInfo)) {
            selectedTags.add(otherInfo);
        }
        // The non-empty strings go to the view model as an array, together with action.
        mViewModel.submitAnswers(selectedTags.toArray(new String[selectedTags.size()]), action, this);  // 提交答案
    }

    @Override
    public String getToolBarTitle() {
        return null;
    }

    @Override
    public ActivityRegisterChoiceBinding getBinding(LayoutInflater inflater) {
        return ActivityRegisterChoiceBinding.inflate(inflater);
    }

    @Override
    public void init() {
        action = getIntent().getStringExtra(Constant.chooseType);
        // The label is upper-cased in code from the string resource.
        binding.btnNext.setText(getString(R.string.mf_user_set_password_finish).toUpperCase());
        // initTagAdapters runs first, so the count and weight layouts already have their adapters
        // when setListeners clears them.
        initTagAdapters();
        setListeners();

        // 宠物类型选择适配器
        TagAdapter otherPetAdapter = new TagAdapter(this);
        otherPetAdapter.setData(mViewModel.getPetTypeOptions(this));
        // The pet type layout gets its adapter after its click listener is set; its positions 0, 1
        // and 2 are dog, cat and other.
        binding.tagLayout.setTagCheckedMode(0);
        binding.tagLayout.setAdapter(otherPetAdapter);

        if (action != null && action.equals("edit")) {
            // Called only after every adapter is set, so handleTagData can check tags and read
            // child views by index.
            observeTagData();  // 观察标签数据
            // 编辑模式逻辑
            binding.btnNext.setEnabled(true);
            binding.tvSkip.setVisibility(View.GONE);
        }
    }

    /**
     * 当所有必要信息填写完成后，启用提交按钮，并隐藏跳过按钮。
     */
    public void enableSubmit() {
        binding.btnNext.setEnabled(true);
        binding.tvSkip.setVisibility(View.GONE);
    }

    /**
     * 当标签被选中时，更新标签的文本（加号替换为减号），表示选中状态。
     *
     * @param index 标签的索引位置
     */
    public void updateTagText(int index) {
        // Reads the label of the tag at index in the pet type layout, so the adapter's child views
        // must already be present.
        TextView tagTextView = binding.tagLayout.getChildAt(index).findViewById(R.id.tv_tag);
        tagTextView.setText(tagTextView.getText().toString().replace("+", "-"));
    }

    /**
     * 更新提交按钮的状态。
     * 根据各个标签是否已选择以及是否填写了必要的信息，决定是否启用提交按钮。
     */
    private void updateButtonState() {
        // 检查狗、猫信息是否已填写，且数量（狗还有体重）已选择
        boolean isDogValid = !TextUtils.isEmpty(dogInfo) && binding.tagLayoutDogMany.hasChecked() && binding.tagLayoutDogPounds.hasChecked();
        // Together, the branches below enable the button when at least one pet is chosen and every
        // chosen dog or cat has its count checked, plus the weight for a dog; other needs nothing
        // more. E.g. with dog and other chosen and a count but no weight, isOtherValid is true and
        // only dogInfo is set, but isDogValid is false, so the button is disabled.
        boolean isCatValid = !TextUtils.isEmpty(catInfo) && binding.tagLayoutCatMany.hasChecked();
        boolean isOtherValid = !TextUtils.isEmpty(otherInfo);

        // 根据狗、猫和其他信息的填写状态来启用提交按钮
        if (isOtherValid) { // 如果有其他宠物信息
            if (TextUtils.isEmpty(dogInfo) && TextUtils.isEmpty(catInfo)) {
                enableSubmit();
            } else if (!TextUtils.isEmpty(dogInfo) && !TextUtils.isEmpty(catInfo)) {
                // 如果狗和猫信息都已填写，检查数量和体重信息
                if (isDogValid && isCatValid && isOtherValid) {
                    enableSubmit();
                } else {
                    binding.btnNext.setEnabled(false);
                    // Disabling hides the skip view only when an action was passed and it is not
                    // "edit". enableSubmit hides it every time, and nothing in this class shows it
                    // again.
                    if (action != null && !action.equals("edit")) {
                        binding.tvSkip.setVisibility(View.GONE);
                    }
                }
            } else if (!TextUtils.isEmpty(dogInfo)) {
                // 只有狗信息
                if (isDogValid && isOtherValid) {
                    enableSubmit();
                } else {
                    binding.btnNext.setEnabled(false);
                    if (action != null && !action.equals("edit")) {
                        binding.tvSkip.setVisibility(View.GONE);
                    }
                }
            } else if (!TextUtils.isEmpty(catInfo)) {
                // 只有猫信息
                if (isCatValid && isOtherValid) {
                    enableSubmit();
                } else {
                    binding.btnNext.setEnabled(false);
                    if (action != null && !action.equals("edit")) {
                        binding.tvSkip.setVisibility(View.GONE);
                    }
                }
            } else {
                if (isCatValid && isOtherValid && isDogValid) {
                    enableSubmit();
                } else {
                    binding.btnNext.setEnabled(false);
                    if (action != null && !action.equals("edit")) {
                        binding.tvSkip.setVisibility(View.GONE);
                    }
                }
            }
        } else if (isDogValid) { // 狗信息已完整
            // isDogValid is true and other is unset here, so the only thing left to check is
            // whether a cat was chosen.
            if (TextUtils.isEmpty(catInfo)) {
                enableSubmit();
            } else if (isDogValid && isCatValid) {
                enableSubmit();
            } else {
                binding.btnNext.setEnabled(false);
                if (action != null && !action.equals("edit")) {
                    binding.tvSkip.setVisibility(View.GONE);
                }
            }
        } else if (isCatValid) { // 猫信息已完整
            // isDogValid is already known to be false here, so this enables the button only when
            // no dog is chosen.
            if (TextUtils.isEmpty(dogInfo)) {
                enableSubmit();
            } else if (isCatValid && isDogValid) {
                enableSubmit();
            } else {
                binding.btnNext.setEnabled(false);
                if (action != null && !action.equals("edit")) {
                    binding.tvSkip.setVisibility(View.GONE);
                }
            }
        } else {
            // Reached when nothing is chosen, or when a chosen dog or cat still lacks its count or
            // weight.
            binding.btnNext.setEnabled(false);
            if (action != null && !action.equals("edit")) {
                binding.tvSkip.setVisibility(View.GONE);
            }
        }
    }
}
