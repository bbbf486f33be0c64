/*
 * Parcelable creator that rebuilds RenrenShareContent through its Parcel constructor and makes
 * typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.media.RenrenShareContent;

public final class RenrenShareContentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new RenrenShareContent(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RenrenShareContent[size];
    }
}
