/*
 * Callback interface that receives three strings: year, city and school.
 */
package com.fenvolix.abroadstudent.widget;

public interface ClallBackData {
    void getData(String year, String city, String school);
}
