// Stand-in for the support fragment: a platform Fragment that keeps what the app reads of it (its
// arguments, its state, its view's lifecycle owner and its view models) and hands the rest on to the
// platform.
package androidx.fragment.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public class Fragment extends android.app.Fragment {
    /** The values of mState, 0 before creation and after destruction. */
    public static final int CREATED = 1;
    public static final int ACTIVITY_CREATED = 4;
    public static final int STARTED = 5;
    public static final int RESUMED = 7;

    public Bundle mArguments;
    public int mState;
    /** The view's lifecycle owner, from onCreateView to onDestroyView. */
    public FragmentViewLifecycleOwner mViewLifecycleOwner;
    public ViewModelStore mViewModelStore;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        mArguments = args;
    }

    public AppCompatActivity requireActivity() {
        // This gives null when the fragment is not attached; the support requireActivity throws
        // IllegalStateException instead.
        return (AppCompatActivity) getActivity();
    }

    public FragmentManager getParentFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public ViewModelStore getViewModelStore() {
        if (mViewModelStore == null) mViewModelStore = new ViewModelStore();
        return mViewModelStore;
    }

    /** A factory that gives application view models their Application. */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final Application application = getActivity().getApplication();
        return new ViewModelProvider.KeyedFactory() {
            @Override
            public <T extends ViewModel> T create(String key, Class<T> type) {
                try {
                    if (AndroidViewModel.class.isAssignableFrom(type)) {
                        return type.getConstructor(Application.class).newInstance(application);
                    }
                    return type.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + type, e);
                }
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mArguments == null) mArguments = getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = CREATED;
    }

    /** The platform asks for the inflater just before onCreateView: the view's lifecycle starts here. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        mViewLifecycleOwner = new FragmentViewLifecycleOwner();
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mState = ACTIVITY_CREATED;
    }

    @Override
    public void onStart() {
        super.onStart();
        mState = STARTED;
    }

    @Override
    public void onResume() {
        super.onResume();
        mState = RESUMED;
    }

    @Override
    public void onPause() {
        super.onPause();
        mState = STARTED;
    }

    @Override
    public void onStop() {
        super.onStop();
        mState = ACTIVITY_CREATED;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mViewLifecycleOwner != null) mViewLifecycleOwner.destroyed = true;
        mViewLifecycleOwner = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mState = 0;
        // Here the models are cleared on every onDestroy, even when the activity is only being
        // recreated for a configuration change; the support Fragment keeps its view models across
        // that.
        if (mViewModelStore != null) {
            for (ViewModel model : mViewModelStore.mMap.values()) model.onCleared();
            mViewModelStore.mMap.clear();
        }
    }
}
