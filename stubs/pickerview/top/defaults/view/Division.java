// Replacement for top.defaults.view (pickerview, not served by any registry): only the members this app calls.
package top.defaults.view;

import java.util.List;

/**
 * One node of an area tree (province, city, ...) that a picker can show.
 */
public interface Division extends PickerView.PickerItem {

    String getName();

    List<? extends Division> getChildren();

    Division getParent();
}
