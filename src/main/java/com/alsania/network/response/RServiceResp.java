package com.alsania.network.response;

public class RServiceResp extends RBaseResp {
    /**
     * Holds the service contacts and splash settings, or null on failure.
     */
    private ServiceData data;

    public ServiceData getData() {
        return data;
    }
}
