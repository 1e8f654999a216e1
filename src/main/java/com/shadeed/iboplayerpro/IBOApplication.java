/*
 * The splash screen sets the device record here; it is null until then, and null again after a
 * failed lookup.
 */
package com.shadeed.iboplayerpro;

import android.app.Application;

import com.shadeed.iboplayerpro.models.IboOldUserInfoModel;

public class IBOApplication extends Application {

    public static IboOldUserInfoModel oldUserInfo;
}
