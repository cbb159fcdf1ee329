package com.eltevio.dgc.entity;

/**
 * 服务器应答（未读取其内容）。
 */
public class CreditScoreApi {
}
