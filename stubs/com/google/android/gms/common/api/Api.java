/*
 * Stand-in for Google Play services' API token that a client is built with.
 */
package com.google.android.gms.common.api;

public final class Api {
}
