// Stand-in for the PDF viewer (com.github.barteksc:android-pdf-viewer, a renderer that is not served
// here); see README. It takes the bytes of the document and shows their size as plain text.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PDFView extends TextView {
    private byte[] documento;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public byte[] getDocumento() {
        return documento;
    }

    public class Configurator {
        private final byte[] bytes;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public void load() {
            documento = bytes;
            setText("PDF (" + bytes.length + " bytes)");
        }
    }
}
