package com.eltevio.api;

import com.eltevio.dgc.entity.ReplyList;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.entity.api.CommunityDynamicDetailApi;
import com.eltevio.dgc.entity.api.DynamicReplyListApi;
import com.eltevio.dgc.entity.api.DynamicSubReplyListApi;
import com.eltevio.dgc.entity.api.LevelPointsResultApi;
import com.eltevio.dgc.entity.api.MoveChannelApi;
import com.eltevio.dgc.entity.api.PersonalDynamicApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.PublishDynamicApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.SectionNewsApi;
import com.eltevio.dgc.entity.api.SharePostApi;
import com.eltevio.dgc.entity.content.CommonResult;
import com.eltevio.dgc.entity.content.CreateChannelResult;
import com.eltevio.dgc.entity.content.CreateLimitResult;
import com.eltevio.dgc.entity.content.DownloadFileInfoResult;
import com.eltevio.dgc.entity.content.EditChannelInfoResult;
import com.eltevio.dgc.entity.content.PayHistory;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.dgc.entity.content.ReplyCommentResult;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.entity.content.TemplateContentResult;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;
import com.eltevio.dgc.entity.content.UserActResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Observable;

/**
 * Module: ForumService
 *
 *         Description: 论坛相关接口
 *
 */
public interface ForumService {

    /**
     * 发帖
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/new_post_plus")
    Observable<PublicPostResult> createPost(@Field("uid") String uid,
                                     @Field("subject") String subject,
                                     @Field("content") String content,
                                     @Field("kind_id") String kindId,
                                     @Field("gps_lng") String gps_lng,
                                     @Field("gps_lat") String gps_lat,
                                     @Field("addr") String currentAddress,
                                     @Field("img_id") String img_id,
                                     @Field("xid") String xid,
                                     @Field("xkind") String xkind,
                                     @Field("xlen") long xlen,
                                     @Field("nm_post") String nm_post,
                                     @Field("simple") String limitSale,
                                     @Field("pay_value") String pay_value,
                                     @Field("img_ids") String img_ids,
                                     @Field("post_num") int post_num,
                                     @Field("files_info") String files_info,
                                     @Field("k_status") int k_status);

    /**
     * 编辑发帖信息
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/edit_post_plus")
    Observable<PublicPostResult> editPost(@Field("user_id") String user_id,
                                   @Field("uid") String uid,
                                   @Field("subject") String subject,
                                   @Field("content") String content,
                                   @Field("post_id") String post_id,
                                   @Field("xid") String xid,
                                   @Field("xkind") String xkind,
                                   @Field("xlen") long xlen,
                                   @Field("simple") String limit_sale,
                                   @Field("pay_value") String pay_value,
                                   @Field("preImgs") String preImgs,
                                   @Field("post_num") int post_num);

    /**
     * 回复帖子
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/new_reply_plus")
    Observable<ReplyPostResult> replyToPost(@Field("post_id") String post_id,
                                     @Field("content") String content,
                                     @Field("uid") String uid,
                                     @Field("xid") String xid,
                                     @Field("xkind") String xkind,
                                     @Field("xlen") long xlen,
                                     @Field("gps_lng") String gps_lng,
                                     @Field("gps_lat") String gps_lat,
                                     @Field("addr") String addr);

    /**
     * 回复别人的评论
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/post_sub_reply")
    Observable<ReplyCommentResult> addSubReply(@Field("reply_id") String replyId,
                                        @Field("content") String content,
                                        @Field("uid") String uid,
                                        @Field("gps_lng") String gpsLng,
                                        @Field("gps_lat") String gpsLat,
                                        @Field("addr") String addr);

    /**
     * 删除回复评论
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/del_sub_reply")
    Observable<ResultApi> deleteSubReply(@Field("sub_id") String subId,
                                  @Field("reply_id") String replyId,
                                  @Field("uid") String uid,
                                  @Field("s_id") String status,
                                  @Field("s_udid") String status_udid);

    /**
     * 删除回复
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/del_reply")
    Observable<ResultApi> deleteReply(@Field("reply_id") String replyId,
                               @Field("uid") String uid);

    /**
     * 帖子删除
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/del_post")
    Observable<ResultApi> deletePost(@Field("post_id") String postId,
                              @Field("uid") String uid);

    /**
     * 帖子的支付信息
     */
    @GET("coupon?action=lbbs/post_pay_list")
    Observable<PayHistory> getPostPayList(@Query("post_id") String postId,
                                   @Query("begin") int begin,
                                   @Query("plen") int plen);

