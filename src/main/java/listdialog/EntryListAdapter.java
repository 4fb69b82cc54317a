/*
 * Backs a RecyclerView with a plain list, one padded TextView per entry whose text is
 * String.valueOf of the entry, so a null entry shows as "null". Rows are built in code without
 * inflation, and the list is read live, never copied.
 */
package listdialog;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The rows of the chooser dialog, one text line per entry. */
public final class EntryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;

    public EntryListAdapter(List items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 24, 32, 24);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed just to
        // wrap the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
