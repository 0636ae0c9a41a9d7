// Stand-in for Kawa's gnu.mapping.CallContext: only what this app calls.
package gnu.mapping;

/** Where a module's match keeps the arguments it took, for the apply that follows. */
public class CallContext {

    public Object value1;
    public Object proc;
    public int pc;
}
