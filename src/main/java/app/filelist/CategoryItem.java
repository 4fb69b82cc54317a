package app.filelist;

import app.filemgr.aggregate.AggregatedMediaFiles;
import kotlin.jvm.functions.Function1;

/**
 * Describes one home-screen category tile. This constructor always sets badgeRes to -1 and leaves
 * adapterItemAction null.
 */
public final class CategoryItem {

    public final CategoryType fileType;
    public final int titleRes;
    public final int iconRes;
    public final int colorRes;
    public final int badgeRes;
    public final Function1 clickHandler;
    public AggregatedMediaFiles adapterItemAction;

    public CategoryItem(CategoryType fileType, int title, int icon, int colorRes,
                        Function1 clickHandler) {
        this.fileType = fileType;
        this.titleRes = title;
        this.iconRes = icon;
        this.colorRes = colorRes;
        this.badgeRes = -1;
        this.clickHandler = clickHandler;
    }
}
