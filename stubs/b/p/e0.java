// Stand-in for the shrunken factory step that b(model) runs when a stored view model is reused.
package b.p;

public class e0 {
    public void b(z model) {
    }
}
