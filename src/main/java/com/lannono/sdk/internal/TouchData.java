/*
 * Holds one touch sample: timestamp, position, contact ellipse axes, size and its order within the
 * stream. Gson serializes it through the exposed field names, and it travels between Android
 * components as a Parcelable. Only x and y are mutable, and the copy constructor produces the same
 * sample at new coordinates. Writing to and reading from a Parcel must follow one field order,
 * with minor axis before major axis and touch order last.
 */
package com.lannono.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TouchData implements Parcelable {

    @Expose
    @SerializedName("timestamp")
    private final long mTimestamp;

    @Expose
    @SerializedName("touchOrder")
    private final int mTouchOrder;

    @Expose
    @SerializedName("x")
    float mX;
    @Expose
    @SerializedName("y")
    float mY;

    @Expose
    @SerializedName("majorAxis")
    private float mMajorAxis;

    @Expose
    @SerializedName("minorAxis")
    private float mMinorAxis;

    @Expose
    @SerializedName("size")
    private float mSize;

    /**
     * Android's Parcelable machinery rebuilds instances through this creator, which delegates to
     * the private Parcel constructor.
     */
    public static final Creator<TouchData> CREATOR = new Creator<TouchData>() {
        @Override
        public final TouchData createFromParcel(Parcel in) {
            return new TouchData(in);
        }

        @Override
        public final TouchData[] newArray(int size) {
            return new TouchData[size];
        }
    };

    @Override
    public final int describeContents() {
        // The sample writes no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public final String toString() {
        return "TouchData{" +
                "mTimestamp=" + mTimestamp +
                ", mTouchOrder=" + mTouchOrder +
                ", mX=" + mX +
                ", mY=" + mY +
                ", mMajorAxis=" + mMajorAxis +
                ", mMinorAxis=" + mMinorAxis +
                ", mSize=" + mSize +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order is timestamp, x, y, minor axis, major axis, size, then order. The Parcel
        // constructor reads in exactly this sequence, so changing one side without the other
        // scrambles the fields.
        dest.writeLong(mTimestamp);
        dest.writeFloat(mX);
        dest.writeFloat(mY);
        dest.writeFloat(mMinorAxis);
        dest.writeFloat(mMajorAxis);
        dest.writeFloat(mSize);
        dest.writeInt(mTouchOrder);
    }

    /**
     * The boxed Float arguments are unboxed on assignment, so a null x, y, axis or size throws
     * NullPointerException.
     */
    TouchData(
            long timestamp, Float x, Float y, Float majorAxis, Float minorAxis, Float size, int orderInStream) {
        mTimestamp = timestamp;
        mTouchOrder = orderInStream;
        mX = x;
        mY = y;
        mMajorAxis = majorAxis;
        mMinorAxis = minorAxis;
        mSize = size;
    }

    /**
     * Keeps every field of the source except x and y, which come from the arguments.
     */
    TouchData(@NonNull TouchData touchData, float x, float y){
        this.mTimestamp = touchData.mTimestamp;
        this.mTouchOrder = touchData.mTouchOrder;
        this.mX = x;
        this.mY = y;
        this.mMajorAxis = touchData.mMajorAxis;
        this.mMinorAxis = touchData.mMinorAxis;
        this.mSize = touchData.mSize;
    }

    /**
     * Reads in writeToParcel's order. The final timestamp and touch order can only be assigned
     * here because this is a constructor.
     */
    private TouchData(Parcel in) {
        mTimestamp = in.readLong();
        mX = in.readFloat();
        mY = in.readFloat();
        mMinorAxis = in.readFloat();
        mMajorAxis = in.readFloat();
        mSize = in.readFloat();
        mTouchOrder = in.readInt();
    }

    /**
     * An immutable holder of four ints. It also carries a static, periodically refreshed
     * total-memory cache with its own counter.
     */
    final static class Quadruple {

        public static int callCount;

        public static int cachedTotalMemory;

        final int first;
        final int second;
        final int third;
        final int fourth;

        Quadruple(int f, int s, int t, int fo) {
            first = f;
            second = s;
            third = t;
            fourth = fo;
        }

        // The total memory is only re-read once every 9124946 calls.
        public static int nextTotalMemory() {
            int currentCall = callCount;
            int currentReset = currentCall % 9124946;
            callCount = currentCall + 1;
            if (currentReset == 0) {
                // The byte count is cast to int, so heaps larger than Integer.MAX_VALUE yield a
                // wrapped value.
                cachedTotalMemory = (int) Runtime.getRuntime().totalMemory();
                return cachedTotalMemory;
            } else {
                return cachedTotalMemory;
            }
        }
    }

}
