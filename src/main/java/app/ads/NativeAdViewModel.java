/*
 * Keeps the most recently loaded native ad in LiveData for observers, next to an adKey string that
 * this class only stores.
 */
package app.ads;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.nativead.NativeAd;

import androidx.lifecycle.AndroidViewModel;

public class NativeAdViewModel extends AndroidViewModel {
    public String adKey;
    public MutableLiveData<NativeAd> nativeAd;

    public NativeAdViewModel(Application application) {
        super(application);
        this.nativeAd = new MutableLiveData<NativeAd>();
    }

}
