/*
 * Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer), which renders through pdfium's native
 * Android libraries that can't load on a JVM. It reads the document it is given and counts its pages; it draws nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![s\\w])");
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** The pages of the loaded document (0 until one is loaded, or when the stream is no PDF). */
    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public void load() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = stream) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                pageCount = 0;
                return;
            }
            String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
            int pages = 0;
            // Page markers are counted in the raw bytes, so pages inside compressed object streams
            // go uncounted, unlike pdfium.
            for (Matcher m = PAGE.matcher(text); text.startsWith("%PDF-") && m.find(); ) {
                pages++;
            }
            pageCount = pages;
        }
    }
}
