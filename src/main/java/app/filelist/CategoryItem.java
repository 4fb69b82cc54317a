package app.filelist;

import app.filemgr.aggregate.AggregatedMediaFiles;
import kotlin.jvm.functions.Function1;

/**
 * Describes one home-screen category tile. This constructor always sets colorRes and badgeRes to -1
 * (the icon keeps its own colours) and leaves adapterItemAction null until the category's summary
 * arrives.
 */
public final class CategoryItem {

    public final CategoryType fileType;
    public final int titleRes;
    public final int iconRes;
    public final int colorRes;
    public final int descriptionRes;
    public final int badgeRes;
    public final Function1 clickHandler;
    public AggregatedMediaFiles adapterItemAction;

    public CategoryItem(CategoryType fileType, int icon, int title, int descriptionRes,
                        Function1 clickHandler) {
        this.fileType = fileType;
        this.titleRes = title;
        this.iconRes = icon;
        this.colorRes = -1;
        this.descriptionRes = descriptionRes;
        this.badgeRes = -1;
        this.clickHandler = clickHandler;
    }
}
