/*
 * Holds a splash image and its action URL, contact fields and a qrUrl value.
 */
package com.alsania.network.response;

public class ServiceData {
    public String splashImg;
    public String splashActionUrl;

    public String qq;
    public String wx;
    public String tg;
    public String email;
    public String qrUrl;
}
