/*
 * Holds only id, token and expiry.
 */
package cn.sharesdk.framework;

/**
 * Stand-in for a platform's account store (replaces cn.sharesdk.framework.PlatformDb).
 */
public class PlatformDb {
    String userId;
    String token;
    long expiresIn;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
