package com.eltevio.api;

import b.ac;
import b.an;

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
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.entity.api.CreateCommunityApi;
import com.eltevio.dgc.entity.api.DiscoverApi;
import com.eltevio.dgc.entity.api.DynamicCheckApi;
import com.eltevio.dgc.entity.api.DynamicMsgApi;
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
import com.eltevio.dgc.entity.api.SoulDownloadApi;
import com.eltevio.dgc.entity.api.SwitchAppApi;
import com.eltevio.dgc.entity.api.TipsApi;
import com.eltevio.dgc.entity.api.UDIDInfoApi;
import com.eltevio.dgc.entity.api.UploadChannelResultApi;
import com.eltevio.dgc.entity.api.VipConfigApi;
import com.eltevio.dgc.entity.api.WithdrawSMSCodeApi;
import com.eltevio.dgc.entity.api.uploadAudioApi;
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

import rx.h_2;

public interface ApiService {

    @POST("coupon?action=c/login_app_comm2")
    @FormUrlEncoded
    h_2<LoginAutoApi> loginWithKey(@Field("key") String key);

    @POST("coupon?action=comm/comm_up_img&app_kind=selnotia_coupon")
    @Multipart
    h_2<CommUpImgApi> uploadCommImage(@Part ac.b_2 requestBody);

