/*
 * Lists PDF files in a RecyclerView, one row per entry of items, and offers unlock, print and
 * temp-path helpers for the click listeners it installs. The mode chosen at construction picks the
 * holder class in createHolder and the branch taken in bindItem and the other mode-switched
 * methods. Binding fills the name and the "size , date" text right away. It then checks encryption
 * on the IO dispatcher and hands the result to the main thread only if the holder still shows the
 * same adapter position. selectedPosition is shared state: bindItem shows nexIcon on that row
 * alone, so a change to it appears only on rows bound after the change.
 */
package app.adapters

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.clicks.DismissListener
import app.pdf.listeners.MultiActionClickListener
import app.render.FavoritesStore
import app.model.PdfFileModel
import app.utils.DialogUtils
import com.cc.pdfreader.pdfviewer.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfReader as y2_2
import com.itextpdf.text.exceptions.BadPasswordException as a_2
import app.adapters.KeyboardShower as ShowKeyboardRunnable
import app.adapters.DocumentListHolder as FolderHolder
import app.adapters.DocumentGridHolder as ImageHolder
import app.adapters.ItemHolderWithCheck as DocumentHolder
import app.adapters.PdfPrintAdapter as LockPrintAdapter

/**
 * items is kept as the given list, not a copy, so changes the caller makes to that list are what
 * getItemCount and bindItem see.
 */
