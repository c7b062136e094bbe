/*
 * Immutable record of one keystroke (timestamp, touch order, text length, cursor position) that
 * Gson can serialize through its exposed fields and that Android can pass between components as a
 * Parcelable. The Parcel constructor and CREATOR rebuild an instance by reading the fields back in
 * the order writeToParcel writes them.
 */
package com.lannono.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KeystrokeData implements Parcelable {

    @Expose
    @SerializedName("timestamp")
    private final long mTimestamp;

    @Expose
    @SerializedName("touchOrder")
    private final int mTouchOrder;

    @Expose
    @SerializedName("textLength")
    private final int mTextLength;

    @Expose
    @SerializedName("cursorPosition")
    private final int mCursorPosition;

    public KeystrokeData(long timestamp, int touchOrder, int textLength, int cursorPosition) {

        mTimestamp = timestamp;
        mTouchOrder = touchOrder;
        mTextLength = textLength;
        mCursorPosition = cursorPosition;
    }

    @NonNull
    @Override
    public final String toString() {

        return "KeystrokeData{" +
                "mTimestamp=" + mTimestamp +
                ", mTouchOrder=" + mTouchOrder +
                ", mTextLength=" + mTextLength +
                ", mCursorPosition=" + mCursorPosition +
                '}';
    }

    // Parcelable implementation

    @Override
    public final int describeContents() {

        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        // The order long, int, int, int must match the reads in the Parcel constructor; a Parcel
        // stores values by position, so reordering only one side would shift every field.
        dest.writeLong(mTimestamp);
        dest.writeInt(mTouchOrder);
        dest.writeInt(mTextLength);
        dest.writeInt(mCursorPosition);
    }

    protected KeystrokeData(Parcel in) {

        mTimestamp = in.readLong();
        mTouchOrder = in.readInt();
        mTextLength = in.readInt();
        mCursorPosition = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<KeystrokeData> CREATOR = new Creator<KeystrokeData>() {
        @Override
        public KeystrokeData createFromParcel(Parcel in) {
            return new KeystrokeData(in);
        }

        @Override
        public KeystrokeData[] newArray(int size) {
            // Used when a Parcel reads an array of these objects; every slot starts as null.
            return new KeystrokeData[size];
        }
    };
}
