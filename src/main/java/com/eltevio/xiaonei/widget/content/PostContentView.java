/*
 * Panel below an editor that toggles an emoji grid and reports picks to a ResultCallBack. Tapping
 * an emoji sends its drawable id, and the photo button closes the grid and asks for a picture.
 * Without a callback, emoji taps and the photo button do nothing, while the emoji toggle still
 * works. setShowFunction hides or shows the whole button row, and RichSrcollVIew calls closePanel
 * when one of its text blocks gains focus.
 */
package com.eltevio.xiaonei.widget.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import selnotia.coupon.R;

/**
 * Compose panel under an editor: an emoji grid (the last key deletes) and a picture button.
 */
public class PostContentView extends LinearLayout implements View.OnClickListener {
    /** Emoji offered, as drawables; R.drawable.del_emoji is the delete key. */
    public static final int[] EMOJI_RES = {R.drawable.emoji_smile, R.drawable.emoji_laugh,
            R.drawable.emoji_cry, R.drawable.del_emoji};
    private final GridView emojiGrid;
    private ResultCallBack resultCallBack;

    public PostContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_post_content, this, true);
        findViewById(R.id.tv_panel_emoji).setOnClickListener(this);
        findViewById(R.id.tv_panel_photo).setOnClickListener(this);
        emojiGrid = (GridView) findViewById(R.id.gv_panel_emoji);
        emojiGrid.setAdapter(new EmojiAdapter());
        // position indexes EMOJI_RES directly, because the adapter shows exactly that array in
        // order. The delete key is reported as R.drawable.del_emoji like any other emoji, so the
        // callback must tell it apart by value.
        emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (resultCallBack != null) {
                    resultCallBack.onEmojiSelected(EMOJI_RES[position]);
                }
            }
        });
    }

    /** Bit 1 offers the emoji and picture buttons; the panel has no other function. */
    public void setShowFunction(int mask) {
        // Only bit 1 is tested: a mask of 1 or 3 shows the row, and 0 or 2 hides it.
        findViewById(R.id.ll_panel_buttons).setVisibility((mask & 1) != 0 ? VISIBLE : GONE);
    }

    public void setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    /** Hides the emoji grid. */
    public void closePanel() {
        emojiGrid.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_panel_emoji) {
            // Only the emoji and photo buttons are registered for clicks, so any other id here is
            // the photo button.
            emojiGrid.setVisibility(emojiGrid.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (resultCallBack != null) {
            // The grid is hidden before onAddPhotoClick, and only when a callback is set.
            closePanel();
            resultCallBack.onAddPhotoClick();
        }
    }

    /** What the panel reports to its screen. */
    public interface ResultCallBack {
        /**
         * This panel calls only onEmojiSelected and onAddPhotoClick, but a callback must still
         * implement every method.
         */
        void onEmojiSelected(int emojiRes);

        void onAddPhotoClick();

        void onImageSelected(File imageFile, String imagePath);

        void onAudioRecorded(String audioPath, String audioId, long length);

        void onAudioCleared();

        void onVideoAdded();

        void onFlagChanged(boolean has);

        void onVideoRemoved();
    }

    private class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return EMOJI_RES.length;
        }

        @Override
        public Object getItem(int position) {
            return EMOJI_RES[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when the grid passes one in, otherwise creates one. The
            // cast holds because this adapter only returns ImageViews.
            ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
            view.setImageResource(EMOJI_RES[position]);
            return view;
        }
    }
}
