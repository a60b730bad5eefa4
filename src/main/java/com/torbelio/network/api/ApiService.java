/*
 * Declares the server's HTTP endpoints as a Retrofit interface, which NetworkApi turns into one
 * shared client with getRetrofit().create. Each method pairs a path, relative to that client's
 * base URL, with a body or query map and the type the reply is parsed into. Observable methods
 * send nothing until subscribed, and Call methods nothing until enqueued or executed. Paths fall
 * into sapi routes and index.php routes, which pick an action with fixed app and act query
 * parameters. downloadFile takes a full URL through @Url, which replaces the base URL, and returns
 * the raw ResponseBody unparsed.
 */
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

import io.reactivex.rxjava3.core.Observable;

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
 * Most endpoints return an Observable wrapping ResultBean, and the request type fixes what goes in the
 * body. Token beans carry only the session token, while data beans carry a payload.
 */
public interface ApiService {

    //region account sign 账户与验证
    @POST("sapi/sign/createToken")
    Observable<ResultBean<BaseTokenBean>> createToken(@Body BaseRequestBean bean);

    /**
     * Shares the logout path with logout below; this method reads the reply data as a
     * BaseTokenBean, while the other reads it as a List.
     */
    @POST("sapi/sign/logout")
    Observable<ResultBean<BaseTokenBean>> logoutByToken(@Body BaseTokenBean bean);

    @POST("sapi/sign/register")
    Observable<ResultBean<AccountPasswordSignRespBean>> registerAccount(@Body BaseDataRequestBean bean);

    @POST("sapi/sign/logout")
    Observable<ResultBean<List>> logout(@Body BaseTokenBean bean);

    /**
     * loginByAccount and loginByToken post to the same path. The body type differs, a data bean
     * here and a token-data bean below, and each reads the reply into a different bean.
     */
    @POST("sapi/sign/login")
    Observable<ResultBean<AccountPasswordSignRespBean>> loginByAccount(@Body BaseDataRequestBean bean);

    @POST("sapi/sign/login")
    Observable<ResultBean<SignInRespBean>> loginByToken(@Body BaseTokenDataBean bean);

    /**
     * Binding calls send a token-data bean, so the session token travels together with the new
     * mobile number or email.
     */
    @POST("sapi/member/bindingmobile")
    Observable<ResultBean<ModifyBindingMobileRespBean>> bindMobile(@Body BaseTokenDataBean bean);

    @POST("sapi/member/bindingemail")
    Observable<ResultBean<ModifyBindingEmailRespBean>> bindEmail(@Body BaseTokenDataBean bean);

    /**
     * Verification-code requests send a data bean rather than a token bean.
     */
    @POST("sapi/verify/emailverification")
    Observable<ResultBean<GetVerificationCodeRespBean>> verifyEmailCode(@Body BaseDataRequestBean bean);

    @POST("sapi/member/verifybyemail")
    Observable<ResultBean<EmailVerificationRespBean>> verifyByEmail(@Body BaseDataRequestBean bean);

    @POST("sapi/verify/smsverification")
    Observable<ResultBean<GetVerificationCodeRespBean>> sendSmsCode(@Body BaseDataRequestBean bean);
    //endregion

    //region device 设备
    @POST("sapi/device/binddevice")
    Observable<ResultBean<GetDeviceDetailRespBean>> bindDevice(@Body BaseTokenDataBean bean);

    @POST("sapi/device/bindingdevices")
    Observable<ResultBean<GetBondDevicesBean>> getBindingDevices(@Body BaseTokenBean bean);

    @POST("sapi/device/releasebindingdevice")
    Observable<ResultBean<GetDeviceDetailRespBean>> releaseDevice(@Body BaseTokenDataBean bean);

    @POST("sapi/device/deviceinfo")
    Observable<ResultBean<GetDeviceDetailRespBean>> getDeviceInfo(@Body BaseTokenDataBean bean);

    /**
     * GET request: each map entry becomes a query parameter, and Retrofit throws if a QueryMap key
     * or value is null.
     */
    @GET("sapi/device/instruction")
    Observable<ResultBean<ManualBean>> getDeviceManual(@QueryMap Map<String, Object> params);
    //endregion

    //region member 账户
    @POST("sapi/member/accountsecurity")
    Observable<ResultBean<GetAccountSecurityInfoBean>> getAccountSecurity(@Body BaseTokenBean bean);

    @POST("sapi/member/userinfo")
    Observable<ResultBean<GetUserInfoBean>> getUserInfo(@Body BaseTokenBean bean);

    /**
     * Email reset posts a data bean, whereas modifyLoginPassword below posts a token-data bean.
     */
    @POST("sapi/member/modifyuserloginpswbyemail")
    Observable<ResultBean<GetUserLoginPsdBean>> resetPasswordByEmail(@Body BaseDataRequestBean bean);

    @POST("sapi/member/modifyuserloginpsw")
    Observable<ResultBean<GetUserLoginPsdBean>> modifyLoginPassword(@Body BaseTokenDataBean bean);

