/*
 * Lists PDF files from FileListHolder in a RecyclerView and reorders them by a sort choice saved
 * in preferences. It opens a tapped file in PdfViewActivity after saving a numbered copy of its
 * model through the Room-backed view model. It also offers a per-file bottom sheet whose actions
 * are delegated to listener classes that receive this fragment. The sort methods reorder allFiles
 * in place and then notify fileAdapter. fileAdapter is created only in showFiles, which runs only
 * when allFiles is non-empty, and every sort method first checks for at least two items.
 */
package app.document

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cc.pdfreader.pdfviewer.R
import com.cc.pdfreader.pdfviewer.activities.ui.PdfViewActivity
import com.cc.pdfreader.pdfviewer.database.AppDatabase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import app.utils.DialogUtils
import app.adapters.PdfListAdapter
import app.dispatch.LoadingDialog
import app.document.dao.DocModelStore
import app.document.dao.DocModelViewModel
import app.layout.binding.DocumentItemBinding
import app.pdf.listeners.MultiActionClickListener
import app.render.FavoritesStore
import app.render.FileListHolder
import app.render.RatingDialog
import app.render.ViewerState
import app.sorting.FileComparator
import app.subscription.AppContext
import app.thumbnail.Analytics
import app.listeners.OnFavRemoveListener
import app.listeners.OnItemClickListener
import app.listeners.OnOptionsClickListener
import app.model.FavoritesData
import app.model.PdfFileModel
import app.model.SortOption
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper

