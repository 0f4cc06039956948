/*
 * Caches the three views of a page-selection row, which are the page thumbnail, the page number
 * text and the check box image. Each is found by id in itemView so that binders can reach it
 * directly.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;

import kotlin.jvm.internal.Intrinsics;

public final class PageSelectHolder extends RecyclerView.ViewHolder {
    public final ImageView pageImage;
    public final TextView pageNumber;
    public final ImageView checkBox;
    // The names under which PageImageAdapter and ItemClickHandler read the same views.
    public final ImageView selectPageImage;
    public final TextView pageNumberText;
    public final ImageView checkBoxImage;

    public PageSelectHolder(View itemView) {
        super(itemView);

        // A missing id makes the null check throw, and a view of another type makes the cast
        // throw.
        View pageImage = itemView.findViewById(R.id.iv_Select_Page);
        Intrinsics.checkNotNullExpressionValue(pageImage, "itemView.findViewById(R.id.iv_Select_Page)");
        this.pageImage = (ImageView) pageImage;

        View pageNumber = itemView.findViewById(R.id.txt_Page_Number);
        Intrinsics.checkNotNullExpressionValue(pageNumber, "itemView.findViewById(R.id.txt_Page_Number)");
        this.pageNumber = (TextView) pageNumber;

        View checkBox = itemView.findViewById(R.id.ic_CheckBox_Select_Pages);
        Intrinsics.checkNotNullExpressionValue(checkBox, "itemView.findViewById(R.\u2026ic_CheckBox_Select_Pages)");
        this.checkBox = (ImageView) checkBox;
        // The alias fields are assigned from the fields above, so they reference the same views
        // and must follow the lookups.
        this.selectPageImage = this.pageImage;
        this.pageNumberText = this.pageNumber;
        this.checkBoxImage = this.checkBox;
    }
}
