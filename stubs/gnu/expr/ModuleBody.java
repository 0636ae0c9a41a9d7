// Stand-in for Kawa's gnu.expr.ModuleBody: only what this app calls.
package gnu.expr;

import gnu.mapping.CallContext;

/** A module whose procedures are picked by selector: each call is matched, then applied. */
public abstract class ModuleBody {

    /** Takes the argument into the context and returns 0, or refuses the call with a negative code. */
    public int match1(ModuleMethod proc, Object arg, CallContext ctx) {
        return -1;
    }

    public Object apply1(ModuleMethod proc, Object arg) throws Throwable {
        throw new IllegalStateException("No procedure for selector " + proc.selector);
    }
}
