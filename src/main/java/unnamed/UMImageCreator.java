/*
 * Parcelable creator that rebuilds UMImage through its Parcel constructor and makes typed arrays
 * of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.media.UMImage;

public final class UMImageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new UMImage(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UMImage[size];
    }
}
