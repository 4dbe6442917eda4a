package app.ads;

import android.app.Application;

import b.p.q;

import com.google.android.gms.ads.nativead.NativeAd;

import b.p.a_2;

public class NativeAdViewModel extends a_2 {
    public String adKey;
    public q<NativeAd> nativeAd;

    public NativeAdViewModel(Application application) {
        super(application);
        // The holder is created here, so it exists before any listener posts an ad to it.
        this.nativeAd = new q<NativeAd>();
    }

}
