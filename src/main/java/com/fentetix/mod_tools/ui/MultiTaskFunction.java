/*
 * Packs several unrelated deferred tasks into one Function0. kind picks the task and how the three
 * untyped fields are cast: building a QR result from a bitmap, deleting two lists of files and
 * then running a follow-up action, or cleaning a certificate chain with the pinner's chain
 * cleaner. The fields are final, so an instance runs the same task on every call. A mismatch
 * between kind and field types shows up as ClassCastException only when invoke runs.
 */
package com.fentetix.mod_tools.ui;

import android.graphics.Bitmap;

import com.zalbedex.chat.util.DeleteFilesAction;

import java.io.File;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class MultiTaskFunction implements Function0 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskFunction(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    // kind decides how the three stored values are interpreted.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // first is the activity, second the bitmap and third a string, all passed to
                // handleQrBitmap.
                return GenWebQRActivity.handleQrBitmap((GenWebQRActivity) first, (Bitmap) second, (String) third);
            case 1:
                // first and second must be ArrayLists of String. Every entry of first, then of
                // second, is deleted before the DeleteFilesAction in third is invoked.
                ArrayList firstPaths = (ArrayList) first;
                for (int i = 0, size = firstPaths.size(); i < size; i++) {
                    // File.delete returns false rather than throwing for a file it cannot remove,
                    // and the result is ignored, so one failed deletion does not stop the rest.
                    new File((String) firstPaths.get(i)).delete();
                }
                ArrayList secondPaths = (ArrayList) second;
                for (int i = 0, size = secondPaths.size(); i < size; i++) {
                    new File((String) secondPaths.get(i)).delete();
                }
                ((DeleteFilesAction) third).invoke();
                return Unit.INSTANCE;
            case 2:
                // Kind 2 takes the certificate list and hostname as given, and returns the list
                // unchanged when the pinner has no cleaner.
                return cleanChain((CertificatePinner) first, (List) second, (String) third, true);
            default:
                // Other kinds take the certificates from the handshake's peer certificates and the
                // hostname from the host of the address URL.
                return cleanChain((CertificatePinner) first, ((Handshake) second).peerCertificates(), ((Address) third).url().host(), false);
        }
    }

    /**
     * OkHttp's certificate-chain cleaning step (CertificatePinner.check, and the TLS handshake when
     * keepWhenNoCleaner is false, which needs a cleaner).
     */
    private static List cleanChain(CertificatePinner pinner, List certificates, String hostname, boolean keepWhenNoCleaner) {
        // The $okhttp suffix is the Java-visible name of a Kotlin internal member of
        // CertificatePinner.
        CertificateChainCleaner cleaner = pinner.getCertificateChainCleaner$okhttp();
        if (cleaner == null && keepWhenNoCleaner) {
            return certificates;
        }
        try {
            return cleaner.clean(certificates, hostname);
        } catch (SSLPeerUnverifiedException e) {
            // The checked SSLPeerUnverifiedException is wrapped so it can leave invoke, which
            // declares no checked exceptions.
            throw new UncheckedIOException(e);
        }
    }
}
