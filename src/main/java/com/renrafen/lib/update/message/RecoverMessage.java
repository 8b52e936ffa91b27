/*
 * Carries the text, image, links and package name of one message, built step by step through the
 * nested Builder and passed between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must keep the same field order: seven strings, then the bitmap. Getters turn null
 * or empty strings into "". getId hashes the raw fields into an MD5 hex string that can identify
 * the message, and hadRecover compares the stored package with the running app.
 */
package com.renrafen.lib.update.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Keep
public class RecoverMessage implements Parcelable {
    private String title;
    private String info;
    private String imgUrl;
    private Bitmap imgBitmap;
    private String actionText;
    private String downloadUrl;
    private String gpUrl;
    private String recoverPkg;

    private RecoverMessage() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so swapping either side alone would load
     * each value into the wrong field.
     */
    private RecoverMessage(Parcel in) {
        title = in.readString();
        info = in.readString();
        imgUrl = in.readString();
        actionText = in.readString();
        downloadUrl = in.readString();
        gpUrl = in.readString();
        recoverPkg = in.readString();
        imgBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<RecoverMessage> CREATOR = new Creator<RecoverMessage>() {
        @Override
        public RecoverMessage createFromParcel(Parcel in) {
            return new RecoverMessage(in);
        }

        @Override
        public RecoverMessage[] newArray(int size) {
            return new RecoverMessage[size];
        }
    };

    public String getActionText() {
        return TextUtils.isEmpty(actionText) ? "" : actionText;
    }

    public String getDownloadUrl() {
        return TextUtils.isEmpty(downloadUrl) ? "" : downloadUrl;
    }

    public String getGpUrl() {
        return TextUtils.isEmpty(gpUrl) ? "" : gpUrl;
    }

    /**
     * Uses the raw fields, so a null one adds the text "null", and joins them with no separator;
     * the bitmap is not included. Equal field text always yields the same id.
     */
    public String getId() {
        return stringToMD5(title + info + imgUrl + actionText + recoverPkg + downloadUrl + gpUrl);
    }

    public Bitmap getImgBitmap() {
        return imgBitmap;
    }

    public String getImgUrl() {
        return TextUtils.isEmpty(imgUrl) ? "" : imgUrl;
    }

    public String getInfo() {
        return TextUtils.isEmpty(info) ? "" : info;
    }

    public String getRecoverPkg() {
        return TextUtils.isEmpty(recoverPkg) ? "" : recoverPkg;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * True only when recoverPkg is non-empty and differs from this app's package name. An empty
     * recoverPkg returns false before context is touched, so context is read only in the other
     * case.
     */
    public boolean hadRecover(Context context) {
        return !TextUtils.isEmpty(recoverPkg) && !TextUtils.equals(context.getPackageName(), recoverPkg);
    }


    public static class Builder {

        /**
         * The builder holds one message and build returns that same instance each time, so setters
         * called after build still change the message already returned.
         */
        private RecoverMessage mRecoverMessage = new RecoverMessage();

        public RecoverMessage build() {
            return mRecoverMessage;
        }

        public Builder setAction(String action) {
            this.mRecoverMessage.actionText = action;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.mRecoverMessage.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setGpUrl(String gpUrl) {
            this.mRecoverMessage.gpUrl = gpUrl;
            return this;
        }

        public Builder setImgBitmap(Bitmap imgBitmap) {
            this.mRecoverMessage.imgBitmap = imgBitmap;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            this.mRecoverMessage.imgUrl = imgUrl;
            return this;
        }

        public Builder setInfo(String info) {
            this.mRecoverMessage.info = info;
            return this;
        }

        public Builder setRecoverPkg(String recoverPkg) {
            this.mRecoverMessage.recoverPkg = recoverPkg;
            return this;
        }

        public Builder setTitle(String title) {
            this.mRecoverMessage.title = title;
            return this;
        }
    }


    /**
     * Returns the lower-case hex of the MD5 digest, 32 characters for its 16 bytes. If MD5 or
     * UTF-8 is unavailable, it prints the stack trace and returns the input text unchanged.
     */
    private static String stringToMD5(String text) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return text;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text;
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Pads bytes below 0x10 to two digits, e.g. 0x0A gives "0a" rather than "a", keeping
            // every byte two characters wide.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(info);
        dest.writeString(imgUrl);
        dest.writeString(actionText);
        dest.writeString(downloadUrl);
        dest.writeString(gpUrl);
        dest.writeString(recoverPkg);
        // The bitmap goes last, matching the readParcelable call at the end of the parcel
        // constructor.
        dest.writeParcelable(imgBitmap, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