    @POST("sapi/member/usercenter")
    Observable<ResultBean<GetMineTogetherCenterBean>> getUserCenter(@Body BaseTokenBean bean);

    @POST("sapi/member/modifyportrait")
    Observable<ResultBean<GetUserAvatarBean>> modifyPortrait(@Body BaseTokenDataBean bean);

    @POST("sapi/member/modifyusername")
    Observable<ResultBean<GetUserNameBean>> modifyUserName(@Body BaseTokenDataBean bean);

    @POST("sapi/member/membership")
    Observable<ResultBean<MemberInfoBean>> getMembership(@Body BaseTokenBean bean);
    //endregion

    //region web resource
    @POST("sapi/webresource/resourcelist")
    Observable<ResultBean<RefreshWebResourceRespBean>> getWebResources(@Body BaseDataRequestBean bean);
    //endregion

    //region memo
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * The body is a raw map serialised by the client's converter, so its keys and value types are
     * not checked at compile time.
     */
    @POST("sapi/usermessage/getUserMessageById")
    Observable<ResultBean<DetailsBean>> getMessageDetails(@Body Map<String, Object> params);

    /**
     * Posts to the same path as queryTokenList. This variant returns a Call for enqueue instead of
     * an Observable.
     */
    @POST("index.php")
    Call<ResultBean<List>> sendIndexRequest(@Body BaseTokenBean bean);

    @POST("sapi/customerservice/savecustomerservicequestioninfo")
    Observable<ResultBean<FeedbackBean>> submitFeedback(@Body Map<String, Object> params);

    /**
     * The reply is parsed straight into SubmitBean, with no ResultBean wrapper, so ResultBean
     * handling such as NetworkApi.handleResult cannot take it.
     */
    @POST("sapi/Question/question")
    Observable<SubmitBean> submitQuestion(@Body Map<String, Object> params);  // 俩个都是提交反馈

    /**
     * Update checks read an UpdateBean envelope instead of ResultBean and send their parameters as
     * a query string.
     */
    @GET("sapi/firmware/checkUpdate")
    Observable<UpdateBean<FirmwareBean>> checkFirmwareUpdate(@QueryMap Map<String, Object> params);

    @POST("sapi/customerservice/getQuestionHistoryInfo")
    Observable<ResultBean<FeedbackHistoryBean>> getFeedbackHistory(@Body Map<String, Object> params);

    @POST("sapi/verify/resetpswemailverify")
    Observable<ResultBean<GetVerificationCodeRespBean>> resetPasswordEmailVerify(@Body BaseDataRequestBean bean);

    //endregion

    @POST("sapi/usermessage/getUserMessageList")
    Observable<ResultBean<MessageBean>> getMessageList(@Body Map<String, Object> params);

    /**
     * 获取功能配置
     */
    @POST("sapi/feature/getFeatureList")
    Observable<ResultBean<DeviceFeatureConfig>> getFeatureList(@Body BaseDataRequestBean bean);

    /**
     * 保存 用户访问标识
     */
    @POST("sapi/log/saveUserVisitInfo")
    Observable<ResultBean> saveVisitInfo(@Body BaseTokenDataBean bean);

    @POST("sapi/visit/visitinfo")
    Observable<ResultBean<VisitInformationRespBean>> getVisitInfo(@Body BaseDataRequestBean bean);

    /**
     * The fixed query in the path selects the server action; Retrofit keeps it on the URL and
     * sends the bean as the POST body.
     */
    @POST("index.php?app=my_address")
    Observable<ResultBean<GetMyAddressBean>> getAddressList(@Body BaseTokenBean bean);

    /**
     * Same path as sendIndexRequest but returned as an Observable. NetworkApi.verifyTokenRx uses it.
     */
    @POST("index.php")
    Observable<ResultBean<List>> queryTokenList(@Body BaseTokenBean bean);

    @GET("sapi/app/appUpdateNew")
    Observable<UpdateBean<AppUpdateBean>> checkAppUpdate(@QueryMap Map<String, Object> params);

    /**
     * Address actions differ only in the act parameter. Add and list read a GetMyAddressBean,
     * while drop and edit read a List.
     */
    @POST("index.php?app=my_address&act=addaddress")
    Observable<ResultBean<GetMyAddressBean>> addAddress(@Body IncreaseMyAddressBean bean);

    /**
     * The reply data is a plain String.
     */
    @POST("index.php?app=my_address&act=region_auto_check")
    Observable<ResultBean<String>> checkRegion(@Body BaseAddressBean bean);

    @POST("index.php?app=my_address&act=drop")
    Observable<ResultBean<List>> dropAddress(@Body BaseAddressBean bean);

    @POST("index.php?app=my_address&act=edit")
    Observable<ResultBean<List>> editAddress(@Body ModifyAddressBean bean);

    /**
     * The same index.php route, with app=member, selects the gender update.
     */
    @POST("index.php?app=member&act=member_gender")
    Observable<ResultBean<GetUserGenderBean>> modifyGender(@Body ModifyUserGenderBean bean);
}
