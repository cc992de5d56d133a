/*
 * Declares the red-packet, upload, member-account and coupon endpoints as Retrofit calls. Each
 * call returns an RxJava Observable of a BaseResponse wrapper, so nothing is sent until the
 * Observable is subscribed. Request bodies are typed Object and built elsewhere as key-value maps.
 * They are then encoded by whatever converter the Retrofit instance is configured with.
 */
package com.dortanor.zd_hongbao.model;

import com.dortanor.zd_common.mvp.model.retrofit.BaseResponse;
import com.dortanor.zd_common.mvp.model.retrofit.ListRes;
import com.dortanor.zd_hongbao.bean.CouponsBean;
import com.dortanor.zd_hongbao.bean.MemberAccount;
import com.dortanor.zd_hongbao.bean.ReceivePacketRes;
import com.dortanor.zd_hongbao.bean.RedPacket;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The body is expected to be the map built by PacketsHelper.sendRedPacket. Because any Object
     * is accepted, the compiler does not check its keys.
     */
    @POST("redPacket/addRedPacket")
    Observable<BaseResponse<String>> sendRedPacket(
            @Body Object responseBody
    );

    /**
     * Sent as multipart form data; the parts are built by HttpHelper.pushPics.
     */
    @Multipart
    @POST("oss/fileupload")
    Observable<BaseResponse<List<String>>> pushPics(
            @Part List<MultipartBody.Part> files
    );

    /**
     * This is a GET, so the coordinates and member id go in the query string rather than in a
     * body.
     */
    @GET("redPacket/redPacketList")
    Observable<BaseResponse<List<RedPacket>>> redPacketList(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("memberId") String memberId
    );

    @POST("redPacket/validRedPacket")
    Observable<BaseResponse<String>> validRedPacket(
            @Body Object responseBody
    );

    @POST("redPacket/snatchingRedPacket")
    Observable<BaseResponse<RedPacket>> snatchingRedPacket(
            @Body Object responseBody
    );

    /**
     * The header_extend header is attached to this request as a fixed name-value pair, and the
     * same header marks the member endpoints below.
     */
    @Headers("header_extend:user")
    @GET("memberAccount/getAccountMember")
    Observable<BaseResponse<MemberAccount>> memberAccount(
    );

    @Headers("header_extend:user")
    @GET("member/validMemberPayPass")
    Observable<BaseResponse<Boolean>> validMemberPayPass(
    );

    @Headers("header_extend:user")
    @POST("member/setMemberPayPass")
    Observable<BaseResponse<String>> setMemberPayPass(
            @Body Object responseBody
            );


    @POST("ticket/getReceiveRedPacketList")
    Observable<BaseResponse<ReceivePacketRes<RedPacket>>> getReceivePacketList(
            @Body Object responseBody
    );

    @POST("ticket/getSendRedPacketList")
    Observable<BaseResponse<ListRes<RedPacket>>> getSendPacketList(
            @Body Object responseBody
    );

    @POST("ticket/getTicketMemberList")
    Observable<BaseResponse<ListRes<CouponsBean>>> getCouponsList(
            @Body Object responseBody
    );

}
