/*
 * Saves an int-keyed set of child states alongside the superclass state. writeToParcel writes the
 * super state, then the count, the keys as an int array and the values as a parcelable array in
 * matching order; the parcel constructor reads the same sequence back after the superclass has
 * read its part. CREATOR forwards the class loader, or null when none is given.
 */
package app.ui.behavior;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import savedstate.SavedStateBase;

public final class BehaviorSavedState extends SavedStateBase
{
    public static final Parcelable.Creator<BehaviorSavedState> CREATOR = new Parcelable.ClassLoaderCreator<BehaviorSavedState>() {
        @Override
        public BehaviorSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new BehaviorSavedState(in, loader);
        }

        @Override
        public BehaviorSavedState createFromParcel(Parcel in) {
            return new BehaviorSavedState(in, null);
        }

        @Override
        public BehaviorSavedState[] newArray(int size) {
            return new BehaviorSavedState[size];
        }
    };

    public SparseArray childStates;

    public BehaviorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count comes first because readIntArray needs an array already sized to match what
        // was written.
        int count = parcel.readInt();
        int[] array = new int[count];
        parcel.readIntArray(array);
        Parcelable[] states = parcel.readParcelableArray(classLoader);
        this.childStates = new SparseArray(count);
        for (int index = 0; index < count; index += 1) {
            this.childStates.append(array[index], states[index]);
        }
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
        SparseArray sparseArray = this.childStates;
        int size;
        if (sparseArray != null) {
            size = sparseArray.size();
        } else {
            // A null childStates is written as count 0 with empty arrays, so it reads back as an
            // empty SparseArray rather than null.
            size = 0;
        }
        dest.writeInt(size);
        int[] array = new int[size];
        Parcelable[] states = new Parcelable[size];
        for (int i = 0; i < size; i += 1) {
            array[i] = this.childStates.keyAt(i);
            states[i] = (Parcelable) this.childStates.valueAt(i);
        }
        dest.writeIntArray(array);
        dest.writeParcelableArray(states, flags);
    }
}
