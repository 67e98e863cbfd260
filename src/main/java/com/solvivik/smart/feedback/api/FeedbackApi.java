/*
 * Declares the Retrofit HTTP endpoints for the feedback feature: browsing and searching FAQ
 * entries, creating, listing, replying to and changing the status of support orders, and fetching
 * object-storage access details. Each method returns an unexecuted Call, so nothing goes over the
 * network until the caller executes or enqueues it. Every response body is wrapped in
 * BaseResponse. Relative paths resolve against the base URL of the Retrofit instance that creates
 * this interface.
 */
package com.solvivik.smart.feedback.api;

import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.feedback.bean.OrderDetailBean;
import com.solvivik.smart.feedback.bean.OrderTypeBean;
import com.solvivik.smart.feedback.bean.OssAssumeRoleBean;
import com.solvivik.smart.feedback.bean.ProblemBean;
import com.solvivik.smart.feedback.bean.ProblemDetailBean;
import com.solvivik.smart.feedback.bean.ProblemOrderReplyBodyVo;
import com.solvivik.smart.feedback.bean.ProblemOrderVo;
import com.solvivik.smart.feedback.bean.UserOrderBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FeedbackApi {

    /**
     * Uses POST although the only input is the order number in the path, so no request body is
     * sent.
     */
    @POST("problems/orders/{orderNo}")
    Call<BaseResponse<OrderDetailBean>> getOrderDetail(@Path("orderNo") String orderNo);

    /**
     * Retrofit leaves a null query value out of the URL, so a null name sends the request with no
     * name parameter.
     */
    @GET("faq/likeFaqDetailsList")
    Call<BaseResponse<List<ProblemBean>>> searchProblems(@Query("name") String name);

    @GET("faq/getFaqDetails/{id}")
    Call<BaseResponse<ProblemDetailBean>> getProblemDetail(@Path("id") long id);

    /**
     * Returns the bucket, region, endpoints and a nested credential, all held in
     * OssAssumeRoleBean.
     */
    @GET("file/getOssAssumeRole")
    Call<BaseResponse<OssAssumeRoleBean>> getOssCredentials();

    @GET("faq/getFaqTypeAll")
    Call<BaseResponse<List<ProblemBean>>> getProblemTypes();

    /**
     * Both path segments must be supplied; typeId fills the first and type the second, matching
     * the template order.
     */
    @GET("faq/getFaqDetailsByTypeId/{typeId}/{type}")
    Call<BaseResponse<List<ProblemBean>>> getProblemsByType(@Path("typeId") long typeId, @Path("type") int type);

    @POST("problems/orders")
    Call<BaseResponse<String>> submitProblemOrder(@Body ProblemOrderVo problemOrderVo);

    @GET("problems/orders/types")
    Call<BaseResponse<List<OrderTypeBean>>> getOrderTypes();

    @GET("faq/getFaqAllDetails")
    Call<BaseResponse<List<ProblemBean>>> getAllProblems();

    /**
     * The status is sent as a string path segment, whereas UserOrderBean reports status as an int.
     */
    @PUT("problems/orders/{orderNo}/status/{status}")
    Call<BaseResponse<String>> updateOrderStatus(@Path("orderNo") String orderNo, @Path("status") String status);

    @GET("problems/orders")
    Call<BaseResponse<List<UserOrderBean>>> getUserOrders();

    /**
     * The order number goes in the path and the reply object is written into the body by the
     * Retrofit instance's converter.
     */
    @POST("problems/orders/{orderNo}/reply")
    Call<BaseResponse<String>> replyToOrder(@Path("orderNo") String orderNo, @Body ProblemOrderReplyBodyVo problemOrderReplyBodyVo);
}
