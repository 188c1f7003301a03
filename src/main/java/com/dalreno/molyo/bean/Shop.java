/*
 * Holds one shop's details and several smaller shop shapes used by other lists, all as public
 * fields. Integer flags such as enableFlag, isAttention and isCollect count as true only when they
 * equal 1. getAddress builds on getArea, which uses area and falls back to livecircle. The static
 * toString helpers on ShopCategory and ShopOpenTime turn the shop's arrays into display text, with
 * a fixed placeholder when the array is null or empty.
 */
package com.dalreno.molyo.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商铺信息，客户端通用
 */
public class Shop implements Serializable {

    public String id;
    public String name;
    /**
     * Turned into display text by ShopCategory.toString(category).
     */
    public ShopCategory[] category;
    public String phone;
    public ShopImage[] imgs;
    public String introduce;
    /**
     * Turned into display text by ShopOpenTime.toString(openTimes).
     */
    public ShopOpenTime[] openTimes;
    /**
     * Only getConsumptionString reads consumeMin and consumeMax, where both being 0 means no price
     * range.
     */
    private int consumeMin;
    private int consumeMax;
    public String address;
    /**
     * getArea uses this first and falls back to livecircle when this is null or empty.
     */
    private String area;
    private String livecircle;
    public ShopTip tips;

    /**
     * 商铺是否正常
     */
    public int enableFlag;
    /**
     * 该商铺关注数
     */
    public int attentionCount;
    /**
     * 该商铺收藏数
     */
    public int collectCount;
    public Experience[] hotExps;

    public Active active;
    public double longitude;
    public double latitude;

    /**
     * 是否关注
     */
    public int isAttention;
    /**
     * 是否收藏
     */
    public int isCollect;

    /**指示标**/
    public String tipsDesc;
    public String tipsUrl;


    /**该商铺收藏的人**/
    public List<ShopFan> collectUserList;

