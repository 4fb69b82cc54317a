/*
 * Sends an existing file at filePath to the print framework unchanged. onLayout reports a document
 * with an unknown page count. onWrite copies the file's bytes into the destination descriptor in
 * 16 KB chunks. It then reports all pages, a cancel or a failure. filePath must be set before
 * printing starts, since the framework calls onLayout before onWrite.
 */
package app.print;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PdfPrintAdapter extends PrintDocumentAdapter
{
	public String filePath;
	
    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle metadata) {
        if(cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
        }
        else {
            // The document name passed here is a fixed string, not taken from filePath.
            PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(" file name");
            // The setters change the builder itself, so the later build() call carries these
            // settings; this build result is unused.
            builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();
            // The changed flag is true only when the new attributes differ from the old ones.
            callback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
        }
    }

    @Override
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(new File(filePath));
            output = new FileOutputStream(destination.getFileDescriptor());
            int read;
            // 0x4000 is 16384 bytes per read.
            byte[] buf = new byte[0x4000];
            while(true) {
                read = input.read(buf);
                if(read < 0)
                    break;

                // Cancellation is checked after each read, so a chunk already read is dropped
                // instead of written.
                if(cancellationSignal.isCanceled())
                    break;

                output.write(buf, 0, read);
            }

            // Checked again to tell a cancelled loop apart from one that reached end of file.
            if(cancellationSignal.isCanceled() == true) {
                callback.onWriteCancelled();
            }
            else {
                // The whole file is written whatever pages were asked for, so ALL_PAGES is
                // reported.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        }

        catch(Exception e) {
            // Any exception, such as a missing file, is reported through onWriteFailed with its
            // message.
            callback.onWriteFailed(e.getMessage());
        }

        finally {
            // Close errors are ignored, because the callback has already been told the result.
            try {
                if(input != null) {
                    input.close();
                }
                if(output != null) {
                    output.close();
                }
            }

            catch(IOException e) {
            }
        }
    }
}
