package app.model;

import model.StorageInfo;

/** A storage volume listed at "/": browsed into like a folder, never selected. */
public final class StorageItem extends DirectoryItem {

    public StorageItem(String label, StorageInfo storage) {
        super(label, storage.path, 0L, 0L);
    }

    @Override
    public String getDetails() {
        return path;
    }
}
