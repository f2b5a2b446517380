package com.alsania.network.response;

public class RLoginResp extends RBaseResp {
    /**
     * Holds the logged-in user, or null on failure.
     */
    private LoginData data;

    public LoginData getData() {
        return data;
    }
}
