// Stand-in for the shrunken loader type that loader callbacks create and receive.
package b.q.b;

public interface c_2<D> {
}
