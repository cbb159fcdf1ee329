/*
 * Event with a public status string; the no-argument constructor leaves it null.
 */
package com.eltevio.dgc.entity.event;

/**
 * 登录状态改变的事件。
 */
public class LoginStatusEvent {
    public String status;

    public LoginStatusEvent() {
    }

    public LoginStatusEvent(String status) {
        this.status = status;
    }
}