class DocumentFragment : Fragment(), OnItemClickListener, OnItemSelectedListener,
    OnOptionsClickListener, OnFavRemoveListener {

    lateinit var binding: DocumentItemBinding
    lateinit var fileAdapter: PdfListAdapter
    lateinit var sortSpinner: Spinner
    lateinit var viewModel: DocModelViewModel
    lateinit var sharedPrefs: LoadingDialog
    @JvmField var prefsHelper: FavoritesData? = null

    @JvmField val searchResults = ArrayList<Any>()
    lateinit var linSortByDate: LinearLayout
    lateinit var linSortByName: LinearLayout
    lateinit var linSortByFileSize: LinearLayout

    /**
     * List captured when the fragment is constructed. onCreateView passes it to showFiles, and
     * every sort method reorders it in place before notifying the adapter built from it.
     */
    @JvmField val allFiles =   FileListHolder.getData()

    lateinit var prefsWrapper: LoadingDialog
    /**
     * Holds the name of the SortOption last picked in onItemSelected; the single space is only a
     * starting value before any pick.
     */
    private var selectedSort = " "

    /**
     * Saved preference key "sort", defaulting to "ascending"; onCreateView uses it once to choose
     * the initial sort.
     */
    @JvmField var sortOrder: String? = null

    @JvmField var fileList: ArrayList<PdfFileModel>? = null
    @JvmField var isLoaded = false

    override fun onChanged() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own inflater and without the container, so the returned
        // root is attached by the fragment manager.
        binding = DocumentItemBinding.inflate(layoutInflater)

        ViewerState.setLastPath("DocFrag")
        // The shared list adapter serves this tab, not the Favourites screen.
        FileListHolder.favouritesMode = false

        prefsHelper =
            FavoritesStore.getInstance().loadFavorites(context)
        // Two separate LoadingDialog instances are kept; only sharedPrefs is read for preferences
        // in this class.
        prefsWrapper = LoadingDialog(requireActivity())
        sharedPrefs = LoadingDialog(requireActivity())
        sortOrder = sharedPrefs.getPrefs()?.getString("sort", "ascending")

        val pdfDocDao = AppDatabase.getDatabase(requireContext()).docModelDao()
        val repo = DocModelStore(pdfDocDao)
        // The view model is built directly from the DAO and store rather than obtained from a
        // provider, so each view creation makes a new one.
        viewModel = DocModelViewModel(repo)

        // With no files, the empty-state panel is shown and fileAdapter stays uninitialized; the
        // size checks in the sort methods keep them from touching it.
        if (allFiles.size == 0) {
            binding.linNoFiles.visibility = View.VISIBLE
            binding.recViewDocuments.visibility = View.GONE
        } else {
            ViewerState.setIsBusy(false)
            showFiles(allFiles)
        }
        binding.icPremium.setOnClickListener(SortMenuClickListener(this,0))
        binding.icSorting.setOnClickListener(SortMenuClickListener(this,1))
        binding.icSearch.setOnClickListener(SearchToggleClickListener(this, binding ,0))
        binding.searchCross.setOnClickListener(SearchToggleClickListener(this, binding ,1))
        binding.searchEdt.addTextChangedListener(SearchTextWatcher(this, binding))
        // Maps the saved key to a sort method, for example the default "ascending" calls
        // sortByNameDesc. A key matching no branch leaves the list in its current order.
        when (sortOrder) {
            "ascending" -> sortByNameDesc()
            "descending" -> sortBySizeDesc()
            "largeToSmall" -> sortByDateAsc()
            "smallToLarge" -> sortBySizeAsc()
            "atoZ" -> sortByNameAsc()
            "ztoA" -> sortByNameZtoA()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Shows the rating dialog at most once: only when ViewerState reports ready and
        // "first_start" is still false. The flag is then written with commit, which saves
        // synchronously before returning.
        if (ViewerState.getReady()) {
            val isFirstStart: Boolean = sharedPrefs.getPrefs()!!.getBoolean("first_start", false)
            if (!isFirstStart) {
                val ratingDialog = RatingDialog(requireActivity())
                ratingDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                ratingDialog.setCancelable(false)
                ratingDialog.show()
                val editor = sharedPrefs.getEditor()
                editor!!.putBoolean("first_start", true)
                editor.commit();
            }
        }

        // Hides the premium icon for premium users; nothing here shows it again if that status
        // changes.
        if (AppContext.isPremium()) {
            binding.icPremium.visibility = View.GONE
        }
    }

    /**
     * Sorts with FileComparator mode 2 and then reverses, so the result is that comparator's order
     * backwards. A list of 0 or 1 items is left alone.
     */
    fun sortByDateAsc() {
        if (allFiles.size > 1) {
            Collections.sort(allFiles, FileComparator(2))
            Collections.reverse(allFiles)
            fileAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Sorts with comparator mode 1 and keeps that order without reversing.
     */
    fun sortByNameAsc() {
        if (allFiles.size > 1) {
            Collections.sort(allFiles, FileComparator(1))
            fileAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Sorts with comparator mode 3 and reverses the result.
     */
    fun sortByNameDesc() {
        if (allFiles.size > 1) {
            Collections.sort(allFiles, FileComparator(3))
            Collections.reverse(allFiles)
            fileAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Sorts with comparator mode 4 and reverses the result.
     */
    fun sortByNameZtoA() {
        if (allFiles.size > 1) {
            Collections.sort(allFiles, FileComparator(4))
            Collections.reverse(allFiles)
            fileAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Sorts with comparator mode 6 and keeps that order as is.
     */
    fun sortBySizeAsc() {
        if (allFiles.size > 1) {
            Collections.sort(allFiles, FileComparator(6))
            fileAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Sorts with comparator mode 5 and keeps that order as is.
     */
    fun sortBySizeDesc() {
        if (allFiles.size > 1) {
            Collections.sort(allFiles, FileComparator(5))
            fileAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds a new adapter on every call rather than reusing one. The fragment is passed as each
     * of the three listener arguments, since it implements all the callback interfaces.
     */
    fun showFiles(list: ArrayList<PdfFileModel>) {

        binding.linNoFiles.visibility = View.GONE
        binding.recViewDocuments.visibility = View.VISIBLE

        fileAdapter = app.adapters.PdfListAdapter(
            requireContext(),
            list,
            this,
            this,
            this
        )

        binding.recViewDocuments.setLayoutManager(LinearLayoutManager(requireContext()))

        binding.recViewDocuments.setAdapter(fileAdapter)
        fileAdapter.notifyDataSetChanged()
    }

    /**
     * Records the opened file in the database, then launches the viewer with its title and path.
     */
    override fun onItemClick(dataModel: PdfFileModel) {
        Analytics.logEvent(requireActivity(), "itemClick_DocumentFragment")
        // Next value of the "num" counter: with nothing stored yet it is 0 + 1 = 1, and after that
        // is saved the next tap yields 2. Mode 0 here is the same as MODE_PRIVATE used below.
        val user_id = requireContext().getSharedPreferences("Prefs", 0).getInt("num", 0)+1

        val fileModel = PdfFileModel(
            dataModel.id,
            dataModel.title,
            dataModel.path,
            dataModel.dateAdded,
            dataModel.size,
            dataModel.isFavourite,
            user_id,
            dataModel.isLocked
        )

        // Insert PDF document information into the database
        viewModel.insertDocument(fileModel)

        // apply writes asynchronously, so the stored counter may lag briefly behind the inserted
        // record.
        val editor = requireContext().getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit()
        editor.putInt("num", user_id)
        editor.apply()

        val intent = Intent(requireActivity(), PdfViewActivity::class.java)
        intent.putExtra("title", dataModel.title)
        intent.putExtra("path", dataModel.path)

        startActivity(intent)
    }

    override fun onOptionsClick(position: Int, dataModel: PdfFileModel) {

        Analytics.logEvent(requireActivity(), "menu_DocumentFragment")
        val context = requireActivity()

        // Builds a fresh bottom sheet for every options tap and fills its header from the file on
        // disk, not from the model.
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.bottom_sheet_pdf_files)
        dialog.setOnShowListener(BottomSheetShowListener(1))

        val nameTxt: TextView? = dialog.findViewById<TextView>(R.id.bs_name_txt)
        val dateTimeTxt = dialog.findViewById<TextView>(R.id.bs_date_time_txt)
        val linRename = dialog.findViewById<LinearLayout>(R.id.rename_Lin)
        val linDelete = dialog.findViewById<LinearLayout>(R.id.del_Lin)
        val linShare = dialog.findViewById<LinearLayout>(R.id.share_lin)
        val linSetPassword = dialog.findViewById<LinearLayout>(R.id.lin_Set_Password)
        val linRemovePassword = dialog.findViewById<LinearLayout>(R.id.lin_Remove_Password)
        val linMergePdf = dialog.findViewById<LinearLayout>(R.id.lin_Merge_Pdf)
        val linSplitPdf = dialog.findViewById<LinearLayout>(R.id.lin_Split_Pdf)

        val file = File(dataModel.path)
        val formattedFileSize = FavoritesStore.formatFileSize(file.length())
        val formattedFileName = file.nameWithoutExtension
        // Pattern gives the abbreviated month, day and four-digit year, two spaces, then 12-hour
        // time with an AM/PM marker; it uses the default locale.
        val dateFormat = SimpleDateFormat("MMM-dd-yyyy  hh:mm a")
        val formattedDate = DialogUtils.formatDate(file, dateFormat)
        nameTxt?.text = formattedFileName
        dateTimeTxt?.text = "$formattedFileSize , $formattedDate"

        // Opens the PDF on every menu tap. Exactly one of the set-password and remove-password
        // rows is shown; the path must be non-null or this throws.
        if (isPasswordProtected(dataModel.path!!)) {
            linSetPassword?.visibility = View.GONE
            linRemovePassword?.visibility = View.VISIBLE
        } else {
            linSetPassword?.visibility = View.VISIBLE
            linRemovePassword?.visibility = View.GONE
        }

        linMergePdf?.setOnClickListener(
            PdfOptionClickListener(
                position,
                context,
                this,
                dataModel,
                dialog

            )
        )
        linSplitPdf?.setOnClickListener(
            PdfOptionClickListener2(
                this,
                dataModel,
                context,
                dialog

            )
        )
        // Rename and delete share one listener class and differ only in the last argument:
        // defaultFlag (0) for rename, 1 for delete.
        linRename?.setOnClickListener(
            RenameDeleteClickListener(
                this,
                position,
                context,
                dialog,
                defaultFlag
            )
        )


        linDelete?.setOnClickListener(
            RenameDeleteClickListener(
                this,
                position,
                context,
                dialog,
                1
            )
        )

        // Set and remove password share PdfOptionClickListener2 and differ only in the leading 1
        // or 2.
        linSetPassword?.setOnClickListener(
            PdfOptionClickListener2(
                1,
                context,
                this,
                dataModel,
                dialog

            )
        )
        linRemovePassword?.setOnClickListener(
            PdfOptionClickListener2(
                2,
                context,
                this,
                dataModel,
                dialog

            )
        )

        linShare?.setOnClickListener(MultiActionClickListener(this, dataModel, dialog, 10))

        dialog.show()

    }

    /**
     * Opens the file with the iText PdfReader and no password and reports whether it is encrypted.
     * An IOException counts as protected, other exceptions propagate, and the reader is closed in
     * all cases once created.
     */
    fun isPasswordProtected(filePath: String): Boolean {
        var document: PdfReader? = null
        try {
            document = PdfReader(filePath, null)
            return document.isEncrypted
        } catch (e: IOException) {
            // A file that cannot be opened without a password counts as protected
            return true
        } finally {
            document?.close()
        }
    }


    /**
     * Shows only the option panel whose string resource matches the picked SortOption's name; a
     * name matching none of the three leaves all panel visibility unchanged. A null adapterView
     * throws.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        val selectedSortItem = adapterView!!.selectedItem as SortOption
        selectedSort = selectedSortItem.name
        if (selectedSort == requireActivity().resources.getString(R.string.sort_by_date)) {
            Analytics.logEvent(
                requireActivity(),
                "Main_Doc_Drwr_SBYDTE"
            ) // Track the sorting action
            linSortByDate.visibility = View.VISIBLE
            linSortByName.visibility = View.GONE
            linSortByFileSize.visibility = View.GONE
        } else if (selectedSort == requireActivity().resources.getString(R.string.sort_by_name)) {
            linSortByDate.visibility = View.GONE
            linSortByName.visibility = View.VISIBLE
            linSortByFileSize.visibility = View.GONE
        } else if (selectedSort == requireActivity().resources.getString(R.string.sort_by_file_size)) {
            linSortByDate.visibility = View.GONE
            linSortByName.visibility = View.GONE
            linSortByFileSize.visibility = View.VISIBLE
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }

    companion object {
        @JvmField
        val defaultFlag = 0

     /**
      * Depth-first delete: children go before their directory, and the first failure returns false
      * at once, leaving later siblings and all parents in place. A null listing is treated as
      * having no children.
      */
     @JvmStatic
     fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            val children = file.list()
            if (children != null) {
                for (child in children) {
                    val success: Boolean = deleteRecursively(File(file, child))
                    if (!success) {
                        return false
                    }
                }
            }
        }
        return file.delete()
    }


    /**
     * Opens the source PDF with the given password as UTF-8 bytes and writes it to outputFilePath
     * through a PdfStamper. The stream and then the reader are closed even on failure. It returns
     * true only if every step completed; a BadPasswordException gives false, while other
     * exceptions propagate.
     */
    @JvmStatic
    fun writePasswordPdf(
        pdfFilePath: String,
        outputFilePath: String,
        password: String
    ): Boolean {
        var i = 0;
        try {

            val document2 = PdfReader(pdfFilePath, password.toByteArray(Charsets.UTF_8))
            try {
                val fileOutputStream = FileOutputStream(outputFilePath)
                try {
                    PdfStamper(document2, fileOutputStream).close()
                } finally {
                    fileOutputStream.close()
                }
            } finally {
                document2.close()
            }
            i = 1

        } catch (e: BadPasswordException) {
        }
        return i != 0
    }
    }

    /**
     * Fades the view from fully transparent to opaque, passing 250 to DialogUtils.startAnimation.
     */
    fun animateFadeIn(view: View) {
        DialogUtils.startAnimation(
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
            ), 250
        )
    }

    /**
     * Grows the view from half size to full on both axes together, passing the same 250 to
     * DialogUtils.startAnimation.
     */
    fun animateScaleIn(view: View) {
        DialogUtils.startAnimation(
            ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
            ), 250
        )
    }

}
