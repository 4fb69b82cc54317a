/*
 * Binds media files to recycled rows or grid tiles and keeps track of which rows are selected.
 * Each file row builds a Glide request whose placeholder, decode size, corner rounding and padding
 * depend on the media type and on gridMode. It then fills the subtitle and date views according to
 * that type. Subclasses supply items and totalCount. The selection methods flip each
 * AdapterItem.checked flag, keep checkedItems in step with those flags, call notifyItemChanged for
 * the touched positions, and report the selected count and summed size through selectionCallback.
 */
package app.filemgr.media

import com.welrilio.filemgr.R
import app.common.MEDIA_TYPE_APK
import app.common.MEDIA_TYPE_AUDIO
import app.common.MEDIA_TYPE_DOCUMENT
import app.common.MEDIA_TYPE_DOCUMENT_EXCEL
import app.common.MEDIA_TYPE_DOCUMENT_PDF
import app.common.MEDIA_TYPE_DOCUMENT_PPT
import app.common.MEDIA_TYPE_DOCUMENT_TXT
import app.common.MEDIA_TYPE_DOCUMENT_WORD
import app.common.MEDIA_TYPE_IMAGE
import app.common.MEDIA_TYPE_VIDEO
import app.common.MEDIA_TYPE_ZIP
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.explorer.ExplorerClickListener
import app.filelist.FileViewHolder
import app.filelist.MediaPreloader
import app.filelist.PaddingRequestListener
import app.util.AppUtils
import observers.FragmentCallback
import com.welrilio.filemgr.pages.ui.ProcessingProgressView
import app.media.SizeFormatter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import listeners.IndexedClickListener
import parcel.DrawableUtils
import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide

/**
 * 媒体文件列表适配器，负责条目绑定与勾选状态
 */
