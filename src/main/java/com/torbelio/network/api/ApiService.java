package com.torbelio.network.api;

import com.torbelio.common.bean.BaseDataRequestBean;
import com.torbelio.common.bean.BaseTokenBean;
import com.torbelio.common.bean.BaseTokenDataBean;
import com.torbelio.common.models.BaseRequestBean;
import com.torbelio.common.models.ResultBean;
import com.torbelio.common.models.UpdateBean;
import com.torbelio.paramsetting.DeviceFeatureConfig;
import com.torbelio.models.req.BaseAddressBean;
import com.torbelio.models.req.IncreaseMyAddressBean;
import com.torbelio.models.req.ModifyAddressBean;
import com.torbelio.models.req.ModifyUserGenderBean;
import com.torbelio.models.resp.AccountPasswordSignRespBean;
import com.torbelio.models.resp.DetailsBean;
import com.torbelio.models.resp.EmailVerificationRespBean;
import com.torbelio.models.resp.FeedbackBean;
import com.torbelio.models.resp.FeedbackHistoryBean;
import com.torbelio.models.resp.GetAccountSecurityInfoBean;
import com.torbelio.models.resp.GetBondDevicesBean;
import com.torbelio.models.resp.GetDeviceDetailRespBean;
import com.torbelio.models.resp.GetMineTogetherCenterBean;
import com.torbelio.models.resp.GetMyAddressBean;
import com.torbelio.models.resp.GetUserAvatarBean;
import com.torbelio.models.resp.GetUserGenderBean;
import com.torbelio.models.resp.GetUserInfoBean;
import com.torbelio.models.resp.GetUserLoginPsdBean;
import com.torbelio.models.resp.GetUserNameBean;
import com.torbelio.models.resp.GetVerificationCodeRespBean;
import com.torbelio.models.resp.ManualBean;
import com.torbelio.models.resp.MemberInfoBean;
import com.torbelio.models.resp.MessageBean;
import com.torbelio.models.resp.ModifyBindingEmailRespBean;
import com.torbelio.models.resp.ModifyBindingMobileRespBean;
import com.torbelio.models.resp.RefreshWebResourceRespBean;
import com.torbelio.models.resp.SignInRespBean;
import com.torbelio.models.resp.SubmitBean;
import com.torbelio.models.resp.VisitInformationRespBean;
import com.torbelio.update.bean.AppUpdateBean;
import com.torbelio.update.bean.FirmwareBean;

import e.a.c1.a.i0;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Most endpoints return an i0 wrapping ResultBean, and the request type fixes what goes in the
 * body. Token beans carry only the session token, while data beans carry a payload.
 */
public interface ApiService {

    //region account sign 账户与验证
    @POST("sapi/sign/createToken")
    i0<ResultBean<BaseTokenBean>> createToken(@Body BaseRequestBean bean);

    /**
     * This path is the same as logout below. The two methods differ only in how the response body
     * is typed.
     */
    @POST("sapi/sign/logout")
    i0<ResultBean<BaseTokenBean>> logoutByToken(@Body BaseTokenBean bean);

    @POST("sapi/sign/register")
    i0<ResultBean<AccountPasswordSignRespBean>> registerAccount(@Body BaseDataRequestBean bean);

    @POST("sapi/sign/logout")
    i0<ResultBean<List>> logout(@Body BaseTokenBean bean);

    /**
     * The same path as loginByToken. Which form the server handles is decided by the body type,
     * either account data or token plus data.
     */
    @POST("sapi/sign/login")
    i0<ResultBean<AccountPasswordSignRespBean>> loginByAccount(@Body BaseDataRequestBean bean);

    @POST("sapi/sign/login")
    i0<ResultBean<SignInRespBean>> loginByToken(@Body BaseTokenDataBean bean);

    @POST("sapi/member/bindingmobile")
    i0<ResultBean<ModifyBindingMobileRespBean>> bindMobile(@Body BaseTokenDataBean bean);

    @POST("sapi/member/bindingemail")
    i0<ResultBean<ModifyBindingEmailRespBean>> bindEmail(@Body BaseTokenDataBean bean);

    @POST("sapi/verify/emailverification")
    i0<ResultBean<GetVerificationCodeRespBean>> verifyEmailCode(@Body BaseDataRequestBean bean);

    @POST("sapi/member/verifybyemail")
    i0<ResultBean<EmailVerificationRespBean>> verifyByEmail(@Body BaseDataRequestBean bean);

    @POST("sapi/verify/smsverification")
    i0<ResultBean<GetVerificationCodeRespBean>> sendSmsCode(@Body BaseDataRequestBean bean);
    //endregion

    //region device 设备
    @POST("sapi/device/binddevice")
    i0<ResultBean<GetDeviceDetailRespBean>> bindDevice(@Body BaseTokenDataBean bean);

    @POST("sapi/device/bindingdevices")
    i0<ResultBean<GetBondDevicesBean>> getBindingDevices(@Body BaseTokenBean bean);

    @POST("sapi/device/releasebindingdevice")
    i0<ResultBean<GetDeviceDetailRespBean>> releaseDevice(@Body BaseTokenDataBean bean);

    @POST("sapi/device/deviceinfo")
    i0<ResultBean<GetDeviceDetailRespBean>> getDeviceInfo(@Body BaseTokenDataBean bean);

    /**
     * GET with a query map. Each map entry becomes a query parameter, not a body field.
     */
    @GET("sapi/device/instruction")
    i0<ResultBean<ManualBean>> getDeviceManual(@QueryMap Map<String, Object> params);
    //endregion

