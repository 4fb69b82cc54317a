/*
 * Reads and writes a Parcel as a run of tagged fields for VersionedParcel, each led by a header of
 * an int length and an int id. setOutputField writes each header with a zero length and fills that
 * length in only when the next field starts. readField hops from header to header between startPos
 * and endPos and leaves the parcel at the payload of the field it matches. createSubParcel builds
 * a nested stream, limited to the current field, that shares this stream's parcel and caches.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

public final class ParcelFieldStream extends VersionedParcel {
    public final Parcel parcel;
    public final int startPos;
    public final int endPos;
    public final String indent;
    /**
     * Maps each written field id to the parcel offset of its header, so its length slot can be
     * patched later; writing the same id again replaces the stored offset.
     */
    public final SparseIntArray fieldPositions = new SparseIntArray();

    /**
     * currentPos is the offset of the next header to read, which is where the field last read
     * ends; currentField is the id last written and currentFieldId the id last read, both -1 until
     * the first field.
     */
    public int currentPos, currentField = -1, currentFieldId = -1;

    /**
     * Covers the parcel from its current data position to its data size, with no indent and fresh
     * caches.
     */
    public ParcelFieldStream(Parcel parcel) {
        this(
                parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new ArrayMap(),
                new ArrayMap(),
                new ArrayMap()
        );
    }

    public ParcelFieldStream(
            Parcel parcel,
            int start,
            int end,
            String indent,
            ArrayMap readCache,
            ArrayMap writeCache,
            ArrayMap parcelizerCache
    ) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.startPos = start;
        this.currentPos = start;
        this.endPos = end;
        this.indent = indent;
    }

    // Child stream that starts at the parcel's current position and shares the maps.
    @Override
    public final ParcelFieldStream createSubParcel() {
        final Parcel parcel = this.parcel;
        final int startPos = parcel.dataPosition();
        // Before any field has been read, currentPos still equals startPos and the child keeps
        // this stream's end; otherwise the child ends where the field last read ends, so it cannot
        // read past that field.
        final int endPos = this.currentPos == this.startPos ? this.endPos : this.currentPos;
        final String indent = this.indent + "  ";
        final ArrayMap readCache = this.mReadCache;
        final ArrayMap writeCache = this.mWriteCache;
        final ArrayMap parcelizerCache = this.mParcelizerCache;
        return new ParcelFieldStream(parcel, startPos, endPos, indent, readCache, writeCache, parcelizerCache);
    }

    // Skips forward over field headers (length, id) until the requested id is reached.
    @Override
    public final boolean readField(int id) {
        // The scan only moves forward: currentPos is never decreased, so this stream cannot return
        // to a field it has already passed.
        while (this.currentPos < this.endPos) {
            if (this.currentFieldId == id) {
                return true;
            } else if (String.valueOf(this.currentFieldId).compareTo(String.valueOf(id)) > 0) {
                return false;
            }
            final int position = this.currentPos;
            final Parcel parcel = this.parcel;
            // The stored length counts from the header's own start, so adding it lands on the next
            // header; the parcel is left just past this header, at the field's payload, which is
            // where a match on the next pass returns.
            parcel.setDataPosition(position);
            final int length = parcel.readInt();
            this.currentFieldId = parcel.readInt();
            this.currentPos += length;
        }
        // Reached once the range is used up, so the last header read can still match.
        return this.currentFieldId == id;
    }

    // Patches the length of the previous field, then writes a placeholder header for the new one.
    @Override
    public final void setOutputField(int id) {
        final int lastField = this.currentField;
        final SparseIntArray fieldPositions = this.fieldPositions;
        final Parcel parcel = this.parcel;

        // The previous field's length is known only now: with its header at 100 and the parcel at
        // 124, the value 24 goes into its length slot and the position is set back to 124.
        if (lastField >= 0) {
            final int lastPos = fieldPositions.get(lastField);
            final int nextPos = parcel.dataPosition();

            parcel.setDataPosition(lastPos);
            parcel.writeInt(nextPos - lastPos);
            parcel.setDataPosition(nextPos);
        }

        this.currentField = id;
        fieldPositions.put(id, parcel.dataPosition());

        // The zero is a placeholder that the next setOutputField call overwrites.
        parcel.writeInt(0);
        parcel.writeInt(id);
    }

    // The shrunk copy kept only the members above; VersionedParcel's other abstract members were not in it.
    @Override protected void closeField() { throw new UnsupportedOperationException(); }
    @Override protected void writeByteArray(byte[] b) { throw new UnsupportedOperationException(); }
    @Override protected void writeByteArray(byte[] b, int offset, int len) { throw new UnsupportedOperationException(); }
    @Override protected void writeCharSequence(CharSequence val) { throw new UnsupportedOperationException(); }
    @Override protected void writeInt(int val) { throw new UnsupportedOperationException(); }
    @Override protected void writeLong(long val) { throw new UnsupportedOperationException(); }
    @Override protected void writeFloat(float val) { throw new UnsupportedOperationException(); }
    @Override protected void writeDouble(double val) { throw new UnsupportedOperationException(); }
    @Override protected void writeString(String val) { throw new UnsupportedOperationException(); }
    @Override protected void writeStrongBinder(IBinder val) { throw new UnsupportedOperationException(); }
    @Override protected void writeParcelable(Parcelable p) { throw new UnsupportedOperationException(); }
    @Override protected void writeBoolean(boolean val) { throw new UnsupportedOperationException(); }
    @Override protected void writeStrongInterface(IInterface val) { throw new UnsupportedOperationException(); }
    @Override protected void writeBundle(Bundle val) { throw new UnsupportedOperationException(); }
    @Override protected int readInt() { throw new UnsupportedOperationException(); }
    @Override protected long readLong() { throw new UnsupportedOperationException(); }
    @Override protected float readFloat() { throw new UnsupportedOperationException(); }
    @Override protected double readDouble() { throw new UnsupportedOperationException(); }
    @Override protected String readString() { throw new UnsupportedOperationException(); }
    @Override protected IBinder readStrongBinder() { throw new UnsupportedOperationException(); }
    @Override protected byte[] readByteArray() { throw new UnsupportedOperationException(); }
    @Override protected CharSequence readCharSequence() { throw new UnsupportedOperationException(); }
    @Override protected <T extends Parcelable> T readParcelable() { throw new UnsupportedOperationException(); }
    @Override protected Bundle readBundle() { throw new UnsupportedOperationException(); }
    @Override protected boolean readBoolean() { throw new UnsupportedOperationException(); }
}
