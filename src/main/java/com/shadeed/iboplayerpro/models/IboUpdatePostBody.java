package com.shadeed.iboplayerpro.models;

public final class IboUpdatePostBody {

    // The app's version
    public final String version = "1.0.0";
}
