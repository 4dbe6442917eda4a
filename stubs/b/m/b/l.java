// Stand-in for the shrunken support fragment: a platform Fragment whose lifecycle calls reach the
// shrunken names (P attach, S create, W create view, o0 view created, M activity created, m0 start,
// k0 pause, n0 stop, X destroy, l0 save state, N activity result, V/h0/e0 options menu, R context item).
package b.m.b;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import b.p.b0;
import b.p.c0;
import b.p.f0;
import b.p.z;

public class l extends Fragment {
    /** Set by each lifecycle method of this class; subclasses that skip super set it themselves. */
    public boolean P;
    /** The arguments. */
    public Bundle q;
    /** The state: 1 created, 4 activity created, 5 started, 7 resumed. */
    public int l_2;
    /** The view's lifecycle owner, from onCreateView to onDestroyView. */
    public r0 b0;
    public f0 store;

    public void A0(Bundle args) {
        setArguments(args);
        q = args;
    }

    public b.b.c.l l() {
        return (b.b.c.l) getActivity();
    }

    public FragmentManager n() {
        return new FragmentManager(getFragmentManager());
    }

    public Resources D() {
        return getResources();
    }

    public String H(int id) {
        return getString(id);
    }

    public void H0(Intent intent, Bundle options) {
        startActivity(intent, options);
    }

    public boolean L() {
        return isAdded();
    }

    public void C0(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public void G0(boolean retain) {
        setRetainInstance(retain);
    }

    public f0 o() {
        if (store == null) store = new f0();
        return store;
    }

    /** A factory that gives application view models their Application. */
    public b0 j() {
        final Application application = getActivity().getApplication();
        return new c0() {
            @Override
            public <T extends z> T c(String key, Class<T> type) {
                try {
                    if (b.p.a_2.class.isAssignableFrom(type)) {
                        return type.getConstructor(Application.class).newInstance(application);
                    }
                    return type.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + type, e);
                }
            }
        };
    }

    public void P(Context context) { P = true; }
    public void S(Bundle savedInstanceState) { P = true; }
    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void o0(View view, Bundle savedInstanceState) { }
    public void M(Bundle savedInstanceState) { P = true; }
    public void m0() { P = true; }
    public void k0() { P = true; }
    public void n0() { P = true; }
    public void X() { P = true; }
    public void l0(Bundle outState) { }
    public void N(int requestCode, int resultCode, Intent data) { P = true; }
    public void V(Menu menu, MenuInflater inflater) { }
    public void h0(Menu menu) { }
    public boolean e0(MenuItem item) { return false; }
    public boolean R(MenuItem item) { return false; }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (q == null) q = getArguments();
        P(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l_2 = 1;
        S(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = W(inflater, container, savedInstanceState);
        if (view != null) b0 = new r0();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        o0(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        l_2 = 4;
        M(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        l_2 = 5;
        m0();
    }

    @Override
    public void onResume() {
        super.onResume();
        l_2 = 7;
    }

    @Override
    public void onPause() {
        super.onPause();
        l_2 = 5;
        k0();
    }

    @Override
    public void onStop() {
        super.onStop();
        l_2 = 4;
        n0();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (b0 != null) b0.destroyed = true;
        b0 = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        l_2 = 0;
        X();
        if (store != null) {
            for (z model : store.a.values()) model.a();
            store.a.clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        l0(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        N(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        V(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        h0(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return e0(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return R(item);
    }
}
