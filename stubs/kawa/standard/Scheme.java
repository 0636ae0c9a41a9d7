// Stand-in for Kawa's kawa.standard.Scheme: only what this app calls.
package kawa.standard;

import gnu.mapping.Procedure;
import java.util.Arrays;

public class Scheme {

    /** Applies its first argument, a procedure, to the rest. */
    public static final Procedure applyToArgs = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            return ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length));
        }
    };
}