class PdfFileAdapter(
    context: Context,
    val items: ArrayList<PdfFileModel>,
    mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set once in init; every when in this class branches on it, with 0 and 1 having their own
     * branches and any other value taking the else branch.
     */
    internal val mode: Int
    internal var isEnabled: Boolean = false
    val context: Context = context
    /**
     * -1 matches no adapter position, since positions start at 0, so no row shows nexIcon until a
     * caller sets this.
     */
    @JvmField var selectedPosition: Int = -1



    /**
     * Every mode returns items.size, so an empty list gives zero rows.
     */
    override fun getItemCount(): Int = countItems()

    override fun onBindViewHolder(viewHolderItem: RecyclerView.ViewHolder, position: Int) =
        bindItem(viewHolderItem, position)

    /**
     * The view type i is ignored; which holder class is created depends only on mode.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder =
        createHolder(viewGroup)

    /**
     * Grows the view from half to full size on both axes, passing 250 as the duration to
     * DialogUtils.animate. All three branches run the same animation.
     */
    internal fun scaleIn(view: View) {
        when (this.mode) {
            0 -> {
                DialogUtils.animate(
                    ObjectAnimator.ofPropertyValuesHolder(
                        view, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
                    ),
                    250
                )
            }
            1 -> {
                DialogUtils.animate(
                    ObjectAnimator.ofPropertyValuesHolder(
                        view, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
                    ),
                    250
                )
            }
            else -> {
                DialogUtils.animate(
                    ObjectAnimator.ofPropertyValuesHolder(
                        view, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
                    ),
                    250
                )
            }
        }
    }

    // Writes an unprotected copy of the PDF; false on a wrong password
    internal fun removePassword(inputPath: String, outputPath: String, userPassword: String): Boolean {
        // Opens the source with the UTF-8 bytes of userPassword and stamps it to outputPath. Only
        // BadPasswordException becomes false; any other exception, such as an IOException from
        // opening the file or creating the stream, reaches the caller.
        when (this.mode) {
            0 -> {
                return try {
                    val reader = y2_2(inputPath, userPassword.toByteArray(Charsets.UTF_8))
                    try {
                        val outputStream = FileOutputStream(outputPath)
                        // Closing the stamper writes the document out. use then closes the stream
                        // even if the stamper throws.
                        outputStream.use { PdfStamper(reader, outputStream).close() }
                    } finally {
                        // In finally so the reader is released whether or not stamping succeeded.
                        reader.close()
                    }
                    true
                } catch (e: a_2) {
                    false
                }
            }
            // Same steps as mode 0.
            1 -> {
                return try {
                    val reader = y2_2(inputPath, userPassword.toByteArray(Charsets.UTF_8))
                    try {
                        val outputStream = FileOutputStream(outputPath)
                        outputStream.use { PdfStamper(reader, outputStream).close() }
                    } finally {
                        reader.close()
                    }
                    true
                } catch (e: a_2) {
                    false
                }
            }
            else -> {
                return try {
                    val reader = y2_2(inputPath, userPassword.toByteArray(Charsets.UTF_8))
                    try {
                        val outputStream = FileOutputStream(outputPath)
                        outputStream.use { PdfStamper(reader, outputStream).close() }
                    } finally {
                        reader.close()
                    }
                    true
                } catch (e: a_2) {
                    false
                }
            }
        }
    }

    /**
     * Builds and shows the unlock dialog for one file. The three branches differ only in the
     * numbers passed to the listeners, and mode 1 also uses a different
     * PasswordDialogClickListener2 constructor.
     */
    internal fun showRemovePasswordDialog(position: Int, context: Context, file: PdfFileModel) {
        when (this.mode) {
            0 -> {
                val dialog = Dialog(context)
                dialog.requestWindowFeature(1)
                // The back key and taps outside do not close the dialog, so it closes only through
                // its own buttons.
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_unlock_pdf)
                // If setupWindow returns null, the width step is skipped and the layout's own
                // width stays. Otherwise the width becomes 90% of the screen, for example 1080 px
                // wide gives 972.
                DialogUtils.setupWindow(dialog.window, 0, dialog)?.also { window ->
                    val layoutParams = window.attributes
                    layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                    window.attributes = layoutParams
                }
                val cancelButton = dialog.findViewById<RelativeLayout>(R.id.remove_Password_Cancel)
                val confirmButton = dialog.findViewById<RelativeLayout>(R.id.rel_Yes_remove)
                val passwordInput = dialog.findViewById<EditText>(R.id.edt_Remove_Password)
                val toggleIcon = dialog.findViewById<ImageView>(R.id.ic_Toggle_Remove_Password)
                // Focus comes first so the delayed keyboard runnable has a focused field to open
                // on. The 150 delay lets dialog.show() below run before it.
                passwordInput.requestFocus()
                passwordInput.postDelayed(ShowKeyboardRunnable(context, passwordInput, 2), 150L)
                toggleIcon.setOnClickListener(MultiActionClickListener(this, toggleIcon, passwordInput, 6))
                // The listener gets the adapter, file, input, dialog, context and position, so it
                // can read the typed password and close this dialog.
                confirmButton.setOnClickListener(PasswordDialogClickListener2(this, file, passwordInput, dialog, context, position, 0))
                cancelButton.setOnClickListener(DismissListener(dialog, 12))
                val window = dialog.window
                // decorView exists once setContentView has run, so the scale and fade animations
                // are attached before show().
                window?.decorView?.also {
                    scaleIn(it)
                    fadeIn(it)
                }
                dialog.show()
            }

            // Like mode 0, but the confirm listener takes position before context and gets no
            // trailing number.
            1 -> {
                val dialog = Dialog(context)
                dialog.requestWindowFeature(1)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_unlock_pdf)
                DialogUtils.setupWindow(dialog.window, 0, dialog)?.also { window ->
                    val layoutParams = window.attributes
                    layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                    window.attributes = layoutParams
                }
                val cancelButton = dialog.findViewById<RelativeLayout>(R.id.remove_Password_Cancel)
                val confirmButton = dialog.findViewById<RelativeLayout>(R.id.rel_Yes_remove)
                val passwordInput = dialog.findViewById<EditText>(R.id.edt_Remove_Password)
                val toggleIcon = dialog.findViewById<ImageView>(R.id.ic_Toggle_Remove_Password)
                passwordInput.requestFocus()
                passwordInput.postDelayed(ShowKeyboardRunnable(context, passwordInput, 3), 150L)
                toggleIcon.setOnClickListener(MultiActionClickListener(this, toggleIcon, passwordInput, 7))
                confirmButton.setOnClickListener(PasswordDialogClickListener2(this, file, passwordInput, dialog, position, context))
                cancelButton.setOnClickListener(DismissListener(dialog, 13))
                val window = dialog.window
                window?.decorView?.also {
                    scaleIn(it)
                    fadeIn(it)
                }
                dialog.show()
            }

            else -> {
                val dialog = Dialog(context)
                dialog.requestWindowFeature(1)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_unlock_pdf)
                DialogUtils.setupWindow(dialog.window, 0, dialog)?.also { window ->
                    val layoutParams = window.attributes
                    layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                    window.attributes = layoutParams
                }
                val cancelButton = dialog.findViewById<RelativeLayout>(R.id.remove_Password_Cancel)
                val confirmButton = dialog.findViewById<RelativeLayout>(R.id.rel_Yes_remove)
                val passwordInput = dialog.findViewById<EditText>(R.id.edt_Remove_Password)
                val toggleIcon = dialog.findViewById<ImageView>(R.id.ic_Toggle_Remove_Password)
                passwordInput.requestFocus()
                passwordInput.postDelayed(ShowKeyboardRunnable(context, passwordInput, 4), 150L)
                toggleIcon.setOnClickListener(MultiActionClickListener(this, toggleIcon, passwordInput, 8))
                confirmButton.setOnClickListener(PasswordDialogClickListener2(this, file, passwordInput, dialog, context, position, 2))
                cancelButton.setOnClickListener(DismissListener(dialog, 14))
                val window = dialog.window
                window?.decorView?.also {
                    scaleIn(it)
                    fadeIn(it)
                }
                dialog.show()
            }
        }
    }

    private fun countItems(): Int = when (this.mode) {
        0 -> items.size
        1 -> items.size
        else -> items.size
    }

    /**
     * All three modes inflate the same row layout with attachToRoot false, which RecyclerView
     * requires. Only the holder class wrapping the view differs.
     */
    private fun createHolder(parent: ViewGroup): RecyclerView.ViewHolder = when (this.mode) {
        0 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_split_file, parent, false)
            FolderHolder(view)
        }
        1 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_split_file, parent, false)
            ImageHolder(view)
        }
        else -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_split_file, parent, false)
            DocumentHolder(view)
        }
    }

    /**
     * Casts the holder to the class createHolder made for the same mode, so mode must not change
     * between creating and binding. A mismatch would fail the cast.
     */
    internal fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (this.mode) {
            0 -> {
                val holder = viewHolder as FolderHolder
                // Kept so the background check can later compare it against the holder's current
                // adapter position.
                val pdfPos = position
                val file = items[position]

                // Format with file size and date
                val date = DialogUtils.formatDate(File(items[position].path), SimpleDateFormat("MMM-dd-yyyy  hh:mm a"))
                val size = FavoritesStore.formatFileSize(items[position].size)
                // Size comes first, joined to the date by " , ".
                val dateAndSize = "$size , $date"

                holder.detailsText.setText(dateAndSize)
                val folderName: String = items[position].title
                holder.nameText.setText(folderName)

                // Parsing the PDF happens on the IO dispatcher to keep it off the UI thread.
                // items[position] is read when the coroutine runs, not at bind time.
                GlobalScope.launch(Dispatchers.IO) {
                    val e = isPdfEncrypted(items[position].path)
                    withContext(Dispatchers.Main) {
                        // A holder rebound to another row meanwhile shows that row's result, not this one.
                        if (holder.adapterPosition == pdfPos) {
                            showFolderEncryptionResult(e, holder)
                        }
                    }
                }

                // Both branches set visibility because holders are reused, and a reused holder
                // could still show the icon from an earlier row.
                if (selectedPosition == pdfPos) {
                    holder.nexIcon.setVisibility(View.VISIBLE)
                } else {
                    holder.nexIcon.setVisibility(View.GONE)
                }

                // The listener captures the file and position as they are at this bind.
                holder.itemView.setOnClickListener(ItemActionListener(this, file, position, 2))
            }

            // Same flow as mode 0, using ImageHolder and showImageEncryptionResult.
            1 -> {
                val holder = viewHolder as ImageHolder
                val pdfPos = position
                val file = items[position]

                // Format with file size and date
                val date = DialogUtils.formatDate(File(items[position].path), SimpleDateFormat("MMM-dd-yyyy  hh:mm a"))
                val size = FavoritesStore.formatFileSize(items[position].size)
                val dateAndSize = "$size , $date"

                holder.detailsText.setText(dateAndSize)
                val folderName: String = items[position].title
                holder.nameText.setText(folderName)

                GlobalScope.launch(Dispatchers.IO) {
                    val e = isPdfEncrypted(items[position].path)
                    withContext(Dispatchers.Main) {
                        // A holder rebound to another row meanwhile shows that row's result, not this one.
                        if (holder.adapterPosition == pdfPos) {
                            showImageEncryptionResult(e, holder)
                        }
                    }
                }

                if (selectedPosition == pdfPos) {
                    holder.nexIcon.setVisibility(View.VISIBLE)
                } else {
                    holder.nexIcon.setVisibility(View.GONE)
                }

                holder.itemView.setOnClickListener(ItemActionListener(this, file, position, 3))
            }

            else -> {
                val holder = viewHolder as DocumentHolder
                val pdfPos = position
                val file = items[position]

                // Format with file size and date
                val date = DialogUtils.formatDate(File(items[position].path), SimpleDateFormat("MMM-dd-yyyy  hh:mm a"))
                val size = FavoritesStore.formatFileSize(items[position].size)
                val dateAndSize = "$size , $date"

                holder.detailsText.setText(dateAndSize)
                val folderName: String = items[position].title
                holder.nameText.setText(folderName)

                GlobalScope.launch(Dispatchers.IO) {
                    val e = isPdfEncrypted(items[position].path)
                    withContext(Dispatchers.Main) {
                        // A holder rebound to another row meanwhile shows that row's result, not this one.
                        if (holder.adapterPosition == pdfPos) {
                            showDocumentEncryptionResult(e, holder)
                        }
                    }
                }

                if (selectedPosition == pdfPos) {
                    holder.nexIcon.setVisibility(View.VISIBLE)
                } else {
                    holder.nexIcon.setVisibility(View.GONE)
                }

                holder.itemView.setOnClickListener(ItemActionListener(this, file, position, 4))
            }
        }
    }

    /**
     * Fades the view from transparent to opaque with the same 250 duration as scaleIn, so the two
     * run together on the dialog's decor view.
     */
    internal fun fadeIn(view: View) {
        when (this.mode) {
            0 -> {
                DialogUtils.animate(ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)), 250)
            }
            1 -> {
                DialogUtils.animate(ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)), 250)
            }
            else -> {
                DialogUtils.animate(ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)), 250)
            }
        }
    }

    /**
     * The name depends only on the current millisecond; for example 123 gives "temp_123.pdf". Two
     * calls within the same millisecond return the same path.
     */
    internal fun createTempFilePath(): String {
        val timestamp = System.currentTimeMillis()
        val tempName = "temp_$timestamp.pdf"

        // Download folder mein sub-folder banao
        val downloadDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        val tempDir = File(downloadDir, "temppdf")
        // Creates the whole directory chain when it is missing. If it already exists, nothing is
        // done.
        if (!tempDir.exists()) tempDir.mkdirs()

        return File(tempDir, tempName).absolutePath
    }

    /**
     * The file is opened with no password, and isEncrypted reports whether the document has
     * encryption. Only IOException is caught, so other exceptions from the reader reach the
     * caller.
     */
    internal fun isPdfEncrypted(filePath: String): Boolean {
        return try {
            val document = y2_2(filePath, null)
            val encrypted = document.isEncrypted
            // The reader is closed only on the success path. When the constructor throws, no
            // reader exists to close.
            document.close()
            encrypted
        } catch (e: IOException) {
            // Problem hai — corrupt bhi ho sakta hai ya encrypted bhi
            // Safe side assume encrypted
            true
        }
    }

    /**
     * Hands the file at path to the system print service through LockPrintAdapter under the job
     * name "Document".
     */
    internal fun printDocument(path: String) {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = "Document"
        try {
            printManager.print(
                jobName,
                LockPrintAdapter(path),
                PrintAttributes.Builder().build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                context, context.resources.getString(R.string.page_printing_failed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // The names under which the listeners call this adapter's members.
    val files: ArrayList<PdfFileModel> get() = items
    fun isEncrypted(path: String): Boolean = isPdfEncrypted(path)
    fun showPasswordDialog(position: Int, context: Context, file: PdfFileModel) = showRemovePasswordDialog(position, context, file)
    /**
     * processFile and printPdf both lead to the same print call.
     */
    fun processFile(path: String) = printDocument(path)
    fun printPdf(path: String) = printDocument(path)
    fun createTempPdfPath(): String = createTempFilePath()
    fun writeProtectedPdf(inputPath: String, outputPath: String, userPassword: String): Boolean = removePassword(inputPath, outputPath, userPassword)

    /**
     * mode has no initializer, so this is its single assignment. The when branches in this class
     * depend on it being set before any binding.
     */
    init {
        this.mode = mode
    }
}
