/*
 * Adapter for a list of post summaries in common_posts_item2 rows. It owns its own ArrayList,
 * which setData replaces and appendData extends, each followed by notifyDataSetChanged. getView
 * picks out images whose sizes in img_wh are at least 120 by 120, keeps them in list order, and
 * shows only the first. That image is loaded with Glide and sized to screen width at the image's
 * aspect ratio. The same row also shows subject, author, creation time, praise count, and the sum
 * of reply and sub-reply counts.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.adapter.base.BaseListAdapter;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;

import selnotia.coupon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PostsAdapter extends BaseListAdapter<PostsSimpleInfo> {
	private Context context;
	/**
	 * Owned by the adapter and never null; incoming lists are copied in with addAll, not kept by
	 * reference.
	 */
	private List<PostsSimpleInfo> posts;

	public PostsAdapter(Context context) {
		this.context = context;
		posts = new ArrayList<PostsSimpleInfo>();

	}
    @Override
	public void setData(List<PostsSimpleInfo> data) {
		// A null argument leaves the current rows untouched, while an empty list clears them.
		if (data != null) {
			posts.clear();
			posts.addAll(data);
			notifyDataSetChanged();
		}
	}
    @Override
	public void appendData(List<PostsSimpleInfo> data) {
		// Null or empty pages are ignored, so no refresh is fired for them.
		if (data == null || data.size() <= 0) {
			return;
		}
		posts.addAll(data);
		notifyDataSetChanged();
	}
    @Override
	public int getCount() {
		return posts.size();
	}
    @Override
	public Object getItem(int position) {
		return getPost(position);
	}

	public PostsSimpleInfo getPost(int pos) {
		return posts.get(pos);
	}
    @Override
	public long getItemId(int position) {
		return position;
	}
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostsViewHolder holder;
		PostsSimpleInfo post = this.posts.get(position);
		List<String> imgs = post.getImg_list();
		// LinkedHashMap keeps the order of img_list, so the first qualifying image is the first
		// one shown. A name listed twice keeps its first position.
		Map<String, Map<String, Integer>> imgInfos = new LinkedHashMap<String, Map<String, Integer>>();
		if (imgs != null && imgs.size() > 0) {

			for (int j = 0; j < imgs.size(); ++j) {
				Map<String, String> imgRawInfo = post.getImg_wh();

				// Without size data no image qualifies, so the picture is hidden.
				if(imgRawInfo == null)
					continue;

				// Sizes are looked up under the image name prefixed with w and h. A missing key
				// counts as 0, and a non-numeric value makes parseInt throw.
				String wStr = imgRawInfo.get("w" + imgs.get(j));
				String hStr = imgRawInfo.get("h" + imgs.get(j));

				int w = 0, h = 0;

				if(wStr != null)
					w = Integer.parseInt(wStr);

				if(hStr != null)
					h = Integer.parseInt(hStr);

				// Images under 120 in either dimension are skipped; for example, 400 by 100 is
				// dropped while 400 by 300 is kept.
				if (w < 120 || h < 120)
					continue;

				Map<String, Integer> wh = new HashMap<String, Integer>();
				wh.put("w", w);
				wh.put("h", h);
				imgInfos.put(imgs.get(j), wh);
			}
		}
		if (convertView == null) {
			holder = new PostsViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.common_posts_item2, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.common_posts_title);
			holder.picture = (ImageView) convertView.findViewById(R.id.common_posts_pic);
			holder.name = (TextView) convertView.findViewById(R.id.common_posts_name);
			holder.time = (TextView) convertView.findViewById(R.id.common_posts_time);
			holder.replyCount = (TextView) convertView.findViewById(R.id.common_reply_num);
			holder.praiseCount = (TextView) convertView.findViewById(R.id.common_praise_num);
			convertView.setTag(holder);
		} else {
			holder = (PostsViewHolder) convertView.getTag();
		}
		holder.title.setText(post.getSubject() + "");
		// A null praise count is shown as 0 after the oc_un_zan label.
		holder.praiseCount.setText(this.context.getString(R.string.oc_un_zan) + (post.getPraise_num() == null ? "0" : post.getPraise_num()));
		int reply_num = this.posts.get(position).getReply_num();
		int subr_num = this.posts.get(position).getSubr_num();
		// The comment figure is replies plus sub-replies; 5 and 3 show as 8.
		int commentCount = reply_num + subr_num;
		holder.replyCount.setText(this.context.getString(R.string.xn_comment) + commentCount);
		holder.name.setText(post.getUser_name());
		// create_time is in seconds and is multiplied by 1000 to get milliseconds for formatTime.
		holder.time.setText((selnotia.util.TimeUtil.formatTime(post.getCreate_time() * 1000L)) + "");

		// The visibility is set every time because rows are recycled and may still show an earlier
		// post's picture.
		if (imgInfos.size() <= 0) {
			holder.picture.setVisibility(View.GONE);
		} else {
			holder.picture.setVisibility(View.VISIBLE);
		}

		// 只显示第一张图片
		Iterator iter = imgInfos.entrySet().iterator();
		if (iter.hasNext()) {
			Map.Entry<String, Map<String, Integer>> entry = (Map.Entry<String, Map<String, Integer>>) iter.next();
			holder.picture.setVisibility(View.VISIBLE);

			if (entry.getValue().get("w") != null) {
				int w = entry.getValue().get("w");
				int h = entry.getValue().get("h");

				// The float cast keeps the fraction. With w 400, h 300 and a screen 1080 wide,
				// ratio is 0.75 and the view gets 1080 by 810.
				float ratio = (float) h / w;
				int screenW = com.waychel.tools.util.ScreenUtil.getScreenWidth(context);

				String imageUrl = ImageUrlBuilder.buildImageUrl(context, R.string.comm_cut_img_url, entry.getKey(), 500, 600, false);

				Glide.with(context).load(imageUrl).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(holder.picture);
				// New LinearLayout params are set on every bind, so the picture always spans the
				// full screen width with height scaled by the ratio.
				holder.picture.setLayoutParams(new LinearLayout.LayoutParams(screenW, (int) (ratio * screenW)));

			}

		}
		return convertView;
	}

	class PostsViewHolder {
        TextView title;
        TextView replyCount;
        TextView praiseCount;
        ImageView picture;
        TextView name;
        TextView time;
    }
}
