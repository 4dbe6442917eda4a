// Stand-in for the shrunken fragment view lifecycle owner: alive from the view's creation to its destruction.
package b.m.b;

public class r0 {
    public boolean destroyed;
}
