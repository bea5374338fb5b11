/*
 * A callback that receives the chosen items as a raw ArrayList.
 */
package selection;

import java.util.ArrayList;

public interface SelectionListener {
    void onSelected(ArrayList chosen);
}
