// Stand-in for the shrunken fragment transaction: g replace, f add, c add to the back stack, d/e commit.
package b.m.b;

public abstract class f0 {
    public abstract f0 g(int containerId, l fragment, String tag);

    public abstract f0 f(int containerId, l fragment, String tag, int op);

    public abstract f0 c(String name);

    public abstract int d();

    public abstract int e();
}
