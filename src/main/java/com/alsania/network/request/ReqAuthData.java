package com.alsania.network.request;

/**
 * Body of the account requests. Fields left unset stay null and are left out of the JSON.
 */
public class ReqAuthData {
    private String email;
    private String password;
    private String code;
    private String newPassword;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
