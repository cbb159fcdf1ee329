/*
 * Base response: ret is private and read through isRet, while msg is a public field.
 */
package com.eltevio.dgc.entity.api;

/**
 * 服务器的通用应答：ret 为成功标志，失败时 msg 为原因。
 */
public class ResultApi {
    private boolean ret;
    public String msg;

    public boolean isRet() {
        return ret;
    }
}