abstract class AbstractMediaFilesAdapter(
    val activity: FragmentActivity,
    val superPreloader: MediaPreloader,
    val gridMode: Boolean,
    val listener: FragmentCallback?,
    val selectionCallback: Function3<Int, Int, String, Any?>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the same AdapterItem instances found in items, in the order they were selected. Items
     * are appended only when they are unchecked, so an item is never added twice, and uncheckAll
     * empties the list.
     */
    val checkedItems: ArrayList<AdapterItem> = ArrayList()
    abstract val items: List<AdapterItem>

    /**
     * toggleCheckAll compares this with checkedItems.size to decide whether everything is already
     * selected, and the bulk methods pass it as the second argument to selectionCallback.
     */
    abstract val totalCount: Int
    /**
     * Only FileViewHolder rows are filled here, and a row whose mediaFile is null binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileViewHolder) {
            val listItem = items[position]
            listItem.mediaFile?.apply {
                holder.title.text = title
                AppUtils.resetMarqueeAfterDelay(holder.title, 3000)
                AppUtils.resetMarqueeAfterDelay(holder.subtitle, 3000)
                val requestManager = Glide.with(activity)
                // Cancels any load still aimed at this recycled icon, so an older row's image
                // cannot arrive after the new one is set.
                requestManager.clear(holder.icon)
                val mediaType = extraInfo?.mediaType
                val imageLoad =
                    Glide.with(superPreloader.context).asDrawable()
                val audioThumb =
                    extraInfo?.audioMetaData?.albumArt
                val apkFileDrawable = extraInfo?.apkMetaData?.drawable
                // One drawable serves as both placeholder and error image, for example
                // MEDIA_TYPE_DOCUMENT_PDF gives ic_type_pdf, while a null extraInfo or an unlisted
                // type gives explorer_ic_file.
                val fallbackRes = when (extraInfo?.mediaType) {
                    MEDIA_TYPE_IMAGE -> R.drawable.ic_type_image
                    MEDIA_TYPE_AUDIO -> R.drawable.ic_audio_file
                    MEDIA_TYPE_VIDEO -> R.drawable.ic_type_video
                    MEDIA_TYPE_DOCUMENT -> R.drawable.ic_document_file
                    MEDIA_TYPE_DOCUMENT_PDF -> R.drawable.ic_type_pdf
                    MEDIA_TYPE_DOCUMENT_WORD -> R.drawable.ic_type_word
                    MEDIA_TYPE_DOCUMENT_EXCEL -> R.drawable.ic_type_excel
                    MEDIA_TYPE_DOCUMENT_PPT -> R.drawable.ic_type_ppt
                    MEDIA_TYPE_DOCUMENT_TXT -> R.drawable.ic_type_txt
                    MEDIA_TYPE_APK -> R.drawable.ic_apk_file
                    MEDIA_TYPE_ZIP -> R.drawable.ic_type_zip
                    else -> R.drawable.explorer_ic_file
                }

                // 构建请求
                val request = imageLoad
                    .error(fallbackRes)
                    .placeholder(fallbackRes)
                    .load(apkFileDrawable ?: audioThumb ?: path)
                    .let {
                        // 仅对没有封面位图的非 APK 类型限制解码尺寸
                        if (audioThumb == null && mediaType != MEDIA_TYPE_APK) {
                            // In list mode the decode is capped at 100x100 px. In grid mode it is
                            // capped at the tile side, screen width / 3 - 2 * dp(4); with a width
                            // of 1080 and dp(4) = 12 that is 360 - 24 = 336.
                            it.apply(
                                RequestOptions()
                                    .override(
                                        if (!gridMode) 100 else (Resources.getSystem().displayMetrics.widthPixels / 3 - DisplayUtils.dp(
                                            4
                                        ) * 2).toInt(),
                                        if (!gridMode) 100 else (Resources.getSystem().displayMetrics.widthPixels / 3 - DisplayUtils.dp(
                                            4
                                        ) * 2).toInt()
                                    )
                            )
                        } else {
                            // Album art and the APK type are decoded without a size override.
                            it
                        }
                    }
                    .let {
                        // Grid tiles pass 0 for the last two corner radii. List rows and the
                        // APK type use dp(8) for all four.
                        if (gridMode && mediaType != MEDIA_TYPE_APK) {
                            // Glide's GranularRoundedCorners takes topLeft, topRight, bottomRight,
                            // bottomLeft, so a grid tile is rounded only along its top edge.
                            it.clone().transform(
                                CenterCrop(),
                                GranularRoundedCorners(
                                    DisplayUtils.dp(8),
                                    DisplayUtils.dp(8),
                                    0.0f,
                                    0.0f
                                )
                            )
                        } else {
                            // Both branches center-crop first, so the rounding is applied to the
                            // already cropped image.
                            it.clone().transform(
                                CenterCrop(),
                                GranularRoundedCorners(
                                    DisplayUtils.dp(8),
                                    DisplayUtils.dp(8),
                                    DisplayUtils.dp(8),
                                    DisplayUtils.dp(8)
                                )
                            )
                        }

                    }
                    .let {
                        if (gridMode) {
                            // Centers a dp(40) area inside the square tile. With a tile side of
                            // 336 and dp(40) = 120, the padding is (336 - 120) / 2 = 108 on each
                            // side.
                            val padding = ((Resources.getSystem().displayMetrics.widthPixels / 3 - DisplayUtils.dp(
                                4
                            ) * 2).toInt() - DisplayUtils.dp(40).toInt()) / 2
                            holder.icon.setPadding(
                                padding,
                                padding,
                                padding,
                                padding
                            )
                            // An APK icon is fitted inside the view rather than cropped, so the
                            // whole launcher icon stays visible.
                            if (mediaType != MEDIA_TYPE_APK) {
                                holder.icon.scaleType = ImageView.ScaleType.CENTER_CROP
                            } else {
                                holder.icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            }
                        }
                        // The listener receives gridMode, the tile side for both width and height,
                        // and the target ImageView.
                        it.listener(PaddingRequestListener(gridMode,(Resources.getSystem().displayMetrics.widthPixels / 3 - DisplayUtils.dp(
                            4
                        ) * 2).toInt(),(Resources.getSystem().displayMetrics.widthPixels / 3 - DisplayUtils.dp(
                            4
                        ) * 2).toInt(), holder.icon))
                    }
                // Starts the load, which replaces the placeholder once the image or drawable
                // arrives.
                request.into(holder.icon)
                // Set on every bind so that a recycled holder shows this item's selection state
                // and not the previous item's.
                holder.selectIcon.isSelected = listItem.checked
                holder.container.tag = position
                // The long-click listener receives the adapter and the item itself, so it does not
                // need to look up the position.
                holder.container.setOnLongClickListener(RowLongClickListener(this@AbstractMediaFilesAdapter,listItem))
                holder.selectIcon.tag = position
                // Gets the same adapter and item pair as the long-click listener, along with the
                // constant 4.
                holder.selectIcon.setOnClickListener(IndexedClickListener(4, this@AbstractMediaFilesAdapter,listItem))
                // formatDateTime reads date as milliseconds since the epoch, and FORMAT_ABBREV_ALL
                // abbreviates the month and weekday names.
                val fileTime = DateUtils.formatDateTime(
                    activity,
                    date,
                    DateUtils.FORMAT_ABBREV_ALL
                )
                val sizeText = SizeFormatter.format(activity, longSize)
                extraInfo?.let { extra ->
                    when (extra.mediaType) {
                        // Grid image tiles hide the subtitle, so there only the size in the date
                        // view is visible.
                        MEDIA_TYPE_IMAGE -> {
                            holder.subtitle.visibility =
                                if(gridMode) View.GONE else View.VISIBLE
                            holder.subtitle.text = fileTime
                            holder.date.text = sizeText
                        }

                        MEDIA_TYPE_AUDIO -> {
                            // For this type, grid and list mode swap which view shows the duration
                            // and which shows the size; a holder reused from an image or video
                            // tile may have its subtitle hidden.
                            holder.subtitle.visibility = View.VISIBLE
                            // In grid mode the duration goes to the date view and the size to the
                            // subtitle; in list mode the two are the other way round.
                            val time =
                                if(gridMode) holder.date else holder.subtitle
                            val date =
                                if(gridMode) holder.subtitle else holder.date
                            // A missing duration still writes an empty string, which clears text
                            // left over from the row's earlier item.
                            if (extraInfo?.audioMetaData?.duration != null) {
                                time.text =  extraInfo?.audioMetaData?.duration?.let {
                                   DrawableUtils.formatDuration(it.toLong())
                                }
                            }else{
                                time.text = ""
                            }
                            date.text = sizeText

                        }

                        // A video with a duration shows it in the subtitle and its size in the
                        // date view. Without a duration, the subtitle reads "time | size".
                        MEDIA_TYPE_VIDEO -> {
                            if (extraInfo?.videoMetaData?.duration != null) {
                                holder.subtitle.text =  extraInfo?.videoMetaData?.duration?.let {
                                    DrawableUtils.formatDuration(it.toLong())
                                }
                                holder.date.text = sizeText
                            }else{
                                holder.subtitle.text = "$fileTime | $sizeText"
                                // A grid tile hides the subtitle, so its date view keeps the size.
                                holder.date.text = if (gridMode) sizeText else ""
                            }
                            // Like image tiles, grid video tiles hide the subtitle, whereas the
                            // else branch leaves visibility as it was.
                            holder.subtitle.visibility =
                                if(gridMode) View.GONE else View.VISIBLE
                        }

                        else -> {
                            holder.subtitle.text = fileTime
                            holder.date.text = sizeText
                        }
                    }
                }
                // Inside apply, this is the media file, so the click listener gets type 1, the
                // file, the adapter and the AdapterItem.
                holder.container.setOnClickListener(
                    ExplorerClickListener(
                        type = 1,
                        first = this,
                        second = this@AbstractMediaFilesAdapter,
                        third = listItem,
                    )
                )
            }
        }
    }

    /**
     * Handles view types 0, 1, 2 and 4; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view: View = inflater.inflate(if (gridMode) R.layout.item_file_grid else R.layout.item_file_list, parent, false)
                // 网格模式下按屏幕宽度三等分设置条目尺寸
                if(gridMode) {
                    // Width is MATCH_PARENT (-1) and height is the tile side plus dp(48), for
                    // example 336 + 144 = 480. The dp(4) margin on each side matches the 2 * dp(4)
                    // subtracted from the tile side.
                    view.layoutParams = RelativeLayout.LayoutParams(-1, ((Resources.getSystem().displayMetrics.widthPixels / 3 - DisplayUtils.dp(4) * 2).toInt() + DisplayUtils.dp(48)).toInt())
                    (view.layoutParams as RelativeLayout.LayoutParams).leftMargin = (DisplayUtils.dp(4)).toInt()
                    (view.layoutParams as RelativeLayout.LayoutParams).rightMargin = (DisplayUtils.dp(4)).toInt()
                    (view.layoutParams as RelativeLayout.LayoutParams).topMargin = (DisplayUtils.dp(4)).toInt()
                    (view.layoutParams as RelativeLayout.LayoutParams).bottomMargin = (DisplayUtils.dp(4)).toInt()
                }
                return FileViewHolder(view)
            }

            1 -> {
                val view: View = inflater.inflate(R.layout.item_group_title, parent, false)
                return TitleViewHolder(view)
            }

            2 -> {
                val view: View = inflater.inflate(R.layout.item_processing, parent, false)
                val viewHolder = ProcessingViewHolder(view)
                val processingView: ProcessingProgressView = view.findViewById(R.id.processing_progress)!!
                return viewHolder
            }

            4 -> {
                val view: View = inflater.inflate(R.layout.item_list_footer, parent, false)
                return ItemViewHolder(view)
            }

            else     -> {
                throw IllegalStateException("Illegal $viewType in apps adapter")
            }
        }
    }

    /**
     * The inflater is fetched from the activity again on every access rather than cached.
     */
    val inflater: LayoutInflater
        get () = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Sums longSize over the checked items, counting 0 when the media file or size is null. For
     * example, 1500 + 2500 bytes gives 4000, which SizeFormatter.format then renders as text.
     */
    fun totalSizeText(): String {
        var total: Long = 0
        checkedItems.forEach {
            total += it.mediaFile?.longSize?:0L
        }
        return SizeFormatter.format(activity, total)
    }

    /**
     * toggleChecked never calls selectionCallback, so this method is what reports a single toggle.
     * Unlike the bulk methods, it passes the row position rather than totalCount as the second
     * argument.
     */
    fun notifySelectionChanged(position: Int) {
        selectionCallback?.invoke(
            checkedItems.size,
            position,
            totalSizeText()
        )
    }

    fun toggleCheckAll() {
        DisplayUtils.LOG.warn("AbstractMediaFilesAdapter==all size=" + totalCount + "=====checkedSize=" + checkedItems.size)
        // Selection is judged by count. With totalCount 10, ten checked items unchecks everything,
        // while seven checked items selects the remaining three.
        val checkAll = totalCount == checkedItems.size
        DisplayUtils.LOG.warn("AbstractMediaFilesAdapter==checkAll=$checkAll")
        if (checkAll) {
            uncheckAll()
        } else {
            val positions = ArrayList<Int>()
            for (index in items.indices) {
                val appItem = items[index]
                // Rows without a media file are skipped, and already checked rows are skipped too,
                // which keeps checkedItems free of duplicates.
                if (appItem.mediaFile != null && !appItem.checked) {
                    positions.add(index)
                    appItem.checked = !appItem.checked
                    checkedItems.add(appItem)
                }
            }
            // Notifying after the loop rebinds each newly checked row, which refreshes its
            // selectIcon.
            positions.forEach {
                this.notifyItemChanged(it)
            }
            selectionCallback?.invoke(checkedItems.size, totalCount, totalSizeText())
        }
    }

    /**
     * Flips one item and adds it to or removes it from checkedItems to match. Only that position
     * is refreshed; it does not report through selectionCallback.
     */
    fun toggleChecked(listItem: AdapterItem, position: Int) {
        DisplayUtils.LOG.info("toggleChecked==listItem=${listItem.mediaFile?.title}====position=$position")
        val isChecked = listItem.checked
        listItem.checked = !isChecked
        if (isChecked) {//从选择列表中移除
            checkedItems.remove(listItem)
        } else { //添加到选择列表
            checkedItems.add(listItem)
        }
        this.notifyItemChanged(position)
    }

    /**
     * Clears the flag on each checked file row, empties checkedItems, refreshes only the rows that
     * changed, and then reports a count of 0 with a zero total size.
     */
    fun uncheckAll() {
        val positions = ArrayList<Int>()
        items.forEachIndexed { index, appItem ->
            if (appItem.mediaFile != null && appItem.checked) {
                positions.add(index)
                appItem.checked = !appItem.checked
            }
        }
        // Cleared after the loop, because the loop only touches items in the list and not entries
        // in checkedItems.
        checkedItems.clear()
        positions.forEach {
            this.notifyItemChanged(it)
        }
        selectionCallback?.invoke(checkedItems.size, totalCount, totalSizeText())
    }
}
