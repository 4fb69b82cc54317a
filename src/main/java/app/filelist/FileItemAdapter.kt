/*
 * Adapts the fragment's category list into rows, one per category. The row count and each bound
 * item are read from the fragment's categories on every call. Binding sets every visible property
 * of a row, including its icon tint, description, click handler and progress, so a recycled holder
 * never shows values from its previous category.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listeners.ClickDispatcher
import com.welrilio.filemgr.R
import com.welrilio.filemgr.pages.ui.files.FilesFragment
import com.welrilio.filemgr.pages.ui.media_tile.MediaTypeView
import parcel.DrawableUtils
import androidx.recyclerview.widget.RecyclerView

class FileItemAdapter(private val fileTypesFragment: FilesFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The count reflects the list's current size on each call, so changes to categories show
        // only once the adapter is notified.
        return fileTypesFragment.categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds MediaTypeViewHolder.
        val mediaHolder = holder as MediaTypeViewHolder
        val category = fileTypesFragment.categories[position]
        val fragment = mediaHolder.fragment
        // Throws if the icon resource cannot be loaded.
        val drawable = DrawableUtils.getDrawable(fragment.requireContext(), category.iconRes)!!
        val mediaTypeView = mediaHolder.mediaTypeView
        val iconView = mediaTypeView.iconView
        iconView.setImageDrawable(drawable)
        // -1 means the icon keeps its own colours
        val colorRes = category.colorRes
        if (colorRes != -1) {
            iconView.setColorFilter(mediaTypeView.context.getColor(colorRes))
        } else {
            // Clearing is needed because a recycled view may still carry another category's tint.
            iconView.clearColorFilter()
        }
        mediaTypeView.setTitle(fragment.requireContext().getString(category.titleRes))
        val descriptionRes = category.descriptionRes
        // 0 means the category has no description. Both branches set an empty string when none is
        // shown, so old text is overwritten.
        if (descriptionRes != 0) {
            var description = ""
            if (fragment.showsDescriptions()) {
                description = fragment.requireContext().getString(descriptionRes)
            }
            mediaTypeView.setDescription(description)
        } else {
            mediaTypeView.setDescription("")
        }
        mediaTypeView.tag = position
        // A new listener carrying this category is set on every bind, replacing the one from the
        // holder's previous position.
        mediaTypeView.setOnClickListener(ClickDispatcher(12, category))
        val progress = category.adapterItemAction
        // Without one the summary and bar are cleared, so a reused holder never keeps an old one.
        mediaTypeView.setProgress(progress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MediaTypeViewHolder(
            fileTypesFragment,
            LayoutInflater.from(fileTypesFragment.requireContext())
                .inflate(R.layout.row_files_categories, parent, false) as MediaTypeView
        )
    }


}
