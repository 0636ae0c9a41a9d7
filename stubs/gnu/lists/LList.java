// Stand-in for Kawa's gnu.lists.LList: only what this app calls.
package gnu.lists;

import java.util.AbstractList;

/** A fixed list: the arguments and argument types handed to the runtime. */
public class LList extends AbstractList<Object> {

    public static final LList Empty = new LList();

    private final Object[] items;

    private LList(Object... items) {
        this.items = items;
    }

    public static LList list1(Object first) {
        return new LList(first);
    }

    public static LList list2(Object first, Object second) {
        return new LList(first, second);
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
