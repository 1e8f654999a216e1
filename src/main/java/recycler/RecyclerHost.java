/*
 * Turns a list's item clicks into a callback that receives the list, the position and the clicked
 * view.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHost {

    public interface RecyclerClickListener {
        void onItemClick(RecyclerView parent, int position, View view);
    }

    public static void attach(RecyclerView list, RecyclerClickListener listener) {
        // The row id is dropped. The list passed on is the attached one, not the parent reported
        // by the click.
        list.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(list, position, view));
    }
}
