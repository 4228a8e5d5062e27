// Stand-in for RxPermissions' headless fragment (not served): asks the framework for permissions and
// hands the answers from onRequestPermissionsResult back to the waiting request. Requests made before
// it is attached are sent on attach.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsFragment extends Fragment {
    interface Callback {
        void done(int[] grantResults);
    }

    private final SparseArray<Callback> waiting = new SparseArray<>();
    private final List<Runnable> queued = new ArrayList<>();
    private int lastCode;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(final String[] names, Callback callback) {
        final int code = lastCode = lastCode % 0xff + 1;
        waiting.put(code, callback);
        if (getHost() != null) requestPermissions(names, code);
        else queued.add(() -> requestPermissions(names, code));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        for (Runnable r : queued) r.run();
        queued.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Callback callback = waiting.get(requestCode);
        waiting.remove(requestCode);
        if (callback != null) callback.done(grantResults);
    }
}
