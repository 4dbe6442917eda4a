// Stand-in for the shrunken back-stack record: a platform FragmentTransaction behind the f0 calls.
package b.m.b;

import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

public class a_2 extends f0 {
    public final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        transaction = manager.manager.beginTransaction();
    }

    @Override
    public f0 g(int containerId, l fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    @Override
    public f0 f(int containerId, l fragment, String tag, int op) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    @Override
    public f0 c(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    @Override
    public int d() {
        return transaction.commit();
    }

    @Override
    public int e() {
        return transaction.commitAllowingStateLoss();
    }
}
