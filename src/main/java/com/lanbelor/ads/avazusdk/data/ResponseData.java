/*
 * Holds an ad server reply: a numeric status code, a message and an ad_data object. Gson's
 * SerializedName annotations map JSON keys such as ad_data and 300x250 onto fields whose Java
 * names differ. The nested AdData carries the campaign's text, URLs and a Creatives table of
 * picture lists keyed by pixel size. Its three toSimple methods turn it into a SimpleAdData for
 * banner, interstitial or native views. Each of them picks pictures at random from the size lists
 * that fit the format, copies icon, title, description and action text, and prefers the HTTPS
 * click URL when one is present.
 */
package com.lanbelor.ads.avazusdk.data;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Random;

/**
 * Used to converse response adData from adserver to instance
 * and the instance represents response adData.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Keep
public class ResponseData {

    /**
     * Status code from the server. Only the value 1 counts as success in isSuccess, so an instance
     * whose code is never set keeps 0 and reads as a failure.
     */
    private long code;
    /**
     * Error text from the server, returned as is by getMessage; nothing in this class checks or
     * fills it, so it can be null.
     */
    private String message;
    /**
     * Gson maps the JSON key ad_data onto this field. The field stays null when the key is absent
     * or null, so callers of getAdData must check for null before converting.
     */
    @SerializedName("ad_data")
    private AdData adData;

    /**
     * 获取广告数据
     */
    public AdData getAdData() {
        // Returns the stored reference itself, so changes made through it affect this response.
        return adData;
    }

    /**
     * 错误信息
     */
    public String getMessage() {
        return message;
    }

    /**
     * Success is an exact match on 1: codes such as 0, 2 or -1 all return false, and adData is not
     * consulted.
     */
    public boolean isSuccess() {
        return code == 1L;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Renders code and message in single quotes and appends adData through its own toString, so
     * the output nests the full AdData and Creatives dumps; null values print as the word null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ResponseData{code='");
        builder.append(code);
        builder.append('\'');
        builder.append(", message='");
        builder.append(message).append('\'').append(", adData=");
        return builder.append(adData).append('}').toString();
    }

    /**
     * 对应于response的ad_data
     */
    @Keep
    public static class AdData {

        /**
         * Field names double as JSON keys for Gson, since only the Creatives fields carry
         * SerializedName. All but campaignid and canpreclick are kept as raw strings, so values
         * such as ratings or install counts are not parsed here.
         */
        private String appcategory;
        private String appinstalls;
        private String apprating;
        private String appreviewnum;
        private String appsize;
        private String campaigndesc;
        /**
         * Integer fields: an instance that never sets them keeps 0.
         */
        private int campaignid;
        private int canpreclick;
        private String clkurl;
        private String clkurlhttps;
        private String connectiontype;
        private String convflow;
        private String countries;
        /**
         * The only object-valued field, holding picture lists per size; the toSimple methods take
         * all their pictures from it.
         */
        private Creatives creatives;
        private String description;
        private String devicetype;
        private String enforcedv;
        private String icon;
        private String incent;
        private String market;
        private String minosv;
        private String os;
        private String payout;
        private String pkgid;
        private String pkgname;
        private String title;
        /**
         * Underscore name matches the JSON key. The value feeds SimpleAdData's action text, where
         * an empty value later becomes the default label.
         */
        private String call_to_action;

        /**
         * Reads values in a fixed order that must match the order the writer used: twenty-four
         * strings and two ints, with campaignid and canpreclick read as ints between campaigndesc
         * and clkurl. Creatives is not read, so an AdData built here has null creatives and its
         * toSimple methods produce no pictures.
         */
        public AdData(Parcel parcel) {
            appcategory = parcel.readString();
            appinstalls = parcel.readString();
            apprating = parcel.readString();
            appreviewnum = parcel.readString();
            appsize = parcel.readString();
            campaigndesc = parcel.readString();
            campaignid = parcel.readInt();
            canpreclick = parcel.readInt();
            clkurl = parcel.readString();
            clkurlhttps = parcel.readString();
            connectiontype = parcel.readString();
            convflow = parcel.readString();
            countries = parcel.readString();
            description = parcel.readString();
            devicetype = parcel.readString();
            enforcedv = parcel.readString();
            icon = parcel.readString();
            incent = parcel.readString();
            market = parcel.readString();
            minosv = parcel.readString();
            os = parcel.readString();
            payout = parcel.readString();
            pkgid = parcel.readString();
            pkgname = parcel.readString();
            title = parcel.readString();
            call_to_action = parcel.readString();
        }

        public String getAppcategory() {
            return appcategory;
        }

        public String getAppinstalls() {
            return appinstalls;
        }

        public String getApprating() {
            return apprating;
        }

        public String getAppreviewnum() {
            return appreviewnum;
        }

        public String getAppsize() {
            return appsize;
        }

        public String getCall_to_action() {
            return call_to_action;
        }

        public String getCampaigndesc() {
            return campaigndesc;
        }

        public int getCampaignid() {
            return campaignid;
        }

        public int getCanpreclick() {
            return canpreclick;
        }

        public String getClkurl() {
            return clkurl;
        }

        public String getClkurlhttps() {
            return clkurlhttps;
        }

        public String getConnectiontype() {
            return connectiontype;
        }

        public String getConvflow() {
            return convflow;
        }

        public String getCountries() {
            return countries;
        }

        /**
         * Returns the live Creatives object, so edits to its lists change what later toSimple
         * calls can pick.
         */
        public Creatives getCreatives() {
            return creatives;
        }

        public String getDescription() {
            return description;
        }

        public String getDevicetype() {
            return devicetype;
        }

        public String getEnforcedv() {
            return enforcedv;
        }

        public String getIcon() {
            return icon;
        }

        public String getIncent() {
            return incent;
        }

        public String getMarket() {
            return market;
        }

        public String getMinosv() {
            return minosv;
        }

        public String getOs() {
            return os;
        }

        public String getPayout() {
            return payout;
        }

        public String getPkgid() {
            return pkgid;
        }

        public String getPkgname() {
            return pkgname;
        }

        public String getTitle() {
            return title;
        }

        public void setAppcategory(String appcategory) {
            this.appcategory = appcategory;
        }

        public void setAppinstalls(String appinstalls) {
            this.appinstalls = appinstalls;
        }

        public void setApprating(String apprating) {
            this.apprating = apprating;
        }

        public void setAppreviewnum(String appreviewnum) {
            this.appreviewnum = appreviewnum;
        }

        public void setAppsize(String appsize) {
            this.appsize = appsize;
        }

        public void setCall_to_action(String call_to_action) {
            this.call_to_action = call_to_action;
        }

        public void setCampaigndesc(String campaigndesc) {
            this.campaigndesc = campaigndesc;
        }

        public void setCampaignid(int campaignid) {
            this.campaignid = campaignid;
        }

        public void setCanpreclick(int canpreclick) {
            this.canpreclick = canpreclick;
        }

        public void setClkurl(String clkurl) {
            this.clkurl = clkurl;
        }

        public void setClkurlhttps(String clkurlhttps) {
            this.clkurlhttps = clkurlhttps;
        }

        public void setConnectiontype(String connectiontype) {
            this.connectiontype = connectiontype;
        }

        public void setConvflow(String convflow) {
            this.convflow = convflow;
        }

        public void setCountries(String countries) {
            this.countries = countries;
        }

        public void setCreatives(Creatives creatives) {
            this.creatives = creatives;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDevicetype(String devicetype) {
            this.devicetype = devicetype;
        }

        public void setEnforcedv(String enforcedv) {
            this.enforcedv = enforcedv;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIncent(String incent) {
            this.incent = incent;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setMinosv(String minosv) {
            this.minosv = minosv;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setPayout(String payout) {
            this.payout = payout;
        }

        public void setPkgid(String pkgid) {
            this.pkgid = pkgid;
        }

        public void setPkgname(String pkgname) {
            this.pkgname = pkgname;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * 根据response广告数据生成简单的横幅广告数据
         */
        public SimpleAdData toSimpleBannerAdData() {
            // Banner conversion takes the large picture from the 300x250 list and the small one
            // from the 320x50 list, each drawn with its own random index.
            SimpleAdData simpleAdData = new SimpleAdData();
            if (creatives != null) {
                // A fresh Random on every call means repeated calls on the same AdData can return
                // different pictures.
                Random random = new Random();
                // 随机显示一张格式符合的大小图
                List<String> listLargePic = creatives.getPic_300x250();
                List<String> listSmallPic = creatives.getPic_320x50();
                // Null or empty lists are skipped, leaving that picture null. Otherwise
                // nextInt(size) gives an index from 0 to size-1, for example 0, 1 or 2 for a list
                // of three.
                if (listLargePic != null && listLargePic.size() > 0) {
                    simpleAdData.setAdLargePic(listLargePic.get(random.nextInt(listLargePic.size())));
                }
                if (listSmallPic != null && listSmallPic.size() > 0) {
                    simpleAdData.setAdSmallPic(listSmallPic.get(random.nextInt(listSmallPic.size())));
                }
            }
            // Text fields are copied as they are, even when null; SimpleAdData later substitutes a
            // default only for the action text.
            simpleAdData.setAdIcon(icon);
            simpleAdData.setAdTitle(title);
            simpleAdData.setAdDesc(description);
            simpleAdData.setActionText(call_to_action);
            // The HTTPS click URL wins unless it is null or empty. With clkurlhttps empty and
            // clkurl set, clkurl is used; with both set, clkurlhttps is used; with both empty or
            // null, the click URL stays empty or null.
            if (TextUtils.isEmpty(clkurlhttps)) {
                simpleAdData.setClickUrl(clkurl);
            } else {
                simpleAdData.setClickUrl(clkurlhttps);
            }
            return simpleAdData;
        }

        /**
         * 根据response广告数据生成简单的插屏广告数据
         */
        public SimpleAdData toSimpleInterstitialAdData() {
            // Interstitial conversion follows the banner steps but draws the large picture from
            // the 320x480 list and the small one from the 300x250 list.
            SimpleAdData simpleAdData = new SimpleAdData();
            if (creatives != null) {
                Random random = new Random();
                // 随机显示一张格式符合的大小图
                List<String> listLargePic = creatives.getPic_320x480();
                List<String> listSmallPic = creatives.getPic_300x250();
                // Same guard as in the banner case: a missing list leaves only its own picture
                // null, so SimpleAdData.hasPic can still be true from the other list.
                if (listLargePic != null && listLargePic.size() > 0) {
                    simpleAdData.setAdLargePic(listLargePic.get(random.nextInt(listLargePic.size())));
                }
                if (listSmallPic != null && listSmallPic.size() > 0) {
                    simpleAdData.setAdSmallPic(listSmallPic.get(random.nextInt(listSmallPic.size())));
                }
            }
            simpleAdData.setAdIcon(icon);
            simpleAdData.setAdTitle(title);
            simpleAdData.setAdDesc(description);
            simpleAdData.setActionText(call_to_action);
            // Same HTTPS-first choice of click URL as the banner conversion.
            if (TextUtils.isEmpty(clkurlhttps)) {
                simpleAdData.setClickUrl(clkurl);
            } else {
                simpleAdData.setClickUrl(clkurlhttps);
            }
            return simpleAdData;
        }

        /**
         * 根据response广告数据生成简单的原生广告数据
         */
        public SimpleAdData toSimpleNativeAdData() {
            // Native conversion uses one random 300x250 entry for both pictures, so the large and
            // small pictures are always equal: both the same entry, or both null when there is no
            // 300x250 list or no creatives.
            SimpleAdData simpleAdData = new SimpleAdData();
            if (creatives != null) {
                Random random = new Random();
                // 随机显示一张格式符合的图，大小图相同
                List<String> listPic = creatives.getPic_300x250();
                if (listPic != null && listPic.size() > 0) {
                    simpleAdData.setAdLargePic(listPic.get(random.nextInt(listPic.size())));
                    // Copies the chosen large picture instead of drawing again, which keeps both
                    // pictures identical.
                    simpleAdData.setAdSmallPic(simpleAdData.getAdLargePic());
                }
            }
            simpleAdData.setAdIcon(icon);
            simpleAdData.setAdTitle(title);
            simpleAdData.setAdDesc(description);
            simpleAdData.setActionText(call_to_action);
            // Same HTTPS-first choice of click URL as the other two conversions.
            if (TextUtils.isEmpty(clkurlhttps)) {
                simpleAdData.setClickUrl(clkurl);
            } else {
                simpleAdData.setClickUrl(clkurlhttps);
            }
            return simpleAdData;
        }

        @Override
        public String toString() {
            // Fields appear in declaration order. String values are in single quotes, while
            // campaignid, canpreclick and creatives are unquoted.
            StringBuilder builder = new StringBuilder("AdData{appcategory='");
            builder.append(appcategory).append('\'').append(", appinstalls='");
            builder.append(appinstalls).append('\'').append(", apprating='");
            builder.append(apprating).append('\'').append(", appreviewnum='");
            builder.append(appreviewnum).append('\'').append(", appsize='");
            builder.append(appsize).append('\'').append(", campaigndesc='");
            builder.append(campaigndesc).append('\'').append(", campaignid=");
            builder.append(campaignid);
            builder.append(", canpreclick=");
            builder.append(canpreclick);
            builder.append(", clkurl='");
            builder.append(clkurl).append('\'').append(", clkurlhttps='");
            builder.append(clkurlhttps).append('\'').append(", connectiontype='");
            builder.append(connectiontype).append('\'').append(", convflow='");
            builder.append(convflow).append('\'').append(", countries='");
            builder.append(countries).append('\'').append(", creatives=");
            builder.append(creatives);
            builder.append(", description='");
            builder.append(description).append('\'').append(", devicetype='");
            builder.append(devicetype).append('\'').append(", enforcedv='");
            builder.append(enforcedv).append('\'').append(", icon='");
            builder.append(icon).append('\'').append(", incent='");
            builder.append(incent).append('\'').append(", market='");
            builder.append(market).append('\'').append(", minosv='");
            builder.append(minosv).append('\'').append(", os='");
            builder.append(os).append('\'').append(", payout='");
            builder.append(payout).append('\'').append(", pkgid='");
            builder.append(pkgid).append('\'').append(", pkgname='");
            builder.append(pkgname).append('\'').append(", title='");
            builder.append(title).append('\'').append(", call_to_action='");
            return builder.append(call_to_action).append('\'').append('}').toString();
        }

        /**
         * 素材图片
         */
        @Keep
        public static class Creatives {
            /**
             * Each list holds picture strings for one pixel size. Gson fills it from the key in
             * the annotation, because a Java field name cannot start with a digit.
             */
            @SerializedName("1024x768")
            private List<String> pic_1024x768;
            @SerializedName("1280x720")
            private List<String> pic_1280x720;
            @SerializedName("160x600")
            private List<String> pic_160x600;
            /**
             * Of these sizes, only 300x250, 320x480 and 320x50 are read by the toSimple methods
             * here; 300x250 serves all three formats.
             */
            @SerializedName("300x250")
            private List<String> pic_300x250;
            @SerializedName("320x480")
            private List<String> pic_320x480;
            @SerializedName("320x50")
            private List<String> pic_320x50;
            @SerializedName("480x320")
            private List<String> pic_480x320;
            @SerializedName("728x90")
            private List<String> pic_728x90;
            @SerializedName("768x1024")
            private List<String> pic_768x1024;

            public List<String> getPic_1024x768() {
                return pic_1024x768;
            }

            public List<String> getPic_1280x720() {
                return pic_1280x720;
            }

            public List<String> getPic_160x600() {
                return pic_160x600;
            }

            public List<String> getPic_300x250() {
                return pic_300x250;
            }

            public List<String> getPic_320x480() {
                return pic_320x480;
            }

            public List<String> getPic_320x50() {
                return pic_320x50;
            }

            public List<String> getPic_480x320() {
                return pic_480x320;
            }

            public List<String> getPic_728x90() {
                return pic_728x90;
            }

            public List<String> getPic_768x1024() {
                return pic_768x1024;
            }

            public void setPic_1024x768(List<String> pic_1024x768) {
                this.pic_1024x768 = pic_1024x768;
            }

            public void setPic_1280x720(List<String> pic_1280x720) {
                this.pic_1280x720 = pic_1280x720;
            }

            public void setPic_160x600(List<String> pic_160x600) {
                this.pic_160x600 = pic_160x600;
            }

            public void setPic_300x250(List<String> pic_300x250) {
                this.pic_300x250 = pic_300x250;
            }

            public void setPic_320x480(List<String> pic_320x480) {
                this.pic_320x480 = pic_320x480;
            }

            public void setPic_320x50(List<String> pic_320x50) {
                this.pic_320x50 = pic_320x50;
            }

            public void setPic_480x320(List<String> pic_480x320) {
                this.pic_480x320 = pic_480x320;
            }

            public void setPic_728x90(List<String> pic_728x90) {
                this.pic_728x90 = pic_728x90;
            }

            public void setPic_768x1024(List<String> pic_768x1024) {
                this.pic_768x1024 = pic_768x1024;
            }

            @Override
            public String toString() {
                // Lists print through List.toString, and a size that was never set prints as null.
                StringBuilder builder = new StringBuilder("Creatives{pic_1024x768=");
                builder.append(pic_1024x768).append(", pic_1280x720=").append(pic_1280x720);
                builder.append(", pic_160x600=").append(pic_160x600).append(", pic_300x250=").append(pic_300x250);
                builder.append(", pic_320x480=").append(pic_320x480).append(", pic_320x50=").append(pic_320x50);
                builder.append(", pic_480x320=").append(pic_480x320).append(", pic_728x90=").append(pic_728x90);
                builder.append(", pic_768x1024=");
                return builder.append(pic_768x1024).append('}').toString();
            }
        }
    }

}
