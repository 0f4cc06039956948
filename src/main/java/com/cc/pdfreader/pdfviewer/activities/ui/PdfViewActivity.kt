/*
 * Shows a PDF file, whose path comes in the launching intent, in a PDFView framed by an action
 * bar, a bottom bar and fold-out menus. onCreate reads the extras, calls loadPdf and gives each
 * menu view a ViewModeMenuListener. loadPdf first probes the file with iText's PdfReader, then
 * either asks for a password or sets up the viewer from stored preferences. The viewer calls back
 * into loadComplete, onPageChanged and onError, and a tap on the page toggles the bars through
 * shared fade animations. The fields controlsHidden, passwordDialogShown and password hold state
 * that the listeners and the back handling read and write.
 */
package com.cc.pdfreader.pdfviewer.activities.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.RelativeLayout

import app.utils.MessageUtils
import com.cc.pdfreader.pdfviewer.R

import base.BaseActivity
import app.dispatch.LoadingDialog
import app.layout.binding.PdfViewBinding
import app.listeners.DialogClickListener
import app.listeners.FadeAnimationListener
import app.listeners.GoToDialogClickListener
import app.listeners.KeyboardShowRunnable
import app.listeners.ViewModeMenuListener
import app.thumbnail.Analytics
import app.render.ViewerState
import com.github.barteksc.pdfviewer.listener.OnDrawListener
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener

import app.utils.DialogUtils
import androidx.core.content.ContextCompat as ColorResolver
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import app.utils.FileSizeUtils
import app.utils.StringUtils

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.source.UriSource
import com.github.barteksc.pdfviewer.util.FitPolicy
import android.graphics.Canvas

import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * The activity implements the viewer's listener interfaces itself, so loadPdf passes it as the
 * load, error, page change, draw and page error callback.
 */
