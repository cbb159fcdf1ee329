/*
 * Turns a post's details into views inside a LinearLayout. renderFiles clears the container and
 * adds one row per attachment; each row is kept by id in fileViews so updateFileStatus can retitle
 * it later. renderContent and renderHtml clear the container only when clear is true, so passing
 * false appends the body after what is already there. setFileInfo must run before renderFiles,
 * because the row titles are looked up in the map it stores. release drops the saved row
 * references.
 */
package com.eltevio.xiaonei.util;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.widget.SuperLinkRL;
import com.eltevio.dgc.widget.custom.AudioPlayLayout;
import com.eltevio.xiaonei.scan.ImageLongPressListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selnotia.coupon.R;

/**
 * 把帖子正文画进详情页的 dynamic_view：文字、图片 [img:id]、语音 [yy:id:秒数]、附件，或“hlink”帖子的 HTML。
 */
public class PostContentRenderer {

    /**
     * Group 1 is the image id of an [img:id] marker, and groups 2 and 3 are the audio id and its
     * seconds of a [yy:id:secs] marker. \w+ accepts only letters, digits and underscore, so a
     * marker containing other characters stays in the text. For example, "hi[img:a1]yo" gives the
     * text "hi", image a1, then the text "yo".
     */
    private static final Pattern MARKER = Pattern.compile("\\[img:(\\w+)\\]|\\[yy:(\\w+):(\\d+)\\]");

    /**
     * Starts as an empty map, so renderFiles works even if setFileInfo never ran.
     */
    private HashMap<String, String> fileInfo = new HashMap<>();
    /** 附件 id → 显示该附件的行。 */
    private final Map<String, TextView> fileViews = new HashMap<>();

    public PostContentRenderer(Activity activity) {
    }

    /** 正文里的一张图片。 */
    public static class ImageItem {
        private final String imageId;

        public ImageItem(String imageId) {
            this.imageId = imageId;
        }

        public String getImageId() {
            return imageId;
        }
    }

    /** 附件信息：键 "file_name_" + 附件 id 为文件名。 */
    public void setFileInfo(HashMap<String, String> fileInfo, String postId) {
        // A null map becomes an empty one, so later lookups never run on null.
        this.fileInfo = fileInfo != null ? fileInfo : new HashMap<String, String>();
    }

    /** 先清空容器（每次重载都从这里画起），再每个附件一行，显示文件名。 */
    public void renderFiles(Activity activity, LinearLayout container, List<ImageItem> images, PostsDetailsApi details) {
        container.removeAllViews();
        // Clearing fileViews along with the views keeps updateFileStatus from retitling rows that
        // are no longer shown.
        fileViews.clear();
        if (details.getFile_list() == null) {
            return;
        }
        for (String fileId : details.getFile_list()) {
            TextView row = new TextView(activity);
            // An id without a "file_name_" entry shows "null" after the label, because string
            // concatenation prints a missing value that way.
            row.setText("附件：" + fileInfo.get("file_name_" + fileId));
            container.addView(row);
            fileViews.put(fileId, row);
        }
    }

    /** “hlink”帖子：正文是 HTML，放进 X5 网页块。clear 为 true 时先清空容器。 */
    public void renderHtml(Activity activity, String html, LinearLayout container, String postId, String subject,
                           PostsDetailsApi details, boolean clear) {
        if (clear) {
            container.removeAllViews();
        }
        // The HTML goes into a single SuperLinkRL block, added after anything already in the
        // container.
        SuperLinkRL linkView = new SuperLinkRL(activity);
        linkView.loadHtml(html);
        container.addView(linkView);
    }

    /**
     * 普通帖子：按标记切分正文，文字用 TextView，图片按 imgWh 里的宽高（键 "w"/"h" + id）铺满宽度，
     * 语音用 AudioPlayLayout。图片追加到 images，语音追加到 audios。clear 为 true 时先清空容器。
     */
    public void renderContent(Activity activity, String content, LinearLayout container, String postId, String kindId,
                              List<AudioPlayLayout> audios, HashMap<String, String> imgWh, List<ImageItem> images,
                              PostsDetailsApi details, boolean clear) {
        if (clear) {
            container.removeAllViews();
        }
        // A null body adds no views and nothing to images or audios; only the optional clear has
        // happened.
        if (content == null) {
            return;
        }
        Matcher matcher = MARKER.matcher(content);
        int start = 0;
        // Each pass first emits the text before the marker and then moves start past the marker,
        // so text and media keep their order. For example, "a[yy:v9:12]b" adds the text "a", an
        // audio item for id v9 labelled as 12 seconds, then the text "b".
        while (matcher.find()) {
            addText(activity, container, content.substring(start, matcher.start()));
            // A non-null group 1 means the image alternative matched. Otherwise the audio
            // alternative matched, and groups 2 and 3 are set.
            if (matcher.group(1) != null) {
                addImage(activity, container, matcher.group(1), imgWh);
                images.add(new ImageItem(matcher.group(1)));
            } else {
                AudioPlayLayout audio = new AudioPlayLayout(activity);
                // The server_host string is joined straight to the get_audio query with no
                // separator added between them.
                audio.setAudioUrl(activity.getString(R.string.server_host) + "coupon?action=sns/get_audio&id=" + matcher.group(2));
                audio.setText("语音 " + matcher.group(3) + "秒");
                container.addView(audio);
                audios.add(audio);
            }
            start = matcher.end();
        }
        // Adds the text after the last marker, or the whole body when there was no marker.
        addText(activity, container, content.substring(start));
    }

    private void addText(Activity activity, LinearLayout container, String text) {
        // Blank stretches, such as whitespace between two adjacent markers, produce no view.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        TextView textView = new TextView(activity);
        // Each text piece is parsed as HTML, so tags render and entities decode, and a plain
        // newline collapses to a space.
        textView.setText(Html.fromHtml(text));
        textView.setTextIsSelectable(true);
        container.addView(textView);
    }

    private void addImage(Activity activity, LinearLayout container, String imageId, HashMap<String, String> imgWh) {
        // Images are sized to the screen width in pixels, not to the container's width.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        String url = ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, imageId);
        // Unless both "w"+id and "h"+id are present, the height stays WRAP_CONTENT and the url
        // carries no size. For example, a screen 1080 wide with w=600 and h=400 gives a height of
        // 1080*400/600 = 720 and a url asking for 1080x720.
        if (imgWh != null && imgWh.get("w" + imageId) != null && imgWh.get("h" + imageId) != null) {
            // parseInt throws NumberFormatException on a non-numeric value, and nothing here
            // catches it.
            int w = Integer.parseInt(imgWh.get("w" + imageId));
            int h = Integer.parseInt(imgWh.get("h" + imageId));
            // w must be positive; otherwise the unsized url and WRAP_CONTENT are kept.
            if (w > 0) {
                height = width * h / w;
                url = ImageUrlBuilder.buildImageUrl(activity, R.string.comm_cut_img_url, imageId, width, height);
            }
        }
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // A long press hands this image's id and the activity to ImageLongPressListener.
        imageView.setOnLongClickListener(new ImageLongPressListener(imageId, activity, 1));
        container.addView(imageView);
        // The load starts only after the view has been added to the container.
        ImageLoader.load(activity, url, imageView);
    }

    /** 附件下载状态变化后刷新该附件的行。 */
    public void updateFileStatus(String fileId, String fileName) {
        // Only rows made by the latest renderFiles can be found; unknown ids are ignored.
        TextView row = fileViews.get(fileId);
        if (row != null) {
            row.setText("附件：" + fileName);
        }
    }

    public void release() {
        fileViews.clear();
    }
}
