// Stand-in for the application view model: a view model that holds the Application.
package androidx.lifecycle;

import android.app.Application;

public class AndroidViewModel extends ViewModel {
    public final Application mApplication;

    public AndroidViewModel(Application application) {
        this.mApplication = application;
    }
}
