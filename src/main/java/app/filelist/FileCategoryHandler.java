/*
 * Routes callbacks from the files home screen to the owning FilesFragment, with the constructor's
 * kind fixing which action each instance performs. Summary kinds (0 to 4, 16 to 20, and any
 * unlisted value) pass their result to onSummaryFinish tagged with a CategoryType. Navigation
 * kinds (5 to 9 and 11 to 15) take a tapped position, log it, and call openCategory with a new
 * list fragment, a title string and a CategoryType. Kind 10 forwards a storage summary. Every
 * branch returns Unit.INSTANCE as the Kotlin function result.
 */
package app.filelist;

import com.welrilio.filemgr.R;
import android.util.Log;

import com.welrilio.filemgr.pages.ui.files.FilesFragment;
import kotlin.Unit;
import observers.FragmentCallback;

public final class FileCategoryHandler extends FragmentCallback {

    public final FilesFragment fragment;

    /**
     * Set once at construction and never changed, so one instance always takes the same branch;
     * for example, kind 3 always reports a PDF summary and kind 12 always opens the APK list.
     */
    public final int kind;

    public FileCategoryHandler(FilesFragment fragment, int kind) {
        // The superclass receives the same kind and fragment, and this class keeps its own copies
        // for the switch in invoke.
        super(kind, fragment);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        int mode = this.kind;
        switch (mode) {
            case 0:
                // The summary kinds cast their argument to kotlin.Pair, so any other argument type
                // throws ClassCastException.
                this.fragment.onSummaryFinish(CategoryType.DOCUMENT_TXT, (kotlin.Pair)o);
                return Unit.INSTANCE;
            case 1:
                fragment.onSummaryFinish(CategoryType.DOCUMENT_WORD, (kotlin.Pair)o);
                return Unit.INSTANCE;
            case 2:
                fragment.onSummaryFinish(CategoryType.DOCUMENT_EXCEL, (kotlin.Pair)o);
                return Unit.INSTANCE;
            case 3:
                fragment.onSummaryFinish(CategoryType.DOCUMENT_PDF, (kotlin.Pair)o);
                return Unit.INSTANCE;
            case 4:
                fragment.onSummaryFinish(CategoryType.APK, (kotlin.Pair)o);
                return Unit.INSTANCE;
            // Navigation kinds unbox their argument as an Integer, so a null argument throws
            // NullPointerException. The position is only logged, and which list opens depends on
            // the kind alone.
            case 5:
                int it = ((Integer)o).intValue();
                Log.i("jdoe", "postion=" + it);
                // Audio and app lists use their own fragment classes. The document, download and
                // archive kinds all reuse CategoryFragment and differ only by title and
                // CategoryType.
                AudioListFragment audioFragment=new AudioListFragment();
                fragment.openCategory(audioFragment, R.string.file_category_audio, CategoryType.AUDIO);
                return Unit.INSTANCE;
            case 6:
                int it1 = ((Integer)o).intValue();
                Log.i("jdoe", "postion=" + it1);
                CategoryFragment documentFragment=new CategoryFragment();
                fragment.openCategory(documentFragment, R.string.file_category_document, CategoryType.DOCUMENT);
                return Unit.INSTANCE;
            case 7:
                int it2 = ((Integer)o).intValue();
                Log.i("jdoe", "postion=" + it2);
                CategoryFragment txtFragment=new CategoryFragment();
                fragment.openCategory(txtFragment, R.string.file_category_txt_document, CategoryType.DOCUMENT_TXT);
                return Unit.INSTANCE;
            case 8:
                int it3 = ((Integer)o).intValue();
                Log.i("jdoe", "postion=" + it3);
                CategoryFragment wordFragment=new CategoryFragment();
                fragment.openCategory(wordFragment, R.string.file_category_word_document, CategoryType.DOCUMENT_WORD);
                return Unit.INSTANCE;
            case 9:
                int it4 = ((Integer)o).intValue();
                Log.i("jdoe", "postion=" + it4);
                CategoryFragment excelFragment=new CategoryFragment();
                fragment.openCategory(excelFragment, R.string.file_category_excel_document, CategoryType.DOCUMENT_EXCEL);
                return Unit.INSTANCE;
            case 10:
                // Kind 10 takes a StorageSummary, and a null value makes no update call.
                StorageSummary it5 = (StorageSummary)o;
                if (it5 != null) {
                    fragment.updateStorageSummary(it5);
                }

                return Unit.INSTANCE;
            case 11:
                int it6 = ((Integer)o).intValue();
                Log.i("jdoe", "postion=" + it6);
                CategoryFragment pdfFragment=new CategoryFragment();
                fragment.openCategory(pdfFragment, R.string.file_category_pdf_document, CategoryType.DOCUMENT_PDF);
                return Unit.INSTANCE;
            case 12:
                int it7 = ((Integer)o).intValue();
                Log.i("jdoe", "postion=" + it7);
                CategoryFragment apkFragment=new CategoryFragment();
                fragment.openCategory(apkFragment, R.string.file_category_apk, CategoryType.APK);
                return Unit.INSTANCE;
            case 13:
                int it8 = ((Integer)o).intValue();
                Log.i("jdoe", "postion=" + it8);
                CategoryFragment downloadFragment=new CategoryFragment();
                fragment.openCategory(downloadFragment, R.string.file_category_download, CategoryType.DOWNLOAD);
                return Unit.INSTANCE;
            case 14:
                int it9 = ((Integer)o).intValue();
                Log.i("jdoe", "postion=" + it9);
                CategoryFragment zipFragment=new CategoryFragment();
                fragment.openCategory(zipFragment, R.string.file_category_zip, CategoryType.ZIP);
                return Unit.INSTANCE;
            case 15:
                int it10 = ((Integer)o).intValue();
                Log.i("jdoe", "postion=" + it10);
                AppsListFragment appFragment=new AppsListFragment();
                fragment.openCategory(appFragment, R.string.file_category_app, CategoryType.APP);
                return Unit.INSTANCE;
            // Kinds 16 to 20 are summary kinds again, so the numbering is not grouped by purpose;
            // check the branch before reusing a kind value.
            case 16:
                fragment.onSummaryFinish(CategoryType.DOWNLOAD, (kotlin.Pair)o);
                return Unit.INSTANCE;
            case 17:
                fragment.onSummaryFinish(CategoryType.ZIP, (kotlin.Pair)o);
                return Unit.INSTANCE;
            case 18:
                fragment.onSummaryFinish(CategoryType.IMAG, (kotlin.Pair)o);
                return Unit.INSTANCE;
            case 19:
                fragment.onSummaryFinish(CategoryType.AUDIO, (kotlin.Pair)o);
                return Unit.INSTANCE;
            case 20:
                fragment.onSummaryFinish(CategoryType.VIDO, (kotlin.Pair)o);
                return Unit.INSTANCE;
            // Any kind not listed above, such as 21 or a negative number, lands here and reports
            // its result as the general DOCUMENT summary instead of failing.
            default:
                fragment.onSummaryFinish(CategoryType.DOCUMENT, (kotlin.Pair)o);
                return Unit.INSTANCE;
        }
    }
}
