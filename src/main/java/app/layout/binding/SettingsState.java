package app.layout.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.HashSet;

import pdf.PdfDictionary;
import pdf.PdfName;
import pdf.PdfObject;
import pdf.PdfResources;

import report.EventList;
import report.Session;
import report.SessionApp;
import report.SessionData;
import report.SessionDevice;
import report.SessionOs;
import report.SessionUser;

/**
 * Multi-purpose holder chosen by kind: 0 and 1 hold views, 3 builds SessionData, and 5 collects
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
    public int kind;

    /**
     * Kind 5 creates seven empty category dictionaries and a name counter starting at 0. eighth
     * and eleventh stay null, so mapName returns names unchanged until both are set.
     */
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
        this.tenth = new int[]{0};
    }

    /**
     * Requires kind 5. The entry goes into third, which toSettings writes under COLORSPACE, after
     * any renaming by mapName.
     */
    public final void addEntry(PdfName name, PdfObject value) {
        PdfName mappedName = mapName(name);
        ((PdfDictionary) this.third).put(mappedName, value);
    }

    /**
     * Requires kind 3. Six fields are required; endedAt, user, os, device and events may be null.
     */
    public final SessionData build() {
        String str = "";
        // The first check assigns instead of appending; this is equivalent only because str is
        // still empty here.
        if (((String) this.first) == null) {
            str = " generator";
        }
        if (((String) this.second) == null) {
            str = str.concat(" identifier");
        }
        if (((Long) this.third) == null) {
            str = util.Strings.concat(str, " startedAt");
        }
        if (((Boolean) this.fifth) == null) {
            str = util.Strings.concat(str, " crashed");
        }
        if (((SessionApp) this.sixth) == null) {
            str = util.Strings.concat(str, " app");
        }
        if (((Integer) this.eleventh) == null) {
            str = util.Strings.concat(str, " generatorType");
        }
        if (str.isEmpty()) {
            return new SessionData((String) this.first, (String) this.second, (Long) this.third, (Long) this.fourth, (Boolean) this.fifth, (SessionApp) this.sixth, (SessionUser) this.seventh, (SessionOs) this.eighth, (SessionDevice) this.ninth, (EventList) this.tenth, (Integer) this.eleventh);
        }
        // Each missing name carries a leading space. For example, missing identifier and app gives
        // "Missing required properties: identifier app".
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Requires kind 5. The entries of ninth, if any, are copied first. The seven category
     * dictionaries are then added after them.
     */
    public final PdfResources toSettings() {
        PdfResources resources = new PdfResources();
        PdfDictionary original = (PdfDictionary) this.ninth;
        if (original != null) {
            resources.entries.putAll(original.entries);
        }
        resources.add((PdfDictionary) this.first, PdfName.FONT);
        resources.add((PdfDictionary) this.second, PdfName.XOBJECT);
        resources.add((PdfDictionary) this.third, PdfName.COLORSPACE);
        resources.add((PdfDictionary) this.fourth, PdfName.PATTERN);
        resources.add((PdfDictionary) this.fifth, PdfName.SHADING);
        resources.add((PdfDictionary) this.sixth, PdfName.EXTGSTATE);
        resources.add((PdfDictionary) this.seventh, PdfName.PROPERTIES);
        return resources;
    }

    // When reserved names are tracked, replaces the name by a fresh "Xi" name that is not reserved.
    public final PdfName mapName(PdfName name) {
        PdfName freshName;
        HashSet hashSet = (HashSet) this.eighth;
        // No reserved-name set means no renaming.
        if (hashSet == null) {
            return name;
        }
        // When eighth is set, eleventh must be a HashMap; otherwise this throws. A name seen
        // before always maps to the same fresh name.
        HashMap hashMap = (HashMap) this.eleventh;
        PdfName knownName = (PdfName) hashMap.get(name);
        if (knownName != null) {
            return knownName;
        }
        // The counter in tenth[0] only grows, so fresh names are not added to the set. Example:
        // with Xi0 and Xi1 reserved and the counter at 0, the result is Xi2 and the counter ends
        // at 3.
        do {
            freshName = new PdfName("Xi" + ((int[]) this.tenth)[0]++, true);
        } while (hashSet.contains(freshName));
        hashMap.put(name, freshName);
        return freshName;
    }

    /**
     * Sets only the kind; every slot stays null and the variant is ignored.
     */
    public SettingsState(int i, int variant) {
        this.kind = i;
    }

    /**
     * Kind 0. The EditText goes to eleventh and the RecyclerView to tenth.
     */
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
    }

    /**
     * Kind 1. Like kind 0, but the Lottie view takes eighth and the third image view moves to
     * seventh.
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
    }

    /**
     * Kind 3. Copies every field so build can recreate the data after edits. A Session that is not
     * SessionData throws ClassCastException.
     */
    public SettingsState(Session session) {
        this.kind = 3;
        SessionData data = (SessionData) session;
        this.first = data.generator;
        this.second = data.identifier;
        this.third = data.startedAt;
        this.fourth = data.endedAt;
        this.fifth = data.crashed;
        this.sixth = data.app;
        this.seventh = data.user;
        this.eighth = data.os;
        this.ninth = data.device;
        this.tenth = data.events;
        this.eleventh = data.generatorType;
    }

    public SettingsState(Session session, int variant) {
        this(session);
    }
}
