/*
 * Runs one of three Img2PdfActivity actions on demand. owner is untyped because the class it must
 * have depends on kind.
 */
package com.fentetix.mod_tools.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Img2PdfResultSupplier implements Function0 {

    public final int kind;
    public final Object owner;

    public Img2PdfResultSupplier(int kind, Object o) {
        this.kind = kind;
        this.owner = o;
    }
    // kind decides how owner is interpreted and which handler is called.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Img2PdfActivity) owner).finish();
                // finish has no result, so kind 0 returns Unit.
                return Unit.INSTANCE;
            case 1:
                return Img2PdfActivity.urlToPdf((Img2PdfActivity) owner);
            default:
                // Here owner must itself be an Img2PdfResultSupplier, and convert receives it.
                return Img2PdfActivity.convert((Img2PdfResultSupplier) owner);
        }
    }
}