    /**
     * 取消热议
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/hot_cancel")
    Observable<ResultApi> cancelHot(@Field("hot_id") String hotId,
                             @Field("uid") String uid, @Field("hot_kind") int hotKind);

    /**
     * 获取频道列表
     */
    @FormUrlEncoded
    @POST("coupon?action=pindao/get_kind_by_kstatus")
    Observable<MoveChannelApi> getKindsByStatus(@Field("k_status") int k_status, @Field("app_kind") String app_kind,
                                         @Field("kind_id") String kind_id);

    /**
     * 移动帖子到其他频道
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/post_move")
    Observable<ResultApi> movePost(@Field("post_id") String post_id,
                            @Field("old_kind_id") String old_kind_id,
                            @Field("app_kind") String app_kind,
                            @Field("new_kind_id") String new_kind_id);

    /**
     * 获取创建频道的限制
     */
    @FormUrlEncoded
    @POST("coupon?action=pindao/get_create_kind_limit")
    Observable<CreateLimitResult> getCreateKindLimit(@Field("app_kind") String app_kind, @Field("k_status") int k_status);

    /**
     * 获取频道列表
     */
    @GET("coupon?action=pindao/get_pindao_split")
    Observable<CreateLimitResult> getChannelList(@Query("k_status") int k_status);

    /**
     * 新建频道
     */
    @FormUrlEncoded
    @POST("coupon?action=pindao/new_create_huashuo_pd")
    Observable<CreateChannelResult> createChannel(@Field("app_kind") String app_kind,
                                           @Field("uid") String uid,
                                           @Field("name") String name,
                                           @Field("desc") String desc,
                                           @Field("img_id") String img_id,
                                           @Field("k_status") int k_status,
                                           @Field("rates") String rates,
                                           @Field("gps_lng") String gps_lng,
                                           @Field("gps_lat") String gps_lat,
                                           @Field("loc_addr") String loc_addr,
                                           @Field("label_name") String label_name,
                                           @Field("label_color") String label_color,
                                           @Field("kind_auth") int kind_auth,
                                           @Field("refund_time") int refund_time,
                                           @Field("remittance_time") int remittance_time,
                                           @Field("approves") String approves,
                                           @Field("groups") String groups,
                                           @Field("credit_level") String credit_level,
                                           @Field("permit") int permit,
                                           @Field("browse_approves") String browse_approves,
                                           @Field("browse_groups") String browse_groups,
                                           @Field("browse_credit_level") String browse_credit_level,
                                           @Field("browse_permit") int browse_permit,
                                           @Field("link_url") String link_url,
                                           @Field("k_vip") int k_vip);

    /**
     * 获取单条动态评论列表
     */
    @GET("coupon?action=dynamic/get_dynamic_replys")
    Observable<DynamicReplyListApi> getDynamicReplys(@Query("app_kind") String app_kind,
                                              @Query("uid") String uid,
                                              @Query("dynamic_id") int dynamic_id,
                                              @Query("sort_action") int sort_action,
                                              @Query("begin") int begin,
                                              @Query("len") int len);

    /**
     * 获取动态评论的回复
     */
    @GET("coupon?action=dynamic/get_dynamic_sub_replys")
    Observable<DynamicSubReplyListApi> getDynamicSubReplys(@Query("app_kind") String app_kind,
                                                    @Query("uid") String uid,
                                                    @Query("reply_id") String reply_id,
                                                    @Query("sort_action") int sort_action,
                                                    @Query("begin") int begin,
                                                    @Query("len") int len);

    /**
     * 动态评论或回复评论的操作
     */
    @GET("coupon?action=dynamic/add_dynamic_reply")
    Observable<ResultApi> addDynamicReply(@Query("app_kind") String app_kind,
                                   @Query("uid") String uid,
                                   @Query("dynamic_id") int dynamic_id,
                                   @Query("reply_id") String reply_id,
                                   @Query("content") String content,
                                   @Query("op") int op);

