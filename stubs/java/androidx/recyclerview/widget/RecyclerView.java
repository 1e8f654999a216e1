package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.ListView;

// Stand-in for AndroidX's RecyclerView: a ListView.
public class RecyclerView extends ListView {

    public RecyclerView(Context context) {
        super(context);
    }
}
