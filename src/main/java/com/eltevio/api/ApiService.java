/*
 * Declares, as a Retrofit interface, every HTTP call the client makes to its backend: login and
 * registration, posts and channels, private and group chat, friends, community administration,
 * invitations, dynamics, payments and file transfer. A method only describes a request; Retrofit
 * builds the URL, query string or form body from the annotations and converts the reply into the
 * declared entity type inside an RxJava 1 Observable. Most paths are relative and carry the
 * operation in a fixed "action" query parameter, so the endpoint is the base URL plus
 * "coupon?action=...". Methods with an @Url parameter take their address from the caller instead.
 * Nothing here holds state: uids, session ids and tokens are passed in on every call.
 */
package com.eltevio.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import com.eltevio.dgc.entity.AddressBookApi;
import com.eltevio.dgc.entity.AllChatRecord;
import com.eltevio.dgc.entity.AuthInfoApi;
import com.eltevio.dgc.entity.AuthenticationApi;
import com.eltevio.dgc.entity.BatchSendResult;
import com.eltevio.dgc.entity.ChannelDetail;
import com.eltevio.dgc.entity.ChatMsg;
import com.eltevio.dgc.entity.CreditScoreApi;
import com.eltevio.dgc.entity.CreditScoreInfoApi;
import com.eltevio.dgc.entity.FriendRequestList;
import com.eltevio.dgc.entity.InviteRecord;
import com.eltevio.dgc.entity.ImHostInfoApi;
import com.eltevio.dgc.entity.MakeFriendsApi;
import com.eltevio.dgc.entity.ManageApi;
import com.eltevio.dgc.entity.PushCountApi;
import com.eltevio.dgc.entity.SMSApi;
import com.eltevio.dgc.entity.SearchFriendApi;
import com.eltevio.dgc.entity.SystemInfoApi;
import com.eltevio.dgc.entity.TrendsInfo;
import com.eltevio.dgc.entity.api.ActsApi;
import com.eltevio.dgc.entity.api.AddFriendApi;
import com.eltevio.dgc.entity.api.AdminLoginInApi;
import com.eltevio.dgc.entity.api.AppInfoData;
import com.eltevio.dgc.entity.api.AuthVInfoApi;
import com.eltevio.dgc.entity.api.CardApi;
import com.eltevio.dgc.entity.api.ChatMsgApi;
import com.eltevio.dgc.entity.api.ChatRecord;
import com.eltevio.dgc.entity.api.CheckHaveCommunityApi;
import com.eltevio.dgc.entity.api.CloudPinDaoApi;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.entity.api.CommunityInfoApi;
import com.eltevio.dgc.entity.api.CommunityDynamicDetailApi;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.entity.api.CreateCommunityApi;
import com.eltevio.dgc.entity.api.DiscoverApi;
import com.eltevio.dgc.entity.api.DynamicCheckApi;
import com.eltevio.dgc.entity.api.DynamicMsgApi;
import com.eltevio.dgc.entity.api.DynamicReplyListApi;
import com.eltevio.dgc.entity.api.DynamicSubReplyApi;
import com.eltevio.dgc.entity.api.DynamicSubReplyListApi;
import com.eltevio.dgc.entity.api.GetActsApi;
import com.eltevio.dgc.entity.api.GetAppSettingsApi;
import com.eltevio.dgc.entity.api.GetCurrencyInfoApi;
import com.eltevio.dgc.entity.api.GetOneAppSetting;
import com.eltevio.dgc.entity.api.GroupUnreadMsgApi;
import com.eltevio.dgc.entity.api.GroupUsersApi;
import com.eltevio.dgc.entity.api.HomeImgsApi;
import com.eltevio.dgc.entity.api.InvitePWApi;
import com.eltevio.dgc.entity.api.KindsSearchListApi;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.MemberSearch;
import com.eltevio.dgc.entity.api.MemberTab;
import com.eltevio.dgc.entity.api.NativePinDaoListApi;
import com.eltevio.dgc.entity.api.NearUsersApi;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.entity.api.PinDaoListApi;
import com.eltevio.dgc.entity.api.PmApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.PostsSearchListApi;
import com.eltevio.dgc.entity.api.RegisterAdminApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.SearchApi;
import com.eltevio.dgc.entity.api.SearchAppApi;
import com.eltevio.dgc.entity.api.SectionMainApi;
import com.eltevio.dgc.entity.api.SectionMemsApi;
import com.eltevio.dgc.entity.api.SectionNewsApi;
import com.eltevio.dgc.entity.api.SessionIdApi;
import com.eltevio.dgc.entity.api.SettingVipApi;
import com.eltevio.dgc.entity.api.ShareAppResponse;
import com.eltevio.dgc.entity.api.SharePostApi;
import com.eltevio.dgc.entity.api.SoulDownloadApi;
import com.eltevio.dgc.entity.api.SwitchAppApi;
import com.eltevio.dgc.entity.api.TipsApi;
import com.eltevio.dgc.entity.api.UDIDInfoApi;
import com.eltevio.dgc.entity.api.UnifiedOrderApi;
import com.eltevio.dgc.entity.api.UploadChannelResultApi;
import com.eltevio.dgc.entity.api.VipConfigApi;
import com.eltevio.dgc.entity.api.WithdrawSMSCodeApi;
import com.eltevio.dgc.entity.api.UploadAudioApi;
import com.eltevio.dgc.entity.channel.ChannelPermissionApi;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * The whole login payload travels in the single form field "key"; how it is built is left to
     * the caller. register at 527 has the same shape and response type, and only the action
     * differs.
     */
    @POST("coupon?action=c/login_app_comm2")
    @FormUrlEncoded
    Observable<LoginAutoApi> login(@Field("key") String key);

    /**
     * The caller builds the one multipart Part, including its form-data name and media type.
     * app_kind is fixed in the path rather than taken as an argument, so every image uploaded
     * through this method carries that same value; uploadAudio at 576 has no such fixed value.
     */
    @POST("coupon?action=comm/comm_up_img&app_kind=selnotia_coupon")
    @Multipart
    Observable<CommUpImgApi> uploadCommImage(@Part MultipartBody.Part requestBody);

    /**
     * Sent as a form body. For example, channelId "5", begin 0, pageSize 20 and needFlag true give
     * id=5&begin=0&plen=20&need_flag=true, plus the two string flags when they are not null.
     * Primitive ints and booleans are always written, as decimal text and "true"/"false".
     */
    @POST("coupon?action=lbbs/new_bbs_posts")
    @FormUrlEncoded
    Observable<PostsCollectionApi> getNewBbsPosts(@Field("id") String channelId, @Field("begin") int begin, @Field("plen") int pageSize, @Field("need_imgs") String needImage, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    /**
     * post_id, reason and auth_status are free strings; nothing here limits which statuses are
     * allowed, so the server alone decides whether a value is valid.
     */
    @POST("coupon?action=lbbs/auth_post")
    @FormUrlEncoded
    Observable<ResultApi> authPost(@Field("post_id") String postId, @Field("app_kind") String appKind, @Field("uid") String uid, @Field("reason") String reason, @Field("auth_status") String authStatus);

    /**
     * All settings go in the single "kv" field, so the caller must encode the key/value pairs into
     * one string in whatever format the server parses. Reads go through getAppSettings at 324 or
     * getAppSetting at 499.
     */
    @POST("coupon?action=app/save_app_settings")
    @FormUrlEncoded
    Observable<ResultApi> saveAppSettings(@Field("session_id") String session_id, @Field("app_kind") String app_kind, @Field("kv") String key_values);

    /**
     * Each of the five values becomes its own form field. Any that is null is omitted from the
     * body rather than cleared.
     */
    @POST("coupon?action=c/mod_user_info")
    @FormUrlEncoded
    Observable<ResultApi> modifyUserInfo(@Field("phone") String phone, @Field("name") String name, @Field("phone_uid") String phone_uid, @Field("code") String code, @Field("app_kind") String app_kind);

    /**
     * xlen is a primitive long, so it is always sent, as "0" when there is no attachment length.
     * sendGroupMsg below takes a boxed Long that may be null and is then left out.
     */
    @POST("coupon?action=sns/send_msg")
    @FormUrlEncoded
    Observable<ChatMsg> sendChatMsgWithLocation(@Field("uid") String uid, @Field("to_uid") String to_uid, @Field("msg") String msg, @Field("xid") String xid, @Field("xlen") long xlen, @Field("xkind") String xkind, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat, @Field("addr") String addr);

    /**
     * A group message is addressed by kind_id, not by a recipient uid. Sender identity goes in
     * three fields (uid, user_name, tx_id), and all of them must be supplied by the caller on
     * every send.
     */
    @POST("coupon?action=sns/send_group_msg")
    @FormUrlEncoded
    Observable<ChatMsg> sendGroupMsg(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("user_name") String user_name, @Field("tx_id") String tx_id, @Field("kind_id") String kind_id, @Field("msg") String msg, @Field("xkind") String xkind, @Field("xid") String xid, @Field("xlen") Long xlen, @Field("addr") String addr);

    /**
     * The caller supplies the endpoint. An absolute URL replaces the base URL entirely, while a
     * relative one is resolved against it. This overload is chosen over the GET version at 272
     * purely by argument count and types at compile time (fourteen Strings against seven).
     */
    @POST
    @FormUrlEncoded
    Observable<CreateCommunityApi> createCommunity(@Url String url, @Field("phone") String phone, @Field("pwd") String pwd, @Field("re_pwd") String re_pwd,
                                              @Field("name") String name, @Field("email") String email, @Field("qq") String qq, @Field("company") String company, @Field("job") String job,
                                              @Field("code") String code, @Field("logo") String logo, @Field("ch_name") String ch_name, @Field("en_name") String en_name, @Field("desc") String desc);

    @GET("coupon?action=lbbs/get_acts")
    Observable<GetActsApi> getActs(@Query("ibg_kind") String ibg_kind, @Query("index") int index, @Query("size") int size,
                              @Query("need_imgs") String need_imgs, @Query("need_whs") String need_whs);

    /**
     * new_pwd and sms_code go out exactly as passed; no hashing or checking happens in this
     * interface. adminFindPwd at 588 posts to a different action and has no os field.
     */
    @POST("coupon?action=c/reback_user_pwd")
    @FormUrlEncoded
    Observable<ResultApi> findPwd(@Field("phone") String phone, @Field("is_self") String is_self, @Field("new_pwd") String new_pwd, @Field("os") String os, @Field("sms_code") String sms_code);

    /**
     * The reply is a generic ResultApi, so the caller reads whether the phone is registered from
     * that object's fields.
     */
    @POST("coupon?action=c/is_registed")
    @FormUrlEncoded
    Observable<ResultApi> checkRegistered(@Field("phone") String phone, @Field("app_kind") String app_kind);

    /**
     * The single "data" value is a GET query parameter, so Retrofit URL-encodes it into the
     * request line. createSmsToken at 697 uses the same one-parameter shape.
     */
    @GET("coupon?action=sms/send_sms_code")
    Observable<SMSApi> sendSmsCode(@Query("data") String data);
    
    /**
     * searchUsersPage at 215 posts to the same action without app_kind and parses the reply as
     * SectionMemsApi. The caller picks the overload for the entity it needs.
     */
    @POST("coupon?action=sns/search_users")
    @FormUrlEncoded
    Observable<SearchFriendApi> searchUsers(@Field("key") String key, @Field("begin") int begin, @Field("len") int len, @Field("app_kind") String app_kind);

    /**
     * flag is a primitive int, so it is always sent. The meaning of each value is defined only by
     * the server.
     */
    @POST("coupon?action=sns/make_friend_req")
    @FormUrlEncoded
    Observable<MakeFriendsApi> sendMakeFriendRequest(@Field("uid") String uid, @Field("to_uid") String to_uid, @Field("flag") int flag);

    /**
     * check is sent as decimal text; the server interprets the code. The reply type AddFriendApi
     * differs from the MakeFriendsApi returned when sending a request.
     */
    @POST("coupon?action=sns/rsp_mkf_req")
    @FormUrlEncoded
    Observable<AddFriendApi> respondMakeFriendRequest(@Field("uid") String uid, @Field("mf_id") String mf_id, @Field("check") int check);

    /**
     * Friend lists page with begin/len, not begin/plen; getUnkonwFriends, getGoodFriends and
     * getNetFriends follow the same rule.
     */
    @GET("coupon?action=sns/get_mkf_reqs")
    Observable<FriendRequestList> getFriendRequests(@Query("uid") String uid, @Query("begin") int begin, @Query("len") int len);

    /**
     * need_flag is a boolean rendered as "true"/"false", while need_imgs and need_whs are strings
     * passed verbatim. Their encoding is therefore chosen by the caller, not enforced here.
     */
    @GET("coupon?action=lbbs/hot_posts2")
    Observable<PostsCollectionApi> getHotPosts2(@Query("app_kind") String app_kind, @Query("day") int day, @Query("flag") String flag, @Query("begin") int begin,
                                         @Query("plen") int pageSize, @Query("need_imgs") String need_imgs, @Query("need_flag") boolean need_flag, @Query("need_whs") String need_whs);

    /**
     * Only the user's own uid is sent. Compare getMessages below, which also narrows the list to
     * one partner.
     */
    @GET("coupon?action=sns/user_msgs")
    Observable<ChatMsgApi> getUserMessages(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Returns ChatRecord for the uid/to_uid pair. getUserChats at 418 reaches a different action
     * with from_uid and a form body, but parses into the same type.
     */
    @GET("coupon?action=sns/get_msgs")
    Observable<ChatRecord> getMessages(@Query("uid") String uid, @Query("to_uid") String to_uid, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Coordinates and address are strings so the caller controls their formatting. Passing null
     * for all three sends no location at all.
     */
    @GET("coupon?action=sns/get_user_info_xq")
    Observable<PersonalMainApi> getUserInfo(@Query("uid") String uid, @Query("to_uid") String to_uid, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr);

    /**
     * The parameter named phone_uid is sent as "uid", and all channel ids travel joined in the one
     * "list" string, whose separator is set by the caller.
     */
    @POST("coupon?action=pindao/save_user_pindaolist")
    @FormUrlEncoded
    Observable<UploadChannelResultApi> saveUserPinDaoList(@Field("uid") String phone_uid, @Field("list") String pindaoIds);

    /**
     * Takes only uid, unlike getUserPinDaoList at 204, which adds a ver number and returns
     * CloudPinDaoApi instead of SectionNewsApi.
     */
    @POST("coupon?action=pindao/user_pindaolist2")
    @FormUrlEncoded
    Observable<SectionNewsApi> getUserPinDaoList2(@Field("uid") String uid);

    /**
     * Takes no user identifier, so the result depends only on s_ibg_kind.
     */
    @POST("coupon?action=pindao/get_tj_huashuo_pd")
    @FormUrlEncoded
    Observable<NativePinDaoListApi> getRecommendPinDaoList(@Field("s_ibg_kind") String s_ibg_kind);

    /**
     * k_status and need_desc are strings passed through unchanged; op picks the server-side
     * operation.
     */
    @GET("coupon?action=pindao/pindao_api")
    Observable<ChannelDetail> getPinDaoDetail(@Query("begin") int begin, @Query("plen") int plen, @Query("op") String op, @Query("k_status") String k_status, @Query("need_desc") String need_desc);

    /**
     * The location fields are optional; with nulls only id and uid are posted.
     */
    @POST("coupon?action=lbbs/bbs_info")
    @FormUrlEncoded
    Observable<SectionMainApi> getBbsInfo(@Field("id") String id, @Field("uid") String uid, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat);

    /**
     * ver is a primitive int and is always sent, even when 0.
     */
    @POST("coupon?action=pindao/user_pindaolist")
    @FormUrlEncoded
    Observable<CloudPinDaoApi> getUserPinDaoList(@Field("uid") String phoneUid, @Field("ver") int ver);

    /**
     * A plain GET with id and paging only, and no image or flag options, unlike the other post
     * list calls.
     */
    @GET("coupon?action=lbbs/around_bbs_post")
    Observable<PostsCollectionApi> getAroundBbsPosts(@Query("id") String id, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * xlen here is an int, unlike the long used by the chat senders, so attachment lengths above
     * Integer.MAX_VALUE cannot be expressed through this call.
     */
    @POST("coupon?action=app/send_msg")
    @FormUrlEncoded
    Observable<BatchSendResult> sendAppMsg(@Field("msg") String msg, @Field("xid") String xid, @Field("xlen") int xlen, @Field("xkind") String xkind, @Field("phone_uid") String phone_uid, @Field("uid") String uid);

    /**
     * Same action as searchUsers at 157 but without app_kind, and parsed as SectionMemsApi.
     */
    @POST("coupon?action=sns/search_users")
    @FormUrlEncoded
    Observable<SectionMemsApi> searchUsersPage(@Field("key") String key, @Field("begin") int begin, @Field("len") int len);


    /**
     * Same action as getInterestKind below. This form adds begin/plen for paging, while the other
     * sends app_kind alone.
     */
    @POST("coupon?action=pindao/get_interest_kind")
    @FormUrlEncoded
    Observable<SectionNewsApi> getInterestKindPage(@Field("app_kind") String app_kind, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Omits begin and plen entirely, so how many items come back is left to the server.
     */
    @POST("coupon?action=pindao/get_interest_kind")
    @FormUrlEncoded
    Observable<SectionNewsApi> getInterestKind(@Field("app_kind") String app_kind);

    /**
     * op and class_id select the list on the server; begin/plen page it.
     */
    @GET("coupon?action=lbbs/new_class_api")
    Observable<PinDaoListApi> getPinDaoClassList(@Query("op") String op, @Query("class_id") String class_id, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Parallels getPinDaoDetail at 197, with class_id instead of k_status.
     */
    @GET("coupon?action=pindao/pindao_class_api")
    Observable<ChannelDetail> getPinDaoClassDetail(@Query("begin") int begin, @Query("plen") int plen, @Query("op") String op, @Query("class_id") String class_id, @Query("need_desc") String need_desc);

    /**
     * kind_id is a primitive int here, while most other calls pass kind_id as a String.
     */
    @GET("coupon?action=pindao/get_auth_pindao")
    Observable<AuthenticationApi> getAuthPinDao(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen, @Query("act") String act, @Query("kind_id") int kind_id);

    /**
     * The three image flags are booleans here, sent as "true"/"false", whereas most other post
     * list calls take need_imgs and need_whs as strings. Paging uses index/size.
     */
    @GET("coupon?action=lbbs/get_new_hots3")
    Observable<PostsCollectionApi> getNewHotPosts(@Query("ibg_kind") String ibg_kind, @Query("need_img") boolean need_img, @Query("need_imgs") boolean need_imgs, @Query("need_whs") boolean need_whs, @Query("index") int index, @Query("size") int size);

    /**
     * tag is a primitive int and is always sent.
     */
    @GET("coupon?action=lbbs/bbs_tag_post2")
    Observable<PostsCollectionApi> getBbsTagPosts(@Query("app_kind") String appKind, @Query("kind_id") String kind_id, @Query("tag") int tag, @Query("begin") int begin, @Query("plen") int pageSize, @Query("need_flag") boolean need_flag);

    /**
     * Same parameters as getNewBbsPosts at 112 but a different action. getHotBbsPosts below
     * differs again only by action.
     */
    @POST("coupon?action=lbbs/new_bbs_posts2")
    @FormUrlEncoded
    Observable<PostsCollectionApi> getNewBbsPosts2(@Field("id") String channelId, @Field("begin") int begin, @Field("plen") int pageSize, @Field("need_imgs") String needImage, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    /**
     * Form POST with the same fields as getNewBbsPosts2.
     */
    @POST("coupon?action=lbbs/hot_bbs_posts2")
    @FormUrlEncoded
    Observable<PostsCollectionApi> getHotBbsPosts(@Field("id") String channelId, @Field("begin") int begin, @Field("plen") int pageSize, @Field("need_imgs") String needImage, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    /**
     * Same fields sent as GET query parameters, so the values appear in the URL rather than in a
     * body.
     */
    @GET("coupon?action=lbbs/hot_and_good_bbs_posts")
    Observable<PostsCollectionApi> getHotAndGoodBbsPosts(@Query("id") String channelId, @Query("begin") int begin, @Query("plen") int pageSize, @Query("need_imgs") String needImage, @Query("need_flag") boolean needFlag, @Query("need_whs") String needWhs);

    /**
     * type is a free string that the server interprets; the same call may both set and clear
     * shielding depending on it.
     */
    @POST("coupon?action=app/user_shielded")
    @FormUrlEncoded
    Observable<ResultApi> setUserShielded(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("to_uid") String to_uid, @Field("type") String type);

    /**
     * op is an int and act_kind a String here, while deleteBbsAct at 355 sends act_kind as an int.
     */
    @GET("coupon?action=lbbs/bbs_acts")
    Observable<ActsApi> getBbsActs(@Query("uid") String uid, @Query("op") int op, @Query("act_kind") String act_kind, @Query("index") int index, @Query("size") int size);

    /**
     * Takes no coordinates; any location the server uses must already be stored for the uid.
     */
    @GET("coupon?action=c/nearby_users")
    Observable<NearUsersApi> getNearbyUsers(@Query("uid") String uid, @Query("app_kind") String app_kind, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * The whole contact list goes in one "list" form field, encoded by the caller. A large address
     * book therefore becomes one large request body.
     */
    @POST("coupon?action=c/telephony_import")
    @FormUrlEncoded
    Observable<ResultApi> importTelephony(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("list") String list);


    /**
     * A GET, so every device identifier is placed in the URL query string. The key "moudle" is
     * spelled as the server expects it, and renaming it changes the request. ibg_ver is a
     * primitive int and is always sent.
     */
    @GET("coupon?action=comm/get_udid_info")
    Observable<UDIDInfoApi> uploadUdidInfo(@Query("ibg_kind") String ibg_kind, @Query("imei") String imei, @Query("imsi") String imsi, @Query("serial_num") String serial_num, @Query("android_id") String android_id, @Query("mac") String mac, @Query("ibg_ver") int ibg_ver, @Query("m") String m, @Query("model") String model, @Query("sdk_ver") String sdk_ver, @Query("moudle") String moudle);

    /**
     * GET overload of createCommunity. All values go in the query string of the caller-supplied
     * URL, together with uid and session_id.
     */
    @GET()
    Observable<CreateCommunityApi> createCommunity(@Url String url, @Query("logo") String logo, @Query("ch_name") String ch_name, @Query("en_name") String en_name, @Query("desc") String desc, @Query("uid") String uid, @Query("session_id") String session_id);

    /**
     * Only app_kind is sent; the update decision comes back in AppInfoData.
     */
    @POST("coupon?action=app/app_info")
    @FormUrlEncoded
    Observable<AppInfoData> checkUpdate(@Field("app_kind") String app_kind);

    /**
     * The List<String> becomes repeated identity_img_id parameters. ["7","9"] gives
     * identity_img_id=7&identity_img_id=9, an empty list adds none, and null elements are skipped.
     * Because this is a GET, real_name, phone and id_number also travel in the URL.
     */
    @GET("coupon?action=app/user_auth_apply")
    Observable<ResultApi> applyForV(@Query("session_id") String session_id, @Query("app_kind") String app_kind, @Query("real_name") String real_name, @Query("phone") String phone, @Query("id_number") String id_number, @Query("industry") String industry, @Query("organization") String organization, @Query("job") String job, @Query("auth_name") String auth_name, @Query("auth_img_id") String auth_img_id, @Query("identity_img_id") List<String> list);

    /**
     * Identified by session_id, not uid.
     */
    @GET("coupon?action=app/get_user_auth_info")
    Observable<AuthVInfoApi> queryApplyStatus(@Query("app_kind") String app_kind, @Query("session_id") String session_id);

    /**
     * Paging comes last in the argument list here, unlike most calls, so callers must keep the
     * order id, location, begin, plen.
     */
    @GET("coupon?action=lbbs/bbs_index_mems2")
    Observable<SectionMemsApi> getBbsIndexMembers(@Query("id") String id, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Same shape as getHotPosts2 at 172 but a different action.
     */
    @GET("coupon?action=lbbs/new_posts_action2")
    Observable<PostsCollectionApi> getPostsAction(@Query("app_kind") String app_kind, @Query("day") int day, @Query("flag") String flag, @Query("begin") int begin, @Query("plen") int plen, @Query("need_imgs") String need_imgs, @Query("need_flag") boolean need_flag,@Query("need_whs") String need_whs);

    /**
     * Adds coordinates and addr to the getPostsAction shape. addr is the last argument, after the
     * flags.
     */
    @GET("coupon?action=lbbs/new_posts_imgs")
    Observable<PostsCollectionApi> getNewPostsImgs(@Query("app_kind") String app_kind, @Query("day") int day, @Query("flag") String flag, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("begin") int begin, @Query("plen") int plen, @Query("need_imgs") String need_imgs, @Query("need_flag") boolean need_flag,@Query("need_whs") String need_whs, @Query("addr") String addr);

    /**
     * Same signature as getBbsIndexMembers at 285; only the action differs.
     */
    @GET("coupon?action=lbbs/bbs_index_visitors")
    Observable<SectionMemsApi> getVisitors(@Query("id") String id, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Paged by begin/plen and scoped by id and app_kind.
     */
    @GET("coupon?action=lbbs/bbs_auth_notice_post")
    Observable<AuthInfoApi> getBbsAuthNoticePost(@Query("id") String id, @Query("app_kind") String app_kind, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * o_uid and d_uid are separate ids sent together with the destination d_app_kind and imei.
     */
    @GET("coupon?action=souldownload/switch_app")
    Observable<SwitchAppApi> switchApp(@Query("d_app_kind") String d_app_kind, @Query("imei") String imei, @Query("o_uid") String o_uid, @Query("d_uid") String d_uid);

    /**
     * Takes session_id and app_kind and returns InvitePWApi, like the two get_invite_pw calls
     * below.
     */
    @GET("coupon?action=souldownload/get_invite_text")
    Observable<InvitePWApi> getCommunityCommand(@Query("session_id") String session_id, @Query("app_kind") String app_kind);

    /**
     * Same action as getInviteCode below. This one identifies the user by uid, the other by
     * session_id, and both parse InvitePWApi.
     */
    @GET("coupon?action=souldownload/get_invite_pw")
    Observable<InvitePWApi> getInvitePassword(@Query("app_kind") String app_kind, @Query("uid") String uid);

    /**
     * Session-based variant of getInvitePassword.
     */
    @GET("coupon?action=souldownload/get_invite_pw")
    Observable<InvitePWApi> getInviteCode(@Query("session_id") String session_id, @Query("app_kind") String app_kind);

    /**
     * Carries only app_kind; no user id is passed by this method.
     */
    @GET("coupon?action=souldownload/get_invite_info")
    Observable<InviteRecord> getInviteInfo(@Query("app_kind") String app_kind);

    /**
     * score is a primitive int and is always posted.
     */
    @POST("coupon?action=souldownload/set_invite_score")
    @FormUrlEncoded
    Observable<ResultApi> setInviteScore(@Field("uid") String uid, @Field("score") int score);

    /**
     * Pairs with shutUpAppUser at 332 through the same app_kind/app_uid/uid fields.
     */
    @POST("coupon?action=app/app_shutup_cancel")
    @FormUrlEncoded
    Observable<ResultApi> cancelAppShutUp(@Field("app_kind") String app_kind, @Field("app_uid") String app_uid, @Field("uid") String uid);


    /**
     * is_app is a string passed through unchanged; imei travels in the query string.
     */
    @GET("coupon?action=app/get_app_settings")
    Observable<GetAppSettingsApi> getAppSettings(@Query("app_kind") String app_kind, @Query("is_app") String is_app, @Query("imei") String imei);


    /**
     * A two-field form search with no paging.
     */
    @POST("coupon?action=app/app_search")
    @FormUrlEncoded
    Observable<SearchApi> searchApps(@Field("ibg_kind") String ibg_kind, @Field("title") String title);

    /**
     * disable_time is a primitive long and is always sent. Its unit is set by the server and is
     * not converted here.
     */
    @POST("coupon?action=app/app_user_shutup")
    @FormUrlEncoded
    Observable<ResultApi> shutUpAppUser(@Field("app_kind") String app_kind, @Field("app_uid") String app_uid, @Field("uid") String uid, @Field("user_name") String user_name, @Field("disable_time") long disable_time, @Field("msg") String msg);

    /**
     * The only input is app_kind.
     */
    @GET("coupon?action=app/app_link_list")
    Observable<DiscoverApi> getAppLinkList(@Query("app_kind") String app_kind);

    /**
     * Paged list scoped by uid, app_kind and id.
     */
    @GET("coupon?action=lbbs/bbs_auth_posts")
    Observable<AuthInfoApi> getBbsAuthPosts(@Query("uid") String uid, @Query("app_kind") String app_kind, @Query("id") String id, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Links an already uploaded image id to the uid; the upload itself is a separate call such as
     * uploadCommImage.
     */
    @POST("coupon?action=sns/save_tx_imgid")
    @FormUrlEncoded
    Observable<ResultApi> saveTxImageId(@Field("uid") String uid, @Field("img_id") String img_id);

    /**
     * Location fields may be null; need_imgs is the only flag here.
     */
    @GET("coupon?action=lbbs/user_posts")
    Observable<PostsCollectionApi> getUserPosts(@Query("uid") String uid, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr, @Query("begin") int begin, @Query("plen") int plen, @Query("need_imgs") String need_imgs);

    /**
     * Same trailing shape as getVisitors, keyed by post_id.
     */
    @GET("coupon?action=lbbs/post_visitors")
    Observable<SectionMemsApi> getPostVisitors(@Query("post_id") String post_id, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Keyed by to_uid, the profile being visited.
     */
    @GET("coupon?action=sns/get_visitors")
    Observable<SectionMemsApi> getUserVisitors(@Query("to_uid") String to_uid, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * op and act_kind are ints and are always sent.
     */
    @POST("coupon?action=lbbs/bbs_act_del")
    @FormUrlEncoded
    Observable<ResultApi> deleteBbsAct(@Field("post_id") String post_id, @Field("uid") String uid, @Field("op") int op, @Field("act_kind") int act_kind);

    /**
     * One of six feed calls (359, 366, 369, 372, 376, 496) that share uid/begin/plen and the
     * TrendsInfo reply; only the action differs.
     */
    @GET("coupon?action=c/user_feeds_src")
    Observable<TrendsInfo> getUserFeedsSrc(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * A form POST, so content travels in the body. Location fields are optional.
     */
    @POST("coupon?action=lbbs/new_reply_plus")
    @FormUrlEncoded
    Observable<ResultApi> replyBbsPost(@Field("post_id") String post_id, @Field("content") String content, @Field("uid") String uid, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat, @Field("addr") String addr);

    /**
     * Same shape as getUserFeedsSrc; only the action differs.
     */
    @GET("coupon?action=c/user_feeds_sec")
    Observable<TrendsInfo> getUserFeedsSec(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Same shape as getUserFeedsSrc; only the action differs.
     */
    @GET("coupon?action=c/user_reply_aware")
    Observable<TrendsInfo> getUserReplyAware(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Same shape as getUserFeedsSrc; only the action differs.
     */
    @GET("coupon?action=c/user_praise_aware")
    Observable<TrendsInfo> getUserPraiseAware(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);


    /**
     * Same shape as getUserFeedsSrc; only the action differs.
     */
    @GET("coupon?action=c/user_feeds_me")
    Observable<TrendsInfo> getUserFeedsMe(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * desc is a string passed unchanged. Null leaves it out and lets the server apply its default.
     */
    @GET("coupon?action=sns/group_msgs")
    Observable<ChatRecord> getGroupMsgs(@Query("kind_id") String kind_id, @Query("begin") int begin, @Query("plen") int plen, @Query("desc") String desc);

    /**
     * Paged by begin/plen within one app_kind.
     */
    @GET("coupon?action=app/app_shequn_list")
    Observable<MemberTab> getAppMemberList(@Query("app_kind") String app_kind, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Only the uid is sent.
     */
    @GET("coupon?action=lbbs/follow_kind_list2")
    Observable<SectionNewsApi> getFollowKindList(@Query("uid") String uid);

    /**
     * Every card field is optional. A null field is left out of the body rather than sent empty,
     * so whether it clears the stored value is up to the server.
     */
    @POST("coupon?action=circle/save_card")
    @FormUrlEncoded
    Observable<ResultApi> saveCard(@Field("uid") String uid, @Field("name") String name, @Field("qq") String qq, @Field("weixin") String weixin, @Field("phone") String phone, @Field("email") String email, @Field("home_addr") String home_addr, @Field("desc") String desc);

    /**
     * A POST with a single uid.
     */
    @POST("coupon?action=circle/query_card")
    @FormUrlEncoded
    Observable<CardApi> queryCard(@Field("uid") String uid);


    /**
     * "unkown" in the action and "Unkonw" in the method name are spelled as they stand; the path
     * must match the server.
     */
    @GET("coupon?action=sns/unkown_friends")
    Observable<AddressBookApi> getUnkonwFriends(@Query("uid") String uid, @Query("begin") int begin, @Query("len") int len);

    /**
     * Same paging as getUnkonwFriends.
     */
    @GET("coupon?action=sns/good_friends")
    Observable<AddressBookApi> getGoodFriends(@Query("uid") String uid, @Query("begin") int begin, @Query("len") int len);

    /**
     * Same paging as getUnkonwFriends.
     */
    @GET("coupon?action=sns/net_friends")
    Observable<AddressBookApi> getNetFriends(@Query("uid") String uid, @Query("begin") int begin, @Query("len") int len);

    /**
     * Removes the relation identified by the uid/to_uid pair.
     */
    @POST("coupon?action=sns/del_friend")
    @FormUrlEncoded
    Observable<ResultApi> deleteMkfriend(@Field("uid") String uid, @Field("to_uid") String to_uid);

    /**
     * Returns CreditScoreInfoApi, while getUserMission below returns CreditScoreApi.
     */
    @POST("coupon?action=sns/get_user_credit")
    @FormUrlEncoded
    Observable<CreditScoreInfoApi> getUserCredit(@Field("uid") String uid);

    /**
     * Uid-only POST.
     */
    @POST("coupon?action=sns/get_user_mission")
    @FormUrlEncoded
    Observable<CreditScoreApi> getUserMission(@Field("uid") String uid);

    /**
     * The parameter uid is posted as from_uid.
     */
    @POST("coupon?action=sns/get_users_msg")
    @FormUrlEncoded
    Observable<ChatRecord> getUserChats(@Field("from_uid") String uid, @Field("to_uid") String to_uid, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Despite the method name, this hits the sys_info action and returns SystemInfoApi.
     */
    @GET("coupon?action=sys_info/user_sys_info_list")
    Observable<SystemInfoApi> getUserMessage(@Query("uid") String uid, @Query("app_kind") String app_kind, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Uid-only GET.
     */
    @GET("coupon?action=sns/group_unread_msg")
    Observable<GroupUnreadMsgApi> getGroupUnreadMsg(@Query("uid") String uid);

    /**
     * Uid-only POST.
     */
    @POST("coupon?action=c/user_pm")
    @FormUrlEncoded
    Observable<PmApi> getUserPm(@Field("uid") String uid);

    /**
     * GET counterpart returning image posts; fields match getNewBbsPosts at 112.
     */
    @GET("coupon?action=lbbs/new_bbs_posts2_img")
    Observable<PostsCollectionApi> getImageNewBbsPosts(@Query("id") String channelId, @Query("begin") int begin, @Query("plen") int pageSize, @Query("need_imgs") String needImage, @Query("need_flag") boolean needFlag, @Query("need_whs") String needWhs);

    /**
     * Same fields as getHotBbsPosts at 247, sent as query parameters.
     */
    @GET("coupon?action=lbbs/hot_bbs_posts2_img")
    Observable<PostsCollectionApi> getHotImageBbsPosts(@Query("id") String channelId, @Query("begin") int begin, @Query("plen") int pageSize, @Query("need_imgs") String needImage, @Query("need_flag") boolean needFlag, @Query("need_whs") String needWhs);

    /**
     * Paged by begin/plen.
     */
    @POST("coupon?action=lbbs/kind_search")
    @FormUrlEncoded
    Observable<KindsSearchListApi> bbsKindsQuery(@Field("title") String title, @Field("app_kind") String appKind, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * phoneUid is sent as "uid", and key is one opaque string.
     */
    @POST("coupon?action=app/get_im_host")
    @FormUrlEncoded
    Observable<ImHostInfoApi> getImHostHttp(@Field("key") String key, @Field("app_kind") String appKind, @Field("uid") String phoneUid);

    /**
     * Pages with begin/len.
     */
    @GET("coupon?action=souldownload/search_app")
    Observable<SearchAppApi> searchApp(@Query("search_key") String search_key, @Query("begin") int begin, @Query("len") int len);

    /**
     * Same three fields as setManager at 457; only the action differs.
     */
    @POST("coupon?action=pindao/pd_manager_del")
    @FormUrlEncoded
    Observable<ResultApi> deleteManager(@Field("phone_uid") String phone_uid, @Field("uid") String uid, @Field("kind_id") String kind_id);

    /**
     * App-level counterpart of deleteManager that uses m_uid, with no kind_id.
     */
    @POST("coupon?action=app/app_del_manager")
    @FormUrlEncoded
    Observable<ResultApi> delMemberManager(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("m_uid") String m_uid);

    /**
     * See deleteManager.
     */
    @POST("coupon?action=pindao/pd_manager_set")
    @FormUrlEncoded
    Observable<ResultApi> setManager(@Field("phone_uid") String phone_uid, @Field("uid") String uid, @Field("kind_id") String kind_id);

    /**
     * All counts travel in the single str field, encoded by the caller.
     */
    @POST("coupon?action=app/update_app_count")
    @FormUrlEncoded
    Observable<ResultApi> saveAppCount(@Field("app_kind") String appkind, @Field("str") String str);

    /**
     * App-level counterpart of setManager.
     */
    @POST("coupon?action=app/app_set_manager")
    @FormUrlEncoded
    Observable<ResultApi> setMemberManager(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("m_uid") String m_uid);

    /**
     * Paged by begin/plen.
     */
    @POST("coupon?action=app/app_shequn_search")
    @FormUrlEncoded
    Observable<MemberSearch> searchMembers(@Field("uid") String uid, @Field("search") String search, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Only app_kind is sent.
     */
    @GET("coupon?action=app/vip_getconfig")
    Observable<VipConfigApi> getVipPrice(@Query("app_kind") String app_kind);

    /**
     * Only app_kind is sent.
     */
    @GET("coupon?action=app/app_shequn_page")
    Observable<CommunityPageApi> getCommunityPage(@Query("app_kind") String app_kind);

    /**
     * A GET even though it changes configuration, so the price appears in the URL. money is a
     * String, so decimal amounts pass through without float rounding, and vip_times is an int.
     */
    @GET("coupon?action=app/vip_setconfig")
    Observable<SettingVipApi> setMemPrice(@Query("app_kind") String app_kind, @Query("vip_times") int vip_times, @Query("money") String money);

    /**
     * Paged by begin/plen.
     */
    @POST("coupon?action=lbbs/post_search2")
    @FormUrlEncoded
    Observable<PostsSearchListApi> postSearch(@Field("title") String title, @Field("app_kind") String app_kind, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * The parameter mAppKind is sent as s_ibg_kind.
     */
    @GET("coupon?action=app/app_main_img_post")
    Observable<HomeImgsApi> getAppMainImages(@Query("s_ibg_kind") String mAppKind);

    /**
     * Returns PinDaoListApi, the same type as getPinDaoClassList.
     */
    @POST("coupon?action=lbbs/bbs_kinds_query2")
    @FormUrlEncoded
    Observable<PinDaoListApi> bbsKinds(@Field("key") String key, @Field("app_kind") String appKind, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Returns LoginAutoApi, the same type as login and register. all_info is a string passed
     * unchanged.
     */
    @GET("coupon?action=c/get_user_info")
    Observable<LoginAutoApi> getUserNameli(@Query("phone_uid") String phone_uid, @Query("all_info") String all_info);

    /**
     * Sixth member of the TrendsInfo feed group.
     */
    @GET("coupon?action=c/user_friend_feeds_sec")
    Observable<TrendsInfo> getUserFeedsSec2(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * The parameter settingKey is sent as setting_key; it reads one setting by key.
     */
    @GET("coupon?action=app/get_app_setting_key")
    Observable<GetOneAppSetting> getAppSetting(@Query("session_id") String session_id, @Query("setting_key") String settingKey);

    /**
     * A GET that changes data, so the logo, name and description all go in the URL. The parameter
     * imei is sent as s_udid.
     */
    @GET("coupon?action=app/save_app_info")
    Observable<ResultApi> updateCommunityInfo(@Query("app_kind") String app_kind, @Query("s_udid") String imei, @Query("uid") String uid, @Query("logo") String logo, @Query("app_name") String app_name, @Query("app_desc") String app_desc);

    /**
     * Takes only to_uid and paging; no sender uid is passed.
     */
    @POST("coupon?action=sns/user_all_msgs")
    @FormUrlEncoded
    Observable<AllChatRecord> getUserAllMessage(@Field("to_uid") String to_uid, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Paged by begin/plen per kind_id.
     */
    @GET("coupon?action=sns/group_users")
    Observable<GroupUsersApi> getGroupUsers(@Query("kind_id") String kind_id, @Query("begin") int begin, @Query("plen") int plen);

    /**
     * Same fields and ChatMsg reply as exitGroup, while joinGroup at 523 returns
     * ChannelPermissionApi.
     */
    @POST("coupon?action=sns/is_join_group")
    @FormUrlEncoded
    Observable<ChatMsg> isJoinGroup(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("kind_id") String kind_id);

    /**
     * See isJoinGroup.
     */
    @POST("coupon?action=sns/exit_group")
    @FormUrlEncoded
    Observable<ChatMsg> exitGroup(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("kind_id") String kind_id);

    @GET("coupon?action=souldownload/scan")
    Observable<SoulDownloadApi> getScanResult(@Query("url") String url);

    /**
     * Reply type differs from isJoinGroup and exitGroup.
     */
    @POST("coupon?action=sns/join_group")
    @FormUrlEncoded
    Observable<ChannelPermissionApi> joinGroup(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("kind_id") String kind_id);

    /**
     * The register payload is one opaque "key" form field.
     */
    @POST("coupon?action=c/regist_auto_new")
    @FormUrlEncoded
    Observable<LoginAutoApi> register(@Field("key") String key);

    /**
     * key goes in the query string.
     */
    @GET("coupon?action=c/user_phone_verified")
    Observable<ResultApi> verificationPhone(@Query("key") String key, @Query("app_kind") String app_kind, @Query("uid") String uid);

    /**
     * Both udid and safe_md5 are computed by the caller and sent as given.
     */
    @GET("coupon?action=comm/get_udid_session")
    Observable<SessionIdApi> getUDIDSession(@Query("udid") String udid, @Query("safe_md5") String safe_md5);

    /**
     * The full address comes from the caller.
     */
    @GET
    Observable<ResultApi> verificationPhoneToService(@Url String url, @Query("phone") String phone);

    /**
     * The parameter platformFlag is sent as opencomFlag.
     */
    @GET
    Observable<ResultApi> checkUserName(@Url String url, @Query("user_name") String user_name, @Query("opencomFlag") String platformFlag);

    /**
     * Caller-supplied URL plus a uid.
     */
    @GET
    Observable<CheckHaveCommunityApi> isHaveCommunity(@Url String url, @Query("uid") String uid);

    /**
     * All registration fields, including pwd and re_pwd, go in the query string of the caller's
     * URL.
     */
    @GET()
    Observable<RegisterAdminApi> registerAdmin(@Url String url, @Query("phone") String phone, @Query("pwd") String pwd, @Query("re_pwd") String re_pwd,
                                                     @Query("name") String name, @Query("qq") String qq, @Query("email") String email, @Query("code") String code, @Query("nation_code") String nation_code);

    @Streaming  //大文件时要加不然会OOM
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Two fields; app and uid.
     */
    @POST("coupon?action=comm/user_status_all")
    @FormUrlEncoded
    Observable<DynamicMsgApi> getNotificationStatus(@Field("app") String app, @Field("uid") String uid);

    /**
     * Credentials travel in the form body of a caller-chosen URL.
     */
    @POST
    @FormUrlEncoded
    Observable<AdminLoginInApi> adminLogIn(@Url String url, @Field("user") String user, @Field("pwd") String pwd);

    /**
     * The parameter app is sent as d_app_kind.
     */
    @GET("coupon?action=souldownload/app_info")
    Observable<CommunityInfoApi> scanDownload(@Query("d_app_kind") String app);

    /**
     * is_app_req is a string passed unchanged.
     */
    @POST("coupon?action=cbm/get_app_cb_info")
    @FormUrlEncoded
    Observable<ResultApi> getAppCbInfo(@Field("phone_uid") String phone_uid, @Field("app_kind") String app_kind, @Field("is_app_req") String is_app_req);

    /**
     * Only ver is posted to the caller's URL.
     */
    @POST
    @FormUrlEncoded
    Observable<TipsApi> getTipsInfo(@Url String url, @Field("ver") String ver);

    /**
     * Carries no uid or session parameter of its own, only paging.
     */
    @GET("coupon?action=sns/app_user_chat_list")
    Observable<AllChatRecord> getAppUserChatList(@Query("begin") int begin, @Query("plen") int plen);

    /**
     * Multipart upload like uploadCommImage, but with no app_kind in the path.
     */
    @POST("coupon?action=comm/up_audio")
    @Multipart
    Observable<UploadAudioApi> uploadAudio(@Part MultipartBody.Part requestBody);

    /**
     * Six form fields, all optional.
     */
    @POST("coupon?action=im_push/post_im_push")
    @FormUrlEncoded
    Observable<ResultApi> postImPush(@Field("post_id") String post_id, @Field("subject") String subject, @Field("content") String content, @Field("app_kind") String app_kind, @Field("uid") String uid, @Field("to_uid") String to_uid);

    /**
     * The path has no "coupon?action=" prefix, so it resolves to a different resource under the
     * base URL.
     */
    @POST("currency/currency_info")
    @FormUrlEncoded
    Observable<GetCurrencyInfoApi> getCurrencyInfo(@Field("app_kind") String app_kind, @Field("currency_type") String currency_type);

    /**
     * See findPwd at 146.
     */
    @POST("coupon?action=c/reback_user_pwd2")
    @FormUrlEncoded
    Observable<ResultApi> adminFindPwd(@Field("is_self") String is_self, @Field("new_pwd") String new_pwd, @Field("phone") String phone, @Field("sms_code") String sms_code);

    /**
     * pwd and new_pwd are posted exactly as given.
     */
    @POST("coupon?action=c/mod_user_pwd")
    @FormUrlEncoded
    Observable<ResultApi> modifyUserPwd(@Field("pwd") String pwd, @Field("new_pwd") String new_pwd, @Field("phone_uid") String phone_uid);

    /**
     * The single data field goes to the caller's URL.
     */
    @POST
    @FormUrlEncoded
    Observable<WithdrawSMSCodeApi> getWithdrawSmsCode(@Url String url, @Field("data") String data);

    /**
     * Only app_kind.
     */
    @POST("coupon?action=c/app_user_manage")
    @FormUrlEncoded
    Observable<ManageApi> getAppUserManage(@Field("app_kind") String app_kind);

    /**
     * A GET keyed by gid and uid. Returns ManageApi, like getAppUserManage.
     */
    @GET("coupon?action=c/group_right")
    Observable<ManageApi> getGroupRight(@Query("gid") String gid, @Query("uid") String uid);

    /**
     * pwd is posted as given.
     */
    @POST("coupon?action=c/verification_pwd")
    @FormUrlEncoded
    Observable<ResultApi> verifyPayPassword(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("pwd") String pwd);

    /**
     * state is a free string.
     */
    @GET("coupon?action=pay/order_info")
    Observable<ResultApi> getOrderInfo(@Query("uid") String uid, @Query("state") String state);

    /**
     * Reuses the MemberSearch entity of searchMembers.
     */
    @GET("coupon?action=pay/post_rewards")
    Observable<MemberSearch> getPostRewards(@Query("post_id") String post_id);

    /**
     * amount is a String, so the value reaches the server exactly as formatted by the caller.
     */
    @POST("coupon?action=pay/create_unified_order")
    @FormUrlEncoded
    Observable<UnifiedOrderApi> createUnifiedOrder(@Field("token") String token, @Field("uid") String uid, @Field("goods_type") String goods_type, @Field("pay_way") String pay_way, @Field("amount") String amount, @Field("trade_type") String trade_type);

    /**
     * Three fields with no amount; the server prices goods_type.
     */
    @POST("coupon?action=pay/balance_pay")
    @FormUrlEncoded
    Observable<ResultApi> balancePay(@Field("token") String token, @Field("uid") String uid, @Field("goods_type") String goods_type);

    /**
     * Returns the raw body as a String, which needs a converter that yields String. The path lies
     * outside "coupon?action=". The overload at 636 is chosen by its leading int.
     */
    @POST("pay/wx/create_pay_order.do")
    @FormUrlEncoded
    Observable<String> createPayOrder(@Field("token") String token, @Field("uid") String uid, @Field("goods_type") String goods_type, @Field("pay_way") String pay_way, @Field("amount") String amount);

    /**
     * A GET by order_sn only.
     */
    @GET("coupon?action=pay/query_order")
    Observable<UnifiedOrderApi> queryOrder(@Query("order_sn") String order_sn);

    /**
     * trade_type is a primitive int and is always sent.
     */
    @POST("coupon?action=pay/get_unified_order")
    @FormUrlEncoded
    Observable<UnifiedOrderApi> getUnifiedOrder(@Field("trade_type") int trade_type, @Field("data") String data);

    /**
     * See createPayOrder at 625; this one posts to the coupon action.
     */
    @POST("coupon?action=pay/create_pay_order")
    @FormUrlEncoded
    Observable<String> createPayOrder(@Field("trade_type") int trade_type, @Field("app_id") String app_id, @Field("pay_way") String pay_way, @Field("order_sn") String order_sn);

    /**
     * Same trade_type/data pair as getUnifiedOrder, plus order_sn.
     */
    @POST("coupon?action=pay/pay_with_balance")
    @FormUrlEncoded
    Observable<ResultApi> payWithBalance(@Field("trade_type") int trade_type, @Field("order_sn") String order_sn, @Field("data") String data);

    /**
     * secret and signature are posted as given. red_money is a String, like amount.
     */
    @POST("coupon?action=pay/create_red_packet")
    @FormUrlEncoded
    Observable<ResultApi> createRedPacket(@Field("uid") String uid, @Field("to_uid") String to_uid, @Field("app_kind") String app_kind, @Field("secret") String secret, @Field("signature") String signature, @Field("red_money") String red_money, @Field("red_msg") String red_msg);

    /**
     * The new phone data travels in the one "key" field.
     */
    @POST("coupon?action=c/user_phone_mod")
    @FormUrlEncoded
    Observable<ResultApi> modifyUserPhone(@Field("key") String key, @Field("uid") String uid, @Field("app_kind") String app_kind);

    /**
     * Only app_kind.
     */
    @POST("coupon?action=im_push/app_push_count")
    @FormUrlEncoded
    Observable<PushCountApi> getAppPushCount(@Field("app_kind") String app_kind);

    /**
     * Only name.
     */
    @POST("coupon?action=domain/domainname_info")
    @FormUrlEncoded
    Observable<ShareAppResponse> getDomainNameInfo(@Field("name") String name);

    /**
     * jsoncallback is a query value passed unchanged to the caller's URL.
     */
    @GET
    Observable<ResultApi> checkEnName(@Url String url, @Query("en_name") String en_name, @Query("jsoncallback") String jsoncallback);

    /**
     * invite_text goes URL-encoded in the query string.
     */
    @GET("coupon?action=souldownload/get_inviter")
    Observable<InvitePWApi> queryCommunity(@Query("invite_text") String invite_text);

    /**
     * A uid-only GET.
     */
    @GET("coupon?action=dynamic/add_dynamic_check")
    Observable<DynamicCheckApi> checkDynamic(@Query("uid") String uid);

    /**
     * dynamic_id is a primitive int, so every dynamic call sends it, even as 0.
     */
    @GET("coupon?action=dynamic/get_dynamic")
    Observable<CommunityDynamicDetailApi> getDynamicDetail(@Query("uid") String uid, @Query("token") String token, @Query("dynamic_id") int dynamic_id);

    /**
     * Pages with begin/end rather than begin/plen.
     */
    @GET("coupon?action=dynamic/get_dynamic_replys")
    Observable<DynamicReplyListApi> getDynamicReplies(@Query("uid") String uid, @Query("token") String token, @Query("dynamic_id") int dynamic_id, @Query("sort_action") int sort_action, @Query("begin") int begin, @Query("end") int end);

    /**
     * Keyed by reply_id, paged by begin/end.
     */
    @GET("coupon?action=dynamic/get_dynamic_sub_replys")
    Observable<DynamicSubReplyListApi> getSubReplies(@Query("uid") String uid, @Query("token") String token, @Query("reply_id") String reply_id, @Query("sort_action") int sort_action, @Query("begin") int begin, @Query("end") int end);

    /**
     * A GET, so the comment text goes URL-encoded in the query string. op selects the action.
     */
    @GET("coupon?action=dynamic/add_dynamic_reply")
    Observable<ResultApi> comment(@Query("uid") String uid, @Query("token") String token, @Query("dynamic_id") int dynamic_id, @Query("reply_id") String reply_id, @Query("content") String content, @Query("op") int op);

    /**
     * Same action as praiseReply below; the two differ only in how the reply is parsed.
     */
    @GET("coupon?action=dynamic/dynamic_praise")
    Observable<DynamicSubReplyApi> submitAction(@Query("uid") String uid, @Query("token") String token, @Query("dynamic_id") int dynamic_id, @Query("reply_id") String reply_id, @Query("sub_id") String sub_id, @Query("op") int op);

    /**
     * See submitAction.
     */
    @GET("coupon?action=dynamic/dynamic_praise")
    Observable<ResultApi> praiseReply(@Query("uid") String uid, @Query("token") String token, @Query("dynamic_id") int dynamic_id, @Query("reply_id") String reply_id, @Query("sub_id") String sub_id, @Query("op") int op);

    /**
     * uid, token and dynamic_id.
     */
    @GET("coupon?action=dynamic/del_dynamic")
    Observable<ResultApi> deleteDynamic(@Query("uid") String uid, @Query("token") String token, @Query("dynamic_id") int dynamic_id);

    /**
     * dynamic_id is a primitive int and is always posted alongside post_id.
     */
    @POST("coupon?action=post_wap/share_post")
    @FormUrlEncoded
    Observable<SharePostApi> getShareUrl(@Field("uid") String uid, @Field("post_id") String post_id, @Field("dynamic_id") int dynamic_id);

    /**
     * Same reply type as checkDynamic.
     */
    @GET("coupon?action=lbbs/add_post_check")
    Observable<DynamicCheckApi> checkAddPost(@Query("uid") String uid);

    /**
     * Same one-field shape as sendSmsCode.
     */
    @GET("coupon?action=sms/create_sms_token")
    Observable<SMSApi> createSmsToken(@Query("data") String data);

}
