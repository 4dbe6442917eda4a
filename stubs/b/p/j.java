// Stand-in for the shrunken lifecycle observer: a marker; its @s-annotated methods get the events.
package b.p;

public interface j {
}
