/*
 * Declares the Retrofit service interface from which the app's HTTP client is generated. Each
 * method names one server path sent as a POST, says how its arguments travel (URL query, form
 * field, field map or multipart part) and says what the reply decodes into. Every call returns an
 * RxJava Observable that sends its request only when subscribed, so building one does no network
 * work and each new subscription sends the request again. Replies take three shapes: a raw
 * ResponseBody, an HttpResult wrapper around a typed payload, or a plain String. The interface
 * keeps no state, and calls are linked only by the ids callers pass in.
 */
package com.fenvolix.abroadstudent.api;

import com.fenvolix.abroadstudent.base.MyInviteBean;
import com.fenvolix.abroadstudent.bean.AboutMeBean;
import com.fenvolix.abroadstudent.bean.AfterDetailBean;
import com.fenvolix.abroadstudent.bean.AfterServerBean;
import com.fenvolix.abroadstudent.bean.AlPayResultBean;
import com.fenvolix.abroadstudent.bean.BannerBean;
import com.fenvolix.abroadstudent.bean.ChangYongMsgBean;
import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.abroadstudent.bean.CircleCommentBean;
import com.fenvolix.abroadstudent.bean.CircleTypeBean;
import com.fenvolix.abroadstudent.bean.CountryBean;
import com.fenvolix.abroadstudent.bean.CouponBean;
import com.fenvolix.abroadstudent.bean.CreateOrderBean;
import com.fenvolix.abroadstudent.bean.FollowBean;
import com.fenvolix.abroadstudent.bean.FriendBean;
import com.fenvolix.abroadstudent.bean.GuanBean;
import com.fenvolix.abroadstudent.bean.HotWordBean;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.bean.LocationBean;
import com.fenvolix.abroadstudent.bean.LoginBean;
import com.fenvolix.abroadstudent.bean.MoneyBean;
import com.fenvolix.abroadstudent.bean.MsgBean;
import com.fenvolix.abroadstudent.bean.NumberBean;
import com.fenvolix.abroadstudent.bean.OrderBean;
import com.fenvolix.abroadstudent.bean.OrderDetailBean;
import com.fenvolix.abroadstudent.bean.PriceTipBean;
import com.fenvolix.abroadstudent.bean.QuanBean;
import com.fenvolix.abroadstudent.bean.QuanData;
import com.fenvolix.abroadstudent.bean.RegisterBean;
import com.fenvolix.abroadstudent.bean.SearchBean;
import com.fenvolix.abroadstudent.bean.ServerDetailBean;
import com.fenvolix.abroadstudent.bean.ServiceInfoBean;
import com.fenvolix.abroadstudent.bean.ServiceShopBean;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.bean.ShopCarBean;
import com.fenvolix.abroadstudent.bean.ShopData;
import com.fenvolix.abroadstudent.bean.ShopEvaluationBean;
import com.fenvolix.abroadstudent.bean.SuggestionBean;
import com.fenvolix.abroadstudent.bean.UserInfoBean;
import com.fenvolix.common.base.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Api {

    //首页type
    @POST("urgentApi/getUrgentType")
    Observable<ResponseBody> getUrgentType(@Query("pId") String pId, @Query("type") String type, @Query("country") String country);

    //首页数据
    @POST("urgentApi/getUrgentList")
    Observable<ResponseBody> getUrgentList(@Query("typeId") String typeId, @Query("country") String country);

    //商品列表
    @POST("serviceApi/getTuanServiceList")
    Observable<ResponseBody> getTuanServiceList(@Query("country") String country, @Query("firstTypeId") String firstTypeId, @Query("typeId") String typeId, @Query("type") String type);


    //服务详情
    @POST("serviceApi/getServiceById")
    Observable<ResponseBody> gettuanServiceById(@Query("id") String id, @Query("userId") String userId);


    //type
    @POST("urgentApi/getHotType")
    Observable<ResponseBody> getHotType(@Query("country") String country);

    ///=====订单

    @POST("serviceTuanApi/getTuanOrderList")
    Observable<ResponseBody> getTuanOrderList(@Query("userId") String userId, @Query("status") String status, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**获取用户信息*/
    @FormUrlEncoded
    @POST("userApi/getMyNumByUserId")
    Observable<HttpResult<UserInfoBean>> getMyNumByUserId(@Field("userId")String userId);

    /**修改用户信息*/
    @FormUrlEncoded
    @POST("userApi/updateUser")
    Observable<HttpResult<Object>> updateUser(@FieldMap Map<String,String> map);

    /**获取邀请人数*/
    @FormUrlEncoded
    @POST("userApi/getMyInviteNum")
    Observable<HttpResult<MyInviteBean>> getMyInviteNum(@Field("userId")String userId);

    /**填写邀请码*/
    @FormUrlEncoded
    @POST("userApi/saveParentCode")
    Observable<HttpResult<Object>> saveParentCode(@Field("userId")String userId, @Field("parentCode")String parentCode);

    /**登录*/
    @FormUrlEncoded
    @POST("userApi/userlogin")
    Observable<HttpResult<LoginBean>> userlogin(@Field("phone")String phone, @Field("password")String password);

    /**QQ/微信登录*/
    @FormUrlEncoded
    @POST("userApi/userloginThird")
    Observable<HttpResult<Object>> userloginThird(@Field("QQ")String qq, @Field("weixin")String weixin);

    /**获取收藏列表*/
    @FormUrlEncoded
    @POST("userApi/getCollectByUserId")
    Observable<HttpResult<List<IndexServiceBean>>> getCollectByUserId(@Field("userId")String userId);

    /**收藏*/
    @FormUrlEncoded
    @POST("userApi/saveCollect")
    Observable<HttpResult<Object>> saveCollect(@Field("userId")String userId, @Field("serviceId")String serviceId);

    /**取消收藏*/
    @FormUrlEncoded
    @POST("userApi/saveCollect")
    Observable<HttpResult<Object>> delCollect(@Field("serviceId")String id, @Field("userId")String userId);

    /**获取余额*/
    @FormUrlEncoded
    @POST("userApi/getBalanceByUserId")
    Observable<HttpResult<MoneyBean>> getBalanceByUserId(@Field("userId")String userId);

    /**获取地址*/
    @FormUrlEncoded
    @POST("userApi/getUserAddress")
    Observable<HttpResult<List<LocationBean>>> getUserAddress(@Field("userId")String userId);

    /**新增地址*/
    @FormUrlEncoded
    @POST("userApi/saveUserAddress")
    Observable<HttpResult<Object>> saveUserAddress(@FieldMap Map<String,String> map);

    /**修改地址*/
    @FormUrlEncoded
    @POST("userApi/updateUserAddress")
    Observable<HttpResult<Object>> updateUserAddress(@FieldMap Map<String,String> map);

    /**删除地址*/
    @FormUrlEncoded
    @POST("userApi/deleteUserAddress")
    Observable<HttpResult<Object>> deleteUserAddress(@Field("id")String id);

    /**更新默认地址*/
    @FormUrlEncoded
    @POST("userApi/updateDefault")
    Observable<HttpResult<Object>> updateDefault(@Field("id")String id);

    /**获取优惠券列表*/
    @FormUrlEncoded
    @POST("homeApi/getUserCouponList")
    Observable<HttpResult<List<QuanBean>>> getUserCouponList(@Field("userId")String userId, @Field("type")String type);

    /**获取可用优惠券数量*/
    @FormUrlEncoded
    @POST("serviceApi/getCouponCount")
    Observable<HttpResult<CouponBean>> getCouponCount(@Field("userId")String userId, @Field("money")String money, @Field("serviceId")String serviceId);

    /**修改手机号*/
    @FormUrlEncoded
    @POST("userApi/updatePhone")
    Observable<HttpResult<Object>> updatePhone(@Field("userId")String userId, @Field("newphone")String phone, @Field("code")String code, @FieldMap Map<String,String> map);

    /**获取购物车*/
    @FormUrlEncoded
    @POST("userApi/getCarByUserId")
    Observable<HttpResult<List<ShopCarBean>>> getCarByUserId(@Field("userId")String userId);

    /**加入购物车*/
    @FormUrlEncoded
    @POST("userApi/saveCar")
    Observable<HttpResult<Object>> saveCar(@Field("userId")String userId, @Field("serviceId")String serviceId, @Field("num")String num, @FieldMap Map<String,String> map);

    /**删除购物车*/
    @FormUrlEncoded
    @POST("userApi/delCar")
    Observable<HttpResult<Object>> delCar(@Field("id")String id);

    /**更新购物车*/
    @FormUrlEncoded
    @POST("userApi/updateCar")
    Observable<HttpResult<Object>> updateCar(@Field("id")String id, @Field("num")String num);

    /**获意见反馈列表*/
    @FormUrlEncoded
    @POST("homeApi/getOpinionList")
    Observable<HttpResult<List<SuggestionBean>>> getOpinionList(@Field("userId")String id);

    /**意见反馈*/
    @FormUrlEncoded
    @POST("homeApi/saveOpinion")
    Observable<HttpResult<Object>> userFeedback(@Field("userId")String userId,@Field("content")String content);

    /**获取常用语*/
    @FormUrlEncoded
    @POST("userApi/getCommonWords")
    Observable<HttpResult<List<ChangYongMsgBean>>> getCommonWords(@Field("userId")String userId);

    /**新增常用语*/
    @FormUrlEncoded
    @POST("userApi/saveCommonWords")
    Observable<HttpResult<Object>> saveCommonWords(@Field("userId")String userId, @Field("content")String content, @Field("type")String type);

    /**删除常用语*/
    @FormUrlEncoded
    @POST("userApi/deleteCommonWords")
    Observable<HttpResult<Object>> deleteCommonWords(@Field("id")String id);

    /**更新消息状态*/
    @FormUrlEncoded
    @POST("userApi/updateMessage")
    Observable<HttpResult<Object>> updateMessage(@Field("userId")String id, @Field("type")String type);

    /**获取消息列表*/
    @FormUrlEncoded
    @POST("serviceStoreApi/message")
    Observable<HttpResult<List<MsgBean>>> message(@Field("pageNumber")int pageNumber, @Field("pageSize")int pageSize, @Field("type")String type);

    /**获取用户消息列表*/
    @FormUrlEncoded
    @POST("userApi/message")
    Observable<HttpResult<List<MsgBean>>> userApiMessage(@Field("pageNumber")int pageNumber, @Field("pageSize")int pageSize, @Field("userId")String userId);

    /**售后服务详情*/
    @FormUrlEncoded
    @POST("serviceStoreApi/afterSaleDetails")
    Observable<HttpResult<AfterDetailBean>> afterSaleDetails(@Field("id")String id);

    /**申请售后*/
    @FormUrlEncoded
    @POST("serviceApi/saveAfterSale")
    Observable<HttpResult<Object>> saveAfterSale(@Field("id")String id, @Field("reason")String reason, @Field("money")String money);

    /**售后审核*/
    @FormUrlEncoded
    @POST("serviceStoreApi/auditAfterSale")
    Observable<HttpResult<Object>> auditAfterSale(@Field("id")String id, @Field("status")String status);


    /**订单列表*/
    @FormUrlEncoded
    @POST("serviceApi/getOrderList")
    Observable<HttpResult<List<MsgBean>>> getOrderList1(@Field("userId")String userId, @Field("status")String status, @Field("pageNumber")int pageIndex, @Field("pageSize")int pageSize);

    /**订单列表*/
    @FormUrlEncoded
    @POST("serviceApi/getOrderList")
    Observable<HttpResult<List<OrderBean>>> getOrderList(@Field("userId")String userId, @Field("status")String status, @Field("pageNumber")int pageIndex, @Field("pageSize")int pageSize);

    /**售后服务列表*/
    @FormUrlEncoded
    @POST("serviceApi/afterSaleList")
    Observable<HttpResult<List<AfterServerBean>>> afterSaleList(@Field("userId")String userId);

    /**获取余额*/
    @FormUrlEncoded
    @POST("userApi/getFreeMoney")
    Observable<HttpResult<String>> getFreeMoney(@Field("userId")String userId);

    /**微信支付宝支付获取状态*/
    @FormUrlEncoded
    @POST("payApi/getPayStatus")
    Observable<HttpResult<AlPayResultBean>> getPayStatusAli(@Field("trade_id")String trade_id);

    /**信用卡支付获取状态*/
    @FormUrlEncoded
    @POST("payEURApi/getPayStatus")
    Observable<HttpResult<Object>> getPayStatus(@Field("orderId")String orderId);

    /**信用卡支付*/
    @FormUrlEncoded
    @POST("payApi/payOrder")
    Observable<String> payOrder(@Field("orderId")String orderId);

    /**获取积分*/
    @FormUrlEncoded
    @POST("userApi/getIntegralByUserId")
    Observable<HttpResult<NumberBean>> getIntegralByUserId(@Field("userId")String userId);


    /**支付宝支付*/
    @FormUrlEncoded
    @POST("payApi/aliPayOrder")
    Observable<String> aliPayOrder(@Field("orderId")String orderId);

    /**订单详情*/
    @FormUrlEncoded
    @POST("serviceApi/getOrderById")
    Observable<HttpResult<OrderDetailBean>> getOrderById(@Field("id")String id, @Field("userId")String userId);

    /**分期*/
    @FormUrlEncoded
    @POST("serviceApi/stageSub")
    Observable<HttpResult<Object>> stageSub(@Field("id")String orderId, @Field("stage")String num);


    /**余额支付*/
    @FormUrlEncoded
    @POST("serviceApi/payOrderBalance")
    Observable<HttpResult<Object>> payOrderBalance(@Field("id")String orderId, @Field("userId")String userId, @Field("payPassword")String payPassword);

    /**取消支付订单*/
    @FormUrlEncoded
    @POST("serviceApi/cancelOrder")
    Observable<HttpResult<Object>> cancelOrder(@Field("id")String orderId);


    /**获取商店信息*/
    @FormUrlEncoded
    @POST("userApi/getUserShop")
    Observable<HttpResult<List<FriendBean>>> getUserShop(@Field("userId")String userId);

    /**保存用户店铺*/
    @FormUrlEncoded
    @POST("userApi/saveUserShop")
    Observable<HttpResult<Object>> saveUserShop(@Field("userId")String userId, @Field("shopId")String shopId);

    /**获取关注列表*/
    @FormUrlEncoded
    @POST("userApi/getAttentionByUserId")
    Observable<HttpResult<List<GuanBean>>> getAttentionByUserId(@Field("userId")String userId);



    /**切换城市*/
    @FormUrlEncoded
    @POST("storeApi/getAreaByPid")
    Observable<HttpResult<List<CountryBean>>> getAreaByPid(@Field("pId")String pId);

    /**获取全部*/
    @POST("storeApi/getAreaByPid")
    Observable<HttpResult<List<CountryBean>>> getAreaByPid();

    /**注册*/
    @FormUrlEncoded
    @POST("userApi/register")
    Observable<HttpResult<RegisterBean>> register(@FieldMap Map<String,String> map);

    /**手机号登录*/
    @FormUrlEncoded
    @POST("userApi/registerPhone")
    Observable<HttpResult<LoginBean>> phonelogin(@Field("phone")String phone, @Field("code")String code, @Field("areaCode")String areacode);

    /**获取验证码*/
    @FormUrlEncoded
    @POST("storeApi/sendSms")
    Observable<HttpResult<Object>> sendSms(@Field("phone")String phone);

    /**找回密码*/
    @FormUrlEncoded
    @POST("userApi/forgetPassword")
    Observable<HttpResult<Object>> forgetPassword(@Field("phone")String phone, @Field("code")String code, @Field("password")String password);

    /**修改密码*/
    @FormUrlEncoded
    @POST("userApi/updateuserloginpwd")
    Observable<HttpResult<Object>> updateuserloginpwd(@Field("userId")String userId, @Field("oldPassword")String oldPassword, @Field("newPassword")String newPassword);


    /**修改支付密码*/
    @FormUrlEncoded
    @POST("userApi/updatePayPassword")
    Observable<HttpResult<String>> updatePayPassword(@Field("userId")String userId, @Field("oldPassword")String oldPassword, @Field("newPassword")String newPassword);

    /**关注店铺*/
    @FormUrlEncoded
    @POST("userApi/saveAttention")
    Observable<HttpResult<Object>> saveAttention(@Field("userId")String userId, @Field("shopId")String shopId);

    /**取消关注*/
    @FormUrlEncoded
    @POST("userApi/delAttention")
    Observable<HttpResult<Object>> delAttention(@Field("userId")String userId, @Field("id")String id);


    /*店铺服务列表*/
    @FormUrlEncoded
    @POST("serviceStoreApi/serviceList")
    Observable<HttpResult<List<IndexServiceBean>>> serviceList(@Field("pageNumber")int pageNumber, @Field("pageSize")int pageSize, @Field("shopId")String shopId, @Field("firstTypeId")String firstTypeId);

    /**服务详情*/
    @FormUrlEncoded
    @POST("serviceApi/getServiceById")
    Observable<HttpResult<ServerDetailBean>> getServiceById(@Field("id")String id, @Field("userId")String userId, @Field("entryMode")String inMode, @Field("orderId")String orderId);


    /**一级服务列表*/
    @FormUrlEncoded
    @POST("serviceStoreApi/findTypeByPId")
    Observable<HttpResult<List<ServiceTypeBean>>> findTypeByPId(@Field("pId")String pId);

    /**一级服务列表*/
    @POST("serviceStoreApi/findTypeByPId")
    Observable<HttpResult<List<ServiceTypeBean>>> findTypeByPId();
    /*店铺信息*/
    @FormUrlEncoded
    @POST("serviceApi/getShopById")
    Observable<HttpResult<ShopData>> getShopById(@Field("id")String id, @Field("userId")String userId);

    /*服务店铺列表*/
    @FormUrlEncoded
    @POST("serviceApi/getServiceShop")
    Observable<HttpResult<List<ServiceShopBean>>> getServiceShop(@FieldMap Map<String,String> map);

    /*服务列表筛选*/
    @FormUrlEncoded
    @POST("serviceApi/getServiceList")
    Observable<HttpResult<List<IndexServiceBean>>> getServiceList(@Field("typeId")String typeId, @Field("type")String type, @Field("country") String country, @Field("area")String area);


    /*服务列表搜做*/
    @FormUrlEncoded
    @POST("serviceApi/getServiceList")
    Observable<HttpResult<List<IndexServiceBean>>> getServiceList(@FieldMap Map<String,String> map);

    /*获取优惠券信息*/
    @FormUrlEncoded
    @POST("homeApi/getCouponHomeList")
    Observable<HttpResult<List<QuanData>>> getCouponHomeList(@Field("type")String type,@Field("country")String country,@Field("userId")String userId);

    /*获取首页公告*/
    @POST("homeApi/getCouponHomeUps")
    Observable<HttpResult<List<QuanData>>> getCouponHomeUps();

    /*一键领取*/
    @FormUrlEncoded
    @POST("homeApi/userReceiveAllCoupon")
    Observable<HttpResult<Object>> userReceiveAllCoupon(@Field("userId")String userId);

    /*领取优惠券*/
    @FormUrlEncoded
    @POST("homeApi/userReceiveCoupon")
    Observable<HttpResult<Object>> userReceiveCoupon(@Field("userId")String userId, @Field("ids")String ids);

    /**新建订单（预约不输入手机号）*/
    @FormUrlEncoded
    @POST("serviceApi/createServiceOrder")
    Observable<HttpResult<CreateOrderBean>> createServiceOrder(@FieldMap Map<String, String> params);


    /*新建订单（预约不输入手机号）*/
    @FormUrlEncoded
    @POST("serviceTuanApi/createTuanServiceOrder")
    Observable<HttpResult<CreateOrderBean>> createTuanServiceOrder(@FieldMap Map<String, String> params);

    /**新建订单（服务类预约不输入手机号）*/
    @FormUrlEncoded
    @POST("serviceApi/createCarServiceOrder")
    Observable<HttpResult<Object>> createCarServiceOrder(@FieldMap Map<String, String> params);

    /**获取风云榜*/
    @POST("homeApi/getHotWord")
    Observable<HttpResult<List<HotWordBean>>> getHotWord();

    /**搜索服务*/
    @FormUrlEncoded
    @POST("serviceApi/searchService")
    Observable<HttpResult<SearchBean>> searchService(@Field("name")String keyWord, @Field("country")String country);

    /*申请结算*/
    @FormUrlEncoded
    @POST("serviceApi/afterIntervention")
    Observable<HttpResult<Object>> afterIntervention(@FieldMap Map<String, String> params);


    /*评价*/
    @FormUrlEncoded
    @POST("serviceApi/evaluationOrder")
    Observable<HttpResult<Object>> userEvaluation(@FieldMap Map<String, String> params);

    /*店铺评价*/
    @FormUrlEncoded
    @POST("serviceApi/getEvaluationByShopId")
    Observable<HttpResult<ShopEvaluationBean>> getEvaluationByShopId(@Field("id")String id);

    /*获取服务评价数量*/
    @FormUrlEncoded
    @POST("serviceApi/getEvaluationList")
    Observable<HttpResult<ShopEvaluationBean>> getEvaluationList(@Field("id")String id);


    /*合同模板*/
    @FormUrlEncoded
    @POST("serviceApi/getContractTemZKM")
    Observable<HttpResult<ServiceInfoBean>> getContractTemZKM(@Field("serviceId")String serviceId);

    /*提现*/
    @FormUrlEncoded
    @POST("storeApi/userWithdraw")
     Observable<HttpResult<Object>> userWithdraw(@Field("userId")String userId, @Field("money")String money, @Field("name")String name, @Field("card")String bank, @Field("cardNumber")String cardNumber,@FieldMap Map<String, String> params);

    /*提现*/
    @FormUrlEncoded
    @POST("storeApi/userWithdraw")
    Observable<HttpResult<Object>> userWithdraw( @FieldMap Map<String, String> params);

    /*第三方登录*/
    @FormUrlEncoded
    @POST("userApi/registerThird")
    Observable<HttpResult<LoginBean>> registerThird( @FieldMap Map<String, String> params);

    @POST("serviceApi/getTuanOrderFirst")
    Observable<ResponseBody> getTuanOrderFirst();


    /**URL获取*/
    @POST("serviceStoreApi/messageDetailsJson")
    Observable<ResponseBody> getSareContent(@Query("id")String id);

    /*版本更新*/
    @FormUrlEncoded
    @POST("userApi/updateApp")
    Observable<String> updateApp(@Field("id")String id);

    /****************************************朋友圈start*******************************************/
    //朋友圈类型
    @POST("udynamic/dynamicType")
    Observable<HttpResult<List<CircleTypeBean>>> dynamicType();

    //朋友圈动态
    @FormUrlEncoded
    @POST("udynamic/allDynamic")
    Observable<HttpResult<List<CircleBean>>> allDynamic(@Field("userId") String userId, @Field("byId") String byId,
                                                        @Field("type") String type, @Field("typeId") String typeId,
                                                        @Field("sort") String sort, @Field("country") String country,
                                                        @Field("start") int start, @Field("limit") int limit, @Field("keyWords") String keyWords);

    //朋友圈关注动态
    @FormUrlEncoded
    @POST("udynamic/followAllDynamic")
    Observable<HttpResult<List<CircleBean>>> followAllDynamic(@Field("userId") String userId, @Field("byId") String byId,
                                                              @Field("typeId") String typeId, @Field("sort") String sort,
                                                              @Field("country") String country, @Field("start") int start, @Field("limit") int limit);

    //朋友圈我的动态
    @FormUrlEncoded
    @POST("udynamic/myDynamic")
    Observable<HttpResult<List<CircleBean>>> myDynamic(@Field("userId") String userId, @Field("byId") String byId,
                                                       @Field("type") String type, @Field("typeId") String typeId,
                                                       @Field("sort") String sort, @Field("start") int start, @Field("limit") int limit);


    //实名认证
    @FormUrlEncoded
    @POST("udynamic/userReal")
    Observable<HttpResult<Object>> userReal(@Field("userId") String userId, @Field("idcard_front") String idcard_front,
                                            @Field("idcard_after") String idcard_after, @Field("introduce") String introduce);

    //是否能发朋友圈
    @FormUrlEncoded
    @POST("udynamic/checkUserReal")
    Observable<HttpResult<Object>> checkUserReal(@Field("userId") String userId);

    //上传图片
    @Multipart
    @POST("udynamic/releaseDynamicImg")
    Observable<HttpResult<String>> releaseDynamicImg(@Part MultipartBody.Part requestBody);

    //发布动态
    @FormUrlEncoded
    @POST("udynamic/releaseDynamic")
    Observable<HttpResult<Object>> releaseDynamic(@FieldMap Map<String, String> map);

    //朋友圈我的收藏
    @FormUrlEncoded
    @POST("udynamic/myCollectionDynamic")
    Observable<HttpResult<List<CircleBean>>> myCollectionDynamic(@Field("userId") String userId, @Field("byId") String byId);


    //朋友圈删除动态
    @FormUrlEncoded
    @POST("udynamic/deleteDynamic")
    Observable<HttpResult<Object>> deleteDynamic(@Field("dId") String dId);


    //动态详情
    @FormUrlEncoded
    @POST("udynamic/allDynamicDetails")
    Observable<HttpResult<CircleBean>> findDynamicDetails(@Field("userId") String userId, @Field("publisher") String publisher,
                                                          @Field("publisherId") String publisherId, @Field("dId") String dId, @Field("byId") String byId);


    //分享次数
    @FormUrlEncoded
    @POST("udynamic/updateShareNum")
    Observable<HttpResult<Object>> updateShareNum(@Field("dId") String dId);

    //点赞
    @FormUrlEncoded
    @POST("udynamic/updateLikeNum")
    Observable<HttpResult<Object>> updateLikeNum(@Field("userId") String userId, @Field("dId") String dId, @Field("byId") String byId);

    //收藏动态
    @FormUrlEncoded
    @POST("udynamic/collectionDynamic")
    Observable<HttpResult<Object>> collectionDynamic(@Field("userId") String userId, @Field("dId") String dId, @Field("byId") String byId);

    //取消关注
    @FormUrlEncoded
    @POST("udynamic/cancelFollow")
    Observable<HttpResult<Object>> cancelFollow(@Field("userId") String userId, @Field("fId") String fId, @Field("byId") String byId);

    //关注
    @FormUrlEncoded
    @POST("udynamic/follow")
    Observable<HttpResult<Object>> follow(@Field("userId") String userId, @Field("dId") String dId, @Field("byId") String byId, @Field("publisher") String publisher, @Field("publisherId") String publisherId);

    //收藏
    @FormUrlEncoded
    @POST("udynamic/userCollectionShangjia")
    Observable<HttpResult<Object>> userCollectionShangjia(@Field("userId") String userId, @Field("dId") String dId, @Field("byId") String byId, @Field("publisher") String publisher, @Field("publisherId") String publisherId);

    //发表评论
    @FormUrlEncoded
    @POST("udynamic/commentDynamic")
    Observable<HttpResult<Object>> commentDynamic(@Field("userId") String userId, @Field("dId") String dId, @Field("byId") String byId, @Field("content") String msg);

    //发表二级评论
    @FormUrlEncoded
    @POST("udynamic/commentDynamicSecond")
    Observable<HttpResult<Object>> commentDynamicSecond(@Field("userId") String userId,@Field("commentId") String commentId,@Field("dId") String dId, @Field("byId") String byId, @Field("content") String msg);

    //查看动态评论
    @FormUrlEncoded
    @POST("udynamic/findDynamicComment")
    Observable<HttpResult<List<CircleCommentBean>>> findDynamicComment(@Field("userId") String userId, @Field("dId") String dId, @Field("start") int start, @Field("limit") int limit);


    //删除评论
    @FormUrlEncoded
    @POST("udynamic/delCommentDynamic")
    Observable<HttpResult<Object>> delCommentDynamic(@Field("id") String id);


    /**
     * Pages with the start and limit pair used across the udynamic endpoints, not the pageNumber
     * and pageSize pair of the order and message lists. Both ints go out unchanged as decimal
     * text, so followMy(20, 10, userId, byId) posts start=20&limit=10, and nothing here decides
     * whether start counts items or pages. Arguments are positional: here paging comes first and
     * ids last, while receivedLike and commentMy take ids first. An argument list copied between
     * them therefore fails to compile, but swapping the two adjacent String ids compiles and sends
     * each id under the other name.
     */
    @FormUrlEncoded
    @POST("udynamic/followMy")
    Observable<HttpResult<List<FollowBean>>> followMy(@Field("start") int start, @Field("limit") int limit, @Field("userId") String userId, @Field("byId") String byId);

    /**
     * Sends the same four fields, in the same order, as followMy and decodes into the same
     * List<FollowBean>; only the path differs, udynamic/myFollow against udynamic/followMy.
     * Because the signatures match exactly, calling the wrong one of the pair compiles and runs
     * and returns the other list without any error. The shared element type means one adapter can
     * render either reply. A null byId is dropped from the form body rather than sent as empty
     * text, so the field is absent from the request.
     */
    @FormUrlEncoded
    @POST("udynamic/myFollow")
    Observable<HttpResult<List<FollowBean>>> myFollow(@Field("start") int start, @Field("limit") int limit, @Field("userId") String userId, @Field("byId") String byId);

    /**
     * receivedLike and commentMy share one signature, ids first and paging last, and both decode
     * into List<AboutMeBean>, so code built around that type handles the reply of either path. The
     * paging values pass through untouched: receivedLike(userId, byId, 40, 20) posts
     * start=40&limit=20, and stepping to the next batch is left to the caller. Because the reply
     * is wrapped in HttpResult, the converter decodes the whole list before onNext fires. A large
     * limit therefore means one larger reply held in memory at once, not a stream of items.
     */
    @FormUrlEncoded
    @POST("udynamic/receivedLike")
    Observable<HttpResult<List<AboutMeBean>>> receivedLike(@Field("userId") String userId, @Field("byId") String byId, @Field("start") int start, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("udynamic/commentMy")
    Observable<HttpResult<List<AboutMeBean>>> commentMy(@Field("userId") String userId, @Field("byId") String byId, @Field("start") int start, @Field("limit") int limit);

    /**
     * Takes only userId and returns List<FriendBean>, the same element type as getListUser just
     * below and getUserShop, so one FriendBean-based list can render the reply of any of the
     * three. If userId is null Retrofit drops the field, and the request is still sent as
     * form-encoded, only with an empty body. The reply is wrapped in HttpResult, so the caller
     * receives already-decoded objects and, unlike with the raw ResponseBody methods, has no body
     * to close.
     */
    @FormUrlEncoded
    @POST("udynamic/followUser")
    Observable<HttpResult<List<FriendBean>>> followUser(@Field("userId") String userId);
    //全部朋友
    @FormUrlEncoded
    @POST("udynamic/getListUser")
    Observable<HttpResult<List<FriendBean>>> getListUser(@Field("userId") String userId);
    /****************************************朋友圈end*********************************************/

    @POST("userApi/userOpenApp")
    Observable<ResponseBody> getCount(@Query("userId") String userId);
    /**
     * Fetches banners filtered by the two form fields type and country, and each BannerBean
     * arrives decoded inside the HttpResult wrapper. Its counterpart getBannerClickCount sends a
     * banner id back through the URL and gets an undecoded body, so the two calls differ in both
     * encoding and reply handling. Passing null for country leaves the field out of the body
     * entirely. That is a different request from passing an empty string, which still sends
     * country= with no value.
     */
    @FormUrlEncoded
    @POST("homeApi/getAdApp")
    Observable<HttpResult<List<BannerBean>>> getAdApp(@Field("type")String type,@Field("country")String country);
    @POST("userApi/getAdvImg")
    Observable<HttpResult<String>> getAdvImg();


    @POST("homeApi/clickAdApp")
    Observable<ResponseBody> getBannerClickCount(@Query("id")String id);

            // 图片上传
    @Multipart
    @POST("storeApi/updateImg")
    Observable<HttpResult<String>> updateImg(@Part MultipartBody.Part requestBody) ;

    // 获取汇率
    @POST("storeApi/getExchangeRate")
    Observable<HttpResult<PriceTipBean>> getExchangeRate() ;
}
