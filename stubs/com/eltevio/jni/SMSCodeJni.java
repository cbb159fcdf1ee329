package com.eltevio.jni;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Stand-in for com.eltevio.jni.SMSCodeJni, whose native half can't be had: the request JSON is
 * sent as Base64 of its UTF-8 text, which the server replacement (stubs/server) decodes.
 */
public class SMSCodeJni {

    public String getRequestParams(Context context, String json) {
        return Base64.encodeToString(json.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
