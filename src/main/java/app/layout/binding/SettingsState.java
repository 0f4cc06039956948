/*
 * Holds eleven untyped slots whose use depends on kind. Kinds 0 and 1 come from the two view
 * constructors, which fill the slots with views and then copy them into typed fields through
 * nameViews. Kind 5 fills first to seventh with empty PdfDictionary objects and tenth with a
 * counter; addEntry stores entries in third under names chosen by mapName. Any other kind leaves
 * every slot null.
 */
package app.layout.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.HashSet;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;


/**
 * Multi-purpose holder chosen by kind: 0 and 1 hold views, and 5 collects
 * PDF resource dictionaries.
 */
public final class SettingsState {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
    public Object eighth;
    public Object ninth;
    public Object tenth;
    public Object eleventh;
    /**
     * The constructor's value decides how nameViews casts slots fifth to eighth.
     */
    public int kind;

    // The views of kinds 0 (the Favourites screen) and 1 (the Recent tab) under the names that
    // the fragments and their listeners read.
    public RelativeLayout root;
    public RelativeLayout actionBar;
    public LottieAnimationView icPremium;
    public ImageView icBack;
    public ImageView icS;
    public ImageView icSearch;
    public LinearLayout linNoFiles;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public RelativeLayout searchCrossLayout;
    public ImageView searchCrossIcon;
    public EditText searchEdit;
    public EditText searchEdt;
    public EditText searchEditText;
    public EditText editText;
    public RelativeLayout searchRel;
    public RelativeLayout searchLayout;

    /**
     * Must run after the slots are set, as both view constructors do on their last line; a slot
     * holding another type fails its cast. Several fields alias one view: searchLayout is
     * searchRel, emptyView is linNoFiles, and all four EditText names are eleventh.
     */
    private void nameViews() {
        root = (RelativeLayout) first;
        actionBar = (RelativeLayout) second;
        searchCrossLayout = (RelativeLayout) third;
        searchRel = (RelativeLayout) fourth;
        searchLayout = searchRel;
        linNoFiles = (LinearLayout) ninth;
        emptyView = linNoFiles;
        recyclerView = (RecyclerView) tenth;
        searchEdit = (EditText) eleventh;
        searchEdt = searchEdit;
        searchEditText = searchEdit;
        editText = searchEdit;
        // Kind 0 stores a back icon in fifth, so icPremium stays null. Any other kind reads eighth
        // as the Lottie view and leaves icBack null.
        if (kind == 0) {
            icBack = (ImageView) fifth;
            icS = (ImageView) sixth;
            icSearch = (ImageView) seventh;
            searchCrossIcon = (ImageView) eighth;
        } else {
            icPremium = (LottieAnimationView) eighth;
            icS = (ImageView) fifth;
            icSearch = (ImageView) sixth;
            searchCrossIcon = (ImageView) seventh;
        }
    }

    public SettingsState(int i) {
        this.kind = i;
        if (i != 5) {
            return;
        }
        this.first = new PdfDictionary();
        this.second = new PdfDictionary();
        this.third = new PdfDictionary();
        this.fourth = new PdfDictionary();
        this.fifth = new PdfDictionary();
        this.sixth = new PdfDictionary();
        this.seventh = new PdfDictionary();
        // A one-element array lets mapName bump the counter in place through the Object slot;
        // eighth and eleventh stay null here.
        this.tenth = new int[]{0};
    }

    /**
     * Requires kind 5. The entry goes into third, under COLORSPACE, after
     * any renaming by mapName.
     */
    public final void addEntry(PdfName name, PdfObject value) {
        // Because mapName returns the same result for a repeated input name, a second call with
        // that name writes to the same key in third.
        PdfName mappedName = mapName(name);
        ((PdfDictionary) this.third).put(mappedName, value);
    }

    /**
     * Returns name unchanged while eighth is null. Otherwise eighth must be a HashSet of names
     * already taken and eleventh a HashMap of earlier renamings. A known name returns its earlier
     * result; a new one gets Xi plus the counter, trying higher numbers until the name is free.
     * For example, with the counter at 0 and Xi0 taken, it tries Xi0, then Xi1, leaves the counter
     * at 2 and records Xi1.
     */
    public final PdfName mapName(PdfName name) {
        PdfName freshName;
        HashSet hashSet = (HashSet) this.eighth;
        if (hashSet == null) {
            return name;
        }
        HashMap hashMap = (HashMap) this.eleventh;
        PdfName knownName = (PdfName) hashMap.get(name);
        if (knownName != null) {
            return knownName;
        }
        do {
            freshName = new PdfName("Xi" + ((int[]) this.tenth)[0]++, true);
        } while (hashSet.contains(freshName));
        hashMap.put(name, freshName);
        return freshName;
    }

    /**
     * Sets only kind, leaving every slot and every typed field null.
     */
    public SettingsState(int i, int variant) {
        this.kind = i;
    }

    public SettingsState(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, RecyclerView recyclerView, RelativeLayout relativeLayout3, ImageView imageView4, EditText editText, RelativeLayout relativeLayout4) {
        this.kind = 0;
        this.first = relativeLayout;
        this.second = relativeLayout2;
        this.fifth = imageView;
        this.sixth = imageView2;
        this.seventh = imageView3;
        this.ninth = linearLayout;
        this.tenth = recyclerView;
        this.third = relativeLayout3;
        this.eighth = imageView4;
        this.eleventh = editText;
        this.fourth = relativeLayout4;
        nameViews();
    }

    /**
     * Kind 1 places the Lottie view in eighth and the two ImageViews and the cross icon in fifth
     * to seventh, matching the else branch of nameViews.
     */
    public SettingsState(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LottieAnimationView lottieAnimationView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, RecyclerView recyclerView, RelativeLayout relativeLayout3, ImageView imageView3, EditText editText, RelativeLayout relativeLayout4) {
        this.kind = 1;
        this.first = relativeLayout;
        this.second = relativeLayout2;
        this.eighth = lottieAnimationView;
        this.fifth = imageView;
        this.sixth = imageView2;
        this.ninth = linearLayout;
        this.tenth = recyclerView;
        this.third = relativeLayout3;
        this.seventh = imageView3;
        this.eleventh = editText;
        this.fourth = relativeLayout4;
        nameViews();
    }

}
