/*
 * Parcelable creator that rebuilds SinaShareContent through its Parcel constructor and makes typed
 * arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.media.SinaShareContent;

public final class SinaShareContentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new SinaShareContent(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SinaShareContent[size];
    }
}
