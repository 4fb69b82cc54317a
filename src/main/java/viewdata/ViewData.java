package viewdata;

/** The data a view carries under the R.id.view_data tag (see app.common.AppUtils.setViewTag). */
public class ViewData {
}
