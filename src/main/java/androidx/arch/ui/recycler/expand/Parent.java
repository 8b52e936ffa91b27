package androidx.arch.ui.recycler.expand;

import java.util.List;

/** An expandable group of children. */
public interface Parent<Ch extends Child> {

    int getChildCount();

    List<Ch> getChildren();

    boolean isEnable();

    void setEnable(boolean able);

    boolean isExpand();

    void setExpand(boolean expand);
}
