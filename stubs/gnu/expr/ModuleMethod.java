// Stand-in for Kawa's gnu.expr.ModuleMethod: only what this app calls.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;

/** A procedure of a module, picked by its selector. */
public class ModuleMethod extends Procedure {

    public final ModuleBody module;
    public final int selector;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        // As in Kawa, the module first takes or refuses the argument, then applies what it took
        CallContext ctx = new CallContext();
        if (args.length != 1 || module.match1(this, args[0], ctx) != 0) {
            throw new IllegalArgumentException("Wrong arguments for selector " + selector);
        }
        return module.apply1(this, ctx.value1);
    }
}
