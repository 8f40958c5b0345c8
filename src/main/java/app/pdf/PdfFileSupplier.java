/*
 * Decoder factory bound to one PDFView; each call to a builds a new PdfDecoder from the view's
 * current I0 and J0 values.
 */
package app.pdf;

import com.pdfview.PDFView;

import java.io.File;

public final class PdfFileSupplier implements com.davemorrissey.labs.subscaleview.decoder.DecoderFactory {
   public final PDFView pdfView;

   @Override
   public final Object a() {
      PDFView pdfView = this.pdfView;

      // static read of PDFView before its fields are used
      int ignored = PDFView.K0;

      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfView, "this$0");

      File input = pdfView.I0;
      // Throws if I0 is null, so a decoder is never built without its input.
      kotlin.jvm.internal.Intrinsics.checkNotNull((Object)input);

      float scale = pdfView.J0;
      return new PdfDecoder(pdfView, input, scale);
   }

   public PdfFileSupplier(PDFView pdfView) {
      this.pdfView = pdfView;
   }
}