    /**
     * 删除动态评论
     */
    @GET("coupon?action=dynamic/del_reply")
    Observable<ResultApi> deleteDynamicReply(@Query("app_kind") String app_kind,
                                      @Query("uid") String uid,
                                      @Query("dynamic_id") int dynamic_id,
                                      @Query("reply_id") String reply_id,
                                      @Query("sub_id") String sub_id,
                                      @Query("op") int op);

    /**
     * 对动态、评论或回复点赞
     */
    @GET("coupon?action=dynamic/dynamic_praise")
    Observable<ResultApi> praiseDynamic(@Query("app_kind") String app_kind,
                                 @Query("uid") String uid,
                                 @Query("dynamic_id") int dynamic_id,
                                 @Query("reply_id") String reply_id,
                                 @Query("sub_id") String sub_id,
                                 @Query("op") int op);

    /**
     * 获取VIP频道列表
     */
    @GET("coupon?action=pindao/get_vip_kind_list")
    Observable<SectionNewsApi> getVipKindList(@Query("app_kind") String app_kind,
                                       @Query("begin") int begin,
                                       @Query("plen") int plen);

    /**
     * 添加动态
     */
    @GET("coupon?action=dynamic/add_dynamic")
    Observable<PublishDynamicApi> publishDynamic(@Query("uid") String uid,
                                      @Query("text") String text,
                                      @Query("img_ids") List<String> img_ids,
                                      @Query("type") String type);

    /**
     * 帖子详情
     */
    @GET("coupon?action=lbbs/post_info2")
    Observable<PostsDetailsApi> getPostDetails(@Query("post_id") String post_id,
                                        @Query("uid") String uid,
                                        @Query("need_pm") boolean need_pm,
                                        @Query("begin") int begin,
                                        @Query("len") int len,
                                        @Query("need_flag") boolean need_flag,
                                        @Query("need_imgs") String need_imgs,
                                        @Query("need_whs") String need_whs,
                                        @Query("need_file") String need_file,
                                        @Query("post_view") String post_view);

    /**
     * 帖子详情（按群）
     */
    @GET("coupon?action=lbbs/post_info2")
    Observable<PostsDetailsApi> getPostDetails(@Query("gid") String gid,
                                        @Query("post_id") String post_id,
                                        @Query("post_view") String post_view);

    /**
     * 获取频道发帖模版
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/bbs_kind_post_temp")
    Observable<TemplateContentResult> getKindPostTemplate(@Field("kind_id") String kindId);

    /**
     * 保存频道发帖模版
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/bbs_kind_post_set_temp")
    Observable<ResultApi> setKindPostTemplate(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("kind_id") String kind_id,
                                       @Field("post_id") String post_id);

    /**
     * 获取频道帖子列表
     */
    @GET("coupon?action=lbbs/shopping_bbs_post")
    Observable<PostsCollectionApi> getShoppingPosts(@Query("app_kind") String app_kind,
                                             @Query("id") String id,
                                             @Query("begin") int begin,
                                             @Query("plen") int plen);

    /**
     * 获取频道广场的帖子列表
     */
    @GET("coupon?action=lbbs/bbs_kind_square")
    Observable<PostsCollectionApi> getKindSquarePosts(@Query("app_kind") String app_kind,
                                               @Query("need_imgs") boolean need_imgs,
                                               @Query("need_whs") String need_whs,
                                               @Query("need_wh") String need_wh,
                                               @Query("req_from") String req_from,
                                               @Query("type") int type,
                                               @Query("vip") int vip,
                                               @Query("n_value") String n_value,
                                               @Query("begin") int begin,
                                               @Query("plen") int plen);

    /**
     * 分享帖子并获取积分结果
     */
    @FormUrlEncoded
    @POST("coupon?action=c/share_post")
    Observable<LevelPointsResultApi> updatePostFlag(@Field("uid") String uid,
                                                  @Field("gid") String gid,
                                                  @Field("kind_id") String kind_id,
                                                  @Field("post_id") String post_id,
                                                  @Field("post_uid") String post_uid,
                                                  @Field("flag") int flag);

    /**
     * 分享帖子
     */
    @FormUrlEncoded
    @POST("coupon?action=post_wap/share_post")
    Observable<SharePostApi> sharePost(@Field("app_kind") String app_kind,
                                @Field("post_id") String post_id,
                                @Field("dynamic_id") String dynamic_id);

