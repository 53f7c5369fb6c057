/*
 * Tree node for an administrative division read by Divisions. id, lvl and parentId come from JSON,
 * and parent and children are linked afterwards. Both getName and getText return name.
 */
package com.fenvolix.abroadstudent.widget.pick;

import java.util.List;

import top.defaults.view.Division;

public class DivisionModel implements Division {

    public int id;
    public String name;
    public List<Division> children;

    public int lvl;
    public DivisionModel parent;
    public int parentId;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Division> getChildren() {
        return children;
    }

    @Override
    public DivisionModel getParent() {
        return parent;
    }

    @Override
    public String getText() {
        return name;
    }
}
