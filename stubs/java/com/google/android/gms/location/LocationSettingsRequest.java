package com.google.android.gms.location;

/** Stand-in for Play services' LocationSettingsRequest; the check here needs only a provider on, so it carries nothing (the Play services app can't be had here). */
public final class LocationSettingsRequest {
    private LocationSettingsRequest() {
    }

    public static final class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
