/*
 * Looks up resource ids by name and type in the application's own package through getIdentifier,
 * with one wrapper per resource type. setApplication must be called before any getter, since get
 * reads that static field. getIdentifier returns 0 when nothing matches the name and type.
 */
package com.bribevo.protocol;

import android.app.Application;

public class ResUtils {

    private static Application application;

    private static int get(String resName, String resType){
        String pkg = application.getPackageName();
        // The package name comes from the application, so only this app's resources are searched.
        return application.getResources().getIdentifier(resName, resType,pkg);
    }

    public static void setApplication(Application application) {
        ResUtils.application = application;
    }

    public static int getColor(String resId){
        return get(resId, "color");
    }

    public static int getDimen(String resId){
        return get(resId, "dimen");
    }

    public static int getDrawable(String resId){
        return get(resId, "drawable");
    }

    public static int getId(String resId){
        return get(resId, "id");
    }

    public static int getLayout(String resId){
        return get(resId, "layout");
    }

    public static int getString(String resId){
        return get(resId, "string");
    }

    public static int getStyle(String resId){
        return get(resId, "style");
    }
}
