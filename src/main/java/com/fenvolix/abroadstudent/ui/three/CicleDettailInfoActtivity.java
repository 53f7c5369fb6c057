/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.fenvolix.abroadstudent.ui.three;

public class CicleDettailInfoActtivity {

}
