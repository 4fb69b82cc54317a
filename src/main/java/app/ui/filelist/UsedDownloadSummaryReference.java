/*
 * A Kotlin function reference that adapts a one-argument call to a method on a bound
 * FilesViewModel receiver. The constructor passes the reference's metadata through to
 * FunctionReferenceImpl unchanged.
 */
package app.ui.filelist;

import com.welrilio.filemgr.pages.database.PathPreferencesDao;
import com.welrilio.filemgr.pages.ui.files.FilesViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UsedDownloadSummaryReference extends FunctionReferenceImpl implements Function1 {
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
   * cast receiver.
   */
  @Override
  public final Object invoke(Object obj) {
    // Any argument that is not a PathPreferencesDao fails here with a ClassCastException.
    PathPreferencesDao pathPreferencesDao = (PathPreferencesDao) obj;
    // A null argument is rejected with an exception naming the parameter "p0".
    Intrinsics.checkNotNullParameter(pathPreferencesDao, "p0");
    // The receiver is the object given to the constructor.
    return ((FilesViewModel) receiver)
        .usedDownloadSummaryTransformations(pathPreferencesDao);
  }
}
