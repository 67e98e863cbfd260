/*
 * Declares the Retrofit endpoint contract for the app's backend. Retrofit generates the
 * implementation, and each method returns a Call that the caller runs with execute or enqueue.
 * Relative paths resolve against the base URL of the Retrofit instance. Most replies are parsed
 * into BaseResponse of the declared type; getByUrl, getByUrlWithFields and downloadFile return the
 * raw ResponseBody for a URL given on each call. The users/sync and devices sync paths contain
 * "sync", the text RequestInterceptor.rewriteBody matches before encrypting a body.
 */
package com.solvivik.smart.api;

import com.solvivik.smart.apibean.AppUserinfoUpdateVo;
import com.solvivik.smart.apibean.DashVo;
import com.solvivik.smart.apibean.DeviceVo;
import com.solvivik.smart.apibean.UserInfoVo;
import com.solvivik.smart.bean.AppMenuBean;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.CategoryDataBean;
import com.solvivik.smart.bean.ChatMessageBean;
import com.solvivik.smart.bean.HomeBannerBean;
import com.solvivik.smart.bean.MyFeUserInfoBean;
import com.solvivik.smart.bean.PurchRestrictionBean;
import com.solvivik.smart.bean.QiniuTokenBean;
import com.solvivik.smart.bean.ShopBannerBean;
import com.solvivik.smart.bean.ShopBean;
import com.solvivik.smart.bean.ShopClassifyBean;
import com.solvivik.smart.bean.ShowPopBean;
import com.solvivik.smart.bean.SupportUserInfo;
import com.solvivik.smart.bean.VideoListBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取所有商品
     */
    @GET("store/getGoodsAll")
    Call<BaseResponse<ShopBean>> getAllGoods(@Query("pageNum") int page, @Query("pageSize") int size, @Query("country") String currency, @Query("name") String name);

    /**
     * 绑定设备email
     */
    @GET("buriedPoint/bindingDeviceEmail/{deviceId}")
    Call<BaseResponse> getBindingDeviceEmail(@Path("deviceId") String deviceId);

    /**
     * 获取未读消息数
     */
    @GET("chat/messages/{userId}/unread")
    Call<BaseResponse<Integer>> getUnreadMessageCount(@Path("userId") String userId);

    /**
     * 获取聊天历史记录
     */
    @GET("chat/messages")
    Call<BaseResponse<List<ChatMessageBean>>> getChatMessages();

    /**
     * 获取产品分类
     */
    @GET("store/getGoodsClassify")
    Call<BaseResponse<List<ShopClassifyBean>>> getGoodsClassify(@Query("country")  String currency);

    /**
     * 根据分类获取商品
     */
    @GET("store/getGoodsListByCid/{cid}")
    Call<BaseResponse<ShopBean>> getGoodsByCategory(@Path("cid") long cid, @Query("pageNum") int page, @Query("pageSize") int size);

    /**
     * 获取商品轮播图
     */
    @GET("store/getCarousel")
    Call<BaseResponse<List<ShopBannerBean>>> getCarousel(@Query("country") String currency);

    /**
     * 获取首页轮播图
     */
    @GET("recipe/getAppHomeBanner")
    Call<BaseResponse<List<HomeBannerBean>>> getHomeBanners();

    /**
     * 获取秒杀商品
     */
    @GET("store/getSeckill")
    Call<BaseResponse<PurchRestrictionBean>> getSeckill(@Query("country")  String currency);

    /**
     * 获取视频列表
     */
    @GET("store/getGoodsDemoVideo")
    Call<BaseResponse<List<VideoListBean>>> getDemoVideos();

    /**
     * 获取分类文章列表
     * @return 分类和文章数据
     */
    @GET("recipe/getAllAppArticle")
    Call<BaseResponse<CategoryDataBean>> getCategory();

    /**
     * 获取服务轮播图
     */
    @GET("recipe/getAppServerBanner")
    Call<BaseResponse<List<HomeBannerBean>>> getServerBanners();

    /**
     * 同步用户数据到服务器
     * @param info 用户信息
     */
    @POST("users/sync")
    Call<BaseResponse<String>> syncUserInfo(@Body UserInfoVo info);

    /**
     * 同步设备数据到服务器
     * @param id 用户ID
     * @param devices 设备列表
     * @return 服务器返回的响应
     */
    @POST("users/{userId}/devices/{homeId}/sync")
    Call<BaseResponse<String>> syncDevices(
            @Path("userId") String id,
            @Path("homeId") String homeId,
            @Body DeviceVo[] devices
    );

    /**
     * 获取FAQ解决方案
     */
    @GET("faq/faqSolution/{id}/{type}")
    Call<BaseResponse<String>> getFaqSolution(
            @Path("id") long id,
            @Path("type") String type);

    /**
     * 按任务类型获取积分
     * @param integralTask 任务类型
     * @return 服务器返回的响应
     */
    @GET("integral/getIntegral")
    Call<BaseResponse<String>> getIntegral(@Query("integralTask") String integralTask);

    /**
     * 获取七牛云token
     * @return token
     */
    @GET("files/token")
    Call<BaseResponse<QiniuTokenBean>> getQiniuToken();

    /**
     * 上传用户标签
     * @param s 标签
     */
    @POST("users/tagFilling")
    Call<BaseResponse<Boolean>> fillUserTags(@Body String[] s);

    /**
     * 上传dash数据
     * @param data dash数据
     * @return 响应
     */
    @POST("buriedPoint/dash")
    Call<BaseResponse<String>> postDashData(@Body DashVo data);

    /**
     * 上传设备的token数据到服务器
     * @param token 设备token
     * @param py 来源类型
     * @return 服务器返回的响应
     */
    @GET("users/deviceToken/{deviceToken}")
    Call<BaseResponse<String>> getDeviceToken(@Path("deviceToken") String token, @Query("sourceType") int py);

    /**
     * 获取弹框信息
     * @param t 产品id
     */
    @GET("v1/triggerPopup/getPopupInfo")
    Call<BaseResponse<ShowPopBean>> getPopupInfo(@Query("productId") String t);

    /**
     * 获取消息弹框
     * @param a 弹框位置
     */
    @GET("v1/triggerPopup/getMsgPopupInfo")
    Call<BaseResponse<ShowPopBean>> getMsgPopupInfo(@Query("popupSite") int a);

    /**
     * 获取标签规则
     */
    @POST("users/getTagRules")
    Call<BaseResponse<List<String>>> getTag();

    /**
     * 获取app菜单列表
     * @param country 地区
     */
    @GET("appVersion/menu/getAppMenuList")
    Call<BaseResponse<List<AppMenuBean>>> getAppMenuList(@Query("country") String country);

    /**
     * 修改个人信息
     */
    @PUT("users/edit")
    Call<BaseResponse<String>> updateUserInfo(@Body AppUserinfoUpdateVo quickLoginVo);

    /**
     * 修改手机号码
     *
     * @param phone  手机号码
     * @param code   验证码
     * @param userId 用户id
     */
    @FormUrlEncoded
    @POST("user/info/updatePhone")
    Call<BaseResponse<String>> updatePhone(@Field("phone") String phone,@Field("code") String code,@Field("userId")  String userId);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/pwd/updatePwd")
    Call<BaseResponse<String>> updatePassword(@Field("npwd") String npwd,
                                              @Field("opwd") String opwd);

    /**
     * 标记所有消息为已读
     * @param userId 用户ID
     */
    @PUT("chat/messages/{userId}/readed")
    Call<BaseResponse<Object>> markMessagesRead(@Path("userId") String userId);

    /**
     * 获取客服人员信息
     */
    @GET("agentusers/{agentId}")
    Call<BaseResponse<SupportUserInfo>> getAgentUserInfo(@Path("agentId") String agentId);

    /**
     * 检查app是否被审核
     * @param appId 包名
     * @param app_version 版本号
     */
    @GET("appaudit/android")
    Call<BaseResponse<Boolean>> checkAppAudit(@Query("appId") String appId, @Query("appVersion") String app_version);

    /**
     * 更新动态实体
     */
    @GET("dynamic/entity/updateDynamicEntity")
    Call<BaseResponse<String>> updateDynamicEntity();

    /**
     * 获取WebSocket服务器
     */
    @GET("ws/servers")
    Call<BaseResponse<String>> getWebSocketServers();

    /**
     * 通过get方式获取网络数据
     */
    @GET
    Call<ResponseBody> getByUrl(
            @Url String apiPath,
            @QueryMap Map<String, Object> paramMap
    );

    /**
     * Like getByUrl, the target URL is given on each call and the body comes back unparsed; the
     * fields are posted form-encoded.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getByUrlWithFields(
            @Url String apiPath,
            @FieldMap Map<String, Object> paramMap
    );

    /**
     * userName is encoded into the path segment and regionCode is sent as a query parameter; the
     * reply is a BaseResponse wrapping a Boolean.
     */
    @GET("users/checkStatus/{userName}")
    Call<BaseResponse<Boolean>> checkUserStatus(@Path("userName") String userName,@Query("regionCode") String regionCode);

    /**
     * 获取用户信息
     *
     * @param userId 用户id
     * @return 用户信息
     */
    @GET("users/getInfoByUserId/{userId}")
    Call<BaseResponse<MyFeUserInfoBean>> getUserInfo(@Path("userId") String userId);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

}
