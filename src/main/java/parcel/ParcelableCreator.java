/*
 * Rebuilds the audio models from a Parcel. Kind 21 reads a LocalAudioModel, and every other kind
 * reads an AudioPlaybackInfo. A Parcel carries no field names, so reads must follow the writer's
 * order exactly: one read shifted misaligns every later field.
 */
package parcel;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.audio.AudioPlaybackInfo;
import app.audio.LocalAudioModel;

/**
 * The creators of the audio models; kind 20 reads an AudioPlaybackInfo, kind 21 a LocalAudioModel,
 * each in the order its writeToParcel writes.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    private static LocalAudioModel readModel(Parcel parcel) {
        long id = parcel.readLong();
        Uri uri = parcel.readParcelable(Uri.class.getClassLoader());
        return new LocalAudioModel(id, uri, parcel.readString());
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 21) {
            return readModel(parcel);
        }
        // AudioPlaybackInfo writes its model inline, so the model's fields come first.
        LocalAudioModel model = readModel(parcel);
        // Java evaluates arguments left to right, so these reads run in the order written. The
        // final int is a boolean, where any nonzero value means true.
        return new AudioPlaybackInfo(model, parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readLong(),
                parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readLong(),
                parcel.readString(), (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader()), parcel.readLong(),
                parcel.readInt() != 0);
    }

    @Override
    public Object[] newArray(int size) {
        // Arrays follow the same kind split as createFromParcel.
        return kind == 21 ? new LocalAudioModel[size] : new AudioPlaybackInfo[size];
    }
}
