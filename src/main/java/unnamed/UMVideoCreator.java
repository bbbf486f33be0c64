/*
 * Parcelable creator that rebuilds UMVideo through its Parcel constructor and makes typed arrays
 * of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.media.UMVideo;

public final class UMVideoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new UMVideo(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UMVideo[size];
    }
}
