/*
 * Builds a minimal PDF as plain text: a catalog, a page tree and blank 200 x 200 pages. It records
 * where each object starts, then writes the cross-reference table and trailer that point back to
 * those positions, so a reader can open the file without repairing it.
 */
package com.cc.pdfreader.pdfviewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes small PDF files for the tests. */
public final class TestFiles {
    private TestFiles() {
    }

    /** A valid one-page PDF. */
    public static File writePdf(File dir, String name) throws IOException {
        return writePdf(dir, name, 1);
    }

    /** A valid PDF of [pages] empty 200 x 200 pages. */
    public static File writePdf(File dir, String name, int pages) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // Objects are numbered i + 1, in this order: 1 is the catalog, 2 is the page tree and 3
        // onward are the pages. For pages = 2, that gives objects 1 to 4 and Kids "3 0 R 4 0 R".
        // With pages = 0, Kids is empty and Count is 0.
        String[] objects = new String[2 + pages];
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
            objects[2 + i] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>";
        }
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>";
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // This is the offset of "N 0 obj" as a character count. It equals the byte offset only
            // because every character is written as one byte, in ISO_8859_1.
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        // The count is objects.length + 1 because entry 0 is the free-list head that the spec
        // requires.
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry comes to exactly 20 bytes (10-digit offset, space, 5-digit generation,
            // space, "n", space, newline), the fixed width that readers expect.
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        }
        return file;
    }
}
