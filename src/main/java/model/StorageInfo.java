/*
 * A mutable record filled field by field, with toString printing every field. Unset fields keep
 * Java defaults: a null path, false flags and zero sizes.
 */
package model;

/** One mounted storage volume as the file explorer lists it at "/". */
public final class StorageInfo {
    public String path;
    public boolean isPrimary;
    public boolean isRemovable;
    public boolean isEmulated;
    public long totalSpace;
    public long freeSpace;

    @Override
    public String toString() {
        return "StorageInfo(path=" + path + ", isPrimary=" + isPrimary + ", isRemovable=" + isRemovable
                + ", isEmulated=" + isEmulated + ", totalSpace=" + totalSpace + ", freeSpace=" + freeSpace + ")";
    }
}
