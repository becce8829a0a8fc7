// Stand-in: the ads library's initialisation status.
package w;

/**
 * Empty here, whereas the ads library's status holds per-adapter states.
 */
public class b_2 {
}
