// Stand-in for the mutable live data: postValue posts a value to the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class MutableLiveData<T> extends LiveData<T> {
    public void postValue(final T value) {
        // Every post is delivered here; the support MutableLiveData delivers only the latest
        // pending value.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }
}
