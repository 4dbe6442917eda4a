// Stand-in for the shrunken keyed view-model factory: a(type) hands on to c(key, type).
package b.p;

public abstract class c0 extends e0 implements b0 {
    public abstract <T extends z> T c(String key, Class<T> type);

    @Override
    public <T extends z> T a(Class<T> type) {
        return c(type.getCanonicalName(), type);
    }
}
