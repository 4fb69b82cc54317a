/*
 * Turns a StorageInfo into a directory row at the volume's path, with size and time zero; its
 * second line shows the path.
 */
package app.model

import model.StorageInfo

/** The select-all handler's name for the rows it skips: the storage volumes. */
typealias NonSelectableItem = StorageItem

/** A storage volume listed at "/": browsed into like a folder, never selected. */
class StorageItem(label: String, storage: StorageInfo) : DirectoryItem(label, storage.path, 0L, 0L) {

    override fun getDetails(): String = path
}
