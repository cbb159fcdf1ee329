package com.eltevio.dgc.entity;

/**
 * 构建的常量。
 */
public class Constants {
    /** 内部版本名；含 "qin" 时为内部版本。 */
    public static String XQ_INNER_VER = "";
}
