// Stand-in for the shrunken live-data observer.
package b.p;

public interface r {
    void a(Object value);
}
