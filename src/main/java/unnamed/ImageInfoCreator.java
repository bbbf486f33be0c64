/*
 * Rebuilds ImageInfo objects from a Parcel for Android's Parcelable mechanism. The four strings
 * are read as source, url, caption, then label, and this must match the order the writing side
 * used.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitebex.yky.beans.ImageInfo;

public final class ImageInfoCreator implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    ImageInfo info = new ImageInfo();
    ImageInfo.setSource(info, parcel.readString());
    ImageInfo.setUrl(info, parcel.readString());
    ImageInfo.setCaption(info, parcel.readString());
    ImageInfo.setLabel(info, parcel.readString());
    return info;
  }

  public final Object[] newArray(int size)
  {
    return new ImageInfo[size];
  }
}
