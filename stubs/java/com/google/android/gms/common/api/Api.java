package com.google.android.gms.common.api;

/** Stand-in for Play services' Api: names a service a GoogleApiClient is built with (the Play services app can't be had here). */
public final class Api {
}
