/*
 * Gathers and submits a feedback order, or a reply to one. It loads order types from the feedback
 * API and the home's devices from the home SDK, and keeps the picture selection in three lists. On
 * submit it either sends the request directly, or first fetches an upload token, uploads every
 * path in filePaths and joins the resulting URLs. The upload callbacks share uploadIndex and
 * uploadedUrls; the last to finish sends the order or reply, whose getAttachments call splits
 * those URLs. Results of the token fetch, the upload and the submission are reported through
 * submitResult.
 */
package com.solvivik.smart.feedback.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.CannedAccessControlList;
import com.alibaba.sdk.android.oss.model.CreateBucketRequest;
import com.apkfuns.logutils.LogUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.DeviceFeedBackBean;
import com.solvivik.smart.bean.QiniuTokenBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.feedback.api.FeedbackApi;
import com.solvivik.smart.feedback.bean.OrderTypeBean;
import com.solvivik.smart.feedback.bean.OssAssumeRoleBean;
import com.solvivik.smart.feedback.bean.ProblemOrderReplyBodyVo;
import com.solvivik.smart.feedback.bean.ProblemOrderVo;
import com.solvivik.smart.tuya.utils.LoadingUtil;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFeedbackViewModel extends BaseViewModel {

    // OSS相关字段
    private OssAssumeRoleBean assumeRole;

    /**
     * The paths that submitFeedback uploads. getFilePaths returns this same list, so changes made
     * through it decide what gets uploaded; removePicture also deletes from it.
     */
    private List<String> filePaths;

    /**
     * Posted with postValue, which may be called from any thread. It receives true after a
     * successful order or reply, and false on a token, upload or request failure.
     */
    private MutableLiveData<Boolean> submitResult = new MutableLiveData<>();

    /**
     * Counts finished upload callbacks rather than naming which file finished, because every put
     * is started before any result arrives.
     */
    private int uploadIndex; // 上传进度计数

    /**
     * Replaced with a fresh builder on each upload run and set to null when nothing is uploaded;
     * getAttachments turns null into null attachments.
     */
    private StringBuilder uploadedUrls; // 存储上传后的文件地址，以";"分隔

    private String typeId = "";
    private String content;
    private String contactPhone;
    private String contactEmail = "";

    private final MutableLiveData<List<DeviceFeedBackBean>> devices = new MutableLiveData<>();
    private final MutableLiveData<List<OrderTypeBean>> orderTypes = new MutableLiveData<>();

    /**
     * The "add" entry sits last. addPicture inserts before it, so ["add"] becomes ["a.jpg", "add"]
     * after adding "a.jpg".
     */
    private List<String> pictureItems = new ArrayList<String>() {{
        add("add");
    }};
    /**
     * Holds picture paths without the "add" entry. addPicture, removePicture and initPictures keep
     * it in step with pictureItems.
     */
    private List<String> selectedPaths = new ArrayList<>(); // 存储已选择的图片路径

    public AddFeedbackViewModel(@NonNull Application application) {
        super(application);
        filePaths = new ArrayList<>();
        uploadIndex = 0;
    }

    /**
     * 初始化OSS配置
     * 包括创建OSS客户端、设置配置参数、构建存储桶请求等操作
     */
    private void initOss() {
        // Requires credentials from fetchOssAssumeRole; until they arrive this returns at once.
        if (assumeRole == null) return;

        // 1. 设置OSS服务的区域节点
        String oosEndPoint = "http://" + assumeRole.getEndpoint();

        // 2. 创建STS授权的访问凭证
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                assumeRole.getCredential().getAccessKeyId(),
                assumeRole.getCredential().getAccessKeySecret(),
                assumeRole.getCredential().getSecurityToken()
        );

        // 3. 创建OSS客户端配置
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);      // 连接超时15秒
        conf.setSocketTimeout(15 * 1000);          // 读写超时15秒
        conf.setMaxConcurrentRequest(5);           // 最大并发请求数
        conf.setMaxErrorRetry(2);                 // 最大重试次数

        // 4. 初始化OSS客户端
        OSSClient oss = new OSSClient(getApplication(), oosEndPoint, credentialProvider, conf);

        // 5. 创建存储桶配置
        CreateBucketRequest createBucketRequest = new CreateBucketRequest(assumeRole.getBucket());
        createBucketRequest.setBucketACL(CannedAccessControlList.PublicRead);

        // 6. 设置存储桶地理位置
        createBucketRequest.setLocationConstraint(assumeRole.getRegion());
    }

    /**
     * 处理单个图片上传回调
     * 负责接收单张图片上传结果，并在最后一张图片上传完成后提交数据
     *
     * @param bucket        上传地址前缀（host）
     * @param submitType    提交类型：1-提交工单，2-提交回复
     * @param orderVo       工单信息对象
     * @param context       上下文环境
     * @param parentOrderId 父工单ID
     * @param reDto         回复信息对象
     * @param key           文件唯一标识
     * @param info          上传结果信息
     * @param response      服务器响应内容
     */
    private void onPieceUploaded(String bucket, int submitType, ProblemOrderVo orderVo, Activity context, String parentOrderId, ProblemOrderReplyBodyVo reDto, String key, ResponseInfo info, JSONObject response) {
        // On success, host and key are appended, separated by ";" from earlier URLs. For example,
        // host "h/" with keys "1_0.jpg" then "1_1.png" gives "h/1_0.jpg;h/1_1.png".
        if (info.isOK()) {
            if (uploadedUrls.length() != 0) {
                uploadedUrls.append(";");
            }

            uploadedUrls.append(bucket).append(key);
            // uploadIndex holds the number of uploads that finished before this one. With three
            // files the callbacks see 0, 1 and 2, and only the third (2 == 3 - 1) hides the
            // loading dialog and sends the order or reply. The increment must come after this
            // check for the count to line up.
            if (uploadIndex == filePaths.size() - 1) {
                LoadingUtil.hideLoading();
                if (submitType == 1) {
                    submitProblemOrder(orderVo, context);
                } else {
                    submitReply(parentOrderId, reDto);
                }
            }

            uploadIndex++;
        } else {
            // A failed piece hides the loading dialog, posts false, and shows the SDK's error
            // text, or the generic upload error when the SDK gives none.
            LoadingUtil.hideLoading();
            submitResult.postValue(false);
            showToast(TextUtils.isEmpty(info.error) ? context.getResources().getString(R.string.mf_common_error_uploading_pic) : info.error);
        }
    }

    /**
     * 处理设备列表加载完成回调
     * 将设备信息转换为反馈设备对象并更新到LiveData中
     *
     * @param bean 家庭信息对象，包含设备列表
     */
    private void onHomeDevicesLoaded(HomeBean bean) {
        // A null home, a null list or an empty list leaves devices unchanged, so observers keep
        // any earlier value.
        if (bean == null || bean.getDeviceList() == null || bean.getDeviceList().isEmpty()) {
            return;
        }

        List<DeviceFeedBackBean> list = new ArrayList<>();
        for (DeviceBean temp : bean.getDeviceList()) {
            DeviceFeedBackBean device = new DeviceFeedBackBean();
            device.setDevId(temp.getDevId());
            device.setName(temp.getName());
            device.setIconUrl(temp.getIconUrl());
            list.add(device);
        }

        // setValue, unlike postValue, must be called on the main thread.
        devices.setValue(list);
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public void addPicture(String picture) {
        selectedPaths.add(picture);
        // Inserting at size() - 1 keeps the "add" entry at the end of the list.
        pictureItems.add(pictureItems.size() - 1, picture);
    }

    public String getContent() {
        return content;
    }

    public String getTypeId() {
        return typeId;
    }

    public MutableLiveData<List<DeviceFeedBackBean>> getDevices() {
        return devices;
    }

    public void refreshDevices() {
        showLoading();
        long homeId = getHomeId();
        // A home id of -1 ends the loading state without any SDK request.
        if (homeId == -1) {
            notifyLoadingSuccessAsync();
        } else {
            fetchHomeDetail(homeId);
        }
    }

    public void fetchOrderTypes() {
        showLoading();
        RetrofitUtil.createService(FeedbackApi.class).getOrderTypes().enqueue(new Callback<BaseResponse<List<OrderTypeBean>>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<List<OrderTypeBean>>> call, @NotNull Response<BaseResponse<List<OrderTypeBean>>> response) {
                // Loading ends as soon as a response arrives, before the body is checked. A null
                // body or null data is only logged, and orderTypes keeps its old value.
                notifyLoadingSuccessAsync();
                if (response.body() == null) {
                    LgUtil.logInfo("onResponseException" + response.message());
                } else {
                    if (response.body().getData() == null) {
                        LgUtil.logInfo("onResponseException" + response.body().getMsg());
                    } else {
                        List<OrderTypeBean> res = response.body().getData();
                        orderTypes.setValue(res);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<List<OrderTypeBean>>> call, @NotNull Throwable t) {
                showToast(t.getMessage());
                notifyLoadingSuccessAsync();
            }
        });
    }

    public void fetchHomeDetail(long homeId) {
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                onHomeDevicesLoaded(bean);
                notifyLoadingSuccessAsync();
            }

            @Override
            public void onError(String s1, String s2) {
                // On error the local cache is queried, but loading ends right away. The cache
                // result arrives later and updates devices only if it holds devices.
                fetchHomeLocalCache(homeId);
                notifyLoadingSuccessAsync();
            }
        });
    }

    public void fetchHomeLocalCache(long homeId) {
        ThingHomeSdk.newHomeInstance(homeId).getHomeLocalCache(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                onHomeDevicesLoaded(bean);
            }

            @Override
            public void onError(String s1, String s2) {
                // The cache path shows the SDK's second error string as a toast.
                showToast(s2);
            }
        });
    }

    public List<String> getPictures() {
        return pictureItems;
    }

    public MutableLiveData<List<OrderTypeBean>> getOrderTypes() {
        return orderTypes;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * 获取七牛云上传Token并准备上传
     * 通过接口获取上传凭证，成功后调用uploadPictures方法上传图片
     *
     * @param context       上下文环境
     * @param orderVo       工单信息对象
     * @param reDto         回复信息对象
     * @param submitType    提交类型：1-提交工单，2-提交回复
     * @param parentOrderId 父工单ID
     */
    public void submitFeedback(Activity context, ProblemOrderVo orderVo, ProblemOrderReplyBodyVo reDto, int submitType, String parentOrderId) {
        // With no files, the order or reply is sent straight away. Attachments are then null.
        if (filePaths == null || filePaths.isEmpty()) {
            uploadedUrls = null;
            if (submitType == 1) {
                submitProblemOrder(orderVo, context);
            } else {
                submitReply(parentOrderId, reDto);
            }

            return;
        }

        RetrofitUtil.getApiService().getQiniuToken().enqueue(new Callback<BaseResponse<QiniuTokenBean>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<QiniuTokenBean>> call, @NotNull Response<BaseResponse<QiniuTokenBean>> response) {

                // When the token is missing, it is logged, no upload starts and submitResult
                // is posted as false.
                if (response.body() == null) {
                    LgUtil.logInfo("onResponseException" + response.message());
                    showToast(context.getResources().getString(R.string.mf_common_error_uploading_pic));
                    submitResult.postValue(false);
                } else {
                    if (response.body().getData() == null) {
                        LgUtil.logInfo("onResponseException" + response.body().getMsg());
                        showToast(context.getResources().getString(R.string.mf_common_error_uploading_pic));
                        submitResult.postValue(false);
                    } else {
                        QiniuTokenBean res = response.body().getData();
                        String host = res.getHost();
                        // A trailing slash is added when missing, so host "h" becomes "h/" and
                        // each uploaded URL is the host followed by the key.
                        host = !host.endsWith("/") ? host + "/" : host;

                        uploadPictures(host, res.getToken(), context, orderVo, reDto, submitType, parentOrderId);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<QiniuTokenBean>> call, @NotNull Throwable t) {
                LgUtil.logInfo("onResponseException" + t.getMessage());
                showToast(t.getMessage());
                submitResult.postValue(false);
            }
        });
    }

    public String getContactPhone() {
        return contactPhone;
    }

    /**
     * 提交问题工单到服务器
     * 将工单信息和附件信息发送到服务器，并根据结果显示相应的提示信息
     *
     * @param dto     工单信息对象
     * @param context 上下文环境
     */
    public void submitProblemOrder(ProblemOrderVo dto, Context context) {
        // Attachments are taken from uploadedUrls before the request, so every upload must already
        // have finished. On a direct submit they are null.
        dto.setAttachments(getAttachments());
        RetrofitUtil.createService(FeedbackApi.class).submitProblemOrder(dto).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {

                // A null body or null data is only logged, and submitResult is not posted in that
                // case.
                if (response.body() == null) {
                    LgUtil.logInfo("onResponseException" + response.message());
                } else {
                    if (response.body().getData() == null) {
                        LgUtil.logInfo("onResponseException" + response.body().getMsg());
                    } else {
                        String res = response.body().getData();
                        LogUtils.w("tag", res);
                        submitResult.postValue(true);
                        showToast(context.getResources().getString(R.string.success));

                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
                showToast(t.getMessage());
                submitResult.postValue(false);
            }
        });
    }

    public MutableLiveData<Boolean> getSubmitResult() {
        return submitResult;
    }

    public void submitReply(String orderId, ProblemOrderReplyBodyVo dto) {
        // Follows the same flow as submitProblemOrder, but posts to the reply endpoint for orderId
        // and shows no success toast.
        dto.setAttachments(getAttachments());
        RetrofitUtil.createService(FeedbackApi.class).replyToOrder(orderId, dto).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
                if (response.body() == null) {
                    LgUtil.logInfo("onResponseException" + response.message());
                } else {

                    if (response.body().getData() == null) {
                        LgUtil.logInfo("onResponseException" + response.body().getMsg());
                    } else {
                        String res = response.body().getData();
                        LogUtils.w("tag", res);
                        submitResult.postValue(true);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
                showToast(t.getMessage());
                submitResult.postValue(false);
            }
        });
    }

    /**
     * 上传图片到七牛云存储
     * 遍历文件路径列表，逐个上传图片文件
     *
     * @param bucket        上传地址前缀（host）
     * @param token         七牛云上传凭证
     * @param context       上下文环境
     * @param orderVo       工单信息对象
     * @param reDto         回复信息对象
     * @param submitType    提交类型：1-提交工单，2-提交回复
     * @param parentOrderId 父工单ID
     */
    public void uploadPictures(String bucket, String token, Activity context, ProblemOrderVo orderVo, ProblemOrderReplyBodyVo reDto, int submitType, String parentOrderId) {
        // A fresh buffer and a zero index are needed before each run, because onPieceUploaded
        // appends to the buffer and compares the index against filePaths.size().
        uploadedUrls = new StringBuilder();
        uploadIndex = 0; // 重置上传索引
        LoadingUtil.showLoading(context);

        // The upload manager is bound to a fixed zone at Constant.fileUploadHost, with HTTPS
        // turned off.
        UploadManager uploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{Constant.fileUploadHost})).useHttps(false).build());
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(bucket)) {
            return;
        }

        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            // Each path must contain a "."; otherwise lastIndexOf returns -1 and substring throws.
            // The key is the current milliseconds, the file's index and the suffix, e.g. "/x/p.jpg"
            // at 12345 as file 0 gives "12345_0.jpg".
            int suffixIndex = filePaths.get(i).lastIndexOf(".");
            String random = System.currentTimeMillis() + "_" + i + filePaths.get(i).substring(suffixIndex);
            // Each put reports back to onPieceUploaded with everything needed to send the order or
            // reply once the last file is done.
            uploadManager.put(file, random, token, (key, info, response) -> onPieceUploaded(bucket, submitType, orderVo, context, parentOrderId, reDto, key, info, response), null);

        }
    }

    public void removePicture(String picturePath) {
        // The path is removed by equality from all three lists, first occurrence only.
        selectedPaths.remove(picturePath);
        pictureItems.remove(picturePath);

        filePaths.remove(picturePath);
        LogUtils.w("tw33", "filePaths==" + filePaths.size());
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * 初始化图片路径列表
     * 当已选择图片路径为空时，将图片项中的有效图片路径添加到已选择列表中
     */
    public void initPictures() {
        // Runs only when selectedPaths is empty. It copies every entry except the last, which is
        // taken to be "add", so ["a.jpg", "b.jpg", "add"] yields ["a.jpg", "b.jpg"].
        if (selectedPaths.size() == 0 && pictureItems.size() > 0) {
            for (int i = 0; i < pictureItems.size(); i++) {
                if (i < pictureItems.size() - 1) {
                    selectedPaths.add(pictureItems.get(i));
                }
            }
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void fetchOssAssumeRole() {
        FeedbackApi api = RetrofitUtil.createService(FeedbackApi.class);
        api.getOssCredentials().enqueue(new Callback<BaseResponse<OssAssumeRoleBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<OssAssumeRoleBean>> call, Response<BaseResponse<OssAssumeRoleBean>> response) {
                // A null body or a non-2xx status leaves assumeRole as it was. Network failures
                // are ignored.
                if (response.body() == null) {
                    return;
                }

                if (!response.isSuccessful()) {
                    return;
                }

                assumeRole = response.body().getData();
                initOss();
            }

            @Override
            public void onFailure(Call<BaseResponse<OssAssumeRoleBean>> call, Throwable t) {
            }
        });
    }

    public String[] getAttachments() {
        // With no upload run, the attachments are null.
        if (uploadedUrls == null) return null;

        // A one-character buffer is returned whole. Otherwise the string is split on ";", so
        // "h/1_0.jpg;h/1_1.png" gives two URLs.
        if (uploadedUrls.length() == 1) {
            return new String[]{uploadedUrls.toString()};
        } else {
            return uploadedUrls.toString().split(";");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results without data, or with a result code other than RESULT_OK, are ignored.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Request 100 returns a category, whose id and name fill typeId and content. Request
            // 200 fills contactPhone and contactEmail from the extras under
            // Constant.problemTypeName and Constant.problemTypeId. Any other code changes nothing.
            case 100:
                typeId = data.getStringExtra(Constant.categoryId);
                content = data.getStringExtra(Constant.categoryName);
                break;
            case 200:
                contactPhone = data.getStringExtra(Constant.problemTypeName);
                contactEmail = data.getStringExtra(Constant.problemTypeId);
                break;
        }
    }
}
