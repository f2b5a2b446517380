/*
 * Validates login and sign-up input. Two pure checks cover email format and password length. The
 * verify methods chain field checks in the order phone, password, then code, stop at the first
 * empty field and show its prompt in an optional error TextView.
 */
package com.alsania.cms.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alsania.cms.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserUtils {
    /**
     * Allows surrounding whitespace, a word-character local part with single dots or hyphens
     * inside it, and a domain ending in a dot plus letters. Example: "a.b@x-y.com" matches, while
     * "a@b" fails for lacking a dot suffix.
     */
    public static boolean isValidEmail(String email) {
        String regex = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Null, empty or shorter than six characters fails; "abc123" passes.
     */
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && password.length() >= 6;
    }

    /**
     * Checks only that the phone is non-empty. On failure it shows the prompt in errorView when
     * one is given.
     */
    public static boolean verifyPhone(TextView errorView, String phone) {
        if (TextUtils.isEmpty(phone)) {
            if (errorView != null) {
                errorView.setText(R.string.prompt_phone_number);
                errorView.setVisibility(View.VISIBLE);
            }
            return false;
        }
        return true;
    }

    public static boolean verifyPassword(TextView errorView,String password){
        if (TextUtils.isEmpty(password)) {
            if (errorView != null) {
                errorView.setText(R.string.prompt_password);
                errorView.setVisibility(View.VISIBLE);
            }
            return false;
        }
        return true;
    }

    public static boolean verifyOtp(TextView errorView,String otp){
        if (TextUtils.isEmpty(otp)) {
            if (errorView != null){
                errorView.setText(R.string.prompt_verification_code);
                errorView.setVisibility(View.VISIBLE);
            }
            return false;
        }
        return true;
    }

    /**
     * Success leaves errorView as it was; only a failing check writes to it and makes it visible.
     */
    public static boolean verify(TextView errorView, String phone, String password) {
        if (!verifyPhone(errorView,phone)) {
            return false;
        }
        return verifyPassword(errorView,password);
    }

    public static boolean verify(TextView errorView,String phone, String password,String otp) {
        if (!verify(errorView,phone,password)) {
            return false;
        }
        return verifyOtp(errorView,otp);
    }
}
