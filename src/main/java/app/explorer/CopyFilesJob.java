/*
 * Copies each listed path into targetDir as a coroutine body. invoke builds a fresh job through
 * create and runs its invokeSuspend at once, always returning Unit. invokeSuspend walks paths in
 * list order and gets a destination that does not clash from freeName. It copies directories
 * recursively and plain files through an 8192-byte buffer. The first failure throws and stops the
 * loop, so the items before it stay copied.
 */
package app.explorer;

import com.garrofen.file.explorer.FileExplorerActivity;


import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class CopyFilesJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    
	public final FileExplorerActivity activity;
    public final String targetDir;
    public final ArrayList paths;    
	
    public CopyFilesJob(FileExplorerActivity activity, ArrayList paths, String targetDir, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the Function2 this body implements.
        super(2, completion);
        this.activity = activity;
        this.paths = paths;
        this.targetDir = targetDir;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation completion) {
        return new CopyFilesJob(this.activity, this.paths, this.targetDir, completion);
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        CopyFilesJob job = (CopyFilesJob) this.create(object1, ((kotlin.coroutines.Continuation) object2));
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    /**
     * targetDir's entry of file's name or, when that exists, the first free "name(n)". MoveFilesJob
     * uses it too.
     */
    static File freeName(File file, String targetDir) {
        File targetFile = new File(targetDir, file.getName());
        // find a free "name(n)" when the target already exists
        if(targetFile.exists()) {
            // Example: if a.txt and a.txt(1) are both in targetDir, suffix 1 is taken, so the loop
            // tries a.txt(2) and returns it. The suffix goes after the full name, extension
            // included.
            int suffix = 1;
            while(true) {
            	StringBuilder name = new StringBuilder();
                name.append(file.getName());
                name.append('(');
                name.append(suffix);
                name.append(')');
                targetFile = new File(targetDir, name.toString());
                if(!targetFile.exists()) {
                    break;
                }
                ++suffix;
            }
        }
        return targetFile;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        // Rethrows when arg carries a failed Result, before any file is touched.
        kotlin.ResultKt.throwOnFailure(arg);
        FileExplorerActivity activity = this.activity;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Throws NullPointerException when activity is null, before any copying starts.
        activity.getClass();
        Iterator iterator = this.paths.iterator();
        File file;
        while(iterator.hasNext()) {
        	file = new File(((String) iterator.next()));
            File targetFile = freeName(file, this.targetDir);
            if(file.isDirectory()) {
                // overwrite is false, and the onError handler rethrows every IOException, so the
                // first failing entry aborts the whole job.
                kotlin.io.FilesKt.copyRecursively(file, targetFile, false, (f, e) -> { throw new java.io.UncheckedIOException(e); });
            }
            else {
                // With overwrite false, copyTo throws if targetFile exists; freeName has just
                // picked a name that did not exist.
                kotlin.io.FilesKt.copyTo(file, targetFile, false, 8192);
            }
        }

        return unit;
    }
}
