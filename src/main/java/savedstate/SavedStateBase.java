package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/** A view's saved state that carries its parent's state first. */
public abstract class SavedStateBase implements Parcelable {
    public Parcelable superState;

    public SavedStateBase(Parcel parcel, ClassLoader classLoader) {
        superState = parcel.readParcelable(classLoader);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
