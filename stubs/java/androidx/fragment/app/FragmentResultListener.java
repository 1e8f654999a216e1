package androidx.fragment.app;

import android.os.Bundle;

// Stand-in for AndroidX's FragmentResultListener.
public interface FragmentResultListener {

    void onFragmentResult(String requestKey, Bundle result);
}
