/*
 * Holds a timestamp with x, y and z float values. Gson maps these under the names timestamp, x, y
 * and z, and Android moves them through Parcels. The private fields have no setters, so values are
 * set only by the two constructors.
 */
package com.lannono.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class build implements Parcelable {

    
    @Expose
    @SerializedName("timestamp")
    private long mTimestamp;

    
    @Expose
    @SerializedName("x")
    private float mX;

    
    @Expose
    @SerializedName("y")
    private float mY;

    
    @Expose
    @SerializedName("z")
    private float mZ;

    @Override
    @NonNull
    public String toString() {
        // Appends the timestamp, x, y and z in field order and ends with a closing brace.
        return new StringBuilder("").append(mTimestamp).append("").append(mX)
                .append("").append(mY).append("").append(mZ).append('}')
                .toString();
    }

    
    @Override
    public int describeContents() {
        return 0;
    }

    
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order long, float, float, float must match the reads in the Parcel
        // constructor, or values land in the wrong fields.
        dest.writeLong(this.mTimestamp);
        dest.writeFloat(this.mX);
        dest.writeFloat(this.mY);
        dest.writeFloat(this.mZ);
    }

    public build(long timestamp, float x, float y, float z) {
        this.mTimestamp = timestamp;
        this.mX = x;
        this.mY = y;
        this.mZ = z;
    }

    private build(Parcel in) {

        this.mTimestamp = in.readLong();
        this.mX = in.readFloat();
        this.mY = in.readFloat();
        this.mZ = in.readFloat();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the private constructor and
     * to allocate typed arrays.
     */
    public static final Creator<build> CREATOR = new Creator<build>() {

        @Override
        public build createFromParcel(Parcel source) {
            return new build(source);
        }

        @Override
        public build[] newArray(int size) {
            return new build[size];
        }
    };
}