class PdfViewActivity : BaseActivity(),OnLoadCompleteListener, OnErrorListener, OnPageChangeListener, OnDrawListener,
    OnPageErrorListener {
    lateinit var binding:PdfViewBinding
    /**
     * Its preferences are cast to SharedPreferences in loadPdf to read the horizontal and night
     * mode flags.
     */
    lateinit var sharedPrefs: LoadingDialog
    lateinit var filePath: String
    lateinit var fileName: String
    private lateinit var from: String
    private  var isLoaded: Boolean = false
    @JvmField var passwordDialogShown = false
    lateinit var fadeInAnimation: Animation
    lateinit var fadeOutAnimation: Animation
    /**
     * True while the action bar and bottom bar are faded out; toggleControls, showControls and
     * handleBackPress branch on it.
     */
    @JvmField var controlsHidden = false
    private val animationDuration: Long = 1000
    /**
     * loadComplete sets both lastPage and pageCount to the page total, and pageCount then follows
     * the count reported on each page change.
     */
    @JvmField var lastPage = 0
    @JvmField var pageCount = 0
    lateinit var deviceLang: String
    /**
     * Null or empty means no password has been entered; loadPdf treats a protected file as locked
     * only in that case, and onError resets the value to empty.
     */
    @JvmField var password: String? = ""
    private val handler = Handler(Looper.getMainLooper())
    companion object{
        const val defaultMode = 0

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PdfViewBinding.inflate(layoutInflater)
        val res = resources
        val config = res.configuration
        // Caps the system font scale at 1, so large accessibility fonts don't enlarge this
        // screen's text; with a scale of 1.3, scaledDensity becomes 1 times density, the default.
        if (config.fontScale > 1.0) {
            config.fontScale = 1f
            val metrics = res.displayMetrics
            (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = config.fontScale * metrics.density
            baseContext.resources.updateConfiguration(config, metrics)
        }
        setContentView(binding.root)
        deviceLang = Locale.getDefault().language
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        sharedPrefs = LoadingDialog(this)
        // For these right-to-left languages the back arrow is mirrored horizontally.
        when (deviceLang) {
            "ar", "fa", "iw", "ur" -> {
                binding.icBackPdfView.scaleX = -1f
            }
        }
            intent?.let {
                // The string template turns a missing extra into the text null rather than a null
                // reference.
                filePath = "${it.getStringExtra("path")}"
                from = "${it.getStringExtra("from")}"
                val file = File(filePath)
                fileName = FileSizeUtils.getFileName(file)
            }
        // Opens the file at page index 0, the first page, as passed to defaultPage.
        loadPdf(0L, filePath)
        binding.txtFileName.text = fileName
        // Each menu view gets its own ViewModeMenuListener, and each of the codes 0 to 10 is used
        // exactly once.
        binding.icBackPdfView.setOnClickListener(ViewModeMenuListener(this, 0))
        binding.icShare.setOnClickListener(ViewModeMenuListener(this, 2))
        binding.icPrint.setOnClickListener(ViewModeMenuListener(this, 3))
        binding.linView.setOnClickListener(ViewModeMenuListener(this, 4))
        binding.linViewMode.setOnClickListener(ViewModeMenuListener(this, 5))
        binding.linGotoPage.setOnClickListener(ViewModeMenuListener(this, 6))
        binding.linPagebyPage.setOnClickListener(ViewModeMenuListener(this, 7))
        binding.linHorizontal.setOnClickListener(ViewModeMenuListener(this, 8))
        binding.linVertical.setOnClickListener(ViewModeMenuListener(this, 9))
        binding.linDark.setOnClickListener(ViewModeMenuListener(this, 10))
        binding.linLight.setOnClickListener(ViewModeMenuListener(this, 1))
        BackPressHelper.register(this) { handleBackPress() }
    }
    override fun onResume() {
        super.onResume()
        // Clears the page-by-page highlight each time the activity resumes.
        if (binding.icPagebyPage.isSelected) {
            binding.icPagebyPage.isSelected = false
            binding.txtPagebyPage.setTextColor(
                ColorResolver.getColor(this, R.color.text_Color)
            )
        }
    }
    fun fadeIn(view: View) {
        val fadeIn = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        DialogUtils.startWithDuration(ObjectAnimator.ofPropertyValuesHolder(view, fadeIn), 250L)
    }
    /**
     * Back closes one layer at a time: first the relHV panel, then the relDL panel, then the
     * hidden bars are shown again, and only after that does the activity finish.
     */
    fun handleBackPress() {
        if (binding.relHV.visibility == View.VISIBLE) {
            binding.relHV.visibility = View.GONE
            binding.icView.isSelected = false
            binding.txtView.setTextColor(
                ColorResolver.getColor(this,R.color.text_Color)
            )
        } else if (binding.relDL.visibility == View.VISIBLE) {
            binding.relDL.visibility = View.GONE
            binding.icViewMode.isSelected = false
            binding.txtViewMode.setTextColor(
                ColorResolver.getColor(this, R.color.text_Color)
            )
        } else {
            when {
                controlsHidden -> {
                    showControls()
                }
                else -> {
                    sendAnalyticsEvent(this, "Main_Tools_Bckbtn")
                    when {
                        // When opened from SavedFileActivity, MainActivity is started before
                        // finishing; otherwise ViewerState.isReady is set to true instead.
                        from=="SavedFileActivity" -> {
                            val i = Intent(this, MainActivity::class.java)
                            startActivity(i)
                        }
                        else -> ViewerState.isReady = true
                    }
                    finish()
                }
            }
        }
    }
    private fun showControls() {
        controlsHidden = false
        binding.actionBar.startAnimation(fadeInAnimation)
        binding.bottomRelPdfView.startAnimation(fadeInAnimation)
        if (binding.icView.isSelected)
            binding.relHV.startAnimation(fadeInAnimation)
        if (binding.icViewMode.isSelected)
            binding.relDL.startAnimation(fadeInAnimation)
        // This replaces any earlier listener on the shared fadeInAnimation with one using code 0;
        // toggleControls gives the fade-out animation code 1.
        fadeInAnimation.setAnimationListener(FadeAnimationListener(this, 0))
    }
    fun sendAnalyticsEvent(context: Context, event: String) {
            Analytics.logEvent(context, event)
    }
    private fun showPasswordDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_pdf_password)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        val layoutParams: WindowManager.LayoutParams? = dialog.window?.attributes
        // The dialog is 90% of the screen width, for example 972 pixels on a screen 1080 pixels
        // wide.
        layoutParams?.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.attributes = layoutParams
        val cancel_rel = dialog.findViewById<View>(R.id.pdf_cancel) as RelativeLayout
        val open_rel = dialog.findViewById<View>(R.id.open) as RelativeLayout
        val edtPdf = dialog.findViewById<View>(R.id.edt_pdf) as EditText
        edtPdf.requestFocus()
        // Delayed by 150 ms, so the keyboard request runs after dialog.show below.
        edtPdf.postDelayed( KeyboardShowRunnable(this,edtPdf, 0), 150)
        cancel_rel.setOnClickListener(DialogClickListener(dialog,this, 0))
        open_rel.setOnClickListener(GoToDialogClickListener(edtPdf,this,dialog, 0))
        passwordDialogShown = true
        // The decor view grows from half size and fades in from transparent, both over 250 ms.
        dialog.window?.decorView?.also { view ->
            view.scaleIn()
            fadeIn(view)
        }
        dialog.show()
    }
    /**
     * The member scaleIn(View) below compiles to the same JVM signature as this extension, which
     * is why that member carries a different JvmName.
     */
    private fun View.scaleIn() {
        val scElavatedX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f)
        val scElavatedY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)
        DialogUtils.startWithDuration(ObjectAnimator.ofPropertyValuesHolder(this, scElavatedX, scElavatedY), 250L)
    }
    public fun loadPdf(page: Long, filepath: String) {
        // A blank path only shows the load failure message, and nothing is opened.
        if (StringUtils.isBlank(filepath)) {
            MessageUtils.showMessage(this, resources.getString(R.string.fail_to_load))
        } else {
            var locked = false
            try {
                // Opening and closing the file with iText, with no password, only checks whether
                // it needs one; the viewer below does the rendering.
                PdfReader(filepath, null).close()
            } catch (e: BadPasswordException) {
                // The file needs its user password, unless one was entered already.
                locked = password.isNullOrEmpty()
            } catch (e: IOException) {
                // an unreadable file is handled as not password protected
            }
            // When locked, the viewer is not started and the password dialog takes over.
            if (locked) {
                showPasswordDialog()
            } else {
                try {
                    val uri = Uri.fromFile(File(filepath))
                    val pdfView = binding.pdfView
                    val source = UriSource(uri)
                    val loader = pdfView.fromSource(source)
                        // Passes the entered password, which is empty or null when none was
                        // entered.
                        loader.password(password)
                        loader.defaultPage(page.toInt())
                        loader.enableSwipe(true)
                        loader.onLoad(this)
                        loader.onError(this)
                       loader.onPageChange(this)
                       loader.scrollHandle(DefaultScrollHandle(this))
                       loader.enableAntialiasing(true)
                       loader.autoSpacing(true)
                       loader.onDraw(this)
                       loader.enableDoubletap(true)
                       // Pages are fitted to the view width with no gap between them.
                       loader.pageFitPolicy(FitPolicy.WIDTH)
                       loader.spacing(0)
                       loader.onTap { toggleControls() }
                       // Scroll direction and night mode come from the stored flags
                       // is_horizontal_view and is_night_mode, both false when unset.
                       loader.swipeHorizontal((sharedPrefs.preferences as SharedPreferences).getBoolean("is_horizontal_view", false))
                       loader.nightMode((sharedPrefs.preferences as SharedPreferences).getBoolean("is_night_mode", false))
                       loader.onPageError(this)
                        loader.load()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** Used by ViewModeMenuListener for its dialog. */
    @JvmName("scaleInView")
    fun scaleIn(view: View) = view.scaleIn()

    /** A tap on the page hides the bars, or shows them again. */
    private fun toggleControls(): Boolean {
        if (controlsHidden) {
            showControls()
        } else {
            // The flag is set before the fade-out starts, so a second tap during the animation
            // takes the showControls branch.
            controlsHidden = true
            fadeOutAnimation.setAnimationListener(FadeAnimationListener(this, 1))
            binding.actionBar.startAnimation(fadeOutAnimation)
            binding.bottomRelPdfView.startAnimation(fadeOutAnimation)
        }
        // Returning true reports the tap to the viewer as handled.
        return true
    }

    override fun loadComplete(nbPages: Int) {
        pageCount = nbPages
        lastPage = nbPages
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        // Only the total is stored; the current page index is not kept.
        this.pageCount = pageCount
    }

    /** A wrong or missing password asks for it again; any other failure is reported. */
    override fun onError(t: Throwable?) {
        if (t is com.shockwave.pdfium.PdfPasswordException) {
            // Clearing the password makes the iText check in loadPdf treat the file as locked
            // again on the next call, instead of reusing the rejected value.
            password = ""
            showPasswordDialog()
        } else {
            MessageUtils.showMessage(this, resources.getString(R.string.fail_to_load))
        }
    }

    override fun onPageError(page: Int, t: Throwable?) {
        t?.printStackTrace()
    }

    /**
     * Required by OnDrawListener; nothing is drawn over the pages.
     */
    override fun onLayerDrawn(canvas: Canvas?, pageWidth: Float, pageHeight: Float, displayedPage: Int) {
    }
}