    /**
     * Only id and name are set here; the int flags stay 0, so isEnable, isAttention and isCollect
     * return false until the fields are filled in.
     */
    public Shop(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * 该商户是否正常
     */
    public boolean isEnable() {
        // Only the exact value 1 counts, so 0, 2 or -1 all give false.
        return enableFlag == 1;
    }

    /**
     * 是否关注
     */
    public boolean isAttention() {
        return isAttention == 1;
    }

    /**
     * 是否收藏
     */
    public boolean isCollect() {
        return isCollect == 1;
    }

    public static class MapShop implements Serializable{
        public String id;
        public String img;
        public String desc;
        public String name;
        public CategoryScene.ChannelId channelId;

    }

    public static class MapShopsContainer implements Serializable {
        public static final int maxshopCountInWindow = 3;// 在地址下方弹出窗显示的最大店铺数

        public double centerLat;
        public double centerLng;
        public int count; // 服务器返回的原始数量
        public List<MapShop> shops; // 可能为null

        /**
         * Prints a size of 0 when shops is null instead of throwing NullPointerException.
         */
        @Override
        public String toString() {
            return "MapShops{" +
                    "centerLat=" + centerLat +
                    ", centerLng=" + centerLng +
                    ", count=" + count +
                    ", shops.size=" + (shops == null ? 0 : shops.size()) +
                    '}';
        }

        /**
         * Equality uses only the centre point and count; shops is ignored. Double.compare treats
         * NaN as equal to NaN and tells 0.0 apart from -0.0.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MapShopsContainer that = (MapShopsContainer) o;
            return Double.compare(that.centerLat, centerLat) == 0 &&
                    Double.compare(that.centerLng, centerLng) == 0 &&
                    count == that.count;
        }

        /**
         * Uses the same three fields as equals, so equal containers share a hash. Each double's 64
         * bits are folded to 32 by XOR of the high and low halves, then combined with the
         * multiplier 31.
         */
        @Override
        public int hashCode() {
            long temp;
            temp = Double.doubleToLongBits(centerLat);
            int result = (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(centerLng);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            result = 31 * result + count;
            return result;
        }
    }

    public static class HalfShop implements Serializable {
        public String id;
        public String sourceType;
        public String name;
        public String address;
        public String category;
        public String phone;
        public String perCapita;
    }

    public static class SimpleShop implements Serializable {
        public String name;
        public String address;
        public String phone;
        public double latitude;
        public double longitude;
    }

    public static class NewExpChooseShop implements Serializable {
        public String id;
        public String sourceType;
        public String name;
        public String address;
        public String category;
        public String phone;
        public int distance;
        public String perCapita;
        @Override
        public String toString() {
            // sourceType is printed under the label shopType.
            return "NearbyShop [id=" + id + ", name=" + name + ", address="
                    + address + ", distance=" + distance  + ", phone="
                    + phone + ", category=" + category + ", perCapita=" + perCapita
                    + ", shopType=" + sourceType + "]";
        }
    }

    public static class FilterSearchShop implements Serializable {

        public String name;
        public String id;
        public String address;
        public String img;
        public String desc;
        public String area;
        public int distance;

    }

    public static class KeywordSearchShop {

        public String name;
        public String id;
        public String address;
        public String img;
        public String desc;
        public String module;
        public String time;

    }

    public static class FollowedShop implements Serializable {
        public String name;
        public String desc;
        public String img;
        public String id;
        public String shopId;
        public String address;
        public String phone;
        public int distance;
        public int attentionCount;

        private String livecircle;

        @Override
        public String toString() {
            return "FollowShop [name=" + name + ", desc=" + desc + ", phone="
                    + phone + ", address=" + address + "]";
        }
        /**
         * Package-private int flags, read through the boolean getters below, where only 1 means
         * true.
         */
        int isAttention,isCollect;
        public boolean isAttention() {
            return isAttention == 1;
        }
        public boolean isCollect(){
            return isCollect == 1;
        }
        private String area;
        /**
         * Uses the same rule as Shop.getArea. For example, area "" with livecircle "X" gives "X",
         * and both null gives "" rather than null.
         */
        public String getArea() {
            String area = null;
            if(!TextUtils.isEmpty(this.area)) {
                area = this.area;
            } else if(!TextUtils.isEmpty(livecircle)) {
                area = livecircle;
            }

            return area == null ? "" : area;
        }

    }

    /**
     * User.FansUser and User.FollowedUser both convert into this shape. Unlike Shop, it keeps
     * attention as a boolean, not as an int flag.
     */
    public static class FollowerOrJoiner implements Serializable{

        public String userId;
        public String img;
        public String name;
        public boolean isAttention;

        public FollowerOrJoiner(String userId, String img, String name, boolean isAttention) {
            this.userId = userId;
            this.img = img;
            this.name = name;
            this.isAttention = isAttention;
        }

        public boolean isAttention() {
            return isAttention;
        }

        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
        }
    }

    public static class ShopCategory implements Serializable {

        public String id;
        public String name;

        /**
         * Each name is followed by a space, so {A, B} gives "A B " with a trailing space. A null
         * or empty array gives the placeholder text instead.
         */
        public static String toString(ShopCategory[] categorys) {
            String category = "";
            if(categorys != null && categorys.length > 0){
                StringBuffer buffer = new StringBuffer();
                for(int i = 0; i < categorys.length; ++i){
                    buffer.append(categorys[i].name+" ");
                }
                category = buffer.toString();
            }else{
                category = "暂无分类";
            }
            return category;
        }
    }

    /** 商铺图片 */
    public static class ShopImage implements Serializable {
        public String mImg;
        public String bImg;
    }

    /** 营业时间 */
    public static class ShopOpenTime implements Serializable {

        public String id;
        public String startDate;
        public String endDate;
        public String time;

        /**
         * Each entry is written as startDate, the separator text, endDate, a space and time. A
         * null or empty array gives the placeholder text.
         */
        public static String toString(ShopOpenTime[] times) {
            if(times == null || times.length <= 0) {
                return "暂无营业时间信息";
            } else {
                StringBuffer result = new StringBuffer();
                for(int i = 0; i < times.length; i++) {
                    ShopOpenTime time = times[i];
                    result.append(time.startDate);
                    result.append("至");
                    result.append(time.endDate);
                    result.append(" ");
                    result.append(time.time);
                    // Adds a newline only between entries, so three entries make three lines with
                    // no newline after the last one.
                    if(times.length != 1 && i < times.length -1) {
                        result.append("\n");
                    }
                }
                return result.toString();
            }
        }
    }

    public static class ShopTipImg implements Serializable{
        public String url;
    }

    public  static class ShopTip implements Serializable{
        public String descr;
        public ShopTipImg[] imgs;


        /**
         * Returns null, not an empty list, when imgs is null or empty, so callers must check for
         * null. The URLs keep the array order.
         */
        public List<String> getImgsStringList(){
            List<String> list = null;
            if(imgs != null &&imgs.length > 0){
                list = new ArrayList<String>(imgs.length);
                for(ShopTipImg img:imgs){
                    list.add(img.url);
                }
            }

            return  list;
        }

        /**
         * Uses the same rules as getImgsStringList but returns an array: null when there are no
         * images, otherwise one URL per image in order.
         */
        public String [] getImgsStringArray(){
            String [] imgsStrings = null;
            if(imgs != null && imgs.length >0){
                String [] strings = new String[imgs.length];
                for(int i = 0;i < imgs.length;i++){
                    strings[i] = imgs[i].url;
                }
                imgsStrings = strings;
            }

            return imgsStrings;
        }
    }

    public static class ShopFan implements Serializable{
        public String userId;
        public String img;
        public String nickName;

    }

    /**
     * Joins the area and the street with one space. An empty area gives a leading space, for
     * example "" and "X" give " X".
     */
    public String getAddress() {
        return getArea() + " " + address;
    }

    public String getConsumptionString() {
        // The placeholder is shown only when both values are 0. 20 and 80 give "20-80", and 0 and
        // 80 still give "0-80".
        return (consumeMin == 0 && consumeMax == 0) ? "无" : consumeMin + "-" + consumeMax;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either case moves on to livecircle,
     * and the result is never null.
     */
    public String getArea() {
        String area = null;
        if(!TextUtils.isEmpty(this.area)) {
            area = this.area;
        } else if(!TextUtils.isEmpty(livecircle)) {
            area = livecircle;
        }

        return area == null ? "" : area;
    }


}
