// Stand-in for the shrunken view-model factory.
package b.p;

public interface b0 {
    <T extends z> T a(Class<T> type);
}
