// Stand-in for the document reader's activity, a module that is not in this repository and that no
// registry serves: it shows which document it was asked to open (extra "path") and offers to print
// a PDF.
package com.ixbeto.alldocumentreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbeto.alldocumentreader.manageui.CustomTextGradient;

import java.io.File;
import java.util.Locale;

public class All_Document_Reader_Activity extends AppCompatActivity {

    public CustomTextGradient titleText;

    public TextView pathText;

    public Button printButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleText = new CustomTextGradient(this, null);
        titleText.setTextSize(22);
        titleText.setText(path == null ? "" : new File(path).getName());
        root.addView(titleText);
        pathText = new TextView(this);
        pathText.setText(path);
        root.addView(pathText);
        if (path != null && path.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            printButton = new Button(this);
            printButton.setText("打印");
            printButton.setOnClickListener(v ->
                    startActivity(new Intent(this, PrintPdfActivity.class).putExtra("path", path)));
            root.addView(printButton);
        }
        setContentView(root);
    }
}
