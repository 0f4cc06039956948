/*
 * Concatenates the pages of several PDF files, in array order, into one new file written with
 * iText's PdfCopy, then reports the result to the host activity. The output stream is opened on
 * the IO dispatcher, and each source reader is closed before the next file is read. On any
 * exception the partial output is deleted, and the host receives onMergeFinished with two empty
 * strings in place of the path and name.
 */
package app.render

import com.cc.pdfreader.pdfviewer.activities.merge.MergePdfActivity
import com.itextpdf.text.Document as g_2
import com.itextpdf.text.pdf.PdfWriter
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.itextpdf.text.pdf.PdfCopy as h1_2
import com.itextpdf.text.pdf.PdfReader as y2_2

class PdfMergeTask(private val filename: String, private val finPath: String, private val host: MergePdfActivity) {
	private val encrypt = false
	private val ownerPassword = ""
	private val userPassword = ""

	suspend fun merge(files: Array<String>) {
		try {
			val document = g_2()
			// finPath is joined with no separator, so it must end with one. For example, "/docs/"
			// and "a.pdf" give "/docs/a.pdf".
			val parentPath = "$finPath${filename}"

			val os: OutputStream = withContext(Dispatchers.IO) {
				FileOutputStream(parentPath)
			}

			try {
				val writer = h1_2(document, os)
				if (encrypt) {
					writer.setEncryption(
						userPassword.toByteArray(Charsets.UTF_8),
						ownerPassword.toByteArray(Charsets.UTF_8),
						2068, PdfWriter.STANDARD_ENCRYPTION_128
					)
				}
				document.open()

				for (f in files) {
					val doc = y2_2(f, null)
					val pages = doc.numberOfPages
					try {
						// PdfReader numbers pages from 1, so a three-page file is copied as pages
						// 1, 2 and 3, and a file with zero pages adds nothing.
						for (i in 1..pages) {
							writer.addPage(writer.getImportedPage(doc, i))
						}
					} finally {
						doc.close()
					}
				}

				document.close()
			} catch (e: Exception) {
				// A half-written file is not left behind, and its stream is released.
				os.close()
				java.io.File(parentPath).delete()
				throw e
			}
			host.onMergeFinished(parentPath, filename)

		} catch (e: Exception) {
			e.printStackTrace()
			host.onMergeFinished("", "")
		}
	}
}
