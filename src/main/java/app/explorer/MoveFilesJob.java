/*
 * Moves each listed path into targetDir by copying it and then deleting the source. It has the
 * same create, invoke and invokeSuspend structure as the other jobs. Destinations come from
 * CopyFilesJob.freeName, and copies run with overwrite false. Paths are handled in list order, and
 * the first failure in copying or deleting throws and stops the rest. Items handled before that
 * failure stay moved.
 */
package app.explorer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every source goes into targetDir under its own name, or, when the target already exists, under
 * the free "name(n)" that CopyFilesJob picks.
 */
public final class MoveFilesJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    
	public final String targetDir;
    public final ArrayList paths;    
	
    public MoveFilesJob(ArrayList paths, String targetDir, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.paths = paths;
        this.targetDir = targetDir;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation completion) {
        return new MoveFilesJob(this.paths, this.targetDir, completion);
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        MoveFilesJob job = (MoveFilesJob) this.create(object1, (kotlin.coroutines.Continuation) object2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        // Rethrows when arg carries a failed Result, before any file is moved.
        kotlin.ResultKt.throwOnFailure(arg);
        Iterator iterator = this.paths.iterator();
        
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }

            File file = new File((String)iterator.next());
            File targetFile = CopyFilesJob.freeName(file, this.targetDir);
            if(file.isDirectory()) {
                // The onError handler rethrows, so a failed directory copy throws before
                // deleteRecursively runs and the source directory is kept.
                kotlin.io.FilesKt.copyRecursively(file, targetFile, false, (f, e) -> { throw new java.io.UncheckedIOException(e); });
                // The source tree is deleted only after its whole copy has succeeded; a false
                // result is turned into an UncheckedIOException.
                if (!kotlin.io.FilesKt.deleteRecursively(file)) throw new java.io.UncheckedIOException(new java.io.IOException("cannot delete " + file));
            }
            else {
                kotlin.io.FilesKt.copyTo(file, targetFile, false, 8192);
                // A source that cannot be deleted fails the move, so the copy is not reported as
                // moved.
                if (!file.delete()) throw new java.io.UncheckedIOException(new java.io.IOException("cannot delete " + file));
            }
        }

        return unit;
    }
}
