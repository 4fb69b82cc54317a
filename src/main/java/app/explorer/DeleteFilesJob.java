package app.explorer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles each path in paths. Paths that no longer exist are skipped, so a repeated run does not
 * fail on them.
 */
public final class DeleteFilesJob extends X3.h_2 implements e4.c_2 {
    
	public final ArrayList paths;    
	
    public DeleteFilesJob(ArrayList list, V3.d_2 success) {
        super(success);
        this.paths = list;
    }

    @Override
    public final V3.d_2 create(Object object, V3.d_2 success) {
        // The new job shares the same paths list instead of copying it.
        return new DeleteFilesJob(this.paths, success);
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        // Runs the body synchronously and always returns unit.
        DeleteFilesJob job = (DeleteFilesJob) this.create(((w5.r_2) object1), ((V3.d_2) object2));
        R3.p_2 unit = R3.p_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        x0.a_2.K(arg);
        Iterator iterator = this.paths.iterator();
        while(iterator.hasNext()) {
        	File file = new File(((String) iterator.next()));
            
        	if(file.exists()) {
                c4.k.p0(file);
            }
        }

        return R3.p_2.a;
    }
}
