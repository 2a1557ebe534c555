package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.behavior.BehaviorSavedState;

/** Bridge: the merged saved-state creator; kind 2 builds BehaviorSavedState. */
public class m3_2 implements Parcelable.ClassLoaderCreator<BehaviorSavedState> {
    public final int kind;

    public m3_2(int kind) {
        this.kind = kind;
    }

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
}
