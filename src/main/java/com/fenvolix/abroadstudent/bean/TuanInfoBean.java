/*
 * Declares no fields, methods or supertype, so it holds no data and has only the members inherited
 * from Object.
 */
package com.fenvolix.abroadstudent.bean;

public class TuanInfoBean {
}
