/*
 * Renders post rows in a list. Views are inflated only for a new row and cached in a
 * PostViewHolder stored as the view's tag; recycled rows reuse that holder. Each PostsSimpleInfo
 * fills in author name and flags, an avatar or the default image, a formatted time, title,
 * plain-text summary, praise count, a combined comment count and up to three thumbnails. Click and
 * long-click listeners are then attached for the row. The summary is hidden whenever pictures are
 * shown, unless the running class is exactly FullContentPostsAdapter.
 */
package com.eltevio.xiaonei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.adapter.BasePostsAdapter;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.PostFlagUtil;
import com.eltevio.dgc.util.ContentUtil;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.custom.CommTextView;
import com.eltevio.xiaonei.widget.custom.OCPostsFlagLayout;

import selnotia.coupon.R;

import java.util.List;

public class CirclePostsAdapter extends BasePostsAdapter {

    public CirclePostsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostViewHolder holder;
        // Inflation and view lookup happen only for new rows. Anything set here, such as the
        // hidden buy layouts, persists across recycling because getView never changes it
        // afterwards.
        if (convertView == null) {
            holder = new PostViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.xn_public_circle_posts_item_layout, parent, false);
            holder.lineView = convertView.findViewById(R.id.line_view);
            holder.flagLayout = (OCPostsFlagLayout) convertView.findViewById(R.id.oc_posts_flag_layout);
            holder.headImage = (ImageView) convertView.findViewById(R.id.hot_item_usr_civ);
            holder.userNameText = (TextView) convertView.findViewById(R.id.hot_item_usr_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.hot_item_time_tv);
            holder.kindNameText = (TextView) convertView.findViewById(R.id.hot_item_kind_name);

            holder.buyLayout = (LinearLayout) convertView.findViewById(R.id.hot_item_buy_ll);
            holder.buyLayout.setVisibility(View.GONE);
            holder.buyNumText = (TextView) convertView.findViewById(R.id.hot_item_buy_num_tv);

            holder.channelBuyLayout = (LinearLayout) convertView.findViewById(R.id.channel_buy_item_ll);
            holder.channelBuyLayout.setVisibility(View.GONE);
            holder.channelBuyImage = (ImageView) convertView.findViewById(R.id.channel_buy_item_iv);
            holder.channelBuyNumText = (TextView) convertView.findViewById(R.id.channel_buy_item_num_tv);