    /**
     * 获取音频
     */
    @FormUrlEncoded
    @POST("coupon?action=sns/get_audio")
    @Streaming
    Observable<ResponseBody> getAudio(@Field("id") String id);

    /**
     * 文件上传-分块文件上传
     */
    @Multipart
    @POST("upload_service/upload/slice_upload_files.jsp")
    Observable<UploadChunkFileResult> uploadFileSlice(@Part MultipartBody.Part file,
                                               @Part("app_kind") RequestBody app_kind,
                                               @Part("uid") RequestBody uid,
                                               @Part("guid") RequestBody guid,
                                               @Part("file_suffix") RequestBody file_suffix,
                                               @Part("file_size") RequestBody file_size,
                                               @Part("chunk_num") RequestBody chunk_num,
                                               @Part("chunk_size") RequestBody chunk_size,
                                               @Part("file_name") RequestBody file_name,
                                               @Part("file_md5") RequestBody file_md5);

    /**
     * 获取上传签名信息
     */
    @FormUrlEncoded
    @POST("coupon?action=upload/get_signa")
    Observable<DownloadFileInfoResult> getUploadSignature(@Field("data") String data);

    /**
     * 文件上传-上传开始
     */
    @FormUrlEncoded
    @POST("coupon?action=upload/file_upload")
    Observable<UploadChunkFileResult> uploadFile(@Field("app_kind") String app_kind,
                                          @Field("uid") String uid,
                                          @Field("file_name") String file_name,
                                          @Field("file_md5") String file_md5);

    /**
     * 文件上传-上传完成
     */
    @FormUrlEncoded
    @POST("coupon?action=upload/files_merge")
    Observable<UploadChunkFileResult> mergeFiles(@Field("app_kind") String app_kind,
                                          @Field("uid") String uid,
                                          @Field("guid") String guid,
                                          @Field("file_suffix") String file_suffix,
                                          @Field("file_size") long file_size,
                                          @Field("file_name") String file_name,
                                          @Field("file_md5") String file_md5);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/bbs_praise_add")
    Observable<ResultApi> addPraise(@Field("support_id") String support_id,
                             @Field("be_praised_uid") String be_praised_uid,
                             @Field("praise_uid") String praise_uid,
                             @Field("praise_kind") int act_kind,
                             @Field("addr") String addr,
                             @Field("gps_lng") String gps_lng,
                             @Field("gps_lat") String gps_lat);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/bbs_praise_del")
    Observable<ResultApi> deletePraise(@Field("support_id") String support_id,
                                @Field("be_praised_uid") String be_praised_uid,
                                @Field("praise_uid") String praise_uid,
                                @Field("praise_kind") int act_kind);

    /**
     * 获取用户对帖子的操作
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/get_user_acts")
    Observable<UserActResult> getUserActs(@Field("post_id") String post_id,
                                   @Field("uid") String uid,
                                   @Field("act_kind") int act_kind);

    /**
     * 删除帖子评分
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/bbs_act_del")
    Observable<ResultApi> deleteBbsAct(@Field("post_id") String post_id,
                                @Field("uid") String uid,
                                @Field("op") int op,
                                @Field("act_kind") int act_kind);

    /**
     * 帖子评分
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/bbs_act_add")
    Observable<ResultApi> addBbsAct(@Field("post_id") String post_id,
                             @Field("uid") String uid,
                             @Field("owner_uid") String owner_uid,
                             @Field("op") int op,
                             @Field("reason") String reason,
                             @Field("act_kind") int act_kind);

    /**
     * 获取帖子评论
     */
    @GET("coupon?action=lbbs/post_replys")
    Observable<CommonResult<List<ReplyList>>> getPostReplys(@Query("post_id") String post_id,
                                                     @Query("begin") int begin,
                                                     @Query("len") int len);

    /**
     * 帖子最新评论列表
     */
    @GET("coupon?action=lbbs/post_last_replys")
    Observable<CommonResult<List<ReplyList>>> getPostLastReplys(@Query("post_id") String post_id, @Query("begin") int begin, @Query("len") int len);

