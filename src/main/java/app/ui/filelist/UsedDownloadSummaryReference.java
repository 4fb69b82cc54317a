package app.ui.filelist;

import com.welrilio.filemgr.pages.database.PathPreferencesDao;
import com.welrilio.filemgr.pages.ui.files.FilesViewModel;

import e4.b_2;
import f4.i_2;
import f4.j_2;

public final class UsedDownloadSummaryReference extends i_2 implements b_2 {
  public UsedDownloadSummaryReference(
      int arity,
      Object receiver,
      Class owner,
      String name,
      String signature,
      int flags) {
    super(arity, receiver, owner, name, signature, flags);
  }

  /**
   * This forwards its single argument to FilesViewModel.usedDownloadSummaryTransformations on the
   * cast b.
   */
  @Override
  public final Object invoke(Object obj) {
    PathPreferencesDao pathPreferencesDao = (PathPreferencesDao) obj;
    // A null argument is rejected under the name p0 before anything is forwarded.
    j_2.f(pathPreferencesDao, "p0");
    return ((FilesViewModel) b)
        .usedDownloadSummaryTransformations(pathPreferencesDao);
  }
}
