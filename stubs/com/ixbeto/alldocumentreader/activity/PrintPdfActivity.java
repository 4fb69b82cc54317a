// Stand-in for the document reader's print screen, a module that is not in this repository and that
// no registry serves: it prints the PDF at extra "path" through the app's PdfPrintAdapter; its
// back button goes through the app's ClickDispatcher (kind 3).
package com.ixbeto.alldocumentreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintJob;
import android.print.PrintManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ClickDispatcher;
import app.print.PdfPrintAdapter;

import java.io.File;

public class PrintPdfActivity extends AppCompatActivity {

    public final PdfPrintAdapter printAdapter = new PdfPrintAdapter();

    public TextView backButton;

    public PrintJob printJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        backButton = new TextView(this);
        backButton.setText("返回");
        backButton.setOnClickListener(new ClickDispatcher(3, this));
        root.addView(backButton);
        TextView pathText = new TextView(this);
        pathText.setText(path);
        root.addView(pathText);
        setContentView(root);
        printAdapter.filePath = path;
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        if (printManager != null && path != null) {
            printJob = printManager.print(new File(path).getName(), printAdapter, null);
        }
    }
}
