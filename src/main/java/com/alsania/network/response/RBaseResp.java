package com.alsania.network.response;

/**
 * Common part of every server reply. A code of 0 means success. A reply built locally on an error
 * path keeps the default -1, so it never reads as success.
 */
public class RBaseResp {
    private int code = -1;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
