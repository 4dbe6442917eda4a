// Stand-in for the shrunken register holder: the connect, disconnect and bind registers (null when unused).
package d.g.a;

public class y {
    public final x<?> a;
    public final x<?> b;
    public final x<?> c;

    public y(x<?> connectables, x<?> disconnectables, x<?> bindables) {
        this.a = connectables;
        this.b = disconnectables;
        this.c = bindables;
    }
}
