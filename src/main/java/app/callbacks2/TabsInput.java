/*
 * Holds a list of tab items and exposes it two ways: as tab input whose tabs DivTabsBinder.b
 * derives from the list, and as a kf1 callback that passes the list and the received ke2 to un0.a.
 */
package app.callbacks2;

import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import java.util.List;

import yads.ke2;
import yads.kf1;
import yads.un0;

public final class TabsInput implements kf1, BaseDivTabbedCardUi.Input {

    public final List items;

    public TabsInput(List section) {
        this.items = section;
    }

    @Override public List getTabs() {
        return DivTabsBinder.b(this.items);
    }

    @Override public void invoke(Object age) {
        un0.a(this.items, (ke2) age);
    }
}