    /**
     * 编辑频道
     */
    @FormUrlEncoded
    @POST("coupon?action=pindao/edit_huashuo_pd")
    Observable<ResultApi> editChannel(@Field("id") String id,
                               @Field("uid") String uid,
                               @Field("name") String name,
                               @Field("desc") String desc,
                               @Field("img_id") String img_id,
                               @Field("gps_edit") boolean gps_edit,
                               @Field("gps_lng") String gps_lng,
                               @Field("gps_lat") String gps_lat,
                               @Field("addr") String addr,
                               @Field("k_status") int k_status,
                               @Field("rates") String rates,
                               @Field("label_name") String label_name,
                               @Field("label_color") String label_color,
                               @Field("kind_auth") int kind_auth,
                               @Field("refund_time") int refund_time,
                               @Field("remittance_time") int remittance_time,
                               @Field("approves") String approves,
                               @Field("groups") String groups,
                               @Field("credit_level") String credit_level,
                               @Field("permit") int permit,
                               @Field("browse_approves") String browse_approves,
                               @Field("browse_groups") String browse_groups,
                               @Field("browse_credit_level") String browse_credit_level,
                               @Field("browse_permit") int browse_permit,
                               @Field("link_url") String link_url,
                               @Field("k_vip") int k_vip);

    /**
     * 获取频道信息
     */
    @GET("coupon?action=lbbs/get_bbs_info")
    Observable<EditChannelInfoResult> getBbsInfo(@Query("id") String id);

    /**
     * 获取动态列表
     */
    @GET("coupon?action=dynamic/get_dynamic_lists")
    Observable<PersonalDynamicApi> getDynamicList(@Query("app_kind") String app_kind,
                                           @Query("uid") String uid,
                                           @Query("begin") int begin,
                                           @Query("end") int end);

    /**
     * 删除动态
     */
    @GET("coupon?action=dynamic/del_dynamic")
    Observable<ResultApi> deleteDynamic(@Query("app_kind") String app_kind,
                                 @Query("uid") String uid,
                                 @Query("dynamic_id") int dynamic_id);

    /**
     * 获取单条动态
     */
    @GET("coupon?action=dynamic/get_dynamic")
    Observable<CommunityDynamicDetailApi> getDynamic(@Query("app_kind") String app_kind,
                                              @Query("uid") String uid,
                                              @Query("dynamic_id") int dynamic_id);

    /**
     * 帖子置顶、推荐的设置
     */
    @GET("coupon?action=lbbs/top_post_recommend_and_set")
    Observable<ResultApi> setTopPostRecommend(@Query("post_id") String post_id,
                                       @Query("uid") String uid,
                                       @Query("type") int type,
                                       @Query("top_flag") int top_flag,
                                       @Query("sort_num") int order,
                                       @Query("subject") String subject,
                                       @Query("begin_time") String begin_time,
                                       @Query("end_time") String end_time,
                                       @Query("tips") String tips,
                                       @Query("url") String url,
                                       @Query("img_id") String img_id);

    /**
     * 帖子置顶、推荐排序
     * @param order 排序顺序
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/top_post_sort")
    Observable<ResultApi> sortTopPost(@Field("post_id") String post_id,
                               @Field("uid") String uid,
                               @Field("type") int type,
                               @Field("op") String op,
                               @Field("sort_num") int order,
                               @Field("top_flag") int flag);

    /**
     * 取消置顶或推荐
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/top_post_cancel")
    Observable<ResultApi> cancelTopPost(@Field("post_id") String post_id,
                                 @Field("uid") String uid,
                                 @Field("type") int type);

    /**
     * 关注或取消关注频道
     */
    @GET("coupon?action=lbbs/user_follow_kind")
    Observable<ResultApi> setKindFollow(@Query("uid") String uid,
                                 @Query("kind_id") String kind_id,
                                 @Query("del") String del);

    /**
     * 设置帖子标记
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/bbs_post_set_flag")
    Observable<ResultApi> setPostFlag(@Field("uid") String uid,
                               @Field("post_id") String post_id,
                               @Field("flag") int flag);

    /**
     * 清除帖子标记
     */
    @FormUrlEncoded
    @POST("coupon?action=lbbs/bbs_post_clear_flag")
    Observable<ResultApi> clearPostFlag(@Field("uid") String uid,
                                 @Field("post_id") String post_id,
                                 @Field("flag") int flag);

    /**
     * 获取app导航
     */
    @GET("coupon?action=app/get_app_navigation")
    Observable<AppNavigationApi> getAppNavigation(@Query("app_kind") String app_kind);

}
