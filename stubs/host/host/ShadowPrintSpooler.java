/*
 * Keeps each print adapter in a static list; print returns null instead of a PrintJob and never
 * calls the adapter.
 */
package host;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's print spooler (host side, not app code): Robolectric has no print
 * service, so this shadow keeps each document handed to PrintManager.print() for the host to
 * lay out and write as a printer would. Registered in robolectric.properties.
 */
@Implements(PrintManager.class)
public class ShadowPrintSpooler {
    public static final List<PrintDocumentAdapter> queued = new ArrayList<>();

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        queued.add(documentAdapter);
        return null;
    }
}