    //region member 账户
    @POST("sapi/member/accountsecurity")
    i0<ResultBean<GetAccountSecurityInfoBean>> getAccountSecurity(@Body BaseTokenBean bean);

    @POST("sapi/member/userinfo")
    i0<ResultBean<GetUserInfoBean>> getUserInfo(@Body BaseTokenBean bean);

    @POST("sapi/member/modifyuserloginpswbyemail")
    i0<ResultBean<GetUserLoginPsdBean>> resetPasswordByEmail(@Body BaseDataRequestBean bean);

    @POST("sapi/member/modifyuserloginpsw")
    i0<ResultBean<GetUserLoginPsdBean>> modifyLoginPassword(@Body BaseTokenDataBean bean);

    @POST("sapi/member/usercenter")
    i0<ResultBean<GetMineTogetherCenterBean>> getUserCenter(@Body BaseTokenBean bean);

    @POST("sapi/member/modifyportrait")
    i0<ResultBean<GetUserAvatarBean>> modifyPortrait(@Body BaseTokenDataBean bean);

    @POST("sapi/member/modifyusername")
    i0<ResultBean<GetUserNameBean>> modifyUserName(@Body BaseTokenDataBean bean);

    @POST("sapi/member/membership")
    i0<ResultBean<MemberInfoBean>> getMembership(@Body BaseTokenBean bean);
    //endregion

    //region web resource
    @POST("sapi/webresource/resourcelist")
    i0<ResultBean<RefreshWebResourceRespBean>> getWebResources(@Body BaseDataRequestBean bean);
    //endregion

    //region memo
    @GET
    i0<ResponseBody> downloadFile(@Url String fileUrl);

    @POST("sapi/usermessage/getUserMessageById")
    i0<ResultBean<DetailsBean>> getMessageDetails(@Body Map<String, Object> params);

    /**
     * Posts to the same path as queryTokenList. This variant returns a Call for enqueue instead of
     * an i0.
     */
    @POST("index.php")
    Call<ResultBean<List>> sendIndexRequest(@Body BaseTokenBean bean);

    @POST("sapi/customerservice/savecustomerservicequestioninfo")
    i0<ResultBean<FeedbackBean>> submitFeedback(@Body Map<String, Object> params);

    /**
     * Unlike submitFeedback, the response here is SubmitBean itself, not wrapped in ResultBean.
     */
    @POST("sapi/Question/question")
    i0<SubmitBean> submitQuestion(@Body Map<String, Object> params);  // 俩个都是提交反馈

    /**
     * Update checks use UpdateBean rather than ResultBean, so they are parsed with a different
     * envelope.
     */
    @GET("sapi/firmware/checkUpdate")
    i0<UpdateBean<FirmwareBean>> checkFirmwareUpdate(@QueryMap Map<String, Object> params);

    @POST("sapi/customerservice/getQuestionHistoryInfo")
    i0<ResultBean<FeedbackHistoryBean>> getFeedbackHistory(@Body Map<String, Object> params);

    @POST("sapi/verify/resetpswemailverify")
    i0<ResultBean<GetVerificationCodeRespBean>> resetPasswordEmailVerify(@Body BaseDataRequestBean bean);

    //endregion

    @POST("sapi/usermessage/getUserMessageList")
    i0<ResultBean<MessageBean>> getMessageList(@Body Map<String, Object> params);

    /**
     * 获取功能配置
     */
    @POST("sapi/feature/getFeatureList")
    i0<ResultBean<DeviceFeatureConfig>> getFeatureList(@Body BaseDataRequestBean bean);

    /**
     * 保存 用户访问标识
     */
    @POST("sapi/log/saveUserVisitInfo")
    i0<ResultBean> saveVisitInfo(@Body BaseTokenDataBean bean);

    /**
     * Reads visit information. saveVisitInfo above writes the visit identifier under a separate
     * path.
     */
    @POST("sapi/visit/visitinfo")
    i0<ResultBean<VisitInformationRespBean>> getVisitInfo(@Body BaseDataRequestBean bean);

    /**
     * The app selector is part of the query string in the path. The address endpoints below also
     * add an act parameter to pick the operation.
     */
    @POST("index.php?app=my_address")
    i0<ResultBean<GetMyAddressBean>> getAddressList(@Body BaseTokenBean bean);

    /**
     * Same path as sendIndexRequest but returned as an i0. NetworkApi.verifyTokenRx uses it.
     */
    @POST("index.php")
    i0<ResultBean<List>> queryTokenList(@Body BaseTokenBean bean);

    /**
     * App update check. Its parameters go in the query string, and the response is wrapped in
     * UpdateBean.
     */
    @GET("sapi/app/appUpdateNew")
    i0<UpdateBean<AppUpdateBean>> checkAppUpdate(@QueryMap Map<String, Object> params);

    @POST("index.php?app=my_address&act=addaddress")
    i0<ResultBean<GetMyAddressBean>> addAddress(@Body IncreaseMyAddressBean bean);

    @POST("index.php?app=my_address&act=region_auto_check")
    i0<ResultBean<String>> checkRegion(@Body BaseAddressBean bean);

    @POST("index.php?app=my_address&act=drop")
    i0<ResultBean<List>> dropAddress(@Body BaseAddressBean bean);

    @POST("index.php?app=my_address&act=edit")
    i0<ResultBean<List>> editAddress(@Body ModifyAddressBean bean);

    /**
     * Gender change goes through the index.php member path, not the sapi/member endpoints.
     */
    @POST("index.php?app=member&act=member_gender")
    i0<ResultBean<GetUserGenderBean>> modifyGender(@Body ModifyUserGenderBean bean);
}
