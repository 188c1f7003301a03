/*
 * Carries the login result: an access token, the account id and a User profile. The nested classes
 * hold replies for nickname checks, token renewal and avatar upload, and LoginUser.toUser turns a
 * login reply into the User used by the UI.
 */
package com.dalreno.molyo.bean;

/**
 * This is the class returned when a user successfully logged in and
 * registered. It contains the access token with userInfo.
 */
public class UserLoggedIn {
    /**
     * 用户访问的对外授权令牌
     */
    public String accessToken;
    public String userId; // Account id

    /**
     * Takes userId before accessToken, and both are Strings, so swapping them still compiles
     * without error.
     */
    public UserLoggedIn(String userId, String accessToken, User userInfo) {
        this.userInfo = userInfo;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        // User defines no toString, so userInfo prints as Object's default class name and hash.
        return "UserLoggedIn{" +
                "accessToken='" + accessToken + '\'' +
                ", userId='" + userId + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * 用户信息：头像，昵称等
     */
    public User userInfo;

    /**
     * 检查昵称是否可用
     */
    public static class CheckNicknameResult {
        /**
         * 1表示可用
         */
        public int flag;

        public boolean canUse() {
            // Only a flag of exactly 1 means usable; every other value means not usable.
            return flag == 1;
        }
    }

    /**
     * 更新 token
     */
    public static class RenewAccessTokenResult {
        public String accessToken;
    }

    /**
     * 上传头像
     */
    public static class UploadAvatarResult {
        /**
         * 上传后图片路径
         */
        public String img;
    }

    /**
     * 登录用户信息，包含token
     */
    public static class LoginUser {
        public String userId;
        public String nickName;
        public String img;
        public String descr;
        public String city;
        public String accessToken;
        public String sex;

        /**
         * 转换为传递到UI层的用户对象
         */
        public User toUser() {
            // Copies five fields and maps descr onto desc. userId and accessToken are not copied,
            // so the returned User's userId stays null.
            User user = new User();
            user.nickName = nickName;
            user.desc = descr;
            user.img = img;
            user.city = city;
            user.sex = sex;
            return user;
        }

    }

}
