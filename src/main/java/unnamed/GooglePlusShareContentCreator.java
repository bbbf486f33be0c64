/*
 * Parcelable creator that rebuilds GooglePlusShareContent through its Parcel constructor and makes
 * typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.media.GooglePlusShareContent;

public final class GooglePlusShareContentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new GooglePlusShareContent(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GooglePlusShareContent[size];
    }
}
