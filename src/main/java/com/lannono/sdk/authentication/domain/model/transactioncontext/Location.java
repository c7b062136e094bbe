/*
 * Holds a geographic position: coordinates, address parts, free-form extra context and a
 * timestamp, as a JsonModel whose fields map to JSON keys through their SerializedName
 * annotations. Instances come only from Builder, since the constructor is private; the builder
 * collects values through chained setters, and build passes them into a new Location. No setters
 * exist after construction, so the only later change possible is through the context map, which is
 * kept by reference.
 */
package com.lannono.sdk.authentication.domain.model.transactioncontext;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents location information.
 */
public class Location implements JsonModel {

    /**
     * The latitude of the location.
     */
    @Expose
    @SerializedName("latitude")
    private double mLatitude;

    /**
     * The longitude of the location.
     */
    @Expose
    @SerializedName("longitude")
    private double mLongitude;

    /**
     * The country code of the location.
     */
    @Expose
    @SerializedName("countryCode")
    private String mCountryCode;

    /**
     * The country name of the location.
     */
    @Expose
    @SerializedName("country")
    private String mCountry;

    /**
     * The city name of the location.
     */
    @Expose
    @SerializedName("city")
    private String mCity;

    /**
     * The region name of the location.
     */
    @Expose
    @SerializedName("region")
    private String mRegion;

    /**
     * The post code of the location.
     */
    @Expose
    @SerializedName("postCode")
    private String mPostCode;

    /**
     * The additional location context.
     */
    @Expose
    @SerializedName("additionalLocationContext")
    private Map<String, String> mAdditionalLocationContext;

    /**
     * Serialized under the key timestamp; its unit is whatever the caller passes to setTimestamp,
     * and it is 0 when the builder never set it.
     */
    @Expose
    @SerializedName("timestamp")
    private long mTimestamp;

    /**
     * Takes nine positional arguments; the two doubles and the several Strings must line up with
     * build's call, because a swapped pair of same-typed values would still compile.
     */
    private Location(double latitude, double longitude, String countryCode, String country, String city, String region, String postCode, Map<String, String> additionalLocationContext, long timestamp) {
        mLatitude = latitude;
        mLongitude = longitude;
        mCountryCode = countryCode;
        mCountry = country;
        mCity = city;
        mRegion = region;
        mPostCode = postCode;
        mAdditionalLocationContext = additionalLocationContext;
        mTimestamp = timestamp;
    }

    public Map<String, String> getAdditionalLocationContext() {
        return mAdditionalLocationContext;
    }

    public String getCity() {
        return mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    /**
     * Returns 0.0 when setLatitude was never called, which cannot be told apart from a real
     * position on the equator.
     */
    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getPostCode() {
        return mPostCode;
    }

    public String getRegion() {
        return mRegion;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Location builder static inner class.
     */
    public static final class Builder {
        private double mLatitude;
        private double mLongitude;
        private String mCountryCode;
        private String mCountry;
        private String mCity;
        private String mRegion;
        private String mPostCode;
        private Map<String, String> mAdditionalLocationContext;
        private long mTimestamp;

        /**
         * A new builder starts with zero coordinates and timestamp, and null for every String and
         * the map.
         */
        public Builder() {
        }

        /**
         * Can be called more than once; each call makes a separate Location from the current
         * values, and all of them get the same map reference.
         */
        public final Location build() {
            return new Location(mLatitude, mLongitude, mCountryCode, mCountry, mCity, mRegion, mPostCode, mAdditionalLocationContext, mTimestamp);
        }

        /**
         * Keeps the caller's map reference rather than a copy, so entries added afterwards also
         * appear in any Location built from it.
         */
        public final Builder setAdditionalLocationContext(final Map<String, String> additionalLocationContext) {
            mAdditionalLocationContext = additionalLocationContext;
            return this;
        }

        public final Builder setCity(final String city) {
            mCity = city;
            return this;
        }

        public final Builder setCountry(final String country) {
            mCountry = country;
            return this;
        }

        public final Builder setCountryCode(final String countryCode) {
            mCountryCode = countryCode;
            return this;
        }

        public final Builder setLatitude(final double latitude) {
            mLatitude = latitude;
            return this;
        }

        public final Builder setLongitude(final double longitude) {
            mLongitude = longitude;
            return this;
        }

        public final Builder setPostCode(final String postCode) {
            mPostCode = postCode;
            return this;
        }

        public final Builder setRegion(final String region) {
            mRegion = region;
            return this;
        }

        public final Builder setTimestamp(final long timestamp) {
            mTimestamp = timestamp;
            return this;
        }
    }
}
