package app.explorer;

import app.common.AppConstants;

import com.garrofen.file.explorer.FileExplorerActivity;

import l4.s_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Copies each path into targetDir and leaves the sources in place. A name clash gets a numbered
 * name instead of overwriting.
 */
public final class CopyFilesJob extends X3.h_2 implements e4.c_2 {
    
	public final FileExplorerActivity activity;
    public final String targetDir;
    public final ArrayList paths;    
	
    public CopyFilesJob(FileExplorerActivity activity, ArrayList paths, String targetDir, V3.d_2 success) {
        super(success);
        this.activity = activity;
        this.paths = paths;
        this.targetDir = targetDir;
    }

    @Override
    public final V3.d_2 create(Object object, V3.d_2 success) {
        return new CopyFilesJob(this.activity, this.paths, this.targetDir, success);
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        CopyFilesJob job = (CopyFilesJob) this.create(((w5.r_2) object1), ((V3.d_2) object2));
        R3.p_2 unit = R3.p_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        x0.a_2.K(arg);
        FileExplorerActivity activity = this.activity;
        R3.p_2 unit = R3.p_2.a;
        s_2[] properties = FileExplorerActivity.operationStateProperties;
        activity.getClass();
        Iterator iterator = this.paths.iterator();
        File file;
        CharSequence[] cseqs;
        while(iterator.hasNext()) {
        	file = new File(((String) iterator.next()));
            File targetFile = new File(this.targetDir, file.getName());
            // find a free "name(n)" when the target already exists
            if(targetFile.exists()) {
                // The suffix goes after the whole name, extension included. For example, if
                // "a.txt" exists it tries "a.txt(1)", then "a.txt(2)", and uses the first name
                // that does not exist.
                int suffix = 1;
                while(true) {
                	StringBuilder name = new StringBuilder();
                    name.append(file.getName());
                    name.append('(');
                    name.append(suffix);
                    name.append(')');
                    targetFile = new File(this.targetDir, name.toString());
                    // The existence check and the later copy are separate steps.
                    if(!targetFile.exists()) {
                        break;
                    }
                    ++suffix;
                }
            }

            cseqs = new CharSequence[]{"jdoe", "copyFiles===file=" + file + ", targetFile=" + targetFile};
            int logLevel = AppConstants.logLevel;
            CharSequence[] cseqsCopy = Arrays.copyOf(cseqs, 2);
            // Directories and plain files go through different calls. targetFile is already the
            // unused name chosen above.
            if(file.isDirectory()) {
                c4.k.n0(file, targetFile);
            }
            else {
                c4.k.o0(file, targetFile, false, 6);
            }
        }

        return unit;
    }
}
