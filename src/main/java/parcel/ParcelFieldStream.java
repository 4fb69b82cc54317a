package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import collection.ParcelKeyMap;

/**
 * Reads and writes fields framed as a length int followed by an id int, bounded by startPos and
 * endPos.
 */
public final class ParcelFieldStream extends ParcelStreamBase {
    public final Parcel parcel;
    public final int startPos;
    public final int endPos;
    public final String indent;
    public final SparseIntArray fieldPositions = new SparseIntArray();

    /**
     * currentPos is where the next header is read; currentField is the id last started for
     * writing, -1 if none; currentFieldId is the id last read.
     */
    public int currentPos, currentField = -1, currentFieldId = -1;

    public ParcelFieldStream(Parcel parcel) {
        this(
                parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new ParcelKeyMap(),
                new ParcelKeyMap(),
                new ParcelKeyMap()
        );
    }

    public ParcelFieldStream(
            Parcel parcel,
            int start,
            int end,
            String indent,
            ParcelKeyMap keysR,
            ParcelKeyMap valuesR,
            ParcelKeyMap types
    ) {
        super(keysR, valuesR, types);
        this.parcel = parcel;
        this.startPos = start;
        this.currentPos = start;
        this.endPos = end;
        this.indent = indent;
    }

    // Child stream that starts at the parcel's current position and shares the maps.
    @Override
    public final ParcelFieldStream fork() {
        final Parcel parcel = this.parcel;
        final int startPos = parcel.dataPosition();
        // Before any read, the child keeps the parent's end. After hasField, the child ends where
        // the matched field ends: a header at 100 with length 40 gives 140.
        final int endPos = this.currentPos == this.startPos ? this.endPos : this.currentPos;
        final String indent = this.indent + "  ";
        final ParcelKeyMap valuesR = this.valuesR;
        final ParcelKeyMap types = this.types;
        return new ParcelFieldStream(parcel, startPos, endPos, indent, keysR, valuesR, types);
    }

    // Skips forward over field headers (length, id) until the requested id is reached.
    @Override
    public final boolean hasField(int id) {
        while (this.currentPos < this.endPos) {
            if (this.currentFieldId == id) {
                return true;
            } else if (String.valueOf(this.currentFieldId).compareTo(String.valueOf(id)) > 0) {
                return false;
            }
            final int position = this.currentPos;
            final Parcel parcel = this.parcel;
            parcel.setDataPosition(position);
            final int length = parcel.readInt();
            this.currentFieldId = parcel.readInt();
            // The length counts the 8-byte header too, so adding it lands on the next header.
            this.currentPos += length;
        }
        // The header read last can still match after the loop reaches endPos.
        return this.currentFieldId == id;
    }

    // Patches the length of the previous field, then writes a placeholder header for the new one.
    @Override
    public final void startField(int id) {
        final int lastField = this.currentField;
        final SparseIntArray fieldPositions = this.fieldPositions;
        final Parcel parcel = this.parcel;

        // The length of a field is only known once the next one starts, so the latest field's
        // length stays 0 here.
        if (lastField >= 0) {
            final int lastPos = fieldPositions.get(lastField);
            final int nextPos = parcel.dataPosition();

            parcel.setDataPosition(lastPos);
            // A header at 200 with the next field at 260 gets 60.
            parcel.writeInt(nextPos - lastPos);
            parcel.setDataPosition(nextPos);
        }

        this.currentField = id;
        // Records the header position so the later patch overwrites the length slot. A repeated id
        // replaces the earlier entry.
        fieldPositions.put(id, parcel.dataPosition());

        parcel.writeInt(0);
        parcel.writeInt(id);
    }
}
