/*
 * Parcelable creator that rebuilds DoubanShareContent through its Parcel constructor and makes
 * typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.media.DoubanShareContent;

public final class DoubanShareContentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new DoubanShareContent(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DoubanShareContent[size];
    }
}
