// Stand-in for the shrunken application view model: a view model that holds the Application.
package b.p;

import android.app.Application;

public class a_2 extends z {
    public final Application application;

    public a_2(Application application) {
        this.application = application;
    }
}
