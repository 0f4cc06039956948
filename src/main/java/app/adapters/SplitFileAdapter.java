/*
 * Drives two RecyclerView lists chosen by kind. Kind 0 shows split output files as name rows with
 * a check icon. Kind 1 shows image paths as a grid of thumbnails with a check box. Both mark one
 * row through selectedPosition. While splitChosen is false, binding pushes the first item to the
 * listener activity as the default choice. Kind 0 row clicks go to ItemClickHandler, which records
 * the pick and redraws; kind 1 clicks go to ItemClickListener with mode 2.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ItemClickSplitListener;
import app.listeners.OnImageCheckChangeListener;

import androidx.recyclerview.widget.RecyclerView;

import com.cc.pdfreader.pdfviewer.R;
import com.cc.pdfreader.pdfviewer.activities.pdftoimg.ViewAllActivity;
import com.cc.pdfreader.pdfviewer.activities.split.SaveSplitFileActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SplitFileAdapter extends RecyclerView.Adapter {
    // 0: list of split output files, 1: grid of image previews
    public final int kind;
    /**
     * For kind 0 each item is a kotlin Pair of file path and file name; for kind 1 each item is an
     * image path string.
     */
    public final List items;
    public final Context context;
    public final Object listener;
    /**
     * As an int field it starts at 0, so the first row shows as selected before any click.
     */
    public int selectedPosition;
    /**
     * For kind 0, ItemClickHandler sets this on the first click. While it is false, binding makes
     * the first item the listener's selection.
     */
    public boolean splitChosen;

    /**
     * The listener must be a SaveSplitFileActivity, because binding and clicks cast it to that
     * type.
     */
    public SplitFileAdapter(Context context, ArrayList list, ItemClickSplitListener itemClickSplitListener) {
        this.kind = 0;
        this.items = list;
        this.context = context;
        this.listener = itemClickSplitListener;
    }

    /**
     * The listener must be a ViewAllActivity, because binding casts it to that type.
     */
    public SplitFileAdapter(ArrayList<String> arrayList, Context context, OnImageCheckChangeListener onImageCheckChangeListener) {
        this.kind = 1;
        this.items = arrayList;
        this.context = context;
        this.listener = onImageCheckChangeListener;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.kind) {
            case 0: {
                FileViewHolder fileViewHolder = (FileViewHolder) holder;
                List list = this.items;
                kotlin.Pair entry = (kotlin.Pair) list.get(position);
                String filePath = (String) entry.getFirst();
                String fileName = (String) entry.getSecond();
                // Reading index 0 here is within range, since a bound position means the list has
                // at least one item.
                String firstFilePath = (String) ((kotlin.Pair) list.get(0)).getFirst();
                String firstFileName = (String) ((kotlin.Pair) list.get(0)).getSecond();
                // The shown name drops the extension, so "/out/part_1.pdf" shows "part_1".
                String displayName = kotlin.io.FilesKt.getNameWithoutExtension(new File(filePath));
                TextView textView = fileViewHolder.fileNameText;
                textView.setText(displayName);
                // Before any click, binding row 0 makes the first file the activity's default
                // choice.
                if (!this.splitChosen && position == 0) {
                    ImageView imageView = fileViewHolder.checkedIcon;
                    imageView.setVisibility(0);
                    SaveSplitFileActivity saveSplitFileActivity = (SaveSplitFileActivity) this.listener;
                    saveSplitFileActivity.selectedFilePath = firstFilePath;
                    saveSplitFileActivity.selectedFileName = firstFileName;
                }
                ItemClickHandler clickHandler = new ItemClickHandler(this, filePath, fileName, position);
                fileViewHolder.itemView.setOnClickListener(clickHandler);
                // Both branches set visibility because recycled holders keep their last state.
                // Here 0 is VISIBLE and 8 is GONE.
                if (this.selectedPosition == position) {
                    ImageView imageView2 = fileViewHolder.checkedIcon;
                    imageView2.setVisibility(0);
                    return;
                } else {
                    ImageView imageView3 = fileViewHolder.checkedIcon;
                    imageView3.setVisibility(8);
                    return;
                }
            }
            default: {
                ImageItemHolder imageItemHolder = (ImageItemHolder) holder;
                // Here 4 is INVISIBLE, which keeps the check box's layout space, unlike GONE.
                if (this.selectedPosition == position) {
                    ImageView checkBox = imageItemHolder.checkBox;
                    checkBox.setVisibility(0);
                } else {
                    ImageView checkBox2 = imageItemHolder.checkBox;
                    checkBox2.setVisibility(4);
                }
                com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(this.context);
                ArrayList<String> arrayList = (ArrayList<String>) this.items;
                String requestManager = arrayList.get(position);
                // Glide loads the image path into the thumbnail, center-cropped, and shows the
                // placeholder drawable until the image is ready.
                glide.load(requestManager).placeholder(R.drawable.placeholder).centerCrop().into(imageItemHolder.imageItem);
                // Until a choice is made, each bind stores the first image path as the activity's
                // selected image.
                if (!this.splitChosen) {
                    String item = (String) arrayList.get(0);
                    String firstImage = item;
                    OnImageCheckChangeListener objectRef = (OnImageCheckChangeListener) this.listener;
                    ViewAllActivity viewAllActivity = (ViewAllActivity) objectRef;
                    viewAllActivity.selectedImagePath = firstImage;
                }
                ItemClickListener clickListener = new ItemClickListener(this, position, 2);
                imageItemHolder.itemView.setOnClickListener(clickListener);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0:
                // Kind 0 inflates with the adapter's context and kind 1 with the parent's.
                // attachToRoot is false because RecyclerView attaches the view itself.
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_split_save, parent, false);
                return new FileViewHolder(inflate);
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_image, parent, false);
                return new ImageItemHolder(view);
        }
    }
}
