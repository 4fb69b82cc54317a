/*
 * Deletes every listed path as a coroutine body, built the same way as the copy and move jobs
 * through create, invoke and invokeSuspend. Each path that exists is removed with
 * deleteRecursively, so a directory goes with its contents, and a missing path is skipped.
 */
package app.explorer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class DeleteFilesJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    
	public final ArrayList paths;    
	
    public DeleteFilesJob(ArrayList paths, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.paths = paths;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation completion) {
        return new DeleteFilesJob(this.paths, completion);
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        DeleteFilesJob job = (DeleteFilesJob) this.create(object1, ((kotlin.coroutines.Continuation) object2));
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        kotlin.ResultKt.throwOnFailure(arg);
        Iterator iterator = this.paths.iterator();
        while(iterator.hasNext()) {
        	File file = new File(((String) iterator.next()));
            
        	if(file.exists()) {
                // deleteRecursively returns whether everything was removed; that value is not used
                // here, so the loop goes on to the next path either way.
                kotlin.io.FilesKt.deleteRecursively(file);
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
