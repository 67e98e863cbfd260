/*
 * Backs a registration questionnaire: it serves the choice lists for pet weight, pet type, pet
 * count and yes/no answers, loads selectable tags from the server into a LiveData, and submits the
 * chosen tags. The localized lists are built on first request from the passed activity's strings
 * and then kept in the view model, while the weight and count choices are fixed English strings.
 * Tag loading and answer submission are independent asynchronous calls. Submission shows a toast
 * with the outcome and then either closes the activity or navigates to a main screen.
 */
package com.solvivik.smart.user.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.solvivik.module.user.R;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.utils.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterChooiceViewModel extends BaseViewModel {

    public RegisterChooiceViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    /**
     * Receives the tag list from loadTags. It stays unset until a response with data arrives.
     */
    private final MutableLiveData<List<String>> tagsLiveData = new MutableLiveData<>();

    //Animal size options
    private List<String> weightOptions = new ArrayList<String>() {{
        add(">=50pounds");
        add("<50pounds");
    }};

    /**
     * Fixed strings that are not taken from resources, so they read the same in every locale.
     */
    public List<String> getWeightOptions() {
        return weightOptions;
    }

    //Cat and dog options
    private List<String> petTypeOptions;

    /**
     * Built once from the first activity passed in and cached. Later calls return that same list
     * even when given another activity.
     */
    public List<String> getPetTypeOptions(BaseActivity activity) {
        if (petTypeOptions == null) {
            petTypeOptions = new ArrayList<String>() {{
                add(activity.getString(R.string.mf_user_dog_name));
                add(activity.getString(R.string.mf_user_cat_name));
                add(activity.getString(R.string.mf_user_other_pet_name));
            }};
        }
        return petTypeOptions;
    }

    private List<String> countChoices = new ArrayList<String>() {{
        add("One");
        add("Two");
        add("Three");
        add("More than three");
    }};

    /**
     * English counterpart of the localized count list, in the same order of one, two, three and
     * more than three.
     */
    public List<String> getCountChoices() {
        return countChoices;
    }

    private List<String> localizedCountOptions;

    /**
     * Same lazy caching as the pet type list, with four entries that match the order of
     * countChoices.
     */
    public List<String> getLocalizedCountOptions(BaseActivity activity) {
        if (localizedCountOptions == null) {
            localizedCountOptions = new ArrayList<String>() {{
                add(activity.getString(R.string.mf_user_one));
                add(activity.getString(R.string.mf_user_two));
                add(activity.getString(R.string.mf_user_three));
                add(activity.getString(R.string.mf_user_more_than));
            }};
        }
        return localizedCountOptions;
    }

    private List<String> yesNoOptions;

    /**
     * Two entries built once, yes at index 0 and no at index 1.
     */
    public List<String> getYesNoOptions(BaseActivity activity) {
        if (yesNoOptions == null) {
            yesNoOptions = new ArrayList<String>() {{
                add(activity.getString(R.string.mf_user_yes));
                add(activity.getString(R.string.mf_user_no));
            }};
        }
        return yesNoOptions;
    }

    public MutableLiveData<List<String>> getTagsLiveData() {
        return tagsLiveData;

    }

    /**
     * Publishes the tags only when both the body and its data are present. A failure or an empty
     * body leaves the LiveData untouched, so observers keep any earlier value.
     */
    public void loadTags() {
        RetrofitUtil.getApiService().getTag().enqueue(new Callback<BaseResponse<List<String>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                LogUtils.w("sad", "onResponse: ");
                if (response.body() != null && response.body().getData() != null) {
                    tagsLiveData.setValue(response.body().getData());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<List<String>>> call, Throwable throwable) {

            }
        });
    }

    /**
     * Source "edit" closes the current activity and returns to the caller. Any other source opens
     * a main screen after a successful submit.
     */
    public void submitAnswers(String[] tags, final String source, BaseActivity activity) {
        RetrofitUtil.getApiService().fillUserTags(tags).enqueue(new Callback<BaseResponse<Boolean>>() {
            // This runs for any HTTP response that arrives, whatever its status or body; the
            // toast and navigation below follow only a reply whose code is "ok".
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                if (response.body() == null || !"ok".equals(response.body().getCode())) {
                    showToast(response.body() != null ? response.body().getMsg() : response.message());
                    return;
                }
                showToast(activity.getString(R.string.submit_success_msg));
                if (source.equals("edit")) {
                    activity.finish();
                } else {
                    // Constants.versionCode selects the destination: 19 routes to the sq main
                    // activity, and any other value routes to the home activity.
                    if (Constants.versionCode == 19) {
                        ARouter.getInstance().build("/sq/SqMainActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/home/HomeActivity").navigation();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                // A transport failure is logged, and its exception message is shown as a toast; no
                // navigation happens.
                LogUtils.e(t);
                showToast(t.getMessage());
            }
        });
    }

}
