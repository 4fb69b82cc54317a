package app.explorer;

import app.common.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Every source goes into targetDir under its own name. Unlike CopyFilesJob, no free name is looked
 * for when the target already exists.
 */
public final class MoveFilesJob extends X3.h_2 implements e4.c_2 {
    
	public final String targetDir;
    public final ArrayList paths;    
	
    public MoveFilesJob(ArrayList paths, String targetDir, V3.d_2 success) {
        super(success);
        this.paths = paths;
        this.targetDir = targetDir;
    }

    @Override
    public final V3.d_2 create(Object object, V3.d_2 success) {
        return new MoveFilesJob(this.paths, this.targetDir, success);
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        MoveFilesJob job = (MoveFilesJob) this.create((w5.r_2) object1, (V3.d_2) object2);
        R3.p_2 unit = R3.p_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        x0.a_2.K(arg);
        Iterator iterator = this.paths.iterator();
        
        R3.p_2 unit = R3.p_2.a;
        
        while(true) {
            if(!iterator.hasNext()) {
                break;
            }

            File file = new File((String)iterator.next());
            File targetFile = new File(this.targetDir, file.getName());
            CharSequence[] cseqs = new CharSequence[]{"jdoe", "doMove===file=" + file + ", targetFile=" + targetFile};
            int logLevel = AppConstants.logLevel;
            CharSequence[] cseqsCopy = Arrays.copyOf(cseqs, 2);
            // The source is removed only after its transfer call returns. If that call throws, the
            // source stays, and later paths are not processed.
            if(file.isDirectory()) {
                c4.k.n0(file, targetFile);
                c4.k.p0(file);
            }
            else {
                c4.k.o0(file, targetFile, false, 6);
                // The result of delete() is ignored, so a file that cannot be deleted stays
                // without any signal.
                file.delete();
            }
        }

        return unit;
    }
}
