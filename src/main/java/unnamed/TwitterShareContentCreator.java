/*
 * Parcelable creator that rebuilds TwitterShareContent through its Parcel constructor and makes
 * typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.media.TwitterShareContent;

public final class TwitterShareContentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new TwitterShareContent(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TwitterShareContent[size];
    }
}
