/*
 * Event with one public int, fromActivityId, and no constructor arguments.
 */
package com.eltevio.dgc.entity.event;

/**
 * 网页 JS 发出的事件。
 */
public class JSEvent {
    public int fromActivityId;
}
