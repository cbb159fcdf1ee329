/*
 * Keeps one vertical LinearLayout inside the scroll view; its children are CommEditText text
 * blocks and RichImageView blocks. curFocusEditText tracks the block that last gained focus and
 * decides where addItem inserts an image, so initEditor should run first to create a block.
 * getContentItems and getPostData read the children top to bottom, turning each image into an
 * [img:value] marker. A block gaining focus closes the attached panel and reports that block's
 * text to the listener.
 */
package com.eltevio.xiaonei.widget.content.editview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.eltevio.xiaonei.widget.content.PostContentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selnotia.widget.CommEditText;

/**
 * Rich editor: text blocks and images in one column. Adding an image opens a new text block
 * below it.
 */
public class RichSrcollVIew extends ScrollView {
    private final LinearLayout container;
    /**
     * Set by addEditText on creation and again on every focus gain, and never cleared, so it holds
     * the last block that had focus.
     */
    private EditText curFocusEditText;
    private OnContentClickCallBackListener onContentClickListener;
    private PostContentView postContentView;

    public RichSrcollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The ScrollView holds only this container; every block is added to the container, not to
        // the ScrollView.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Opens the editor with one empty text block. */
    public void initEditor() {
        container.removeAllViews();
        addEditText(0);
    }

    /** Focusing a text block closes the panel. */
    public void attachPostContentView(PostContentView postContentView) {
        this.postContentView = postContentView;
    }

    public EditText getCurFousEditText() {
        return curFocusEditText;
    }

    public int getImageCount() {
        int count = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            // Counts only image blocks; text blocks are skipped.
            if (container.getChildAt(i) instanceof RichImageView) {
                count++;
            }
        }
        return count;
    }

    public void addItem(RichImageView imageView) {
        // The image goes right after the focused text block. With no block yet, indexOfChild(null)
        // is -1, so the image goes to index 0. For example, with children [text0] and text0
        // focused, the image lands at index 1 and the new text block at index 2.
        container.addView(imageView, container.indexOfChild(curFocusEditText) + 1);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContentClickListener != null) {
                    // The click reports the value at that moment: the uploaded address if
                    // setImageUrl has run, otherwise the local path.
                    onContentClickListener.onContentClick(new ContentItem(ContentItem.ViewType.IMAGE, ((RichImageView) v).getImageValue()));
                }
            }
        });
        // A new empty text block follows the image and takes focus, so typing continues below the
        // image and the next image goes after that block.
        addEditText(container.indexOfChild(imageView) + 1);
    }

    public List<ContentItem> getContentItems() {
        List<ContentItem> items = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof RichImageView) {
                items.add(new ContentItem(ContentItem.ViewType.IMAGE, ((RichImageView) child).getImageValue()));
            } else {
                // Every non-image child is cast to EditText, because this class adds only those
                // two kinds of view.
                items.add(new ContentItem(ContentItem.ViewType.CONTENT, ((EditText) child).getText().toString()));
            }
        }
        return items;
    }

    /**
     * "title" is the first line of text, "content" the whole text with each image as
     * [img:id]; null when nothing was entered.
     */
    public HashMap<String, String> getPostData() {
        StringBuilder content = new StringBuilder();
        for (ContentItem item : getContentItems()) {
            if (item.getViewType() == ContentItem.ViewType.IMAGE) {
                // The image value is inserted as it is, so a local path from before upload ends up
                // inside the marker. For example, the text "Hi\nthere", an image "ab12" and an
                // empty block give the content "Hi\nthere[img:ab12]" and the title "Hi".
                content.append("[img:").append(item.getValue()).append("]");
            } else if (!TextUtils.isEmpty(item.getValue())) {
                content.append(item.getValue());
            }
        }
        String text = content.toString().trim();
        // Whitespace-only text with no image gives null. Any image makes the content non-empty.
        if (text.isEmpty()) {
            return null;
        }
        HashMap<String, String> data = new HashMap<>();
        // A trimmed, non-empty string always has a first element after split. If the content
        // starts with an image, the title is that marker, for example "[img:ab12]".
        data.put("title", text.split("\n")[0]);
        data.put("content", text);
        return data;
    }

    public void setOnContentClickCallBackListener(OnContentClickCallBackListener listener) {
        onContentClickListener = listener;
    }

    private void addEditText(int index) {
        final CommEditText editText = new CommEditText(getContext(), null);
        // With no background, text blocks show no edit underline between images.
        editText.setBackground(null);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }
                // Gaining focus makes this block the insertion point for the next addItem.
                curFocusEditText = editText;
                if (postContentView != null) {
                    postContentView.closePanel();
                }
                if (onContentClickListener != null) {
                    onContentClickListener.onContentClick(new ContentItem(ContentItem.ViewType.CONTENT, editText.getText().toString()));
                }
            }
        });
        container.addView(editText, index);
        // Set directly as well as in the focus listener, so the new block is the insertion point
        // even if focus does not reach it.
        curFocusEditText = editText;
        editText.requestFocus();
    }

    public interface OnContentClickCallBackListener {
        void onContentClick(ContentItem item);
    }
}
