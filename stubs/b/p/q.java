// Stand-in for the shrunken mutable live data: i(value) posts a value to the main thread.
package b.p;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

public class q<T> extends LiveData<T> {
    public void i(final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }
}
