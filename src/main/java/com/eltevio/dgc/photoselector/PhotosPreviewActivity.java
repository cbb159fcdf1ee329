/*
 * Reads a serialized list of PhotoItem and a start index from the Intent, shows the pictures one
 * page each in a ViewPager, and keeps an "n/total" caption in step with the visible page.
 * initViews sets the adapter and registers the page listener before jumping to the start page. It
 * then writes the caption itself, because the listener does not fire when the requested page is
 * already the current one, as with index 0.
 */
package com.eltevio.dgc.photoselector;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import selnotia.coupon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of "photos_data", one picture a page, starting at "chosen_position".
 */
public class PhotosPreviewActivity extends BaseFragmentActivity {

    private List<PhotoItem> photos;
    private TextView indexView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.screen_photos_preview);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        // A missing extra becomes an empty list, so getCount and showIndex never see null and the
        // caption stays blank.
        photos = (List<PhotoItem>) getIntent().getSerializableExtra("photos_data");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        indexView = (TextView) findViewById(R.id.tv_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_photos);
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("chosen_position", 0);
        pager.setCurrentItem(position);
        // Reads back getCurrentItem rather than the extra because ViewPager clamps the requested
        // index to the pages it has; chosen_position 5 with 3 photos shows "3/3".
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        // The caption is 1-based: position 0 of 4 photos reads "1/4".
        indexView.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    /** One ImageView a picture: its URL, or its local file when it has none. */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            PhotoItem photo = photos.get(position);
            // An empty or null url falls back to the local path, so pictures that are not yet
            // uploaded still show.
            String source = TextUtils.isEmpty(photo.getUrl()) ? photo.getPath() : photo.getUrl();
            Glide.with(PhotosPreviewActivity.this).load(source).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
