/*
 * Value holder pairing a package name with an optional drawable, with equality, hashing and text
 * built from both fields. packageName must be non-null because equals and hashCode call methods on
 * it, while drawable may be null.
 */
package app.filelist;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ApkMetaData {
    public final String packageName;
    public final Drawable drawable;

    public ApkMetaData(String packageName, Drawable drawable) {
        this.packageName = packageName;
        this.drawable = drawable;
    }

    @Override
    public final boolean equals(Object obj) {
        ApkMetaData apkMetaData;
        if (this == obj) {
            return true;
        }
        if (obj instanceof ApkMetaData) {
            apkMetaData = (ApkMetaData) obj;
        } else {
            return false;
        }
        // Intrinsics.areEqual treats two null drawables as equal and otherwise calls equals.
        if (this.packageName.equals(apkMetaData.packageName) && Intrinsics.areEqual(this.drawable, apkMetaData.drawable)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.packageName.hashCode() * 31;
        Drawable drawable2 = this.drawable;
        int drawableHash;
        if (drawable2 == null) {
            drawableHash = 0;
        } else {
            drawableHash = drawable2.hashCode();
        }
        // Long.hashCode(0L) is 0, so the result is (h*31 + d)*31; with a null drawable and package
        // hash h this gives 961h.
        return Long.hashCode(0L) + ((hashCode + drawableHash) * 31);
    }

    @Override
    public final String toString() {
        String str;
        String str2 = this.packageName;
        str = "null";
        Drawable drawable2 = this.drawable;
        if (drawable2 != null) {
            str = drawable2.toString();
        }
        // networkBytes is printed as a fixed 0.
        return "ApkMetaData(packageName=" + str2 + ", drawable=" + str + ", networkBytes=0)";
    }
}
