/*
 * Writes each SplitDataModel part as its own PDF in outputDirectory, adding each of its bitmaps as
 * one centred image with iText. Each file's path and name are appended to activity.savedFiles as
 * soon as its document opens. Progress is posted to the main thread after each part finishes. Once
 * all parts are written, the dialog closes, SaveSplitFileActivity starts with a copy of
 * savedFiles, and this activity finishes. Only IOException is caught here, so any other exception
 * reaches the caller.
 */
package app.split

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast

import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.split.SaveSplitFileActivity
import com.cc.pdfreader.pdfviewer.activities.split.SplitPdfActivity
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.pdf.PdfWriter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.model.SplitDataModel

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal suspend fun writeSplitPages(pages:ArrayList<SplitDataModel>, outputDirectory: File, activity: SplitPdfActivity, dialog: Dialog){
    try {

        var fileCounter = 0
        for(i in pages){
            fileCounter++
            val outputFilePath = File(outputDirectory , i.fileName)
            // FileOutputStream replaces any existing file that has the part's name.
            val output = FileOutputStream(outputFilePath)
            val document = Document()
            try {
                // The writer has to be bound to the stream before document.open, or nothing
                // reaches the file.
                PdfWriter.getInstance(document, output)



                document.open()

                val savedFile = Pair(outputFilePath.path,outputFilePath.name)
                activity.savedFiles.add(savedFile)

                for (k in i.pageBitmaps) {
                    val imageStream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value 100 is ignored and each page is stored
                    // at full detail.
                    k.compress(Bitmap.CompressFormat.PNG, 100, imageStream)
                    val imageByteArray = imageStream.toByteArray()

                    val image = Image.getInstance(imageByteArray)
                    image.alignment = Image.ALIGN_CENTER
                    document.add(image)
                }

                document.close()
                output.close()
            } catch (e: Exception) {
                // The part's stream is released and its half-written file is not left behind.
                output.close()
                outputFilePath.delete()
                throw e
            }

            // Integer division: with 3 parts, progress shows 33, then 66, then 100.
            val splitProgress = fileCounter*100/pages.size
            withContext(Dispatchers.Main){

                activity.progressDialog.progress = splitProgress
                activity.progressTxt.text = "$splitProgress"
            }

        }

        withContext(Dispatchers.Main) {

            dialog.dismiss()

            val intent = Intent(activity ,SaveSplitFileActivity::class.java)

            // A new ArrayList of Pairs, both of which are Serializable, goes into the intent, so
            // it is a copy of savedFiles and not the list itself.
            intent.putExtra("extraBitmap", ArrayList ( activity.savedFiles ))
            intent.putExtra("extraFrom","SplitPdfActivity")

            activity.startActivity(intent)
            activity.finish()
        }

    }catch (e:IOException){
        // On IOException the dialog closes with a message and nothing is opened. Paths already added
        // remain in savedFiles.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            dialog.dismiss()
            Toast.makeText(activity, activity.resources.getString(R.string.unable_to_save_the_file), Toast.LENGTH_SHORT).show()
        }
    }
}
