/*
 * Builds an Intent aimed at an Activity class and keeps the starting Context, the target class and
 * an extras Bundle as fields, so a caller can set up a jump and its parameters in one step. The
 * two-argument constructor sets the component through Intent and stores source and target. The
 * three-argument constructor also stores the bundle and copies it into the Intent's extras.
 * Parceling writes only the target class and the bundle, and the Parcel constructor reads them
 * back in that order, so the source Context is null afterwards.
 */
package com.jalnorex.zcommon.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扩展的Intent类，用以支持Intent的序列化可以跨进程传递
 *
 */
public class IntentBase extends Intent implements Parcelable {

    /**
     * 应用场景： 在某个Activity中触发跳转动作需要自行获取Context对象，跳转到指定Activity，并对相应参数进行传递
     */

    private Context sourceActivity;
    /**
     * The constructor also passes this to Intent as the component. The setter below only changes
     * this field and leaves the component as it was.
     */
    private Class<?> targetActivity;

    /**
     * Only the constructor copies this into the Intent's extras. setBundle(Bundle) replaces the
     * field without calling putExtras.
     */
    private Bundle bundle;

    public IntentBase(Context sourceActivity, Class<?> targetActivity, Bundle bundle) {
        this(sourceActivity, targetActivity);
        this.bundle = bundle;
        // Must run after the field is assigned, because the private setBundle() reads this.bundle.
        setBundle();

    }

    public IntentBase(Context sourceActivity, Class<?> targetActivity) {
        super(sourceActivity, targetActivity);
        this.sourceActivity = sourceActivity;
        this.targetActivity = targetActivity;

    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Context getSourceActivity() {
        return sourceActivity;
    }

    public void setSourceActivity(Context sourceActivity) {
        this.sourceActivity = sourceActivity;
    }

    public Class<?> getTargetActivity() {
        return targetActivity;
    }

    public void setTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
    }

    private void setBundle() {
        this.putExtras(this.bundle);
    }

    /**
     * Parcel readers use this to rebuild instances through the Parcel constructor below.
     */
    public static final Parcelable.Creator<IntentBase> CREATOR = new Parcelable.Creator<IntentBase>() {

        public IntentBase createFromParcel(Parcel in) {
            return new IntentBase(in);
        }

        public IntentBase[] newArray(int size) {
            return new IntentBase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (source, target, bundle) must match the read order in the Parcel
        // constructor. A Context cannot be parceled, so null is written in the source slot.
        dest.writeValue(null);
        dest.writeValue(this.targetActivity);
        dest.writeBundle(this.bundle);
    }

    public IntentBase(Parcel in) {
        // Reads the slot that writeToParcel filled with null, so sourceActivity is null here.
        this.sourceActivity = (Context) in.readValue(Context.class.getClassLoader());
        // Context's class loader is used to resolve the class value that writeToParcel wrote with
        // writeValue.
        this.targetActivity = (Class<?>) in.readValue(Context.class.getClassLoader());
        this.bundle = in.readBundle();
    }

}
