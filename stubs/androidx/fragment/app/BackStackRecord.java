// Stand-in for the support back-stack record: the FragmentTransaction that FragmentManager.beginTransaction
// gives, on a platform FragmentTransaction.
package androidx.fragment.app;

class BackStackRecord extends FragmentTransaction {
    final android.app.FragmentTransaction transaction;

    BackStackRecord(FragmentManager manager) {
        transaction = manager.manager.beginTransaction();
    }

    @Override
    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    @Override
    public FragmentTransaction doAddOp(int containerId, Fragment fragment, String tag, int op) {
        // The op argument is ignored here and the call always adds; the support transaction
        // records an op with the code it is given.
        transaction.add(containerId, fragment, tag);
        return this;
    }

    @Override
    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    @Override
    public int commit() {
        return transaction.commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }
}
