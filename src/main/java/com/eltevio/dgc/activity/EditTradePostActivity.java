/*
 * Reuses the post editor for trade posts and changes only the screen title.
 */
package com.eltevio.dgc.activity;

/**
 * Editor of a trade post (k_status 64 or 32): edits subject and content like any post; the
 * trade terms are kept as they are.
 */
public class EditTradePostActivity extends EditPostActivity {

    @Override
    protected String screenTitle() {
        return "编辑交易帖";
    }
}
