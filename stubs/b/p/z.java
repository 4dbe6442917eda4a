// Stand-in for the shrunken view model: a() is called when its store drops it.
package b.p;

public abstract class z {
    public void a() {
    }
}
