/*
 * Request body for the update check; Gson serializes it as a single version field.
 */
package com.shadeed.iboplayerpro.models;

public final class IboUpdatePostBody {

    public final String version = "1.0.0";
}
