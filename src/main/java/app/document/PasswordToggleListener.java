/*
 * Toggles whether a password field shows its characters, for the dialogs of a DocumentFragment.
 * The visible state lives in the owner's isLoaded flag, not in the listener, so every toggle built
 * for the same fragment flips one shared flag, and a new dialog starts from the state the last one
 * left. All four modes run the same steps and differ only in the label passed along with the
 * field.
 */
package app.document;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class PasswordToggleListener implements View.OnClickListener {
    /**
     * Chosen by the caller; the values 0, 1, 2 and any other value all lead to the same toggling
     * steps.
     */
    private final int mode;
    private final DocumentFragment owner;  // The parent DocumentFragment
    private final ImageView icToggle;      // The ImageView for toggling password visibility
    private final EditText edtPassword;


    // Implementation of the onClick() method from the View.OnClickListener interface
    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0:
                f5.k_2.i(owner, "this$0");
                f5.k_2.i(icToggle, "$icToggle");
                f5.k_2.i(edtPassword, "$edtRemovePassword");

                // The flag is flipped first, and the icon and input type then follow its new
                // value: false gives the masked type 129 with the icon unselected, true gives 144
                // with the icon selected.
                owner.isLoaded = !owner.isLoaded;
                if (!owner.isLoaded) {
                    icToggle.setSelected(false);
                    edtPassword.setInputType(129);
                } else {
                    icToggle.setSelected(true);
                    edtPassword.setInputType(144);
                }
                // Puts the cursor after the last character once the type is set, e.g. at 6 for a
                // six-character password.
                edtPassword.setSelection(edtPassword.getText().length());
                return;
            case 1:
                f5.k_2.i(owner, "this$0");
                f5.k_2.i(icToggle, "$icToggle");
                f5.k_2.i(edtPassword, "$edtRemovePassword");

                owner.isLoaded = !owner.isLoaded;
                if (!owner.isLoaded) {
                    icToggle.setSelected(false);
                    edtPassword.setInputType(129);
                } else {
                    icToggle.setSelected(true);
                    edtPassword.setInputType(144);
                }
                edtPassword.setSelection(edtPassword.getText().length());
                return;
            case 2:
                f5.k_2.i(owner, "this$0");
                f5.k_2.i(icToggle, "$icToggle");
                f5.k_2.i(edtPassword, "$edtRemovePassword");

                owner.isLoaded = !owner.isLoaded;
                if (!owner.isLoaded) {
                    icToggle.setSelected(false);
                    edtPassword.setInputType(129);
                } else {
                    icToggle.setSelected(true);
                    edtPassword.setInputType(144);
                }
                edtPassword.setSelection(edtPassword.getText().length());
                return;
            default:
                f5.k_2.i(owner, "this$0");
                f5.k_2.i(icToggle, "$icToggle");
                f5.k_2.i(edtPassword, "$edtSetPassword");

                owner.isLoaded = !owner.isLoaded;
                if (!owner.isLoaded) {
                    icToggle.setSelected(false);
                    edtPassword.setInputType(129);
                } else {
                    icToggle.setSelected(true);
                    edtPassword.setInputType(144);
                }
                edtPassword.setSelection(edtPassword.getText().length());
                return;
        }
    }

    public PasswordToggleListener(DocumentFragment documentFragment, ImageView imageView, EditText editText, int i) {
        mode = i;
        owner = documentFragment;

        icToggle = imageView;
        edtPassword = editText;


    }
}
