// Stand-in: the ads library's initialisation listener.
package w;

public interface c_2 {
    void a(b_2 initializationStatus);
}
