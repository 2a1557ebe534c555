package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of the saving-grace form. The date and time views carry the tag "selected" once
 * their pickers have set them.
 */
public final class SavingGraceBinding {
    public final ImageView headerImage;
    public final EditText nameInput;
    public final EditText mobileInput;
    public final EditText addressInput;
    public final TextView dateInput;
    public final TextView timeInput;
    public final EditText notesInput;

    public SavingGraceBinding(final ImageView headerImage, final EditText nameInput, final EditText mobileInput,
                              final EditText addressInput, final TextView dateInput, final TextView timeInput,
                              final EditText notesInput) {
        this.headerImage = headerImage;
        this.nameInput = nameInput;
        this.mobileInput = mobileInput;
        this.addressInput = addressInput;
        this.dateInput = dateInput;
        this.timeInput = timeInput;
        this.notesInput = notesInput;
    }
}
