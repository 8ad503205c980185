// Stand-in for AndroidPdfViewer's PDFView, not a renderer: it reads a PDF from the assets with
// PDFBox, keeps its page count, tells the page listener of page changes and draws only a day
// (light) or night (dark) background.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class PDFView extends View {
    private OnPageChangeListener listener = (page, pageCount) -> { };
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public void setNightMode(boolean nightMode) {
        setBackgroundColor(nightMode ? Color.BLACK : Color.WHITE);
    }

    /** Stands for the reader scrolling to a page; a page outside the document is ignored. */
    public void jumpTo(int page) {
        if (page >= 0 && page < pageCount) {
            listener.onPageChanged(page, pageCount);
        }
    }

    public class Configurator {
        private final String assetName;
        private OnPageChangeListener onPageChangeListener = listener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = PDDocument.load(in)) {
                pageCount = document.getNumberOfPages();
            } catch (IOException e) {
                // A bad asset throws here; the library instead reports load errors to its error
                // listener or the log.
                throw new UncheckedIOException(e);
            }
            listener = onPageChangeListener;
            // Page 0 is reported synchronously here; the library reports it after loading in the
            // background.
            jumpTo(0);
        }
    }
}
