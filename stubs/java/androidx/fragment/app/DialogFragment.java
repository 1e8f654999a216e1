package androidx.fragment.app;

// Stand-in for AndroidX's DialogFragment, on android.app's.
public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
