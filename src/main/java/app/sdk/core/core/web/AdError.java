/*
 * Holds the settings for one web page or ad view as public fields and carries them between
 * components as a Parcelable. The no-argument constructor fills in defaults, and callers then set
 * fields directly. writeToParcel and the Parcel constructor serialize and restore every field in
 * the same fixed sequence. CREATOR lets Android rebuild instances from an Intent extra or Bundle.
 */
package app.sdk.core.core.web;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AdError implements Parcelable {
    /**
     * Android calls this to rebuild objects read from a Parcel, and newArray sizes arrays for
     * typed array reads.
     */
    public static final Parcelable.Creator<AdError> CREATOR = new Parcelable.Creator<AdError>() {
        @Override //  android.os.Parcelable.Creator
        public AdError createFromParcel(Parcel parcel) {
            return new AdError(parcel);
        }

        @Override //  android.os.Parcelable.Creator
        public AdError[] newArray(int size) {
            return new AdError[size];
        }
    };
    public String adInfo;
    public String cacheCallback;
    public int classRef01;
    public int classRef02;
    public int classRef04;
    public int classRef06;
    public int classRef07;
    public Bitmap bitmap;
    public String classRef11;
    public String url;
    public String classRef13;
    public String classRef14;
    public String message;
    public int option;

    /**
     * Defaults: classRef01, classRef04, classRef06 and option start at 1, and classRef02 and
     * classRef07 at 0; classRef13 is never assigned here and so stays null.
     */
    public AdError() {
        this.cacheCallback = HexDecryptUtils.decrypt(new byte[]{23}, 39);
        this.classRef02 = 0;
        this.classRef01 = 1;
        this.classRef07 = 0;
        this.classRef06 = 1;
        this.classRef04 = 1;
        this.adInfo = Base64DecryptUtils.decrypt(new byte[]{}, 172);
        this.message = "";
        this.classRef11 = "";
        this.url = null;
        this.bitmap = null;
        this.classRef14 = null;
        this.option = 1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so changing one side without the other shifts every later value, for example an int read
     * where a string was written.
     */
    public AdError(Parcel parcel) {
        this.cacheCallback = parcel.readString();
        this.adInfo = parcel.readString();
        this.classRef02 = parcel.readInt();
        this.classRef01 = parcel.readInt();
        this.classRef07 = parcel.readInt();
        this.classRef04 = parcel.readInt();
        this.classRef06 = parcel.readInt();
        this.message = parcel.readString();
        this.classRef11 = parcel.readString();
        this.url = parcel.readString();
        this.classRef13 = parcel.readString();
        this.classRef14 = parcel.readString();
        // The Bitmap class loader is passed so the parcelled Bitmap can be instantiated, and a
        // null bitmap written by writeParcelable reads back as null.
        this.bitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.option = parcel.readInt();
    }

    @Override //  android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override //  android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.cacheCallback);
        parcel.writeString(this.adInfo);
        parcel.writeInt(this.classRef02);
        parcel.writeInt(this.classRef01);
        parcel.writeInt(this.classRef07);
        parcel.writeInt(this.classRef04);
        parcel.writeInt(this.classRef06);
        parcel.writeString(this.message);
        parcel.writeString(this.classRef11);
        parcel.writeString(this.url);
        parcel.writeString(this.classRef13);
        parcel.writeString(this.classRef14);
        parcel.writeParcelable(this.bitmap, 0);
        parcel.writeInt(this.option);
    }
}
