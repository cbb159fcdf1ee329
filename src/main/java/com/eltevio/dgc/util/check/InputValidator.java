/*
 * Both checks match the whole string against a fixed pattern and reject null; length counts chars,
 * so "ab" passes and a 17-character nickname fails.
 */
package com.eltevio.dgc.util.check;

/**
 * 注册输入校验。
 */
public class InputValidator {

    /** 昵称：2 到 16 个字符，只含汉字、字母、数字和下划线。 */
    public static boolean isValidNickName(String nickName) {
        return nickName != null && nickName.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}");
    }

    /** 密码：6 到 16 位，不含空白。 */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("\\S{6,16}");
    }
}
