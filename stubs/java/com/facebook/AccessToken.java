/* Stand-in for the Facebook SDK's AccessToken (Facebook login can't be had here, so none is ever current). */
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