    @POST("coupon?action=lbbs/new_bbs_posts")
    @FormUrlEncoded
    h_2<PostsCollectionApi> getNewBbsPosts(@Field("id") String channelId, @Field("begin") int begin, @Field("plen") int pageSize, @Field("need_imgs") String needImage, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    @POST("coupon?action=lbbs/auth_post")
    @FormUrlEncoded
    h_2<ResultApi> authPost(@Field("post_id") String postId, @Field("app_kind") String appKind, @Field("uid") String uid, @Field("reason") String reason, @Field("auth_status") String authStatus);

    @POST("coupon?action=app/save_app_settings")
    @FormUrlEncoded
    h_2<ResultApi> saveAppSettings(@Field("app_kind") String app_kind, @Field("s_udid") String s_udid, @Field("kv") String key_values);

    @POST("coupon?action=c/mod_user_info")
    @FormUrlEncoded
    h_2<ResultApi> modifyUserInfo(@Field("phone") String phone, @Field("name") String name, @Field("phone_uid") String phone_uid, @Field("code") String code, @Field("app_kind") String app_kind);

    @POST("coupon?action=sns/send_msg")
    @FormUrlEncoded
    h_2<ChatMsg> sendChatMsgWithLocation(@Field("uid") String uid, @Field("to_uid") String to_uid, @Field("msg") String msg, @Field("xid") String xid, @Field("xlen") long xlen, @Field("xkind") String xkind, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat, @Field("addr") String addr);

    @POST("coupon?action=sns/send_group_msg")
    @FormUrlEncoded
    h_2<ChatMsg> sendGroupMsg(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("user_name") String user_name, @Field("tx_id") String tx_id, @Field("kind_id") String kind_id, @Field("msg") String msg, @Field("xkind") String xkind, @Field("xid") String xid, @Field("xlen") Long xlen, @Field("addr") String addr);

    @GET()
    h_2<CreateCommunityApi> registerAccount(@Url String url, @Query("phone") String phone, @Query("pwd") String pwd, @Query("re_pwd") String re_pwd,
                                              @Query("name") String name, @Query("email") String email, @Query("qq") String qq, @Query("company") String company, @Query("job") String job,
                                              @Query("code") String code, @Query("logo") String logo, @Query("ch_name") String ch_name, @Query("en_name") String en_name, @Query("desc") String desc);

    @GET("coupon?action=lbbs/get_acts")
    h_2<GetActsApi> getActs(@Query("ibg_kind") String ibg_kind, @Query("index") int index, @Query("size") int size,
                              @Query("need_imgs") String need_imgs, @Query("need_whs") String need_whs);

    @POST("coupon?action=c/reback_user_pwd")
    @FormUrlEncoded
    h_2<ResultApi> resetUserPwd(@Field("phone") String phone, @Field("is_self") String is_self, @Field("new_pwd") String new_pwd, @Field("app_kind") String app_kind, @Field("sms_code") String sms_code);

    @POST("coupon?action=c/is_registed")
    @FormUrlEncoded
    h_2<ResultApi> checkRegistered(@Field("phone") String phone, @Field("app_kind") String app_kind);

    @GET("coupon?action=sms/send_sms_code")
    h_2<SMSApi> sendSmsCode(@Query("data") String data);
    
    @POST("coupon?action=sns/search_users")
    @FormUrlEncoded
    h_2<SearchFriendApi> searchUsers(@Field("key") String key, @Field("begin") int begin, @Field("len") int len, @Field("app_kind") String app_kind);

    @POST("coupon?action=sns/make_friend_req")
    @FormUrlEncoded
    h_2<MakeFriendsApi> sendMakeFriendRequest(@Field("uid") String uid, @Field("to_uid") String to_uid, @Field("flag") int flag);

    @POST("coupon?action=sns/rsp_mkf_req")
    @FormUrlEncoded
    h_2<AddFriendApi> respondMakeFriendRequest(@Field("uid") String uid, @Field("mf_id") String mf_id, @Field("check") int check);

    @GET("coupon?action=sns/get_mkf_reqs")
    h_2<FriendRequestList> getFriendRequests(@Query("uid") String uid, @Query("begin") int begin, @Query("len") int len);

    @GET("coupon?action=lbbs/hot_posts2")
    h_2<PostsCollectionApi> getHotPosts2(@Query("app_kind") String app_kind, @Query("day") int day, @Query("flag") String flag, @Query("begin") int begin,
                                         @Query("plen") int pageSize, @Query("need_imgs") String need_imgs, @Query("need_flag") boolean need_flag, @Query("need_whs") String need_whs);

    @GET("coupon?action=sns/user_msgs")
    h_2<ChatMsgApi> getUserMessages(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=sns/get_msgs")
    h_2<ChatRecord> getMessages(@Query("uid") String uid, @Query("to_uid") String to_uid, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=sns/get_user_info_xq")
    h_2<PersonalMainApi> getUserInfo(@Query("uid") String uid, @Query("to_uid") String to_uid, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr);

    @POST("coupon?action=pindao/save_user_pindaolist")
    @FormUrlEncoded
    h_2<UploadChannelResultApi> saveUserPinDaoList(@Field("uid") String phone_uid, @Field("list") String pindaoIds);

    @POST("coupon?action=pindao/user_pindaolist2")
    @FormUrlEncoded
    h_2<SectionNewsApi> getUserPinDaoList2(@Field("uid") String uid);

    @POST("coupon?action=pindao/get_tj_huashuo_pd")
    @FormUrlEncoded
    h_2<NativePinDaoListApi> getRecommendPinDaoList(@Field("s_ibg_kind") String s_ibg_kind);

    @GET("coupon?action=pindao/pindao_api")
    h_2<ChannelDetail> getPinDaoDetail(@Query("begin") int begin, @Query("plen") int plen, @Query("op") String op, @Query("k_status") String k_status, @Query("need_desc") String need_desc);

    @POST("coupon?action=lbbs/bbs_info")
    @FormUrlEncoded
    h_2<SectionMainApi> getBbsInfo(@Field("id") String id, @Field("uid") String uid, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat);

    @POST("coupon?action=pindao/user_pindaolist")
    @FormUrlEncoded
    h_2<CloudPinDaoApi> getUserPinDaoList(@Field("uid") String phoneUid, @Field("ver") int ver);

    @GET("coupon?action=lbbs/around_bbs_post")
    h_2<PostsCollectionApi> getAroundBbsPosts(@Query("id") String id, @Query("begin") int begin, @Query("plen") int plen);

    @POST("coupon?action=app/send_msg")
    @FormUrlEncoded
    h_2<BatchSendResult> sendAppMsg(@Field("msg") String msg, @Field("xid") String xid, @Field("xlen") int xlen, @Field("xkind") String xkind, @Field("phone_uid") String phone_uid, @Field("uid") String uid);

    @POST("coupon?action=sns/search_users")
    @FormUrlEncoded
    h_2<SectionMemsApi> searchUsersPage(@Field("key") String key, @Field("begin") int begin, @Field("len") int len);


    @POST("coupon?action=pindao/get_interest_kind")
    @FormUrlEncoded
    h_2<SectionNewsApi> getInterestKindPage(@Field("app_kind") String app_kind, @Field("begin") int begin, @Field("plen") int plen);

    @POST("coupon?action=pindao/get_interest_kind")
    @FormUrlEncoded
    h_2<SectionNewsApi> getInterestKind(@Field("app_kind") String app_kind);

    @GET("coupon?action=lbbs/new_class_api")
    h_2<PinDaoListApi> getPinDaoClassList(@Query("op") String op, @Query("class_id") String class_id, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=pindao/pindao_class_api")
    h_2<ChannelDetail> getPinDaoClassDetail(@Query("begin") int begin, @Query("plen") int plen, @Query("op") String op, @Query("class_id") String class_id, @Query("need_desc") String need_desc);

    @GET("coupon?action=pindao/get_auth_pindao")
    h_2<AuthenticationApi> getAuthPinDao(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen, @Query("act") String act, @Query("kind_id") int kind_id);

    @GET("coupon?action=lbbs/get_new_hots3")
    h_2<PostsCollectionApi> getNewHotPosts(@Query("ibg_kind") String ibg_kind, @Query("need_img") boolean need_img, @Query("need_imgs") boolean need_imgs, @Query("need_whs") boolean need_whs, @Query("index") int index, @Query("size") int size);

    @GET("coupon?action=lbbs/bbs_tag_post2")
    h_2<PostsCollectionApi> getBbsTagPosts(@Query("app_kind") String appKind, @Query("kind_id") String kind_id, @Query("tag") int tag, @Query("begin") int begin, @Query("plen") int pageSize, @Query("need_flag") boolean need_flag);

    @POST("coupon?action=lbbs/new_bbs_posts2")
    @FormUrlEncoded
    h_2<PostsCollectionApi> getNewBbsPosts2(@Field("id") String channelId, @Field("begin") int begin, @Field("plen") int pageSize, @Field("need_imgs") String needImage, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    @POST("coupon?action=lbbs/hot_bbs_posts2")
    @FormUrlEncoded
    h_2<PostsCollectionApi> getHotBbsPosts(@Field("id") String channelId, @Field("begin") int begin, @Field("plen") int pageSize, @Field("need_imgs") String needImage, @Field("need_flag") boolean needFlag, @Field("need_whs") String needWhs);

    @GET("coupon?action=lbbs/hot_and_good_bbs_posts")
    h_2<PostsCollectionApi> getHotAndGoodBbsPosts(@Query("id") String channelId, @Query("begin") int begin, @Query("plen") int pageSize, @Query("need_imgs") String needImage, @Query("need_flag") boolean needFlag, @Query("need_whs") String needWhs);

    @POST("coupon?action=app/user_shielded")
    @FormUrlEncoded
    h_2<ResultApi> setUserShielded(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("to_uid") String to_uid, @Field("type") String type);

    @GET("coupon?action=lbbs/bbs_acts")
    h_2<ActsApi> getBbsActs(@Query("uid") String uid, @Query("op") int op, @Query("act_kind") String act_kind, @Query("index") int index, @Query("size") int size);

    @GET("coupon?action=c/nearby_users")
    h_2<NearUsersApi> getNearbyUsers(@Query("uid") String uid, @Query("app_kind") String app_kind, @Query("begin") int begin, @Query("plen") int plen);

    @POST("coupon?action=c/telephony_import")
    @FormUrlEncoded
    h_2<ResultApi> importTelephony(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("list") String list);


    @GET("coupon?action=comm/get_udid_info")
    h_2<UDIDInfoApi> uploadUdidInfo(@Query("ibg_kind") String ibg_kind, @Query("imei") String imei, @Query("imsi") String imsi, @Query("serial_num") String serial_num, @Query("android_id") String android_id, @Query("mac") String mac, @Query("ibg_ver") int ibg_ver, @Query("m") String m, @Query("model") String model, @Query("sdk_ver") String sdk_ver, @Query("moudle") String moudle);

    @GET()
    h_2<CreateCommunityApi> createCommunity(@Url String url, @Query("logo") String logo, @Query("ch_name") String ch_name, @Query("en_name") String en_name, @Query("desc") String desc, @Query("uid") String uid, @Query("session_id") String session_id);

    @POST("coupon?action=app/app_info")
    @FormUrlEncoded
    h_2<AppInfoData> getAppInfo(@Field("app_kind") String app_kind);

    @GET("coupon?action=app/user_auth_apply")
    h_2<ResultApi> applyUserAuth(@Query("app_kind") String app_kind, @Query("uid") String uid, @Query("real_name") String real_name, @Query("phone") String phone, @Query("id_number") String id_number, @Query("industry") String industry, @Query("organization") String organization, @Query("job") String job, @Query("auth_name") String auth_name, @Query("auth_img_id") String auth_img_id, @Query("identity_img_id") List<String> list);

    @GET("coupon?action=app/get_user_auth_info")
    h_2<AuthVInfoApi> getUserAuthInfo(@Query("uid") String uid, @Query("app_kind") String app_kind);

    @GET("coupon?action=lbbs/bbs_index_mems2")
    h_2<SectionMemsApi> getBbsIndexMembers(@Query("id") String id, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=lbbs/new_posts_action2")
    h_2<PostsCollectionApi> getPostsAction(@Query("app_kind") String app_kind, @Query("day") int day, @Query("flag") String flag, @Query("begin") int begin, @Query("plen") int plen, @Query("need_imgs") String need_imgs, @Query("need_flag") boolean need_flag,@Query("need_whs") String need_whs);

    @GET("coupon?action=lbbs/new_posts_imgs")
    h_2<PostsCollectionApi> getNewPostsImgs(@Query("app_kind") String app_kind, @Query("day") int day, @Query("flag") String flag, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("begin") int begin, @Query("plen") int plen, @Query("need_imgs") String need_imgs, @Query("need_flag") boolean need_flag,@Query("need_whs") String need_whs, @Query("addr") String addr);

    @GET("coupon?action=lbbs/bbs_index_visitors")
    h_2<SectionMemsApi> getVisitors(@Query("id") String id, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=lbbs/bbs_auth_notice_post")
    h_2<AuthInfoApi> getBbsAuthNoticePost(@Query("id") String id, @Query("app_kind") String app_kind, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=souldownload/switch_app")
    h_2<SwitchAppApi> switchApp(@Query("d_app_kind") String d_app_kind, @Query("imei") String imei, @Query("o_uid") String o_uid, @Query("d_uid") String d_uid);

    @GET("coupon?action=souldownload/get_invite_text")
    h_2<InvitePWApi> getInviteText(@Query("app_kind") String app_kind, @Query("uid") String uid);

    @GET("coupon?action=souldownload/get_invite_pw")
    h_2<InvitePWApi> getInvitePw(@Query("app_kind") String app_kind, @Query("uid") String uid);

    @POST("coupon?action=app/app_shutup_cancel")
    @FormUrlEncoded
    h_2<ResultApi> cancelAppShutUp(@Field("app_kind") String app_kind, @Field("app_uid") String app_uid, @Field("uid") String uid);


    @GET("coupon?action=app/get_app_settings")
    h_2<GetAppSettingsApi> getAppSettings(@Query("app_kind") String app_kind, @Query("is_app") String is_app, @Query("imei") String imei);


    @POST("coupon?action=app/app_search")
    @FormUrlEncoded
    h_2<SearchApi> searchApps(@Field("ibg_kind") String ibg_kind, @Field("title") String title);

    @POST("coupon?action=app/app_user_shutup")
    @FormUrlEncoded
    h_2<ResultApi> shutUpAppUser(@Field("app_kind") String app_kind, @Field("app_uid") String app_uid, @Field("uid") String uid, @Field("user_name") String user_name, @Field("disable_time") long disable_time, @Field("msg") String msg);

    @GET("coupon?action=app/app_link_list")
    h_2<DiscoverApi> getAppLinkList(@Query("app_kind") String app_kind);

    @GET("coupon?action=lbbs/bbs_auth_posts")
    h_2<AuthInfoApi> getBbsAuthPosts(@Query("uid") String uid, @Query("app_kind") String app_kind, @Query("id") String id, @Query("begin") int begin, @Query("plen") int plen);

    @POST("coupon?action=sns/save_tx_imgid")
    @FormUrlEncoded
    h_2<ResultApi> saveTxImageId(@Field("uid") String uid, @Field("img_id") String img_id);

    @GET("coupon?action=lbbs/user_posts")
    h_2<PostsCollectionApi> getUserPosts(@Query("uid") String uid, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr, @Query("begin") int begin, @Query("plen") int plen, @Query("need_imgs") String need_imgs);

    @GET("coupon?action=lbbs/post_visitors")
    h_2<SectionMemsApi> getPostVisitors(@Query("post_id") String post_id, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=sns/get_visitors")
    h_2<SectionMemsApi> getUserVisitors(@Query("to_uid") String to_uid, @Query("gps_lng") String gps_lng, @Query("gps_lat") String gps_lat, @Query("addr") String addr, @Query("begin") int begin, @Query("plen") int plen);

    @POST("coupon?action=lbbs/bbs_act_del")
    @FormUrlEncoded
    h_2<ResultApi> deleteBbsAct(@Field("post_id") String post_id, @Field("uid") String uid, @Field("op") int op, @Field("act_kind") int act_kind);

    @GET("coupon?action=c/user_feeds_src")
    h_2<TrendsInfo> getUserFeedsSrc(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    @POST("coupon?action=lbbs/new_reply_plus")
    @FormUrlEncoded
    h_2<ResultApi> replyBbsPost(@Field("post_id") String post_id, @Field("content") String content, @Field("uid") String uid, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat, @Field("addr") String addr);

    @GET("coupon?action=c/user_feeds_sec")
    h_2<TrendsInfo> getUserFeedsSec(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=c/user_reply_aware")
    h_2<TrendsInfo> getUserReplyAware(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=c/user_praise_aware")
    h_2<TrendsInfo> getUserPraiseAware(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);


    @GET("coupon?action=c/user_feeds_me")
    h_2<TrendsInfo> getUserFeedsMe(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=sns/group_msgs")
    h_2<ChatRecord> getGroupMsgs(@Query("kind_id") String kind_id, @Query("begin") int begin, @Query("plen") int plen, @Query("desc") String desc);

    @GET("coupon?action=app/app_shequn_list")
    h_2<MemberTab> getAppMemberList(@Query("app_kind") String app_kind, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=lbbs/follow_kind_list2")
    h_2<SectionNewsApi> getFollowKindList(@Query("uid") String uid);

    @POST("coupon?action=circle/save_card")
    @FormUrlEncoded
    h_2<ResultApi> saveCard(@Field("uid") String uid, @Field("name") String name, @Field("qq") String qq, @Field("weixin") String weixin, @Field("phone") String phone, @Field("email") String email, @Field("home_addr") String home_addr, @Field("desc") String desc);

    @POST("coupon?action=circle/query_card")
    @FormUrlEncoded
    h_2<CardApi> queryCard(@Field("uid") String uid);


    @GET("coupon?action=sns/unkown_friends")
    h_2<AddressBookApi> getUnkonwFriends(@Query("uid") String uid, @Query("begin") int begin, @Query("len") int len);

    @GET("coupon?action=sns/good_friends")
    h_2<AddressBookApi> getGoodFriends(@Query("uid") String uid, @Query("begin") int begin, @Query("len") int len);

    @GET("coupon?action=sns/net_friends")
    h_2<AddressBookApi> getNetFriends(@Query("uid") String uid, @Query("begin") int begin, @Query("len") int len);

    @POST("coupon?action=sns/del_friend")
    @FormUrlEncoded
    h_2<ResultApi> deleteMkfriend(@Field("uid") String uid, @Field("to_uid") String to_uid);

    @POST("coupon?action=sns/get_user_credit")
    @FormUrlEncoded
    h_2<CreditScoreInfoApi> getUserCredit(@Field("uid") String uid);

    @POST("coupon?action=sns/get_user_mission")
    @FormUrlEncoded
    h_2<CreditScoreApi> getUserMission(@Field("uid") String uid);

    @POST("coupon?action=sns/get_users_msg")
    @FormUrlEncoded
    h_2<ChatRecord> getUserChats(@Field("from_uid") String uid, @Field("to_uid") String to_uid, @Field("begin") int begin, @Field("plen") int plen);

    @GET("coupon?action=sys_info/user_sys_info_list")
    h_2<SystemInfoApi> getUserMessage(@Query("uid") String uid, @Query("app_kind") String app_kind, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=sns/group_unread_msg")
    h_2<GroupUnreadMsgApi> getGroupUnreadMsg(@Query("uid") String uid);

    @POST("coupon?action=c/user_pm")
    @FormUrlEncoded
    h_2<PmApi> getUserPm(@Field("uid") String uid);

    @GET("coupon?action=lbbs/new_bbs_posts2_img")
    h_2<PostsCollectionApi> getImageNewBbsPosts(@Query("id") String channelId, @Query("begin") int begin, @Query("plen") int pageSize, @Query("need_imgs") String needImage, @Query("need_flag") boolean needFlag, @Query("need_whs") String needWhs);

    @GET("coupon?action=lbbs/hot_bbs_posts2_img")
    h_2<PostsCollectionApi> getHotImageBbsPosts(@Query("id") String channelId, @Query("begin") int begin, @Query("plen") int pageSize, @Query("need_imgs") String needImage, @Query("need_flag") boolean needFlag, @Query("need_whs") String needWhs);

    @POST("coupon?action=lbbs/kind_search")
    @FormUrlEncoded
    h_2<KindsSearchListApi> bbsKindsQuery(@Field("title") String title, @Field("app_kind") String appKind, @Field("begin") int begin, @Field("plen") int plen);

    @POST("coupon?action=app/get_im_host")
    @FormUrlEncoded
    h_2<ImHostInfoApi> getImHostHttp(@Field("key") String key, @Field("app_kind") String appKind, @Field("uid ") String phoneUid);

    @GET("coupon?action=souldownload/search_app")
    h_2<SearchAppApi> searchApp(@Query("search_key") String search_key, @Query("begin") int begin, @Query("len") int len);

    @POST("coupon?action=pindao/pd_manager_del")
    @FormUrlEncoded
    h_2<ResultApi> deleteManager(@Field("phone_uid") String phone_uid, @Field("uid") String uid, @Field("kind_id") String kind_id);

    @POST("coupon?action=app/app_del_manager")
    @FormUrlEncoded
    h_2<ResultApi> delMemberManager(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("m_uid") String m_uid);

    @POST("coupon?action=pindao/pd_manager_set")
    @FormUrlEncoded
    h_2<ResultApi> setManager(@Field("phone_uid") String phone_uid, @Field("uid") String uid, @Field("kind_id") String kind_id);

    @POST("coupon?action=app/update_app_count")
    @FormUrlEncoded
    h_2<ResultApi> saveAppCount(@Field("app_kind") String appkind, @Field("str") String str);

    @POST("coupon?action=app/app_set_manager")
    @FormUrlEncoded
    h_2<ResultApi> setMemberManager(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("m_uid") String m_uid);

    @POST("coupon?action=app/app_shequn_search")
    @FormUrlEncoded
    h_2<MemberSearch> appShequnSearch(@Field("app_kind") String app_kind, @Field("search") String search, @Field("begin") int begin, @Field("plen") int plen);

    @GET("coupon?action=app/vip_getconfig")
    h_2<VipConfigApi> getVipConfig(@Query("app_kind") String app_kind);

    @GET("coupon?action=app/app_shequn_page")
    h_2<CommunityPageApi> getAppMemberPage(@Query("app_kind") String app_kind);

    @GET("coupon?action=app/vip_setconfig")
    h_2<SettingVipApi> setVipConfig(@Query("app_kind") String app_kind, @Query("vip_times") int vip_times, @Query("money") String money);

    @POST("coupon?action=lbbs/post_search2")
    @FormUrlEncoded
    h_2<PostsSearchListApi> postSearch(@Field("title") String title, @Field("app_kind") String app_kind, @Field("begin") int begin, @Field("plen") int plen);

    @GET("coupon?action=app/app_main_img_post")
    h_2<HomeImgsApi> getAppMainImages(@Query("s_ibg_kind") String mAppKind);

    @POST("coupon?action=lbbs/bbs_kinds_query2")
    @FormUrlEncoded
    h_2<PinDaoListApi> bbsKinds(@Field("key") String key, @Field("app_kind") String appKind, @Field("begin") int begin, @Field("plen") int plen);

    @GET("coupon?action=c/get_user_info")
    h_2<LoginAutoApi> getUserNameli(@Query("phone_uid") String phone_uid, @Query("all_info") String all_info);

    @GET("coupon?action=c/user_friend_feeds_sec")
    h_2<TrendsInfo> getUserFeedsSec2(@Query("uid") String uid, @Query("begin") int begin, @Query("plen") int plen);

    @GET("coupon?action=app/get_app_setting_key")
    h_2<GetOneAppSetting> getOneAppSetting(@Query("app_kind") String app_kind, @Query("setting_key") String settingKey);

    @GET("coupon?action=app/save_app_info")
    h_2<ResultApi> saveAppInfo(@Query("app_kind") String app_kind, @Query("s_udid") String imei, @Query("uid") String uid, @Query("logo") String logo, @Query("app_name") String app_name, @Query("app_desc") String app_desc);

    @POST("coupon?action=sns/user_all_msgs")
    @FormUrlEncoded
    h_2<AllChatRecord> getUserAllMessage(@Field("to_uid") String to_uid, @Field("begin") int begin, @Field("plen") int plen);

    @GET("coupon?action=sns/group_users")
    h_2<GroupUsersApi> getGroupUsers(@Query("kind_id") String kind_id, @Query("begin") int begin, @Query("plen") int plen);

    @POST("coupon?action=sns/is_join_group")
    @FormUrlEncoded
    h_2<ChatMsg> isJoinGroup(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("kind_id") String kind_id);

    @POST("coupon?action=sns/exit_group")
    @FormUrlEncoded
    h_2<ChatMsg> exitGroup(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("kind_id") String kind_id);

    @GET("coupon?action=souldownload/scan")
    h_2<SoulDownloadApi> getConnectStatus(@Query("url") String url);

    @POST("coupon?action=sns/join_group")
    @FormUrlEncoded
    h_2<ChannelPermissionApi> joinGroup(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("kind_id") String kind_id);

    @POST("coupon?action=c/regist_auto_new")
    @FormUrlEncoded
    h_2<LoginAutoApi> registAutoNew(@Field("key") String key);

    @GET("coupon?action=c/user_phone_verified")
    h_2<ResultApi> verificationPhone(@Query("key") String key, @Query("app_kind") String app_kind, @Query("uid") String uid);

    @GET("coupon?action=comm/get_udid_session")
    h_2<SessionIdApi> getUDIDSession(@Query("udid") String udid, @Query("safe_md5") String safe_md5);

    @GET
    h_2<ResultApi> verificationPhoneToService(@Url String url, @Query("phone") String phone);

    @GET
    h_2<ResultApi> verificationUserName(@Url String url, @Query("user_name") String user_name, @Query("opencomFlag") String platformFlag);

    @GET
    h_2<CheckHaveCommunityApi> isHaveCommunity(@Url String url, @Query("uid") String uid);

    @GET()
    h_2<RegisterAdminApi> maintainPersonalRegister(@Url String url, @Query("phone") String phone, @Query("pwd") String pwd, @Query("re_pwd") String re_pwd,
                                                     @Query("name") String name, @Query("qq") String qq, @Query("email") String email, @Query("code") String code, @Query("nation_code") String nation_code);

    @Streaming  //大文件时要加不然会OOM
    @GET
    h_2<an> downloadFile(@Url String fileUrl);

    @POST("coupon?action=comm/user_status_all")
    @FormUrlEncoded
    h_2<DynamicMsgApi> getNotificationStatus(@Field("app") String app, @Field("uid") String uid);

    @GET
    h_2<AdminLoginInApi> adminLogIn(@Url String url, @Query("user") String user, @Query("pwd") String pwd);

    @GET("coupon?action=souldownload/app_info")
    h_2<CommunityInfoApi> scanDownload(@Query("d_app_kind") String app);

    @POST("coupon?action=cbm/get_app_cb_info")
    @FormUrlEncoded
    h_2<ResultApi> getAppCbInfo(@Field("phone_uid") String phone_uid, @Field("app_kind") String app_kind, @Field("is_app_req") String is_app_req);

    @POST
    @FormUrlEncoded
    h_2<TipsApi> getTipsInfo(@Url String url, @Field("ver") String ver);

    @GET("coupon?action=sns/app_user_chat_list")
    h_2<AllChatRecord> getAppUserChatList(@Query("begin") int begin, @Query("plen") int plen);

    @POST("coupon?action=comm/up_audio")
    @Multipart
    h_2<uploadAudioApi> uploadAudio(@Part ac.b_2 requestBody);

    @POST("coupon?action=im_push/post_im_push")
    @FormUrlEncoded
    h_2<ResultApi> postImPush(@Field("post_id") String post_id, @Field("subject") String subject, @Field("content") String content, @Field("app_kind") String app_kind, @Field("uid") String uid, @Field("to_uid") String to_uid);

    @POST("http://cf.platform.example/currency/currency_info")
    @FormUrlEncoded
    h_2<GetCurrencyInfoApi> getCurrencyInfo(@Field("app_kind") String app_kind, @Field("currency_type") String currency_type);

    @GET("coupon?action=c/reback_user_pwd2")
    h_2<ResultApi> resetUserPwd2(@Query("is_self") String is_self, @Query("new_pwd") String new_pwd, @Query("phone") String phone, @Query("sms_code") String sms_code);

    @POST("coupon?action=c/mod_user_pwd")
    @FormUrlEncoded
    h_2<ResultApi> modifyUserPwd(@Field("pwd") String pwd, @Field("new_pwd") String new_pwd, @Field("phone_uid") String phone_uid);

    @POST
    @FormUrlEncoded
    h_2<WithdrawSMSCodeApi> getWithdrawSmsCode(@Url String url, @Field("data") String data);

    @POST("coupon?action=c/app_user_manage")
    @FormUrlEncoded
    h_2<ManageApi> getAppUserManage(@Field("app_kind") String app_kind);

    @POST("coupon?action=c/verification_pwd")
    @FormUrlEncoded
    h_2<ResultApi> verifyPassword(@Field("app_kind") String app_kind, @Field("user") String user, @Field("pwd") String pwd);

    @POST("coupon?action=c/user_phone_mod")
    @FormUrlEncoded
    h_2<ResultApi> modifyUserPhone(@Field("key") String key, @Field("uid") String uid, @Field("app_kind") String app_kind);

    @POST("coupon?action=im_push/app_push_count")
    @FormUrlEncoded
    h_2<PushCountApi> getAppPushCount(@Field("app_kind") String app_kind);

    @POST("coupon?action=domain/domainname_info")
    @FormUrlEncoded
    h_2<ShareAppResponse> getDomainNameInfo(@Field("name") String name);

    @GET
    h_2<ResultApi> checkEnName(@Url String url, @Query("en_name") String en_name, @Query("jsoncallback") String jsoncallback);

    @GET("coupon?action=souldownload/get_inviter")
    h_2<InvitePWApi> getInviter(@Query("invite_text") String invite_text);

    @GET("coupon?action=dynamic/add_dynamic_check")
    h_2<DynamicCheckApi> checkAddDynamic(@Query("uid") String uid);

    @GET("coupon?action=lbbs/add_post_check")
    h_2<DynamicCheckApi> checkAddPost(@Query("uid") String uid);

    @GET("coupon?action=sms/create_sms_token")
    h_2<SMSApi> createSmsToken(@Query("data") String data);

}
