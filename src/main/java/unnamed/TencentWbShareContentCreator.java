/*
 * Parcelable creator that rebuilds TencentWbShareContent through its Parcel constructor and makes
 * typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.media.TencentWbShareContent;

public final class TencentWbShareContentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new TencentWbShareContent(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TencentWbShareContent[size];
    }
}
