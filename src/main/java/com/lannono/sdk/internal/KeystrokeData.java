package com.lannono.sdk.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import y2.a_2;
import y2.c_2;

public final class KeystrokeData implements Parcelable {

    @a_2
    @c_2("timestamp")
    private final long mTimestamp;

    @a_2
    @c_2("touchOrder")
    private final int mTouchOrder;

    @a_2
    @c_2("textLength")
    private final int mTextLength;

    @a_2
    @c_2("cursorPosition")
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

        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {

        // The write order must match the reads in KeystrokeData(Parcel): one long, then three ints
        // in this same sequence.
        dest.writeLong(mTimestamp);
        dest.writeInt(mTouchOrder);
        dest.writeInt(mTextLength);
        dest.writeInt(mCursorPosition);
    }

    /**
     * Reads in exactly the order writeToParcel wrote the fields.
     */
    protected KeystrokeData(Parcel in) {

        mTimestamp = in.readLong();
        mTouchOrder = in.readInt();
        mTextLength = in.readInt();
        mCursorPosition = in.readInt();
    }

    public static final Creator<KeystrokeData> CREATOR = new Creator<KeystrokeData>() {
        @Override
        public KeystrokeData createFromParcel(Parcel in) {
            return new KeystrokeData(in);
        }

        @Override
        public KeystrokeData[] newArray(int size) {
            return new KeystrokeData[size];
        }
    };
}
