/*
 * Immutable data for a section-header row in the management list.
 */
package com.eltevio.manage;

/**
 * Section header of the management list.
 */
public class ManageTitle {
    final String title;

    public ManageTitle(String title) {
        this.title = title;
    }
}
