/*
 * Drives a warranty registration form: it fetches purchase-platform and brand choices, shows
 * pickers for date, brand and platform, then validates and posts the form. Each picker choice is
 * stored both in a field and in a LiveData for the screen, and submitWarranty reads those fields
 * together with the typed inputs. loadOptions replaces the option lists in place, so pickers
 * opened before it finishes show the defaults: four built-in platform names and no brands. Each
 * network outcome clears the loading indicator through notifyLoadingSuccessAsync.
 */
package com.solvivik.smart.user.user.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.solvivik.module.user.R;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.user.service.UserApiService;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WarrantyViewModel extends BaseViewModel {

    public WarrantyViewModel(@NonNull Application application) {
        super(application);
    }

    private MutableLiveData<String> dateLiveData = new MutableLiveData<String>();

    private MutableLiveData<String> platformLiveData = new MutableLiveData<String>();

    /**
     * Text picked in the platform and brand dialogs. Each stays null until chosen, and
     * submitWarranty refuses to send while either is empty.
     */
    private String orderFrom;
    private String productBrand;

    private MutableLiveData<String> brandLiveData = new MutableLiveData<String>();

    private MutableLiveData<Boolean> submitSuccess = new MutableLiveData<Boolean>();

    private List<String> platformOptions = new ArrayList<String>() {{
        add("Northgate Shop");
        add("Amazon");
        add("Brightair");
        add("Walmart");
    }};
    /**
     * Starts empty, so the brand picker lists nothing until loadOptions fills it.
     */
    private List<String> brandOptions = new ArrayList<String>() {
    };
    /**
     * Last picked date. A year of 0 means no date has been picked yet, and month is zero-based as
     * in Calendar and DatePicker.
     */
    private int year;
    private int month;
    private int day;

    public MutableLiveData<String> getDateLiveData() {
        return dateLiveData;
    }

    public MutableLiveData<String> getBrandLiveData() {
        return brandLiveData;

    }

    public void loadOptions() {
        showLoading();
        RetrofitUtil.createService(UserApiService.class).getMaintenanceOption().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                LgUtil.logInfo(t.getMessage());
                notifyLoadingSuccessAsync();
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        // The body stream can be read only once, so the whole string is taken
                        // before it is parsed.
                        String responseString = response.body().string();
                        JSONObject responseObject = new JSONObject(responseString);
                        JSONObject dataObj = responseObject.getJSONObject("data");

                        // getJSONArray throws before clear() when a key is missing. A missing
                        // platform key leaves both lists unchanged, while a missing brand key
                        // leaves new platforms with old brands.
                        JSONArray platformOptionArray = dataObj.getJSONArray("orderFromOptions");
                        platformOptions.clear();
                        for (int i = 0; i < platformOptionArray.length(); i++) {
                            String option = platformOptionArray.getString(i);
                            platformOptions.add(option);
                        }

                        JSONArray brandOptionArray = dataObj.getJSONArray("productBrandOptions");
                        brandOptions.clear();
                        for (int i = 0; i < brandOptionArray.length(); i++) {
                            String option = brandOptionArray.getString(i);
                            brandOptions.add(option);
                        }

                    } catch (Exception e) {
                        LgUtil.logInfo(e.getMessage());
                    }


                }
                // Runs even when the body is null or parsing failed, so the loading state never
                // stays on.
                notifyLoadingSuccessAsync();

            }
        });

    }

    public MutableLiveData<String> getPlatformLiveData() {
        return platformLiveData;
    }

    public MutableLiveData<Boolean> getSubmitSuccess() {
        return submitSuccess;
    }

    public void showDatePicker(Activity activity) {

        // Before the first pick the dialog opens on today's date; after that it reopens on the
        // last chosen date.
        if (year == 0) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // The lambda parameters shadow the fields, and setDate writes the chosen values back into
        // them.
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            setDate(view, year, month, dayOfMonth);
        }, year, month, day);
        long timeInMillis = System.currentTimeMillis();
        // Limits the picker to today or earlier, so a future purchase date cannot be chosen.
        dialog.getDatePicker().setMaxDate(timeInMillis);
        dialog.show();
    }

    public void showBrandPicker(Activity activity) {
        // The title comes from the product-info string with any '*' characters removed.
        DialogUtil.showBottomList(activity,
                activity.getString(R.string.mf_user_product_info).replace("*", ""), brandOptions, getString(R.string.Confirm),
                1, true, (position, text) -> {
                    onBrandSelected(position, text);
                });
    }

    private void onBrandSelected(int position, String text) {
        productBrand = text;
        brandLiveData.setValue(text);
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns before any
     * request is sent. lastName is never checked, so it may be sent empty.
     */
    public void submitWarranty(String orderId, String firstName, String lastName, String emailAddress, boolean agree) {

        if (TextUtils.isEmpty(productBrand)) {
            showToast(getString(R.string.mf_user_choose_the_brand));
            return;
        }

        if (TextUtils.isEmpty(orderFrom)) {
            showToast(getString(R.string.mf_user_choose_the_purchase_platform));
            return;
        }

        if (TextUtils.isEmpty(orderId)) {
            showToast(getString(R.string.mf_user_enter_your_order_id));
            return;
        }

        if (TextUtils.isEmpty(firstName)) {
            showToast(getString(R.string.mf_user_enter_your_first_name));
            return;
        }

        if (TextUtils.isEmpty(emailAddress)) {
            showToast(getString(R.string.mf_user_enter_you_email_address_tip));
            return;
        }

        if (!StringUtil.isValidEmail(emailAddress)) {
            showToast(getString(R.string.mf_user_email_invalid));
            return;
        }

        // Set only through setDate, so this requires that a date was picked in the dialog.
        if (dateLiveData.getValue() == null) {
            showToast(getString(R.string.mf_user_choose_the_date));
            return;
        }

        if (!agree) {
            showToast(getString(R.string.mf_user_agree_to_the_policy_tip));
            return;
        }

        showLoading();
        Map<String, Object> pairs = new HashMap<>();
        // The displayed year/MM/dd text is sent as year-MM-dd by swapping the separators.
        pairs.put("buyDate", dateLiveData.getValue().replace("/", "-"));
        pairs.put("emailAddress", emailAddress);
        pairs.put("firstName", firstName);
        pairs.put("lastName", lastName);
        pairs.put("orderFrom", orderFrom);
        pairs.put("orderId", orderId);
        pairs.put("productBrand", productBrand);
        RetrofitUtil.createService(UserApiService.class).fillInQuestionnaire(pairs).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable t) {
                LgUtil.logInfo(t);
                notifyLoadingSuccessAsync();
                showToast(getString(R.string.fail));
            }

            @Override
            public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                LgUtil.logInfo(response.body());
                notifyLoadingSuccessAsync();
                // True only when the body and its data are both present and the data is true. A
                // missing body or null data posts false.
                boolean isSubmitSuccess = response.body() != null && response.body().getData() != null && response.body().getData();
                submitSuccess.setValue(isSubmitSuccess);
            }
        });
    }

    private void setDate(DatePicker view, int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
        // The month is stored zero-based, so 1 is added before formatting: month index 2 is
        // written as the third month.
        dateLiveData.setValue(year + "/" + StringUtil.padTwoDigits(this.month + 1) + "/" + StringUtil.padTwoDigits(this.day));
    }

    public void showPlatformPicker(Activity activity) {
        DialogUtil.showBottomList(activity,
                activity.getString(R.string.mf_user_purchase_from).replace("*", ""), platformOptions, getString(R.string.Confirm),
                1, true, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The same text goes to the field read by submitWarranty and to the
                        // LiveData shown on screen.
                        orderFrom = text;
                        platformLiveData.setValue(text);
                    }
                });
    }
}
