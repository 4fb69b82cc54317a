/*
 * Nullable width and height of an image, compared and hashed by value.
 */
package app.filelist;

public final class ImageMetaData {
    public final Integer height;
    public final Integer width;

    public ImageMetaData(Integer width, Integer height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageMetaData)) {
            return false;
        }
        ImageMetaData imageMetaData = (ImageMetaData) other;
        // Null-safe on both fields, so two instances with unknown sizes are equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.width, imageMetaData.width) && kotlin.jvm.internal.Intrinsics.areEqual(this.height, imageMetaData.height);
    }

    @Override
    public final int hashCode() {
        Integer num = this.width;
        // Width is multiplied by 31 before height is added, so ImageMetaData(2, 3) hashes to 65
        // and ImageMetaData(3, 2) to 95; nulls count as 0.
        int iHashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.height;
        return iHashCode + (num2 != null ? num2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ImageMetaData(width=" + this.width + ", height=" + this.height + ")";
    }
}
