/*
 * Holds the fields returned for a login, from token and profile to points.
 */
package com.alsania.network.response;

public class LoginData {
    public String token;
    public String nickname;
    public String username;
    public int regTime;
    public String pic;
    public String email;
    public String vipEndTime;
    public int points;
    public short state;
}
