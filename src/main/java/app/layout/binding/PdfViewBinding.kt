/*
 * Inflates the viewer layout and finds each view once by id, in declaration order. Because of that
 * order, later fields can refer to earlier ones. The second group does no lookups of its own: each
 * field copies a reference to a view already found. A listener's name and the layout's name are
 * therefore the same object, and hiding or restyling through one shows through the other. Only
 * inflate builds instances, because the constructor is private.
 */
package app.layout.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.cc.pdfreader.pdfviewer.R
import com.github.barteksc.pdfviewer.PDFView

/**
 * The views of the PDF viewer (layout activity_pdf_view). The viewer's listeners name several
 * views in their own way; each such name is the same view.
 */
class PdfViewBinding private constructor(@JvmField val root: RelativeLayout) {
    /**
     * These lookups must stay above the alias block, since a property initializer that reads a
     * property declared later does not compile.
     */
    @JvmField val actionBar: RelativeLayout = root.findViewById(R.id.action_bar)
    @JvmField val icBackPdfView: ImageView = root.findViewById(R.id.ic_back)
    @JvmField val txtFileName: TextView = root.findViewById(R.id.txt_file_name)
    @JvmField val icShare: ImageView = root.findViewById(R.id.ic_Share)
    @JvmField val icPrint: ImageView = root.findViewById(R.id.ic_Print)
    /**
     * The barteksc PDFView that renders the document; callers load files and set scroll direction
     * or night mode on it.
     */
    @JvmField val pdfView: PDFView = root.findViewById(R.id.pdfView)
    @JvmField val bottomRelPdfView: LinearLayout = root.findViewById(R.id.bottom_bar)
    @JvmField val linView: LinearLayout = root.findViewById(R.id.lin_view)
    @JvmField val icView: ImageView = root.findViewById(R.id.ic_view)
    @JvmField val txtView: TextView = root.findViewById(R.id.txt_view)
    @JvmField val linViewMode: LinearLayout = root.findViewById(R.id.lin_view_mode)
    @JvmField val icViewMode: ImageView = root.findViewById(R.id.ic_view_mode)
    @JvmField val txtViewMode: TextView = root.findViewById(R.id.txt_view_mode)
    @JvmField val linGotoPage: LinearLayout = root.findViewById(R.id.lin_goto_page)
    @JvmField val icGotoPage: ImageView = root.findViewById(R.id.ic_goto_page)
    @JvmField val txtGotoPage: TextView = root.findViewById(R.id.txt_goto_page)
    @JvmField val linPagebyPage: LinearLayout = root.findViewById(R.id.lin_page_by_page)
    @JvmField val icPagebyPage: ImageView = root.findViewById(R.id.ic_page_by_page)
    @JvmField val txtPagebyPage: TextView = root.findViewById(R.id.txt_page_by_page)
    @JvmField val relHV: LinearLayout = root.findViewById(R.id.rel_hv)
    @JvmField val linHorizontal: LinearLayout = root.findViewById(R.id.lin_horizontal)
    @JvmField val icHorizontal: ImageView = root.findViewById(R.id.ic_horizontal)
    @JvmField val txtHorizontal: TextView = root.findViewById(R.id.txt_horizontal)
    @JvmField val linVertical: LinearLayout = root.findViewById(R.id.lin_vertical)
    @JvmField val icVertical: ImageView = root.findViewById(R.id.ic_vertical)
    @JvmField val txtVertical: TextView = root.findViewById(R.id.txt_vertical)
    @JvmField val relDL: LinearLayout = root.findViewById(R.id.rel_dl)
    @JvmField val linLight: LinearLayout = root.findViewById(R.id.lin_light)
    @JvmField val icLight: ImageView = root.findViewById(R.id.ic_light)
    @JvmField val txtLight: TextView = root.findViewById(R.id.txt_light)
    @JvmField val linDark: LinearLayout = root.findViewById(R.id.lin_dark)
    @JvmField val icDark: ImageView = root.findViewById(R.id.ic_dark)
    @JvmField val txtDark: TextView = root.findViewById(R.id.txt_dark)

    // The listeners' names for the same views.
    @JvmField val topBar: View = actionBar
    /**
     * bottomBar and anchorView are both the bottom bar, so a snackbar anchored here sits above the
     * same view that is hidden or shown.
     */
    @JvmField val bottomBar: View = bottomRelPdfView
    @JvmField val anchorView: View = bottomRelPdfView
    /**
     * viewOptionsLayout and shareBar are both relHV, so showing one shows the other.
     */
    @JvmField val viewOptionsLayout: View = relHV
    /**
     * viewToolButton and shareButton are both icView, so an icon set through either replaces the
     * other's.
     */
    @JvmField val viewToolButton: ImageView = icView
    @JvmField val viewToolText: TextView = txtView
    @JvmField val shareBar: View = relHV
    @JvmField val shareButton: ImageView = icView
    /**
     * viewModeLayout and thumbnailBar are both relDL, so hiding either hides the light and dark
     * choices inside it.
     */
    @JvmField val viewModeLayout: View = relDL
    /**
     * viewModeToolButton and thumbnailButton are both icViewMode.
     */
    @JvmField val viewModeToolButton: ImageView = icViewMode
    @JvmField val viewModeToolText: TextView = txtViewMode
    @JvmField val thumbnailBar: View = relDL
    @JvmField val thumbnailButton: ImageView = icViewMode
    /**
     * gotoButton and gotoTool are the same icon, and gotoText and pageText are the same label, so
     * text written as a page number also replaces the go-to caption.
     */
    @JvmField val gotoButton: ImageView = icGotoPage
    @JvmField val gotoTool: ImageView = icGotoPage
    @JvmField val gotoText: TextView = txtGotoPage
    @JvmField val pageText: TextView = txtGotoPage
    /**
     * The remaining aliases each pair one icon or label with the layout view of the same option;
     * none adds a view of its own.
     */
    @JvmField val pageByPageTool: ImageView = icPagebyPage
    @JvmField val pageByPageText: TextView = txtPagebyPage
    @JvmField val horizontalButton: ImageView = icHorizontal
    @JvmField val horizontalText: TextView = txtHorizontal
    @JvmField val verticalButton: ImageView = icVertical
    @JvmField val verticalText: TextView = txtVertical
    @JvmField val lightModeButton: ImageView = icLight
    @JvmField val lightModeText: TextView = txtLight
    @JvmField val nightModeButton: ImageView = icDark
    @JvmField val nightModeText: TextView = txtDark

    companion object {
        /**
         * With a null parent the root's layout_ attributes wait until it is attached. The cast
         * needs the layout's root to be a RelativeLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PdfViewBinding =
            PdfViewBinding(inflater.inflate(R.layout.activity_pdf_view, null, false) as RelativeLayout)
    }
}