            holder.titleText = (CommTextView) convertView.findViewById(R.id.hot_item_title_tv);
            holder.contentText = (CommTextView) convertView.findViewById(R.id.hot_item_content_tv);
            holder.picContentLayout = (RelativeLayout) convertView.findViewById(R.id.home_item_pic_content_rl);
            holder.flowLayout = (FlagLinearLayout) convertView.findViewById(R.id.flowlayout);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);

            // The three ids fill pictures[0..2]; the holder's array length of 3 must match this
            // list.
            int[] imageIds = new int[]{R.id.hot_item_iv2_1, R.id.hot_item_iv2_2, R.id.hot_item_iv2_3};
            for (int i = 0; i < imageIds.length; i++) {
                ImageView imageView = (ImageView) convertView.findViewById(imageIds[i]);
                holder.pictures[i] = imageView;
            }
            holder.goodCountText = (TextView) convertView.findViewById(R.id.hot_item_good);
            holder.commentCountText = (TextView) convertView.findViewById(R.id.hot_item_comment_tv);
            holder.levelText = (TextView) convertView.findViewById(R.id.dengji_tv);
            holder.roleText = (TextView) convertView.findViewById(R.id.me_juese_kind);
            convertView.setTag(holder);
        } else {
            holder = (PostViewHolder) convertView.getTag();
        }

        PostsSimpleInfo info = list.get(position);
        holder.nameText.setText("" + info.getUser_name());
        holder.nameText.setTextColor(Color.parseColor("#787878"));
        holder.flowLayout.setUserFlags(info.getPm(), null, info.getUser_group(), info.getUser_level());
        holder.flagLayout.setFlag(PostFlagUtil.parseFlags(info.getPost_flag()));
        // An avatar is loaded only for a non-empty tx_id other than "0". The else branch also
        // clears a recycled row's previous avatar.
        if (!TextUtils.isEmpty(info.getTx_id()) && !info.getTx_id().equals("") && !info.getTx_id().equals("0")) {
            String imageUrl = ImageUrlBuilder.buildImageUrl(context, R.string.comm_cut_img_url, info.getTx_id());
            Glide.with(context).load(imageUrl).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(holder.headImage);
        } else {
            holder.headImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_head));
        }
        long createTime = list.get(position).getCreate_time();
        // create_time is in seconds and formatTime gets milliseconds, for example 1500 becomes
        // 1500000.
        holder.timeText.setText(selnotia.util.TimeUtil.formatTime(createTime * 1000L));

        holder.titleText.setText("" + info.getSubject());
        holder.contentText.setText(ContentUtil.toPlainText("" + info.getSimple()));
        // Visibility is set in both branches so a recycled row does not keep the previous post's
        // state.
        if (holder.contentText.getText().toString().equals("")) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
        }

        holder.goodCountText.setText("" + info.getPraise_num());
        int replyNum = info.getReply_num();
        int subrNum = info.getSubr_num();
        // Shows replies plus sub-replies, for example 3 + 2 shows "5".
        holder.commentCountText.setText("" + (replyNum + subrNum));
        List<String> imageList = info.getImg_list();
        if (imageList == null || imageList.size() == 0) {
            holder.picContentLayout.setVisibility(View.GONE);
        } else {
            holder.picContentLayout.setVisibility(View.VISIBLE);
            holder.pictures[0].setVisibility(View.VISIBLE);
            holder.pictures[1].setVisibility(View.VISIBLE);
            holder.pictures[2].setVisibility(View.VISIBLE);
            // Unused slots become INVISIBLE, not GONE, so the filled slots keep their positions.
            // With one image, slots 1 and 2 are hidden; with two, only slot 2 is hidden; with
            // three or more, all are shown.
            if (imageList.size() == 1) {
                holder.pictures[1].setVisibility(View.INVISIBLE);
                holder.pictures[2].setVisibility(View.INVISIBLE);
            } else if (imageList.size() == 2) {
                holder.pictures[2].setVisibility(View.INVISIBLE);
            }
            // Fills the slots in list order at 300x300 and stops after index 2, so a five-image
            // post shows only its first three.
            int i = 0;
            for (String image : imageList) {
                String imageUrl = ImageUrlBuilder.buildImageUrl(context, R.string.comm_cut_img_url, image, 300, 300, false);
                Glide.with(context).load(imageUrl).centerCrop().into(holder.pictures[i]);
                if (i == 2) {
                    break;
                }
                i++;
            }
        }
        // Only the full-content subclass keeps the text visible next to pictures
        if (this.getClass() != FullContentPostsAdapter.class) {
            if (holder.picContentLayout.getVisibility() == View.VISIBLE) {
                holder.contentText.setVisibility(View.GONE);
            } else {
                holder.contentText.setVisibility(holder.contentText.getVisibility());
            }
        }
        // New listeners are bound on every call so a recycled view acts on its current position
        // and post.
        convertView.setOnClickListener(new PostClickListener(position, info));
        convertView.setOnLongClickListener(new PostLongClickListener(position, info));
        return convertView;
    }


    /**
     * Its public and protected fields let subclasses and listeners reach the cached row views.
     */
    public class PostViewHolder {
        View lineView;
        public OCPostsFlagLayout flagLayout;
        public ImageView headImage;
        public TextView userNameText;
        public TextView timeText;
        public TextView kindNameText;
        public CommTextView titleText;
        public CommTextView contentText;
        RelativeLayout picContentLayout;
        ImageView[] pictures = new ImageView[3];
        public TextView goodCountText;
        public TextView commentCountText;
        public TextView levelText;
        public TextView roleText;
        TextView nameText;
        protected FlagLinearLayout flowLayout;

        protected LinearLayout buyLayout;
        protected TextView buyNumText;

        protected LinearLayout channelBuyLayout;
        protected ImageView channelBuyImage;
        protected TextView channelBuyNumText;
    }

}
