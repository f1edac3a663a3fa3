// Stand-in for the PDF viewer's util.Util (com.github.barteksc:android-pdf-viewer); see README.
package com.github.barteksc.pdfviewer.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Util {

    /** Reads the whole stream. */
    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            os.write(buffer, 0, n);
        }
        return os.toByteArray();
    }
}
