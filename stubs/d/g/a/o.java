// Stand-in for the shrunken connectivity watcher: a the binder, b the registers; a() stops watching and
// unbinds MerlinService (safe to call when not bound, and repeatedly).
package d.g.a;

public class o {
    public final q a;
    public final y b;

    public o(q binder, y registers) {
        this.a = binder;
        this.b = registers;
    }

    public void a() {
        q.b_2 connection = a.d_5;
        if (connection == null) {
            return;
        }
        connection.stop();
        try {
            a.a.unbindService(connection);
        } catch (IllegalArgumentException notBound) {
            // not bound (any more): nothing to undo
        }
    }
}
