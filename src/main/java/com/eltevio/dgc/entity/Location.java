/*
 * Read-only name and address of one place.
 */
package com.eltevio.dgc.entity;

/**
 * 一个地点。
 */
public class Location {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
